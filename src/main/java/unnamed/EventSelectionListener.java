package unnamed;

import pro.melvilio.indoorssdk.model.INObject;

/**
 * Receives the building, owner or room event tapped in EventsListView.
 */
public interface EventSelectionListener {
    void onEventSelected(INObject object);
}
