package unnamed;

import pro.melvilio.indoorssdk.model.INRouteInfo;

/**
 * Implemented by the FrameLayout passed to RouteInfoList.
 */
public interface RouteInfoListDelegate {
    void onClose(RouteInfoList list);

    void onRemoveInfoPath(RouteInfoList list, int pointNumber);

    /**
     * A step was tapped.
     */
    void onDrawInfoPath(RouteInfoList list, INRouteInfo info);
}
