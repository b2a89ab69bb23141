// Stand-in for ScrollingPagerIndicator: a row of dots, one per page of the attached ViewPager or
// item of the attached RecyclerView, the current one larger.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML attributes are not read and the colour is always gray, unlike the library, which
        // styles its dots from them.
        paint.setColor(Color.GRAY);
    }

    public void attachToPager(ViewPager pager) {
        // The count is taken once here and not refreshed when the adapter's data changes, unlike
        // the library, which follows such changes.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (view.getLayoutManager() instanceof LinearLayoutManager) {
                    current = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                    invalidate();
                }
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight();
        float start = (getWidth() - step * count) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, getHeight() / 2f, step / (i == current ? 3f : 5f), paint);
        }
    }
}
