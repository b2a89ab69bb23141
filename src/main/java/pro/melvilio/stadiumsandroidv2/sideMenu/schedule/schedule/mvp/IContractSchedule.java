package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels.ScheduleDataModel;

/**
 * Contract between the schedule tab fragments and their presenters: the presenter builds the list
 * and hands it to the view.
 */
public interface IContractSchedule {

    interface View {
        /* Установка адаптера для фрагмента*/
        void setRvAdapter(ArrayList<ScheduleDataModel> scheduleList);
    }

    interface Presenter {
        /* Получение расписания игр для группы/плей-офф и назначение адаптера для фрагмента*/
        void setRvAdapter();
    }
}
