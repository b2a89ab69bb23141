/*
 * Builds the user-location pin: a white 45 dp pin and, centred inside it, a 40 dp pin in the
 * building's UserPointColor. The view starts hidden. applyZoom scales the view by the inverse of
 * the map zoom around the bottom centre of the 45 dp frame, so the pin keeps its on-screen size.
 * createPhotoView returns a 28 dp ImageView at once and fills it later, when the image service
 * calls back. A missing image falls back to a bundled placeholder before the rounding step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class UserLocationView extends FrameLayout {
    private INBuilding building;
    Context context;

    float scale;
    public PathView haloView;
    public PathView dotView;
    int count = 0;
    INProfile profile;

    public UserLocationView(Context context, INBuilding aBuilding) {
        super(context);

        this.context = context;
        building = aBuilding;

        // The white outer pin is sized into a 45 by 45 dp frame with a 2 dp line width and 4 dp
        // elevation.
        PathView pinView = new PathView(this.context, createPinPath(INUtils.dpToPx(45), INUtils.dpToPx(45)), "#ffffff", null);
        pinView.setLineWidth(INUtils.dpToPx(2));
        pinView.setElevation(INUtils.dpToPx(4));

        // dot view
        dotView = new PathView(this.context, createPinPath(INUtils.dpToPx(40), INUtils.dpToPx(40)), building.UserPointColor, null);
        // The offset centres the 40 dp inner pin in the 45 dp outer one: (45 - 40) / 2 = 2.5 dp on
        // each axis.
        dotView.setTranslationX(INUtils.dpToPx(2.5f));
        dotView.setTranslationY(INUtils.dpToPx(2.5f));
        dotView.setElevation(INUtils.dpToPx(4));

        // photo contour view
        haloView = new PathView(this.context, getSharedUserPhotoContourPath(), "#ffffff", null);
        haloView.setElevation(INUtils.dpToPx(4));

        // add views
        this.addView(pinView);
        this.addView(dotView);

        this.setVisibility(View.GONE);
    }

    final void applyZoom(float v) {
        scale = v;
        // The inverse undoes the map's zoom. At a zoom of 2, inverse is 0.5, so the view shrinks
        // back to its base size on screen.
        float inverse = 1 / scale;

        // The pivot is the bottom centre of the 45 dp frame, so that point stays in place while
        // the view scales.
        setPivotX(INUtils.dpToPx(22.5f));
        setPivotY(INUtils.dpToPx(45f));

        // A zoom of 0 gives 1/0 = +Infinity, and this clamps it to Float.MAX_VALUE.
        float sf = Float.MAX_VALUE == inverse || Float.POSITIVE_INFINITY == inverse || inverse > Float.MAX_VALUE ?  Float.MAX_VALUE : inverse;

        setScaleX(sf);
        setScaleY(sf);
    }

    /**
     * Each call returns a new Path. Uniform CENTER scaling keeps the shape's aspect ratio, so it
     * fills the frame along one axis and is centred along the other.
     */
    private static Path createPinPath(float width, float height) {
        RectF bounds;
        Path path;
        Matrix matrix;
        RectF frame;

        bounds = new RectF();

        path = INParser.bezierPathWithSVGString("M4.1,0.9c-1.8,0-3.2,1.4-3.2,3.2c0,2.4,3.2,5.9,3.2,5.9s3.2-3.5,3.2-5.9C7.2,2.3,5.8,0.9,4.1,0.9z");
        path.computeBounds(bounds, true);

        frame = new RectF(0, 0, width, height);
        matrix = new Matrix();
        matrix.reset();
        matrix.setRectToRect(bounds, frame, Matrix.ScaleToFit.CENTER);
        path.transform(matrix, null);

        return path;
    }

    // location mask
    private Path getSharedUserPhotoContourPath() {
        Path path = new Path();
        // The circle's centre x of 22.5 dp is the horizontal centre of the 45 dp pin frame, and
        // its 16 dp radius reaches from y 0 to 32 dp.
        path.addCircle(INUtils.dpToPx(22.5f), INUtils.dpToPx(16.0f), INUtils.dpToPx(16.0f), Path.Direction.CW);
        return path;
    }

    /////////////////////// Photo ///////////////////////
    final ImageView createPhotoView(String urlString) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(INUtils.dpToPx(28), INUtils.dpToPx(28)));

        // load photo
        String filename = urlString.split("media/")[1];
        UserLocationView wSelf = this;
        // The ImageView is returned before the photo arrives. onImageLoaded sets its bitmap and
        // placement when the service calls back with the 28 by 28 dp request.
        INCore.getInstance().getService().loadImageNamed(filename, INUtils.dpToPx(28), INUtils.dpToPx(28), (b) -> {
            wSelf.onImageLoaded(imageView, b);
        });

        return imageView;
    }

    private void onImageLoaded(ImageView imageView, Object response) {
        Bitmap image = (Bitmap)response;

        // create rounded corner bitmap
        Bitmap placeholder;
        // A null response falls back to the bundled placeholder drawable, so the view always gets
        // a rounded bitmap.
        if (image != null)
            placeholder = image;
        else {
            placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_placeholder);
        }
        Bitmap bitmap = INUtils.getRoundedCornerImage(placeholder);

        // apply to image view
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);

        imageView.setTranslationX(INUtils.dpToPx(8.5f));
        imageView.setTranslationY(INUtils.dpToPx(2));
        // The 5 dp elevation is one above the 4 dp used for the pin views here.
        imageView.setElevation(INUtils.dpToPx(5));
    }
}
