/*
 * Draws one media point as a disc holding either a vector icon or, when tourPoint is set, the tour
 * number as text. updateScale rebuilds every path on each call, with no check for an unchanged
 * scale. It sizes everything by 1/scale and by a base size that drops from 30 to 24 once scale
 * falls below 1. Selection swaps fill colors between the disc and the foreground. All children
 * fill the view, so the paths stay in the point's own coordinates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.utils.INParser;

public final class MediaPointView extends ViewGroup {
    private Context context;
    public float scale;
    public boolean shapeSelected;

    public INMediaPoint mediaPoint;
    public PathView backgroundShape;
    PathView textShape;
    PathView iconShape;

    /**
     * Public and read only inside updateScale, so a change here shows after the next updateScale
     * or setShapeSelected call.
     */
    public INTourPoint tourPoint;

    public MediaPointView(Context context, INMediaPoint mediaPoint,float scale) {
        super(context);
        this.context = context;
        this.mediaPoint = mediaPoint;
        this.scale = scale;

        // Children are added in the order disc, text, icon, so the text and icon draw over the
        // disc.
        backgroundShape = new PathView(this.context, null, "#ffffff", "#3a66a5");
        addView(backgroundShape);

        textShape = new PathView(this.context, null, "#3a66a5", "#3a66a5");
        addView(textShape);

        iconShape = new PathView(this.context, null, "#3a66a5", null);
        addView(iconShape);

        // Runs before the pivot is set; the pivot does not affect the path geometry.
        updateScale(this.scale);

        setPivotX(this.mediaPoint.X);
        setPivotY(this.mediaPoint.Y);
    }

    public final void updateScale(float scale) {
        this.scale = scale;
        float scaleValue = 1 / this.scale;
        // This paint has a stroke width of 1 / scale and is handed only to the background's
        // setPath.
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(scaleValue);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#ffc8d0"));
        Path pathBackground = new Path();

        // scaleValue above 1 means scale below 1. At scale 0.5 the size is 24 and the radius 48;
        // at scale 1 the size is 30 and the radius 30.
        float size = scaleValue > 1 ? 24 : 30;

        pathBackground.addCircle(mediaPoint.X, mediaPoint.Y, size * scaleValue, Path.Direction.CW);
        backgroundShape.setPath(pathBackground, null, mPaint);
        backgroundShape.setFillColor(shapeSelected ? "#3a66a5" : "#ffffff");
        // Stroke and outline are a fifth of the radius, so 6 at scale 1.
        backgroundShape.setStroke("#ffc8d0", 0.2f * (size * scaleValue));
        backgroundShape.setOutlineWidth(0.2f * (size * scaleValue));

        // Half the radius, so the icon or number box is a square as wide as the radius. At scale 1
        // it spans X-15 to X+15.
        float width = size * 0.5f * scaleValue;
        float left = mediaPoint.X - width;
        float top = mediaPoint.Y - width;
        float right = mediaPoint.X + width;
        float bottom = mediaPoint.Y + width;

        // The icon path is parsed and fitted on every call, even when the number is shown instead.
        Path pathIcon = new Path(INParser.bezierPathWithSVGString("M60.5,38L38,52H28c-2.2,0-4,1.8-4,4v16c0,2.2,1.8,4,4,4h10l22.5,14c0.6,0.5,1.5,0,1.5-0.8V38.8  C62,38.1,61.2,37.6,60.5,38zM87.7,96.8l-1.3-1.5c-0.4-0.4-0.3-1,0.1-1.4C95.1,86.3,100,75.5,100,64c0-11.8-5.1-22.9-14.1-30.5   c-0.2-0.1-0.5-0.4-0.9-0.7s-0.5-0.9-0.2-1.3l1.1-1.7c0.3-0.5,1-0.6,1.4-0.2c0.5,0.4,1,0.8,1,0.8C98.3,38.8,104,51,104,64   c0,12.6-5.4,24.6-14.8,33C88.7,97.3,88.1,97.3,87.7,96.8zM79.1,88.3l-1.2-1.6c-0.3-0.4-0.3-1,0.2-1.4C84.4,80,88,72.3,88,64s-3.6-16-10-21.3c-0.4-0.3-0.5-1-0.2-1.4   l1.2-1.6c0.3-0.4,1-0.5,1.4-0.2C87.8,45.7,92,54.5,92,64s-4.2,18.3-11.5,24.4C80.1,88.8,79.5,88.7,79.1,88.3zM69.6,78.2c-0.4-0.4-0.3-1.1,0.1-1.4c4-3.1,6.3-7.8,6.3-12.7c0-5.1-2.3-9.8-6.3-12.7c-0.4-0.3-0.5-1-0.2-1.4   l1.3-1.5c0.3-0.4,0.9-0.5,1.4-0.2C77.1,51.8,80,57.7,80,64c0,6.1-2.9,11.9-7.7,15.8c-0.4,0.3-1,0.3-1.4-0.1L69.6,78.2z"));
            RectF pathIconBounds = new RectF();
            pathIcon.computeBounds(pathIconBounds, true);

            RectF destRect = new RectF(left, top, right, bottom);
            Matrix m = new Matrix();
            m.reset();
            m.setRectToRect(pathIconBounds, destRect, Matrix.ScaleToFit.CENTER);
            pathIcon.transform(m, null);


            // The icon's fill is the reverse of the disc's, so it contrasts in both states.
            iconShape.setFillColor(!shapeSelected ? "#3a66a5" : "#ffffff");
            iconShape.setPath(pathIcon, null, null);

            // tour points show their number instead of the media icon
            if (tourPoint != null) {

                textShape.setVisibility(VISIBLE);
                iconShape.setVisibility(GONE);

                Paint paint = new Paint();
                Path pathText = new Path();
                Matrix paintMatrix = new Matrix();
                RectF textBounds = new RectF();
                RectF destTextRect = new RectF(left, top, right, bottom);
                // The text is laid out at the origin with the Paint's default size; only its
                // bounds matter, because the fit below rescales it.
                paint.getTextPath("" + tourPoint.Number, 0, ("" + tourPoint.Number).length(), 0, 0, pathText);
                pathText.computeBounds(textBounds, true);
                paintMatrix.reset();
                // Fits the glyphs into the same square as the icon and keeps their aspect ratio.
                paintMatrix.setRectToRect(textBounds, destTextRect, Matrix.ScaleToFit.CENTER);
                pathText.transform(paintMatrix, null);

                textShape.setFillColor(shapeSelected ? "#ffffff" : "#3a66a5");
                textShape.setStroke(shapeSelected ? "#ffffff" : "#3a66a5", 0.2f * (size * scaleValue));
                textShape.setPath(pathText, null, null);
            } else {
                // Without a tour point the number is hidden and the icon is shown.
                textShape.setVisibility(GONE);
                iconShape.setVisibility(VISIBLE);
            }
    }

    public final void setShapeSelected(boolean selected) {
        shapeSelected = selected;
        // Rebuilds all paths at the same scale so the new colors apply.
        updateScale(this.scale);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }

}
