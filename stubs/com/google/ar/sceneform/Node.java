// Stand-in for Sceneform's Node: parent, renderable and local position only.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    private NodeParent parent;
    private Renderable renderable;
    private Vector3 localPosition = new Vector3(0, 0, 0);

    /**
     * Only moves the node between child lists; no world transform is recomputed as in Sceneform.
     */
    public void setParent(NodeParent newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = position;
    }
}
