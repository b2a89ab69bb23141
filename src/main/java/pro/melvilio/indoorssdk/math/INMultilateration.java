/*
 * Estimates a position from located signal sources with a native solver. Each locate method groups
 * its inputs by floor id, keeps only the floor with the most entries, copies their x, y and
 * distance into parallel arrays and passes them to getPositionFromRadioPoints. A two-element
 * result becomes latitude and longitude on that floor; an empty input or any other result length
 * yields -1 for latitude, longitude and FloorId. The native library is loaded when the class is
 * first initialised, before any solver call.
 */
package pro.melvilio.indoorssdk.math;

import android.util.LongSparseArray;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INRadioPoint;

import unnamed.GeoPoint;

public class INMultilateration {

    public INMultilateration() {

    }

    /**
     * Distances come from each point's Distances.getDistance(); the other steps match
     * locateFromCells.
     */
    public final GeoPoint locateFromRadioPoints(ArrayList<INRadioPoint> value) {
        GeoPoint res = new GeoPoint();
        if (value.size() == 0) {
            res.latitude = -1;
            res.longitude = -1;
            res.FloorId = -1;
            return res;
        }

        // Keys are floor ids; each list holds that floor's points in input order.
        LongSparseArray<ArrayList<INRadioPoint>> map = new LongSparseArray<>();

        for (int i = 0; i < value.size(); i++) {
            INRadioPoint point = value.get(i);
            if (map.get(point.getFloorId()) == null) {
                map.put(point.getFloorId(), new ArrayList<>());
            }

            ArrayList<INRadioPoint> buff = map.get(point.getFloorId());
            buff.add(point);
        }

        // Use the floor with the most points
        ArrayList<INRadioPoint> currentList = null;
        int counter = 0;
        // LongSparseArray iterates keys in ascending order and the comparison is strict, so on a
        // tie the lower floor id wins: floors 3 and 5 with two points each pick 3, while 3 with
        // two and 5 with three pick 5.
        for (int i = 0; i < map.size(); i++) {
            long key = map.keyAt(i);
            ArrayList<INRadioPoint> buff = map.get(key);
            if (buff.size() > counter) {
                currentList = buff;
                counter = buff.size();
            }
        }

        if (currentList != null) {
            double[] x = new double[currentList.size()];
            double[] y = new double[currentList.size()];
            double[] distances = new double[currentList.size()];

            for (int i = 0; i < currentList.size(); i++) {
                INRadioPoint buffer = currentList.get(i);
                x[i] = buffer.getX();
                y[i] = buffer.getY();
                distances[i] = buffer.Distances.getDistance();
            }

            double[] res2 = getPositionFromRadioPoints(x, y, distances);
            if (res2.length == 2) {
                // All entries of currentList share one floor id, so the first one supplies it.
                INRadioPoint mean = currentList.get(0);

                res.latitude = res2[0];
                res.longitude = res2[1];
                res.FloorId = mean.getFloorId();
            } else {
                res.latitude = -1;
                res.longitude = -1;
                res.FloorId = -1;
                return res;
            }
        } else {
            res.latitude = -1;
            res.longitude = -1;
            res.FloorId = -1;
            return res;
        }

        return res;
    }

    /**
     * Same flow as locateFromRadioPoints, but the distance is read from each cell's Distance
     * field.
     */
    public final GeoPoint locateFromCells(ArrayList<INCellBase> value) {
        GeoPoint res = new GeoPoint();
        if (value.size() == 0) {
            res.latitude = -1;
            res.longitude = -1;
            res.FloorId = -1;
            return res;
        }

        LongSparseArray<ArrayList<INCellBase>> map = new LongSparseArray<>();

        for (int i = 0; i < value.size(); i++) {
            INCellBase point = value.get(i);
            if (map.get(point.getFloorId()) == null) {
                map.put(point.getFloorId(), new ArrayList<>());
            }

            ArrayList<INCellBase> buff = map.get(point.getFloorId());
            buff.add(point);
        }

        // Use the floor with the most cells
        ArrayList<INCellBase> currentList = null;
        int counter = 0;
        for (int i = 0; i < map.size(); i++) {
            long key = map.keyAt(i);
            ArrayList<INCellBase> buff = map.get(key);
            if (buff.size() > counter) {
                currentList = buff;
                counter = buff.size();
            }
        }

        if (currentList != null) {
            double[] x = new double[currentList.size()];
            double[] y = new double[currentList.size()];
            double[] distances = new double[currentList.size()];

            for (int i = 0; i < currentList.size(); i++) {
                INCellBase buffer = currentList.get(i);
                x[i] = buffer.getX();
                y[i] = buffer.getY();
                distances[i] = buffer.Distance;
            }

            double[] res2 = getPositionFromRadioPoints(x, y, distances);
            if (res2.length == 2) {
                INCellBase mean = currentList.get(0);

                res.latitude = res2[0];
                res.longitude = res2[1];
                res.FloorId = mean.getFloorId();
            } else {
                res.latitude = -1;
                res.longitude = -1;
                res.FloorId = -1;
                return res;
            }
        } else {
            res.latitude = -1;
            res.longitude = -1;
            res.FloorId = -1;
            return res;
        }

        return res;
    }

    static {
        // Runs once at class initialisation; if the library cannot be found, System.loadLibrary
        // throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("indoorssdk");
    }

    /**
     * Takes three arrays of equal length, one entry per source; callers treat only a two-element
     * result as a position.
     */
    private native double[] getPositionFromRadioPoints(double[] x, double[] y, double[] distances);
}
