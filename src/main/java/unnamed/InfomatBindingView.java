package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Full-screen code scanner for binding an infomat (tool mode). It adds itself to its host, starts
 * hidden, and tells the delegate when its close button is pressed.
 */
public final class InfomatBindingView extends CodeScannerView {
    private CodeScannerDelegate delegate;

    public InfomatBindingView(Context context, FrameLayout host) {
        super(context);
        setBackgroundColor(0xFF000000);
        setElevation(INUtils.dpToPx(7.0f));
        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onClose(this);
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setVisibility(GONE);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setDelegate(CodeScannerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Hiding also stops the scanner.
     */
    public final void setHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
        if (hidden) {
            stopScanning();
        }
    }

    public final void cleanup() {
        stopScanning();
        delegate = null;
        resultCallback = null;
        removeAllViews();
    }
}
