/*
 * Holds one match ticket as plain strings: time, date, both team names and both flag image URLs.
 * The constructor sets them once, they are read back through getters, and there are no setters.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account.datamodel;

public class TicketDataModel {
    private String time;
    private String date;
    private String firstTeamName;
    private String secondTeamName;
    private String firstTeamFlagUrl;
    private String secondTeamFlagUrl;

    /**
     * Values are stored without parsing or checks, so time and date keep whatever text format the
     * caller passes, and null is accepted.
     */
    public TicketDataModel(String time, String date, String firstTeamName, String secondTeamName,
                           String firstTeamFlagUrl, String secondTeamFlagUrl) {
        this.time = time;
        this.date = date;
        this.firstTeamName = firstTeamName;
        this.secondTeamName = secondTeamName;
        this.firstTeamFlagUrl = firstTeamFlagUrl;
        this.secondTeamFlagUrl = secondTeamFlagUrl;
    }


    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getFirstTeamName() {
        return firstTeamName;
    }

    public String getSecondTeamName() {
        return secondTeamName;
    }

    public String getFirstTeamFlagUrl() {
        return firstTeamFlagUrl;
    }

    public String getSecondTeamFlagUrl() {
        return secondTeamFlagUrl;
    }

}
