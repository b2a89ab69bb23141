package unnamed;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INRoom;

/**
 * Room-to-room routing task: maps each room to a graph point inside it and runs the router's
 * shortest-path search, delivering the result on dispatch queue 0.
 */
public final class RoomPathBlock implements INBlock {
    final INCompletionBlock block;
    final INRoom fromRoom;
    final INRoom toRoom;
    final IndoorRouter router;
    /**
     * Create new instance of async block for compute room path mode.
     * @param router router instance.
     * @param fromRoom start room.
     * @param toRoom target room.
     * @param block callback.
     */
    public RoomPathBlock(IndoorRouter router, INRoom fromRoom, INRoom toRoom, INCompletionBlock block) {
        this.router = router;
        this.fromRoom = fromRoom;
        this.toRoom = toRoom;
        this.block = block;
    }
    @Override
    public final void run() {
        INGraphPoint start = null;
        INGraphPoint end = null;
        int roomCount = router.building.Rooms.size();
        for (int i = 0; i < roomCount; i++) {
            INRoom r = router.building.Rooms.get(i);
            // Rooms are matched by reference, so fromRoom and toRoom must be objects taken from
            // router.building.Rooms. The same room can be both start and end.
            if (fromRoom == r) {
                int pointCount = router.building.GraphPoints.size();
                for (int j = 0; j < pointCount; j++) {
                    INGraphPoint p = router.building.GraphPoints.get(j);
                    if (p.Floor == fromRoom.Floor) {
                        // A room without Bounds or Region ends the run here, and the callback is
                        // never invoked. Containment is tested against Region, with coordinates
                        // truncated to int.
                        if (r.Bounds == null) return;
                        if (r.Region == null) return;
                        if (r.Region.contains ((int)p.X, (int)p.Y)) {
                            start = p;
                            break;
                        }
                    }
                }
            }
            if (toRoom == r) {
                int pointCount = router.building.GraphPoints.size();
                for (int j = 0; j < pointCount; j++) {
                    INGraphPoint p = router.building.GraphPoints.get(j);
                    if (p.Floor == toRoom.Floor) {
                        if (r.Bounds == null) return;
                        if (r.Region == null) return;
                        if (r.Region.contains ((int)p.X, (int)p.Y)) {
                            end = p;
                            break;
                        }
                    }
                }
            }
            if (start != null && end != null) break;
        }
        // If either room has no point inside it, start or end stays null and the callback receives
        // null.
        final ArrayList<INGraphPoint> route = router.findShortestPath(start, end);
        INDispatch.getInstance().executeOn(0, new INBlock() {
            @Override
            public final void run() {
                router.busy = false;
                if (block!=null) block.onComplete(route);
            }
        });
    }
}
