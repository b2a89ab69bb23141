package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Tool-mode panel that asks the user to calibrate the compass; the host (a
 * CalibrationViewDelegate) hears when it is closed. It adds itself to the host and starts hidden.
 */
public final class CalibrationView extends FrameLayout {
    public int tintColor;
    public ImageButton closeIcon;
    private CalibrationViewDelegate delegate;

    public CalibrationView(Context context, FrameLayout host) {
        super(context);
        delegate = (CalibrationViewDelegate) host;
        setElevation(INUtils.dpToPx(7.0f));
        View view = inflate(context, R.layout.view_calibration, this);
        closeIcon = view.findViewById(R.id.cancelButton);
        closeIcon.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onClose(this);
            }
        });
        setVisibility(GONE);
        host.addView(this);
    }

    public final void cleanup() {
        delegate = null;
        closeIcon = null;
        removeAllViews();
    }
}
