package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Text overlay of the map that adds itself to the host at the given corner and margins (dp).
 * delegate is the host while the label belongs to it.
 */
public class MapLabel extends TextView {
    public FrameLayout delegate;

    public MapLabel(Context context, FrameLayout host, int gravity, int marginX, int marginY) {
        super(context);
        delegate = host;
        setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(INUtils.dpToPx(marginX), INUtils.dpToPx(marginY), INUtils.dpToPx(marginX), INUtils.dpToPx(marginY));
        host.addView(this, params);
    }
}
