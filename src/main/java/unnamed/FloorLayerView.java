/*
 * A frame container tied to one INFloor; it only stores the floor and the context, and it lets
 * children draw outside its bounds.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

public final class FloorLayerView extends FrameLayout {
    
    public INFloor floor;
    public Context context;
    
    public FloorLayerView(Context context, INFloor floor) {
        super(context);
        
        this.context = context;
        this.floor = floor;
        
        setClipChildren(false);
    }
}
