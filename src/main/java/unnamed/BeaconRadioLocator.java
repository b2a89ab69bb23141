/*
 * Turns beacon scan samples into fingerprint inputs for the building inherited from
 * FingerprintLocator. findRadioPoints walks every floor's beacon points and matches each one
 * against the samples by unique id. It converts the matched sample's RSSI to a scaled distance and
 * returns up to four nearest matches, writing RSSI and distances back onto the building's point
 * objects. recordMeasurement stores the five strongest samples of one scan as measurements on a
 * survey cell, together with heading, angle number and the current magnetic x, y, z.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import pro.melvilio.indoorssdk.math.INConverter;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INCellBase;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INLocalBeaconMeasurement;
import pro.melvilio.indoorssdk.model.INRadioPoint;

public final class BeaconRadioLocator extends FingerprintLocator {

    /**
     * Package-private; it only hands the context to FingerprintLocator.
     */
    BeaconRadioLocator(Context context) {
        super(context);
    }

    /**
     * Returns at most four matched beacon points ordered by average distance, nearest first. The
     * list is empty when building.Floors is null or no sample matches.
     */
    @Override
    final ArrayList<INRadioPoint> findRadioPoints(List<BeaconSample> samples) {
        ArrayList<INRadioPoint> radioPoints = new ArrayList<INRadioPoint>();

        //Проверяем на наличие структуры этажей
        if (building.Floors == null) {

            return radioPoints;
        }

        // Each floor's BeaconPoints list must be non-null, because it is read without a check.
        int floorsCount = building.Floors.size();

        //Перебираем этажи и маяки
        for(int i = 0; i < floorsCount; i=i+1)
        {
            INFloor floor = building.Floors.get(i);
            int count = floor.BeaconPoints.size();
            for(int j = 0; j < count; j=j+1)
            {
                //Добавляем точки для расчета x,y,z
                INBeaconPoint beaconPoint = floor.BeaconPoints.get(j);

                if (beaconPoint.Beacon != null) {

                    //Ищем маяк в выборке, если найден, то берем из него мощность, дистанцию
                    INBeaconPoint findBeaconPoint = null;
                    // A linear search runs for each beacon point, so the cost grows with the
                    // number of beacon points times the number of samples.
                    for (int k = 0; k < samples.size(); k++){
                        BeaconSample beaconSample = samples.get(k);
                        // The sample's beaconId must equal the beacon's GetUniqueId string
                        // exactly.
                        if (beaconSample.beaconId.equals(beaconPoint.Beacon.GetUniqueId()))
                        {
                            //Найден, рассчитываем дистанцию
                            float distance = INConverter.getDistance(beaconPoint.Power,beaconSample.RSSI);
                            // A reading beyond 50 skips only this sample, and the search goes on;
                            // if no later sample matches, the point gets the minimum rating below.
                            final float SAFE_MII_DISTANCE = 50;
                            //Более 50 метров не учитываем
                            if (distance > SAFE_MII_DISTANCE) continue;

                            //Рассчитываем дистанцию в METS

                            beaconPoint.RSSI =beaconSample.RSSI;
                            // The distance is multiplied by building.Mscale and appended to the
                            // building's own point object, so the values stay on it between calls;
                            // for example, 4 with Mscale 10 adds 40.
                            beaconPoint.Distances.add(distance*building.Mscale);
                            radioPoints.add(beaconPoint);
                            findBeaconPoint = beaconPoint;
                            break;
                        }
                    }

                    // Unmatched points are given -Float.MAX_VALUE as RSSI, which the cleanup loop
                    // treats as excluded.
                    if (findBeaconPoint == null) {
                        //Ставим минимальный рейтинг
                        beaconPoint.RSSI = -Float.MAX_VALUE ;
                    }
                }
                else{
                    //У маяка нет устройства, ставим ему минимальный рейтинг
                    beaconPoint.RSSI =-Float.MAX_VALUE ;
                }
            }
        }

        //Чистим список от точек с минимальным рейтингом
        Iterator<INRadioPoint> iterator = radioPoints.iterator();
        // Removing through the iterator lets the list shrink while it is being walked.
        while (iterator.hasNext()) {
            INRadioPoint radioPoint = iterator.next();
            if (radioPoint.RSSI <= -Float.MAX_VALUE) {
                iterator.remove();
            }
        }

        //Сортируем
        if (radioPoints.size() > 0) {
            //Sort the points by distance, ascending. And take the top four.
            Collections.sort(radioPoints, new Comparator<INRadioPoint>() {
                @Override
                public int compare(INRadioPoint o1, INRadioPoint o2) {
                    // Sorts ascending by the average of each point's recorded distances, so
                    // smaller averages come first.
                    return Double.compare(o1.Distances.average(), o2.Distances.average());
                }
            });
            // subList is only a view, so it is copied into a new list; two points both stay, while
            // seven are cut to the first four.
            radioPoints = new ArrayList<INRadioPoint>(radioPoints.subList(0, Math.min(radioPoints.size(), 4)));
        }

        return radioPoints;
    }

    /**
     * Adds up to five measurements from one scan to the cell, strongest signal first, and keeps
     * the cell's existing measurements.
     */
    @Override
    final void recordMeasurement(INCellBase cell, List<BeaconSample> beacons, float heading, int angleNumber, MagneticState currentMagneticState) {
        //Строим маяки как Кандидатов
        ArrayList<INLocalBeaconMeasurement> localBeaconMeasurementsToAdd = new ArrayList<INLocalBeaconMeasurement>();

        int beaconsCount = beacons.size();
        for (int i = 0; i < beaconsCount; i++)
        {
            BeaconSample beacon = beacons.get(i);
            //Все маяки должны быть до 0 Дб
            if (beacon.RSSI >= 0)
            {
                continue;
            };

            //разбираем идентификатор
            String[] beaconIdSplit = beacon.beaconId.split(":");

            // Ids must have the form UUID:Major:Minor, so abc:12:7 gives UUID abc, Major 12 and
            // Minor 7. An id with fewer than three parts, or a non-numeric Major or Minor, throws.
            int Major = Integer.parseInt(beaconIdSplit[1]);
            int Minor = Integer.parseInt(beaconIdSplit[2]);

            //Запись измерения в базу данных
            INLocalBeaconMeasurement localBeaconMeasurement = new INLocalBeaconMeasurement();
            localBeaconMeasurement.UUID = beaconIdSplit[0];
            localBeaconMeasurement.Major = Major;
            localBeaconMeasurement.Minor = Minor;
            localBeaconMeasurement.Heading = heading;
            localBeaconMeasurement.AngleNumber = angleNumber;
            localBeaconMeasurement.RSSI = beacon.RSSI;
            localBeaconMeasurement.MX = currentMagneticState.x;        //показаня компаса
            localBeaconMeasurement.MY = currentMagneticState.y;        //показаня компаса
            localBeaconMeasurement.MZ = currentMagneticState.z;        //показаня компаса
            // Variance, both timestamps and Deleted start at 0, while the floor and application
            // ids come from the cell.
            localBeaconMeasurement.Variance = 0;
            localBeaconMeasurement.FloorId = cell.getFloorId();
            localBeaconMeasurement.CreatedAt = 0;
            localBeaconMeasurement.UpdatedAt = 0;
            localBeaconMeasurement.ApplicationId = cell.getApplicationId();
            localBeaconMeasurement.Deleted = 0;

            localBeaconMeasurementsToAdd.add(localBeaconMeasurement);

        }

        //Сортируем по убыванию рейтинга
        Collections.sort(localBeaconMeasurementsToAdd, new Comparator<INLocalBeaconMeasurement>() {
            @Override
            public int compare(INLocalBeaconMeasurement o1, INLocalBeaconMeasurement o2) {
                // Sorts by descending RSSI, so -40 comes before -70 and the strongest beacons
                // lead.
                return Double.compare(o2.RSSI, o1.RSSI);
            }
        });

        //Берем только 5 с максимальным рейтингом
        List<INLocalBeaconMeasurement> cropedLocalBeaconMeasurementsToDatabase = new ArrayList<INLocalBeaconMeasurement>();
        // Keeps the first min(5, size) entries; with three readings, all three are kept.
        for (int i =0; i < Math.min(5, localBeaconMeasurementsToAdd.size()); i = i +1)
        {
            cropedLocalBeaconMeasurementsToDatabase.add(localBeaconMeasurementsToAdd.get(i));
        }

        cell.BeaconMeasurements.addAll(cropedLocalBeaconMeasurementsToDatabase);

    }

}
