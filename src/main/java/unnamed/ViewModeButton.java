package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Switches between the 2D and 3D map. The margin stacks it below the AR button when one exists.
 */
public class ViewModeButton extends MapButton {
    public ViewModeButton(Context context, FrameLayout host, View.OnClickListener listener, int icon, int margin) {
        super(context, host, listener, icon, Gravity.BOTTOM | Gravity.START, 15, margin);
    }
}
