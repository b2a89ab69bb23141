/*
 * Supplies one FragmentImage3dDetail per image string to a ViewPager, so the page count equals the
 * list size.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PagerAdapterImage3dDetail extends FragmentPagerAdapter{
    private ArrayList<String> images3d;

    public PagerAdapterImage3dDetail(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        images3d = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment stored for
        // the position. Each call builds a new fragment.
        return FragmentImage3dDetail.newInstance(images3d.get(position));
    }

    @Override
    public int getCount() {
        return images3d.size();
    }
}
