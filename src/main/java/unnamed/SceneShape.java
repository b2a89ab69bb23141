package unnamed;

import android.graphics.PointF;

import org.rajawali3d.Object3D;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Line3D;

import java.util.ArrayList;
import java.util.Stack;

import pro.melvilio.indoorssdk.core.INCompletionBlock;

/**
 * A group of 3D objects in the floor's plane (map x and y, z 0). loadPaths adds one line object
 * per outline; buffers and materials are made by the renderer on its GL thread.
 */
public final class SceneShape extends Object3D {

    /**
     * Adds a closed-or-open line of the given width for each path with two or more points, then
     * calls the callback with this shape so that it can colour it.
     */
    public final void loadPaths(ArrayList<ArrayList<PointF>> paths, float width, INCompletionBlock callback) {
        if (paths != null) {
            for (ArrayList<PointF> path : paths) {
                if (path.size() < 2) {
                    continue;
                }
                Stack<Vector3> points = new Stack<>();
                for (PointF point : path) {
                    points.add(new Vector3(point.x, point.y, 0));
                }
                addChild(new Line3D(points, width, null, false));
            }
        }
        if (callback != null) {
            callback.onComplete(this);
        }
    }

    /**
     * Gives every line of this shape one colour.
     */
    public final void setShapeColor(int color) {
        for (int index = 0; index < getNumChildren(); index++) {
            getChildAt(index).setColor(color);
        }
    }

    public final void clearChildren() {
        while (getNumChildren() > 0) {
            removeChild(getChildAt(0));
        }
    }

    public final void dispose() {
        clearChildren();
        destroy();
    }
}
