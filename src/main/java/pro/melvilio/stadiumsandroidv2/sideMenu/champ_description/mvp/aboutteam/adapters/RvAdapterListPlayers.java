/*
 * Shows players built from PlayerDataModel in a RecyclerView, one item_player row per list entry.
 * Each bind sets the name, turns the one-letter position code into a Russian label and loads the
 * photo with Picasso with caching off. A tap reports the row's index to the callback given through
 * setItemClickCallback, which must be set before rows can be tapped.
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
import pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam.datamodels.PlayerDataModel;

public class RvAdapterListPlayers extends RecyclerView.Adapter<RvAdapterListPlayers.ViewHolder> {

    /**
     * Held by reference; changes to the caller's list need a notify call before they show.
     */
    private ArrayList<PlayerDataModel> players;
    private RvItemClickCallback itemClickCallback;
    private Context context;

    public RvAdapterListPlayers(ArrayList<PlayerDataModel> players, Context context) {
        this.players = players;
        this.context = context;
    }

    public void setItemClickCallback(RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }


    @Override
    public RvAdapterListPlayers.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is read from the holder, and the same value is used for the lookups and for
        // the click callback.
        int positionInt = holder.getAdapterPosition();
        holder.playerName.setText(players.get(positionInt).getName());

        // Only G, D, F and M are mapped. Any other code, or no code, clears the label.
        String gamePosition = players.get(positionInt).getGamePosition();
        // The null check maps a missing code to the empty string, which falls into the default
        // case; for example, "F" gives Нападающий and null gives an empty label. The labels are
        // written inline, not taken from string resources.
        switch (gamePosition == null ? "" : gamePosition) {
            case "G":
                holder.textGamePosition.setText("Голкипер");
                break;
            case "D":
                holder.textGamePosition.setText("Защитник");
                break;
            case "F":
                holder.textGamePosition.setText("Нападающий");
                break;
            case "M":
                holder.textGamePosition.setText("Полузащитник");
                break;
            default:
                holder.textGamePosition.setText("");
                break;
        }
        // An empty or missing image path loads nothing and clears the view. fit() waits
        // until the ImageView is measured, and centerCrop fills it.
        String playerImage = players.get(positionInt).getImage();
        // With both caches bypassed by the memory and network policies, every bind fetches the
        // image again.
        Picasso.get().load(playerImage == null || playerImage.isEmpty() ? null : playerImage)
                .fit()
                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .fit()
                .centerCrop()
                .into(holder.imagePlayer);
        // positionInt is captured when the row is bound, so the callback gets the index the row
        // had at bind time.
        holder.itemView.setOnClickListener(view -> itemClickCallback.onItemClick(positionInt));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return players.size();
    }

    /**
     * Resolves the row's name, position label and photo views once per inflated layout; the photo
     * uses the id imageJudge.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textGoal;
        TextView textMatch;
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
