package unnamed;

/**
 * The floor is given by index here, unlike FloorPositioned, which uses a floor id.
 */
public final class FloorPoint {
    public int floorIndex;
    public float x;
    public float y;

    public FloorPoint(int floorIndex, float x, float y) {
        this.floorIndex = floorIndex;
        this.x = x;
        this.y = y;
    }
}
