/*
 * Shows one text label per floor number in a horizontal strip at the bottom centre of its host, 40
 * dp above the edge. The label at currentFloorIndex is bold in tintColor and the others are plain
 * grey. Each setter stores its value and then calls refresh, which restyles every label.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Compact strip of the floor numbers; the floor the user is on is shown bold in the tint colour.
 */
public class FloorNumbersPicker extends LinearLayout {
    private int tintColor = Color.BLACK;
    /**
     * -1 matches no label, so nothing is highlighted until an index is set; an index past the last
     * label also highlights none.
     */
    private int currentFloorIndex = -1;

    public FloorNumbersPicker(Context context, FrameLayout host) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = INUtils.dpToPx(40);
        host.addView(this, params);
    }

    public void setFloorNumbers(ArrayList<String> numbers) {
        removeAllViews();
        for (String number : numbers) {
            TextView label = new TextView(getContext());
            label.setText(number);
            label.setPadding(INUtils.dpToPx(6), 0, INUtils.dpToPx(6), 0);
            addView(label);
        }
        refresh();
    }

    public void setTintColor(int color) {
        tintColor = color;
        refresh();
    }

    /**
     * Called from the scan thread with each fix, so the labels are updated on the main thread.
     */
    public void setCurrentFloorIndex(int index) {
        currentFloorIndex = index;
        // The field changes at once, but the labels change only when the posted refresh runs. If
        // several calls arrive first, each refresh reads the latest value.
        INDispatch.getInstance().executeOn(0, this::refresh);
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setTextColor(i == currentFloorIndex ? tintColor : Color.GRAY);
            label.setTypeface(null, i == currentFloorIndex ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
