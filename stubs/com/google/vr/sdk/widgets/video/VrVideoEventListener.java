// Stand-in for Google VR's VrVideoEventListener: the callbacks VrVideoView sends, all empty here.
package com.google.vr.sdk.widgets.video;

public class VrVideoEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }
}
