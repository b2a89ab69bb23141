package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.detail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of zoomable pages: a pinch on a PhotoView can hand the pager pointer indexes that it
 * no longer tracks, and the IllegalArgumentException that follows is dropped here.
 */
public class ViewPagerWithoutException extends ViewPager {

    public ViewPagerWithoutException(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
