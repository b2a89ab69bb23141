package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

/**
 * FloorPanel is a container for views of a floor.
 */
public final class FloorPanel extends FrameLayout {

    public Context context;

    // The floor associated with this panel
    public INFloor floor;

    public FloorPanel(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;

        // Children may draw outside the panel's bounds. The floor itself is only stored.
        this.setClipChildren(false);
    }
}
