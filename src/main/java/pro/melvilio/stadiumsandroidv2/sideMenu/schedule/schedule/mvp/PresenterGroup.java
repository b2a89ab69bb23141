/*
 * Presenter for the group tab: setRvAdapter asks the model it was constructed with for the group
 * schedule and hands that list unchanged to the attached view.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels.ScheduleDataModel;

public class PresenterGroup extends PresenterBase<IContractSchedule.View> implements IContractSchedule.Presenter{

    private ModelSchedule model;

    public PresenterGroup(ModelSchedule model) {
        this.model = model;
    }

    @Override
    public void setRvAdapter() {
        ArrayList<ScheduleDataModel> scheduleDataList = model.getGroupSchedule();
        getView().setRvAdapter(scheduleDataList);
    }
}
