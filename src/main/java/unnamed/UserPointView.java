/*
 * Shows the user as a dot with a gradient beam and a hidden halo, all drawn around (0,0) and
 * placed by this view's translation. The first moveTo after creation or resetPosition jumps
 * straight to the point. Each later call asks the Pathfinder for a route from the previous point
 * and animates translation along it in about three seconds. currentPoint is updated at once, not
 * when the animation ends, so the next call routes from the latest target. cancelMove stops any
 * running move before a jump or a new route animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * User Point
 * */
public final class UserPointView extends FrameLayout {
    private Context context;
    INBuilding building;

    float scale;
    float heading;
    public PathView dotView;
    public PathView haloView;
    public PathView beamView;
    BoundedList history;
    int count = 0;
    private INGraphPoint currentPoint;
    private AnimatorSet runningXAnim;
    private AnimatorSet runningYAnim;

    public UserPointView(Context context, INBuilding aBuilding) {
        super(context);

        this.context = context;
        building = aBuilding;
        history = new BoundedList(15);
        heading = 0;

        // dot view
        Path dotPath = getUserPointPath();
        String dotColor = building.UserPointColor;
        dotView = new PathView(this.context, dotPath, dotColor, "#ffffff");
        dotView.setStroke("#ffffff", INUtils.dpToPx(0.75f));
        dotView.setLineWidth(INUtils.dpToPx(1.5f));

        // beam view
        Path beamPath = UserPointView.createBeamPath(10.0f);
        beamView = new PathView(this.context, beamPath, "#E30081FF", "#00FFFFFF");
        Paint gradientPaint = getGradientPaint();
        beamView.setPaint(gradientPaint, null, 0.0f);

        // halo view
        float r = INUtils.dpToPx(12);
        Path haloPath = new Path();
        // The halo shares the dot's centre at (0,0), with a 12 dp radius against the dot's 5 dp.
        haloPath.addCircle(0.0f, 0.0f, r, Path.Direction.CW);
        String haloColor = building.UserPointColor;
        haloView = new PathView(this.context, haloPath, "#0F0081FF", haloColor);
        haloView.setVisibility(View.GONE);

        // add view
        this.setClipChildren(false);
        // Later children draw on top: halo at the bottom, then beam, then dot.
        this.addView(this.haloView);
        this.addView(this.beamView);
        this.addView(this.dotView);

        // The view starts hidden with no current point, so the first moveTo jumps.
        resetPosition();
    }

    final void moveTo (INGraphPoint point, Pathfinder router) {

        // The route callback may run after currentPoint has been replaced below. onPathReady uses
        // only the list it receives.
        if (currentPoint != null) {
            UserPointView wSelf = this;
            router.findPath(currentPoint, point, (o) -> {
                wSelf.onPathReady(o);
            });
        } else {
            // With no previous point, there is nothing to route from. Any running move is stopped
            // and the view jumps to the point.
            cancelMove();
            this.setLayoutAnimation(null);
            this.setTranslationX(point.X);
            this.setTranslationY(point.Y);
        }

        // This is set before the route returns, so rapid calls each route from the last requested
        // target.
        currentPoint = point;
        this.setVisibility(View.VISIBLE);
    }

    private void onPathReady(Object o) {
        ArrayList<INGraphPoint> list = ( ArrayList<INGraphPoint>) o;
        setTranslateAnimation(list);
    }

    /** Stops the move still animating, so a new one does not run against it. */
    private void cancelMove() {
        if (runningXAnim != null) {
            runningXAnim.cancel();
            runningYAnim.cancel();
        }
    }

    private void setTranslateAnimation(ArrayList<INGraphPoint> list)
    {
        // A route with fewer than two points has no segment. The view stays where it is, and any
        // running move continues.
        if (list == null || list.size() < 2) {
            return;
        }
        // Cancelling leaves translation where the old animation stopped. The first segment below
        // starts from that position.
        cancelMove();

        // initialize
        AnimatorSet xAnim = new AnimatorSet();
        AnimatorSet yAnim = new AnimatorSet();
        float px; // starting point x
        float py; // starting point y
        float nx; // next point x
        float ny; // next point y

        ArrayList<Animator> xAnimationList = new ArrayList<Animator>();
        ArrayList<Animator> yAnimationList = new ArrayList<Animator>();

        // build
        for (int i = 0; i < list.size() - 1; i++) {
            INGraphPoint p = list.get(i);
            INGraphPoint np = list.get(i + 1);

            // The first segment starts from the current translation, not from list[0]. A move that
            // interrupts another therefore continues from where the view is, without a jump.
            if (i == 0) {
                px = this.getTranslationX();
                nx = np.X;
                py = this.getTranslationY();
                ny = np.Y;
            } else {
                px = p.X;
                nx = np.X;
                py = p.Y;
                ny = np.Y;
            }

            // xAnim
            ObjectAnimator animX =  ObjectAnimator.ofFloat(this, "translationX", px, nx);
            animX.setRepeatCount(0);
            xAnimationList.add(animX);

            // yAnim
            ObjectAnimator animY =  ObjectAnimator.ofFloat(this, "translationY", py, ny);
            animY.setRepeatCount(0);
            yAnimationList.add(animY);
        }

        // Each segment gets 3000 / n ms in integer division, whatever its length. With 4 segments
        // each takes 750 ms. With 7 each takes 428 ms, for 2996 ms in total.
        xAnim.setDuration(3000 / xAnimationList.size());
        xAnim.playSequentially(xAnimationList);

        yAnim.setDuration(3000 / yAnimationList.size());
        yAnim.playSequentially(yAnimationList);

        runningXAnim = xAnim;
        runningYAnim = yAnim;
        xAnim.start();
        yAnim.start();
    }

    private Path getUserPointPath() {
        Path path = new Path();
        path.addCircle( 0.0f,  0.0f, INUtils.dpToPx(5), Path.Direction.CW);
        return path;
    }

    /**
     * The offset is 4 dp by default, 0 for heading 30 to 60, -4 dp above 60 up to 90, and -8 dp
     * above 90 and below 360. Headings under 30 or at 360 and above keep 4 dp. The other
     * coordinates are plain pixels.
     */
    static Path createBeamPath(float heading) {

        float offset = INUtils.dpToPx(4);

        if (heading >= 30 && heading <= 60) {
            offset = 0;
        } else if (heading > 60 && heading <= 90) {
            offset = INUtils.dpToPx(-4);
        } else if (heading > 90 && heading < 360) {
            offset = INUtils.dpToPx(-8);
        }

        Path beamPath = new Path();
        beamPath.moveTo(-10.0f, -10.0f);
        beamPath.lineTo(60.0f, offset);
        beamPath.moveTo(-10.0f, -10.0f);
        beamPath.lineTo(offset, 60.0f);
        beamPath.quadTo(60.0f, 60.0f, 60.0f, offset);

        return beamPath;
    }

    /**
     * Fill Gradient
     * */
    final Paint getGradientPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Both colours share the RGB 0081FF and differ only in alpha. MIRROR repeats the ramp back
        // and forth beyond the 12 dp diagonal.
        paint.setShader(new LinearGradient(0f, 0f, INUtils.dpToPx(12), INUtils.dpToPx(12),
                Color.parseColor("#CF0081FF"), Color.parseColor("#140081FF"), Shader.TileMode.MIRROR));

        return paint;
    }

    /**
     * Hides the point and forgets its current position
     * */
    public final void resetPosition(){
        // With currentPoint cleared, the next moveTo jumps instead of routing.
        this.setVisibility(View.GONE);
        currentPoint = null;
    }
}
