package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Flat layer of markers over the 3D view, for points that are drawn as views rather than as 3D
 * objects. A marker sits at its map position times the layer's scale.
 */
public final class SceneOverlayLayout extends FrameLayout {

    private float scale = 1.0F;

    public SceneOverlayLayout(Context context) {
        super(context);
    }

    /**
     * Map units to pixels, set by the scene from the view width and the building width.
     */
    public final void setScale(float scale) {
        this.scale = scale;
        for (int index = 0; index < getChildCount(); index++) {
            place(getChildAt(index));
        }
    }

    public final View addMarker(float x, float y, int color) {
        View marker = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setStroke(INUtils.dpToPx(1), Color.WHITE);
        marker.setBackground(dot);
        marker.setTag(new float[]{x, y});
        int size = INUtils.dpToPx(12);
        addView(marker, new LayoutParams(size, size));
        place(marker);
        return marker;
    }

    private void place(View marker) {
        float[] point = (float[]) marker.getTag();
        if (point != null) {
            marker.setX(point[0] * scale - INUtils.dpToPx(6));
            marker.setY(point[1] * scale - INUtils.dpToPx(6));
        }
    }

    public final void destroy() {
        removeAllViews();
    }
}
