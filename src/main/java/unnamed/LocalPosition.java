/*
 * Floor-local x, y and floor index, all -1 until they are set.
 */
package unnamed;

public final class LocalPosition {
    public float X;
    public float Y;
    public int FloorIndex;

    public LocalPosition(){
        X = -1;
        Y = -1;
        FloorIndex = -1;

    }

}
