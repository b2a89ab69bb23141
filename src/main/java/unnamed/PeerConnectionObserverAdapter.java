package unnamed;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * A PeerConnection.Observer whose callbacks do nothing, so that a call screen overrides only those
 * it needs.
 */
public class PeerConnectionObserverAdapter implements PeerConnection.Observer {
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        // Do nothing.
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        // Do nothing.
    }
}
