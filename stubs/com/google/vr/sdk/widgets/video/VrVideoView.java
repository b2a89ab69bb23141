// Stand-in for Google VR's VrVideoView: no decoder or renderer. A load reports success (length
// unknown, 0); seek keeps the position; a tap reports onClick.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.google.vr.sdk.widgets.common.VrWidgetView;

import java.io.IOException;

public class VrVideoView extends VrWidgetView {

    public static class Options {
    }

    private VrVideoEventListener listener = new VrVideoEventListener();
    private long position;

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> listener.onClick());
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener;
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        post(() -> listener.onLoadSuccess());
    }

    public void playVideo() {
    }

    public void pauseVideo() {
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }
}
