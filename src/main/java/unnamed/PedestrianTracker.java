/*
 * Turns phone sensor readings into step-by-step dead reckoning within one building. Accelerometer
 * and magnetometer events only refresh cached vectors, while linear-acceleration events drive a
 * five-phase step detector. After an event of any type, the cached vectors give a compass heading
 * that is reported raw, reported with magnetic declination added, and reported alongside the
 * latest magnetic field. Each detected step moves a displacement along the heading computed at the
 * end of the previous event. Nothing is processed until setBuilding supplies a building, which
 * also resets the step count and the displacement.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.support.annotation.NonNull;

import pro.melvilio.indoorssdk.model.INBuilding;

final class PedestrianTracker implements SensorEventListener {
    /**
     * Integer phase codes for the step detector; getStates returns a copy so callers cannot alter
     * the shared array.
     */
    public static final class Phase {
        public static final int STATE_IDLE = 1, STATE_RISING = 2, STATE_PEAK = 3, STATE_FALLING = 4, STATE_TROUGH = 5;
        private static final int[] ALL_STATES = new int[] {STATE_IDLE, STATE_RISING, STATE_PEAK, STATE_FALLING, STATE_TROUGH};

        public static int[] getStates() {
            return ALL_STATES.clone();
        }

        protected Phase() {}
    }

    private MotionListener listener;
    private INBuilding building;

    private Context context;
    private float[] accelerometerValues, magneticValues;
    private float[] rotationMatrix, orientationAngles;

    private double declinedHeading;

    int phase;
    private int stepCount;
    /**
     * These are static, so every tracker instance shares one displacement, and a reset on any
     * instance clears it.
     */
    private static float southDisplacement, eastDisplacement;
    /**
     * Fixed length added to the displacement for each detected step.
     */
    private final float stepLength = 0.6F;

    /**
     * Difference between the newest z-axis linear acceleration and yawFilter.
     */
    private float yawRate;
    /**
     * Running low-pass of that reading: each event moves it one sixteenth of the way toward the
     * new value, so from 0 a reading of 1.6 gives a difference of 1.6 and a filter of 0.1.
     */
    private float yawFilter;

    private float lastHeading;
    private float initialHeading = 0;
    private boolean firstSample = true;
    private float headingDriftSum = 0;
    private int sampleCount = 0;

    /**
     * Thresholds for the filtered signal: rising past 0.75 starts a step and rising past 2.2 marks
     * its peak.
     */
    private final float lowThreshold = 0.75F;
    private final float highThreshold = 2.2F;

    private Location buildingLocation;
    /**
     * Linear acceleration is registered at the fastest rate because it feeds step detection, while
     * the accelerometer and magnetometer use the normal rate for heading; events that arrive
     * before a building is set are ignored.
     */
    PedestrianTracker(Context context, @NonNull MotionListener listener) {
        this.phase = Phase.STATE_IDLE;
        this.context = context;
        this.listener = listener;
        SensorManager sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION), SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
        accelerometerValues = new float[3];
        magneticValues = new float[3];
        rotationMatrix = new float[9];
        orientationAngles = new float[3];
        lastHeading = 0;
    }

    /**
     * The building must be non-null because its location is read at once; that location later
     * feeds the declination lookup.
     */
    final void setBuilding(INBuilding building) {
        this.building = building;
        this.buildingLocation = this.building.getLocation();
        reset();
    }

    /**
     * Restarts counting from the origin; the heading baseline is captured again on the next event.
     */
    private void reset() {
        stepCount = 0;
        southDisplacement = 0f;
        eastDisplacement = 0f;
        firstSample = true;
        initialHeading = 0;
        headingDriftSum = 0;
        sampleCount = 0;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Without a building no state changes at all, so the step machine and the heading stay
        // frozen.
        if (building == null) return;

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues[0] = event.values[0];
            accelerometerValues[1] = event.values[1];
            accelerometerValues[2] = event.values[2];
        }
        else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticValues[0] = event.values[0];
            magneticValues[1] = event.values[1];
            magneticValues[2] = event.values[2];
        }
        else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            // Peak & Trough detection
            yawRate = event.values[2] - yawFilter;
            // Updated before the switch so every transition compares the fresh difference and
            // filter.
            yawFilter += yawRate / 16.0F;

            int nextPhase;
            // A step is a full cycle: IDLE to RISING above 0.75, to PEAK above 2.2, to FALLING
            // back below 2.2, to TROUGH below 0, and it is counted when the filter turns positive
            // again; falling back early from RISING or rising early from FALLING returns to IDLE
            // without a count.
            switch (phase) {
                // Any unknown phase value is handled as idle.
                default:
                case Phase.STATE_IDLE:
                    nextPhase = (yawRate > 0f && yawFilter > lowThreshold)
                                ? Phase.STATE_RISING : Phase.STATE_IDLE;
                    break;
                case Phase.STATE_RISING:
                    if (yawRate > 0f && yawFilter > highThreshold)
                        nextPhase = Phase.STATE_PEAK;
                    else if (yawRate < 0f && yawFilter < lowThreshold)
                        nextPhase = Phase.STATE_IDLE;
                    else
                        nextPhase = Phase.STATE_RISING;
                    break;
                case Phase.STATE_PEAK:
                    nextPhase = (yawRate < 0f && yawFilter < highThreshold)
                                ? Phase.STATE_FALLING : Phase.STATE_PEAK;
                    break;
                case Phase.STATE_FALLING:
                    if (yawRate < 0f && yawFilter < 0f)
                        nextPhase = Phase.STATE_TROUGH;
                    else if (yawRate > 0f && yawFilter > 0f )
                        nextPhase = Phase.STATE_IDLE;
                    else
                        nextPhase = Phase.STATE_FALLING;
                    break;
                case Phase.STATE_TROUGH:
                    if (yawFilter > 0f) {
                        {
                            stepCount += 1;
                            PointF oldDisplacementVector = new PointF(eastDisplacement, southDisplacement);
                            // Uses the heading left by the previous event's orientation update, in
                            // degrees from 0 to 360, shifted by 19.
                            float heading = orientationAngles[0] + 19;

                            // Despite its name, this holds radians, as Math.sin and Math.cos
                            // require.
                            double headingDeg = heading / 180.0 * Math.PI;

                            // With a heading of 71 the shifted angle is 90 degrees, so east grows
                            // by 0.6 and south barely changes; at a shifted 0 degrees, south
                            // decreases by 0.6.
                            eastDisplacement += stepLength * (float)Math.sin(headingDeg);
                            southDisplacement -= stepLength * (float)Math.cos(headingDeg);

                            PointF displacement = new PointF(eastDisplacement, southDisplacement);

                            // Reports the running total, not the single step, multiplied by the
                            // building's Mscale.
                            listener.onPositionUpdate(new PointF(eastDisplacement * building.Mscale, southDisplacement * building.Mscale));

                            StringBuilder sb = new StringBuilder();
                            sb.append("Displacement updated: ").append(stepCount).append("\n").append("east = ").append(eastDisplacement).append("\n").append("south = ").append(southDisplacement);
                        }
                        nextPhase = Phase.STATE_IDLE;
                    }
                    else
                        nextPhase = Phase.STATE_TROUGH;
                    break;
            }
            // The phase advances at most one state per linear-acceleration event.
            phase = nextPhase;

        }


        // Runs for every event type, using the most recent cached accelerometer and magnetic
        // vectors.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues);
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        // Radians to Degrees
        orientationAngles[0] = (float) (orientationAngles[0] * 180.0f / Math.PI);
        // Wraps the azimuth into 0 to 360, so -90 becomes 270.
        if (orientationAngles[0] < 0f) orientationAngles[0] = orientationAngles[0] + 360f;

        // A NaN azimuth skips the declination report but still flows into the checks below.
        if (!Double.isNaN(orientationAngles[0])) {
            if (buildingLocation != null) {
                Location location = buildingLocation;

                // Rebuilt on every event from the building's stored position and the current
                // clock.
                GeomagneticField mGeomagneticField = new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis());

                declinedHeading = orientationAngles[0] + mGeomagneticField.getDeclination();

                listener.onHeadingDeclined(declinedHeading);
            }
        }

        // Reported only when the heading moves more than one degree from the last reported value;
        // because lastHeading follows reports, 10.0 then 10.6 stays silent and 11.2 is reported.
        if (Math.abs(orientationAngles[0] - lastHeading) > 1) {
            listener.onHeadingChanged(orientationAngles[0]);
            lastHeading = orientationAngles[0];
        }

        // Sent on every event, even when only acceleration changed.
        MagneticState magneticState = new MagneticState(magneticValues[0], magneticValues[1], magneticValues[2]);
        listener.onMagneticField(magneticState);

        // The first heading after a reset becomes the baseline; headingDriftSum then adds each
        // sample's offset from it, and sampleCount counts the samples.
        if (firstSample) {
            initialHeading = orientationAngles[0];
            firstSample = false;
        }
        headingDriftSum += orientationAngles[0] - initialHeading;
        sampleCount++;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
