// Stand-in for WebRTC's VideoSource (not served): no camera here.
package org.webrtc;

public class VideoSource {
}
