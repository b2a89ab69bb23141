/*
 * Turns text frames from the profile WebSocket into calls on the INService delegate. Each frame is
 * parsed as an ApiRequest, and a create in the inchannels app for message, icecandidate or
 * sessiondescription marks messages stale, passes an ICE candidate, or passes an offer or answer.
 * Binary frames are ignored, and closing, closed and failure all call closeProfileSocket.
 */
package pro.melvilio.indoorssdk.services;

import java.util.LinkedHashMap;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.webrtc.SessionDescription;

import pro.melvilio.indoorssdk.model.INIceCandidate;
import pro.melvilio.indoorssdk.model.INSessionDescription;
import pro.melvilio.indoorssdk.utils.INUtils;

import unnamed.ApiRequest;

final class ProfileSocketListener extends WebSocketListener {

    private final INService service;

    ProfileSocketListener(final INService service){
        this.service = service;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        // Without a delegate, frames are dropped unparsed.
        if (service.delegate != null) {
            try {
                ApiRequest request = service.gson.fromJson(text, ApiRequest.class);

                if (request.appLabel.equals("inchannels") && request.modelName.equals("message") && request.method.equals("create")) {
                    // The stored messages are out of date now, so the next load fetches them.
                    service.messageService.deleteTime();
                    service.delegate.onUpdateMessages();
                } else if (request.appLabel.equals("inchannels") && request.modelName.equals("icecandidate") && request.method.equals("create")) {
                    // request.object was parsed as a generic map, so it is written back to JSON
                    // and read again to get the typed model.
                    String objectString = service.gson.toJson(request.object, LinkedHashMap.class);
                    INIceCandidate message = service.gson.fromJson(objectString, INIceCandidate.class);
                    service.delegate.onIceCandidateReceived(message);
                } else if (request.appLabel.equals("inchannels") && request.modelName.equals("sessiondescription") && request.method.equals("create")) {
                    String objectString = service.gson.toJson(request.object, LinkedHashMap.class);
                    INSessionDescription message = service.gson.fromJson(objectString, INSessionDescription.class);
                    // The SDP text arrives Base64-encoded and is decoded before the delegate sees
                    // it.
                    message.Description = INUtils.convertFromBase64(message.Description);
                    // Type is matched against WebRTC's lowercase names "offer" and "answer"; any
                    // other type is dropped.
                    if (message.Type.equals(SessionDescription.Type.OFFER.canonicalForm())) {
                        service.delegate.onOfferReceived(message);
                    } else if (message.Type.equals(SessionDescription.Type.ANSWER.canonicalForm())) {
                        service.delegate.onAnswerReceived(message);
                    }
                }
            } catch (Exception ex) {
                // Malformed frames or missing fields end here and are dropped without notifying
                // the delegate.
                ex.getMessage();
            }
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // closeProfileSocket can run twice for one socket, once here and again in onClosed.
        service.closeProfileSocket();
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        service.closeProfileSocket();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        super.onFailure(webSocket, t, response);
        service.closeProfileSocket();
    }
}
