package unnamed;

import pro.melvilio.indoorssdk.model.INMediaPoint;

/**
 * Implemented by the FrameLayout passed to TourSheet.
 */
public interface TourSheetDelegate extends TourHost {
    void onClose(TourSheet tourSheetView);

    /**
     * A null mediaPoint means the overview is shown.
     */
    void onFocusOnMediaPoint(TourSheet tourSheetView, INMediaPoint mediaPoint);

}
