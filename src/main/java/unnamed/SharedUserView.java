/*
 * Shows a shared user's card as a bottom sheet that opens expanded, cannot be swiped away, and
 * attaches itself to the given parent at the end of construction. The parent also acts as
 * delegate: the route button hands the position captured at construction to routeToSharedUser, and
 * the close icon calls removeSharedUSerPosition and then detaches the card from that parent. A
 * non-null profile supplies the avatar, loaded through Picasso, and the full name; otherwise a
 * fixed name is shown. The distance line is filled in later through setDistance.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.model.INProfile;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class SharedUserView extends CoordinatorLayout {

    private CardView cardView;
    private FrameLayout bottomSheet;
    private FloatingActionButton routeFab;
    private ImageView closeIcon;
    private ImageView userIcon;
    private TextView distanceText;
    private TextView userNameText;
    private Context context;
    private SharedUserDelegate listener;
    private BottomSheetBehavior bottomSheetBehavior;

    public SharedUserView (Context context, FrameLayout parentView, INProfile profile, SharedUserPosition point) {
        super(context);
        this.setElevation(INUtils.dpToPx(7.0F));
        this.context = context;
        // parentView must implement SharedUserDelegate, or construction fails with a
        // ClassCastException.
        this.listener = (SharedUserDelegate) parentView;
        // Inflating with this as root attaches the layout here, so the findViewById calls below
        // resolve inside it.
        inflate(context, R.layout.bottom_sheet_shared_user, this);
        cardView = (CardView) findViewById(R.id.bottomViewLayout);
        routeFab = (FloatingActionButton) findViewById(R.id.fabRoute);
        bottomSheet = (FrameLayout) findViewById(R.id.bottom_sheet);
        closeIcon = (ImageView) findViewById(R.id.iconClose);
        userIcon = (ImageView) findViewById(R.id.imageViewIcon);
        distanceText = (TextView) findViewById(R.id.tvDistance);
        userNameText = (TextView) findViewById(R.id.tvUserName);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // With hiding turned off, swiping cannot dismiss the sheet; the close icon is the only way
        // this code removes it.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The lambda keeps the point passed to the constructor, so every route request uses that
        // position and later moves are not seen.
        routeFab.setOnClickListener(v -> {
            onRouteClick(point, v);
        });

        closeIcon.setOnClickListener(v -> {
            onCloseClick(parentView, v);
        });
        if (profile != null) {
            // The placeholder stays in the avatar until Picasso finishes loading the profile
            // image.
            Picasso.get().load(profile.getImage()).placeholder(R.drawable.icon_placeholder).into(this.userIcon);
            this.userNameText.setText(profile.getFirstName() + " " + profile.getLastName());
        } else {
            this.userNameText.setText("Пользователь");
        }
        // The card adds itself to the parent, so the caller must not add it again.
        parentView.addView(this);
    }

    private void onRouteClick (SharedUserPosition point, View view) {
        if (listener != null) {
            listener.routeToSharedUser(this, point);
        }
    }

    private void onCloseClick(FrameLayout parentView, View view) {
        if (listener != null) {
            listener.removeSharedUSerPosition();
        }
        // The card is detached even when there is no listener to tell.
        parentView.removeView(this);
    }

    public final void setDistance(String distance) {
        // The label is made visible before it is filled, so the first call shows it whatever
        // visibility the layout gave it.
        distanceText.setVisibility(VISIBLE);
        distanceText.setText(distance);
    }

}
