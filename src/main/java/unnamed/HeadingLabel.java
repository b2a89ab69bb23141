/*
 * A MapLabel placed at top centre with offsets 0 and 40, with no styling of its own.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Compass heading in degrees (tool mode).
 */
public class HeadingLabel extends MapLabel {
    public HeadingLabel(Context context, FrameLayout host) {
        super(context, host, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 40);
    }
}
