package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

/**
 * Container for one floor; clipping is off so children may draw outside its bounds.
 */
public final class FloorFrameView extends FrameLayout {
    
    public INFloor floor;
    public Context context;
    
    public FloorFrameView(Context context, INFloor floor) {
        super(context);
        
        this.context = context;
        this.floor = floor;
        
        setClipChildren(false);
    }
}
