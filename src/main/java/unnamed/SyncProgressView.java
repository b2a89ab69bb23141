/*
 * Shows sync progress as two bars, for cells and for measurements, whose widths scale with the
 * fractions passed to setProgress. The constructor inflates the layout, zeroes both bars, and then
 * attaches itself, hidden, to the given frame layout, which also serves as its delegate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class SyncProgressView extends FrameLayout {

    private Context context;
    private SyncProgressViewDelegate listener;
    private int tintColor;
    private View cellsProgress;
    private View measurementsProgress;

    public SyncProgressView(Context context, FrameLayout frameLayout) {
        super(context);
        this.context = context;
        // frameLayout must implement SyncProgressViewDelegate.
        this.listener = (SyncProgressViewDelegate) frameLayout;
        this.setElevation(INUtils.dpToPx(7.0F));
        View view = inflate(this.context, R.layout.dialog_sync, this);
        this.cellsProgress = view.findViewById(R.id.progressCells);
        this.measurementsProgress = view.findViewById(R.id.progressMeasurements);
        // Both bars start at width zero, which overrides whatever widths the inflated layout
        // declared.
        this.setProgress(0, 0);

        this.setVisibility(GONE);
        frameLayout.addView(this);
    }

    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    // Progress values are fractions; the bars are 300dp wide when full.
    public final void setProgress(double cell, double progress) {
        ViewGroup.LayoutParams cellsProgressParams = cellsProgress.getLayoutParams();
        // The int cast truncates before the conversion, so a cell of 0.5 gives dpToPx(150) and a
        // cell of 0.333 gives dpToPx(99).
        cellsProgressParams.width = INUtils.dpToPx((int)(300.0 * cell));
        cellsProgress.setLayoutParams(cellsProgressParams);

        ViewGroup.LayoutParams measurementsProgressParams = measurementsProgress.getLayoutParams();
        measurementsProgressParams.width = INUtils.dpToPx((int)(300.0 * progress));
        measurementsProgress.setLayoutParams(measurementsProgressParams);
    }

    /**
     * Drops the context and delegate references and removes the inflated children, but this view
     * stays attached to its parent.
     */
    public final void cleanup() {
        context = null;
        listener = null;
        removeAllViews();
    }
}
