/*
 * Holds the room views of one floor of a building, so that selection can be toggled on all of them
 * at once and each one covers the whole layer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;

public final class RoomLayer extends FrameLayout {

    public Context context;
    public INBuilding building;
    public INFloor floor;

    public RoomLayer(Context context, INBuilding aBuilding, INFloor aFloor) {
        super(context);

        this.context = context;
        building = aBuilding;
        floor = aFloor;
    }

    final void setSelectRooms(boolean selected) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child must be a RoomView, or the cast below throws ClassCastException.
            View roomView = this.getChildAt(i);
            ((RoomView)roomView).setSelected(selected);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            // Uses the layer's own size, so each child sits at 0,0 and fills it; for example
            // l=100, r=500 gives a width of 400.
            child.layout(0, 0, r - l, b - t);
        }
    }
}
