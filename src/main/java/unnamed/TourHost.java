package unnamed;

import pro.melvilio.indoorssdk.model.INTour;

/**
 * Implemented by the FrameLayout passed to TourSheet; told when the sheet focuses a whole tour.
 */
public interface TourHost {
    void onFocusOnTour(TourSheet tourSheet, INTour tour);
}
