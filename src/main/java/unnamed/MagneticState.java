package unnamed;

/**
 * One magnetometer reading (x, y, z in microtesla).
 */
public class MagneticState {
    public static final MagneticState DEFAULT = new MagneticState(0.0F, 0.0F, 0.0F);

    public final float x;
    public final float y;
    public final float z;

    public MagneticState(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
