/*
 * Shows one 360-degree photo full screen. The URL given to newInstance goes through the fragment
 * arguments to onCreateView, and Picasso downloads it asynchronously into an anonymous Target.
 * That Target passes the bitmap to the VrPanoramaView, after checkBitmap has turned it upside down
 * on one device model. The resume, pause and destroy callbacks drive the view's rendering and
 * cancel the pending download.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.video360;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;

public class FragmentPhoto360 extends Fragment {
    private static final String TAG = "FragmentPhoto360";

    private String url;
    private VrPanoramaView panoView;
    /**
     * Kept in a field because Picasso holds a Target only weakly, so a local could be collected
     * before the image arrives; onDestroy also needs this same reference to cancel the request.
     */
    private Target target;

    private static String problemModel = "Samsung SM-G935F";

    public static FragmentPhoto360 newInstance(String photoUrl) {
        FragmentPhoto360 photo = new FragmentPhoto360();

        Bundle bundle = new Bundle();
        // The key must match the one onCreateView reads back.
        bundle.putString("Photo 360", photoUrl);
        photo.setArguments(bundle);

        return photo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Assumes the fragment was built through newInstance; without arguments getArguments
        // returns null and this line throws.
        url = getArguments().getString("Photo 360");
        view = inflater.inflate(R.layout.fragment_photo_360, container, false);
        panoView = view.findViewById(R.id.pano_view);

        panoView.setDisplayMode(VrPanoramaView.DisplayMode.FULLSCREEN_MONO);

        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Runs on the main thread once the download completes; the null passes no Options
                // object to the panorama view.
                panoView.loadImageFromBitmap(checkBitmap(bitmap), null); // Load Bitmap to View
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Nothing to do in here
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Nothing to do in here
            }
        };

        Picasso.get().load(url).fit().into(target); // Load the picture into the target

        return view;
    }

    // Rotates the picture by 180 degrees on the problem device model
    private Bitmap checkBitmap(Bitmap bitmap) {
        // The rotation applies only when the device name equals the model held in Constants; every
        // other device gets the bitmap unchanged.
        if(Constants.getDeviceName().equals(Constants.problemModel)) {
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            // A 180-degree turn keeps the size, so a 4096 x 2048 image comes back as a new 4096 x
            // 2048 bitmap; the true flag filters the resampling.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            return bitmap;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // panoView stays null until onCreateView has run, hence this check here and in onPause and
        // onDestroy.
        if (panoView != null) {
            panoView.resumeRendering();
        }
    }

    @Override
    public void onPause() {
        if (panoView != null) {
            panoView.pauseRendering();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops a late download from handing a bitmap to a view that has just
        // been shut down.
        Picasso.get().cancelRequest(target);
        if (panoView != null) {
            panoView.shutdown();
        }
        super.onDestroy();
    }
}
