/*
 * Builds a mini floating action button, adds it hidden to the host FrameLayout in the constructor,
 * and leaves showing it to the caller. setDisabled and setTintColor only restyle it. cleanup
 * reverses the constructor, so host must remain the layout the button was added to.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.DrawableRes;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Small floating map button that adds itself to the map at the given corner and margins (dp).
 * The map buttons differ only in their place.
 */
public class MapButton extends FloatingActionButton {
    protected FrameLayout host;

    public MapButton(Context context, FrameLayout host, View.OnClickListener listener, @DrawableRes int icon,
                     int gravity, int marginX, int marginY) {
        super(context);
        this.host = host;
        setSize(SIZE_MINI);
        setImageResource(icon);
        setOnClickListener(listener);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        // Margins are converted from dp to px. marginX goes on both horizontal sides and marginY
        // on both vertical sides, so with BOTTOM|START, 15 and 135 the button sits 15 dp from the
        // start edge and 135 dp above the bottom.
        params.setMargins(INUtils.dpToPx(marginX), INUtils.dpToPx(marginY), INUtils.dpToPx(marginX), INUtils.dpToPx(marginY));
        // Added as GONE, so a new button stays invisible until its owner shows it.
        setVisibility(GONE);
        host.addView(this, params);
    }

    public void setTintColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setDisabled(boolean disabled) {
        setEnabled(!disabled);
        // A disabled button is drawn at half opacity and ignores clicks.
        setAlpha(disabled ? 0.5f : 1f);
    }

    public void cleanup() {
        // The listener is dropped before removal so the host's listener is no longer held by this
        // view.
        setOnClickListener(null);
        host.removeView(this);
    }
}
