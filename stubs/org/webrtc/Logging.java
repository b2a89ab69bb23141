// Stand-in for WebRTC's Logging (not served): debug lines go to the Android log.
package org.webrtc;

public class Logging {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
