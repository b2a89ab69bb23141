/*
 * Map button placed by MapButton at the bottom-start corner of the host, with 15 and 15 passed as
 * its two placement numbers; the caller supplies the click listener and icon.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Starts the AR engine; lowest of the bottom-left column.
 */
public final class ARButton extends MapButton {
    public ARButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon) {
        super(context, host, listener, icon, Gravity.BOTTOM | Gravity.START, 15, 15);
    }
}
