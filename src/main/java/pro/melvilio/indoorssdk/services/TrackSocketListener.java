/*
 * Listens on the track WebSocket only for shutdown: incoming frames are ignored, a close from the
 * peer is answered, and a finished or failed socket is released through closeTrackSocket.
 */
package pro.melvilio.indoorssdk.services;

import javax.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

final class TrackSocketListener extends WebSocketListener{
    private final INService service;

    TrackSocketListener(final INService service){
        this.service = service;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
    }

    /**
     * Closes this socket with the peer's code (or 1000 if that code may not be sent)
     * to finish the close handshake.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        // A peer code of 1001 is sent back unchanged, while 1006, 1015 or 999 fall outside the
        // allowed ranges and are replaced by 1000.
        final boolean sendable = code >= 1000 && code < 5000
                && !(code >= 1004 && code <= 1006) && !(code >= 1012 && code <= 2999);
        webSocket.close(sendable ? code : 1000, "Closing...");
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        service.closeTrackSocket();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
        super.onFailure(webSocket, t, response);
        // On failure the socket is closed with the normal code before the service releases it.
        webSocket.close(1000, "Closed.");
        service.closeTrackSocket();
    }
}
