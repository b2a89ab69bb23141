package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.utils.INParser;

/**
 * InfomatPointView displays an infomat point on the map,
 * represented by a circle and an information icon.
 * The pin's size depends on the zoom level, and its colors are inverted
 * while the infomat has not expired or the pin is selected.
 */
public final class InfomatPointView extends ViewGroup {

    private Context context;

    // The INFOMAT point represented by this view
    public INInfomatPoint point;

    // Main shape of the pin, a circle
    public PathView shape;

    // Information icon drawn inside the circle
    private PathView highlightShape;

    // Current zoom scale of the pin
    private float zoom;

    // Whether this pin is currently selected
    private boolean selected;

    public InfomatPointView(Context context, INInfomatPoint point, float zoom) {
        super(context);
        this.context = context;
        this.point = point;

        this.shape = new PathView(this.context, null, "#ffffff", null);
        this.addView(this.shape);

        this.highlightShape = new PathView(this.context, null, "#3a66a5", null);
        this.addView(this.highlightShape);

        // The zoom field starts at 0, so passing 0 here returns at once and leaves both shapes
        // without a path.
        this.updateZoom(zoom);

        // Set the pivot for scaling so it scales from the pin's location
        this.setPivotX(point.X);
        this.setPivotY(point.Y);
    }

    /**
     * Updates the pin appearance based on the current zoom level and
     * the infomat's expiry.
     */
    public final void updateZoom(float newZoom) {
        // Check if the infomat is still active and update colors accordingly
        float now = 0.001f * System.currentTimeMillis();
        // A selected pin is inverted like an active one.
        this.shape.setFillColor(this.selected ? "#3a66a5" : "#ffffff");
        this.highlightShape.setFillColor(this.selected ? "#ffffff" : "#3a66a5");
        if (this.point.Infomat != null) {
            // An Expires of 0 or less, or a null Infomat, keeps these colours.
            if (this.point.Infomat.Expires > 0) {
                if (this.point.Infomat.Expires > now) {
                    // Active infomat: invert the colors of the circle and the icon
                    this.shape.setFillColor("#3a66a5");
                    this.highlightShape.setFillColor("#ffffff");
                }
            }
        }

        // The colours are set on every call; the pin is only redrawn when the zoom changes.
        if (this.zoom == newZoom) return;
        this.zoom = newZoom;

        // Calculate a scale factor to ensure the pin stays a relatively consistent size
        float scaleFactor = 1.0f / this.zoom;
        float pinSize = 30.0f;
        if (scaleFactor > 1) {
            pinSize -= 6;
        }
        pinSize *= scaleFactor;

        // Create the circle representing the pin
        Path pinPath = new Path();
        pinPath.addCircle(this.point.X, this.point.Y, pinSize, Path.Direction.CW);
        this.shape.update(pinPath, null, null);
        // The ring is 20% of the radius, so a radius of 30 gives a stroke of 6.
        this.shape.setStrokeWidth(pinSize * 0.2f);

        // Draw an informational icon inside the pin
        float x = this.point.X;
        // The icon half-size is 15 scaled the same way as the pin, so it is half the radius at
        // zoom 1.
        float size = 15;
        size *= scaleFactor;
        float top = this.point.Y - size;
        float right = this.point.X + size;
        float bottom = this.point.Y + size;

        // SVG path describing an information icon
        String svg = "M2.000,14.000 C1.448,14.000 1.000,13.552 1.000,13.000 L1.000,6.000 C0.448,6.000 -0.000,5.552 -0.000,5.000 C-0.000,4.448 0.448,4.000 1.000,4.000 L2.000,4.000 C2.552,4.000 3.000,4.448 3.000,5.000 L3.000,13.000 C3.000,13.552 2.552,14.000 2.000,14.000 ZM2.000,2.000 C1.448,2.000 1.000,1.552 1.000,1.000 C1.000,0.448 1.448,-0.000 2.000,-0.000 C2.552,-0.000 3.000,0.448 3.000,1.000 C3.000,1.552 2.552,2.000 2.000,2.000 Z";
        Path iconPath = new Path(INParser.bezierPathWithSVGString(svg));

        RectF iconBounds = new RectF();
        iconPath.computeBounds(iconBounds, true);

        // Define where we want to place the icon within the pin
        RectF targetArea = new RectF(x - size, top, right, bottom);
        Matrix transformMatrix = new Matrix();
        transformMatrix.reset();
        // CENTER keeps the icon's aspect ratio and centres it inside the square.
        transformMatrix.setRectToRect(iconBounds, targetArea, Matrix.ScaleToFit.CENTER);
        iconPath.transform(transformMatrix, null);
        this.highlightShape.update(iconPath, null, null);
    }

    /**
     * Marks this pin as selected or not.
     */
    final void setShapeSelected(boolean isSelected) {
        // At the current zoom only the colours change.
        this.selected = isSelected;
        this.updateZoom(this.zoom);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }
}
