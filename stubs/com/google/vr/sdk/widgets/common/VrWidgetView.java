// Stand-in for Google VR's VrWidgetView: a plain view, no VR renderer; the buttons are plain settings.
package com.google.vr.sdk.widgets.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VrWidgetView extends FrameLayout {

    public static class DisplayMode {
        public static final int EMBEDDED = 1;
        public static final int FULLSCREEN_MONO = 2;
        public static final int FULLSCREEN_STEREO = 3;
    }

    public VrWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A full-screen mode shows the view (the widget's own full-screen view is not there). */
    public void setDisplayMode(int mode) {
        if (mode != DisplayMode.EMBEDDED) {
            setVisibility(VISIBLE);
        }
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void shutdown() {
    }
}
