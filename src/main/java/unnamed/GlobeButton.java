/*
 * Passes host, listener and icon to MapButton with top-start gravity and offsets 15 and 15, so the
 * button sits in the top-left corner.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Opens the globe of the application's buildings; top left.
 */
public final class GlobeButton extends MapButton {
    public GlobeButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon) {
        super(context, host, listener, icon, Gravity.TOP | Gravity.START, 15, 15);
    }
}
