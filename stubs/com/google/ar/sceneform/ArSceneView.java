// Stand-in for Sceneform's ArSceneView: a plain view that holds the scene; nothing is rendered.
package com.google.ar.sceneform;

import android.content.Context;
import android.widget.FrameLayout;

public class ArSceneView extends FrameLayout {
    private final Scene scene = new Scene();

    public ArSceneView(Context context) {
        super(context);
    }

    public Scene getScene() {
        return scene;
    }
}
