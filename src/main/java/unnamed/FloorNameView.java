/*
 * A MapLabel placed at bottom centre with offsets 0 and 15, with text size 16, for the floor name.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Name of the floor shown.
 */
public class FloorNameView extends MapLabel {
    public FloorNameView(Context context, FrameLayout host) {
        super(context, host, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 15);
        setTextSize(16);
    }
}
