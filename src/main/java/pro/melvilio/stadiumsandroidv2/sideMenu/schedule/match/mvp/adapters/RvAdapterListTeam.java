/*
 * Binds a list of STPlayer records into item_player rows, showing the name, a position label, the
 * shirt number and a photo. The Context passed to the constructor is used only to turn the
 * position code into a label through Constants.convertPosition. A tap on a row forwards its
 * position to the RvItemClickCallback from setItemClickCallback.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces.RvItemClickCallback;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;

public class RvAdapterListTeam extends RecyclerView.Adapter<RvAdapterListTeam.ViewHolder> {

    private ArrayList<STPlayer> team;
    private RvItemClickCallback itemClickCallback;
    /**
     * Holds the Context that Constants.convertPosition needs to resolve the position label for
     * each bind.
     */
    private Context context;


    public RvAdapterListTeam(ArrayList<STPlayer> team, Context context) {
        this.team = team;
        this.context = context;
    }

    public void setItemClickCallback(final RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }


    @Override
    public RvAdapterListTeam.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_player, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RvAdapterListTeam.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The holder's adapter position indexes the list for every field bound below and is
        // captured by the click listener.
        int pos = holder.getAdapterPosition();

        Log.i("mytag", "name " + team.get(pos).Name);
        holder.playerName.setText(team.get(pos).Name);

        holder.textGamePosition.setText(Constants.convertPosition(this.team.get(pos).Position, this.context));

        Log.i("mytag", "player number is " + team.get(pos).Number);
        // The number is turned into text first, because passing an int straight to setText would
        // make Android treat it as a string resource id.
        holder.textMatch.setText(String.valueOf(team.get(pos).Number));

        // A null or empty Image skips loading and clears the photo. Caches are bypassed, so each
        // bind goes to the network.
        if(team.get(pos).Image != null && !team.get(pos).Image.isEmpty()) {
            Picasso.get().load(team.get(pos).Image)
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.imagePlayer);
        } else {
            // Cancelling before clearing keeps a recycled row from later showing the photo of the
            // player it held before.
            Picasso.get().cancelRequest(holder.imagePlayer);
            holder.imagePlayer.setImageDrawable(null);
        }

        // The callback is called without a null check, so setItemClickCallback must run before a
        // row can be tapped; the reported position is the one read at bind time.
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
        TextView textMatch;

        ViewHolder(View itemView) {
            super(itemView);

            playerName = (TextView) itemView.findViewById(R.id.playerName);
            textGamePosition = (TextView) itemView.findViewById(R.id.textGamePosition);
            // As in the coach rows, the photo view in item_player is found by the imageJudge id.
            imagePlayer = (ImageView) itemView.findViewById(R.id.imageJudge);
            // textMatch is the view that shows the player's shirt number.
            textMatch = (TextView) itemView.findViewById(R.id.textMatch);
        }
    }
}
