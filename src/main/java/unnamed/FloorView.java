package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INObject;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * FloorView displays a single floor of a building. It holds the floor's layer
 * views and handles object selection, the user point and the profile card.
 */
public final class FloorView extends FrameLayout {

    public FrameLayout rootLayout;
    public INBuilding building;
    public INFloor floor;

    private int floorIndex;
    public Matrix matrix;
    private Transformation transformation;
    private float zoomScale;

    public Context context;

    private int viewMode = ViewMode.MODE_2D;

    // Layer references
    public PathView imageView;
    public FloorLayer zoneLayer;
    public FloorLayer poiLayer;
    public FloorLayer markerLayer;
    public FloorLayer panoramaLayer;
    public FloorLayer infomatLayer;
    public FloorLayer trailLayer;
    public MediaPointsLayer mediaLayer;
    public BuildingFloorView floorOverlay;
    public BuildingFloorLayout objectLayer;
    public FloorLayer floorPanel;
    public FloorLayer floorFrame;
    public FloorLayer textLayer;
    public RoomLayer roomLayer;
    public UserPointView mapView;
    public RouteOverlayView highlightView;
    public PathView pathLayer;
    public PathView pointLayer;
    public UserLocationView profileCard;

    /**
     * Initializes the FloorView with context, building data, floor data, and displays layout.
     *
     * @param context the application context
     * @param building the associated building
     * @param floor the floor to display
     */
    public FloorView(Context context, INBuilding building, INFloor floor) {
        super(context);
        this.context = context;
        this.building = building;
        this.floor = floor;
        // Resolved once here from the floor's Id, so the index does not follow later changes to
        // the building's floor list.
        this.floorIndex = this.building.getFloorIndexByFloorId(this.floor.Id);
        this.matrix = new Matrix();

        this.setBackgroundColor(Color.TRANSPARENT);
        // The view is sized to the building's Mwidth × Mheight, so every layer shares one
        // coordinate space with the building data.
        this.setLayoutParams(new LayoutParams(this.building.Mwidth, this.building.Mheight));

        // Enable transformations to be applied as we render each child
        this.setStaticTransformationsEnabled(true);
        // Avoid clipping child views when drawing
        this.setClipChildren(false);

        this.transformation = new Transformation();

        this.rootLayout = new FrameLayout(this.context);
        this.rootLayout.setLayoutParams(new LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public final int getFloorIndex() {
        return this.floorIndex;
    }

    public final INFloor getFloor() {
        return this.floor;
    }

    /**
     * Sets a predefined transformation for children in 3D mode.
     */
    private void setTransformation(Transformation t) {
        // The following code sets a specific 3D-like effect.
        t.setTransformationType(Transformation.TYPE_MATRIX);
        // A new matrix is built on every call, so earlier skews or scales never build up across
        // frames.
        this.matrix = new Matrix();
        Matrix m = t.getMatrix();
        // The framework's matrix is cleared before the copy below, so whatever it held before is
        // replaced rather than combined.
        m.reset();

        Point center = new Point(this.building.Mwidth / 2, this.building.Mheight / 2);

        // Skew runs first and scale second, both about the centre. For a 1000×600 building, centre
        // (500,300), the point (500,100) skews to (640,100) and then scales to (612,200).
        this.matrix.postSkew(-0.7f, 0, center.x, center.y);
        this.matrix.postScale(0.8f, 0.5f, center.x, center.y);

        m.set(this.matrix);
    }

    /**
     * Sets the current zoom scale for the floor.
     */
    final void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    /**
     * This method applies transformations to child views when drawing,
     * enabling a pseudo-3D rendering if viewMode is 3D.
     */
    @Override
    protected final boolean getChildStaticTransformation(View child, Transformation t) {
        // Keeps the last transformation the framework handed in.
        this.transformation = t;
        // If we are in 3D mode, apply the transformation each time.
        if (this.viewMode == ViewMode.MODE_3D) {
            setTransformation(t);
        }
        // Returning true makes the framework apply t to the child. Outside 3D mode t is left as it
        // came in.
        return true;
    }

    /**
     * Loads the floor image (if available) using the INCore service and displays it.
     */
    public final void loadFloorImage() {
        // A floor with ImagePreserve of 0 or less gets no image request, so the image view keeps
        // its current background.
        if (this.floor.ImagePreserve > 0) {
            // The callback can run after this method returns, and onImageLoaded expects imageView
            // to be set by then.
            INCore.getInstance().getService().loadImageNamed(this.floor.Image,
                    image -> onImageLoaded(image));
        }
    }

    /**
     * Callback once the image is loaded, sets the image as the background
     * of the imageView and positions it according to floor metadata.
     */
    private void onImageLoaded(Object imageObj) {
        // The loader delivers an Object. Anything other than a Bitmap fails this cast with
        // ClassCastException.
        Bitmap bitmap = (Bitmap) imageObj;
        Drawable drawable = new BitmapDrawable(this.getContext().getResources(), bitmap);
        // Floor image sizes are truncated to whole pixels, so 1023.7 becomes 1023.
        LayoutParams params = new LayoutParams(
                (int) this.floor.ImageWidth,
                (int) this.floor.ImageHeight);
        this.imageView.setLayoutParams(params);
        this.imageView.setX(this.floor.ImageX);
        this.imageView.setY(this.floor.ImageY);
        this.imageView.setBackground(drawable);
    }

    /**
     * Releases the image from memory, freeing resources.
     */
    public final void releaseImage() {
        if (this.imageView != null) {
            this.imageView.getBackground();
            // Dropping the background releases this view's reference to the bitmap drawable.
            this.imageView.setBackground(null);
        }
        // System.gc is only a request, and the VM may ignore it.
        System.gc();
    }

    /**
     * Selects specific rooms by toggling their selection states.
     *
     * @param rooms ArrayList of rooms to be selected
     */
    public final void selectRooms(ArrayList<INRoom> rooms) {
        // Deselect all rooms first
        this.roomLayer.setSelectRooms(false);
        // Needs roomLayer to be non-null with only RoomView children. An empty list leaves every
        // room deselected, and duplicate rooms simply select the same view twice.
        int childCount = this.roomLayer.getChildCount();

        // Mark the given rooms as selected
        for (INRoom r : rooms) {
            for (int i = 0; i < childCount; i++) {
                RoomView rv = (RoomView) this.roomLayer.getChildAt(i);
                // Each requested room needs a non-null Id, because equals is called on it.
                if (r.Id.equals(rv.room.Id)) {
                    rv.setSelected(true);
                }
            }
        }
    }

    /**
     * Finds an object at the given location by checking multiple layers:
     * media points, panoramic points, infomat points, the route pin, and rooms.
     * Returns the object if found, else null.
     */
    public final INObject findObjectAt(Point point) {
        // Check media points
        if (this.mediaLayer != null) {
            // Clears the media selection before hit testing. Media points come first, so a hit
            // here stops the search before the later layers are deselected.
            this.mediaLayer.selectPoint(null);
            for (int i = 0; i < this.mediaLayer.getChildCount(); i++) {
                MediaPointView pv = (MediaPointView) this.mediaLayer.getChildAt(i);
                // The hit regions and point must use the same floor coordinates. The first child
                // that contains the point wins.
                if (pv.backgroundShape.hitRegion.contains(point.x, point.y)) {
                    INMediaPoint mediaPoint = pv.mediaPoint;
                    pv.setShapeSelected(true);
                    return mediaPoint;
                }
            }
        }

        // Check panorama points
        if (this.panoramaLayer != null) {
            // Deselect all panorama points first
            for (int i = 0; i < this.panoramaLayer.getChildCount(); i++) {
                // Every panorama point is cleared before any is selected, so at most one ends up
                // selected.
                PanoramaPointView pv = (PanoramaPointView) this.panoramaLayer.getChildAt(i);
                pv.setShapeSelected(false);
            }
            // Find and select the tapped panorama point
            for (int i = 0; i < this.panoramaLayer.getChildCount(); i++) {
                PanoramaPointView ppv = (PanoramaPointView) this.panoramaLayer.getChildAt(i);
                if (ppv.backgroundShape.hitRegion.contains(point.x, point.y)) {
                    INPanoramaPoint panoramaPoint = ppv.panoramaPoint;
                    ppv.setShapeSelected(true);
                    return panoramaPoint;
                }
            }
        }

        // Check infomat points
        if (this.infomatLayer != null) {
            // Deselect all infomat points first
            for (int i = 0; i < this.infomatLayer.getChildCount(); i++) {
                // Same pattern as panoramas: clear all infomat points, then select the first one
                // hit.
                InfomatPointView iv = (InfomatPointView) this.infomatLayer.getChildAt(i);
                iv.setShapeSelected(false);
            }
            // Find and select the tapped infomat point
            for (int i = 0; i < this.infomatLayer.getChildCount(); i++) {
                InfomatPointView iv = (InfomatPointView) this.infomatLayer.getChildAt(i);
                if (iv.shape.hitRegion.contains(point.x, point.y)) {
                    INInfomatPoint ip = iv.point;
                    iv.setShapeSelected(true);
                    return ip;
                }
            }
        }

        // Deselect POI points
        if (this.poiLayer != null) {
            for (int i = 0; i < this.poiLayer.getChildCount(); i++) {
                // POI points are only deselected here and are never hit tested, so tapping a POI
                // returns nothing from this layer.
                MapARPointView poi = (MapARPointView) this.poiLayer.getChildAt(i);
                poi.setShapeSelected(false);
            }
        }

        // Check route pin
        if (this.highlightView != null) {
            // pinTop may be null. A pin hit returns the route info without selecting anything.
            if (this.highlightView.pinTop != null && this.highlightView.pinTop.hitRegion.contains(point.x, point.y)) {
                return this.highlightView.routeInfo;
            }
        }

        // Check rooms
        if (this.roomLayer != null) {
            // Deselect all rooms first
            this.roomLayer.setSelectRooms(false);
            for (int i = 0; i < this.roomLayer.getChildCount(); i++) {
                RoomView rv = (RoomView) this.roomLayer.getChildAt(i);
                if (rv.shapeView.hitRegion.contains(point.x, point.y)) {
                    INRoom room = rv.room;
                    rv.setSelected(true);
                    return room;
                }
            }
        }
        // Null means nothing was hit. By this point every checked layer has been deselected.
        return null;
    }

    /**
     * Moves the user point to a specific graph point, using the provided router.
     *
     * @param point The target graph point to move to.
     * @param router The router handling path info.
     */
    public final void moveToPoint(INGraphPoint point, Pathfinder router) {
        // Hands the work to INDispatch queue 0 instead of running it inline. Every user-point and
        // card update in this class uses the same queue.
        INDispatch.getInstance().executeOn(0,
                () -> moveToPointNow(point, router));
    }

    private void moveToPointNow(INGraphPoint point, Pathfinder router) {
        this.mapView.moveTo(point, router);
    }

    /**
     * Feeds a new heading to the user point and animates its direction sector.
     *
     * @param angle The heading angle.
     */
    public final void rotateMap(float angle) {
        INDispatch.getInstance().executeOn(0,
                () -> applyRotation(angle));
    }

    private void applyRotation(float angle) {
        UserPointView mapView = this.mapView;
        // The new angle is added to heading, and the rotation comes from heading's combined value
        // rather than from the raw angle.
        mapView.history.addValue(angle);
        float rotation = mapView.history.getValue() + mapView.building.MapNorth;
        // MapNorth cancels out, so spread is max minus min. With max 40 and min 10 the spread is
        // 30 for any MapNorth.
        float spread = mapView.history.maxValue + mapView.building.MapNorth - (mapView.history.minValue + mapView.building.MapNorth);
        UserPointView.createBeamPath(spread);
        mapView.beamView.update(UserPointView.createBeamPath(spread), null, null);
        mapView.beamView.setPaint(mapView.getGradientPaint(), null, 0.0f);
        // Rotates about the direction view's own (0,0), starting from the last stored rotation.
        RotateAnimation animation = new RotateAnimation(mapView.heading, rotation, 0.0f, 0.0f);
        animation.setDuration(2000L);
        animation.setRepeatCount(0);
        // fillAfter keeps the end angle once the two-second animation finishes.
        animation.setFillAfter(true);
        mapView.beamView.startAnimation(animation);
        // Stored so the next animation starts where this one ended instead of jumping.
        mapView.heading = rotation;
    }

    /**
     * Applies the map zoom scale to the user point markers.
     *
     * @param scale The new scale factor.
     */
    public final void scaleMap(float scale) {
        INDispatch.getInstance().executeOn(0,
                () -> applyScale(scale));
    }

    private void applyScale(float scale) {
        UserPointView mapView = this.mapView;
        // Skips the work when the zoom is unchanged.
        if (mapView.scale != scale) {
            mapView.scale = scale;
            // Keep the markers at a constant on-screen size
            float factor = 2.0f / mapView.scale;
            mapView.dotView.setPivotX(0.0f);
            mapView.dotView.setPivotY(0.0f);
            mapView.dotView.setScaleX(factor);
            mapView.dotView.setScaleY(factor);
            mapView.beamView.setPivotX(0.0f);
            mapView.beamView.setPivotY(0.0f);
            mapView.beamView.setScaleX(factor);
            mapView.beamView.setScaleY(factor);
        }
    }

    /**
     * Resets the user point position.
     */
    public final void resetMapPosition() {
        INDispatch.getInstance().executeOn(0,
                () -> resetPositionNow());
    }

    private void resetPositionNow() {
        this.mapView.resetPosition();
    }

    /**
     * Displays the user's profile card at a given position.
     *
     * @param profile The profile info to display.
     * @param position The position to place the profile card.
     */
    public final void showProfile(INProfile profile, PointF position) {
        INDispatch.getInstance().executeOn(0,
                () -> showProfileCard(profile, position));
    }

    private void showProfileCard(INProfile profile, PointF position) {
        this.profileCard.setLayoutAnimation(null);
        // Shifts the card 22.5dp left and 45dp up from the given position.
        this.profileCard.setTranslationX(position.x - INUtils.dpToPx(22.5f));
        this.profileCard.setTranslationY(position.y - INUtils.dpToPx(45.0f));
        // The profile is stored even when null. A null profile skips the content below, but the
        // card is still shown.
        this.profileCard.profile = profile;

        if (profile != null) {
            String nameFirstLine = profile.getFirstName();
            String nameSecondLine = profile.getLastName();

            CardView nameCard = new CardView(this.profileCard.context);
            nameCard.setCardElevation(INUtils.dpToPx(3.0f));
            nameCard.setRadius(INUtils.dpToPx(3.0f));
            nameCard.setCardBackgroundColor(ContextCompat.getColor(
                    this.profileCard.context, android.R.color.white));
            FrameLayout.LayoutParams nameCardLayout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            nameCardLayout.setMargins(
                    INUtils.dpToPx(32.0f),
                    INUtils.dpToPx(4.0f),
                    0,
                    0);
            nameCard.setLayoutParams(nameCardLayout);

            TextView nameView = new TextView(this.profileCard.context);
            nameView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // First and last names go on separate lines. A null name part is printed as the text
            // "null" by string concatenation.
            nameView.setText(nameFirstLine + "\n" + nameSecondLine);
            // The single-argument setTextSize is in sp, so the text follows the user's font scale.
            nameView.setTextSize(7.0f);
            nameView.setTextColor(ContextCompat.getColor(
                    this.profileCard.context, android.R.color.black));
            nameView.setTypeface(Typeface.DEFAULT_BOLD);

            FrameLayout.LayoutParams textLayout = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            textLayout.setMargins(
                    INUtils.dpToPx(9.0f),
                    INUtils.dpToPx(2.0f),
                    INUtils.dpToPx(3.0f),
                    INUtils.dpToPx(2.0f));
            nameCard.addView(nameView, textLayout);
            // Child order sets the drawing order: name card first, then halo, then photo on top.
            // The pin and its dot stay; what an earlier profile added after them is removed.
            int firstAdded = this.profileCard.indexOfChild(this.profileCard.dotView) + 1;
            this.profileCard.removeViews(firstAdded, this.profileCard.getChildCount() - firstAdded);
            this.profileCard.addView(nameCard);

            this.profileCard.addView(this.profileCard.haloView);

            this.profileCard.addView(this.profileCard.createPhotoView(profile.getImage()));
        }

        this.profileCard.setVisibility(View.VISIBLE);
        // Reapplies the card's current scale so newly added content matches the zoom.
        this.profileCard.applyZoom(this.profileCard.scale);
    }

    /**
     * Applies a new scaling factor to the profile card.
     *
     * @param scale The new scale factor for the card.
     */
    public final void scheduleCardScale(float scale) {
        INDispatch.getInstance().executeOn(0,
                () -> applyCardScale(scale));
    }

    private void applyCardScale(float scale) {
        // The card may not exist yet when the scheduled task runs.
        if (this.profileCard != null) {
            this.profileCard.applyZoom(scale);
        }
    }
}
