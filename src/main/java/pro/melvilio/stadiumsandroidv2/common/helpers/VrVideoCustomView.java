/*
 * A Google VR video view that adds only a media controller field; construction, including
 * inflation from layout XML, passes straight to VrVideoView.
 */
package pro.melvilio.stadiumsandroidv2.common.helpers;

import android.content.Context;
import android.util.AttributeSet;

import com.google.vr.sdk.widgets.video.VrVideoView;

public class VrVideoCustomView extends VrVideoView {
    private static final String TAG = "VrVideoCustomView";

    VrVideo360MediaController mediaController;

    public VrVideoCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
