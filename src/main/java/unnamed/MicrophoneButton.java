package unnamed;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Starts the voice search for an owner; below the tour button.
 */
public final class MicrophoneButton extends MapButton {
    public MicrophoneButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon) {
        super(context, host, listener, icon, Gravity.TOP | Gravity.START, 15, 195);
    }
}
