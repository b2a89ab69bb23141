/*
 * Changes where a RecyclerView settles after a fling or drag: findSnapView chooses the laid-out
 * child whose decorated start lies nearest the start padding edge, and
 * calculateDistanceToFinalSnap returns how far to scroll so that this start meets the edge. Both
 * measure through an OrientationHelper of the layout manager, so the same rule holds for
 * horizontal and vertical lists.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.helpers;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps the item nearest the start of the list to the start edge, instead of the centre.
 */
public class StartSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
            // Positive when the view starts after the padding edge. For example, a start of 48 px
            // and a padding of 16 px give a scroll of 32 px.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = OrientationHelper.createVerticalHelper(layoutManager);
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // A manager that scrolls both ways is measured only horizontally here.
        OrientationHelper helper = layoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(layoutManager)
                : OrientationHelper.createVerticalHelper(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // The absolute value lets a child partly scrolled past the edge compete too: an offset
            // of -10 beats one of 40.
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            // Strict less-than keeps the first child in layout order when two tie.
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        // Null when the manager has no children laid out.
        return closest;
    }
}
