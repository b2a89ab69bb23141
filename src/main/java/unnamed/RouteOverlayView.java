/*
 * An overlay for one building floor that holds optional route decorations as PathView fields:
 * start and end markers in two sizes, three pin parts and two badges. The scale methods counter a
 * zoom factor by 1/scale. Markers get this through their radius, and pins and badges through view
 * scale around fixed pivots. All three methods share one scale field. removeAllViews drops the
 * references, so later scale calls skip the removed views.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class RouteOverlayView extends FrameLayout {
    public Context context;
    public INBuilding building;
    public INFloor floor;
    /**
     * An offset added to the top pin's pivot; the other pins and the badges use fixed pivots only.
     */
    public float anchorX;
    public float anchorY;

    public INRouteInfo routeInfo;

    public PathView markerLargeA;
    public PathView markerSmallA;
    public PathView markerLargeB;
    public PathView markerSmallB;

    public PathView pinTop;
    public PathView pinMiddle;
    public PathView pinBottom;

    public PathView badgeLeft;
    public PathView badgeRight;

    public float scale;

    public RouteOverlayView(Context context, INBuilding building, INFloor floor) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;

        // Children are not clipped, so enlarged pins or badges can draw past their bounds.
        setClipChildren(false);
    }

    public final void scaleMarkers(float scale) {
        // Shared by all three scale methods, so it holds the value from whichever was called last.
        this.scale = scale;

        float scaleValue = 1 / this.scale;

        if (markerSmallA != null) {
            // The dp value goes through dpToPx and is then divided by scale: at scale 2 the small
            // radius is half of 7.5 dp in pixels.
            markerSmallA.setRadius(INUtils.dpToPx(7.5f) * scaleValue);
        }

        if (markerLargeA != null) {
            markerLargeA.setRadius(INUtils.dpToPx(9.5f) * scaleValue);
        }

        if (markerSmallB != null) {
            markerSmallB.setRadius(INUtils.dpToPx(7.5f) * scaleValue);
        }

        if (markerLargeB != null) {
            markerLargeB.setRadius(INUtils.dpToPx(9.5f) * scaleValue);
        }
    }

    public final void scaleBadges(float scale) {
        this.scale = scale;

        float scaleValue = 1 / this.scale;

        if (badgeLeft != null) {
            // Pivots are pixel values from dp constants, so each badge scales around a fixed point
            // of its own.
            badgeLeft.setPivotX(INUtils.dpToPx(17.5f));
            badgeLeft.setPivotY(INUtils.dpToPx(35.0f));
            badgeLeft.setScaleX(scaleValue);
            badgeLeft.setScaleY(scaleValue);
        }

        if (badgeRight != null) {
            badgeRight.setPivotX(INUtils.dpToPx(16.0f));
            badgeRight.setPivotY(INUtils.dpToPx(33.5f));
            badgeRight.setScaleX(scaleValue);
            badgeRight.setScaleY(scaleValue);
        }
    }

    public final void scalePins(float scale) {
        this.scale = scale;

        float scaleValue = 1 / this.scale;

        if (pinTop != null) {
            // Only the top pin adds the anchor offset to its pivot; the other two pivot on dp
            // constants alone.
            pinTop.setPivotX(anchorX + INUtils.dpToPx(15.0f));
            pinTop.setPivotY(anchorY + INUtils.dpToPx(40.0f));
            pinTop.setScaleX(scaleValue);
            pinTop.setScaleY(scaleValue);
        }

        if (pinMiddle != null) {
            pinMiddle.setPivotX(INUtils.dpToPx(5.5f));
            pinMiddle.setPivotY(INUtils.dpToPx(37.0f));
            pinMiddle.setScaleX(scaleValue);
            pinMiddle.setScaleY(scaleValue);
        }

        if (pinBottom != null) {
            pinBottom.setPivotX(INUtils.dpToPx(5.5f));
            pinBottom.setPivotY(INUtils.dpToPx(28.0f));
            pinBottom.setScaleX(scaleValue);
            pinBottom.setScaleY(scaleValue);
        }
    }

    @Override
    public final void removeAllViews() {
        // The fields are cleared after the children are removed, so a scale call right after finds
        // null and does nothing.
        super.removeAllViews();

        markerLargeA = null;
        markerSmallA = null;
        markerLargeB = null;
        markerSmallB = null;
        pinTop = null;
        pinMiddle = null;
        pinBottom = null;
        badgeLeft = null;
        badgeRight = null;
    }

}
