/*
 * Immutable holder for a coach's name, status, description and two int image values. They are set
 * once in the constructor and read only through getters, so a changed coach needs a new instance.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach.datamodel;

public class CoachDataModel {

    private String name;
    private String status;
    private String description;
    private int image;
    private int imageFlag;

    public CoachDataModel(String name, String status,String description, int image, int imageFlag){
        this.name=name;
        this.status = status;
        this.description=description;
        this.image=image;
        this.imageFlag=imageFlag;
    }
    
    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public int getImageFlag() {
        return imageFlag;
    }
}
