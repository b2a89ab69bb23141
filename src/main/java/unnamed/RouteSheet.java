/*
 * Lets the user choose a route's start and end with two text fields over one shared room list.
 * activeField is the field that a tap in the list fills. Focus or typing in a field makes it
 * active and refilters the list by that field's text, and typing also clears the room chosen for
 * that field. Code that writes into the fields sets updatingProgrammatically around the write so
 * the watchers ignore it. After each fill, roomChosen asks the delegate for a route when both
 * rooms are set, and otherwise calls onTryToStart. For the start field an empty query puts a
 * user-location pseudo-room at the top of the list. RoomsDiffCallback re-sorts the list by
 * distance while keeping the current filter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Route picker at the top of the map: two search fields, "from" (A) and "to" (B), over a list of
 * the building's named rooms sorted by distance. The list follows the focused field and its text;
 * a tap fills that field. When both ends are set the delegate is asked for the route.
 */
public final class RouteSheet extends FrameLayout {

    /**
     * Null means that end is not chosen; typing in the matching field sets it back to null.
     */
    public INRoom roomA;
    public INRoom roomB;
    public RoomsAdapter roomsAdapter;
    /**
     * Set while a field's text is written by code, so the text watchers leave the room choice
     * alone.
     */
    public boolean updatingProgrammatically;
    /**
     * Throws ClassCastException unless the host implements RouteSheetDelegate.
     */
    private RouteSheetDelegate delegate;
    private INBuilding building;
    private EditText searchA;
    private EditText searchB;
    /**
     * Starts on the destination field, so a tap in the list before any field gets focus fills B.
     */
    private EditText activeField;
    /**
     * Created lazily and reused, so it is the same instance each time and identity checks against
     * it hold.
     */
    private INRoom userLocationRoom;

    public RouteSheet(Context context, FrameLayout host, INBuilding building) {
        super(context);
        this.delegate = (RouteSheetDelegate) host;
        this.building = building;
        setElevation(INUtils.dpToPx(7));
        inflate(context, R.layout.view_route_sheet, this);
        searchA = findViewById(R.id.routeSearchA);
        searchB = findViewById(R.id.routeSearchB);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Sorted once here; a null building.Rooms gives an empty list.
        roomsAdapter = new RoomsAdapter(this, RoomsAdapter.sortRooms(building.Rooms));
        list.setAdapter(roomsAdapter);
        activeField = searchB;
        watch(searchA);
        watch(searchB);

        // setTopMargin later casts to these FrameLayout params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        setVisibility(GONE);
        host.addView(this, params);
    }

    private void watch(EditText field) {
        field.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                activeField = field;
                // For field A the user-location room is passed as the extra first row; for B none
                // is.
                roomsAdapter.filter(field.getText().toString(), field == searchA ? getUserLocationRoom() : null);
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText calls afterTextChanged at once; without this check setSearchViewA would
                // null roomA right after setting it.
                if (updatingProgrammatically) {
                    return;
                }
                // Typing drops the room chosen for this field.
                activeField = field;
                if (field == searchA) {
                    roomA = null;
                } else {
                    roomB = null;
                }
                // Same filtering as on focus, with the edited text as the query.
                roomsAdapter.filter(s.toString(), field == searchA ? getUserLocationRoom() : null);
            }
        });
    }

    public final void setTintColor(int color) {
        // Sets the colour of the text-selection highlight in both fields.
        searchA.setHighlightColor(color);
        searchB.setHighlightColor(color);
    }

    public final void setTopMargin(int px) {
        // Requires the sheet to be in its host, where the constructor placed it with FrameLayout
        // params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.topMargin = px;
        setLayoutParams(params);
    }

    /**
     * From the room sheet's route action (finish true) the room becomes the destination, and the
     * user's location the start when navigation runs and no start is chosen. From a long press it
     * fills the start first, then the destination.
     */
    public final void setRoom(INRoom room, boolean finish) {
        // With finish false, a first long press with no start fills A and stops; a second long
        // press finds roomA set and fills B.
        if (!finish && roomA == null) {
            setSearchViewA(room);
            return;
        }
        // With finish true and no start, the user's location is taken as A only when navigation is
        // enabled, without its own roomChosen call; setSearchViewB then reports both ends at once.
        // When navigation is off, A stays null and onTryToStart is called.
        if (roomA == null && INCore.getInstance().getIsNavigationEnabled()) {
            updatingProgrammatically = true;
            roomA = getUserLocationRoom();
            searchA.setText(roomName(roomA));
            updatingProgrammatically = false;
        }
        setSearchViewB(room);
    }

    public final void setSearchViewA(INRoom room) {
        updatingProgrammatically = true;
        roomA = room;
        searchA.setText(roomName(room));
        updatingProgrammatically = false;
        // After A is filled, the next tap in the list goes to B. The list is not refiltered here.
        activeField = searchB;
        roomChosen();
    }

    public final void setSearchViewB(INRoom room) {
        updatingProgrammatically = true;
        roomB = room;
        searchB.setText(roomName(room));
        updatingProgrammatically = false;
        // After B is filled, the next tap goes back to A.
        activeField = searchA;
        roomChosen();
    }

    /**
     * Runs after every programmatic fill, so onTryToStart also fires each time one end is still
     * missing.
     */
    private void roomChosen() {
        if (roomA != null && roomB != null) {
            delegate.onStartAndFinishRoom(this, roomA, roomB);
        } else {
            delegate.onTryToStart();
        }
    }

    /**
     * The pseudo-room for the user's position: Id -1 and no floor.
     */
    public final INRoom getUserLocationRoom() {
        if (userLocationRoom == null) {
            userLocationRoom = new INRoom();
            // Id -1 sets it apart from the building's rooms. It is never in allRooms and enters
            // the list only as the extra row.
            userLocationRoom.Id = -1L;
            userLocationRoom.Name = getContext().getString(R.string.route_my_location);
        }
        return userLocationRoom;
    }

    public final void clearSearch() {
        // The guard keeps the two setText("") calls from reaching the watchers; the list is then
        // shown in full with no extra row.
        updatingProgrammatically = true;
        roomA = null;
        roomB = null;
        searchA.setText("");
        searchB.setText("");
        updatingProgrammatically = false;
        activeField = searchB;
        roomsAdapter.filter("", null);
    }

    public final void cleanup() {
        // Drops the delegate and removes the child views; the sheet itself stays in its host.
        delegate = null;
        removeAllViews();
    }

    static String roomName(INRoom room) {
        if (room == null) {
            return "";
        }
        // The owner's name wins; an owner with a null name falls back to the room's name, and a
        // missing name gives "".
        if (room.Owner != null && room.Owner.Name != null) {
            return room.Owner.Name;
        }
        return room.Name == null ? "" : room.Name;
    }

    private void onRoomTapped(INRoom room) {
        // Taps fill the active field, and the setSearchView methods then move the target to the
        // other field.
        if (activeField == searchA) {
            setSearchViewA(room);
        } else {
            setSearchViewB(room);
        }
    }

    /**
     * The rooms shown: the named rooms in distance order, narrowed by the focused field's text.
     */
    public static final class RoomsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RouteSheet sheet;
        /**
         * allRooms holds the full sorted list and rooms holds the filtered subset that is shown;
         * query is stored lowercased.
         */
        private ArrayList<INRoom> allRooms;
        private ArrayList<INRoom> rooms;
        private String query = "";
        private INRoom extraRoom;

        RoomsAdapter(RouteSheet sheet, ArrayList<INRoom> allRooms) {
            this.sheet = sheet;
            this.allRooms = allRooms;
            // Copied so that the shown list starts out as the full list without sharing allRooms.
            this.rooms = new ArrayList<>(allRooms);
        }

        /**
         * The rooms that have a name, nearest first; Pathfinder gives rooms off the user's floor
         * an infinite distance, so they come last.
         */
        public static ArrayList<INRoom> sortRooms(ArrayList<INRoom> rooms) {
            ArrayList<INRoom> sorted = new ArrayList<>();
            if (rooms != null) {
                for (INRoom room : rooms) {
                    // Rooms whose roomName is empty, owner's or own, are left out and can never be
                    // filtered in.
                    if (!roomName(room).isEmpty()) {
                        sorted.add(room);
                    }
                }
            }
            // Sorts ascending; Float.compare puts infinity after every finite distance, and
            // Collections.sort is stable, so equal distances keep the building's order.
            Collections.sort(sorted, (r1, r2) -> Float.compare(r1.Distance, r2.Distance));
            return sorted;
        }

        public static ArrayList<INRoom> getRooms(RoomsAdapter adapter) {
            // Returns the adapter's live list rather than a copy.
            return adapter.rooms;
        }

        void filter(String text, INRoom first) {
            // select lowercases each name as well, so "Caf" matches "cafe".
            query = text.toLowerCase();
            extraRoom = first;
            rooms = select(allRooms);
            notifyDataSetChanged();
        }

        ArrayList<INRoom> select(ArrayList<INRoom> from) {
            ArrayList<INRoom> result = new ArrayList<>();
            // The extra room is not matched against the query, so any typed text removes it, even
            // text that matches its name.
            if (extraRoom != null && query.isEmpty()) {
                result.add(extraRoom);
            }
            for (INRoom room : from) {
                // An empty query matches every name, so the full list is shown.
                if (roomName(room).toLowerCase().contains(query)) {
                    result.add(room);
                }
            }
            return result;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_room, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            INRoom room = rooms.get(position);
            ((TextView) holder.itemView).setText(roomName(room));
            // Captures the room bound at this position for the tap.
            holder.itemView.setOnClickListener(v -> sheet.onRoomTapped(room));
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }

    /**
     * Moves the adapter to a new distance order, keeping the current text filter, and reports the
     * changes between the old and new shown lists.
     */
    public final class RoomsDiffCallback extends DiffUtil.Callback {
        private final ArrayList<INRoom> oldRooms;
        private final ArrayList<INRoom> newRooms;

        public RoomsDiffCallback(ArrayList<INRoom> oldRooms, ArrayList<INRoom> sortedRooms) {
            // Copied because the constructor replaces adapter.rooms before DiffUtil reads the old
            // items.
            this.oldRooms = new ArrayList<>(oldRooms);
            // Building the callback already switches the adapter's data to the new order using the
            // current query and extra room. Notifying the adapter is left to whatever is done with
            // the diff result. The class is an inner class, so it acts on the roomsAdapter of its
            // own sheet.
            roomsAdapter.allRooms = sortedRooms;
            roomsAdapter.rooms = roomsAdapter.select(sortedRooms);
            this.newRooms = roomsAdapter.rooms;
        }

        @Override
        public int getOldListSize() {
            return oldRooms.size();
        }

        @Override
        public int getNewListSize() {
            return newRooms.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Matched by object identity, so a change of order is reported as moves.
            return oldRooms.get(oldPosition) == newRooms.get(newPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Every matched pair counts as unchanged, so only moves, inserts and removals are
            // reported and rows are not rebound.
            return true;
        }
    }
}
