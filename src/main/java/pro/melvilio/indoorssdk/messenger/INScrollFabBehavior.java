/*
 * Hides a floating action button while content scrolls one way and brings it back when it scrolls
 * the other. Each nested scroll step with positive consumed dy slides the button down out of
 * sight; negative dy slides it back to its resting place, and the animating flag stops that return
 * animation from being restarted midway.
 */
package pro.melvilio.indoorssdk.messenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

public class INScrollFabBehavior extends FloatingActionButton.Behavior {
    /**
     * True while the show animation runs. The end listener stays on the button's
     * ViewPropertyAnimator, so later hide animations clear it too.
     */
    boolean animating = false;

    /**
     * This two-argument constructor lets CoordinatorLayout create the behavior when it is named in
     * a layout.
     */
    public INScrollFabBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, final int dyUnconsumed, int type) {
        FloatingActionButton fab = (FloatingActionButton) child;
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        if (dyConsumed > 0) {
            if (fab.getTranslationY() == 0) {
                // Slide distance is the height plus the bottom margin, e.g. 56 + 16 = 72 px, so
                // the button moves fully past its margin.
                int distance = ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).bottomMargin;

                fab.animate()
                        .setDuration(170)
                        .translationY(fab.getHeight() + distance)
                        .setInterpolator(new LinearInterpolator())
                        .start();
            }
        } else if (dyConsumed < 0) {
            if (!animating && fab.getTranslationY() != 0) {
                ViewPropertyAnimator translationY = fab.animate();
                translationY.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animating = false;
                    }
                });
                translationY.setDuration(170)
                        .translationY(0)
                        .setInterpolator(new LinearInterpolator())
                        .start();
                animating = true;
            }
        }
    }
}
