package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INImageGallery;

/**
 * This object is never drawn itself. It inflates a separate layout, adds it to the host, and
 * forwards visibility to it. The host must implement FullScreenGalleryDelegate.
 */
public final class FullScreenGalleryView extends View {
    public ViewPager pager;
    public INImageGallery gallery;
    public String image;
    private Context context;
    /**
     * The inflated slider layout, not the host that the constructor receives under the same name.
     */
    private View rootView;
    private FullScreenGalleryDelegate listener;

    public FullScreenGalleryView(Context context, FrameLayout rootView) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException for a host of any other type.
        this.listener = (FullScreenGalleryDelegate)rootView;

        // Inflated without a parent so that it can be added to the host at the end of the
        // constructor.
        View view = View.inflate(context, R.layout.view_image_slider, null);
        this.rootView = view;

        pager = view.findViewById(R.id.viewPager);

        ImageView cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                listener.onClose(FullScreenGalleryView.this);
            }
        });

        // Goes through the override to the slider layout, so this.rootView has to be assigned
        // before this call.
        setVisibility(GONE);
        rootView.addView(view);
    }

    @Override
    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    @Override
    public int getVisibility() {
        return rootView.getVisibility();
    }

    /**
     * Only context and listener are cleared; pages inflate with context and the cancel button
     * calls listener, so neither may be needed afterwards.
     */
    public void cleanup() {
        context = null;
        listener = null;

    }

    final public class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Without a gallery there is a single page, which shows image.
            if (gallery == null || gallery.ImageAssets == null) {
                return 1;
            }

            return gallery.ImageAssets.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates with the enclosing view's context, which cleanup clears.
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.item_image_slider, container, false);
            ImageView imageView = layout.findViewById(R.id.imageView);

            String imageName;
            if (gallery == null || gallery.ImageAssets == null) {
                imageName = image;
            } else {
                // position stays below getCount, which is the size of this same list.
                imageName = gallery.ImageAssets.get(position).Image;
            }

            // The bitmap arrives through this callback; a null result leaves the page's image
            // empty.
            INCompletionBlock completionBlock = new INCompletionBlock() {
                @Override
                public void onComplete(Object result) {
                    if (result != null) {
                        Bitmap bitmap = (Bitmap) result;
                        imageView.setImageBitmap(bitmap);
                    }
                }
            };

            INCore.getInstance().getService().loadImageNamed(imageName, completionBlock);

            // The page is added now and returned as its own key, so isViewFromObject matches it by
            // identity and destroyItem removes it.
            container.addView(layout);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }
}
