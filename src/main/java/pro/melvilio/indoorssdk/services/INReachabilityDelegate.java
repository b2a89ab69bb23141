/*
 * Callback for reachability changes reported by an INReachability.
 */
package pro.melvilio.indoorssdk.services;

public interface INReachabilityDelegate {
    void onReachabilityUpdated(INReachability reachability, boolean isReachable);
}
