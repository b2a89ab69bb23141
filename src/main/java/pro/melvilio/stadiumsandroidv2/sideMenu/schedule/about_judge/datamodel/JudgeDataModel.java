/*
 * Immutable holder for a judge's name, description and two int image values. They are assigned
 * once in the constructor and read through getters, with the same shape as CoachDataModel minus
 * status.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_judge.datamodel;

public class JudgeDataModel {

    private String name;
    private String description;
    private int image;
    private int imageFlag;

    public JudgeDataModel(String name, String description, int image, int imageFlag){
        this.name=name;
        this.description=description;
        this.image=image;
        this.imageFlag=imageFlag;
    }
    
    public String getName() {
        return name;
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
