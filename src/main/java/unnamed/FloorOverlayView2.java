/*
 * A frame layout holding a context, one floor and a public scale field. This class never writes
 * the scale field, which stays 0 unless set elsewhere.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class FloorOverlayView2 extends FrameLayout {
    public Context context;
    public INFloor floor;
    public float scale;

    public FloorOverlayView2(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
    }
}
