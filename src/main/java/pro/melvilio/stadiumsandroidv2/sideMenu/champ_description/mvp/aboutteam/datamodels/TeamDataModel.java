package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.datamodels;

/**
 * One team of the championship list, as ModelAboutTeam hands it out.
 */
public class TeamDataModel {
    private String name;
    private String flag;

    public TeamDataModel(String name, String flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }
}
