/*
 * Binds a list of STCoach records into item_player rows, showing only each coach's name and photo.
 * A tap on a row reports its position through the RvItemClickCallback set by setItemClickCallback.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.adapters;

import android.annotation.SuppressLint;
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
import pro.melvilio.stadiumsandroidv2.main.model.STCoach;

public class RvAdapterListCoach extends RecyclerView.Adapter<RvAdapterListCoach.ViewHolder> {

    private ArrayList<STCoach> team;
    private RvItemClickCallback itemClickCallback;


    public RvAdapterListCoach(ArrayList<STCoach> team) {
        this.team = team;
    }

    public void setItemClickCallback(final RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }


    @Override
    public RvAdapterListCoach.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_player, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RvAdapterListCoach.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position comes from the holder rather than the parameter; the same value is captured
        // below for the click listener.
        int pos = holder.getAdapterPosition();

        holder.playerName.setText(team.get(pos).Name);

        // A null or empty Image skips the network load and clears the photo. Caches are bypassed,
        // so each bind fetches again.
        if(team.get(pos).Image != null && !team.get(pos).Image.isEmpty()) {
            Log.i("mytag", "image is " + team.get(pos).Image);
            Picasso.get().load(team.get(pos).Image)
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.imagePlayer);
        } else {
            // Cancelling any pending request first keeps a recycled row from later receiving the
            // previous coach's photo.
            Picasso.get().cancelRequest(holder.imagePlayer);
            holder.imagePlayer.setImageDrawable(null);
        }

        // The listener reports the position read at this bind, and setItemClickCallback has to be
        // called before any row is tapped, because the callback is invoked without a null check.
        holder.itemView.setOnClickListener(view -> itemClickCallback.onItemClick(pos));
    }

    @Override
    public int getItemCount() {
        return team.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView playerName;
        TextView textGamePosition;
        ImageView imagePlayer;

        ViewHolder(View itemView) {
            super(itemView);

            playerName = (TextView) itemView.findViewById(R.id.playerName);
            textGamePosition = (TextView) itemView.findViewById(R.id.textGamePosition);
            // The photo ImageView is looked up by the imageJudge id inside item_player.
            imagePlayer = (ImageView) itemView.findViewById(R.id.imageJudge);
        }
    }
}
