/*
 * Receives a TourPickerView's tour choice and its close event.
 */
package unnamed;

import pro.melvilio.indoorssdk.model.INTour;

public interface TourPickerDelegate {
     void onTourSelected(TourPickerView tourPickerView, INTour tour);

     void onClose(TourPickerView tourPickerView);

}
