/*
 * Binds a list of teams to RecyclerView rows, each showing the team's Name as text and its Image
 * URL loaded by Picasso into a flag view. Rows are inflated from item_team and held by ViewHolder,
 * which looks up the two views once. onBindViewHolder fills them and attaches a click listener
 * that reports the row position to the callback set through setItemClickCallback.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main.adapters;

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
import pro.melvilio.stadiumsandroidv2.main.model.STTeam;

public class RvAdapterChampDescriptions extends RecyclerView.Adapter<RvAdapterChampDescriptions.ViewHolder> {

    /**
     * Held by reference, not copied, and getItemCount reads its size on each call, so changes to
     * the list show only after the adapter is notified.
     */
    private ArrayList<STTeam> teamList;
    private Context context;

    /**
     * Stays null until setItemClickCallback is called, and the row listeners call it directly, so
     * it must be set before any row can be clicked.
     */
    private RvItemClickCallback itemClickCallback;

    public RvAdapterChampDescriptions(ArrayList<STTeam> teamList, Context context) {
        this.teamList = teamList;
        this.context = context;
    }

    public void setItemClickCallback(RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public RvAdapterChampDescriptions.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position is read from the holder at bind time and captured by the click listener, so
        // a click reports the index the row had when it was last bound.
        final int tempPosition = holder.getAdapterPosition();

        holder.country.setText(teamList.get(position).Name);

        // The image is loaded only for a non-null, non-empty URL. Otherwise any pending load is
        // cancelled and imageFlag is cleared.
        if (teamList.get(position).Image != null && !teamList.get(position).Image.isEmpty()) {

            // Picasso's memory cache is neither read nor filled and its disk cache is not read, so
            // every bind requests the image again.
            Picasso.get()
                    .load(teamList.get(position).Image)
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.imageFlag);
        } else {
            Picasso.get().cancelRequest(holder.imageFlag);
            holder.imageFlag.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(v -> itemClickCallback.onItemClick(tempPosition));
    }

    @Override
    public int getItemCount() {

        return teamList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageFlag;
        TextView country;

        ViewHolder(View itemView) {

            super(itemView);

            imageFlag = itemView.findViewById(R.id.imageFlag);
            country = itemView.findViewById(R.id.country);
        }
    }
}
