/*
 * Shows one zoomable image for a pager page. newInstance stores the image source string in the
 * fragment arguments under "res", and onCreate reads it back. onCreateView inflates a PhotoView
 * layout and starts a Picasso load into a Target, which shrinks oversized bitmaps before display.
 * Keeping the source in arguments lets the framework rebuild the fragment with the same image.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import pro.melvilio.stadiumsandroidv2.R;

public class FragmentImage3dDetail extends Fragment {
    private static final String TAG = "FragmentImage3dDetail";

    private ImageView ivClose;
    private String res;
    private PhotoView imageView;
    private Bitmap myBitmap;
    /**
     * Kept in a field because Picasso holds a Target only weakly; a local variable could be
     * collected before the bitmap arrives.
     */
    private Target target;

    /**
     * The framework recreates fragments through this public no-argument constructor, so the data
     * must travel in arguments.
     */
    public FragmentImage3dDetail() {
    }

    public static FragmentImage3dDetail newInstance(String res) {
        Log.d(TAG, "-----------------newInstanceImageFragment");
        FragmentImage3dDetail fragment = new FragmentImage3dDetail();
        Bundle arguments = new Bundle();
        arguments.putString("res", res);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "-----------------onCreateImageFragment");
        super.onCreate(savedInstanceState);
        // getArguments() holds "res" only for fragments built through newInstance.
        res = getArguments().getString("res");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "-----------------onCreateViewImageFragment");
        View fragment_view = inflater.inflate(R.layout.fragment_stad_desc_image_item_zoom,
                container, false);
        imageView = (PhotoView) fragment_view.findViewById(R.id.imageViewBall);

        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.i(TAG, "detail onBitmapLoaded");
                Log.i(TAG, "detail width = " + bitmap.getWidth() + " , height = " + bitmap.getHeight());
                // Downscale very large images to a third of their size
                if (bitmap.getWidth() > 3000 || bitmap.getHeight() > 4000) {
                    // Integer division: 3200x2400 passes the width test and becomes 1066x800;
                    // 2000x4500 passes the height test and becomes 666x1500.
                    bitmap =
                            Bitmap.createScaledBitmap(
                                    bitmap,
                                    bitmap.getWidth() / 3,
                                    bitmap.getHeight() / 3,
                                    true
                            );
                }
                Log.d(TAG, "onBitmapLoaded: width + length " + bitmap.getHeight() + " " + bitmap.getWidth());
                // PhotoView adds pinch zoom to the displayed bitmap.
                imageView.setImageBitmap(bitmap);
            }

            // A failed load leaves the PhotoView empty.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // No cache policies are set here, so Picasso's default caching applies.
        Picasso.get()
                .load(res)
                .into(target);
        return fragment_view;
    }
}
