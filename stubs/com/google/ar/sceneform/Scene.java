// Stand-in for Sceneform's Scene: the root of the nodes.
package com.google.ar.sceneform;

public class Scene extends NodeParent {
}
