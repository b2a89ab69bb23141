/*
 * Contract for the profile screen: the view shows name, email, avatar and tickets and saves input,
 * while the presenter loads profile data, forwards saved values and handles avatar and list
 * actions.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import java.util.ArrayList;

public interface IContractProfile {

    interface View {

        void setFullName(String fullName);
        void setEmail(String email);
        void setAvatar(String avatarUrl);
        void setTicketsRvAdapter(ArrayList<String> tickets);
        void saveProfileData();
        void setFragmentData(String fullName, String email, String avatarUrl);
    }

    interface Presenter {
        void changeAvatar();
        void saveInputData();
        void setRvAdapter();
        void setAllData();
        void setProfileDataFromSharedPrefs(String fullName, String email, String avatarUrl);
    }
}
