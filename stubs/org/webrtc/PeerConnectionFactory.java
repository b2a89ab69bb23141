// Stand-in for WebRTC's PeerConnectionFactory (not served): makes the stand-in sources, tracks, streams and
// peer connections; there is no media engine.
package org.webrtc;

public class PeerConnectionFactory {
    public static class InitializationOptions {
        public static Builder builder(android.content.Context context) {
            return new Builder();
        }

        public static class Builder {
            public Builder setEnableVideoHwAcceleration(boolean enable) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    public static class Options {
    }

    /**
     * Does nothing here, unlike WebRTC, which loads and sets up its native library here before any
     * factory may be built.
     */
    public static void initialize(InitializationOptions options) {
    }

    public PeerConnectionFactory(Options options, DefaultVideoEncoderFactory encoderFactory,
                                 DefaultVideoDecoderFactory decoderFactory) {
    }

    public VideoSource createVideoSource(VideoCapturer capturer) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    /**
     * The label is dropped, unlike WebRTC, where the stream keeps it as its id.
     */
    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public void dispose() {
    }
}
