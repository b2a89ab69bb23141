/*
 * Presents a hidden overlay that lists tours in a vertical RecyclerView, attached on construction
 * to a frame layout that also acts as its delegate. setTours builds a fresh adapter. Each bound
 * row shows the title, a minute count, the point count in the tint colour, and an icon loaded
 * asynchronously. Tapping a row reports that tour and then asks the delegate to close. The cancel
 * button hides the view itself before asking the delegate to close.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.R;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INTour;
import pro.melvilio.indoorssdk.utils.INUtils;

public final class TourPickerView extends FrameLayout {

    private Context context;
    private TourPickerDelegate listener;
    private int tintColor;
    private ImageView tourImage;
    private RecyclerView recyclerView;
    private ImageButton cancelButton;

    public TourPickerView(Context context, FrameLayout frameLayout) {
        super(context);
        this.context = context;
        // frameLayout must implement TourPickerDelegate.
        this.listener = (TourPickerDelegate) frameLayout;

        this.setElevation(INUtils.dpToPx(7.0F));
        View view = inflate(this.context, R.layout.view_tour_picker, this);
        tourImage = (ImageView) view.findViewById(R.id.imageTour);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        cancelButton = (ImageButton) view.findViewById(R.id.cancelButton);

        // Hides before notifying, so the delegate already sees the picker gone. Row taps, by
        // contrast, notify without hiding.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (listener != null) {
                    listener.onClose(TourPickerView.this);
                }
            }
        });
        // Starts hidden and is added as the last child of the given layout.
        this.setVisibility(GONE);
        frameLayout.addView(this);
    }

    /**
     * Tints the header image at once. The stored colour is read again only at bind time for the
     * point count, so rows already bound keep their old colour until they are rebound.
     */
    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        tourImage.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_ATOP);

    }

    public final void setTours(ArrayList<INTour> tours) {
        setRecyclerView(tours);
    }

    /**
     * Nulls the context and the recycler view, so setTours must not be called after cleanup. The
     * delegate reference is kept.
     */
    public final void cleanup() {
        removeAllViews();
        context = null;
        recyclerView = null;
        cancelButton = null;
    }

    /**
     * Each call installs a new layout manager, animator and adapter over the given list, so the
     * list is shown from scratch rather than updated in place.
     */
    private void setRecyclerView(ArrayList<INTour> points) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TourAdapter tourAdapter = new TourAdapter(points);
        recyclerView.setAdapter(tourAdapter);
    }

    /**
     * The adapter reads the list it was given on every count and bind and keeps no copy of its
     * own.
     */
    final class TourAdapter extends RecyclerView.Adapter {

        ArrayList<INTour> tours;

        TourAdapter(ArrayList<INTour> tours) {
            this.tours = tours;
        }

        @Override
        public final int getItemCount() { return tours.size(); }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tour_picker, parent, false);
            return new TourViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TourViewHolder tourViewHolder = (TourViewHolder) holder;
            tourViewHolder.tour = tours.get(position);
            TextView textViewTitle = (TextView) tourViewHolder.itemView.findViewById(R.id.textViewTitle);
            TextView textViwTime = (TextView) tourViewHolder.itemView.findViewById(R.id.timeDuration);
            // Both integer divisions truncate, so a Duration of 9000 becomes 90 and then 1, shown
            // as "1" followed by the minutes string. Any Duration below 6000 shows 0.
            textViwTime.setText((tourViewHolder.tour.Duration/100)/60 + " " + getResources().getString(R.string.minutes));
            TextView textViewCount = (TextView) tourViewHolder.itemView.findViewById(R.id.countOfPoint);
            textViewCount.setTextColor(tintColor);
            ImageView iconView = (ImageView) tourViewHolder.itemView.findViewById(R.id.imageViewIcon);
            textViewTitle.setText(tourViewHolder.tour.Title);
            String points;
            // Fewer than five points picks the points string and five or more picks points1, so 3
            // points gives points and 7 gives points1.
            if (tourViewHolder.tour.TourPoints.size() < 5) {
                points = context.getString(R.string.points);
            } else {
                points = context.getString(R.string.points1);
            }
            textViewCount.setText(tourViewHolder.tour.TourPoints.size() + " " + points);
            // The image arrives asynchronously into the iconView found at bind time. A null result
            // leaves the placeholder.
            iconView.setImageResource(R.drawable.icon_placeholder);
            // The tour is captured so the callback can tell whether this holder has since been
            // rebound to another tour. In that case the late bitmap is dropped rather than painted
            // over the newer row.
            final INTour boundTour = tourViewHolder.tour;
            INCore.getInstance().getService().loadImageNamed(boundTour.Image, new INCompletionBlock() {
                @Override
                public void onComplete(Object object) {
                    if (object != null && tourViewHolder.tour == boundTour) {
                        Bitmap image = (Bitmap) object;
                        iconView.setImageBitmap(image);
                    }
                }
            });
        }
    }

    /**
     * The holder keeps its bound tour so the click handler reports the tour this row currently
     * shows.
     */
    final class TourViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        View itemView;
        INTour tour;

        TourViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.itemView = itemView;
        }

        /**
         * Reports the selection before asking for close, and only when a delegate is set. Unlike
         * cancel, it does not hide the view itself.
         */
        @Override
        public final void onClick(View view) {
            if (listener != null) {
                listener.onTourSelected(TourPickerView.this, tour);
                listener.onClose(TourPickerView.this);
            }
        }
    }
}
