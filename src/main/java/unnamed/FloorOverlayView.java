package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

/**
 * FloorOverlayView is a container for overlay elements on the floor.
 */
public final class FloorOverlayView extends FrameLayout {

    // The floor data associated with this overlay
    public INFloor floor;

    // A scaling factor for the overlay elements
    public float zoom;

    public Context context;

    public FloorOverlayView(Context context, INFloor floor) {
        super(context);
        this.context = context;
        // zoom is not set here and stays 0 until assigned.
        this.floor = floor;
    }
}
