/*
 * Pairs a view that renders one CoachDataModel with a presenter asked to fill the UI for a list
 * position.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach;

import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach.datamodel.CoachDataModel;

public interface IContractAboutCoach {

    interface View {
        void setUI(CoachDataModel player);
    }

    interface Presenter {
        void setUI(int position);
    }
}
