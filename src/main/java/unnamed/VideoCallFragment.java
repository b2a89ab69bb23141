/*
 * Runs a one-to-one WebRTC video call with a contact inside a fragment, using the SDK service to
 * carry signalling. If the arguments hold a session description, the fragment answers it;
 * otherwise it sends its own offer once the microphone permission callback runs. Answers and
 * remote ICE candidates arrive through the CallFragment callbacks. One EGL context and one
 * PeerConnectionFactory, created in onCreateView and initLocalMedia, supply the local tracks and
 * every peer connection. While connected, the local preview shrinks to a small square, and ending
 * the call restores it to full size.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.vr.cardboard.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INContact;
import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INSessionDescription;

public class VideoCallFragment extends CallFragment {
    /**
     * This is the sole ICE server placed in every connection that createPeerConnection builds.
     */
    String stunServerUrl = "stun:stun.l.google.com:19302";

    /**
     * The local preview and remote video renderers share eglBase's context, which is set in
     * onCreateView.
     */
    SurfaceViewRenderer localView;
    SurfaceViewRenderer remoteView;

    /**
     * Created once per view in initLocalMedia and reused by every createPeerConnection call; it
     * stays null until the permission callback runs.
     */
    PeerConnectionFactory peerConnectionFactory;
    MediaConstraints audioConstraints;
    MediaConstraints offerConstraints;
    MediaConstraints localConstraints;
    VideoSource videoSource;
    VideoTrack localVideoTrack;
    AudioSource audioSource;
    AudioTrack localAudioTrack;
    EglBase eglBase;

    /**
     * Null when no camera capturer could be created, in which case only audio is sent.
     */
    VideoCapturer videoCapturer;

    Button startCallButton;
    Button endCallButton;

    PeerConnection peerConnection;

    List<PeerConnection.IceServer> iceServers;

    /**
     * Non-null only when the fragment was opened with an incoming offer to answer.
     */
    INSessionDescription sessionDescription;
    /**
     * The peer that every offer, answer and local ICE candidate is sent to.
     */
    INContact contact;

    @Override
    public void onUpdateMessages() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getActivity().setTitle(R.string.videocall);

        View rootView = inflater.inflate(R.layout.fragment_videocall, container, false);

        // These arguments decide the role: a session description means answer it, and none means
        // place the call.
        this.contact = getArguments().getParcelable("contact");
        this.sessionDescription = getArguments().getParcelable("sessionDescription");

        this.startCallButton = rootView.findViewById(R.id.start_call);
        this.startCallButton.setOnClickListener(this::onStartCallClick);

        this.endCallButton = rootView.findViewById(R.id.end_call);
        this.endCallButton.setOnClickListener(this::onEndCallClick);

        this.localView = rootView.findViewById(R.id.local_gl_surface_view);
        this.remoteView = rootView.findViewById(R.id.remote_gl_surface_view);

        // Must exist before initLocalMedia runs, because its codec factories and both renderers
        // share this context.
        this.eglBase = EglBase.create();

        this.localView.init(this.eglBase.getEglBaseContext(), null);
        this.remoteView.init(this.eglBase.getEglBaseContext(), null);

        this.localView.setZOrderMediaOverlay(true);
        this.remoteView.setZOrderMediaOverlay(true);

        // initLocalMedia runs as the permissions callback, and the call setup below runs right after
        // it there, since createPeerConnection reads the factory and local tracks that it sets.
        INCore.getInstance().getPermissionsManager(this).requestMicrophonePermission((res) -> {
        // Builds the factory, capturer and local tracks before either branch needs them.
        this.initLocalMedia(res);

        if (this.sessionDescription != null) {
            // Answering side: the remote offer must be set before createAnswer, which builds the
            // answer from it.
            this.createPeerConnection();

            try {
                // fromCanonicalForm throws on an unknown type string, and the catch below only
                // logs that.
                this.peerConnection.setRemoteDescription(new SdpLoggingObserver(), new SessionDescription(SessionDescription.Type.fromCanonicalForm(this.sessionDescription.Type), this.sessionDescription.Description));
                this.peerConnection.createAnswer(new SdpLoggingObserver() {
                    @Override
                    public void onCreateSuccess(SessionDescription localSdp) {
                        super.onCreateSuccess(localSdp);

                        // Sets the answer locally and sends it to the contact; the result passed
                        // to the send callback is ignored.
                        VideoCallFragment.this.peerConnection.setLocalDescription(new SdpLoggingObserver(), localSdp);

                        INCore.getInstance().getService().sendSessionDescription(contact, localSdp, (result) -> {
                        });
                    }
                }, new MediaConstraints());

                // Shrinks the preview right away, without waiting for ICE to connect.
                this.runOnUiThreadSetConnected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Calling side: the call starts as soon as local media is ready. The start button runs
            // the same path.
            this.startCall();
        }
        });

        return rootView;
    }

    private void onStartCallClick(View view) {
        // The end button stopped the camera, so a new call starts it again.
        if (this.peerConnection == null && this.videoCapturer != null)
            this.videoCapturer.startCapture(1024, 720, 30);
        // Restarts capture with the same 1024x720 at 30 fps that initLocalMedia uses.
        this.startCall();
    }

    /**
     * Forwards permission results to the SDK's permissions manager, which runs the call setup.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        INCore.getInstance().getPermissionsManager(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Order matters here: the static initialize call comes before the factory, the factory before
     * the sources and tracks, and capture starts only after its source exists. This runs once per
     * view.
     */
    private void initLocalMedia(Object res) {
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(INCore.getInstance().getConfiguration().getApplicationContext()).setEnableVideoHwAcceleration(true).createInitializationOptions());

        PeerConnectionFactory.Options peerConnectionFactoryOptions = new PeerConnectionFactory.Options();

        // The encoder and decoder factories share the EGL context with the renderers so that
        // hardware codecs can work with it.
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(this.eglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(this.eglBase.getEglBaseContext());

        this.peerConnectionFactory = new PeerConnectionFactory(peerConnectionFactoryOptions, defaultVideoEncoderFactory, defaultVideoDecoderFactory);

        int cameraWidth = 1024;
        int cameraHeight = 720;
        int fps = 30;

        // Uses the Camera1 API, with false turning off texture capture; a front camera is
        // preferred, as createCameraCapturer shows.
        this.videoCapturer = createCameraCapturer(new Camera1Enumerator(false));

        this.audioConstraints = new MediaConstraints();
        this.localConstraints = new MediaConstraints();

        if (videoCapturer != null) {
            this.videoSource = peerConnectionFactory.createVideoSource(videoCapturer);
            this.localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
        }

        // Audio does not depend on a camera, so it is created whether or not a capturer was found.
        this.audioSource = this.peerConnectionFactory.createAudioSource(this.audioConstraints);

        this.localAudioTrack = this.peerConnectionFactory.createAudioTrack("101", audioSource);

        if (videoCapturer != null)
            videoCapturer.startCapture(cameraWidth, cameraHeight, fps);

        this.localView.setVisibility(View.VISIBLE);
        if (this.localVideoTrack != null)
            this.localVideoTrack.addSink(this.localView);

        // Both renderers mirror horizontally, the remote one included.
        this.localView.setMirror(true);
        this.remoteView.setMirror(true);
    }

    /**
     * Builds a fresh connection on each call, reusing the factory and local tracks from
     * initLocalMedia. Calling it before initLocalMedia fails on the null factory.
     */
    private void createPeerConnection() {
        this.iceServers = new ArrayList();

        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(this.stunServerUrl).createIceServer();

        this.iceServers.add(iceServer);

        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(this.iceServers);
        // These settings give no TCP candidates, one bundled transport with RTCP multiplexed, and
        // gathering that keeps running. Because gathering continues, onIceCandidate can fire again
        // later in the call.
        rtcConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfiguration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfiguration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfiguration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfiguration.keyType = PeerConnection.KeyType.ECDSA;

        this.peerConnection = this.peerConnectionFactory.createPeerConnection(rtcConfiguration, new PeerConnectionObserverAdapter() {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);

                // Each locally gathered candidate is sent to the contact as soon as it appears.
                INCore.getInstance().getService().sendIceCandidate(contact, iceCandidate, (result) -> {
                });
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                super.onAddStream(mediaStream);

                // Only the first remote video track is shown. A stream with no video track shows
                // nothing.
                if (mediaStream.videoTracks.isEmpty())
                    return;
                final VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);

                // WebRTC observer callbacks arrive off the main thread, and views may only be
                // changed on it.
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        VideoCallFragment.this.remoteView.setVisibility(View.VISIBLE);

                        remoteVideoTrack.addSink(VideoCallFragment.this.remoteView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });

        // Audio is always added, and video only when a camera was found, so the remote side may
        // get audio only.
        MediaStream localStream = this.peerConnectionFactory.createLocalMediaStream("102");

        localStream.addTrack(this.localAudioTrack);
        if (this.localVideoTrack != null)
            localStream.addTrack(this.localVideoTrack);

        this.peerConnection.addStream(localStream);
    }

    private void startCall() {
        // Closes any previous connection first, so a restarted call does not leave two connections
        // open.
        if (this.peerConnection != null)
            this.peerConnection.close();

        this.createPeerConnection();

        this.sendOffer();
    }

    private void sendOffer() {
        this.offerConstraints = new MediaConstraints();
        // Asks to receive remote audio and video even when this device has no camera.
        this.offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveAudio", "true"));
        this.offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveVideo", "true"));

        this.peerConnection.createOffer(new SdpLoggingObserver() {
            @Override
            public void onCreateSuccess(SessionDescription localSdp) {
                super.onCreateSuccess(localSdp);

                // Same step as the answering path: the offer is set locally and then sent to the
                // contact.
                peerConnection.setLocalDescription(new SdpLoggingObserver(), localSdp);

                INCore.getInstance().getService().sendSessionDescription(contact, localSdp, (result) -> {
                });
            }
        }, offerConstraints);
    }

    @Override
    public void onAnswerReceived(INSessionDescription sessionDescription) {
        try {
            this.peerConnection.setRemoteDescription(new SdpLoggingObserver(), new SessionDescription(SessionDescription.Type.fromCanonicalForm(sessionDescription.Type), sessionDescription.Description));

            this.runOnUiThreadSetConnected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceCandidateReceived(INIceCandidate iceCandidate) {
        try {
            IceCandidate incomingCandidate = new IceCandidate(iceCandidate.SDPMID, iceCandidate.SDPMLineIndex, iceCandidate.SDP);

            // A candidate arriving after the end button has set peerConnection to null throws
            // inside the try and is only logged.
            this.peerConnection.addIceCandidate(incomingCandidate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runOnUiThreadSetConnected(boolean connected) {
        // Layout changes must run on the UI thread, and callers such as onAnswerReceived may run
        // on other threads.
        ThreadUtils.runOnUiThread(() -> {
            VideoCallFragment.this.updateLocalViewLayout(connected);
        });
    }

    /**
     * When connected, the existing params become a computeViewSize square; when disconnected, new
     * FrameLayout params fill the parent.
     */
    private void updateLocalViewLayout(boolean connected) {
        ViewGroup.LayoutParams layoutParams = this.localView.getLayoutParams();

        if (connected) {
            layoutParams.height = this.computeViewSize();
            layoutParams.width = this.computeViewSize();
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        this.localView.setLayoutParams(layoutParams);
    }

    private int computeViewSize() {
        float mDisplayDensity = this.getResources().getDisplayMetrics().xdpi;
        int mDefaultDensity = 160;
        float mDefaultSize = 100;

        // Scales a 100-unit size by xdpi / 160; at 320 xdpi that gives round(320 / 160 * 100) =
        // 200 pixels, and at 480 it gives 300.
        return Math.round(mDisplayDensity / mDefaultDensity * mDefaultSize);
    }

    /**
     * Returns the first capturer created, trying front cameras before the rest, or null when none
     * can be created.
     */
    private static VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Logging.d("INVideoCallFragment", "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d("INVideoCallFragment", "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d("INVideoCallFragment", "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d("INVideoCallFragment", "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    private void onEndCallClick(View view) {
        // Stops the camera, closes and drops the connection, releases both renderers, then
        // restores the full-size preview. Any exception along the way skips the remaining steps
        // and is only logged.
        try {
            this.stopCapture();

            this.peerConnection.close();
            this.peerConnection = null;

            this.localView.release();
            this.remoteView.release();

            this.runOnUiThreadSetConnected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopCapture() {
        try {
            // stopCapture may be interrupted while it waits for the camera to stop; that case is
            // logged and ignored.
            if (this.videoCapturer != null)
                this.videoCapturer.stopCapture();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down in dependency order: first the connection, then the capturer, then the
        // factory, then the renderers, and last the EGL context they all share.
        super.onDestroyView();

        if (this.peerConnection != null) {
            this.peerConnection.close();
            this.peerConnection = null;
        }

        this.stopCapture();
        if (this.videoCapturer != null) {
            this.videoCapturer.dispose();
            this.videoCapturer = null;
        }

        if (this.peerConnectionFactory != null) {
            this.peerConnectionFactory.dispose();
            this.peerConnectionFactory = null;
        }

        this.localView.release();
        this.remoteView.release();
        this.eglBase.release();
    }
}
