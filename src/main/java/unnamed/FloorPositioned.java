/*
 * Contract for anything with an x, y position on an identified floor.
 */
package unnamed;

public interface FloorPositioned {
    float getX();
    float getY();
    long getFloorId();
}
