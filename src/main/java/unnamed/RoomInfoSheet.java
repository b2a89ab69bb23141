/*
 * Builds a bottom-docked card in its host FrameLayout that starts hidden and shows one room at a
 * time. showRoom stores the room, fills the title and description from the room's owner (or the
 * room's own name when it has none), and collapses the card. setState holds the single state
 * value: it drives the card's and description's visibility, and reports onClose to the host only
 * when a visible card is hidden. The title toggles between expanded and collapsed, and the close
 * button hides the card. The route and gallery buttons act on whichever room was stored last.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INRoom;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Bottom card of the selected room's owner with a "route here" action and the owner's photos
 * full screen (the host is a FullScreenGalleryDelegate). Its states are those of a
 * bottom sheet: 3 expanded, 4 collapsed (the name only), 5 hidden. Closing it tells the host,
 * which must be a RoomInfoSheetDelegate.
 */
public final class RoomInfoSheet extends CardView {
    public TextView titleText;
    public TextView descriptionText;
    public Button routeButton;
    public Button closeButton;
    public Button galleryButton;
    private RoomInfoSheetDelegate delegate;
    private INRoom room;
    /**
     * Starts at STATE_HIDDEN to match the GONE set in the constructor, so a hide before any room
     * is shown does not report onClose.
     */
    private int state = 5;

    public RoomInfoSheet(Context context, FrameLayout host) {
        super(context);
        // Throws ClassCastException unless the host implements RoomInfoSheetDelegate; the
        // FullScreenGalleryDelegate cast below happens only when the gallery button is tapped.
        delegate = (RoomInfoSheetDelegate) host;
        // Above the map buttons (6dp).
        setCardElevation(INUtils.dpToPx(7));
        setCardBackgroundColor(Color.WHITE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = INUtils.dpToPx(12);
        content.setPadding(padding, padding, padding, padding);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setTextColor(Color.BLACK);
        // From expanded this goes to collapsed; from any other state it goes to expanded.
        titleText.setOnClickListener(v -> setState(state == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED));
        content.addView(titleText);
        descriptionText = new TextView(context);
        descriptionText.setTextColor(Color.DKGRAY);
        content.addView(descriptionText);

        LinearLayout buttons = new LinearLayout(context);
        routeButton = new Button(context);
        routeButton.setText(R.string.route);
        routeButton.setVisibility(GONE);
        // Reads the room field at tap time, so it reports the room from the latest showRoom call.
        routeButton.setOnClickListener(v -> delegate.onRoom(this, room));
        buttons.addView(routeButton);
        galleryButton = new Button(context);
        galleryButton.setText(R.string.photos);
        // showRoom shows this button only when room.Owner is non-null and has a gallery or an
        // image, which is what this lambda reads; the gallery is preferred over the single image
        // and opens at index 0.
        galleryButton.setOnClickListener(v -> ((FullScreenGalleryDelegate) host).onFullScreen(null,
                room.Owner.ImageGallery != null ? room.Owner.ImageGallery : room.Owner.Image, 0));
        buttons.addView(galleryButton);
        closeButton = new Button(context);
        closeButton.setText(R.string.close);
        closeButton.setOnClickListener(v -> setState(BottomSheetBehavior.STATE_HIDDEN));
        buttons.addView(closeButton);
        content.addView(buttons);
        addView(content);

        // Hidden until showRoom; docked to the host's bottom at full width and content height.
        setVisibility(GONE);
        host.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * A room opens the sheet collapsed on its owner; null hides it.
     */
    public void showRoom(INRoom room) {
        // Stored before the null check, so showRoom(null) also clears the room used by the route
        // and gallery taps.
        this.room = room;
        if (room == null) {
            setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        titleText.setText(room.Owner != null ? room.Owner.Name : room.Name);
        // With no owner the description is cleared, so a previous owner's text is not left behind.
        descriptionText.setText(room.Owner != null ? room.Owner.Description : null);
        galleryButton.setVisibility(room.Owner != null && (room.Owner.ImageGallery != null || room.Owner.Image != null)
                ? VISIBLE : GONE);
        setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public INRoom getRoom() {
        return room;
    }

    public int getState() {
        return state;
    }

    /**
     * Hiding an open sheet reports onClose.
     */
    public void setState(int state) {
        // Worked out before state is overwritten: 4 then setState(5) reports a close, and a second
        // setState(5) does not.
        boolean closing = state == BottomSheetBehavior.STATE_HIDDEN
                && this.state != BottomSheetBehavior.STATE_HIDDEN;
        this.state = state;
        setVisibility(state == BottomSheetBehavior.STATE_HIDDEN ? GONE : VISIBLE);
        // Collapsed shows only the title and the buttons; the description appears only when
        // expanded.
        descriptionText.setVisibility(state == BottomSheetBehavior.STATE_EXPANDED ? VISIBLE : GONE);
        // After cleanup the delegate is null, so hiding then reports nothing.
        if (closing && delegate != null) {
            delegate.onClose(this);
        }
    }

    /**
     * Takes a View visibility constant; the route button starts GONE and showRoom does not change
     * it.
     */
    public void setRouteVisibility(int visibility) {
        routeButton.setVisibility(visibility);
    }

    public void setTintColor(int color) {
        titleText.setTextColor(color);
        routeButton.setTextColor(color);
    }

    /**
     * Removes the child views and drops the delegate and room, but leaves the card itself attached
     * to the host.
     */
    public void cleanup() {
        delegate = null;
        room = null;
        removeAllViews();
    }
}
