/*
 * Converts between signal and map measurements: getDistance turns a received signal strength into
 * a distance estimate, and the two convert methods map building-map coordinates to latitude and
 * longitude. Both convert methods rotate points by the building's MapNorth plus 90 degrees about
 * the map centre, turn the offset from that centre into distances by dividing by Mscale, and add
 * those distances to the building's Lat and Lon using a flat-earth approximation. The point
 * objects passed in are overwritten with the result and handed back.
 */
package pro.melvilio.indoorssdk.math;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;

public class INConverter {
    /**
     * Radius used to turn offsets into angles: an offset of 6378 gives 6378 / 6378000 = 0.001 rad,
     * about 0.0573 degrees.
     */
    private static final float earthRadius = 6378000f;
    private static final double degreesPerRadian = 180.0 / Math.PI;

    /**
     * A non-negative rssi gives Float.MAX_VALUE. For rssi -79 the exponent is (-59 + 79) / 20 = 1,
     * giving 10; each further 20 lower multiplies the result by ten, and rssi -59 gives 1.
     */
    public static float getDistance(float frequency, float rssi) {
        if (rssi >= 0) {
            return Float.MAX_VALUE;
        }

        // Path-loss estimate with a reference signal strength of -59
        double exp = (-59f - rssi) / 20.0;
        float distance = (float) Math.pow(10.0, exp);

        return distance;
    }

    public static ArrayList<ArrayList<PointF>> convertLocalPointsToGlobalPoints(INBuilding building, ArrayList<ArrayList<PointF>> points) {
        LatLng location = new LatLng(building.Lat, building.Lon);
        Matrix matrix = new Matrix();
        matrix.setRotate(building.MapNorth + 90, building.Mwidth / 2.0f, building.Mheight / 2.0f);

        int partsCount = points.size();

        for (int i = 0; i < partsCount; i++) {
            ArrayList<PointF> current = points.get(i);
            float[] point = new float[current.size() * 2];
            float distanceX;
            float distanceY;

            for (int j = 0; j < current.size(); j++) {
                point[j * 2] = current.get(j).x;
                point[j * 2 + 1] = current.get(j).y;
            }

            matrix.mapPoints(point);
            for (int k = 0; k < current.size(); k++) {
                current.get(k).x = point[k * 2];
                current.get(k).y = point[k * 2 + 1];

                distanceX = (current.get(k).x - (building.Mwidth / 2.0f)) / building.Mscale;
                distanceY = (current.get(k).y - (building.Mheight / 2.0f)) / building.Mscale;

                // Latitude must be written first, because the longitude line reads it back from x
                // to divide by cos(latitude), which widens east-west offsets away from the
                // equator.
                current.get(k).x = (float) (location.latitude + (distanceX / earthRadius) * degreesPerRadian);
                current.get(k).y = (float) (location.longitude + (distanceY / earthRadius) * degreesPerRadian / Math.cos(current.get(k).x * Math.PI / 180.0));
            }
        }

        return points;
    }


    public PointF convertLocalPointToGlobalPoint(INBuilding building, PointF point) {

        LatLng location = new LatLng(building.Lat, building.Lon);
        Matrix matrix = new Matrix();
        matrix.setRotate(building.MapNorth + 90, building.Mwidth / 2.0f, building.Mheight / 2.0f);

        float[] buffer = new float[2];
        buffer[0] = point.x;
        buffer[1] = point.y;

        matrix.mapPoints(buffer);
        point.x = buffer[0];
        point.y = buffer[1];

        float distanceX = (point.x - (building.Mwidth / 2.0f)) / building.Mscale;
        float distanceY = (point.y - (building.Mheight / 2.0f)) / building.Mscale;

        point.x = (float) (location.latitude + (distanceX / earthRadius) * degreesPerRadian);
        point.y = (float) (location.longitude + (distanceY / earthRadius) * degreesPerRadian / Math.cos(point.x * Math.PI / 180.0));

        return point;
    }

}
