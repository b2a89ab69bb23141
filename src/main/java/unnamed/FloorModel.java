/*
 * Builds the drawable content for one floor of a building from its INFloor data. The constructor
 * makes only the floor root, the shape container under it and overlayLayout. The other shape and
 * overlay containers are public fields that must be assigned before the draw method that uses them
 * runs. Each draw method empties its container and its list, then walks the matching floor
 * collection, storing each item and adding one outline or marker, so repeated calls replace rather
 * than add. Colours come from building or item strings through color, which falls back to a fixed
 * colour when a string cannot be parsed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;
import pro.melvilio.indoorssdk.model.INIcon;
import pro.melvilio.indoorssdk.model.INInfomatPoint;
import pro.melvilio.indoorssdk.model.INMapARPoint;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INPolygon;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INParser;

/**
 * One floor of the 3D scene. floorObject, raised to the floor's Z, holds shapesObject (background,
 * polygons, rooms and foreground outlines, filled in by the map) and the route; overlayLayout holds
 * the floor's marker overlays. The lists hold what each draw method put on the floor.
 */
public final class FloorModel {
    public Context context;
    public INBuilding building;
    public INFloor floor;
    public SceneMapLayer listener;
    public SceneShape floorObject;
    public SceneShape shapesObject;
    /**
     * None of these shapes are created here, so each must be assigned before the callback or draw
     * method that uses it runs.
     */
    public SceneShape backgroundShape;
    public SceneShape polygonsShape;
    public SceneShape roomsShape;
    public SceneShape foregroundShape;
    public SceneShape routeShape;
    public SceneOverlayLayout overlayLayout;
    /**
     * Only overlayLayout is created by the constructor; each of these must be set before its draw
     * method is called.
     */
    public SceneOverlayLayout iconsOverlay;
    public SceneOverlayLayout mediaPointsOverlay;
    public SceneOverlayLayout panoramaPointsOverlay;
    public SceneOverlayLayout infomatPointsOverlay;
    public SceneOverlayLayout mapARPointsOverlay;
    /**
     * Each list holds, in order, the items its draw method last drew, and is cleared at the start
     * of that method.
     */
    public ArrayList<INPolygon> polygons = new ArrayList<>();
    public ArrayList<INRoom> rooms = new ArrayList<>();
    public ArrayList<INIcon> icons = new ArrayList<>();
    public ArrayList<INMediaPoint> mediaPoints = new ArrayList<>();
    public ArrayList<INPanoramaPoint> panoramaPoints = new ArrayList<>();
    public ArrayList<INInfomatPoint> infomatPoints = new ArrayList<>();
    public ArrayList<INMapARPoint> mapARPoints = new ArrayList<>();

    public FloorModel(Context context, INBuilding building, INFloor floor, SceneMapLayer listener) {
        this.context = context;
        this.building = building;
        this.floor = floor;
        this.listener = listener;
        floorObject = new SceneShape();
        shapesObject = new SceneShape();
        floorObject.addChild(shapesObject);
        // The height is read once from floor.Z here, so a later change to floor.Z is not picked
        // up.
        floorObject.setZ(floor.Z);
        overlayLayout = new SceneOverlayLayout(context);
    }

    /**
     * Colours the background outline once it is loaded.
     */
    public static final class BackgroundCallback implements INCompletionBlock {
        private final FloorModel model;

        public BackgroundCallback(FloorModel model) {
            this.model = model;
        }

        @Override
        public void onComplete(Object object) {
            // The loaded object is ignored; this only recolours backgroundShape, using light grey
            // when FloorBackgroundColor is null or does not parse.
            model.backgroundShape.setShapeColor(color(model.building.FloorBackgroundColor, Color.LTGRAY));
        }
    }

    /**
     * Colours the foreground outline once it is loaded.
     */
    public static final class ForegroundCallback implements INCompletionBlock {
        private final FloorModel model;

        public ForegroundCallback(FloorModel model) {
            this.model = model;
        }

        @Override
        public void onComplete(Object object) {
            // Same pattern as the background, with dark grey as the fallback for
            // FloorForegroundColor.
            model.foregroundShape.setShapeColor(color(model.building.FloorForegroundColor, Color.DKGRAY));
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown string and a
     * RuntimeException for null, so catching RuntimeException turns any bad input into fallback.
     */
    static int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Returns a new shape that is not yet attached; the caller adds it as a child.
     */
    private SceneShape outline(String svg, float width, int color) {
        SceneShape shape = new SceneShape();
        shape.loadPaths(INParser.pointsFromSVGString(svg), width, null);
        shape.setShapeColor(color);
        return shape;
    }

    final void drawPolygons() {
        polygonsShape.clearChildren();
        polygons.clear();
        if (floor.Polygons != null) {
            for (INPolygon polygon : floor.Polygons) {
                polygons.add(polygon);
                // Stroke width scales with the building, so Mscale 5 gives 5 × 0.2 = 1. A polygon
                // whose own colour does not parse is drawn grey.
                polygonsShape.addChild(outline(polygon.Svg, building.Mscale * 0.2F, color(polygon.Color, Color.GRAY)));
            }
        }
    }

    final void drawRooms() {
        roomsShape.clearChildren();
        rooms.clear();
        if (floor.Rooms != null) {
            for (INRoom room : floor.Rooms) {
                rooms.add(room);
                // Colour precedence is the room's UnSelectedColor, then the building's
                // RoomUnSelectedColor, then light grey.
                int fallback = color(building.RoomUnSelectedColor, Color.LTGRAY);
                roomsShape.addChild(outline(room.Svg, building.Mscale * 0.2F, color(room.UnSelectedColor, fallback)));
            }
        }
    }

    final void drawIcons() {
        // Clearing first makes each call a full redraw, so calling it twice does not duplicate
        // markers.
        iconsOverlay.removeAllViews();
        icons.clear();
        if (floor.Icons != null) {
            for (INIcon icon : floor.Icons) {
                icons.add(icon);
                // Icons become plain dark grey markers at their floor coordinates; nothing else
                // from the icon is used here.
                iconsOverlay.addMarker(icon.X, icon.Y, Color.DKGRAY);
            }
        }
    }

    final void drawMediaPoints() {
        mediaPointsOverlay.removeAllViews();
        mediaPoints.clear();
        if (floor.mediaPoint != null) {
            for (INMediaPoint point : floor.mediaPoint) {
                mediaPoints.add(point);
                // Each point type has its own fixed marker colour, so the kinds can be told apart
                // on the map.
                mediaPointsOverlay.addMarker(point.X, point.Y, Color.rgb(0xF5, 0x7C, 0x00));
            }
        }
    }

    final void drawPanoramaPoints() {
        panoramaPointsOverlay.removeAllViews();
        panoramaPoints.clear();
        if (floor.panoramaPoints != null) {
            for (INPanoramaPoint point : floor.panoramaPoints) {
                panoramaPoints.add(point);
                panoramaPointsOverlay.addMarker(point.X, point.Y, Color.rgb(0x8E, 0x24, 0xAA));
            }
        }
    }

    final void drawInfomatPoints() {
        infomatPointsOverlay.removeAllViews();
        infomatPoints.clear();
        if (floor.InfomatPoints != null) {
            for (INInfomatPoint point : floor.InfomatPoints) {
                infomatPoints.add(point);
                infomatPointsOverlay.addMarker(point.X, point.Y, Color.rgb(0x00, 0x89, 0x7B));
            }
        }
    }

    final void drawMapARPoints() {
        mapARPointsOverlay.removeAllViews();
        mapARPoints.clear();
        if (floor.MapARPoints != null) {
            for (INMapARPoint point : floor.MapARPoints) {
                mapARPoints.add(point);
                mapARPointsOverlay.addMarker(point.X, point.Y, Color.rgb(0x43, 0xA0, 0x47));
            }
        }
    }

    /**
     * Draws each run of consecutive route points that lies on this floor as one line.
     */
    final void drawRoute(ArrayList<INGraphPoint> points) {
        routeShape.clearChildren();
        // The route is cleared before this check, so a null list leaves this floor with no route
        // drawn.
        if (points == null) {
            return;
        }
        ArrayList<ArrayList<PointF>> paths = new ArrayList<>();
        ArrayList<PointF> run = null;
        for (INGraphPoint point : points) {
            // A point on another floor ends the current run, breaking the line where the route
            // leaves this floor. For example, on floor 1 the floors 1, 1, 2, 1 give the runs [p0,
            // p1] and [p3].
            if (point.FloorId != floor.Id) {
                run = null;
                continue;
            }
            if (run == null) {
                run = new ArrayList<>();
                paths.add(run);
            }
            run.add(new PointF(point.X, point.Y));
        }
        // Width is Mscale × 0.5, so Mscale 4 gives 2. A route with no point on this floor passes
        // an empty list. Colour falls back to blue.
        routeShape.loadPaths(paths, building.Mscale * 0.5F, null);
        routeShape.setShapeColor(color(building.PathLineColor, Color.BLUE));
    }
}
