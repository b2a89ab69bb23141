package unnamed;

/**
 * This interface declares methods that notifies something about changes in map view.
 */
interface MapStateListener {

    /**
     * Notificate if map scale has changed
     *
     * @param scale Map scale
     */
    void onScaleChanged(float scale);

    /**
     * Notificate if map rotation has changed
     *
     * @param rotation Rotation angle
     */
    void onRotationChanged(float rotation);
}
