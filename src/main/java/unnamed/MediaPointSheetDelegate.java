package unnamed;

/**
 * Implemented by the FrameLayout passed to MediaPointSheet.
 */
public interface MediaPointSheetDelegate {
    void onClose(MediaPointSheet sheet);
}
