/*
 * Presenter for the play-off tab: setRvAdapter fetches a freshly built play-off list from the
 * injected model and passes it unchanged to the view, so each call yields a new list.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels.ScheduleDataModel;

public class PresenterPlayOff extends PresenterBase<IContractSchedule.View> implements IContractSchedule.Presenter {

    private ModelSchedule model;

    public PresenterPlayOff(ModelSchedule model) {
        this.model = model;
    }

    @Override
    public void setRvAdapter() {
        ArrayList<ScheduleDataModel> scheduleDataList = model.getPlayOffSchedule();
        getView().setRvAdapter(scheduleDataList);
    }
}
