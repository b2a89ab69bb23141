package unnamed;

import pro.melvilio.indoorssdk.model.INMediaPoint;

/**
 * Implemented by the FrameLayout passed to TourSheetView.
 */
public interface TourSheetCallback {
    void onClose(TourSheetView tourSheetView);

    /**
     * A null mediaPoint means the overview is shown.
     */
    void onFocusOnMediaPoint(TourSheetView tourSheetView, INMediaPoint mediaPoint);

}
