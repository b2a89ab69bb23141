/*
 * Shows one image from a shared list of image sources as a pager page and opens a detail screen
 * when the image is tapped. The fragment must be built through newInstance, which stores the whole
 * list and this page's index in the arguments. onCreate reads those arguments back. onCreateView
 * then asks Picasso to load the entry at that index into a Target, which rescales the bitmap and
 * sets it on the ImageView. A click sends the same list and index on to ViewActivityImage3dDetail.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.main;

import android.content.Intent;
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.detail.ViewActivityImage3dDetail;

public class FragmentImage3D extends Fragment {

    private ImageView imageView;
    private ArrayList<String> res;
    private int position;
    private static final String TAG = "FragmentImage3D";
    Bitmap myBitmap;
    /**
     * Held in a field so the Target keeps a strong reference while Picasso loads, because Picasso
     * holds targets only weakly.
     */
    Target target;


    /**
     * The list and index go into the arguments Bundle so that a fragment the system rebuilds
     * through the no-argument constructor still gets them in onCreate.
     */
    public static FragmentImage3D newInstance(ArrayList<String> resId, int position) {
        Log.d("Log", "-----------------newInstanceImageFragment");
        FragmentImage3D f = new FragmentImage3D();
        Bundle b = new Bundle();
        b.putStringArrayList("res", resId);
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("Log", "-----------------onCreateImageFragment");
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was created without newInstance, which makes this
        // line throw.
        res = getArguments().getStringArrayList("res");
        // Falls back to index 0 when no position was stored.
        position = getArguments().getInt("position", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("Log", "-----------------onCreateViewImageFragment");

        View v = inflater.inflate(R.layout.fragment_stad_desc_image_item, container, false);
        imageView = (ImageView) v.findViewById(R.id.imageViewBall);

        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.i(TAG, "width = " + imageView.getWidth() + " , height = " + imageView.getHeight());
                if (imageView.getHeight() == 0 && imageView.getWidth() == 0) {
                    // Both branches produce the same result. The bitmap is stretched to exactly
                    // 1080 by 623 pixels whatever the view or source size, so a 2000 by 1000
                    // source loses its aspect ratio.
                    myBitmap = Bitmap.createScaledBitmap(bitmap, 1080, 623, true);
                    imageView.setImageBitmap(myBitmap);
                } else {
                    Log.d(TAG, "onBitmapLoaded: " + myBitmap);
                    try {
                        myBitmap = Bitmap.createScaledBitmap(bitmap, 1080, 623, true);
                        imageView.setImageBitmap(myBitmap);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // The load runs asynchronously and ends in onBitmapLoaded. A position outside the list
        // throws here before any load starts.
        Picasso.get().load(res.get(position)).into(target);

        imageView.setOnClickListener(view -> {

            Log.d(TAG, "onCreateView: onClick position: " + position);

            Intent intent = new Intent(getActivity(), ViewActivityImage3dDetail.class);
            intent.putExtra("position", position);
            intent.putExtra(Constants.STADIUM_IMAGE, res);
            startActivity(intent);
            // The transition override has to come right after startActivity to apply to that
            // launch.
            getActivity().overridePendingTransition(R.anim.enter_alfa, R.anim.exit_alfa);
        });

        return v;
    }

}
