/*
 * Marker type for Wi-Fi radio readings; it adds nothing to RadioReading.
 */
package unnamed;

public interface WifiReading extends RadioReading {
}
