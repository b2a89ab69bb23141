// Stand-in for Sceneform's Renderable.
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
}
