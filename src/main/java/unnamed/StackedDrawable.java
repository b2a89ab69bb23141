/*
 * Draws up to four child drawables tiled over its own bounds. The child count picks the grid: one
 * gives a single cell, two give two columns in one row, and three or four give two by two. Alpha
 * and color filter go to every child in the list, including any past the fourth.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Up to four images of a marker cluster in one: the bounds are split into a grid of one, two or
 * four cells, one image each.
 */
public class StackedDrawable extends Drawable {
    private final List<Drawable> drawables;

    public StackedDrawable(List<Drawable> drawables) {
        this.drawables = drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        // For example, bounds of 100 by 80 with three children give cells of 50 by 40, and child 2
        // lands at column 0, row 1, at offset (0, 40).
        int count = Math.min(drawables.size(), 4);
        int columns = count > 1 ? 2 : 1;
        int rows = count > 2 ? 2 : 1;
        int width = getBounds().width() / columns;
        int height = getBounds().height() / rows;
        for (int i = 0; i < count; i++) {
            int left = getBounds().left + (i % columns) * width;
            int top = getBounds().top + (i / columns) * height;
            Drawable drawable = drawables.get(i);
            // Child bounds are overwritten on every draw to fit their cell.
            drawable.setBounds(left, top, left + width, top + height);
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable drawable : drawables) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : drawables) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the children are.
        return PixelFormat.TRANSLUCENT;
    }
}
