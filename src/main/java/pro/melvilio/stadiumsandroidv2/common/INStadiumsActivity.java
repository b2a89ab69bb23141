/*
 * Base activity for screens that share a toolbar and a slide-out left menu.
 * setINStadiumsCommonViews must be called after the layout is set, because it finds every view by
 * id. It styles the toolbar according to the title id. It then wires each menu button so that
 * choosing another screen starts that activity and closes the menu, while choosing the current
 * screen only closes the menu. The burger button toggles between turnToLeftSide and returnToCenter
 * based on CURRENT_STATE. That field is static, so every instance of every subclass shares it.
 */
package pro.melvilio.stadiumsandroidv2.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.main.root.ViewsMover;
import pro.melvilio.stadiumsandroidv2.main.root.mvp.ViewActivityMain;
import pro.melvilio.stadiumsandroidv2.sideMenu.account.AccountActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.account.ProfileActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main.ViewChampDescription;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.NewsActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp.ViewActivitySchedule;
import pro.melvilio.stadiumsandroidv2.sideMenu.setting.SettingActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.ViewActivitySouv;

public abstract class INStadiumsActivity extends AppCompatActivity {
    private static final String TAG = "INStadiumsActivity";
    /**
     * Tap target raised above the shifted content while the menu is open; tapping it closes the
     * menu.
     */
    private View clickableShape;
    private ImageButton burgerIcon;
    private TextView tvTitle;
    private ImageView userpic;
    private ConstraintLayout leftMenuContainer, content;
    private LinearLayout button0;
    private Button
            button1,
            button2,
            button4,
            button5,
            button6,
            button7,
            button8;
    /**
     * Views that ViewsMover slides together: the center content and the left menu container, in
     * that order.
     */
    private ArrayList<View> animateViews;

    protected static final int STATE_CENTER = 0;
    protected static final int STATE_LEFT_SIDED = 1;
    /**
     * Static, so the open or closed state carries over to the next activity created; it starts at
     * 0, which equals STATE_CENTER.
     */
    protected static int CURRENT_STATE;

    /**
     * Hook for each subclass's own view setup.
     */
    protected abstract void setUI();

    /**
     * aTitleResId identifies the current screen. It is compared with string ids to pick the
     * toolbar styling and to tell which menu item is the current screen. The views found here are
     * used without null checks, so the layout must contain them all.
     */
    protected void setINStadiumsCommonViews(final int aTitleResId, final Activity aActivity, final View aRootView){
        tvTitle = (TextView) findViewById(R.id.title);
        // The profile screen has its own toolbar with a separately identified burger; every other
        // screen uses leftMenuBurger.
        burgerIcon = (ImageButton) findViewById(aTitleResId == R.string.account_profile ?
                R.id.toolbarUserBurgerIcon :
                R.id.leftMenuBurger);
        userpic = (ImageView)findViewById(R.id.userpicImageView);
        button0 = findViewById(R.id.button0);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        button6 = findViewById(R.id.button6);
        button7 = findViewById(R.id.button7);
        button8 = findViewById(R.id.button8);
        clickableShape = findViewById(R.id.clickableShape);

        leftMenuContainer = findViewById(R.id.leftMenuContainer);
        content = findViewById(R.id.centerContainer);

        Log.d(TAG, "setINStadiumsCommonViews: " + aActivity.getLocalClassName() + " STRING AIDI" + aTitleResId);
        // Login gets a blue toolbar, a hidden title and userpic, and a burger tinted opaque white.
        // Profile only gets its separate toolbar's white background. Main only loads the userpic.
        // Any other id becomes the title, and ToolbarHelper then sets the title again and the
        // userpic tap, so for schedule the shown text ends up as the tournament schedule string.
        switch (aTitleResId){
            case R.string.account_login:
                ConstraintLayout toolbar = findViewById(R.id.toolbar);
                toolbar.setBackgroundColor(ContextCompat.getColor(INStadiumsActivity.this, R.color.blueLogin));
                tvTitle.setVisibility(View.GONE);
                userpic.setVisibility(View.GONE);
                burgerIcon.setColorFilter(Color.argb(255, 255, 255, 255));
                break;
            case R.string.account_profile:
                ConstraintLayout userProfileToolbar = findViewById(R.id.user_profile_toolbar);
                userProfileToolbar.setBackgroundColor(ContextCompat.getColor(INStadiumsActivity.this, R.color.mainWhite));
                break;
            case R.string.main_activity:
                ToolbarHelper.setUserpicMainToolbar(userpic);
                break;
            default:
                tvTitle.setText(aTitleResId);
                ToolbarHelper.setToolbarWithHamburger(aTitleResId, aActivity);
                break;
        }
        final INStadiumsActivity that = this;
        burgerIcon.setOnClickListener(v -> {
            Log.d(TAG, "setLeftMenuClicks: hamburger was clicked");
            // Toggles the menu: it opens from the center state, and any other state closes it.
            if (CURRENT_STATE == STATE_CENTER){
                that.turnToLeftSide();
            } else {
                that.returnToCenter(aRootView);
            }
        });
        button0.setOnClickListener(view -> {
            that.returnToCenter(aRootView);
        });
        // Pattern for each menu item: if aTitleResId shows this item's screen is already open,
        // only close the menu; otherwise start that screen, then close.
        button1.setOnClickListener(view -> {
            if(aTitleResId == R.string.main_activity) {
                that.returnToCenter(aRootView);
            }else {
                that.startActivity(new Intent(that, ViewActivityMain.class));
                that.returnToCenter(aRootView);
            }

        });
        button2.setOnClickListener(view -> {
            if(aTitleResId == R.string.schedule){
                that.returnToCenter(aRootView);
            } else {
                that.startActivity(new Intent(that, ViewActivitySchedule.class));
                that.returnToCenter(aRootView);
            }
        });
        button4.setOnClickListener(view ->{
            if(aTitleResId == R.string.news){
                that.returnToCenter(aRootView);
            }else {
                that.startActivity(new Intent(that, NewsActivity.class));
                that.returnToCenter(aRootView);
            }
        });
        button5.setOnClickListener(v -> {
            if(aTitleResId == R.string.about_champ){
                that.returnToCenter(aRootView);
            } else {
                that.startActivity(new Intent(that, ViewChampDescription.class));
                that.returnToCenter(aRootView);
            }
        });
        button6.setOnClickListener(view ->{
            if(aTitleResId == R.string.souvenirs){
                that.returnToCenter(aRootView);
            }




            else {
                that.startActivity(new Intent(that, ViewActivitySouv.class));
                that.returnToCenter(aRootView);
            }
        });
        button7.setOnClickListener(view -> {
            // Both the login and profile screens count as the cabinet being open. Elsewhere,
            // processMyCabinet picks the login or profile screen by whether INCore has a current
            // profile.
            if(aTitleResId == R.string.account_login || aTitleResId == R.string.account_profile){
                that.returnToCenter(aRootView);
            } else {
                that.processMyCabinet(aActivity);
                that.returnToCenter(aRootView);
            }
        });
        button8.setOnClickListener(view -> {
            if(aTitleResId == R.string.setting){
                that.returnToCenter(aRootView);
            } else {
                that.startActivity(new Intent(that, SettingActivity.class));
                that.returnToCenter(aRootView);
            }
        });
        // Tapping the area over the shifted content closes the menu.
        clickableShape.setOnClickListener(view -> {
            that.returnToCenter(aRootView);
        });
        // Runs last so the list holds the views already found above.
        setAnimateViews();
    }

    /**
     * Does nothing when already centered, so repeated taps are harmless. Otherwise it cancels the
     * ViewsMover run and brings aRootView to the front, above the menu and clickableShape, then
     * records the center state.
     */
    private void returnToCenter(View aRootView){
        if(CURRENT_STATE != STATE_CENTER){
            ViewsMover.getInstance().cancel();
            aRootView.bringToFront();
            CURRENT_STATE = STATE_CENTER;
        }
    }
    /**
     * Slides the content and menu left, raises clickableShape so taps outside the menu land on it,
     * and shows the menu container.
     */
    private void turnToLeftSide(){
        ViewsMover.getInstance().move(animateViews, ViewsMover.ANIMATE_LEFT, false);
        clickableShape.bringToFront();
        leftMenuContainer.setVisibility(View.VISIBLE);
        CURRENT_STATE = STATE_LEFT_SIDED;
    }
    /**
     * Перенаправление на соответствующую страницу в зависимости от того
     * ввошел ли пользователь в систему или нет.
     * Если вошел- открывается ProfileActivity
     * Если нет- AccountActivity. И там же сразу происходит регистрация и вход и все такое.
     */
    private void processMyCabinet(Activity aActivity){
        // Also stores the profile image in ToolbarHelper.userpicUrl, or an empty string when no
        // one is signed in, before opening the screen.
        INProfile profile = INCore.getInstance().getService().currentProfile;
        if(profile == null){
            ToolbarHelper.userpicUrl = "";
            startActivity(new Intent(aActivity, AccountActivity.class));
        } else {
            ToolbarHelper.userpicUrl = profile.Image;
            startActivity(new Intent(aActivity, ProfileActivity.class));
        }
    }
    /**
     * Rebuilt on every setup call. The content then leftMenuContainer order is what
     * ViewsMover.move receives.
     */
    private void setAnimateViews(){
        animateViews = new ArrayList<>();
        animateViews.clear();
        Log.d(TAG, "setAnimateViews: content null? " +
                "leftMenuContainer? " +
                (content == null) + " " +
                (leftMenuContainer == null));
        animateViews.add(content);
        animateViews.add(leftMenuContainer);
    }
}
