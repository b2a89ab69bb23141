/*
 * Full-screen overlay for voice search. It adds itself to the given parent hidden, then draws a
 * circle that grows with the voice amplitude, a fixed smaller circle, and a microphone icon, all
 * centred. The caller feeds levels through setAmplitude, which smooths them and redraws. The
 * caller calls cleanup once the overlay will no longer be drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * This class specifies voice search view
 */
public final class AmplitudeView extends FrameLayout {

    private final Paint circlePaint;
    private final Paint amplitudePaint;
    private final Paint iconPaint;

    private int tintColor;

    /**
     * Smoothed size in pixels. onDraw uses it as the radius of the outer circle. It starts at 0.
     */
    private float amplitude;

    private Bitmap microphoneBitmap;

    private Context context;

    public AmplitudeView(Context context, FrameLayout superView) {
        super(context);

        setElevation(INUtils.dpToPx(7));

        this.context = context;

        inflate(this.context, R.layout.view_voice_search, this);

        // The icon is decoded once and scaled to 40dp square, so onDraw only has to centre it by
        // half its width and height.
        microphoneBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_microphone_on);
        microphoneBitmap = Bitmap.createScaledBitmap(microphoneBitmap, INUtils.dpToPx(40), INUtils.dpToPx(40), false);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ContextCompat.getColor(this.context, R.color.voice_circle));
        circlePaint.setStyle(Paint.Style.FILL);

        amplitudePaint = new Paint();
        amplitudePaint.setColor(ContextCompat.getColor(this.context, R.color.voice_amplitude));
        amplitudePaint.setStyle(Paint.Style.FILL);

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(ContextCompat.getColor(this.context, R.color.black));
        iconPaint.setStyle(Paint.Style.FILL);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        setBackgroundColor(ContextCompat.getColor(this.context, R.color.whiteTransparent));
        superView.addView(this, params);
        // The overlay starts hidden even though it already fills the parent; the caller makes it
        // visible.
        setVisibility(View.GONE);
    }

    /**
     * Set voice search view tint color
     * @param tintColor color value
     */
    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Set voice amplitude size
     * @param amplitude amplitude size
     */
    public final void setAmplitude(float amplitude) {
        // Maps the absolute level onto 70 to 670 pixels. For example, 0 gives 70, 0.5 gives 370,
        // and -1 gives 670.
        float minDiameter = 70; // in pixels
        float maxDiameter = 600; // in pixels

        // get amplitude in pixels value
        float diameter = minDiameter + (maxDiameter / 1) * Math.abs(amplitude);

        // Each call moves the stored size halfway toward the new target. From 0 with a level of
        // 0.5 (target 370) it becomes 185, then 277.5 on a second equal call.
        final double SMOOTH_FACTOR = 0.5;

        // add smoothing
        this.amplitude = this.amplitude + (diameter - this.amplitude) * (float)SMOOTH_FACTOR;
        // Schedules onDraw so the outer circle follows the new smoothed size.
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw amplitude circle
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, amplitude, amplitudePaint);

        // draw small circle
        final int SMALL_CIRCLE_RADIUS = 65;
        // Drawn after the amplitude circle so it covers the centre, with the microphone on top of
        // it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, SMALL_CIRCLE_RADIUS, circlePaint);

        // draw microphone
        canvas.drawBitmap(microphoneBitmap, getWidth() / 2 - microphoneBitmap.getWidth() / 2, getHeight() / 2 - microphoneBitmap.getHeight() / 2, iconPaint);
    }

    /**
     * Cleanup method for all voice search view resources
     */
    public final void cleanup() {
        removeAllViews();

        context = null;
        // Once recycled, the bitmap must not be drawn again, so the view should already be off
        // screen.
        if (microphoneBitmap != null) {
            microphoneBitmap.recycle();
            microphoneBitmap = null;
        }
    }
}
