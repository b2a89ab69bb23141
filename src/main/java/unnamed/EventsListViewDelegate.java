/*
 * Callback interface that hands the host the INObject chosen from an events list.
 */
package unnamed;

import pro.melvilio.indoorssdk.model.INObject;

public interface EventsListViewDelegate {
    void onEventSelected(INObject object);
}
