package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.utils.INParser;

/**
 * IconView displays a two-layered icon. It creates two PathViews (background and foreground)
 * from SVG strings defined in an INIcon object and scales them by the icon's scale.
 */
public final class IconView extends FrameLayout {

    private Context context;
    private INIcon icon;

    // The background shape of the icon, creating a base layer
    public PathView backgroundShape;

    // The foreground shape of the icon, placed above the background
    public PathView foregroundShape;

    public IconView(Context context, INIcon icon) {
        super(context);
        this.context = context;
        this.icon = icon;

        // Allow child views to render outside the bounds of this view
        this.setClipChildren(false);

        // Use a matrix to scale the icon paths according to the icon scale defined in INIcon
        Matrix m = new Matrix();
        // Scales about the origin, so every SVG coordinate is multiplied. At Scale 2, (3,4)
        // becomes (6,8).
        m.setScale(this.icon.Scale, this.icon.Scale, 0f, 0f);

        // Retrieve the background SVG path from the icon's IconType and apply the scale transform
        Path p = new Path(INParser.bezierPathWithSVGString(this.icon.IconDescription.IconType.SvgBackground));
        // The scale is applied to the path itself, so the PathView draws at the scaled size.
        p.transform(m);

        // Create the PathView for the background shape with specified color
        this.backgroundShape = new PathView(this.context, p, this.icon.IconDescription.IconType.SvgBackgroundColor, null);

        // Stroke width proportional to the icon scale
        this.backgroundShape.setStrokeWidth((float) (this.icon.Scale * 0.1));

        // Size both layers by the scaled background path's bounds
        RectF bounds = new RectF();
        p.computeBounds(bounds, true);
        float w = bounds.right;
        float h = bounds.bottom;
        LayoutParams params = new LayoutParams((int) w, (int) h);

        // Both layers share the same params. The foreground is added second, so it draws over the
        // background.
        this.addView(this.backgroundShape, params);

        // Repeat for the foreground shape
        p = new Path(INParser.bezierPathWithSVGString(this.icon.IconDescription.IconType.SvgForeground));
        p.transform(m);

        // The foreground gets its fill colour only, with no stroke width set.
        this.foregroundShape = new PathView(this.context, p, this.icon.IconDescription.IconType.SvgForegroundColor, null);

        // Add the foreground shape over the background, using the same layout parameters
        this.addView(this.foregroundShape, params);
    }
}
