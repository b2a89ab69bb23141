/*
 * Presents one tour as a hideable bottom sheet: a header with title, point count and duration, a
 * list of points, a media player, and previous, next and play buttons. selectedIndex and
 * currentPointIndex track the focused point, with -1 meaning the whole-tour overview. applyPoint
 * switches between a point's media asset and that overview and reports each switch through
 * onFocusOnMediaPoint. Sheet state changes show or hide the buttons and set the content margin;
 * hiding the sheet resets to the overview, stops playback and calls onClose. The tour field and
 * setRecyclerView must be set before any point or the overview is applied, because applyPoint and
 * selectTourPoint use both.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.model.INTourPoint;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class TourSheet extends CoordinatorLayout implements TourStarter {

    /**
     * Full URL of the current point's media file; loadImage reads its extension to choose between
     * showing the player or the still image.
     */
    private String mediaUrl;
    private TourSheetDelegate listener;
    private TourHost host;
    private Bitmap mainBitmap;
    public Context context;
    public INTour tour;
    /**
     * Index of the point whose media is loaded in the player, or -1 for the overview; it stops the
     * same point from being reloaded and lets loadImage drop stale results.
     */
    private int currentPointIndex;
    /**
     * Index highlighted in the list and stepped by the previous and next buttons, or -1 for the
     * overview.
     */
    private int selectedIndex;
    /**
     * Applied to the buttons, the seek bar and every list row; rows read it only when they are
     * bound.
     */
    private int tintColor;
    public TextView titleLabel;
    public TextView pointsLabel;
    public TextView durationLabel;
    public TextView descriptionTitleLabel;
    private TextView tourText;
    public TextView descriptionLabel;
    private PointAdapter pointAdapter;
    private RelativeLayout contentLayout;
    private ImageView iconImage;
    private ImageView mainImage;
    private RecyclerView pointsRecycler;
    private FloatingActionButton playFab;
    private FloatingActionButton nextFab;
    private FloatingActionButton prevFab;
    private FloatingActionButton playFab2;
    private SeekBar seekBar;
    private VideoView videoView;
    private MediaPlayerController mediaController;
    private FrameLayout bottomSheet;
    public BottomSheetBehavior bottomSheetBehavior;

    public TourSheet(Context context, FrameLayout parentView) {
        super(context);
        this.context = context;
        // parentView must implement both TourSheetDelegate and TourHost.
        this.listener = (TourSheetDelegate) parentView;
        this.host = (TourHost) parentView;
        this.setElevation(INUtils.dpToPx(7.0F));
        // Both indices start at -1, so the sheet begins on the tour overview.
        this.selectedIndex = -1;
        this.currentPointIndex = -1;
        inflate(context, R.layout.bottom_sheet_tour, this);
        titleLabel = (TextView) findViewById(R.id.textViewPeekTitle);
        pointsLabel = (TextView) findViewById(R.id.textPeekSubTitle);
        durationLabel = (TextView) findViewById(R.id.textDuration);
        descriptionTitleLabel = (TextView) findViewById(R.id.textViewTitle);
        tourText = (TextView) findViewById(R.id.textTour);
        descriptionLabel = (TextView) findViewById(R.id.textViewDescription);
        contentLayout = (RelativeLayout) findViewById(R.id.bottomViewLayout);
        iconImage = (ImageView) findViewById(R.id.imageViewIcon);
        mainImage = (ImageView) findViewById(R.id.mainImageView);
        pointsRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        playFab = (FloatingActionButton) findViewById(R.id.fabPlay);
        nextFab = (FloatingActionButton) findViewById(R.id.fabRightSide);
        prevFab = (FloatingActionButton) findViewById(R.id.fabLeftSide);
        playFab2 = (FloatingActionButton) findViewById(R.id.fabPlay2);
        seekBar = (SeekBar) findViewById(R.id.videoSeekBar);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The controller works the player with the seek bar and both play buttons; as its
        // TourStarter, this sheet's startTour begins at the first point only when nothing is
        // selected.
        mediaController = new MediaPlayerController(videoView, seekBar, playFab, playFab2);
        mediaController.tourStarter = this;

        bottomSheet = (FrameLayout) findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Hideable, so swiping the sheet down reaches the STATE_HIDDEN branch below, which closes
        // the tour.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch(newState) {
                    // The three buttons are hidden while the sheet is dragged and come back once
                    // it settles collapsed.
                    case BottomSheetBehavior.STATE_DRAGGING: {
                        prevFab.hide();
                        nextFab.hide();
                        playFab.hide();
                        return;
                    } case BottomSheetBehavior.STATE_COLLAPSED: {
                        // Collapsed adds a 28dp top margin to the content and shows the buttons;
                        // expanded removes the margin and hides them.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, INUtils.dpToPx(28.0F), 0, 0);
                        contentLayout.setLayoutParams(params);
                        prevFab.show();
                        nextFab.show();
                        playFab.show();
                        return;
                    } case BottomSheetBehavior.STATE_EXPANDED: {
                        prevFab.hide();
                        nextFab.hide();
                        playFab.hide();
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        contentLayout.setLayoutParams(params);
                        return;
                    } case BottomSheetBehavior.STATE_HIDDEN: {
                        // Hiding resets the sheet to the overview, stops playback and tells the
                        // delegate; applyPoint needs tour and pointAdapter to be set at this
                        // point.
                        applyPoint(null, -1);
                        mediaController.stop();
                        listener.onClose(TourSheet.this);
                        return;
                    } default : {
                       break;
                    }
                }
            }

            @Override
            public final void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        prevFab.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Example: on the overview -1 drops to -2 and is set back to -1, so nothing
                // changes; from 0 it drops to -1 and shows the overview; from 3 it drops to 2 and
                // selects point 2.
                selectedIndex--;
                if (selectedIndex == -2) {
                    // already on the tour overview, nothing before it
                    selectedIndex = -1;
                } else if (selectedIndex == -1) {
                    selectTourPoint(null, -1);
                } else {
                    INTourPoint point = tour.TourPoints.get(selectedIndex);
                    selectTourPoint(point, selectedIndex);
                }
            }
        });

        nextFab.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Example: with 4 points, index 3 rises to 4, equals the size and drops back, so
                // nothing happens; from -1 it rises to 0 and selects the first point. If that
                // point has no media asset, applyPoint sets selectedIndex back to -1.
                selectedIndex++;
                if (selectedIndex == tour.TourPoints.size()) {
                    selectedIndex--;
                } else {
                    INTourPoint point = tour.TourPoints.get(selectedIndex);
                    selectTourPoint(point, selectedIndex);
                }
            }
        });

        tourText.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tapping the tour text goes back to the overview, which also refreshes the list
                // highlight.
                applyPoint(null, -1);
            }
        });
        // The sheet starts hidden and is revealed by a later setState call.
        this.setState(BottomSheetBehavior.STATE_HIDDEN);
        parentView.addView(this);
    }

    public final void setTintColor(int color) {
        tintColor = color;
        // Each view is null-checked before its colour filter is applied.
        if (playFab != null) {
            playFab.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (nextFab != null) {
            nextFab.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (prevFab != null) {
            prevFab.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (playFab2 != null) {
            playFab2.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        if (seekBar != null) {
            // The seek bar track is tinted by multiplying and its thumb by replacing its colour,
            // while the buttons use SRC_ATOP.
            seekBar.getProgressDrawable().setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            seekBar.getThumb().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }

    }

    public final void setState(int newState) {
        bottomSheetBehavior.setState(newState);
    }

    /**
     * -1 matches no BottomSheetBehavior state, so callers can tell that there is no behavior yet.
     */
    public final int getState() {
        if (bottomSheetBehavior == null) {
            return -1;
        }
        return bottomSheetBehavior.getState();
    }

    public final INTour getTour() { return tour; }

    /**
     * Each call builds a new adapter over the given list, so an earlier list is dropped; this must
     * run before any selection because selection refreshes pointAdapter.
     */
    public final void setRecyclerView(ArrayList<INTourPoint> points) {
        pointsRecycler.removeAllViews();
        pointsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        pointsRecycler.setItemAnimator(new DefaultItemAnimator());
        pointsRecycler.setNestedScrollingEnabled(false);
        pointAdapter = new PointAdapter(points);
        pointsRecycler.setAdapter(pointAdapter);
    }

    @Override
    public final void startTour() {
        // Starts at the first point only from the overview, and needs the tour to have at least
        // one point.
        if (selectedIndex == -1) {
            INTourPoint point = tour.TourPoints.get(0);
            selectTourPoint(point, 0);
        }
    }

    /**
     * The list is refreshed after applyPoint so that the filled map icon moves to the new
     * selectedIndex.
     */
    public final void selectTourPoint(INTourPoint point, int index) {
        applyPoint(point, index);
        pointAdapter.notifyDataSetChanged();
    }

    // A point without media asset resets the sheet to the tour overview.
    private void applyPoint(INTourPoint point, int index) {
        // Only a point with a media asset is played; a null point or one without an asset takes
        // the overview branch.
        if (point != null && point.MediaPoint != null && point.MediaPoint.MediaAsset != null) {
            // Selecting the point already loaded does nothing, so playback is not restarted.
            if (currentPointIndex != index) {
                String baseUrl = INCore.getInstance().getConfiguration().getMediaUrl();
                // The URL joins the configured base and the asset file with a slash: base "B" and
                // file "clip.mp4" give "B/clip.mp4".
                mediaUrl = baseUrl + "/" + point.MediaPoint.MediaAsset.File;
                mediaController.setSource(mediaUrl, true);
                // currentPointIndex is updated before loadImage, because loadImage stores it as
                // the request's index for its callback check.
                currentPointIndex = index;
                selectedIndex = index;
                loadImage(point.MediaPoint.MediaAsset.Image, true);
                titleLabel.setText(point.MediaPoint.MediaAsset.Title);
                descriptionTitleLabel.setText(point.MediaPoint.MediaAsset.Title);
                descriptionLabel.setText(point.MediaPoint.MediaAsset.Description);
                // In point mode the subtitle shows the asset description in place of the point
                // count.
                pointsLabel.setText(point.MediaPoint.MediaAsset.Description);
                durationLabel.setText(formatPointDuration(point));
                listener.onFocusOnMediaPoint(this, point.MediaPoint);
            }
        } else {
            // Overview branch: stops playback, clears both indices, fills the header from the tour
            // itself and loads the tour image as a still picture.
            mediaController.stop();
            selectedIndex = -1;
            currentPointIndex = -1;
            pointAdapter.notifyDataSetChanged();
            descriptionTitleLabel.setText(context.getString(R.string.tour_description));
            descriptionLabel.setText(tour.Description);
            titleLabel.setText(tour.Title);
            pointsLabel.setText(getTourPoints());
            durationLabel.setText(getTourDuration());
            loadImage(tour.Image, false);
            // Passing null tells the delegate that no media point is focused any more.
            listener.onFocusOnMediaPoint(this, null);
        }
    }

    public final String getTourPoints() {
        String points;
        // Fewer than 5 points use R.string.points, any other count uses R.string.points1: 3 points
        // give "3 " plus points, 7 give "7 " plus points1.
        if (tour.TourPoints.size() < 5) {
            points = context.getString(R.string.points);
        } else {
            points = context.getString(R.string.points1);
        }
        return tour.TourPoints.size() + " " + points;
    }

    public final String getTourDuration() {
        // Integer division twice: Duration 90000 gives 90000/100 = 900, then 900/60 = 15, shown as
        // "15" plus the minutes string.
        return tour.Duration/100/60 + " " + getResources().getString(R.string.minutes);
    }

    /**
     * Returns an empty string when the point has no asset; otherwise Duration/100 with integer
     * division, so 4550 gives "45" plus the seconds string. MediaPoint itself must be non-null.
     */
    private String formatPointDuration(INTourPoint point) {
        String temp = "";
        if (point.MediaPoint.MediaAsset != null) {
            temp = point.MediaPoint.MediaAsset.Duration/100 + " " + getResources().getString(R.string.seconds);

        }
        return temp;
    }

    public final void loadImage(String imageName, final boolean isMediaPoint) {
        // The request remembers the index current when it was made; if point 2 is requested and
        // point 3 is selected before the image arrives, 2 differs from 3 and the result is
        // dropped, as is a null result.
        final int requestIndex = currentPointIndex;
        INCore.getInstance().getService().loadImageNamed(imageName, new INCompletionBlock() {
            @Override
            public final void onComplete(Object object) {
                if (object != null && requestIndex == currentPointIndex) {
                    mainBitmap = (Bitmap) object;
                    if (isMediaPoint) {
                        // for video media the player is shown instead of the still image
                        FileNameMap fileNameMap = URLConnection.getFileNameMap();
                        // The content type is guessed from mediaUrl's file name through the
                        // platform's map; an unknown type becomes an empty string, whose first
                        // part is not "video".
                        String contentType = fileNameMap.getContentTypeFor(mediaUrl);
                        String[] temp = (contentType != null ? contentType : "").split("/");
                        if (temp[0].equals("video")) {
                            // For video media the still image is hidden and the video view's
                            // background cleared so the player shows.
                            mainImage.setVisibility(GONE);
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            setMainImage(mainBitmap);
                        }
                    } else {
                        setMainImage(mainBitmap);
                    }
                    // The icon gets the bitmap in every case, video included.
                    iconImage.setImageBitmap(mainBitmap);
                }
            }
        });
    }

    private void setMainImage(Bitmap bitmap) {
        mainImage.setVisibility(VISIBLE);
        mainImage.setImageBitmap(bitmap);
    }

    /**
     * Binds one row per tour point, reading the sheet's selectedIndex and tintColor at bind time,
     * so a tint change reaches rows only once they are bound again.
     */
    final class PointAdapter extends RecyclerView.Adapter {

        ArrayList<INTourPoint> points;

        PointAdapter(ArrayList<INTourPoint> points) {
            this.points = points;
        }

        @Override
        public final int getItemCount() { return points.size(); }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tour_points, parent, false);
            return new PointViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PointViewHolder pointViewHolder = (PointViewHolder) holder;
            INTourPoint tourPoint = points.get(position);
            // count is the last position; the first row hides its top connector and the last hides
            // its bottom one, so a single row hides both.
            int count = this.points.size() - 1;
            pointViewHolder.point = tourPoint;
            pointViewHolder.position = position;
            TextView textViewTitle = (TextView) pointViewHolder.view.findViewById(R.id.textViewTitle);
            TextView textViewDuration = (TextView) pointViewHolder.view.findViewById(R.id.textViwDuration);
            // Rows whose point has no media asset get empty title and duration texts.
            if (tourPoint.MediaPoint != null && tourPoint.MediaPoint.MediaAsset != null) {
                // Example: Number 2 and title "Hall" give "2. Hall"; the duration uses the same
                // Duration/100 rule as formatPointDuration.
                textViewTitle.setText(pointViewHolder.point.Number + ". " + pointViewHolder.point.MediaPoint.MediaAsset.Title);
                textViewDuration.setText(pointViewHolder.point.MediaPoint.MediaAsset.Duration / 100 + " " + getResources().getString(R.string.seconds));
            } else {
                textViewTitle.setText("");
                textViewDuration.setText("");
            }
            ImageView topImage = (ImageView) pointViewHolder.view.findViewById(R.id.topLine);
            topImage.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            ImageView bottomImage = (ImageView) pointViewHolder.view.findViewById(R.id.bottomLine);
            bottomImage.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            if (position == 0) {
                topImage.setVisibility(INVISIBLE);
            } else {
                topImage.setVisibility(VISIBLE);
            }
            if (position == count) {
                bottomImage.setVisibility(INVISIBLE);
            } else {
                bottomImage.setVisibility(VISIBLE);
            }
            ImageView iconMap = (ImageView) pointViewHolder.view.findViewById(R.id.iconMap);
            iconMap.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            // Only the row at selectedIndex gets the filled map icon; -1 matches no row.
            if (selectedIndex == position) {
                iconMap.setImageResource(R.drawable.icon_map_fill);
            } else {
                iconMap.setImageResource(R.drawable.icon_map);
            }
        }
    }

    /**
     * point and position are rewritten on every bind, so a click always acts on the row's latest
     * content.
     */
    final class PointViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

        View view;
        INTourPoint point;
        int position;

        PointViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.view = view;
        }

        @Override
        public void onClick(View view) {
            // Tapping a row selects its point; a point without a media asset sends the sheet back
            // to the overview.
            selectTourPoint(point, position);
        }
    }
}
