/*
 * Holds a shared user's floor index and map coordinates, passed on for routing.
 */
package unnamed;

public final class SharedUserPosition {
    public int floorIndex;
    public float x;
    public float y;

    public SharedUserPosition(int floorIndex, float x, float y) {
        this.floorIndex = floorIndex;
        this.x = x;
        this.y = y;
    }
}
