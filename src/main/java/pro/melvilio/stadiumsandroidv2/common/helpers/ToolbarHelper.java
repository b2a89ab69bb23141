/*
 * Static helpers that fill an activity's shared toolbar: title, back button and a userpic that
 * opens the cabinet. The setToolbar variants and setToolbarWithHamburger find views by id, load
 * the userpic through setUserpicMainToolbar, and make a userpic tap call processMyCabinet.
 * processMyCabinet chooses the profile or account screen by INCore's current profile and records
 * its image URL in userpicUrl. setToolbarRegistration only sets the title and back button and
 * hides the userpic.
 */
package pro.melvilio.stadiumsandroidv2.common.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.utils.INUtils;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.account.AccountActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.account.ProfileActivity;

/**
 * Вспомогательный класс для тулбара.
 */

public class ToolbarHelper {
    //region fields

    private static final String TAG = "ToolbarHelper";
    /**
     * Shared mutable state, set on each cabinet tap to the signed-in profile's image, or to an
     * empty string when no one is signed in; INStadiumsActivity writes it too.
     */
    public static String userpicUrl = "";

    //endregion

    //region methods

    /*####################################

    Настроить тулбар для текущего вью.

    @param aTitleId Ид название вью. Например R.string.title_about.
    @param aActivity Текущий вью.

    ####################################*/
    public static void setToolbar(int aTitleId, Activity aActivity) {
        // All three views must exist in the layout, since they are used without null checks.
        TextView titleView = aActivity.findViewById(R.id.title);
        ImageButton backButton = aActivity.findViewById(R.id.backButton);
        ImageView userpicImageView = aActivity.findViewById(R.id.userpicImageView);
        titleView.setText(aTitleId);
        backButton.setOnClickListener(view -> aActivity.onBackPressed());

        setUserpicMainToolbar(userpicImageView);

        userpicImageView.setOnClickListener(view ->
                processMyCabinet(aActivity));
    }

    /**
     * A zero id leaves the title unchanged, and the schedule title is swapped for the tournament
     * schedule text. Unlike setToolbar, no back button is wired.
     */
    public static void setToolbarWithHamburger(int aTitleId, Activity aActivity){
        if(aTitleId != 0){
            TextView titleView = aActivity.findViewById(R.id.title);
            if(aTitleId == R.string.schedule){
                titleView.setText(aActivity.getResources().getString(R.string.tournament_schedule));
            } else {
                titleView.setText(aTitleId);
            }
        }
        ImageView userpicImageView = aActivity.findViewById(R.id.userpicImageView);
        setUserpicMainToolbar(userpicImageView);
        userpicImageView.setOnClickListener(view -> processMyCabinet(aActivity));
    }

    /*####################################

    Настроить тулбар для текущего вью.

    @param aTitle Заголовок.
    @param aActivity Текущий вью.

    ####################################*/
    public static void setToolbar(String aTitle, Activity aActivity) {
        TextView titleView = aActivity.findViewById(R.id.title);
        ImageButton backButton = aActivity.findViewById(R.id.backButton);
        ImageView userpicImageView = aActivity.findViewById(R.id.userpicImageView);


        Log.d(TAG, "setToolbar: TITLE: " + aTitle);
        // Titles of 23 or more characters keep their length but lose the tail: positions 20 to 22
        // become dots and the rest become spaces. A 25-character title shows its first 20
        // characters, three dots and two spaces; a 22-character title is left whole.
        if(aTitle.toCharArray().length >= 23){
            char[] chars = aTitle.toCharArray();
            for(int i = 20; i < chars.length; i++){
                if(i < 23){
                    chars[i] = '.';
                } else {
                    chars[i] = ' ';
                }
            }
            aTitle = new String(chars);
        }
        // Compared after truncation, so only a schedule string shorter than 23 characters can
        // match.
        if(aTitle.equals(aActivity.getResources().getString(R.string.schedule))) {
            titleView.setText(aActivity.getResources().getString(R.string.tournament_schedule));
        } else {
            titleView.setText(aTitle);
        }
        backButton.setOnClickListener(view -> aActivity.onBackPressed());

        setUserpicMainToolbar(userpicImageView);

        userpicImageView.setOnClickListener(view ->
                processMyCabinet(aActivity));
    }

    /**
     * Unlike the other setters, each view may be absent. The userpic is made INVISIBLE, so it
     * keeps its space, and it gets no tap handler.
     */
    public static void setToolbarRegistration(String aTitle, Activity aActivity) {
        TextView titleView = aActivity.findViewById(R.id.title);
        if(titleView != null){
            titleView.setText(aTitle);
        }
        ImageButton backButton = aActivity.findViewById(R.id.backButton);
        ImageView userpicImageView = aActivity.findViewById(R.id.userpicImageView);
        if(userpicImageView != null){
            userpicImageView.setVisibility(View.INVISIBLE);
        }
        if(backButton != null){
            backButton.setOnClickListener(view -> aActivity.onBackPressed());
        }
    }
    //endregion

    //region helper methods

    /**
     * Перенаправление на соответствующую страницу в зависимости от того
     * ввошел ли пользователь в систему или нет.
     * Если вошел- открывается ProfileActivity
     * Если нет- AccountActivity. И там же сразу происходит регистрация и вход и все такое.
     */
    private static void processMyCabinet(Activity aActivity){
        // Both branches start from aActivity; only the target screen and the stored userpicUrl
        // differ.
        INProfile profile = INCore.getInstance().getService().currentProfile;
        Intent intent;
        if(profile != null){
            userpicUrl = profile.Image;
            intent = new Intent(aActivity, ProfileActivity.class);
            aActivity.startActivity(intent);
        } else {
            userpicUrl = "";
            intent = new Intent(aActivity, AccountActivity.class);
            aActivity.startActivity(intent);
        }
    }

    /**
     * A non-null, unexpired Facebook token takes priority, and INCore's profile is then not
     * consulted. Otherwise the INCore profile's image is used when it is non-empty.
     */
    public static void setUserpicMainToolbar(ImageView userpicImageView) {
        // SOCIAL from which user is logged in
        AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
        boolean isFbLoggedIn = fbAccessToken != null && !fbAccessToken.isExpired();
        if(isFbLoggedIn){
            Profile fbProfile = com.facebook.Profile.getCurrentProfile();
            // With a valid token but no current Facebook profile, nothing is loaded and the view
            // keeps its current image.
            if(fbProfile != null){
                // Requested at 360 by 300 dp, converted to pixels.
                Uri fbPictureUri = fbProfile.getProfilePictureUri(
                        INUtils.dpToPx(360.0F),
                        INUtils.dpToPx(300.0F));
                // The memory cache is neither read nor written and the network cache is skipped,
                // so each call fetches the picture again.
                Picasso.get()
                        .load(fbPictureUri)
                        .fit()
                        .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(userpicImageView);
            }
        }else {
            // get currentProfile from INCore
            INProfile profile = INCore.getInstance().getService().currentProfile;
            // process it if not null
            if (profile != null) {
                String image = profile.getImage();
                // An empty image string leaves the view unchanged, as does a null profile.
                if (!image.isEmpty())
                    Picasso.get()
                            .load(image)
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(userpicImageView);
            }
        }
    }




    //endregion
}
