/*
 * Shows route steps in a horizontal RecyclerView inside a view that is added, hidden, to the top
 * of its host FrameLayout. setRoutesInfo replaces the step list and makes its first step current.
 * StepsAdapter reads the shared routes and currentRouteInfo fields on every bind and tints the row
 * whose step is the current one. A tapped row first becomes current and is then reported to the
 * host through onDrawInfoPath, and the close button reports onClose. Every change triggers a full
 * rebind of the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INRouteInfo;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * The route's steps as a 45 dp strip along the top of the map: each step is its hint and the
 * distance to the next one; the current step is tinted. A tap on a step makes it current.
 */
public final class RouteInfoList extends FrameLayout {

    /**
     * Set to null by cleanup; both click handlers check for null before calling it.
     */
    private RouteInfoListDelegate delegate;
    private final RecyclerView recyclerView;
    /**
     * Empty at first, so the adapter shows no rows until setRoutesInfo is called.
     */
    private ArrayList<INRouteInfo> routes = new ArrayList<>();
    /**
     * Matched by identity in onBindViewHolder, so it must be the same object that is held in
     * routes.
     */
    private INRouteInfo currentRouteInfo;
    private int tintColor = Color.BLUE;

    public RouteInfoList(Context context, INBuilding building, FrameLayout host) {
        super(context);
        // Throws ClassCastException unless the host implements RouteInfoListDelegate.
        this.delegate = (RouteInfoListDelegate) host;
        setElevation(INUtils.dpToPx(7));
        // Attaches the layout to this view, which is why the findViewById calls below can find
        // recyclerView and closeButton.
        inflate(context, R.layout.view_route_info_list, this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new StepsAdapter());
        // The list does not hide itself; hiding is left to the delegate.
        findViewById(R.id.closeButton).setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onClose(this);
            }
        });
        setVisibility(GONE);
        host.addView(this, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public final void setRoutesInfo(ArrayList<INRouteInfo> routes) {
        // Keeps the caller's list by reference, so later edits to it appear on the next rebind.
        this.routes = routes;
        // Three steps make the first one current and tinted; an empty list leaves no step current.
        currentRouteInfo = routes.isEmpty() ? null : routes.get(0);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    /**
     * A step that is not in routes still becomes current, so no row is tinted and nothing scrolls;
     * indexOf matches by equals.
     */
    public final void setCurrentRouteInfo(INRouteInfo info) {
        currentRouteInfo = info;
        // Redraws every row because both the old and the new current rows change colour.
        recyclerView.getAdapter().notifyDataSetChanged();
        int index = routes.indexOf(info);
        if (index >= 0) {
            recyclerView.scrollToPosition(index);
        }
    }

    public final void setTintColor(int color) {
        tintColor = color;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public final void cleanup() {
        delegate = null;
        removeAllViews();
    }

    /**
     * The step's text: its hint and, for a walk, the distance in metres.
     */
    String describe(INRouteInfo info) {
        // Holds a string resource id; any hint not listed falls through to the forward text.
        int text;
        switch (info.Hint) {
            case LEFT: text = R.string.route_step_left; break;
            case RIGHT: text = R.string.route_step_right; break;
            case BACKWARD: text = R.string.route_step_back; break;
            case TURN: text = R.string.route_step_turn; break;
            case UP: text = R.string.up; break;
            case DOWN: text = R.string.down; break;
            case TARGET: text = R.string.route_step_target; break;
            default: text = R.string.route_step_forward; break;
        }
        String label = getContext().getString(text);
        // A Distance of 12 appends " 12 " and the metres word; zero or less shows the hint alone.
        if (info.Distance > 0) {
            label += " " + info.Distance + " " + getContext().getString(R.string.route_meters);
        }
        return label;
    }

    private final class StepsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout's root must be a TextView, because onBindViewHolder casts itemView to
            // one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_info, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            INRouteInfo info = routes.get(position);
            TextView text = (TextView) holder.itemView;
            // Numbering starts at 1: position 0 is shown as "1. ".
            text.setText((position + 1) + ". " + describe(info));
            text.setTextColor(info == currentRouteInfo ? tintColor : Color.BLACK);
            // Set again on each bind, so a recycled row captures the step it currently shows.
            text.setOnClickListener(v -> {
                // Runs before the delegate call, so the tint has already moved when the host draws
                // the step's path.
                setCurrentRouteInfo(info);
                if (delegate != null) {
                    delegate.onDrawInfoPath(RouteInfoList.this, info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return routes.size();
        }
    }
}
