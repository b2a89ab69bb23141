/*
 * Rotates four sector TextViews one step around the four positions they occupy. Each view glides
 * to where another one stood, while the view that leads grows and the one it replaces shrinks back
 * to normal size. setAnimationRight moves every view along left, center, right, bottom and back to
 * left, and setAnimationLeft moves them in the opposite direction. In both, one view fades out on
 * its way and another fades in on its way. The sector letter only chooses which of the four views
 * plays each role. All moves share one duration, so they run and finish together.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.map.animation;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.widget.TextView;

public class SectorAnimation {

    /**
     * Milliseconds for every move, scale and fade, so all four views arrive at the same moment.
     */
    private static final long DURATION = 200;
    /**
     * The leading view grows to 125 percent of its size; SCALE_DOWN of 1.0 returns the view it
     * displaces to normal size.
     */
    private static final float SCALE_UP = 1.25f;
    private static final float SCALE_DOWN = 1.0f;

    /**
     * Moves each view one step along left, center, right, bottom and back to left. The letter
     * picks the view that leads: A the left one, B center, C right, D bottom. The lead grows, the
     * next view in the cycle shrinks, the one after fades out and the last fades in. A letter
     * other than A to D changes nothing, and a null one makes the string switch throw.
     */
    public static void setAnimationRight(String sector, TextView leftSector, TextView centerSector, TextView rightSector, TextView bottomSector) {
        // Every target getX and getY is read now, while the animations only start on a later
        // frame, so each view heads for where another one stood before any of them moved.
        switch (sector) {
            // Left grows into center's place, center shrinks into right's, right fades out toward
            // bottom and bottom fades in toward left.
            case "A":
                ViewCompat.animate(leftSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_UP)
                        .scaleY(SCALE_UP)
                        .x(centerSector.getX())
                        .y(centerSector.getY());
                ViewCompat.animate(centerSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_DOWN)
                        .scaleY(SCALE_DOWN)
                        .x(rightSector.getX())
                        .y(rightSector.getY());
                ViewCompat.animate(rightSector)
                        .setDuration(DURATION)
                        .x(bottomSector.getX())
                        .y(bottomSector.getY())
                        .alpha(0)
                        .setListener(new ViewPropertyAnimatorListener(){

                            @Override
                            public void onAnimationStart(View view) {

                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Runs when the fade-out of the right view finishes and sets the
                                // incoming bottom view visible.
                                bottomSector.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {

                            }
                        });
                // Reset to 0 so that alphaBy(1) below rises from 0 to exactly 1; the view is made
                // visible first so the fade can be seen.
                bottomSector.setAlpha(0);
                bottomSector.setVisibility(View.VISIBLE);
                ViewCompat.animate(bottomSector)
                        .setDuration(DURATION)
                        .x(leftSector.getX())
                        .y(leftSector.getY())
                        .alphaBy(1);
                break;
            // Center grows into right's place, right shrinks into bottom's, bottom fades out
            // toward left and left fades in toward center.
            case "B":
                ViewCompat.animate(centerSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_UP)
                        .scaleY(SCALE_UP)
                        .x(rightSector.getX())
                        .y(rightSector.getY());
                ViewCompat.animate(rightSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_DOWN)
                        .scaleY(SCALE_DOWN)
                        .x(bottomSector.getX())
                        .y(bottomSector.getY());
                ViewCompat.animate(bottomSector)
                        .setDuration(DURATION)
                        .x(leftSector.getX())
                        .y(leftSector.getY())
                        .alpha(0)
                        .setListener(new ViewPropertyAnimatorListener(){

                            @Override
                            public void onAnimationStart(View view) {

                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Sets the view that fades in during this case visible when the
                                // fade-out ends.
                                leftSector.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {

                            }
                        });
                // Starting at 0, the fade-in below ends at full opacity, 0 plus 1.
                leftSector.setAlpha(0);
                leftSector.setVisibility(View.VISIBLE);
                ViewCompat.animate(leftSector)
                        .setDuration(DURATION)
                        .x(centerSector.getX())
                        .y(centerSector.getY())
                        .alphaBy(1);
                break;
            // Right grows into bottom's place, bottom shrinks into left's, left fades out toward
            // center and center fades in toward right.
            case "C":
                ViewCompat.animate(rightSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_UP)
                        .scaleY(SCALE_UP)
                        .x(bottomSector.getX())
                        .y(bottomSector.getY());
                ViewCompat.animate(bottomSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_DOWN)
                        .scaleY(SCALE_DOWN)
                        .x(leftSector.getX())
                        .y(leftSector.getY());
                ViewCompat.animate(leftSector)
                        .setDuration(DURATION)
                        .x(centerSector.getX())
                        .y(centerSector.getY())
                        .alpha(0)
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {

                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Sets the view that fades in during this case visible when the
                                // fade-out ends.
                                centerSector.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {

                            }
                        });
                // Reset to 0 so the fade-in below goes from transparent to opaque.
                centerSector.setAlpha(0);
                centerSector.setVisibility(View.VISIBLE);
                ViewCompat.animate(centerSector)
                        .setDuration(DURATION)
                        .x(rightSector.getX())
                        .y(rightSector.getY())
                        .alphaBy(1);
                break;
            // Bottom grows into left's place, left shrinks into center's, center fades out toward
            // right and right fades in toward bottom.
            case "D":
                ViewCompat.animate(bottomSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_UP)
                        .scaleY(SCALE_UP)
                        .x(leftSector.getX())
                        .y(leftSector.getY());
                ViewCompat.animate(leftSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_DOWN)
                        .scaleY(SCALE_DOWN)
                        .x(centerSector.getX())
                        .y(centerSector.getY());
                ViewCompat.animate(centerSector)
                        .setDuration(DURATION)
                        .x(rightSector.getX())
                        .y(rightSector.getY())
                        .alpha(0)
                        .setListener( new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {

                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Sets the view that fades in during this case visible when the
                                // fade-out ends.
                                rightSector.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {

                            }
                        });
                // Reset to 0 so the fade-in below goes from transparent to opaque.
                rightSector.setAlpha(0);
                rightSector.setVisibility(View.VISIBLE);
                ViewCompat.animate(rightSector)
                        .setDuration(DURATION)
                        .x(bottomSector.getX())
                        .y(bottomSector.getY())
                        .alphaBy(1);
                break;
        }
    }

    /**
     * Mirrors setAnimationRight in the other direction: each view moves one step along right,
     * center, left, bottom and back to right. The leading view is right for A, bottom for B, left
     * for C and center for D. Again the lead grows, the next view shrinks, the one after fades out
     * and the last fades in. Unknown letters change nothing, and a null one throws.
     */
    public static void setAnimationLeft(String sector, TextView leftSector, TextView centerSector, TextView rightSector, TextView bottomSector) {
        // As in setAnimationRight, all targets are read before any view has moved.
        switch (sector) {
            // Right grows into center's place, center shrinks into left's, left fades out toward
            // bottom and bottom fades in toward right.
            case "A":
                ViewCompat.animate(rightSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_UP)
                        .scaleY(SCALE_UP)
                        .x(centerSector.getX())
                        .y(centerSector.getY());
                ViewCompat.animate(centerSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_DOWN)
                        .scaleY(SCALE_DOWN)
                        .x(leftSector.getX())
                        .y(leftSector.getY());
                ViewCompat.animate(leftSector)
                        .setDuration(DURATION)
                        .x(bottomSector.getX())
                        .y(bottomSector.getY())
                        .alpha(0)
                        .setListener(new ViewPropertyAnimatorListener(){

                            @Override
                            public void onAnimationStart(View view) {

                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Sets the view that fades in during this case visible when the
                                // fade-out ends.
                                bottomSector.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {

                            }
                        });
                // Reset to 0 so alphaBy(1) below ends at full opacity.
                bottomSector.setAlpha(0);
                bottomSector.setVisibility(View.VISIBLE);
                ViewCompat.animate(bottomSector)
                        .setDuration(DURATION)
                        .x(rightSector.getX())
                        .y(rightSector.getY())
                        .alphaBy(1);
                break;
            // Bottom grows into right's place, right shrinks into center's, center fades out
            // toward left and left fades in toward bottom.
            case "B":
                ViewCompat.animate(bottomSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_UP)
                        .scaleY(SCALE_UP)
                        .x(rightSector.getX())
                        .y(rightSector.getY());
                ViewCompat.animate(rightSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_DOWN)
                        .scaleY(SCALE_DOWN)
                        .x(centerSector.getX())
                        .y(centerSector.getY());
                ViewCompat.animate(centerSector)
                        .setDuration(DURATION)
                        .x(leftSector.getX())
                        .y(leftSector.getY())
                        .alpha(0)
                        .setListener(new ViewPropertyAnimatorListener(){

                            @Override
                            public void onAnimationStart(View view) {

                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Sets the view that fades in during this case visible when the
                                // fade-out ends.
                                leftSector.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {

                            }
                        });
                // Reset to 0 so the fade-in below goes from transparent to opaque.
                leftSector.setAlpha(0);
                leftSector.setVisibility(View.VISIBLE);
                ViewCompat.animate(leftSector)
                        .setDuration(DURATION)
                        .x(bottomSector.getX())
                        .y(bottomSector.getY())
                        .alphaBy(1);
                break;
            // Left grows into bottom's place, bottom shrinks into right's, right fades out toward
            // center and center fades in toward left.
            case "C":
                ViewCompat.animate(leftSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_UP)
                        .scaleY(SCALE_UP)
                        .x(bottomSector.getX())
                        .y(bottomSector.getY());
                ViewCompat.animate(bottomSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_DOWN)
                        .scaleY(SCALE_DOWN)
                        .x(rightSector.getX())
                        .y(rightSector.getY());
                ViewCompat.animate(rightSector)
                        .setDuration(DURATION)
                        .x(centerSector.getX())
                        .y(centerSector.getY())
                        .alpha(0)
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {

                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Sets the view that fades in during this case visible when the
                                // fade-out ends.
                                centerSector.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {

                            }
                        });
                // Reset to 0 so the fade-in below goes from transparent to opaque.
                centerSector.setAlpha(0);
                centerSector.setVisibility(View.VISIBLE);
                ViewCompat.animate(centerSector)
                        .setDuration(DURATION)
                        .x(leftSector.getX())
                        .y(leftSector.getY())
                        .alphaBy(1);
                break;
            // Center grows into left's place, left shrinks into bottom's, bottom fades out toward
            // right and right fades in toward center.
            case "D":
                ViewCompat.animate(centerSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_UP)
                        .scaleY(SCALE_UP)
                        .x(leftSector.getX())
                        .y(leftSector.getY());
                ViewCompat.animate(leftSector)
                        .setDuration(DURATION)
                        .scaleX(SCALE_DOWN)
                        .scaleY(SCALE_DOWN)
                        .x(bottomSector.getX())
                        .y(bottomSector.getY());
                ViewCompat.animate(bottomSector)
                        .setDuration(DURATION)
                        .x(rightSector.getX())
                        .y(rightSector.getY())
                        .alpha(0)
                        .setListener( new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {

                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Sets the view that fades in during this case visible when the
                                // fade-out ends.
                                rightSector.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(View view) {

                            }
                        });
                // Reset to 0 so the fade-in below goes from transparent to opaque.
                rightSector.setAlpha(0);
                rightSector.setVisibility(View.VISIBLE);
                // Right ends at center's old spot at full opacity, which closes the cycle for case
                // D.
                ViewCompat.animate(rightSector)
                        .setDuration(DURATION)
                        .x(centerSector.getX())
                        .y(centerSector.getY())
                        .alphaBy(1);
                break;
        }
    }
}
