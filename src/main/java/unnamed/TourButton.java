package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Opens the tour picker; below the globe and measuring buttons.
 */
public final class TourButton extends MapButton {
    public TourButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon) {
        super(context, host, listener, icon, Gravity.TOP | Gravity.START, 15, 135);
    }

    /**
     * The map enables it only once the building's tours have loaded; it shows from then on.
     */
    @Override
    public void setDisabled(boolean disabled) {
        super.setDisabled(disabled);
        if (!disabled) {
            show();
        }
    }
}
