/*
 * Callbacks from SharedUserView; its parent view must implement them.
 */
package unnamed;

public interface SharedUserDelegate {
    void removeSharedUSerPosition();

    /**
     * Called from the route button with the position given at construction.
     */
    void routeToSharedUser(SharedUserView sharedUserSheet, SharedUserPosition floorPoint);
}
