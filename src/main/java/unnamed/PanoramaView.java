/*
 * Overlay on a host FrameLayout that shows a panorama image in a VrPanoramaView. The constructor
 * adds it to the host already hidden. setPanoramaAsset loads the asset's image by name and feeds
 * the bitmap to the viewer. The close button hides the overlay and tells the delegate, and cleanup
 * shuts the viewer down.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INPanoramaAsset;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Full-map 360° viewer of a panorama point's image, with a close button. It starts hidden; the
 * map shows it with setHidden(false).
 */
public final class PanoramaView extends FrameLayout {

    private PanoramaViewDelegate delegate;
    private VrPanoramaView panoramaView;

    public PanoramaView(Context context, FrameLayout host) {
        super(context);
        // The 8 dp elevation lifts it above sibling map views with lower elevation.
        setElevation(INUtils.dpToPx(8));
        inflate(context, R.layout.view_panorama, this);
        panoramaView = new VrPanoramaView(context, null);
        ((FrameLayout) findViewById(R.id.panoramaContainer)).addView(panoramaView);
        findViewById(R.id.closeButton).setOnClickListener(v -> {
            setHidden(true);
            if (delegate != null) {
                delegate.onClose(this);
            }
        });
        setHidden(true);
        host.addView(this);
    }

    public final void setDelegate(PanoramaViewDelegate delegate) {
        this.delegate = delegate;
    }

    public final void setPanoramaAsset(INPanoramaAsset asset) {
        // The image arrives in a callback, and the panoramaView check drops it if cleanup has
        // already run.
        INCore.getInstance().getService().loadImageNamed(asset.Image, image -> {
            if (image != null && panoramaView != null) {
                panoramaView.loadImageFromBitmap((Bitmap) image, null);
            }
        });
    }

    public final void setHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public final boolean getHidden() {
        // Both GONE and INVISIBLE count as hidden.
        return getVisibility() != VISIBLE;
    }

    public final void cleanup() {
        delegate = null;
        if (panoramaView != null) {
            // shutdown is called before the views are removed and the reference is cleared.
            panoramaView.shutdown();
        }
        removeAllViews();
        panoramaView = null;
    }
}
