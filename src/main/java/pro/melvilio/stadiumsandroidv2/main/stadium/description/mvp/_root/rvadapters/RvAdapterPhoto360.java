/*
 * Feeds a RecyclerView of 360-degree cards where position 0 is a video card and every later
 * position is a photo card. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and tags the holder with a CARD_TYPE360, and onBindViewHolder loads a thumbnail
 * through Picasso into a Target that sets the bitmap as the holder's cvHolder background. Photo
 * cards also fill their name text. A tap passes the bound adapter position to the callback from
 * setRvItemClickCallback, which must be set before the first tap.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.rvadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.CustomImageView;
import pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces.RvItemClickCallback;
import pro.melvilio.stadiumsandroidv2.main.model.STImage;

public class RvAdapterPhoto360 extends RecyclerView.Adapter<RvAdapterPhoto360.ViewHolder> {
    private Context mContext;
    private RvItemClickCallback rvItemClickCallback;
    private ArrayList<STImage> list;
    /**
     * Holds the most recent Target only; each bind overwrites it, and the copy kept on each holder
     * is the one that gets cancelled.
     */
    private Target target;

    public RvAdapterPhoto360(ArrayList<STImage> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setRvItemClickCallback(RvItemClickCallback rvItemClickCallback) {
        this.rvItemClickCallback = rvItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The photo layout is inflated on every call; for view type 0 it is dropped and the video
        // layout is returned instead.
        View photo360 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_360, parent, false);
        if (viewType == 0) {
            View video360 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_360, parent, false);
            return new ViewHolder(video360, CARD_TYPE360.VIDEO360);
        }
        return new ViewHolder(photo360, CARD_TYPE360.PHOTO360);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        // The click listener below captures this value, so a tap reports the position the holder
        // had at bind time.
        final int position = holder.getAdapterPosition();
        // A recycled holder may still have a load in flight for its old item; cancelling it stops
        // a late bitmap from replacing the new background.
        if (holder.target != null) {
            Picasso.get().cancelRequest(holder.target);
        }
        // Picasso keeps only a weak reference to a Target, so it is stored on the holder and in a
        // field to keep it alive until the bitmap arrives.
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                // The bitmap becomes the background of the holder captured at bind time. On
                // failure nothing changes, so the previous background stays.
                holder.cvHolder.setBackground(drawable);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        holder.target = target;
        // Video cards always load the thumbnail of list item 0. Only position 0 gets this type, so
        // this is the card's own item.
        if (holder.cardType == CARD_TYPE360.VIDEO360) {
            // These memory and network policies skip Picasso's memory cache and the HTTP cache, so
            // every bind fetches the thumbnail again.
            Picasso.get().load(list.get(0).Thumbnail)
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(target);
        } else {
            // findViewById returns null when the inflated layout has no tvName id, so the text is
            // set only when the view exists.
            if (holder.tvName != null) {
                String tvName = list.get(position).Name;
                // A null name clears the view's text. An empty name shows the
                // no-description string instead.
                if (tvName != null) {
                    if (tvName.isEmpty()) {
                        holder.tvName.setText(mContext.getResources().
                                getString(R.string.photo360_nodescription));
                    } else {
                        holder.tvName.setText(tvName);
                    }
                } else {
                    holder.tvName.setText(null);
                }
            }
            Picasso.get().load(list.get(position).Thumbnail)
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(target);
        }
        // Each bind attaches a new listener, which replaces the one left from the holder's
        // previous item.
        holder.cvHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvItemClickCallback.onItemClick(position);
            }
        });
    }

    // The first item is the video card (type 0), all others are photos (type 1)
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Serves both layouts. A view whose id is missing from the inflated layout, such as itemImage
     * or tvName, is null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CustomImageView cvHolder;
        ImageButton itemImage;
        TextView tvName;
        CARD_TYPE360 cardType;
        /**
         * The Target of this holder's current load, kept so the next bind can cancel it.
         */
        Target target;

        ViewHolder(View itemView, CARD_TYPE360 cardType) {
            super(itemView);
            this.cardType = cardType;
            cvHolder = itemView.findViewById(R.id.cvHolder);
            itemImage = itemView.findViewById(R.id.video360);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
