/*
 * Screen with two tabs, groups and play-off, each backed by a fragment in a ViewPager. onCreate
 * inflates the layout, wires the pager and the tabs together, and then hands the pager to the
 * shared setup in the base activity.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.mvp;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.INStadiumsActivity;

public class ViewActivitySchedule extends INStadiumsActivity {

    private static final String TAG = "ViewActivitySchedule";
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CURRENT_STATE = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        // Must run before the next line, which passes viewPager; setUI is what assigns it, so
        // reversing the two calls would pass null.
        setUI();
        setINStadiumsCommonViews(R.string.schedule, this, viewPager);
    }

    @Override
    protected void setUI() {
        viewPager = (ViewPager) findViewById(R.id.scheduleContainer);
        tabLayout = (TabLayout) findViewById(R.id.scheduleStageTab);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(sectionsPagerAdapter);
        // These two listeners keep the pager and the tabs in step both ways: swiping selects the
        // matching tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both fragments are created once together with the adapter, and getItem returns these
         * same instances.
         */
        ViewFragmentGroup groupFragment = ViewFragmentGroup.newInstance();
        ViewFragmentPlayOff playOffFragment = ViewFragmentPlayOff.newInstance();

        SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int tabPosition) {
            // Position 0 is the group tab; with getCount returning 2, the only other position, 1,
            // is the play-off tab.
            if (tabPosition == 0) {
                return groupFragment;
            } else {
                return playOffFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
