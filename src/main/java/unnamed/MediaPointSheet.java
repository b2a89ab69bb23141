/*
 * A CoordinatorLayout wrapping a hideable bottom sheet that shows one media point and plays its
 * file. The constructor inflates the layout, hands the seek bar, video view and both play buttons
 * to a MediaPlayerController, starts hidden and adds itself to the host. showMediaPoint fills the
 * texts, points the player at mediaUrl plus "/" plus the asset file without playing, asks the core
 * service for the image and collapses the sheet. All visibility changes go through the
 * BottomSheetBehavior, whose hidden state stops playback before the delegate hears of it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INMediaAsset;
import pro.melvilio.indoorssdk.model.INMediaPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

/**
 * Hideable bottom sheet that plays one media point's asset (title, image, audio or video from the
 * media server). Hiding it, by code or by a swipe, tells the delegate.
 */
public final class MediaPointSheet extends CoordinatorLayout {

    private final String mediaUrl;
    private MediaPointSheetDelegate delegate;
    private final TextView titleText;
    private final TextView durationText;
    private final TextView descriptionText;
    private final ImageView mainImage;
    private final FloatingActionButton playButton;
    private final FloatingActionButton playButton2;
    private final SeekBar seekBar;
    private final MediaPlayerController mediaController;
    private final BottomSheetBehavior bottomSheetBehavior;

    public MediaPointSheet(Context context, String mediaUrl, FrameLayout host) {
        super(context);
        this.mediaUrl = mediaUrl;
        // Throws ClassCastException if host does not implement MediaPointSheetDelegate.
        this.delegate = (MediaPointSheetDelegate) host;
        setElevation(INUtils.dpToPx(7.0F));
        // The layout is attached to this view, so the findViewById calls below search it.
        inflate(context, R.layout.bottom_sheet_media_point, this);
        titleText = findViewById(R.id.textViewTitle);
        durationText = findViewById(R.id.textDuration);
        descriptionText = findViewById(R.id.textViewDescription);
        mainImage = findViewById(R.id.mainImageView);
        playButton = findViewById(R.id.fabPlay);
        playButton2 = findViewById(R.id.fabPlay2);
        seekBar = findViewById(R.id.videoSeekBar);
        VideoView videoView = findViewById(R.id.videoView);
        // The controller takes over the click listeners of both play buttons and the seek bar
        // listener.
        mediaController = new MediaPlayerController(videoView, seekBar, playButton, playButton2);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Hideable is set first so that the hidden state below is accepted.
        bottomSheetBehavior.setHideable(true);
        // The callback is registered only afterwards, so this initial hide never reaches the
        // delegate.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                // Only hiding acts; moving between collapsed and expanded keeps the media playing.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Playback stops and the source is cleared before the delegate runs, so a
                    // delegate that reopens the sheet gets a fresh player state.
                    mediaController.stop();
                    if (delegate != null) {
                        delegate.onClose(MediaPointSheet.this);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
            }
        });
        host.addView(this);
    }

    /**
     * Shows the point collapsed, ready to play; null, or a point without an asset, hides the
     * sheet.
     */
    public final void showMediaPoint(INMediaPoint point) {
        if (point == null || point.MediaAsset == null) {
            // Hides only a visible sheet, so an already hidden sheet gets no new hide request.
            if (getState() != BottomSheetBehavior.STATE_HIDDEN) {
                setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            return;
        }
        INMediaAsset asset = point.MediaAsset;
        titleText.setText(asset.Title);
        descriptionText.setText(asset.Description);
        // The seconds shown are asset.Duration divided by 100, followed by the localized word for
        // seconds.
        durationText.setText(asset.Duration / 100 + " " + getResources().getString(R.string.seconds));
        // Resets to the placeholder so the previous point's image is not shown while the new one
        // loads.
        mainImage.setImageResource(R.drawable.icon_placeholder);
        // false loads the file without playing; the user starts it with a play button.
        mediaController.setSource(mediaUrl + "/" + asset.File, false);
        INCore.getInstance().getService().loadImageNamed(asset.Image, image -> {
            // A null result keeps the placeholder.
            if (image != null) {
                mainImage.setImageBitmap((Bitmap) image);
            }
        });
        // The sheet opens collapsed; the user can drag it to expand.
        setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public final void setState(int state) {
        bottomSheetBehavior.setState(state);
    }

    public final int getState() {
        return bottomSheetBehavior.getState();
    }

    public final void setTintColor(int color) {
        playButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        playButton2.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // MULTIPLY tints the seek bar track, while SRC_ATOP on the buttons recolors their icons.
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
