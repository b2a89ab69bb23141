package unnamed;

public interface SharedUserCallback {
    void removeSharedUSerPosition();

    void routeToSharedUser(SharedUserSheet sharedUserSheet, FloorPoint floorPoint);
}
