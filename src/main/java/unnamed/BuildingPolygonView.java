/*
 * Wraps one building polygon in a frame layout with a single PathView child, filled with the
 * polygon's color or a default. onLayout stretches that child over the whole view, so the child
 * draws in the layout's own coordinates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INPolygon;

public final class BuildingPolygonView extends FrameLayout {
    private INBuilding building;
    public PathView shape;
    public Path path;
    public RectF bounds;

    public INPolygon polygon;
    public String color;

    public BuildingPolygonView(Context context, INBuilding building, INPolygon polygon) {
        super(context);

        this.building = building;
        this.polygon = polygon;
        // An empty color string falls back to one fixed default fill.
        this.color = this.polygon.Color.isEmpty() ? "#555555" : this.polygon.Color;

        shape = new PathView(context, this.path, this.color, null);
        addView(shape);

    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            // Each child gets this view's whole size, starting at its top-left corner.
            child.layout(0, 0, right - left, bottom - top);
        }
    }

}
