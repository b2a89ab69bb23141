package unnamed;

import pro.melvilio.indoorssdk.model.INRoom;

/**
 * Implemented by the FrameLayout passed to RouteSheet.
 */
public interface RouteSheetDelegate {
    /**
     * Both ends are chosen. A start room with a negative Id stands for the user's location.
     */
    void onStartAndFinishRoom(RouteSheet sheet, INRoom startRoom, INRoom finishRoom);

    /**
     * A room was chosen while the other end is still empty.
     */
    void onTryToStart();
}
