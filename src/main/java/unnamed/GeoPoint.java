/*
 * Mutable latitude and longitude pair tagged with a floor id.
 */
package unnamed;

public final class GeoPoint {
    public double latitude;
    public double longitude;
    public long FloorId;
}
