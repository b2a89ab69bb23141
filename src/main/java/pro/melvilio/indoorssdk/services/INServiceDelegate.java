package pro.melvilio.indoorssdk.services;

import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INSessionDescription;

/**
 * Receives reachability changes and what arrives on the profile socket (messages and call
 * signalling).
 */
public interface INServiceDelegate {
    void onReachabilityUpdated(INService service, boolean isReachable);

    void onUpdateMessages();

    void onOfferReceived(INSessionDescription description);

    void onAnswerReceived(INSessionDescription description);

    void onIceCandidateReceived(INIceCandidate candidate);

    void onCreatedRoom();

    void onJoinedRoom();

    void onNewPeerJoined();

    void onTryToStart();

    void onRemoteHangUp(String msg);
}
