// Stand-in for WebRTC's VideoSink (not served): where a track's frames go.
package org.webrtc;

public interface VideoSink {
}
