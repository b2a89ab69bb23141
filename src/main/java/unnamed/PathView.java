/*
 * View that draws one Path with an optional fill and stroke, and keeps a Region of the path for
 * hit testing. Colours come in as strings and are turned into paints only when needed. Every
 * setter that touches a paint, the width or the corner radius goes through applyStyle, which
 * pushes the width and corner effect onto the current paints and redraws. A null paint means that
 * layer is not drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * The vector shape of the map: a path drawn with a fill and a stroke, in map coordinates. Its
 * hitRegion is the path's area, for tap tests in the same coordinates.
 */
public class PathView extends View {
    public Path path;
    public Region hitRegion = new Region();
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * Null when no colour was given, in which case setPath leaves the matching paint null.
     */
    private Integer fillColor;
    private Integer strokeColor;
    private float strokeWidth = 1;
    private float cornerRadius;

    public PathView(Context context, Path path, String fillColor, String strokeColor) {
        super(context);
        // Color.parseColor throws IllegalArgumentException for an unrecognised string.
        if (fillColor != null) {
            this.fillColor = Color.parseColor(fillColor);
        }
        if (strokeColor != null) {
            this.strokeColor = Color.parseColor(strokeColor);
        }
        setPath(path, null, null);
    }

    /**
     * Paints passed in are used as they are; a null paint is built from the stored colour.
     */
    public void setPath(Path path, Paint fill, Paint stroke) {
        this.path = path;
        hitRegion.setEmpty();
        if (path != null) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // Region.setPath needs a clip, and the bounds are rounded outward so the clip covers
            // the whole path. Example: bounds from 0.4 to 10.6 give a clip from 0 to 11.
            hitRegion.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                    (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        }
        // A given paint wins; otherwise one is built from the stored colour, and otherwise the
        // layer stays off.
        fillPaint = fill != null ? fill : fillColor == null ? null : newPaint(Paint.Style.FILL, fillColor);
        strokePaint = stroke != null ? stroke : strokeColor == null ? null : newPaint(Paint.Style.STROKE, strokeColor);
        applyStyle();
    }

    /**
     * Replaces whatever is given: the path, the stroke paint or the stroke width.
     */
    public void update(Path path, Paint stroke, Float width) {
        if (path != null) {
            // The current fill paint is kept, and the stroke is replaced only when a new one is
            // given.
            setPath(path, fillPaint, stroke != null ? stroke : strokePaint);
        } else if (stroke != null) {
            setPaint(fillPaint, stroke, strokeWidth);
        }
        if (width != null) {
            setStrokeWidth(width);
        }
    }

    public void setPaint(Paint fill, Paint stroke, float width) {
        fillPaint = fill;
        strokePaint = stroke;
        strokeWidth = width;
        applyStyle();
    }

    /**
     * Accepts "#AARRGGBB"-style colours as "#RRGGBBAA" too, as the building data writes them.
     */
    public void setFillColor(String color) {
        if (color.length() == 9) {
            // Example: "#11223344" becomes "#44112233", moving the last two digits to the front.
            // Strings of any other length pass through unchanged.
            color = "#" + color.substring(7, 9) + color.substring(1, 7);
        }
        fillColor = Color.parseColor(color);
        // Without a fill paint one is created, so a colour set later still draws.
        if (fillPaint == null) {
            fillPaint = newPaint(Paint.Style.FILL, fillColor);
        }
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setStroke(String color, float width) {
        strokeColor = Color.parseColor(color);
        if (strokePaint == null) {
            strokePaint = newPaint(Paint.Style.STROKE, strokeColor);
        }
        strokePaint.setColor(strokeColor);
        setStrokeWidth(width);
    }

    public void setStrokeColor(String color, float width) {
        setStroke(color, width);
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        applyStyle();
    }

    public void setLineWidth(float width) {
        setStrokeWidth(width);
    }

    public void setOutlineWidth(float width) {
        setStrokeWidth(width);
    }

    /**
     * The half-width of a route line: the stroke width.
     */
    public void setRadius(float radius) {
        setStrokeWidth(radius);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        applyStyle();
    }

    private Paint newPaint(Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(style);
        paint.setColor(color);
        return paint;
    }

    /**
     * The width applies only to the stroke paint. The corner effect is set on both paints, and
     * only when the radius is positive.
     */
    private void applyStyle() {
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(strokeWidth);
        }
        for (Paint paint : new Paint[]{fillPaint, strokePaint}) {
            if (paint != null && cornerRadius > 0) {
                paint.setPathEffect(new CornerPathEffect(cornerRadius));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (path == null) {
            return;
        }
        // Fill is drawn before stroke so the outline sits on top.
        if (fillPaint != null) {
            canvas.drawPath(path, fillPaint);
        }
        if (strokePaint != null) {
            canvas.drawPath(path, strokePaint);
        }
    }
}
