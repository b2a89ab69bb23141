// Stand-in for WebRTC's PeerConnection (not served). No media and no network: it writes a minimal SDP for an offer
// or answer, reports one host ICE candidate on loopback once the local description is set, and reports the remote
// stream once the remote description is set, so that the app's own signalling (offer, answer, ICE) runs.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public static class IceServer {
        public final String uri;

        IceServer(String uri) {
            this.uri = uri;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;

            Builder(String uri) {
                this.uri = uri;
            }

            public IceServer createIceServer() {
                return new IceServer(uri);
            }
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription remoteDescription;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    /**
     * The constraints are ignored and the observer is called at once on the caller's thread,
     * unlike WebRTC, which reads them and answers later on its own signalling thread.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (closed) {
            sdpObserver.onSetFailure("closed");
            return;
        }
        // Success and then the single candidate are both delivered before this call returns,
        // whereas WebRTC reports success and gathers candidates asynchronously.
        sdpObserver.onSetSuccess();
        observer.onIceCandidate(new IceCandidate("0", 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + (9000 + hashCode() % 1000) + " typ host"));
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        if (closed) {
            sdpObserver.onSetFailure("closed");
            return;
        }
        remoteDescription = description;
        sdpObserver.onSetSuccess();
        // Whatever the description holds, the same video-only stream with track id "remote" is
        // reported on every call, unlike WebRTC, which builds remote streams from the SDP's media
        // sections.
        MediaStream remote = new MediaStream();
        remote.addTrack(new VideoTrack("remote"));
        observer.onAddStream(remote);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return !closed && remoteCandidates.add(candidate);
    }

    public void close() {
        closed = true;
    }

    private String sdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.nanoTime())
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=msid:- ").append(track.id()).append("\r\n");
            }
            for (VideoTrack track : stream.videoTracks) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=msid:- ").append(track.id()).append("\r\n");
            }
        }
        return sdp.toString();
    }
}
