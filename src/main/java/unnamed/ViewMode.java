package unnamed;

/**
 * Map modes: flat or 3D drawing, and whether taps hit the shown floor only or every floor.
 */
public final class ViewMode {
    public static final int MODE_2D = 0;
    public static final int MODE_3D = 1;

    public static final int CURRENT_FLOOR = 0;
    public static final int ALL_FLOORS = 1;
}
