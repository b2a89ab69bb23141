/*
 * Pairs a view that receives a flag string with a presenter that loads that flag by integer id.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp;

public interface IContractAboutPlayerAndCoach {

    interface View {

        void setFlag(String   flag  );
    }

    interface Presenter {

        void    loadFlag( int id    );
    }
}
