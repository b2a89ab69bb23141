/*
 * Marker type for beacon radio readings; it adds nothing to RadioReading.
 */
package unnamed;

public interface BeaconReading extends RadioReading {
}
