/*
 * Map banner with the offline text, placed top center and hidden until shown.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.R;

/**
 * Banner shown while the service is unreachable.
 */
public class OfflineIndicator extends MapLabel {
    public OfflineIndicator(Context context, FrameLayout host) {
        super(context, host, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 15);
        setText(R.string.offline);
        // INVISIBLE keeps its layout space while hidden.
        setVisibility(INVISIBLE);
    }
}
