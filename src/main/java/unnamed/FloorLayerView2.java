/*
 * A frame layout holding a context, one floor and a public scale field. This class never assigns
 * the scale field, so it stays 0 until set from outside.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class FloorLayerView2 extends FrameLayout {
    public Context context;
    public INFloor floor;
    public float scale;

    public FloorLayerView2(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
    }
}
