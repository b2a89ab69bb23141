/*
 * Turns a list of image sources into pager pages. Page i is a FragmentImage3D built from the full
 * list and index i, and the page count equals the list size.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.main;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PagerAdapterImage3D extends FragmentPagerAdapter {

    private ArrayList<String> images3d;

    public PagerAdapterImage3D(FragmentManager fm, ArrayList<String> images3d) {
        super(fm);
        this.images3d = images3d;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentImage3D.newInstance(images3d, position);
    }

    @Override
    public int getCount() {
        return images3d.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged drop every current page and
        // instantiate it again instead of keeping it in place.
        return POSITION_NONE;
    }
}
