/*
 * Same contract as FloorPositioned: an x, y position and a floor id.
 */
package unnamed;

public interface PositionOnFloor {
    float getX();
    float getY();
    long getFloorId();
}
