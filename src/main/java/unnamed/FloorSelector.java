/*
 * Card of floor names that adds itself, hidden, to the host FrameLayout when constructed. Binding
 * reads color, selectedFloor (highlighted row) and currentFloor (bold row) from the enclosing
 * card. A tapped row's position goes to the host's onFloorPicked. The FloorAdapter is not created
 * here, so adapter has to be assigned from outside before setSelectedFloor changes the floor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Floor picker view
 */
public final class FloorSelector extends CardView {

    /**
     * Card listing floor names. Taps go to the host layout, which must implement
     * FloorSelectorDelegate.
     */
    public ArrayList<String> floors;
    public RecyclerView recyclerView;
    /**
     * Row shown bold and larger; the constructor's -1 matches no position, so at first no row is
     * bold.
     */
    public int currentFloor;
    /**
     * Highlighted row; it starts at 0, so the first row is highlighted and setSelectedFloor(0)
     * does nothing until another floor has been chosen.
     */
    private int selectedFloor;
    /**
     * Text colour of unselected rows and background colour of the selected row.
     */
    public int color;
    public FloorAdapter adapter;
    public Context context;
    private FloorSelectorDelegate listener;

    public FloorSelector(Context context, FrameLayout frameLayout) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException for a host of any other type.
        listener = (FloorSelectorDelegate)frameLayout;

        setCardElevation(INUtils.dpToPx(3));
        setRadius(INUtils.dpToPx(4));
        setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

        currentFloor = -1;

        // Inflates into this card, so recyclerView is found among the card's own children.
        View view = View.inflate(context, R.layout.view_floor_picker, this);
        recyclerView = view.findViewById(R.id.recyclerView);

        setVisibility(GONE);
        frameLayout.addView(this);
    }

    public void setSelectedFloor(int floor) {

        // Rows are rebound only on a real change; with a different floor, adapter must already be
        // assigned.
        if (selectedFloor != floor) {
            selectedFloor = floor;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops the adapter and context and empties the card; row inflation and binding use context,
     * so this has to be the last call.
     */
    public void cleanup() {
        adapter = null;
        context = null;
        removeAllViews();
    }

    public final class FloorAdapter extends RecyclerView.Adapter {

        /**
         * Held by reference, and getItemCount reads its size on each call.
         */
        ArrayList<String> floors;

        public FloorAdapter(ArrayList<String> floors) {
            this.floors = floors;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_floor_picker, parent, false);

            FloorViewHolder viewHolder = new FloorViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FloorViewHolder viewHolder = (FloorViewHolder)holder;
            String floor = floors.get(position);

            // The row's text view is looked up again at each bind because the holder's constructor
            // does not store it.
            viewHolder.floorView = viewHolder.view.findViewById(R.id.floorNumber);
            viewHolder.floorView.setText(floor);
            viewHolder.floorView.setTextColor(color);
            // A click reports the position from the most recent bind of this holder.
            viewHolder.floorIndex = position;

            // Example: selectedFloor 2 and currentFloor 0 give row 0 in bold 16sp with coloured
            // text on white, and row 2 in normal 14sp with white text on a coloured background.
            if (selectedFloor == position) {
                viewHolder.floorView.setBackgroundColor(color);
                viewHolder.floorView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            } else {
                viewHolder.floorView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                viewHolder.floorView.setTextColor(color);
            }

            if (currentFloor == position) {
                viewHolder.floorView.setTypeface(null, Typeface.BOLD);
                viewHolder.floorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                viewHolder.floorView.setTypeface(null, Typeface.NORMAL);
                viewHolder.floorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }

        @Override
        public int getItemCount() {
            return floors.size();
        }

        final class FloorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View view;
            TextView floorView;
            int floorIndex;

            FloorViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                view = itemView;
            }

            @Override
            public void onClick(View v) {
                listener.onFloorPicked(floorIndex);
            }
        }
    }

}
