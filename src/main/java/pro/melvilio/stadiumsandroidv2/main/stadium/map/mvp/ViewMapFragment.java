/*
 * Shows a stadium's indoor map in a child map fragment, with a bottom sheet under it that lets the
 * user rotate through four sectors named A to D and filter two room categories, and passes those
 * choices to a presenter. Setup runs in onViewCreated: the map fragment is attached, the sheet
 * starts hidden, click handlers are bound, and a new presenter is attached and asked to set the
 * map, which arrives back through showMap. As the map delegate, the fragment then receives the map
 * view and building events; once the building map is ready it asks for category counts and tries
 * to show the sheet. A set of boolean flags records what the map is showing, and the sheet returns
 * to its collapsed state only when the map is loaded, counts have arrived and none of those flags
 * is set.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.map.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.map.views.INMapFragmentDelegate;
import pro.melvilio.indoorssdk.map.views.INMapView;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INFloor;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.model.INPanoramaPoint;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.ViewFragmentDescription;
import pro.melvilio.stadiumsandroidv2.main.stadium.map.animation.SectorAnimation;

/**
 * Serves both as the view the map presenter drives and as the delegate for the indoor map view's
 * callbacks, and both roles update the same bottom sheet.
 */
public class ViewMapFragment extends Fragment implements IContractMap.View, INMapFragmentDelegate {

    private static final String TAG = "ViewMapFragment";

    StadiumMapFragment mapViewFragment;
    FragmentManager fManager;
    /**
     * Taken from the first onMapReady or onShouldDrawBuilding call and null until then; showSector
     * selects no rooms while it is null.
     */
    INMapView inMapView;
    FrameLayout mapContainer;
    LinearLayout bottomSheet;
    BottomSheetBehavior bottomSheetBehavior;
    TextView leftSector, rightSector, centerSector, bottomSector;
    TextView tempTextView;
    TextView category1Count, category2Count, category3Count;
    TextView textViewSecondCategory, textViewThirdCategory;
    ImageView imageButtonLeft, imageButtonRight;
    /**
     * Letters shown in the four label positions, always a ring A, B, C, D: left is the letter
     * before the center, right the one after, and bottom the opposite one, so center A gives left
     * D, right B and bottom C.
     */
    String currentCenterSector = "A";
    String currentBottomSector = "C";
    String currentLeftSector = "D";
    String currentRightSector = "B";

    BottomNavigationViewEx tabLayout;

    /**
     * Index of the floor on screen, refreshed when the building map is ready and on floor change,
     * and sent to the presenter with each new center sector.
     */
    int currentFloor;

    /**
     * Time in milliseconds of the last accepted sector move; it starts at zero, so the first click
     * always passes the 500 ms check.
     */
    long countTimeClick;

    ViewGroup exits, souvenirs;

    PresenterMap presenter;

    /**
     * Set by showMap; until then sector moves are ignored, and expandBottomSheet does no more than
     * restore visibility.
     */
    boolean mapDidLoad;

    //countCanBeShown - flag that shows that number of POI can be shown in BottomSheet
    //Needed because first we need onBuildingMapReady(), after that showCountCategoriesOnBottomSheet();
    boolean countCanBeShown;
    /**
     * Each flag marks a map overlay that the sheet must not cover; expandBottomSheet returns early
     * while any of them is true, and a close callback clears it.
     */
    boolean isRoomBeingShown = false;
    boolean isMediapointBeingShown = false;
    public static boolean showTours = false;
    boolean areToursBeingShown = false;
    boolean isTourBeingShown = false;

    /**
     * Set just before the map is told to select a sector's rooms, so an onRoomsSelected that
     * follows is not treated as the user opening a room.
     */
    boolean bottomSheetInteraction = false;

    boolean buildingMapReadyCallbackWorked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager, so the map fragment is added as a child of this
        // fragment and goes away with it. One that the system restored is kept.
        fManager = getChildFragmentManager();
        mapViewFragment = (StadiumMapFragment) fManager.findFragmentByTag("Map");
        // Built with this fragment as its map delegate, so the SDK callbacks below arrive here.
        if (mapViewFragment == null) {
            mapViewFragment = new StadiumMapFragment(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        findUI(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Uses the "Map" tag that onCreate searches for. setBottomSheet must run before setClicks,
        // because setClicks registers a callback on the behavior that setBottomSheet creates; the
        // presenter is attached before setMap is called.
        fManager.beginTransaction().replace(R.id.mapContainer, mapViewFragment, "Map").commit();
        setBottomSheet();
        setClicks();
        presenterInstance();
        presenter.attachView(this);
        presenter.setMap();
    }

    /**
     * A fresh model and presenter are created on every view creation, so no presenter state
     * carries over from an earlier view.
     */
    private void presenterInstance() {
        ModelMap modelMap = new ModelMap();
        presenter = new PresenterMap(modelMap);
    }

    private void findUI(View view) {
        mapContainer = view.findViewById(R.id.mapContainer);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        leftSector = view.findViewById(R.id.leftSector);
        centerSector = view.findViewById(R.id.centerSector);
        rightSector = view.findViewById(R.id.rightSector);
        bottomSector = view.findViewById(R.id.bottomSector);
        tempTextView = view.findViewById(R.id.bottomSector);
        imageButtonLeft = view.findViewById(R.id.imageButtonL);
        imageButtonRight = view.findViewById(R.id.imageButtonR);
        category1Count = view.findViewById(R.id.category1Count);
        category2Count = view.findViewById(R.id.category2Count);
        category3Count = view.findViewById(R.id.category3Count);
        souvenirs = view.findViewById(R.id.souvenirs);
        exits = view.findViewById(R.id.exits);
        textViewSecondCategory = view.findViewById(R.id.textViewSecondCategory);
        textViewThirdCategory = view.findViewById(R.id.textViewThirdCategory);

        // Reads the tab bar from the host activity rather than this layout and checks its second
        // item; the activity layout must contain it with at least two items.
        tabLayout = getActivity().findViewById(R.id.tabLayout);
        tabLayout.getMenu().getItem(1).setChecked(true);
    }

    private void setBottomSheet() {
        // Enlarges the center label by a quarter to mark it as the chosen sector.
        centerSector.setScaleX(1.25f);
        centerSector.setScaleY(1.25f);

        // The sheet starts hidden and stays hidden until expandBottomSheet finds the map loaded
        // and the counts shown.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        hideBottomSheet();
    }

    private void setClicks() {
        //moving sectors
        imageButtonLeft.setOnClickListener(view -> moveRightSectorToCenter());

        imageButtonRight.setOnClickListener(view -> moveLeftSectorToCenter());

        //choosing sectors
        leftSector.setOnClickListener(new SideSectorOnClickListener());

        rightSector.setOnClickListener(new SideSectorOnClickListener());

        centerSector.setOnClickListener(new SideSectorOnClickListener());

        bottomSector.setOnClickListener(new SideSectorOnClickListener());

        //choosing category on map
        souvenirs.setOnClickListener(view -> {
            exits.setVisibility(View.GONE);
            presenter.chooseRoomsOnMap(0);
        });

        exits.setOnClickListener(view -> {
            souvenirs.setVisibility(View.GONE);
            presenter.chooseRoomsOnMap(1);
        });

        //make hideable false for bottomsheet
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Once the user expands the sheet it can no longer be swiped away; only
                // hideBottomSheet makes it hideable again.
                if (BottomSheetBehavior.STATE_EXPANDED == i) {
                    bottomSheetBehavior.setHideable(false);

                    exits.setVisibility(View.VISIBLE);
                    souvenirs.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    // Once two other buildings are loaded, frees the data of every loaded building except the given one
    private void cleanUpStadiums(INBuilding building) {
        // Counting stops at two. With building X given and X, Y and Z ready, the count reaches 2
        // and both Y and Z are cleaned up; with only X and Y ready, nothing is freed. Buildings
        // that are not ready are never counted or cleaned.
        int i = 0;
        for (INBuilding b : INCore.getInstance().getService().currentApplication.Buildings) {
            if (b.isReady() && b != building) {
                ++i;
                if (i >= 2) {
                    break;
                }
            }
        }
        if (i >= 2) {
            for (INBuilding b : INCore.getInstance().getService().currentApplication.Buildings) {
                if (b.isReady() && b != building) {
                    Log.d(TAG, "showMap: DELETING DATA OF THE BUILDING " + b.getName());
                    b.cleanup();
                }
            }
        }
    }

    @Override
    public void showMap(INBuilding building) {
        // Frees other buildings before handing this one to the map fragment; setting mapDidLoad
        // afterwards enables sector moves and lets the sheet be shown.
        cleanUpStadiums(building);
        mapViewFragment.setBuilding(building);
        mapDidLoad = true;
    }

    @Override
    public void showSector(ArrayList<INRoom> pois) {
        // Collapses the sheet first, then highlights the sector's rooms if a map view is known.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        if (inMapView != null) {
            bottomSheetInteraction = true;
            inMapView.selectRooms(pois);
        }
    }

    @Override
    public void setCategoriesNames(ArrayList categories) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The presenter is detached on every destroy but dropped only when the activity is
        // finishing.
        if (getActivity().isFinishing()) {
            presenter = null;
        }
    }

    @Override
    public void showCountCategoriesOnBottomSheet(ArrayList category) {
        Log.d(TAG, "showCountCategoriesOnBottomSheet: SHOW COUNT!");
        // Needs at least two counts: index 0 goes to the second category label and index 1 to the
        // third. This method does not show the sheet; it only allows a later expandBottomSheet
        // call to do so.
        countCanBeShown = true;
        category2Count.setText(category.get(0).toString());
        category3Count.setText(category.get(1).toString());
    }

    private void hideBottomSheet() {
        // Hideable is set first, because the behavior accepts the hidden state only while it is
        // hideable.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void expandBottomSheet() {
        // Visibility is restored before the checks, so a sheet the globe view made GONE reappears
        // even if it stays in the hidden state.
        if (bottomSheet.getVisibility() == View.GONE) {
            bottomSheet.setVisibility(View.VISIBLE);
        }

        // Despite the method name, this moves the sheet to its collapsed peek state, and only when
        // the map is loaded, counts have arrived and no room, media point, tour picker or tour is
        // shown.
        if (!mapDidLoad || !countCanBeShown || isMediapointBeingShown || isRoomBeingShown || areToursBeingShown || isTourBeingShown) {
            return;
        }
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void showTours() {
        Log.d(TAG, "showTours: JUST SHOW TOURS");
        // Blocks the sheet in the same way the tour picker does, but does not hide it now.
        areToursBeingShown = true;
    }

    /**
     * Map view callbacks
     */

    @Override
    public void onMapReady(INMapView mapView) {
        Log.d(TAG, "onMapReady: SHOW TOURS" + ViewFragmentDescription.showTours);
        // Only the first map view reported is kept.
        if (inMapView == null) {
            inMapView = mapView;
        }
    }

    @Override
    public void onShouldDrawBuilding(INMapView mapView, INBuilding building) {
        if (inMapView == null) {
            inMapView = mapView;
        }
        // Passes the shared tours flag to the map when a building is about to be drawn. The flag
        // is then reset, so it applies to one map load only.
        inMapView.setShouldShowTours(ViewFragmentDescription.showTours);
        ViewFragmentDescription.showTours = false;
    }

    @Override
    public void onBuildingMapReady(INMapView mapView, INBuilding building) {
        Log.d(TAG, "onBuildingMapReady: ");
        // The count request comes before expandBottomSheet, so the sheet shows here only if the
        // counts were already delivered; otherwise it waits for a later callback that calls
        // expandBottomSheet.
        currentFloor = mapView.getCurrentFloorIndex();
        presenter.countCategoryRooms();
        expandBottomSheet();
    }

    @Override
    public void onBuildingLayerReady(INMapView mapView, Class cl) {
        Log.d(TAG, "onBuildingLayerReady: " + mapView + " || " + cl);
    }

    @Override
    public void onFloorChanged(INMapView mapView, INFloor floor) {
        currentFloor = mapView.getCurrentFloorIndex();
        Log.d(TAG, "onFloorChanged: current floor " + currentFloor);
    }

    @Override
    public void onRoomsSelected(INMapView mapView, ArrayList<INRoom> rooms) {
        Log.d(TAG, "onRoomsSelected: room changed");
        // A selection made by the user hides the sheet and blocks it until the room info view
        // closes, while one caused by showSector leaves the sheet alone. The flag is cleared
        // either way, so only one selection is skipped.
        if (!bottomSheetInteraction) {
            isRoomBeingShown = true;
            hideBottomSheet();
        }
        bottomSheetInteraction = false;
    }

    @Override
    public void onRoomInfoViewClosed(INMapView mapView) {
        Log.d(TAG, "onRoomInfoViewClosed: ");
        isRoomBeingShown = false;
        expandBottomSheet();
    }

    @Override
    public void onMediaPointSelected(INMapView mapView, INMediaPoint mediaPoint) {
        Log.d(TAG, "onMediaPointSelected: ");
        isMediapointBeingShown = true;
        hideBottomSheet();
    }

    @Override
    public void onMediaPointViewClosed(INMapView mapView) {
        Log.d(TAG, "onMediaPointViewClosed: ");
        isMediapointBeingShown = false;
        expandBottomSheet();
    }

    @Override
    public void onPanoramaPointSelected(INMapView mapView, INPanoramaPoint panoramaPoint) {
        Log.d(TAG, "onPanoramaPointSelected: ");
    }

    @Override
    public void onTourSelected(INTour tour) {
        Log.d(TAG, "onTourSelected: ");
        // Cleared by onToursViewClosed, while the flag set in onToursViewOpened is cleared only by
        // onTourPickerViewClosed.
        isTourBeingShown = true;
        hideBottomSheet();
    }

    @Override
    public void onToursViewOpened(INMapView mapView) {
        Log.d(TAG, "onToursViewOpened: ");
        areToursBeingShown = true;

        hideBottomSheet();

    }

    @Override
    public void onToursViewClosed(INMapView mapView) {
        Log.d(TAG, "onToursViewClosed: on tour closed!");
        isTourBeingShown = false;
        expandBottomSheet();
    }

    @Override
    public void onTourPickerViewClosed(INMapView mapView) {
        Log.d(TAG, "onTourPickerViewClosed: ");
        areToursBeingShown = false;
        expandBottomSheet();
    }

    @Override
    public void onGlobeViewOpened() {
        // Removes the whole sheet from layout, unlike hideBottomSheet, which only changes its
        // behavior state.
        bottomSheet.setVisibility(View.GONE);
    }

    @Override
    public void onGlobeViewClosed() {
        if (bottomSheet.getVisibility() == View.GONE) {
            bottomSheet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBuildingChanged(INMapView mapView, INBuilding building) {
        Log.d(TAG, "onBuildingChanged: ");
    }

    @Override
    public void onNothingSelected(INMapView mapView) {
        Log.d(TAG, "onNothingSelected: ");
        // Clears no overlay flag, so the sheet returns only if none is still set.
        expandBottomSheet();
    }

    /**
     * Forwards permission results to the SDK's permissions manager.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        INCore.getInstance().getPermissionsManager(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //MAKING ANIMATIONS

    private void moveLeftSectorToCenter() {
        if (!mapDidLoad) return;
        //make delay for double click
        if (System.currentTimeMillis() - countTimeClick < 500) return;
        countTimeClick = System.currentTimeMillis();

        // The animation receives the old center letter, before the switch below renames the
        // positions.
        SectorAnimation.setAnimationRight(currentCenterSector, leftSector, centerSector, rightSector, bottomSector);


        // Shifts every letter one place: the old left becomes the center, the center goes right,
        // right goes to the bottom and the bottom goes left. From center A (left D, right B,
        // bottom C) this gives center D, right A, bottom B and left C.
        switch (currentCenterSector) {
            case "A":
                currentCenterSector = "D";
                currentRightSector = "A";
                currentBottomSector = "B";
                currentLeftSector = "C";
                break;
            case "D":
                currentCenterSector = "C";
                currentLeftSector = "B";
                currentRightSector = "D";
                currentBottomSector = "A";
                break;
            case "C":
                currentCenterSector = "B";
                currentLeftSector = "A";
                currentBottomSector = "D";
                currentRightSector = "C";
                break;
            case "B":
                currentCenterSector = "A";
                currentLeftSector = "D";
                currentRightSector = "B";
                currentBottomSector = "C";
                break;
        }

        presenter.setSector(currentCenterSector, currentFloor);
    }

    private void moveRightSectorToCenter() {
        if (!mapDidLoad) return;

        //make delay for double click
        if (System.currentTimeMillis() - countTimeClick < 500) return;
        countTimeClick = System.currentTimeMillis();

        SectorAnimation.setAnimationLeft(currentCenterSector, leftSector, centerSector, rightSector, bottomSector);

        //center sector rename
        switch (currentCenterSector) {
            // The reverse shift: the old right becomes the center, the center goes left, left goes
            // to the bottom and the bottom goes right; from center A the result is center B, left
            // A, bottom D and right C.
            case "A":
                currentCenterSector = "B";
                currentLeftSector = "A";
                currentBottomSector = "D";
                currentRightSector = "C";
                break;
            case "B":
                currentCenterSector = "C";
                currentLeftSector = "B";
                currentRightSector = "D";
                currentBottomSector = "A";
                break;
            case "C":
                currentCenterSector = "D";
                currentRightSector = "A";
                currentBottomSector = "B";
                currentLeftSector = "C";
                break;
            case "D":
                currentCenterSector = "A";
                currentLeftSector = "D";
                currentRightSector = "B";
                currentBottomSector = "C";
                break;
        }

        presenter.setSector(currentCenterSector, currentFloor);
    }

    private class SideSectorOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Compares the label's shown text with the tracked letters, so the labels must display
            // those letters; a label whose text matches neither side letter, such as the center
            // one, does nothing.
            TextView sectorName = (TextView) view;
            String activeSector = sectorName.getText().toString();

            if (activeSector.equals(currentLeftSector)) {
                moveLeftSectorToCenter();
            } else if (activeSector.equals(currentRightSector)) {
                moveRightSectorToCenter();
            }
        }
    }
}
