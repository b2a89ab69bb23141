package unnamed;

/**
 * Set on PanoramaView with setDelegate.
 */
public interface PanoramaViewDelegate {
    void onClose(PanoramaView panoramaView);
}
