/*
 * Replaces the pager's height with that of its tallest attached child: onMeasure measures each
 * child at the pager's width with no height limit, takes the largest result, and hands the parent
 * measure an exact height of that size.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.additional_layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height wraps the tallest of its pages, so it can sit inside a scrolling parent.
 */
public class ViewPagerWithHeightWrapping extends ViewPager {

    public ViewPagerWithHeightWrapping(Context context) {
        super(context);
    }

    public ViewPagerWithHeightWrapping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height instead of being squeezed to
            // the pager's own.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or all of height 0, the incoming spec is kept. For example, pages of
        // 120 and 300 px give an exact 300.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
