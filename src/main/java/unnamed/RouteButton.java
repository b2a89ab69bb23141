package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows or hides the route sheet; above the navigation button.
 */
public final class RouteButton extends MapButton {
    public RouteButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon) {
        super(context, host, listener, icon, Gravity.BOTTOM | Gravity.END, 15, 75);
    }
}
