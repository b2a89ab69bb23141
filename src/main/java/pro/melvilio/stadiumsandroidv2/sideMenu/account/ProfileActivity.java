/*
 * Shows the user's profile and lets the fan ID and card fields be edited and saved. onCreate
 * attaches PresenterProfile, finds the views, asks the presenter for profile data and passes it
 * the values kept in the "profile" preferences. The view methods below set the name, e-mail,
 * avatar and pages from the values they receive. setFragmentData builds the three pages, and
 * saveProfileData later reads the edit fields of the first two, so it relies on those pages
 * existing.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.INStadiumsActivity;

/**
 * Profile of the logged-in user: avatar, full name and e-mail from the SDK profile, and three tabs
 * (fan ID, card requisites, ticket history). Fan ID and card are kept in SharedPreferences.
 */
public class ProfileActivity extends INStadiumsActivity implements IContractProfile.View {

    private static final String PREFS = "profile";
    private static final String FAN_ID = "fanId";
    private static final String CARD_NUMBER = "cardNumber";
    private static final String VALID_THRU = "validThru";

    private PresenterProfile presenter;
    private LinearLayout profileGuts;
    private ImageView avatar;
    private TextView fullName, email;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ViewFragmentProfileFanId fanIdFragment;
    private ViewFragmentProfileRequisites requisitesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base activity runs
        // its own onCreate.
        CURRENT_STATE = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        presenter = new PresenterProfile(new ModelProfile());
        // Attached before any presenter call below, so getView is not null while they run.
        presenter.attachView(this);
        // setUI must run before setINStadiumsCommonViews, which receives profileGuts and would
        // otherwise get null.
        setUI();
        setINStadiumsCommonViews(R.string.account_profile, this, profileGuts);
        presenter.setAllData();
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // Missing keys come back as empty strings, so a first visit shows empty fields rather than
        // null.
        presenter.setProfileDataFromSharedPrefs(prefs.getString(FAN_ID, ""),
                prefs.getString(CARD_NUMBER, ""), prefs.getString(VALID_THRU, ""));
    }

    @Override
    protected void setUI() {
        profileGuts = findViewById(R.id.profileGuts);
        avatar = findViewById(R.id.profileAvatar);
        fullName = findViewById(R.id.profileFullName);
        email = findViewById(R.id.profileEmail);
        viewPager = findViewById(R.id.profilePager);
        tabLayout = findViewById(R.id.profileTabs);
    }

    @Override
    public void setFullName(String fullName) {
        this.fullName.setText(fullName);
    }

    @Override
    public void setEmail(String email) {
        this.email.setText(email);
    }

    @Override
    public void setAvatar(String avatarUrl) {
        // A null or empty URL leaves the avatar view as it is.
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            Picasso.get().load(avatarUrl).fit().centerCrop().error(R.drawable.noimage).into(avatar);
        }
    }

    /**
     * The ticket-history tab only shows its "no history" label, so there is no list to fill.
     */
    @Override
    public void setTicketsRvAdapter(ArrayList<String> tickets) {
    }

    /**
     * Stores what the fan ID and requisites tabs hold.
     */
    @Override
    public void saveProfileData() {
        // apply writes to disk in the background, but later getString calls in this process
        // already see the new values.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(FAN_ID, fanIdFragment.fanId.getText().toString())
                .putString(CARD_NUMBER, requisitesFragment.cardNumber.getText().toString())
                .putString(VALID_THRU, requisitesFragment.validThru.getText().toString())
                .apply();
        Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the stored fan ID, card number and valid-thru date and builds the three tabs.
     */
    @Override
    public void setFragmentData(String fanId, String cardNumber, String validThru) {
        fanIdFragment = ViewFragmentProfileFanId.newInstance(0, fanId, presenter);
        requisitesFragment = ViewFragmentProfileRequisites.newInstance(1, cardNumber, validThru, presenter);
        Fragment ticketHistoryFragment = ViewFragmentProfileTicketHistory.newInstance(2);
        Fragment[] pages = {fanIdFragment, requisitesFragment, ticketHistoryFragment};
        int[] titles = {R.string.fan_id, R.string.requisites, R.string.ticket_history};
        // With three pages, a limit of 2 keeps every page alive from page 0, so the edit fields
        // that saveProfileData reads exist even if the user never opened that tab.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment that the fragment manager already holds,
                // for example after the activity is recreated, so the returned item may not be the
                // one in pages; the fields and presenter are pointed at it so saveProfileData
                // reads the fields on screen.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    fanIdFragment = (ViewFragmentProfileFanId) item;
                    fanIdFragment.presenter = presenter;
                } else if (position == 1) {
                    requisitesFragment = (ViewFragmentProfileRequisites) item;
                    requisitesFragment.presenter = presenter;
                }
                return item;
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles and pages share indexes, so both arrays must stay the same length.
                return getString(titles[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's reference to this activity, so getView returns null
        // afterwards.
        presenter.detachView();
    }
}
