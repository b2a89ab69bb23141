/*
 * Shows a number on a small white rounded card pinned to the top-end corner of a host FrameLayout.
 * The card is added hidden when constructed and becomes visible on the first setBadgeNumber call.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class FloorLabelView extends CardView {
    public TextView numberView;
    public int color;

    public FloorLabelView(Context context, FrameLayout layout) {
        super(context);

        setCardElevation(INUtils.dpToPx(5));
        setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        setRadius(INUtils.dpToPx(10));

        numberView = new TextView(context);
        numberView.setText("1");
        numberView.setTextSize(12);
        numberView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        addView(numberView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(INUtils.dpToPx(20), INUtils.dpToPx(20));
        params.gravity = Gravity.TOP|Gravity.END;
        // Places the card dpToPx(85) below the top and dpToPx(10) in from the end edge of the host
        // layout.
        params.setMargins(0, INUtils.dpToPx(85), INUtils.dpToPx(10), 0);

        setVisibility(GONE);
        layout.addView(this, params);
    }

    public void setBadgeNumber(int number) {
        // The update is not applied on the caller's thread; it runs later as a block handed to
        // INDispatch with queue argument 0.
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public void run() {
                if (getVisibility() == GONE) {
                    setVisibility(VISIBLE);
                }

                // After cleanup numberView is null, so a block still pending only toggles
                // visibility.
                if (numberView != null) {
                    numberView.setText(String.valueOf(number));
                }
            }
        });
    }

    /**
     * Drops the text view; the card itself stays attached to the host layout.
     */
    public void cleanup() {
        numberView = null;
        removeAllViews();
    }
}
