/*
 * Binds one flat list of schedule entries to a RecyclerView with two row kinds: entries without a
 * stadium become header rows showing the group name, and the rest become match rows with venue,
 * time, teams, scores and two flags. getItemViewType picks the kind, onCreateViewHolder inflates
 * the matching layout and onBindViewHolder fills it. Flags load through Picasso with its caches
 * bypassed, and a tap on a match row passes its position to the callback given to
 * setItemClickCallback.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces.RvItemClickCallback;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels.ScheduleDataModel;

/**
 * Group-stage schedule list. Headers and matches come from the same list; a header entry has no
 * stadium.
 */
public class RvAdapterGroup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "RvAdapterGroup";

    /**
     * Kept by reference, not copied; positions in it are the adapter positions, so a caller that
     * changes it must notify the adapter.
     */
    private ArrayList<ScheduleDataModel> scheduleDataModels;
    /**
     * Stays null until setItemClickCallback is called, and it must be set before a match row is
     * tapped, since the tap handler calls it directly.
     */
    private RvItemClickCallback itemClickCallback;

    public RvAdapterGroup(ArrayList<ScheduleDataModel> scheduleDataModels) {
        this.scheduleDataModels = scheduleDataModels;
    }

    public void setItemClickCallback(RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    // Group header rows (0) carry only the group name, the rest are matches (1)
    @Override
    public int getItemViewType(int position) {
        // Only null counts as a header, so an entry whose stadium is an empty string still returns
        // 1 and is bound as a match.
        if (scheduleDataModels.get(position).getStadium() == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The cases must use the same 0 and 1 that getItemViewType returns, so each type gets its
        // own layout and holder class.
        switch (viewType) {
            case 0:
                return new ViewHolderHeader(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_schedule_header, viewGroup, false));
            case 1:
                return new RvAdapterGroup.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_schedule, viewGroup, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The switch uses the holder's own type, which RecyclerView set from getItemViewType, so
        // each cast below matches the holder made for it.
        switch (viewHolder.getItemViewType()) {
            case 0:
                ((ViewHolderHeader) viewHolder).groupName.setText(scheduleDataModels.get(i).getGroup());
                break;
            case 1:
                ViewHolder holder = (ViewHolder) viewHolder;
                Log.d(TAG, "onBindViewHolder: ");
                holder.stadium.setText(scheduleDataModels.get(i).getStadium());
                holder.city.setText(scheduleDataModels.get(i).getCity());
                holder.date.setText(scheduleDataModels.get(i).getDate());
                holder.time.setText(scheduleDataModels.get(i).getTime());
                holder.country1.setText(scheduleDataModels.get(i).getCountry1());
                holder.country2.setText(scheduleDataModels.get(i).getCountry2());
                holder.score1.setText(scheduleDataModels.get(i).getScore1());
                holder.score2.setText(scheduleDataModels.get(i).getScore2());
                // Picasso is called only for a non-null, non-empty flag address. On null or empty,
                // any pending load is cancelled and the ImageView is cleared. The same applies to imageFlag2 below.
                if (scheduleDataModels.get(i).getImageFlag1() != null && !scheduleDataModels.get(i).getImageFlag1().isEmpty()) {
                    // fit() scales the flag to the view's measured bounds, and the memory and
                    // network policies skip Picasso's memory cache and its HTTP cache, so each
                    // bind fetches the flag again; a failed load shows noimage.
                    Picasso.get()
                            .load(scheduleDataModels.get(i).getImageFlag1())
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .error(R.drawable.noimage)
                            .into(holder.imageFlag1);
                } else {
                    // Cancelling matters because holders are recycled: a load started for an
                    // earlier entry could otherwise finish later and draw that entry's flag here.
                    Picasso.get().cancelRequest(holder.imageFlag1);
                    holder.imageFlag1.setImageDrawable(null);
                }
                if (scheduleDataModels.get(i).getImageFlag2() != null && !scheduleDataModels.get(i).getImageFlag2().isEmpty()) {
                    Picasso.get()
                            .load(scheduleDataModels.get(i).getImageFlag2())
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .error(R.drawable.noimage)
                            .into(holder.imageFlag2);
                } else {
                    Picasso.get().cancelRequest(holder.imageFlag2);
                    holder.imageFlag2.setImageDrawable(null);
                }
                // The lambda captures i, the position at bind time. Header rows never get a
                // listener, so only match positions are reported, counted across the full list
                // including headers.
                viewHolder.itemView.setOnClickListener(view -> {
                    itemClickCallback.onItemClick(i);
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Header and match entries both count.
        return scheduleDataModels.size();
    }

    /**
     * Holder for header rows, which looks up groupName once when the row is inflated.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        TextView groupName;

        ViewHolderHeader(@NonNull View itemView) {
            super(itemView);
            groupName = (TextView) itemView.findViewById(R.id.groupName);
        }
    }

    /**
     * Holder for match rows, which finds its eight text views and two flag views once at inflation
     * so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView stadium, city, time, date, country1, country2, score1, score2;
        ImageView imageFlag1, imageFlag2;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            stadium = (TextView) itemView.findViewById(R.id.stadium);
            city = (TextView) itemView.findViewById(R.id.city);
            time = (TextView) itemView.findViewById(R.id.time);
            date = (TextView) itemView.findViewById(R.id.date);
            country1 = (TextView) itemView.findViewById(R.id.country1);
            country2 = (TextView) itemView.findViewById(R.id.country2);
            imageFlag1 = (ImageView) itemView.findViewById(R.id.imageFlag1);
            imageFlag2 = (ImageView) itemView.findViewById(R.id.imageFlag2);
            score1 = (TextView) itemView.findViewById(R.id.score1);
            score2 = (TextView) itemView.findViewById(R.id.score2);
        }
    }
}
