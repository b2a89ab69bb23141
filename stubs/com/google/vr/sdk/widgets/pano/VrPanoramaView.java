// Stand-in for Google VR's VrPanoramaView: no 360 renderer; the loaded image is shown flat.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.vr.sdk.widgets.common.VrWidgetView;

public class VrPanoramaView extends VrWidgetView {

    public static class Options {
    }

    private final ImageView image;

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Options are ignored; the real view reads its input type, such as mono or stereo.
     */
    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        image.setImageBitmap(bitmap);
    }
}
