/*
 * Presenter for the profile screen that reads the signed-in profile from the INCore service and
 * pushes its fields to the view through the model. It reaches the view with getView(), so a view
 * must be attached before any call. Saving is handed back to the view, and values read from shared
 * preferences are logged and passed to the view as they are.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import android.util.Log;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.sideMenu.account.datamodel.ProfileDataModel;

public class PresenterProfile extends PresenterBase<IContractProfile.View> implements IContractProfile.Presenter {

    private static final String TAG = "PresenterProfile";
    private ModelProfile model;

    public PresenterProfile(ModelProfile model) {
        this.model = model;
    }

    @Override
    public void setAllData() {
        ProfileDataModel profileDataModel;
        INProfile profile = INCore.getInstance().getService().currentProfile;

        // With no signed-in profile nothing is sent, and the view keeps whatever it already shows.
        if(profile != null) {
            profileDataModel = model.getProfileData(profile);
            // The model converts the profile once; avatar, full name and email are then set in
            // that order.
            getView().setAvatar(profileDataModel.getAvatarUrl());
            getView().setFullName(profileDataModel.getFullName());
            getView().setEmail(profileDataModel.getEmail());
        }
    }

    @Override
    public void saveInputData() {
        getView().saveProfileData();
    }

    @Override
    public void setProfileDataFromSharedPrefs(String fullName, String email, String uri) {
        Log.d(TAG, "setProfileDataFromSharedPrefs: " + fullName + " " + email + " " + uri);
        // The values go to the view unchanged; the presenter does not check or store them.
        getView().setFragmentData(fullName, email, uri);
    }

    @Override
    public void setRvAdapter() {
    }

    @Override
    public void changeAvatar() {

    }
}
