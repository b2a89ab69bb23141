package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Opens the measurement menu (tool mode); bottom left, above the share and 3D buttons.
 */
public final class MeasuringButton extends MapButton {
    public MeasuringButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon) {
        super(context, host, listener, icon, Gravity.BOTTOM | Gravity.START, 15, 135);
    }
}
