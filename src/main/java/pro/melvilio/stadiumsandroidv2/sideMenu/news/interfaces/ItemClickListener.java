/*
 * Receives a clicked view, its adapter position and whether the press was long.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.news.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
