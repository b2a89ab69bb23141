package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INGraphPoint;

/**
 * GraphPointView represents a point (node) on a route graph.
 * It draws a small circle in the building's path point color.
 */
public final class GraphPointView extends FrameLayout {

    INGraphPoint point;
    private Context context;

    // Shape used to represent the node visually
    public PathView shape;

    // Indicates whether the shape is currently selected
    boolean selected;

    public GraphPointView(Context context, INGraphPoint point) {
        super(context);

        // Allow child views to render outside the bounds of this view
        this.setClipChildren(false);

        this.context = context;
        this.point = point;

        // Initialize the shape with no path initially, but assign a color for the node
        this.shape = new PathView(this.context, null, point.Floor.Building.PathPointColor, null);
        this.addView(shape);

        Path p = new Path();
        Matrix m = new Matrix();
        RectF r1 = new RectF();
        RectF r2 = new RectF();

        // Create a circular path with radius based on building's scale
        float radius = point.Floor.Building.Mscale;
        // The circle is centred on the origin, so the view's own position places the node. The
        // radius is 0.2 × Mscale.
        p.addCircle(0.0f, 0.0f, radius * 0.2f, Path.Direction.CW);
        shape.update(p, null, null);

        // Set the fill color of the shape
        shape.setFillColor(point.Floor.Building.PathPointColor);
    }

    /**
     * Marks this GraphPointView as selected or not.
     *
     * @param selected True if the shape is selected, false otherwise.
     */
    final void setShapeSelected(boolean selected) {
        // Only the flag is stored. Nothing in the drawing changes with selection.
        this.selected = selected;
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout each child to fill available space
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child fills this view's bounds, in this view's own coordinates.
            child.layout(0, 0, r - l, b - t);
        }
    }
}
