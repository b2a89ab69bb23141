/*
 * Shows a list of coaches in a RecyclerView, one row per entry of the list given to the
 * constructor, with each row holding the name and photo. Rows reuse the shared item_player layout.
 * A tap forwards the row position to the callback set through setItemClickCallback.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import pro.melvilio.stadiumsandroidv2.main.model.STCoach;

public class RvAdapterListCoach extends RecyclerView.Adapter<RvAdapterListCoach.ViewHolder> {

    /**
     * Kept by reference, so later changes to the caller's list show up only after the adapter is
     * notified.
     */
    private ArrayList<STCoach> coaches;
    /**
     * Called from every row's click listener without a null check, so it has to be set before the
     * user can tap a row.
     */
    private RvItemClickCallback itemClickCallback;
    private Context context;
    private static final String TAG = "RvAdapterListCoach";

    public RvAdapterListCoach(ArrayList<STCoach> coaches, Context context) {
        this.coaches = coaches;
        this.context = context;
    }

    public void setItemClickCallback(RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params come out right.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's current adapter position is used for every lookup in this bind.
        int positionInt = holder.getAdapterPosition();
        holder.playerName.setText(coaches.get(positionInt).Name);

        // A null or empty Image skips the load and clears the image a recycled holder showed
        // before.
        if (coaches.get(positionInt).Image != null && !coaches.get(positionInt).Image.isEmpty()) {
            // NO_CACHE and NO_STORE make Picasso skip both reading and writing the memory cache,
            // and NetworkPolicy.NO_CACHE skips the disk cache, so each bind downloads the photo
            // again.
            Picasso.get().load(coaches.get(positionInt).Image)
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.imagePlayer);
        } else {
            // Cancelling first stops an earlier load for this reused view from finishing and
            // overwriting the cleared image.
            Picasso.get().cancelRequest(holder.imagePlayer);
            holder.imagePlayer.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(view -> itemClickCallback.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return coaches.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binds don't search the tree again; the
     * photo view has the id imageJudge.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView playerName;
        TextView textGamePosition;
        ImageView imagePlayer;


        ViewHolder(View itemView) {
            super(itemView);
            playerName = (TextView) itemView.findViewById(R.id.playerName);
            textGamePosition = (TextView) itemView.findViewById(R.id.textGamePosition);
            imagePlayer = (ImageView) itemView.findViewById(R.id.imageJudge);
        }

    }
}
