/*
 * Receives the list position of the floor row tapped in FloorSelector.
 */
package unnamed;

public interface FloorSelectorDelegate {
    void onFloorPicked(int index);
}
