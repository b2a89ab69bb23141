/*
 * Holds the MediaPointView children for one floor; selectPoint highlights the view that holds the
 * given point.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INMediaPoint;

public final class MediaPointsLayer extends FrameLayout {
    public Context context;
    public INFloor floor;
    public float scale;

    public MediaPointsLayer(Context context, INFloor floor) {
        super(context);
        this.context = context;
        this.floor = floor;
    }

    public final void selectPoint(INMediaPoint mediaPoint) {
        // Points are compared by identity, and null clears every view; each child must be a
        // MediaPointView, or the cast throws.
        for (int i = 0; i < getChildCount(); i++) {
            final MediaPointView mediaPointView = (MediaPointView) getChildAt(i);
            mediaPointView.setShapeSelected(mediaPoint == mediaPointView.mediaPoint && mediaPoint != null);
        }
    }
}
