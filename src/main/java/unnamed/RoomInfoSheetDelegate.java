package unnamed;

import pro.melvilio.indoorssdk.model.INRoom;

public interface RoomInfoSheetDelegate {
    /**
     * The route action of the sheet: a route to this room.
     */
    void onRoom(RoomInfoSheet sheet, INRoom room);

    void onClose(RoomInfoSheet sheet);
}
