// Stand-in for WebRTC's DefaultVideoDecoderFactory (not served): no codecs here.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context context) {
    }
}
