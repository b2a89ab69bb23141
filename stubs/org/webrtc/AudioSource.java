// Stand-in for WebRTC's AudioSource (not served): no microphone here.
package org.webrtc;

public class AudioSource {
}
