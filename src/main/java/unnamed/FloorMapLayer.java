/*
 * Builds and drives a multi-floor indoor map with one FloorView per building floor. Each floor
 * view is a stack of layers for floor graphics, polygons, rooms, icons, markers and route
 * overlays, and only the selected floor's view is attached at a time. reloadFloors must run before
 * the draw methods; it creates the floor views in the building's floor order, so a floor's index
 * in floorViews equals its index in building2.Floors. Scale changes reach every marker layer and
 * rotation changes reach every marker view, while taps are hit-tested on floor views and passed to
 * the selection listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.map.views.INMapView;
import pro.melvilio.indoorssdk.model.INBeaconPoint;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INCell;
import pro.melvilio.indoorssdk.model.INDevicePoint;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INLocalCell;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INObject;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INParser;
import pro.melvilio.indoorssdk.utils.INUtils;

public class FloorMapLayer extends IndoorMapView implements MapStateListener {
    private Context context;
    public INBuilding building2;
    public ArrayList<FloorView> floorViews;
    /**
     * Index into both floorViews and building2.Floors; showCurrentFloor, the tap listener and
     * handleTap use it to pick the attached floor view.
     */
    public int selectedFloorIndex;
    public INFloor selectedFloor;
    public ArrayList<INGraphPoint> graphPoints;
    /**
     * Set by setRoute; updateRouteScale rescales only the floor view whose floor contains this
     * point.
     */
    public INGraphPoint selectedGraphPoint;
    private FloorMapDelegate selectionListener;
    private INMapView mapView;
    /**
     * Holds a ViewMode value, CURRENT_FLOOR from construction. It decides whether a tap is
     * hit-tested on the shown floor only or on every floor.
     */
    private int selectionMode;
    private MarkerView layerA;
    private MarkerView layerB;

    /**
     * Hand-off from a long press to the next tap: handleTap stores its hit here, and the tap
     * listener uses it once and clears it.
     */
    private INObject lastTappedObject;

    /**
     * The given INMapView is both the parent this layer inserts itself into and the listener that
     * receives selection results.
     */
    public FloorMapLayer(final Context context, INBuilding building2, INMapView listener) {
        super(context, building2);
        this.context = context;
        this.building2 = building2;
        this.mapView = listener;
        floorViews = new ArrayList();

        selectionListener = listener;
        // A tap is ignored until reloadFloors has built floor views. Every type check that matches
        // the target fires its own callback, and onTap then reports the raw tap position with the
        // current floor index whether or not anything was hit.
        this.tapListener = (tapPoint) -> {
            if (this.floorViews != null && this.floorViews.size() != 0) {
                INObject target = null;
                // Resolve the tapped object either on the shown floor or on any floor
                if (this.selectionMode == ViewMode.CURRENT_FLOOR) {
                    // Only when no long press is pending is the selected floor hit-tested.
                    // Otherwise the stored object is returned without checking the new tap
                    // position, and the field is cleared so the following tap hit-tests again.
                    if (this.lastTappedObject == null) {
                        target = this.floorViews.get(this.selectedFloorIndex).findObjectAt(tapPoint);
                    } else {
                        target = lastTappedObject;
                        lastTappedObject = null;
                    }
                } else if (this.selectionMode == ViewMode.ALL_FLOORS) {
                    // Floors are tried in building order and the first hit wins, so an object on a
                    // lower-index floor shadows one at the same spot on a later floor.
                    for (int f = 0; f < this.floorViews.size(); f++) {
                        target = this.floorViews.get(f).findObjectAt(tapPoint);
                        if (target != null) {
                            break;
                        }
                    }
                }

                // Any selection mode other than the two handled leaves target null, which reports
                // nothing selected.
                if (target != null) {
                    if (target instanceof INRoom) {
                        ArrayList<INRoom> rooms = new ArrayList();
                        rooms.add((INRoom)target);
                        if (this.selectionListener != null)
                            this.selectionListener.onRoomsSelected(this.overlay, rooms);
                    }

                    if (target instanceof INMediaPoint && this.selectionListener != null)
                        this.selectionListener.onMediaPointSelected(this.overlay, (INMediaPoint)target);

                    if (target instanceof INPanoramaPoint && this.selectionListener != null)
                        this.selectionListener.onPanoramaPointSelected(this.overlay, (INPanoramaPoint)target);

                    if (target instanceof INInfomatPoint && this.selectionListener != null)
                        this.selectionListener.onInfomatPointSelected(this.overlay, (INInfomatPoint)target);

                    if (target instanceof INRouteInfo && this.selectionListener != null)
                        this.selectionListener.onRouteInfoPointSelected(this.overlay, (INRouteInfo)target);

                    if (target instanceof INMapARPoint && this.selectionListener != null)
                        this.selectionListener.onMapARPointSelected(this.overlay, (INMapARPoint)target, this.selectedFloorIndex);
                } else if (this.selectionListener != null)
                    this.selectionListener.onNothingSelected(this.overlay);

                if (this.selectionListener != null)
                    this.selectionListener.onTap(this.overlay, tapPoint.x, tapPoint.y, this.selectedFloorIndex);

            }
        };

        // A long press does not notify the selection listener; it only goes through handleTap.
        this.longClickListener = tapPoint -> this.handleTap(tapPoint);

        // The layer is its own scale and rotation listener and is passed as the overlay argument
        // of every selection callback.
        this.mapStateListener = this;
        this.overlay = this;
        this.selectionMode = ViewMode.CURRENT_FLOOR;
        this.graphPoints = new ArrayList();


        // Color.parseColor throws on a null or malformed colour string, which is why the call is
        // guarded.
        try {
            this.setBackgroundColor(Color.parseColor(this.building2.MapBackgroundColor));
        } catch (Exception e) {
            // keep the default background when the colour can't be parsed
        }

        this.setClipChildren(false);
        // Inserting at child index 0 puts the map beneath every child the map view already has, so
        // those children draw on top of it.
        this.mapView.addView(this, 0);
        this.layerA = new MarkerView(context, building2, "A");
        this.layerB = new MarkerView(context, building2, "B");
    }

    /**
     * Detaches everything and then attaches only the selected floor's view at the origin.
     * floorViews must be filled and selectedFloorIndex in range, as reloadFloors and selectFloor
     * ensure.
     */
    private void showCurrentFloor() {
        this.clearFloorViews();
        if (this.floorViews != null && this.floorViews.size() != 0 && this.building2.Floors != null) {
            FloorView floorView = (FloorView)this.floorViews.get(this.selectedFloorIndex);
            this.addView(floorView);
            floorView.setX(0.0F);
            floorView.setY(0.0F);
            // Loads the selected floor's image; clearFloorViews released it together with every
            // other floor's image just before.
            floorView.loadFloorImage();
            // Reapplies the current map scale so a reattached floor's markers, route pins and
            // cards match the present zoom instead of the zoom they last saw.
            this.onScaleChanged(this.scale);
        }
    }

    /**
     * Releases the image of every floor view, not just the attached one. Among the calls in this
     * class, only showCurrentFloor loads an image, and only for the selected floor.
     */
    private void clearFloorViews() {
        this.removeAllViews();
        if (this.floorViews != null) {
            for(int i = 0; i < this.floorViews.size(); ++i) {
                FloorView view = (FloorView)this.floorViews.get(i);
                view.releaseImage();
            }
        }

    }

    /**
     * Rebuilds all floor views from building2.Floors and shows the first floor. With a null Floors
     * list nothing happens.
     */
    public final void reloadFloors() {
        this.clearFloorViews();
        if (this.building2.Floors != null) {
            // Selection always resets to the first floor; an empty Floors list makes this get(0)
            // throw.
            this.selectedFloorIndex = 0;
            this.selectedFloor = (INFloor)this.building2.Floors.get(this.selectedFloorIndex);
            if (this.floorViews == null) {
                this.floorViews = new ArrayList();
            } else {
                // Old floor views are emptied and their model and layer references nulled before
                // the list is cleared. This way any leftover reference to an old view does not
                // keep its models and layers reachable.
                for(int i = 0; i < this.floorViews.size(); ++i) {
                    FloorView floorView = (FloorView)this.floorViews.get(i);
                    floorView.releaseImage();
                    floorView.removeAllViews();
                    floorView.context = null;
                    floorView.building = null;
                    floorView.floor = null;
                    floorView.imageView = null;
                    floorView.pathLayer = null;
                    floorView.pointLayer = null;
                    floorView.objectLayer = null;
                    floorView.roomLayer = null;
                    floorView.floorOverlay = null;
                    floorView.zoneLayer = null;
                    floorView.markerLayer = null;
                    floorView.poiLayer = null;
                    floorView.mediaLayer = null;
                    floorView.panoramaLayer = null;
                    floorView.infomatLayer = null;
                    floorView.mapView = null;
                    floorView.highlightView = null;
                }

                this.floorViews.clear();
            }

            // Views are created in Floors order, which keeps the index pairing of floorViews and
            // building2.Floors that selectFloor, setRoute and updateRouteScale depend on.
            for(int i = 0; i < this.building2.Floors.size(); ++i) {
                INFloor floor = (INFloor)this.building2.Floors.get(i);
                FloorView floorView = new FloorView(this.context, this.building2, floor);
                this.floorViews.add(floorView);
                floorView.removeAllViews();
                // Children are added bottom to top, so the order of these addView calls is the
                // drawing order: image, background outline, polygons, rooms, foreground outline,
                // icons, tool layers, map points, route overlay, then user views.
                if (floorView.floor.ImagePreserve > 0) {
                    floorView.imageView = new PathView(floorView.context, (Path)null, (String)null, (String)null);
                    floorView.addView(floorView.imageView);
                }

                // Floors whose Visible is 0 or less get no background or foreground outline. Their
                // pathLayer and pointLayer stay null.
                if (floorView.floor.Visible > 0) {
                    floorView.pathLayer = new PathView(
                            floorView.context,
                            INParser.bezierPathWithSVGString(floorView.floor.SvgBackground),
                            floorView.building.FloorBackgroundColor,
                            (String)null);

                    floorView.addView(floorView.pathLayer);
                }

                floorView.objectLayer = new BuildingFloorLayout(floorView.context, floorView.building, floorView.floor);
                floorView.addView(floorView.objectLayer);
                floorView.roomLayer = new RoomLayer(floorView.context, floorView.building, floorView.floor);
                floorView.addView(floorView.roomLayer);
                if (floorView.floor.Visible > 0) {
                    floorView.pointLayer = new PathView(floorView.context, INParser.bezierPathWithSVGString(floorView.floor.SvgForeground), floorView.building.FloorForegroundColor, (String)null);
                    floorView.addView(floorView.pointLayer);
                }

                floorView.floorOverlay = new BuildingFloorView(floorView.context, floorView.building, floorView.floor);
                floorView.addView(floorView.floorOverlay);
                // The six tool layers exist only in tool configuration and stay null otherwise.
                // The beacon, cell, local-cell and device methods therefore check them for null,
                // and onRotationChanged checks the same configuration.
                if (INCore.getInstance().getConfiguration().isTool()) {
                    floorView.zoneLayer = new FloorLayer(floorView.context, floorView.floor);
                    floorView.addView(floorView.zoneLayer);
                    floorView.floorPanel = new FloorLayer(floorView.context, floorView.floor);
                    floorView.addView(floorView.floorPanel);
                    floorView.markerLayer = new FloorLayer(floorView.context, floorView.floor);
                    floorView.addView(floorView.markerLayer);
                    floorView.textLayer = new FloorLayer(floorView.context, floorView.floor);
                    floorView.addView(floorView.textLayer);
                    floorView.trailLayer = new FloorLayer(floorView.context, floorView.floor);
                    floorView.addView(floorView.trailLayer);
                    floorView.floorFrame = new FloorLayer(floorView.context, floorView.floor);
                    floorView.addView(floorView.floorFrame);
                }

                // The POI, media, panorama and infomat layers and the route overlay are always
                // created. Their draw and scale methods therefore use them without null checks.
                floorView.poiLayer = new FloorLayer(floorView.context, floorView.floor);
                floorView.addView(floorView.poiLayer);
                floorView.mediaLayer = new MediaPointsLayer(floorView.context, floorView.floor);
                floorView.addView(floorView.mediaLayer);
                floorView.panoramaLayer = new FloorLayer(floorView.context, floorView.floor);
                floorView.addView(floorView.panoramaLayer);
                floorView.infomatLayer = new FloorLayer(floorView.context, floorView.floor);
                floorView.addView(floorView.infomatLayer);
                floorView.highlightView = new RouteOverlayView(floorView.context, floorView.building, floorView.floor);
                floorView.addView(floorView.highlightView);
                floorView.mapView = new UserPointView(floorView.context, floorView.building);
                floorView.addView(floorView.mapView);
                floorView.profileCard = new UserLocationView(floorView.context, floorView.building);
                floorView.addView(floorView.profileCard);
            }

            this.showCurrentFloor();
            // The base showFloor is told about the first floor without animation, after the view
            // itself is attached.
            super.showFloor((INFloor)this.building2.Floors.get(this.selectedFloorIndex), false);
        }
    }

    /**
     * Only changes which floor view is attached; unlike reloadFloors it does not call the base
     * showFloor.
     */
    public final void selectFloor(INFloor floor) {
        this.selectedFloorIndex = this.building2.getFloorIndexByFloorId(floor.Id);
        this.selectedFloor = floor;
        this.showCurrentFloor();
    }

    /**
     * Replaces each floor's polygon views with fresh ones built from floor.Polygons, so repeated
     * calls never duplicate children.
     */
    public final void drawPolygons() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            BuildingFloorLayout fl = ((FloorView)this.floorViews.get(i)).objectLayer;
            fl.removeAllViews();

            for(int j = 0; j < fl.floor.Polygons.size(); ++j) {
                INPolygon polygon = (INPolygon)fl.floor.Polygons.get(j);
                BuildingPolygonView v = new BuildingPolygonView(fl.context, fl.building, polygon);
                // Each polygon's SVG string is parsed once here; its exact bounds are stored on
                // the view next to the path.
                v.path = INParser.bezierPathWithSVGString(v.polygon.Svg);
                v.bounds = new RectF();
                v.path.computeBounds(v.bounds, true);
                v.shape.setPath(v.path, null, null);
                v.shape.setFillColor(v.color);
                fl.addView(v);
            }
        }

    }

    /**
     * Creates one RoomView per room in floor.Rooms order. drawRoomLabels relies on this order,
     * since it pairs room i with child i.
     */
    public final void drawRooms() {
        for(int floorNo = 0; floorNo < this.floorViews.size(); ++floorNo) {
            RoomLayer fl = ((FloorView)this.floorViews.get(floorNo)).roomLayer;
            fl.removeAllViews();

            for(int roomNo = 0; roomNo < fl.floor.Rooms.size(); ++roomNo) {
                INRoom room = (INRoom)fl.floor.Rooms.get(roomNo);
                RoomView rv = new RoomView(fl.context, fl.building, room);
                rv.shapeView.setPath(rv.room.SvgBezierPath, null, null);
                rv.shapeView.setFillColor(rv.unselectedColor);
                fl.addView(rv);
            }
        }

    }

    /**
     * rooms must be non-empty, because its first element decides which floor is zoomed to; an
     * empty list throws here.
     */
    public final void selectRooms(ArrayList<INRoom> rooms) {
        INRoom firstRoom = rooms.get(0);
        for (int i = 0; i < this.floorViews.size(); ++i) {
            FloorView floorView = (FloorView)this.floorViews.get(i);
            INFloor floor = floorView.getFloor();
            ArrayList<INRoom> floorRooms = new ArrayList<>();
            ArrayList<RectF> rects = new ArrayList<>();
            // only the floor of the first room gets zoomed to
            boolean isTargetFloor = firstRoom.FloorId == floor.Id.longValue();
            for (int j = 0; j < rooms.size(); ++j) {
                INRoom room = rooms.get(j);
                // Rooms are matched to floor views by floor id, so a list spanning several floors
                // selects rooms on each of those floors.
                if (floor.Id.longValue() == room.FloorId) {
                    floorRooms.add(room);
                    if (isTargetFloor) {
                        // Each room on the target floor adds a 110-wide square around its centre,
                        // for example centre (300,200) gives (245,145)-(355,255).
                        rects.add(new RectF(room.Cx - 55.0F, room.Cy - 55.0F, room.Cx + 55.0F, room.Cy + 55.0F));
                    }
                }
            }
            if (floorRooms.size() > 0) {
                floorView.selectRooms(floorRooms);
                if (isTargetFloor) {
                    // Only the first room's floor contributes rectangles, so the zoom covers that
                    // floor's selected rooms and ignores the rest.
                    this.fitToRects(rects);
                }
            }
        }
        // The listener receives the full list as passed in, including rooms on floors that were
        // not zoomed to.
        if (this.selectionListener != null) {
            this.selectionListener.onRoomsSelected(this.overlay, rooms);
        }
    }

    /**
     * Must run after drawRooms, since it reads the RoomView at the same index as each room and
     * never creates views itself.
     */
    public final void drawRoomLabels() {
        for(int floorNo = 0; floorNo < this.floorViews.size(); ++floorNo) {
            RoomLayer fl = ((FloorView)this.floorViews.get(floorNo)).roomLayer;

            for(int roomNo = 0; roomNo < fl.floor.Rooms.size(); ++roomNo) {
                fl.floor.Rooms.get(roomNo);
                RoomView rv = (RoomView)fl.getChildAt(roomNo);
                // Rooms without an owner get no label, and a missing child at that index is
                // skipped.
                if (rv != null && rv.room.Owner != null) {
                    Paint paint = new Paint();
                    Path p = new Path();
                    Matrix mx = new Matrix();
                    RectF box = new RectF();
                    float cx = (float)rv.room.Cx;
                    float cy = (float)rv.room.Cy;
                    float w = (float)rv.room.Width;
                    float h = (float)rv.room.Height;
                    // The label frame is the room's Width by Height box centred on Cx,Cy; for
                    // example centre (100,50) with size 80×20 gives (60,40)-(140,60).
                    RectF frame = new RectF(cx - w / 2.0F, cy - h / 2.0F, cx + w / 2.0F, cy + h / 2.0F);
                    // The owner name is first turned into an outline path at the origin with a
                    // default Paint, then fitted into the frame.
                    paint.getTextPath(rv.room.Owner.Name, 0, rv.room.Owner.Name.length(), 0.0F, 0.0F, p);
                    p.computeBounds(box, true);
                    mx.reset();
                    // ScaleToFit.CENTER keeps the text's aspect ratio, so a long name is shrunk to
                    // the frame width and centred vertically.
                    mx.setRectToRect(box, frame, Matrix.ScaleToFit.CENTER);
                    p.transform(mx, (Path)null);
                    mx.reset();
                    // Rotation is applied after fitting and about the room centre, so the centred
                    // label turns in place with the room.
                    mx.setRotate((float)rv.room.Rotation, (float)rv.room.Cx, (float)rv.room.Cy);
                    p.transform(mx, (Path)null);
                    rv.labelView.setPath(p, paint, (Paint)null);
                }
            }
        }

    }

    /**
     * Rebuilds each floor's icon views; icons without a description or an icon type are left out.
     */
    public final void drawIcons() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            BuildingFloorView layer = ((FloorView)this.floorViews.get(i)).floorOverlay;
            layer.removeAllViews();

            for(int j = 0; j < layer.floor.Icons.size(); ++j) {
                INIcon icon = (INIcon)layer.floor.Icons.get(j);
                if (icon.IconDescription != null && icon.IconDescription.IconType != null) {
                    // With clipping off, icons that extend past the layer's bounds still draw.
                    layer.setClipChildren(false);
                    IconView iconView = new IconView(layer.context, icon);
                    RectF iconBounds = new RectF();
                    iconView.backgroundShape.path.computeBounds(iconBounds, true);
                    Rect bounds = new Rect();
                    // roundOut expands the float bounds to whole pixels outward, so the icon box
                    // is never smaller than its shape.
                    iconBounds.roundOut(bounds);
                    int height = bounds.height();
                    int width = bounds.width();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                    int x = (int)icon.X;
                    int halfWidth = width / 2;
                    int y = (int)icon.Y;
                    int halfHeight = height / 2;
                    // centre the icon on its map position
                    params.setMargins(x - halfWidth, y - halfHeight, 0, 0);
                    iconView.setLayoutParams(params);
                    // The pivot sits at the icon's centre offset by the layer translation, which
                    // is the point onRotationChanged turns the icon about.
                    iconView.setPivotX(layer.getTranslationX() + halfWidth);
                    iconView.setPivotY(layer.getTranslationY() + halfHeight);
                    layer.addView(iconView);
                }
            }
        }
    }

    /**
     * Runs only where the tool-only marker layer exists; other floors are skipped.
     */
    public final void drawBeaconPoints() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            if (view.markerLayer != null) {
                FloorLayer layer = view.markerLayer;
                layer.removeAllViews();
                ArrayList markers = layer.floor.BeaconPoints;
                int markerCount = markers.size();

                for(int j = 0; j < markerCount; ++j) {
                    INBeaconPoint marker = (INBeaconPoint)markers.get(j);
                    BeaconView view2 = new BeaconView(layer.context, marker);
                    // Beacon views are placed with their top-left at the beacon position, with no
                    // centring as done for icons.
                    view2.setX(marker.X);
                    view2.setY(marker.Y);
                    view2.setPivotX(layer.getTranslationX());
                    view2.setPivotY(layer.getTranslationY());
                    layer.addView(view2);
                }
            }
        }

    }

    /**
     * Same rebuild pattern as beacons, for floor.Cells on the tool-only zone layer.
     */
    public final void drawCells() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            if (view.zoneLayer != null) {
                FloorLayer layer = view.zoneLayer;
                layer.removeAllViews();
                ArrayList cells = layer.floor.Cells;
                int cellCount = cells.size();

                for(int j = 0; j < cellCount; ++j) {
                    INCell cell = (INCell)cells.get(j);
                    CellView view2 = new CellView(layer.context, cell);
                    view2.setX(cell.X);
                    view2.setY(cell.Y);
                    view2.setPivotX(layer.getTranslationX());
                    view2.setPivotY(layer.getTranslationY());
                    layer.addView(view2);
                }
            }
        }

    }

    /**
     * Same rebuild pattern, for floor.LocalCells on the tool-only floorPanel layer.
     */
    public final void drawLocalCells() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            if (view.floorPanel != null) {
                FloorLayer layer = view.floorPanel;
                layer.removeAllViews();
                ArrayList cells = layer.floor.LocalCells;
                int cellCount = cells.size();

                for(int j = 0; j < cellCount; ++j) {
                    INLocalCell cell = (INLocalCell)cells.get(j);
                    LocalCellView view2 = new LocalCellView(layer.context, cell);
                    view2.setX(cell.X);
                    view2.setY(cell.Y);
                    view2.setPivotX(layer.getTranslationX());
                    view2.setPivotY(layer.getTranslationY());
                    layer.addView(view2);
                }
            }
        }

    }

    /**
     * Recolours the existing local-cell views without rebuilding them, so drawLocalCells must have
     * run and every child must be a LocalCellView.
     */
    public final void updateLocalCellStates() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            if (view.floorPanel != null) {
                FloorLayer fl = view.floorPanel;
                int count = fl.getChildCount();

                for(int j = 0; j < count; ++j) {
                    LocalCellView v = (LocalCellView)fl.getChildAt(j);
                    // The cell's State is used as an index into the view's colour array; a state
                    // outside that array throws.
                    v.shape.setFillColor(v.colors[v.cell.State]);
                }
            }
        }

    }


    /**
     * Same rebuild pattern, for floor.DevicePoints on the tool-only trail layer.
     */
    public final void drawDevicePoints() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            if (view.trailLayer != null) {
                FloorLayer fl = view.trailLayer;
                fl.removeAllViews();
                ArrayList trails = fl.floor.DevicePoints;
                int trailCount = trails.size();

                for(int j = 0; j < trailCount; ++j) {
                    INDevicePoint trail = (INDevicePoint)trails.get(j);
                    DevicePointView v = new DevicePointView(fl.context, trail);
                    v.setX(trail.X);
                    v.setY(trail.Y);
                    v.setPivotX(fl.getTranslationX());
                    v.setPivotY(fl.getTranslationY());
                    fl.addView(v);
                }
            }
        }

    }

    /**
     * Recolours the existing device views by State in the same way as local cells, so
     * drawDevicePoints must have run first.
     */
    public final void updateDeviceStates() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            if (view.trailLayer != null) {
                FloorLayer layer = view.trailLayer;
                int trailCount = layer.getChildCount();

                for(int j = 0; j < trailCount; ++j) {
                    DevicePointView view2 = (DevicePointView)layer.getChildAt(j);
                    view2.circleView.setFillColor(view2.colors[view2.devicePoint.State]);
                }
            }
        }

    }

    /**
     * New views receive the layer's stored scale, so points drawn after zooming start at the
     * current size.
     */
    public final void drawMapARPoints() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorLayer layer = ((FloorView)this.floorViews.get(i)).poiLayer;
            layer.removeAllViews();

            for (INMapARPoint point : layer.floor.MapARPoints) {
                layer.addView(new MapARPointView(layer.context, point, layer.scale));
            }
        }

    }

    /**
     * Stores the scale on each floor's POI layer for later draws, then pushes it to the views
     * already there.
     */
    private void updateMapARScale(Float scale) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            view.poiLayer.scale = scale;

            for(int j = 0; j < view.poiLayer.getChildCount(); ++j) {
                MapARPointView child = (MapARPointView)view.poiLayer.getChildAt(j);
                child.updateScale(scale);
            }
        }

    }

    /**
     * Media points without a MediaAsset get no view.
     */
    public final void drawMediaPoints() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            MediaPointsLayer layer = view.mediaLayer;
            layer.removeAllViews();

            for (INMediaPoint point : layer.floor.mediaPoint) {
                if (point.MediaAsset != null) {
                    layer.addView(new MediaPointView(layer.context, point, layer.scale));
                }
            }
        }

    }

    /**
     * Same pattern as updateMapARScale, for the media layers.
     */
    private void updateMediaScale(Float scale) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            view.mediaLayer.scale = scale;

            for(int j = 0; j < view.mediaLayer.getChildCount(); ++j) {
                MediaPointView child = (MediaPointView)view.mediaLayer.getChildAt(j);
                child.updateScale(scale);
            }
        }

    }

    /**
     * Zooms to a 40-unit square centred on the point; the callback always gets true, whatever
     * result the zoom reports.
     */
    public final void centerOnPoint(PointF point, final INCompletionBlock callback) {

        zoomToRect(rectAround(point), 0.09F, new INCompletionBlock() {
            @Override
            public final void onComplete(Object result) {
                if (callback != null) callback.onComplete(true);
            }
        });

    }

    /**
     * A null point skips the zoom, but null is still passed to selectPoint on every floor's media
     * layer.
     */
    public final void highlightMediaPoint(INMediaPoint mediaPoint) {
        if (mediaPoint != null) {
            zoomToRect(rectAround(mediaPoint), 0.09F, null);
        }

        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            view.mediaLayer.selectPoint(mediaPoint);
        }
    }


    /**
     * Returns a 40-unit square centred on the point, for example (100,60) gives (80,40)-(120,80).
     * Anything that is not an INMediaPoint is cast to PointF, and any other type throws
     * ClassCastException.
     */
    private static RectF rectAround(Object point){
        RectF bounds;
        if (point instanceof INMediaPoint){
            INMediaPoint mp = (INMediaPoint)point;
            bounds = new RectF(mp.X - 20.0F, mp.Y - 20.0F, mp.X + 20.0F, mp.Y + 20.0F);
        } else {
            PointF p = (PointF)point;
            bounds = new RectF(p.x - 20.0F, p.y - 20.0F, p.x + 20.0F, p.y + 20.0F);
        }
        return bounds;
    }


    /**
     * Same rebuild pattern as map points, for floor.panoramaPoints.
     */
    public final void drawPanoramaPoints() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorLayer layer = ((FloorView)this.floorViews.get(i)).panoramaLayer;
            layer.removeAllViews();

            for (INPanoramaPoint point : layer.floor.panoramaPoints) {
                layer.addView(new PanoramaPointView(layer.context, point, layer.scale));
            }
        }

    }


    /**
     * Same pattern as updateMapARScale, for the panorama layers.
     */
    private void updatePanoramaScale(float scale) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            view.panoramaLayer.scale = scale;

            for(int j = 0; j < view.panoramaLayer.getChildCount(); ++j) {
                PanoramaPointView child = (PanoramaPointView)view.panoramaLayer.getChildAt(j);
                child.updateScale(scale);
            }
        }

    }

    /**
     * Same rebuild pattern, for floor.InfomatPoints.
     */
    public final void drawInfomatPoints() {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorLayer layer = ((FloorView)this.floorViews.get(i)).infomatLayer;
            layer.removeAllViews();

            for (INInfomatPoint point : layer.floor.InfomatPoints) {
                layer.addView(new InfomatPointView(layer.context, point, layer.scale));
            }
        }

    }

    /**
     * Unlike the other marker views, infomat views take the value through updateZoom.
     */
    private void updateInfomatScale(float zoom) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorLayer view = (FloorLayer)((FloorView)this.floorViews.get(i)).infomatLayer;
            view.scale = zoom;

            for(int j = 0; j < view.getChildCount(); ++j) {
                InfomatPointView child = (InfomatPointView)view.getChildAt(j);
                child.updateZoom(zoom);
            }
        }

    }

    /**
     * Puts a floor-change callout on each floor whose route leg leads up or down to another leg.
     * The callout is an outline with two text lines, placed near that leg's second point.
     */
    public final void drawRoutes(ArrayList<INRouteInfo> routes) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            RouteOverlayView routeView = ((FloorView)this.floorViews.get(i)).highlightView;
            INRouteInfo tempRoute = null;

            // first route leg on this floor that changes floors up or down
            for(int j = 0; j < routes.size(); ++j) {
                INRouteInfo route = (INRouteInfo)routes.get(j);
                // A qualifying leg must be non-empty, start on this view's floor, point UP or
                // DOWN, and have a following leg to take its target floor from.
                if (route.getRoute().size() > 0 && ((INGraphPoint)route.getRoute().get(0)).Floor.Id.equals(routeView.floor.Id) && (route.getDirection() == NavigationHint.UP || route.getDirection() == NavigationHint.DOWN) && route.NextRouteInfo != null) {
                    tempRoute = route;
                    break;
                }
            }

            // Stored even when null, so the overlay's routeInfo always reflects the latest routes
            // list.
            routeView.routeInfo = tempRoute;
            if (routeView.routeInfo != null) {
                if (routeView.pinTop != null) {
                    routeView.removeView(routeView.pinTop);
                }

                if (routeView.pinMiddle != null) {
                    routeView.removeView(routeView.pinMiddle);
                }

                if (routeView.pinBottom != null) {
                    routeView.removeView(routeView.pinBottom);
                }

                // The callout anchors at the leg's second point, so a qualifying leg needs at
                // least two points or this get throws.
                INGraphPoint gp = routeView.routeInfo.getRoute().get(1);
                // The anchor is the box's top-left, dpToPx(15) left of and dpToPx(40) above the
                // point.
                routeView.anchorX = gp.X - INUtils.dpToPx(15.0F);
                routeView.anchorY = gp.Y - INUtils.dpToPx(40.0F);
                Path tempPath = new Path(INParser.bezierPathWithSVGString("M10.472,-0.000 L81.154,-0.000 C81.154,-0.000 85.923,0.655 88.634,3.364 C91.346,6.075 92.000,10.841 92.000,10.841 L92.000,49.346 C92.000,49.346 91.579,53.879 89.008,56.449 C86.345,59.111 81.528,59.813 81.528,59.813 L34.033,59.813 L16.081,80.000 L16.081,59.813 L9.350,59.813 C9.350,59.813 5.758,58.840 3.366,56.449 C1.086,54.170 -0.000,50.467 -0.000,50.467 L-0.000,9.346 C-0.000,9.346 1.017,5.421 3.740,2.991 C6.243,0.756 10.472,-0.000 10.472,-0.000 Z"));
                RectF tempSourceRect = new RectF();
                tempPath.computeBounds(tempSourceRect, true);
                // The outline is fitted, aspect kept, into a dpToPx(60) by dpToPx(40) box starting
                // at the anchor.
                RectF trgRect = new RectF(routeView.anchorX, routeView.anchorY, routeView.anchorX + INUtils.dpToPx(60.0F), routeView.anchorY + INUtils.dpToPx(40.0F));
                Matrix mx0 = new Matrix();
                mx0.reset();
                mx0.setRectToRect(tempSourceRect, trgRect, Matrix.ScaleToFit.CENTER);
                tempPath.transform(mx0, null);
                Paint backPaint = new Paint();
                backPaint.setStrokeWidth(INUtils.dpToPx(1.5F));
                backPaint.setStyle(Paint.Style.STROKE);
                // Color.parseColor throws if the building's UserPointColor is null or malformed.
                backPaint.setColor(Color.parseColor(routeView.building.UserPointColor));
                routeView.pinTop = new PathView(routeView.context, null, "#ffffff", null);
                routeView.pinTop.setPath(tempPath, null, backPaint);
                routeView.pinTop.setCornerRadius(INUtils.dpToPx(2.0F));
                routeView.pinTop.setElevation(3.0F);
                routeView.addView(routeView.pinTop);
                ArrayList<INGraphPoint> tempRoute1 = routeView.routeInfo.NextRouteInfo.getRoute();
                INGraphPoint gp1 = (INGraphPoint)tempRoute1.get(tempRoute1.size() - 1);
                // Up or down is chosen by comparing the floor Number of this point with that of
                // the last point of the next leg; equal numbers give down.
                String needText = gp.Floor.Number < gp1.Floor.Number ? routeView.context.getString(R.string.up) : routeView.context.getString(R.string.down);
                Path tempPath1 = INUtils.getTextPath(needText, new RectF(0.0F, 0.0F, INUtils.dpToPx(41.5F), INUtils.dpToPx(15.0F)));
                routeView.pinMiddle = new PathView(routeView.context, tempPath1, "#3a66a5", "#3a66a5");
                routeView.pinMiddle.setX(gp.X - INUtils.dpToPx(5.5F));
                routeView.pinMiddle.setY(gp.Y - INUtils.dpToPx(37.0F));
                routeView.pinMiddle.setElevation(3.0F);
                routeView.addView(routeView.pinMiddle);
                // The second text line is composed from the on and floor strings around the target
                // floor's Number2.
                String tempString = routeView.context.getString(R.string.on) + " " + gp1.Floor.Number2 + " " + routeView.context.getString(R.string.floor);
                RectF sourceRect = new RectF(0.0F, 0.0F, INUtils.dpToPx(41.5F), INUtils.dpToPx(15.0F));
                Path tempPath2 = INUtils.getTextPath(tempString, sourceRect);
                routeView.pinBottom = new PathView(routeView.context, tempPath2, "#3a66a5", "#3a66a5");
                routeView.pinBottom.setX(gp.X - INUtils.dpToPx(5.5F));
                routeView.pinBottom.setY(gp.Y - INUtils.dpToPx(28.0F));
                routeView.pinBottom.setElevation(3.0F);
                routeView.addView(routeView.pinBottom);
                // The new pins are scaled to the overlay's stored scale right away, instead of
                // waiting for the next scale change.
                routeView.scalePins(routeView.scale);
            }
        }

    }

    /**
     * Floors are matched by reference to the graph point's Floor object. Through the index
     * pairing, view i belongs to Floors.get(i), so only the matching floor moves to the point and
     * every other floor is reset.
     */
    public final void setRoute(INGraphPoint point, Pathfinder router) {
        this.selectedGraphPoint = point;

        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            if (this.building2.Floors.get(i) == this.selectedGraphPoint.Floor) {
                view.moveToPoint(this.selectedGraphPoint, router);
            } else {
                view.resetMapPosition();
            }
        }

    }

    /**
     * Only the floor view whose index matches selectedGraphPoint's floor id is rescaled; with no
     * selected point none is.
     */
    private void updateRouteScale(float scale) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            if (this.selectedGraphPoint != null && this.building2.getFloorIndexByFloorId(this.selectedGraphPoint.FloorId) == i) {
                FloorView view = (FloorView)this.floorViews.get(i);
                view.scaleMap(scale);
            }
        }

    }

    /**
     * Every floor view schedules a card rescale, attached or not.
     */
    private void updateFloorScale(float scale) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView view = (FloorView)this.floorViews.get(i);
            view.scheduleCardScale(scale);
        }

    }

    @Override
    public final Point toMapPoint(Point point, View view) {
        return super.toMapPoint(point, view);
    }

    @Override
    final void showFloor(INFloor floor, boolean animated) {
        super.showFloor(floor, animated);
    }

    @Override
    final void fitToRects(ArrayList<RectF> rects) {
        super.fitToRects(rects);
    }

    /**
     * Rebuilds the route strokes on every floor from one list of graph points. The end badges go
     * only on the floor of the last point, and all markers are rescaled at the end.
     */
    public final void drawPath(ArrayList<INGraphPoint> points) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            RouteOverlayView routeView = ((FloorView)this.floorViews.get(i)).highlightView;
            if (routeView.markerLargeA != null) {
                routeView.removeView(routeView.markerLargeA);
            }

            if (routeView.markerSmallA != null) {
                routeView.removeView(routeView.markerSmallA);
            }

            // Both stroke views are recreated on every floor on each call, even when points is
            // empty.
            routeView.markerLargeA = new PathView(routeView.context, null, null, null);
            routeView.addView(routeView.markerLargeA);
            routeView.markerSmallA = new PathView(routeView.context, null, null, null);
            routeView.addView(routeView.markerSmallA);
            Path routePath = null;
            // With a null or empty list routePath stays null, and both stroke views get a null
            // path.
            if (points != null && points.size() != 0) {
                routePath = new Path();
                INGraphPoint startPoint = points.get(0);
                PointF startPos = new PointF(startPoint.X, startPoint.Y);
                routePath.moveTo(startPos.x, startPos.y);
                if (points.size() > 1) {
                    int routeFloorIndex = routeView.building.getFloorIndexByFloorId(routeView.floor.Id);

                    // only segments lying entirely on this floor are drawn
                    for(int j = 1; j < points.size(); ++j) {
                        // A segment is drawn only when both ends and this view share one floor.
                        // For example, with A,B on floor 0 and C,D on floor 1, floor 0 draws A-B
                        // and floor 1 draws C-D, and B-C appears nowhere.
                        INGraphPoint gp = points.get(j - 1);
                        INGraphPoint gp1 = points.get(j);
                        int startFloorIndex = routeView.building.getFloorIndexByFloorId(gp.FloorId);
                        int endFloorIndex = routeView.building.getFloorIndexByFloorId(gp1.FloorId);
                        if (startFloorIndex == routeFloorIndex && startFloorIndex == endFloorIndex) {
                            routePath.lineTo(gp1.X, gp1.Y);
                        }

                        // The pen always moves to the later point, so a skipped segment does not
                        // join the next drawn one.
                        routePath.moveTo(gp1.X, gp1.Y);
                    }
                }
            }

            PathView markerLargeA = routeView.markerLargeA;
            PathView markerSmallA = routeView.markerSmallA;
            String pathLineColor = routeView.building.PathLineColor;
            if (markerLargeA != null) {
                // Flag 1 is Paint.ANTI_ALIAS_FLAG and -1 is opaque white. This stroke sits under
                // the coloured one added after it, and both use the same path.
                Paint tempPaint = new Paint(1);
                tempPaint.setStyle(Paint.Style.STROKE);
                tempPaint.setStrokeJoin(Paint.Join.ROUND);
                tempPaint.setStrokeCap(Paint.Cap.ROUND);
                tempPaint.setColor(-1);
                // The shadow radius is PathLineThickness times Mscale times 0.05; for example
                // thickness 10 with Mscale 2 gives 1.0.
                tempPaint.setShadowLayer((float)routeView.building.PathLineThickness * routeView.building.Mscale * 0.05F, 0.0F, 0.0F, -7829368);
                markerLargeA.setPath(routePath, null, tempPaint);
            }

            if (markerSmallA != null) {
                Paint tempPaint1 = new Paint(1);
                tempPaint1.setStyle(Paint.Style.STROKE);
                tempPaint1.setStrokeJoin(Paint.Join.ROUND);
                tempPaint1.setStrokeCap(Paint.Cap.ROUND);
                // Color.parseColor throws if the building's PathLineColor is null or malformed.
                tempPaint1.setColor(Color.parseColor(pathLineColor));
                tempPaint1.setShadowLayer((float)routeView.building.PathLineThickness * routeView.building.Mscale * 0.05F, 0.0F, 0.0F, -7829368);
                markerSmallA.setPath(routePath, null, tempPaint1);
            }

            if (points != null && points.size() > 0) {
                INGraphPoint lastPoint = points.get(points.size() - 1);
                // The end badges are rebuilt only on the floor view whose floor index matches that
                // of the last route point.
                if (routeView.building.getFloorIndexByFloorId(lastPoint.FloorId) == routeView.building.getFloorIndexByFloorId(routeView.floor.Id.longValue())) {
                    if (routeView.badgeLeft != null) {
                        routeView.removeView(routeView.badgeLeft);
                    }

                    if (routeView.badgeRight != null) {
                        routeView.removeView(routeView.badgeRight);
                    }

                    Path pinPath = INParser.bezierPathWithSVGString("M4.1,0.9c-1.8,0-3.2,1.4-3.2,3.2c0,2.4,3.2,5.9,3.2,5.9s3.2-3.5,3.2-5.9C7.2,2.3,5.8,0.9,4.1,0.9z");
                    routeView.badgeLeft = new PathView(routeView.context, null, "#FFFFFF", null);
                    routeView.badgeLeft.setElevation(2.0F);
                    RectF tempSourceRect = new RectF();
                    pinPath.computeBounds(tempSourceRect, true);
                    RectF tempTrgRect = new RectF(0.0F, 0.0F, INUtils.dpToPx(35.0F), INUtils.dpToPx(35.0F));
                    Matrix mx = new Matrix();
                    // The pin outline is fitted, aspect kept, into a dpToPx(35) square.
                    mx.setRectToRect(tempSourceRect, tempTrgRect, Matrix.ScaleToFit.CENTER);
                    pinPath.transform(mx, null);
                    routeView.badgeLeft.setPath(pinPath, null, null);
                    routeView.badgeLeft.setCornerRadius(INUtils.dpToPx(1.0F));
                    // The 35 square is shifted left by half its width and up by its full height,
                    // so its bottom centre sits on the last point.
                    routeView.badgeLeft.setTranslationX(lastPoint.X - INUtils.dpToPx(17.5F));
                    routeView.badgeLeft.setTranslationY(lastPoint.Y - INUtils.dpToPx(35.0F));
                    routeView.addView(routeView.badgeLeft);
                    routeView.badgeLeft.setElevation(2.0F);
                    Path iconPath = new Path(INParser.bezierPathWithSVGString("M4.1,0.9c-1.8,0-3.2,1.4-3.2,3.2c0,2.4,3.2,5.9,3.2,5.9s3.2-3.5,3.2-5.9C7.2,2.3,5.8,0.9,4.1,0.9z M2.4,3.2 c0.3-0.6,1-1,1.7-1c0.4,0,0.7,0.1,1,0.3c0.1,0,0.1,0.1,0,0.2L5.1,2.7c0,0-0.1,0-0.1,0C4.7,2.6,4.4,2.5,4.1,2.5 C3.5,2.5,3,2.8,2.7,3.3c0,0-0.1,0.1-0.1,0.1l-0.1,0C2.4,3.3,2.4,3.3,2.4,3.2z M5,3.8c0,0,0-0.1,0-0.1l0.1-0.1c0.1-0.1,0.2,0,0.2,0 C5.4,3.8,5.4,4,5.4,4.1c0,0.1,0,0.2,0,0.3C5.3,4.7,5.1,5,4.9,5.2c-0.1,0.1-0.2,0-0.2-0.1l0-0.1c0,0,0-0.1,0-0.1 c0.2-0.2,0.4-0.4,0.4-0.7C5.1,4,5,3.9,5,3.8z M3.4,3.5c0,0-0.1,0.1-0.1,0l-0.1,0C3.1,3.5,3,3.4,3.1,3.3c0.2-0.3,0.6-0.5,1-0.5 c0.2,0,0.3,0,0.5,0.1c0.1,0,0.1,0.1,0,0.2L4.6,3.2c0,0-0.1,0-0.1,0c-0.1,0-0.2-0.1-0.3-0.1C3.8,3.2,3.5,3.3,3.4,3.5z M4.1,5.3 c0,0.1,0,0.2-0.1,0.2c-0.2,0-0.3-0.1-0.5-0.2C3.1,5,2.9,4.7,2.8,4.3c0-0.1,0.1-0.2,0.2-0.1l0.1,0c0,0,0.1,0.1,0.1,0.1 c0,0.3,0.2,0.5,0.5,0.7C3.7,5,3.8,5.1,3.9,5.1C4,5.1,4,5.1,4.1,5.3L4.1,5.3z M1.9,4.2L1.3,3.4c0,0,0,0,0,0l0.9-0.4 c0,0,0.1,0,0.1,0.1C2.2,3.1,2,3.3,2,3.3c0,0,0,0,0,0l1,0.4c0,0,0.1,0.1,0,0.1c0,0,0,0,0,0c0,0,0,0,0,0c0,0-0.1,0.1-0.1,0.1L1.9,3.8 c0,0,0,0,0,0C1.9,3.9,1.9,4.1,1.9,4.2C1.9,4.2,1.9,4.2,1.9,4.2z M2.2,4.1C2.2,4.1,2.2,4.1,2.2,4.1C2.2,4,2.2,4,2.3,4l0.1,0 c0.1,0,0.1,0.1,0.1,0.1c0,0,0,0,0,0c0,0.6,0.3,1.1,0.9,1.4c0.2,0.1,0.5,0.2,0.8,0.2c0.1,0,0.1,0,0.1,0.1l0,0.1c0,0.1,0,0.2-0.1,0.2 c0,0,0,0,0,0c-0.5,0-1-0.2-1.4-0.6C2.4,5.1,2.2,4.6,2.2,4.1z M4.9,6.9C4.9,6.9,4.8,6.9,4.9,6.9L4,6.4c0,0,0-0.1,0-0.1 c0.1,0,0.3,0.1,0.4,0.1c0,0,0,0,0,0L4.3,5.3c0,0,0-0.1,0.1-0.1c0,0,0,0,0,0c0,0,0,0,0,0c0,0,0.1,0,0.1,0l0.4,1c0,0,0,0,0,0 C5,6.2,5.2,6,5.2,6c0,0,0.1,0,0.1,0.1L4.9,6.9z M6,4.6C5.8,5.1,5.5,5.6,5,5.8c-0.1,0-0.2,0-0.2-0.1l0-0.1c0-0.1,0-0.1,0.1-0.1 c0.5-0.3,0.8-0.8,0.8-1.4c0-0.3-0.1-0.6-0.2-0.8c0,0,0-0.1,0-0.1l0.1-0.1c0.1-0.1,0.1,0,0.2,0C5.9,3.4,6,3.8,6,4.1 C6,4.3,6,4.5,6,4.6z M6.1,3.1C6.1,3.1,6,3.1,6.1,3.1C5.9,3,5.9,2.8,5.8,2.7c0,0,0,0,0,0L5,3.4c0,0-0.1,0-0.1,0c0,0,0,0,0,0 c0,0,0,0,0,0c0,0,0-0.1,0-0.1l0.7-0.8c0,0,0,0,0,0c-0.1,0-0.3-0.1-0.4-0.1c0,0,0-0.1,0-0.1l1-0.1c0,0,0,0,0,0L6.1,3.1z"));
                    routeView.badgeRight = new PathView(routeView.context, null, routeView.building.PathLineColor, null);
                    RectF sourceRect = new RectF();
                    iconPath.computeBounds(sourceRect, true);
                    RectF targetRect = new RectF(0.0F, 0.0F, INUtils.dpToPx(32.0F), INUtils.dpToPx(32.0F));
                    mx.reset();
                    // The second shape is fitted into a dpToPx(32) square and shifted by 16 and
                    // 33.5 so it sits inside the pin square.
                    mx.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER);
                    iconPath.transform(mx, null);
                    routeView.badgeRight.setPath(iconPath, null, null);
                    routeView.badgeRight.setTranslationX(lastPoint.X - INUtils.dpToPx(16.0F));
                    routeView.badgeRight.setTranslationY(lastPoint.Y - INUtils.dpToPx(33.5F));
                    routeView.addView(routeView.badgeRight);
                    routeView.badgeRight.setElevation(2.0F);
                    // Badges take the overlay's stored scale at once, like the callout pins.
                    routeView.scaleBadges(routeView.scale);
                }
            }

            // The strokes are rescaled on every floor, including floors without badges.
            routeView.scaleMarkers(routeView.scale);
        }

        // Finally every overlay gets the layer's own current scale, which overrides the
        // per-overlay values used above.
        this.updateRouteLabelScale(this.scale);
    }

    /**
     * Applies one scale to the strokes, end badges and floor-change pins of every floor's route
     * overlay.
     */
    private void updateRouteLabelScale(float f) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView fl = (FloorView)this.floorViews.get(i);
            fl.highlightView.scaleMarkers(f);
            fl.highlightView.scaleBadges(f);
            fl.highlightView.scalePins(f);
        }

    }

    // Widens the rect symmetrically to at least 400 wide, then pads both sides by 100
    public static RectF expandRect(RectF rect) {
        float left = rect.left;
        float right = rect.right;

        // Each pass moves both edges out by 2 until the width reaches 400; for example 0..390
        // takes three passes to -6..396, width 402.
        for(float width = rect.width(); width < 400.0F; width = Math.abs(left - right)) {
            left -= 2.0F;
            right += 2.0F;
        }

        // Only the horizontal extent changes, so the example ends at -106..496 with top and bottom
        // kept.
        return new RectF(left - 100.0F, rect.top, right + 100.0F, rect.bottom);
    }

    /**
     * Removes every child of each floor's route overlay, which covers strokes, badges and pins
     * alike.
     */
    public final void clearRoutes() {
        for (FloorView floorView : this.floorViews) {
            floorView.highlightView.removeAllViews();
        }

    }

    /**
     * Long press handler; it does nothing until the map view reports its pathfinder ready.
     */
    private void handleTap(Point point) {
        if (!this.mapView.getIsPathfinderReady()){
            return;
        }
        FloorView floorView = floorViews.get(selectedFloorIndex);
        INObject tappedObject = floorView.findObjectAt(point);
        // A null result is stored too, which makes the next tap hit-test normally.
        lastTappedObject = tappedObject;
        // Only rooms open an info view; other hit objects are stored for the next tap without any
        // action here.
        if (tappedObject instanceof INRoom) {
            INRoom tappedRoom = (INRoom) tappedObject;
            mapView.showRoomInfo(tappedRoom, false);
        }
    }

    /**
     * Fans one scale value out to every marker layer, the selected route floor, each floor's cards
     * and the route overlays. showCurrentFloor calls it after attaching a floor.
     */
    @Override
    public final void onScaleChanged(float scale) {
        this.updateMediaScale(scale);
        this.updatePanoramaScale(scale);
        this.updateInfomatScale(scale);
        this.updateMapARScale(scale);
        this.updateRouteScale(scale);
        this.updateFloorScale(scale);
        this.updateRouteLabelScale(scale);
    }

    /**
     * Sets the same rotation on every marker-like view of every floor, attached or not.
     */
    @Override
    public final void onRotationChanged(float rotation) {
        for(int i = 0; i < this.floorViews.size(); ++i) {
            FloorView floorView = (FloorView)this.floorViews.get(i);
            // The tool layers are non-null only under the same configuration check that
            // reloadFloors used to create them.
            if (INCore.getInstance().getConfiguration().isTool()) {
                FloorLayer markerLayer = floorView.markerLayer;
                int markerCount = markerLayer.getChildCount();

                for(int j = 0; j < markerCount; ++j) {
                    ((BeaconView)markerLayer.getChildAt(j)).setRotation(rotation);
                }

                FloorLayer textLayer = floorView.textLayer;
                int textCount = textLayer.getChildCount();

                for(int j = 0; j < textCount; ++j) {
                    ((BeaconView)textLayer.getChildAt(j)).setRotation(rotation);
                }

                FloorLayer zoneLayer = floorView.zoneLayer;
                int cellCount = zoneLayer.getChildCount();

                for(int j = 0; j < cellCount; ++j) {
                    ((CellView)zoneLayer.getChildAt(j)).setRotation(rotation);
                }

                FloorLayer floorPanel = floorView.floorPanel;
                int localCellCount = floorPanel.getChildCount();

                for(int j = 0; j < localCellCount; ++j) {
                    ((LocalCellView)floorPanel.getChildAt(j)).setRotation(rotation);
                }

                FloorLayer trailLayer = floorView.trailLayer;
                int deviceCount = trailLayer.getChildCount();

                for(int j = 0; j < deviceCount; ++j) {
                    ((DevicePointView)trailLayer.getChildAt(j)).setRotation(rotation);
                }
            }

            if (floorView.profileCard != null) {
                floorView.profileCard.setRotation(rotation);
            }

            int k;
            if (floorView.mediaLayer != null) {
                MediaPointsLayer mediaLayer = floorView.mediaLayer;

                for(k = 0; k < mediaLayer.getChildCount(); ++k) {
                    ((MediaPointView)mediaLayer.getChildAt(k)).setRotation(rotation);
                }
            }

            if (floorView.poiLayer != null) {
                FloorLayer poiLayer = floorView.poiLayer;

                for(k = 0; k < poiLayer.getChildCount(); ++k) {
                    ((MapARPointView)poiLayer.getChildAt(k)).setRotation(rotation);
                }
            }

            if (floorView.infomatLayer != null) {
                FloorLayer infomatLayer = floorView.infomatLayer;

                for(k = 0; k < infomatLayer.getChildCount(); ++k) {
                    ((InfomatPointView)infomatLayer.getChildAt(k)).setRotation(rotation);
                }
            }

            if (floorView.floorOverlay != null) {
                BuildingFloorView floorOverlay = floorView.floorOverlay;
                int iconCount = floorOverlay.getChildCount();

                for(int j = 0; j < iconCount; ++j) {
                    ((IconView)floorOverlay.getChildAt(j)).setRotation(rotation);
                }
            }

            if (floorView.highlightView != null) {
                RouteOverlayView highlightView = floorView.highlightView;
                // drawPath always creates both badges together, so a non-null left badge implies a
                // right one.
                if (highlightView.badgeLeft != null) {
                    highlightView.badgeLeft.setRotation(rotation);
                    highlightView.badgeRight.setRotation(rotation);
                }

                // drawRoutes creates the three callout parts together, so pinTop being set implies
                // the other two are.
                if (highlightView.pinTop != null) {
                    highlightView.pinTop.setRotation(rotation);
                    highlightView.pinMiddle.setRotation(rotation);
                    highlightView.pinBottom.setRotation(rotation);
                }
            }

            if (floorView.panoramaLayer != null) {
                FloorLayer panoramaLayer = floorView.panoramaLayer;

                for(k = 0; k < panoramaLayer.getChildCount(); ++k) {
                    ((PanoramaPointView)panoramaLayer.getChildAt(k)).setRotation(rotation);
                }
            }

            if (floorView.objectLayer != null) {
                BuildingFloorLayout objectLayer = floorView.objectLayer;
                int polygonCount = objectLayer.getChildCount();

                for(int j = 0; j < polygonCount; ++j) {
                    ((BuildingPolygonView)objectLayer.getChildAt(j)).setRotation(rotation);
                }
            }
        }

    }

    /**
     * Children added without params, such as the floor view in showCurrentFloor, fill this layer
     * in both directions (-1 is MATCH_PARENT).
     */
    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(-1, -1);
    }

    /**
     * Releases floor images and drops references. reloadFloors reads building2.Floors, so the
     * layer cannot be rebuilt after this.
     */
    @Override
    public final void cleanup() {
        this.clearFloorViews();
        this.context = null;
        this.selectionListener = null;
        this.mapView = null;
        this.building2 = null;
        // The list is emptied rather than nulled, so the draw and scale loops simply run zero
        // times.
        if (this.floorViews != null) {
            this.floorViews.clear();
        }

        this.selectedFloor = null;
        this.selectedGraphPoint = null;
        this.graphPoints = null;
    }
}
