/*
 * Converts density-independent pixels to whole screen pixels using the system display density.
 */
package pro.melvilio.stadiumsandroidv2.main.root;

import android.content.res.Resources;

public class Helper {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
