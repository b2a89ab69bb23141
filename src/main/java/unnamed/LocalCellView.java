/*
 * Builds the marker for one local cell. It draws a circle centred on the view's origin, sized from
 * the building's Mscale and filled with the first entry of colors. A white icon path is scaled
 * into a box around that centre and added on top. Clipping of children is turned off so the parts
 * of the circle and icon at negative coordinates, above and to the left of the view's bounds, can
 * still be drawn. onLayout gives both children the full bounds of this view, and setShapeSelected
 * only records a flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.utils.INParser;

/**
 * LocalCellView represents a local cell on a floor.
 * It draws a colored circle with a white bar icon inside.
 */
public final class LocalCellView extends FrameLayout {

    public INLocalCell cell;
    private Context context;

    // The central shape representing this cell
    public PathView shape;

    // Indicates if the shape is currently selected
    boolean selected;

    // Fill colors for the cell circle
    public String[] colors;

    public LocalCellView(Context context, INLocalCell cell) {
        super(context);
        this.setClipChildren(false);

        this.context = context;
        this.cell = cell;

        this.colors = new String[]{
                "#7c9cff",
                "#a3ffa3",
                "#ffd384",
                "#ff9b9b"
        };

        // The central shape rendered with no path initially, size determined by building scale
        this.shape = new PathView(this.context, null, this.colors[0], null);
        this.addView(this.shape);

        Path p = new Path();
        Matrix m = new Matrix();
        RectF r1 = new RectF();
        RectF r2 = new RectF();

        float radius = cell.Floor.Building.Mscale;
        // The radius is half of Mscale: with Mscale 10 the circle has radius 5 and spans -5 to 5
        // on both axes.
        p.addCircle(0.0f, 0.0f, radius * 0.5f, Path.Direction.CW);
        this.shape.update(p, null, null);
        this.shape.setFillColor(this.colors[0]);

        Path iconPath = new Path(INParser.bezierPathWithSVGString("M15.369,16.000 L13.634,16.000 C12.734,16.000 12.003,15.317 12.003,14.478 L12.003,1.521 C12.003,0.683 12.734,-0.000 13.634,-0.000 L15.369,-0.000 C16.268,-0.000 17.000,0.683 17.000,1.521 L17.000,14.478 C17.000,15.317 16.268,16.000 15.369,16.000 ZM15.003,2.077 C15.003,2.027 14.979,1.987 14.949,1.987 L14.053,1.987 C14.023,1.987 13.999,2.027 13.999,2.077 L13.999,13.923 C13.999,13.973 14.023,14.013 14.053,14.013 L14.949,14.013 C14.979,14.013 15.003,13.973 15.003,13.923 L15.003,2.077 ZM9.373,16.000 L7.627,16.000 C6.722,16.000 5.986,15.317 5.986,14.478 L5.986,5.571 C5.986,4.732 6.722,4.049 7.627,4.049 L9.373,4.049 C10.278,4.049 11.014,4.732 11.014,5.571 L11.014,14.478 C11.014,15.317 10.278,16.000 9.373,16.000 ZM9.005,6.090 C9.005,6.042 8.981,6.003 8.951,6.003 L8.049,6.003 C8.019,6.003 7.995,6.042 7.995,6.090 L7.995,13.926 C7.995,13.974 8.019,14.012 8.049,14.012 L8.951,14.012 C8.981,14.012 9.005,13.974 9.005,13.926 L9.005,6.090 ZM3.366,16.000 L1.631,16.000 C0.731,16.000 -0.000,15.309 -0.000,14.460 L-0.000,9.544 C-0.000,8.695 0.731,8.004 1.631,8.004 L3.366,8.004 C4.265,8.004 4.997,8.695 4.997,9.544 L4.997,14.460 C4.997,15.309 4.265,16.000 3.366,16.000 ZM3.001,10.083 C3.001,10.040 2.977,10.006 2.947,10.006 L2.051,10.006 C2.021,10.006 1.997,10.040 1.997,10.083 L1.997,13.920 C1.997,13.963 2.021,13.998 2.051,13.998 L2.947,13.998 C2.977,13.998 3.001,13.963 3.001,13.920 L3.001,10.083 Z"));

        PathView iconShape = new PathView(this.context, null, "#ffffff", null);

        RectF iconBounds = new RectF();
        // The box spans -0.2 to 0.4 times Mscale across and -0.2 to 0.2 down. With Mscale 10 that
        // is x from -2 to 4 and y from -2 to 2, which lies inside the radius-5 circle.
        RectF targetRect = new RectF(-0.2f * radius, -0.2f * radius, 0.4f * radius, 0.2f * radius);
        iconPath.computeBounds(iconBounds, true);
        m.reset();
        // START scales uniformly, keeping the icon's aspect ratio, and aligns it to the box's left
        // and top edges, so any spare width or height is left at the right or bottom.
        m.setRectToRect(iconBounds, targetRect, Matrix.ScaleToFit.START);
        iconPath.transform(m, null);
        iconShape.update(iconPath, null, null);
        // Added after the circle, so it draws over it.
        this.addView(iconShape);
    }

    /**
     * Marks this LocalCellView as selected or not.
     *
     * @param selected True if the cell is selected.
     */
    final void setShapeSelected(boolean selected) {
        // Only stores the flag; the fill colour and path are left unchanged.
        this.selected = selected;
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout all children to fill the available space
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            // Each child gets this view's full width and height at its own origin, so the paths
            // keep their origin-based coordinates.
            child.layout(0, 0, r - l, b - t);
        }
    }
}
