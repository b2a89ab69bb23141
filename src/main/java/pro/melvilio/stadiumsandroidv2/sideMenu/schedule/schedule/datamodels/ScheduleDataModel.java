/*
 * Holds one row of the schedule screen: either a match (venue, city, time, date, the two sides,
 * flags, scores, referee and team or country ids) or, as ModelSchedule uses it, a stage heading
 * that fills only the group text. All values arrive through the single constructor and are read
 * back through getters. No setter exists, so an instance keeps the values it was built with. Any
 * text field may be null, since nothing is checked on the way in.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels;

public class ScheduleDataModel {

    /* Время начала матча*/
    private long startTimestamp;
    /* Группа/стадия*/
    private String group;
    /* Стадион матча*/
    private String stadium;
    /* Город матча*/
    private String city;
    /* Время начала матча*/
    private String time;
    /* Дата проведения матча*/
    private String date;
    /* Первая страна в матче*/
    private String country1;
    /* Вторая страна в матче*/
    private String country2;
    /* Флаг первой страны*/
    private String imageFlag1;
    /* Флаг второй страны*/
    private String imageFlag2;
    /* Счет первой команды*/
    private String score1;
    /* Счет второй команды*/
    private String score2;
    /* Стадия матча*/
    private String stage;
    /* ID судьи*/
    private String judgeId;
    /* ID первого асистента*/
    private String judgeFirstAssistandId;
    /* ID второго аситента*/
    private String judgeSecondAssistandId;
    /* ID первой команды*/
    private String teamFirstId;
    /* ID второй команды*/
    private String teamSecondId;
    /* ID первой страны*/
    private String countryFirstId;
    /* ID второй страны*/
    private String countrySecondId;

    /**
     * Stores the twenty arguments one-to-one in declaration order, without validation. Nineteen of
     * them are Strings, so two arguments passed in swapped positions still compile and only show
     * up as wrong text on screen. Callers must follow this exact order: for example, the
     * thirteenth argument lands in stage and the fourteenth in judgeId.
     */
    public ScheduleDataModel(long startTimestamp, String group, String stadium, String city, String time, String date,
                             String country1, String country2, String imageFlag1, String imageFlag2, String score1,
                             String score2, String stage, String judgeId, String judgeFirstAssistandId, String judgeSecondAssistandId,
                             String teamFirstId, String teamSecondId, String countryFirstId, String countrySecondId) {
        this.startTimestamp = startTimestamp;
        this.group = group;
        this.stadium = stadium;
        this.city = city;
        this.time = time;
        this.date = date;
        this.country1 = country1;
        this.country2 = country2;
        this.imageFlag1 = imageFlag1;
        this.imageFlag2 = imageFlag2;
        this.score1 = score1;
        this.score2 = score2;
        this.stage = stage;
        this.judgeId = judgeId;
        this.judgeFirstAssistandId = judgeFirstAssistandId;
        this.judgeSecondAssistandId = judgeSecondAssistandId;
        this.teamFirstId = teamFirstId;
        this.teamSecondId = teamSecondId;
        this.countryFirstId = countryFirstId;
        this.countrySecondId = countrySecondId;
    }

    /**
     * Raw long value as given; ModelSchedule passes 0 for every entry it builds, so it carries no
     * real time there.
     */
    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getGroup() {
        return group;
    }

    public String getStadium() {
        return stadium;
    }

    public String getCity() {
        return city;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getCountry1() {
        return country1;
    }

    public String getCountry2() {
        return country2;
    }

    public String getImageFlag1() {
        return imageFlag1;
    }

    public String getImageFlag2() {
        return imageFlag2;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public String getStage() {
        return stage;
    }

    public String getJudgeId() {
        return judgeId;
    }

    public String getTeamFirstId() {
        return teamFirstId;
    }

    public String getTeamSecondId() {
        return teamSecondId;
    }

    /**
     * Returns countryFirstId, the nineteenth constructor argument; this is the only accessor for
     * that field.
     */
    public String getCoachFirstId() {
        return countryFirstId;
    }

    public String getCountrySecondId() {
        return countrySecondId;
    }

    public String getJudgeFirstAssistandId() {
        return judgeFirstAssistandId;
    }

    public String getJudgeSecondAssistandId() {
        return judgeSecondAssistandId;
    }
}
