/*
 * A frame layout tied to one building and one floor. It lays out every child at its own top-left
 * corner with the layout's full width and height, so all children share one coordinate space.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;

public final class BuildingFloorLayout extends FrameLayout {
    public Context context;
    public INBuilding building;
    public INFloor floor;

    public BuildingFloorLayout(Context context, INBuilding building, INFloor floor) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // right - left and bottom - top turn the parent-relative bounds into this layout's own
            // size.
            child.layout(0, 0, right - left, bottom - top);
        }
    }

}
