package unnamed;

import android.graphics.Color;

import org.rajawali3d.Object3D;
import org.rajawali3d.primitives.Sphere;

import pro.melvilio.indoorssdk.model.INBuilding;

/**
 * The user's position in the 3D scene: a sphere half a metre wide, hidden until the first fix.
 * bearing is the last map bearing applied to it.
 */
public final class UserMarker {
    public Object3D markerObject;
    public float bearing;

    public UserMarker(INBuilding building) {
        markerObject = new Sphere(building.Mscale * 0.25f, 16, 16);
        // The renderer gives it a material on its GL thread; Material needs the GL context.
        markerObject.setColor(Color.BLUE);
        markerObject.setVisible(false);
    }
}
