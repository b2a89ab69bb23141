package unnamed;

/**
 * Lets the media controller start a tour from its overview when play is pressed.
 */
public interface TourStarter {
    void startTour();
}
