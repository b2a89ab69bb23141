/*
 * Holds one floor's context and INFloor in a FrameLayout with child clipping turned off, so its
 * children may draw beyond its bounds.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

/**
 * FloorFrame is a container for floor-level views.
 */
public final class FloorFrame extends FrameLayout {

    public INFloor floor;

    public Context context;

    public FloorFrame(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
        this.setClipChildren(false);
    }
}
