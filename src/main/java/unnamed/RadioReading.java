/*
 * Common contract for radio readings: signal strength, variance and a unique key.
 */
package unnamed;

public interface RadioReading {
    float getRSSI();

    float getVariance();

    String GetUniqueKey();
}
