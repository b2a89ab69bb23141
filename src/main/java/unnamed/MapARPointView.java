/*
 * Draws one AR map point as stacked PathView children: a range circle in tool mode, a background
 * disc, and a vector icon fitted inside the disc. updateScale rebuilds the geometry only when the
 * scale changes, sizing the disc and icon by 1/scale. A change of selection only swaps the disc
 * and icon fill colors. Every child is laid out across the whole view, so the paths use the
 * point's absolute coordinates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.utils.INParser;

public final class MapARPointView extends ViewGroup {
    private Context context;
    private float scale;
    private boolean shapeSelected;
    public INMapARPoint point;
    PathView toolShape;
    PathView backgroundShape;
    private PathView iconShape;

    public MapARPointView(Context context, INMapARPoint point, float scale) {
        super(context);

        this.context = context;
        this.point = point;

        // Added first so it sits beneath the disc and icon. It exists only in tool mode, and
        // updateScale checks it for null.
        if (INCore.getInstance().getConfiguration().isTool()) {
            toolShape = new PathView(this.context, null, null, null);
            addView(toolShape);
        }

        backgroundShape = new PathView(this.context, null, "#ffffff", null);
        addView(backgroundShape);

        iconShape = new PathView(this.context, null, "#3a66a5", null);
        addView(iconShape);

        // Pivoting on the point keeps the marker anchored at its map position when the view is
        // scaled or rotated.
        setPivotX(this.point.X);
        setPivotY(this.point.Y);
        updateScale(scale);
    }

    public final void updateScale(float scale) {
        // Colors are set on every call, before the scale check, so setShapeSelected can recolor
        // without rebuilding paths.
        backgroundShape.setFillColor(shapeSelected ? "#3a66a5" : "#ffffff");
        iconShape.setFillColor(shapeSelected ? "#ffffff" : "#3a66a5");

        // The field starts at 0, so a first call with 0 builds no paths, and repeating the same
        // scale skips the rebuild.
        if (scale != this.scale) {
            this.scale = scale;

            float scaleValue = 1 / this.scale;
            //path for map point shape
            Path pathBackground = new Path();
            // The radius is 30 / scale: at scale 2 the disc has radius 15 and an outline of 2.5 in
            // local units.
            pathBackground.addCircle(point.X, point.Y, 30 * scaleValue, Path.Direction.CW);
            backgroundShape.setPath(pathBackground, null, null);
            backgroundShape.setOutlineWidth(5  * scaleValue);

            // A square of side 30 / scale centered on the point, which fits inside the disc of
            // radius 30 / scale.
            float left = point.X - 15 * scaleValue;
            float top = point.Y - 15 * scaleValue;
            float right = point.X + 15 * scaleValue;
            float bottom = point.Y + 15 * scaleValue;

            Path pathIcon = new Path(INParser.bezierPathWithSVGString("M40.420,15.960 L45.571,23.320 L41.091,23.320 L36.515,16.760 C36.323,16.782 36.035,16.792 35.651,16.792 L30.595,16.792 L30.595,23.320 L26.435,23.320 L26.435,0.920 L35.651,0.920 C37.593,0.920 39.283,1.240 40.723,1.880 C42.163,2.520 43.267,3.438 44.036,4.632 C44.803,5.827 45.187,7.246 45.187,8.888 C45.187,10.574 44.776,12.024 43.955,13.240 C43.134,14.456 41.955,15.363 40.420,15.960 ZM39.587,5.592 C38.649,4.824 37.272,4.440 35.459,4.440 L30.595,4.440 L30.595,13.368 L35.459,13.368 C37.272,13.368 38.649,12.979 39.587,12.200 C40.526,11.422 40.995,10.318 40.995,8.888 C40.995,7.459 40.526,6.360 39.587,5.592 ZM18.115,18.136 L6.916,18.136 L4.707,23.320 L0.419,23.320 L10.499,0.920 L14.595,0.920 L24.708,23.320 L20.355,23.320 L18.115,18.136 ZM12.515,5.080 L8.324,14.872 L16.740,14.872 L12.515,5.080 Z"));
            RectF pathIconBounds = new RectF();
            pathIcon.computeBounds(pathIconBounds, true);

            RectF destRect = new RectF(left, top, right, bottom);

            Matrix m = new Matrix();
            m.reset();
            // CENTER keeps the icon's aspect ratio, scaling it to fit the square and centering it
            // there.
            m.setRectToRect(pathIconBounds, destRect, Matrix.ScaleToFit.CENTER);
            pathIcon.transform(m, null);

            iconShape.setPath(pathIcon, null, null);

            if (toolShape != null) {
                //area
                Path pathTool = new Path();
                float mscale = point.Floor.Building.Mscale;
                // Range times the building's Mscale is not divided by scale, so this circle grows
                // with zoom. Range 5 and Mscale 20 give a radius of 100.
                pathTool.addCircle(point.X, point.Y, point.Range * mscale, Path.Direction.CW);

                toolShape.setPath(pathTool, null, null);
                toolShape.setStroke("#00FF00", 1);
            }
        }
    }

    public final void setShapeSelected(boolean selected) {
        shapeSelected = selected;
        // The stored scale is passed back, so the scale check in updateScale fails and only the
        // colors change.
        updateScale(this.scale);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }

}
