/*
 * Implements WebRTC's SdpObserver for the callbacks of creating and setting session descriptions.
 */
package unnamed;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

class SdpLoggingObserver implements SdpObserver {
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        new StringBuilder("onCreateSuccess() called with: sessionDescription = [").append(sessionDescription).append("]");
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String s) {
        new StringBuilder("onCreateFailure() called with: s = [").append(s).append("]");
    }

    @Override
    public void onSetFailure(String s) {
        new StringBuilder("onSetFailure() called with: s = [").append(s).append("]");
    }
}
