/*
 * Sets the selector's current floor, then refreshes its adapter if one exists, so the floor list
 * redraws.
 */
package unnamed;

import pro.melvilio.indoorssdk.dispatch.INBlock;

final public class SetCurrentFloorBlock implements INBlock {

    final FloorSelector picker;
    final int floor;

    public SetCurrentFloorBlock(FloorSelector picker, int floor) {
        this.picker = picker;
        this.floor = floor;
    }

    @Override
    public void run() {
        picker.currentFloor = floor;
        if (picker.adapter != null) {
            picker.adapter.notifyDataSetChanged();
        }
    }
}
