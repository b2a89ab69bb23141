// Stand-in for WebRTC's MediaStreamTrack (not served): a named track.
package org.webrtc;

public class MediaStreamTrack {
    private final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
