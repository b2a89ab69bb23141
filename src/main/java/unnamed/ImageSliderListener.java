package unnamed;

/**
 * Host callbacks for closing the slider and for opening an image full screen at an index.
 */
public interface ImageSliderListener {
    void onClose(ImageSliderView view);
    void onFullScreen(ImageSliderView view, Object image, int index);
}
