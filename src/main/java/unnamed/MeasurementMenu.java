/*
 * Inflates six action buttons into the menu, tints each one and routes every click through one
 * handler to the matching delegate call. The host passed in serves as both parent and delegate.
 * cleanup cuts the delegate link and empties the menu, after which clicks do nothing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Tool-mode menu of the survey actions. It adds itself to its host, which must implement
 * MeasurementMenuDelegate, and starts hidden.
 */
public final class MeasurementMenu extends FrameLayout {
    private MeasurementMenuDelegate delegate;

    public MeasurementMenu(Context context, int tintColor, FrameLayout host) {
        super(context);
        // Throws ClassCastException if host does not implement MeasurementMenuDelegate.
        delegate = (MeasurementMenuDelegate) host;
        setElevation(INUtils.dpToPx(7.0f));
        // The layout is attached to this menu, so findViewById below searches its children.
        View view = inflate(context, R.layout.view_measurement_menu, this);
        int[] ids = {R.id.createCellButton, R.id.deleteCellButton, R.id.syncCellsButton,
                R.id.scanButton, R.id.calibrateButton, R.id.cancelButton};
        for (int id : ids) {
            Button button = view.findViewById(id);
            button.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            // All six buttons share one handler, which tells them apart by view id.
            button.setOnClickListener(this::onItemClick);
        }
        setVisibility(GONE);
        host.addView(this);
    }

    private void onItemClick(View view) {
        // After cleanup delegate is null, so a click that is still pending is ignored.
        if (delegate == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.createCellButton) {
            delegate.onCreateCellClick();
        } else if (id == R.id.deleteCellButton) {
            delegate.onDeleteCellClick();
        } else if (id == R.id.syncCellsButton) {
            delegate.onSyncCellsClick();
        } else if (id == R.id.scanButton) {
            delegate.onScanClick();
        } else if (id == R.id.calibrateButton) {
            delegate.onCalibrateClick();
        } else {
            delegate.onCancelClick();
        }
    }

    public final void cleanup() {
        delegate = null;
        // Only the children are removed; the menu itself stays inside the host.
        removeAllViews();
    }
}
