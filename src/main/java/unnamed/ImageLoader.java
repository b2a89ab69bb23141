/*
 * Loads images from the configured media server with Picasso and hands each bitmap, or null on
 * failure, to a completion block. loadImageNamed builds the URL and starts the load into an
 * ImageTarget. The pendingTargets set keeps that target reachable until one of its callbacks fires
 * and removes it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;

public final class ImageLoader {

    public INCoreConfiguration config;
    /**
     * Picasso holds a Target only weakly, so without this set an ImageTarget could be garbage
     * collected before its callback runs.
     */
    public final Set<Target> pendingTargets = new HashSet<Target>();

    public ImageLoader(INCoreConfiguration configuration) {
        this.config = configuration;
        if (Picasso.get() == null) {
            Picasso picasso = new Picasso.Builder(this.config.getApplicationContext()).build();
            Picasso.setSingletonInstance(picasso);
        }
    }

    public final void loadImageNamed(String pathStr, INCompletionBlock completionBlock) {
        // pathStr is joined to the media URL with a slash, e.g. media URL "M" and "icons/a.png"
        // give "M/icons/a.png".
        String url = config.getMediaUrl() + "/" + pathStr;
        ImageTarget imageTarget = new ImageTarget(completionBlock);
        pendingTargets.add(imageTarget);
        Picasso.get().load(url).into(imageTarget);
    }

    public final class ImageTarget implements Target {

        private INCompletionBlock block;

        public ImageTarget(INCompletionBlock completionBlock) {
            this.block = completionBlock;
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            if (block != null)
                block.onComplete(bitmap);
            pendingTargets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            if (block != null)
                block.onComplete(null);
            pendingTargets.remove(this);
        }

    }

}
