// Stand-in for WebRTC's AudioTrack (not served): no audio device here.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id);
    }
}
