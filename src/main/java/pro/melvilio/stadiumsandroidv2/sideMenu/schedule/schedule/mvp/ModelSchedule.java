/*
 * Supplies the schedule lists that the group and play-off presenters pass to their views. The
 * play-off list is built entirely from literal values in code, with no network or storage access.
 * getPlayOffSchedule creates a new list on each call, so a caller can change what it receives
 * without affecting later calls. Entries run in display order: a heading row for each knockout
 * stage, followed by that stage's matches.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels.ScheduleDataModel;

public class ModelSchedule {

    private static final String TAG = "ModelSchedule";
    private ArrayList<ScheduleDataModel> groupList;
    private ArrayList<ScheduleDataModel> playOffList;

    /* Сформировать массив плей-офф*/
    private void setPlayOffList() {
        playOffList = new ArrayList<>();

    }

    public ArrayList<ScheduleDataModel> getGroupSchedule() {
        return new ArrayList<>();
    }

    /**
     * Adds 21 entries in a fixed order: five headings (round of sixteen, quarter-finals,
     * semi-finals, third-place match, final) and 16 matches, split 8, 4, 2, 1 and 1 beneath them.
     * Every entry gets 0 as its start timestamp, so position in the list is the only ordering. A
     * new match must be added right after its heading and before the next heading.
     */
    public ArrayList<ScheduleDataModel> getPlayOffSchedule() {
        ArrayList<ScheduleDataModel> playOffList = new ArrayList<>();
        /* 1/8 финала */
        playOffList.add(new ScheduleDataModel(0, "1/8 финала",
                null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null));
        // Match rows share one shape. Group is the letter A; stadium, city, kick-off time and date
        // are filled in; both sides hold the same placeholder meaning not yet determined; flags
        // and ids stay null. Heading rows instead fill only group with the stage title and leave
        // stadium null, and that is the difference between the two kinds in this list.
        playOffList.add(new ScheduleDataModel(0, "A",
                "Казань Арена", "Казань", "17:00",
                "30 июня", "Не определен", "Не определен",
                null, null, "-", "-", null, null,
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Фишт", "Сочи", "21:00",
                "30 июня", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Лужники", "Москва", "17:00",
                "1 июля", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Стадион Нижний Новгород", "Нижний Новгород", "21:00",
                "1 июля", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Самара Арена", "Самара", "17:00",
                "2 июля", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Ростов Арена", "Ростов-на-Дону", "21:00",
                "2 июля", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Стадион Санкт-Петербург", "Санкт-Петербург", "17:00",
                "3 июля", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        // Last of the eight round-of-sixteen matches; the quarter-final heading follows directly.
        playOffList.add(new ScheduleDataModel(0, "A",
                "Спартак", "Москва", "21:00",
                "3 июля", "Не определен", "Не определен",
                null, null, "-", null, null, "-",
                null, null, null, null, null, null));
        /* 1/4 финала */
        playOffList.add(new ScheduleDataModel(0, "1/4 финала",
                null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null));
        // First of the four quarter-final matches, placed right after their heading and before the
        // semi-final heading.
        playOffList.add(new ScheduleDataModel(0, "A",
                "Стадион Нижний Новгород", "Нижний Новгород", "17:00",
                "6 июля", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Казань Арена", "Казань", "21:00",
                "6 июля", "Не определен", "Не определен",
                null, null, "-", "-", null, null,
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Самара Арена", "Самара", "17:00",
                "7 июля", "Не определен", "Не определен",
                null, null, "-", "-", null, null,
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Фишт", "Сочи", "21:00",
                "7 июля", "Не определен", "Не определен",
                null, null, "-", "-", null, null,
                null, null, null, null, null, null));
        /* 1/2 финала */
        playOffList.add(new ScheduleDataModel(0, "1/2 финала",
                null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Стадион Санкт-Петербург", "Санкт-Петербург", "21:00",
                "10 июля", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        playOffList.add(new ScheduleDataModel(0, "A",
                "Лужники", "Москва", "21:00",
                "11 июля", "Не определен", "Не определен",
                null, null, "-", "-", null, null,
                null, null, null, null, null, null));
        /* Матч на третье место*/
        playOffList.add(new ScheduleDataModel(0, "Матч за третье место",
                null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null));
        // The single match under the third-place heading, kept before the final so the list stays
        // in play order.
        playOffList.add(new ScheduleDataModel(0, "A",
                "Стадион Санкт-Петербург", "Санкт-Петербург", "17:00",
                "14 июля", "Не определен", "Не определен",
                null, null, null, null, "-", "-",
                null, null, null, null, null, null));
        /* Финал*/
        playOffList.add(new ScheduleDataModel(0, "Финал",
                null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null));
        // The final match is the last element of the list, at index 20 of the 21 entries.
        playOffList.add(new ScheduleDataModel(0, "A",
                "Лужники", "Москва", "18:00",
                "15 июля", "Не определен", "Не определен",
                null, null, "-", "-", null, null,
                null, null, null, null, null, null));
        // Returns the list built locally in this method; no field keeps a reference to it, so the
        // caller owns it.
        return playOffList;
    }
}
