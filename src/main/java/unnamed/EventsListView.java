/*
 * Shows one list of building, owner or room events as a two-column vertical staggered grid inside
 * a host FrameLayout, and passes a tapped event to the host's delegate. The constructor inflates
 * the layout, adds this view to the host and hides it. Each set method installs a fresh adapter
 * that holds just that list, then shows the view. The adapter checks building, then owner, then
 * room events for a non-null list, and each row loads its image asynchronously.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Two-column grid of events of one kind. It is hidden until a set method runs, and it hides itself
 * after a tap. The host layout must implement EventsListViewDelegate.
 */
public final class EventsListView extends FrameLayout {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View rootView;
    private EventsAdapter adapter;

    EventsListViewDelegate listener;

    public EventsListView(Context context, FrameLayout layout) {
        super(context);
        // The cast throws ClassCastException when the host layout does not implement
        // EventsListViewDelegate.
        listener = (EventsListViewDelegate)layout;

        rootView = View.inflate(context, R.layout.view_events, this);
        // Seven dp is converted to pixels, so the shadow depth is the same on every screen
        // density.
        rootView.setElevation(INUtils.dpToPx(7));

        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        // Pull-to-refresh only stops the spinner at once; nothing is reloaded.
        swipeRefreshLayout.setOnRefreshListener(() -> swipeRefreshLayout.setRefreshing(false));
        layout.addView(this);

        // The view stays hidden until one of the set methods runs.
        setVisibility(GONE);
    }

    public void setBuildingEvents(ArrayList<INBuildingEvent> buildingEvents) {
        // Each call replaces both the layout manager and the adapter, so only the most recent list
        // is shown and the new adapter's other two lists stay null.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // setup adapter
        adapter = new EventsAdapter();
        // Only the reference is stored, and the adapter is never notified, so later changes to the
        // caller's list are not announced to the grid.
        adapter.buildingEvents = buildingEvents;
        recyclerView.setAdapter(adapter);

        setVisibility(VISIBLE);
    }

    public void setOwnersEvents(ArrayList<INOwnerEvent> ownerEvents) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // setup adapter
        adapter = new EventsAdapter();
        adapter.ownerEvents = ownerEvents;
        recyclerView.setAdapter(adapter);

        setVisibility(VISIBLE);
    }

    public void setRoomEvents(ArrayList<INRoomEvent> roomEvents) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // setup adapter
        adapter = new EventsAdapter();
        adapter.roomEvents = roomEvents;
        recyclerView.setAdapter(adapter);

        setVisibility(VISIBLE);
    }

    /**
     * Only one of the three lists is set per instance, and every method checks them in the same
     * order: building, owner, room.
     */
    public final class EventsAdapter extends RecyclerView.Adapter {
        List<INBuildingEvent> buildingEvents;
        List<INOwnerEvent> ownerEvents;
        List<INRoomEvent> roomEvents;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates EventViewHolder instances.
            EventViewHolder eventHolder = (EventViewHolder)holder;
            String description, image;

            if (buildingEvents != null) {
                eventHolder.buildingEvent = buildingEvents.get(position);
                description = eventHolder.buildingEvent.Description;
                image = eventHolder.buildingEvent.Image;
            } else if (ownerEvents != null) {
                eventHolder.ownerEvent = ownerEvents.get(position);
                description = eventHolder.ownerEvent.Description;
                image = eventHolder.ownerEvent.Image;
            } else {
                eventHolder.roomEvent = roomEvents.get(position);
                description = eventHolder.roomEvent.Description;
                image = eventHolder.roomEvent.Image;
            }

            eventHolder.descriptionView.setText(description);

            // The placeholder goes in first, so a recycled row does not keep showing the previous
            // event's bitmap while the new image loads.
            eventHolder.imageView.setImageResource(R.drawable.icon_placeholder);
            // The tag records which image this row currently expects; a null image leaves a null
            // tag and starts no load.
            eventHolder.imageView.setTag(image);

            if (image != null) {
                INCore.getInstance().getService().loadImageNamed(image, new INCompletionBlock() {
                    @Override
                    public void onComplete(Object result) {
                        // The holder may be rebound before the load completes. For example, a row
                        // bound to image A and then to image B has tag B, so A's late result is
                        // dropped.
                        if (image.equals(eventHolder.imageView.getTag())) {
                            eventHolder.imageView.setImageBitmap((Bitmap)result);
                        }
                    }
                });
            }

            // The click listener is set again on every bind, so it reads the event fields of this
            // binding.
            eventHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (eventHolder.buildingEvent != null) {
                            listener.onEventSelected(eventHolder.buildingEvent);
                        } else if (eventHolder.ownerEvent != null) {
                            listener.onEventSelected(eventHolder.ownerEvent);
                        } else {
                            listener.onEventSelected(eventHolder.roomEvent);
                        }

                        // This hides the whole events view, and only when a delegate exists;
                        // otherwise the tap does nothing.
                        setVisibility(GONE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (buildingEvents != null) {
                return buildingEvents.size();
            }

            if (ownerEvents != null) {
                return ownerEvents.size();
            }

            // Reached only when the building and owner lists are both null.
            return roomEvents.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
            EventViewHolder holder = new EventViewHolder(view);
            return holder;
        }

        /**
         * Caches the row's views and keeps the bound event so the click handler can pass it on.
         */
        final class EventViewHolder extends RecyclerView.ViewHolder {
            TextView descriptionView;
            ImageView imageView;
            View view;
            INBuildingEvent buildingEvent;
            INOwnerEvent ownerEvent;
            INRoomEvent roomEvent;

            EventViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                descriptionView = itemView.findViewById(R.id.description);
                imageView = itemView.findViewById(R.id.image);
            }
        }
    }
}
