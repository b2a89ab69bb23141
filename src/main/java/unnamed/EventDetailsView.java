/*
 * Card for one building, owner or room event. Each setter loads the event image with Picasso from
 * the configured media URL, fills the title and description, and then shows the card. Only
 * setOwnerEvent keeps the event, so the map button can ask the service for that owner's buildings.
 * The loaded buildings are passed to the host through showOwnerBuildingsInGlobeMap.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INBuildingEvent;
import pro.melvilio.indoorssdk.model.INOwnerEvent;
import pro.melvilio.indoorssdk.model.INRoomEvent;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Card showing a single event. It starts hidden and is shown by any of the set methods. The host
 * layout must implement EventDetailsViewDelegate.
 */
public final class EventDetailsView extends FrameLayout {
    /**
     * Holds the event from the last setOwnerEvent call; it is read only by the map button.
     */
    private INOwnerEvent ownerEvent;
    private ImageView imageView;
    private Context context;
    private TextView titleView;
    private TextView descriptionView;
    private EventDetailsViewDelegate listener;
    private FloatingActionButton mapButton;
    private View rootView;

    public EventDetailsView(@NonNull Context context, FrameLayout layout) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException if the host layout does not implement
        // EventDetailsViewDelegate.
        this.listener = (EventDetailsViewDelegate)layout;

        rootView = View.inflate(context, R.layout.view_event, this);
        rootView.setElevation(INUtils.dpToPx(7));

        imageView = rootView.findViewById(R.id.eventImage);
        titleView = rootView.findViewById(R.id.eventTitle);
        descriptionView = rootView.findViewById(R.id.eventDescription);
        mapButton = rootView.findViewById(R.id.mapButton);
        mapButton.setOnClickListener(this::onMapButtonClick);

        // The card adds itself to the host layout and is then hidden. Callers only create it and
        // later call a setter.
        layout.addView(this);

        setVisibility(GONE);
    }

    private void onMapButtonClick(View view) {
        if (ownerEvent != null) {
            // Only an owner event can open buildings on the globe. The building and room setters
            // clear ownerEvent.
            INCore.getInstance().getService().loadBuildingsOfOwner(ownerEvent.Owner, this::onBuildingsLoaded);
        }
    }

    /**
     * Called by the service with the owner's buildings. The result is cast to
     * ArrayList<INBuilding> without a check before it reaches the host.
     */
    private void onBuildingsLoaded(Object result) {
        if (listener != null) {
            listener.showOwnerBuildingsInGlobeMap((ArrayList<INBuilding>)result);
        }
    }

    public void setBuildingEvent(INBuildingEvent event) {
        this.ownerEvent = null;
        // The URL is the media base, a slash and the event's Image. A base "M" with Image "e.jpg"
        // gives "M/e.jpg". The placeholder shows until the image loads.
        String imgUrl = INCoreConfiguration.defaultConfiguration(context).getMediaUrl() + "/" + event.Image;
        Picasso.get()
                .load(imgUrl)
                .placeholder(R.drawable.icon_placeholder)
                .into(imageView);

        titleView.setText(event.Title);
        descriptionView.setText(event.Description);

        // Setting an event is what makes the card visible. The setters never hide it again.
        setVisibility(VISIBLE);
    }

    public void setOwnerEvent(INOwnerEvent event) {
        // The event is kept so a later tap on the map button can load its Owner's buildings.
        this.ownerEvent = event;
        String imgUrl = INCoreConfiguration.defaultConfiguration(context).getMediaUrl() + "/" + event.Image;
        Picasso.get()
                .load(imgUrl)
                .placeholder(R.drawable.icon_placeholder)
                .into(imageView);

        titleView.setText(event.Title);
        descriptionView.setText(event.Description);

        setVisibility(VISIBLE);
    }

    public void setRoomEvent(INRoomEvent event) {
        // Clearing ownerEvent here keeps an owner event shown earlier from reaching the map button
        // while a room event is displayed.
        this.ownerEvent = null;
        String imgUrl = INCoreConfiguration.defaultConfiguration(context).getMediaUrl() + "/" + event.Image;
        Picasso.get()
                .load(imgUrl)
                .placeholder(R.drawable.icon_placeholder)
                .into(imageView);

        titleView.setText(event.Title);
        descriptionView.setText(event.Description);

        setVisibility(VISIBLE);
    }
}
