/*
 * Draws one Path in a FrameLayout, with a fill paint built from fillColor and a stroke paint, on
 * top of any children. It also keeps a Region clipped to the path's integer bounds. setPath
 * replaces the path, rebuilds that region and calls applyPaint, which rebuilds the fill paint and
 * invalidates. setFillColor accepts "#RRGGBBAA" strings and reorders them to Android's "#AARRGGBB"
 * before parsing. Children added without layout params fill the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draw Shape
 * */

public final class ShapeView extends FrameLayout {
    public Path path;
    public Region Region;
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * These are boxed so null can mean no colour. applyPaint builds a paint only when the matching
     * colour is non-null.
     */
    private Integer fillColor;
    private Integer strokeColor;

    public ShapeView(Context context) {
        super(context);
        fillPaint = new Paint();
        strokePaint = new Paint();
        Region = new Region();
    }

    public ShapeView(Context context, Path path, String color) {
        this(context);

        // A null colour leaves fillColor null, so no fill paint is built.
        if (color != null) {
            fillColor = Color.parseColor(color);
        }

        setPath(path, null);
    }

    /**
     * The Paint argument becomes the stroke paint as given. With null, the stroke paint comes from
     * strokeColor if that is set.
     */
    protected final void setPath(Path path, Paint paint) {
        this.path = path;

        if (this.path != null) {
            RectF bounds = new RectF();
            this.path.computeBounds(bounds, true);
            this.Region.setPath(this.path, new Region((int) bounds.left, (int) bounds.top,
                    (int) bounds.right, (int) bounds.bottom));
        }
        applyPaint(paint);
    }

    /**
     * The fill paint is dropped and rebuilt from fillColor on every call. If fillColor is null,
     * fillPaint stays null and dispatchDraw draws no fill.
     */
    private void applyPaint(Paint paint) {

        this.fillPaint = null; // clear fill paint
        this.strokePaint = paint;

        if (fillPaint == null) {
            if (fillColor != null) {
                fillPaint = new Paint();
                fillPaint.setStrokeWidth(0);
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(fillColor);
                fillPaint.setAntiAlias(true);
            }
        }

        if (strokePaint == null) {
            if (strokeColor != null) {
                strokePaint = new Paint();
                strokePaint.setStrokeWidth(1);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(strokeColor);
                fillPaint.setAntiAlias(true);
            }
        }

        invalidate();
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Children draw first, so the path is painted over them.
        super.dispatchDraw(canvas);
        if (path == null) {
            return;
        }

        if (fillPaint != null) {
            canvas.drawPath(path, fillPaint);
        }

        if (strokePaint != null) {
            canvas.drawPath(path, strokePaint);
        }

    }

    @Override
    protected final FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // MATCH_PARENT defaults make children added without params cover this view.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * x and y are in the parent's coordinates. This view's offset in the parent comes from the
     * difference of the two screen positions. The test uses this view's rectangle, not Region, and
     * includes the edges. For example, parent at (100,200), this at (130,250), size 40 by 20: the
     * check accepts x from 30 to 70 and y from 50 to 70.
     */
    protected final boolean containsPoint(int x, int y) {
        int[] screenLocation1 = new int[2];
        ((ShapeView)getParent()).getLocationOnScreen (screenLocation1);

        int[] screenLocation2 = new int[2];
        getLocationOnScreen(screenLocation2);

        int px = screenLocation2[0] - screenLocation1[0];
        int py = screenLocation2[1] - screenLocation1[1];

        int w = this.getWidth();
        int h = this.getHeight();

        if (x >= px && x <= (px + w) && y >= py && y <= (py + h)) {
            return true;
        } else {
            return false;
        }
    }

    protected final void setFillColor(String color) {
        // The colour must be non-null. An empty string changes nothing.
        if (!color.isEmpty()) {
            // move the alpha of "#RRGGBBAA" to the front
            if (color.length() == 9) {
                String colorString = color.substring(7, 9);
                String RGBString = color.substring(1, 7);
                // "#11223380" becomes "#80112233": the alpha "80" moves ahead of the RGB "112233".
                color = "#" + colorString + RGBString;
            }

            this.fillColor = Color.parseColor(color);
            // An existing fill paint is only recoloured. Otherwise applyPaint builds one and gets
            // the current stroke paint back so the stroke is kept.
            if (this.fillPaint != null)
                this.fillPaint.setColor(this.fillColor);
            else
                applyPaint(this.strokePaint);

            invalidate();
        }
    }

    public final void removeFromParent() {
        // The parent, if any, must be a FrameLayout because of the cast. Without a parent, this
        // does nothing.
        FrameLayout root = (FrameLayout) this.getParent();
        if (root != null) {
            root.removeView(this);
        }
    }
}
