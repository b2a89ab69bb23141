/*
 * Lists STPlayer entries in a RecyclerView using the item_player row layout. A bind fills in the
 * name, the position text from Constants.convertPosition, the photo and the shirt number, and the
 * click listener hands the row's index to the callback set through setItemClickCallback. The
 * Context from the constructor is used only for the position conversion.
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

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces.RvItemClickCallback;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;

public class RvAdapterListTeam extends RecyclerView.Adapter<RvAdapterListTeam.ViewHolder> {

    /**
     * Stored by reference; the adapter reads it on every bind and count.
     */
    private ArrayList<STPlayer> players;
    /**
     * Invoked directly by each row's listener, so it has to be set before the list is tapped.
     */
    private RvItemClickCallback itemClickCallback;
    private Context context;

    public RvAdapterListTeam(ArrayList<STPlayer> players, Context context) {
        this.players = players;
        this.context = context;
    }

    public void setItemClickCallback(RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }


    @Override
    public RvAdapterListTeam.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's adapter position drives every lookup below and is also the index given to
        // the click callback.
        int positionInt = holder.getAdapterPosition();
        holder.playerName.setText(players.get(positionInt).Name);
        // The raw Position value is turned into display text by Constants.convertPosition, using
        // the context passed to the constructor.
        holder.textGamePosition.setText(Constants.convertPosition(players.get(positionInt).Position, context));

        // A null or empty Image skips the load and clears any picture left in a recycled holder.
        if (players != null && players.get(positionInt).Image != null && !players.get(positionInt).Image.isEmpty()) {
            // The memory and network policies turn off Picasso's memory and disk caching, so the
            // photo is downloaded again on each bind.
            Picasso.get().load(players.get(positionInt).Image)
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.imagePlayer);
        } else {
            // Cancelling first keeps a slower load started for this holder's previous row from
            // landing after the image is cleared.
            Picasso.get().cancelRequest(holder.imagePlayer);
            holder.imagePlayer.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(view -> itemClickCallback.onItemClick(positionInt));
        // String.valueOf turns Number into text; an int passed straight to setText would be taken
        // as a string resource id.
        holder.textMatch.setText(String.valueOf(players.get(positionInt).Number));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Caches the row's views once per inflation; the number goes into textMatch and the photo view
     * has the id imageJudge.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView playerName;
        TextView textGamePosition;
        ImageView imagePlayer;
        TextView textGoal;
        TextView textMatch;

        ViewHolder(View itemView) {
            super(itemView);
            playerName = (TextView) itemView.findViewById(R.id.playerName);
            textGamePosition = itemView.findViewById(R.id.textGamePosition);
            textMatch = itemView.findViewById(R.id.textMatch);
            imagePlayer = (ImageView) itemView.findViewById(R.id.imageJudge);
        }
    }

}
