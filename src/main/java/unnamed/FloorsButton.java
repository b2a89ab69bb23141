package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Opens and closes the floor selector; the floor badge sits on its corner.
 */
public class FloorsButton extends MapButton {
    public FloorsButton(Context context, FrameLayout host, View.OnClickListener listener, int icon) {
        super(context, host, listener, icon, Gravity.TOP | Gravity.END, 15, 45);
    }
}
