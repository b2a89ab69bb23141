// Stand-in for WebRTC's CameraVideoCapturer (not served).
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
    }
}
