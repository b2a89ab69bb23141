package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.renderer.Renderer;
import org.rajawali3d.view.SurfaceView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INGraphPoint;

/**
 * The 3D map: a Rajawali view of the building's floors stacked by height, one FloorModel each,
 * with the user marker, and the floors' marker overlays above it. The map fills floorModels and
 * the renderer's root; the floors up to the selected one are shown.
 */
public final class SceneMapLayer extends FrameLayout {
    public INBuilding building;
    public Context context;
    public int currentFloorIndex;
    public INFloor currentFloor;
    public ArrayList<FloorModel> floorModels = new ArrayList<>();
    public SceneRenderer renderer;
    public UserMarker userMarker;
    private SurfaceView surface;

    public SceneMapLayer(Context context, INBuilding building, FrameLayout host) {
        super(context);
        this.context = context;
        this.building = building;
        renderer = new SceneRenderer(context, building);
        addView(renderer.overlayLayout);
        host.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The GL view is made when the scene is first shown. Without OpenGL (no GPU, as under a JVM
     * test host) it stays away and only the overlays show.
     */
    public final void setHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
        if (!hidden && surface == null) {
            try {
                SurfaceView view = new SurfaceView(context);
                view.setSurfaceRenderer(renderer);
                surface = view;
                addView(surface, 0);
            } catch (LinkageError noOpenGL) {
                // The scene keeps its objects; nothing draws them.
            }
        }
    }

    /**
     * Takes every floor object and overlay out of the scene; the models themselves are left to
     * the caller.
     */
    public final void clear() {
        Object3D root = renderer.sceneRoot;
        synchronized (root) {
            while (root.getNumChildren() > 0) {
                root.removeChild(root.getChildAt(0));
            }
        }
        renderer.overlayLayout.removeAllViews();
    }

    public final void selectFloor(INFloor floor) {
        currentFloorIndex = building.getFloorIndexByFloorId(floor.Id);
        currentFloor = floor;
        for (int index = 0; index < floorModels.size(); index++) {
            FloorModel model = floorModels.get(index);
            model.floorObject.setVisible(index <= currentFloorIndex);
            model.overlayLayout.setVisibility(index == currentFloorIndex ? VISIBLE : GONE);
        }
    }

    public final void drawPolygons() {
        for (FloorModel model : floorModels) {
            model.drawPolygons();
        }
    }

    public final void drawRooms() {
        for (FloorModel model : floorModels) {
            model.drawRooms();
        }
    }

    /**
     * Owners arrive after the rooms; the rooms are drawn again with what they now hold.
     */
    public final void drawOwners() {
        drawRooms();
    }

    public final void drawIcons() {
        for (FloorModel model : floorModels) {
            model.drawIcons();
        }
    }

    public final void drawMediaPoints() {
        for (FloorModel model : floorModels) {
            model.drawMediaPoints();
        }
    }

    public final void drawPanoramaPoints() {
        for (FloorModel model : floorModels) {
            model.drawPanoramaPoints();
        }
    }

    public final void drawInfomatPoints() {
        for (FloorModel model : floorModels) {
            model.drawInfomatPoints();
        }
    }

    public final void drawMapARPoints() {
        for (FloorModel model : floorModels) {
            model.drawMapARPoints();
        }
    }

    public final void drawRoute(ArrayList<INGraphPoint> points) {
        for (FloorModel model : floorModels) {
            model.drawRoute(points);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (building.Mwidth > 0) {
            float scale = (float) width / building.Mwidth;
            for (FloorModel model : floorModels) {
                for (int index = 0; index < model.overlayLayout.getChildCount(); index++) {
                    ((SceneOverlayLayout) model.overlayLayout.getChildAt(index)).setScale(scale);
                }
            }
        }
    }

    /**
     * Renders sceneRoot, turned so that map y runs up the screen, seen from above the building's
     * centre; overlayLayout holds the floors' overlays.
     */
    public static final class SceneRenderer extends Renderer {
        public final Object3D sceneRoot = new Object3D();
        public final FrameLayout overlayLayout;
        private final INBuilding building;

        SceneRenderer(Context context, INBuilding building) {
            super(context);
            this.building = building;
            overlayLayout = new FrameLayout(context);
        }

        @Override
        protected void initScene() {
            sceneRoot.setScale(1, -1, 1);
            getCurrentScene().addChild(sceneRoot);
            float size = Math.max(building.Mwidth, building.Mheight);
            getCurrentCamera().setFarPlane(size * 4);
            getCurrentCamera().setPosition(building.Mwidth / 2.0, -building.Mheight / 2.0, size);
            getCurrentCamera().setLookAt(building.Mwidth / 2.0, -building.Mheight / 2.0, 0);
        }

        /**
         * Materials need the GL context, so objects get theirs here, on the render thread.
         */
        @Override
        protected void onRender(long elapsedRealtime, double deltaTime) {
            synchronized (sceneRoot) {
                assignMaterials(sceneRoot);
                super.onRender(elapsedRealtime, deltaTime);
            }
        }

        private static void assignMaterials(Object3D object) {
            if (object.getMaterial() == null) {
                object.setMaterial(new Material());
            }
            for (int index = 0; index < object.getNumChildren(); index++) {
                assignMaterials(object.getChildAt(index));
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
        }
    }
}
