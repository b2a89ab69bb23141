// Stand-in for WebRTC's VideoCapturer (not served): a camera capturer; the host has no camera.
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
