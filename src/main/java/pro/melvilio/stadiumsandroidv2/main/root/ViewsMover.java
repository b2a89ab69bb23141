package pro.melvilio.stadiumsandroidv2.main.root;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;

/**
 * Slides the content aside to show the side menu beneath it: views holds the content first, then
 * the menu. ANIMATE_LEFT shows a menu at the left edge (the content moves right by the menu's
 * width); any other direction shows one at the right edge.
 */
public class ViewsMover {
    public static final String ANIMATE_LEFT = "ANIMATE_LEFT";

    private static ViewsMover instance;
    private ObjectAnimator running;
    private View moved;

    public static ViewsMover getInstance() {
        if (instance == null) {
            instance = new ViewsMover();
        }
        return instance;
    }

    /**
     * aBack false moves the content aside, true moves it back to its place.
     */
    public void move(ArrayList<View> aViews, String aDirection, boolean aBack) {
        cancelRunning();
        moved = aViews.get(0);
        int width = aViews.get(1).getWidth();
        float shift = aBack ? 0 : ANIMATE_LEFT.equals(aDirection) ? width : -width;
        running = ObjectAnimator.ofFloat(moved, View.TRANSLATION_X, shift).setDuration(300);
        running.start();
    }

    /**
     * Stops a running move and puts the content back at once.
     */
    public void cancel() {
        cancelRunning();
        if (moved != null) {
            moved.setTranslationX(0);
            moved = null;
        }
    }

    private void cancelRunning() {
        if (running != null) {
            running.cancel();
            running = null;
        }
    }
}
