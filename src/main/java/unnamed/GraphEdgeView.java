package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INGraphPoint;

/**
 * GraphEdgeView represents a visual route segment between two graph points.
 * If both points are given, it draws a line between them.
 * If only one point is given, it draws a circle at that point.
 */
public final class GraphEdgeView extends FrameLayout {

    INGraphPoint startPoint;
    INGraphPoint endPoint;
    private Context context;
    PathView shape;

    public GraphEdgeView(Context context, INGraphPoint startPoint, INGraphPoint endPoint) {
        super(context);
        // Allow child views to render outside the bounds of this view
        this.setClipChildren(false);

        this.context = context;
        this.startPoint = startPoint;
        this.endPoint = endPoint;

        // Red is used for single-point circles, and also when both points are null.
        String strokeColor = "#FF0000"; // default red
        // With both points null, scale stays 0, so the path is empty and the stroke width is 0.
        float scale = 0.0f;
        Path path = new Path();

        // If only endPoint is defined, draw a circle for the end point
        if (this.startPoint == null && this.endPoint != null) {
            // The radius is 0.2 × Mscale, so Mscale 5 gives a circle of radius 1.
            scale = this.endPoint.Floor.Building.Mscale;
            path.addCircle(this.endPoint.X, this.endPoint.Y, scale * 0.2f, Path.Direction.CW);
        }
        // If only startPoint is defined, draw a circle for the start point
        else if (this.startPoint != null && this.endPoint == null) {
            scale = this.startPoint.Floor.Building.Mscale;
            path.addCircle(this.startPoint.X, this.startPoint.Y, scale * 0.2f, Path.Direction.CW);
        }
        // If both points are defined, draw a line from start to end
        else if (this.startPoint != null && this.endPoint != null) {
            scale = this.startPoint.Floor.Building.Mscale;
            path.moveTo(this.startPoint.X, this.startPoint.Y);
            path.lineTo(this.endPoint.X, this.endPoint.Y);
            // Only a full segment takes the building's line colour. Single points keep red.
            strokeColor = this.startPoint.Floor.Building.PathLineColor;
        }

        // Create a PathView to render the route line or point
        this.shape = new PathView(this.context, path, null, strokeColor);
        // The stroke width is also 0.2 × Mscale, the same as the circle radius.
        this.shape.update(null, null, scale * 0.2f);
        this.addView(shape);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout each child of this FrameLayout to fill available space
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            // Every child fills this view, in this view's own coordinates, so the path keeps its
            // floor coordinates.
            v.layout(0, 0, r - l, b - t);
        }
    }
}
