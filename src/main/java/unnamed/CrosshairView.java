package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Cross in the middle of the map that marks the point to measure (tool mode).
 */
public class CrosshairView extends MapLabel {
    public CrosshairView(Context context, FrameLayout host) {
        super(context, host, Gravity.CENTER, 0, 0);
        setText("+");
        setTextSize(32);
    }
}
