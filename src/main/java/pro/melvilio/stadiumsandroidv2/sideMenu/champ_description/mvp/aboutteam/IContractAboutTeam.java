/*
 * Pairs the team screen's view with its presenter. The presenter takes a team id and a gallery id,
 * loads players, coaches and a photo, and passes them to the view.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.main.model.STCoach;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;

public interface IContractAboutTeam {
    interface View {
        void findUI();

        void setRvAdapters(ArrayList<STPlayer> players, ArrayList<STCoach> coaches);

        /**
         * The implementing view passes this string to Picasso as the image address to load.
         */
        void setTeamPhoto(String galleryId);
    }

    interface Presenter {
        void setRvPlayerAdapter(int teamId);

        void setTeamPhoto(int galleryId);
    }
}
