package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;

/**
 * Container for one floor's markers of one kind; clipping is off so children may draw outside its
 * bounds. Scaled layers keep the map scale for markers drawn later.
 */
public final class FloorLayer extends FrameLayout {
    
    public INFloor floor;
    public Context context;
    public float scale;
    
    public FloorLayer(Context context, INFloor floor) {
        super(context);
        
        this.context = context;
        this.floor = floor;
        
        setClipChildren(false);
    }
}
