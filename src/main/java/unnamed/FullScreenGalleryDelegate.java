/*
 * Callbacks to the host of FullScreenGalleryView; onClose follows the cancel button.
 */
package unnamed;

public interface FullScreenGalleryDelegate {
    void onClose(FullScreenGalleryView view);
    void onFullScreen(FullScreenGalleryView view, Object image, int index);
}
