package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shares the user's location; stacked at marginDp above the bottom, over the AR and 3D buttons.
 */
public final class ShareLocationButton extends MapButton {
    public ShareLocationButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon, int marginDp) {
        super(context, host, listener, icon, Gravity.BOTTOM | Gravity.START, 15, marginDp);
    }
}
