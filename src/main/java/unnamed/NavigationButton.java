package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Starts navigation (locate me); bottom right, its icon shows whether the position is tracked.
 */
public final class NavigationButton extends MapButton {
    public NavigationButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon) {
        super(context, host, listener, icon, Gravity.BOTTOM | Gravity.END, 15, 15);
    }
}
