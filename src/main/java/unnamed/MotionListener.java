/*
 * Callbacks that receive heading, declined heading, magnetic readings and step displacement from
 * the motion tracker.
 */
package unnamed;

import android.graphics.PointF;

interface MotionListener {
    void onHeadingDeclined(double headingDeclined);

    void onHeadingChanged(float heading);

    void onMagneticField(MagneticState magneticState);

    void onPositionUpdate(PointF displacementVector);
}
