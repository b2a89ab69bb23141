/*
 * A frame layout bound to one floor. Its children are not clipped to their bounds, so what they
 * draw may extend past them.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class FloorContainer extends FrameLayout {
    public Context context;
    public INFloor floor;

    public FloorContainer(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;

        setClipChildren(false);
    }

}
