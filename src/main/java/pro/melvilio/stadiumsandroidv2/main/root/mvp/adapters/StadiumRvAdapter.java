/*
 * Binds a list of stadiums to card views, loading each image with Picasso and falling back to a
 * local placeholder. The list is held by reference, so changes to it show once the owner notifies
 * the adapter; taps go to the callback set with setRvItemClickCallback, and with no callback set
 * they do nothing.
 */
package pro.melvilio.stadiumsandroidv2.main.root.mvp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.itemclickinterfaces.RvItemClickCallback;
import pro.melvilio.stadiumsandroidv2.main.model.STStadium;

/**
 * Stadium cards of the main screen: image, name and city. A tap reports the card's position.
 */
public class StadiumRvAdapter extends RecyclerView.Adapter<StadiumRvAdapter.ViewHolder> {
    private ArrayList<STStadium> stadiums;
    private Context context;
    private RvItemClickCallback rvItemClickCallback;

    public StadiumRvAdapter(ArrayList<STStadium> stadiums, Context context) {
        this.stadiums = stadiums;
        this.context = context;
    }

    public void setRvItemClickCallback(RvItemClickCallback rvItemClickCallback) {
        this.rvItemClickCallback = rvItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stadium, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        STStadium stadium = stadiums.get(position);
        holder.name.setText(stadium.Name);
        holder.city.setText(stadium.CityNameRu);
        // Picasso rejects an empty path, so a null or empty URL shows the placeholder directly;
        // the same image also shows while loading and after a failed download.
        if (stadium.Image != null && !stadium.Image.isEmpty()) {
            Picasso.get().load(stadium.Image).placeholder(R.drawable.noimage).error(R.drawable.noimage)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.noimage);
        }
        // The listener is set again on every bind because holders are recycled for other
        // positions.
        holder.itemView.setOnClickListener(v -> {
            if (rvItemClickCallback != null) {
                // The position is read at tap time rather than taken from this bind, so it stays
                // right after items move; it is RecyclerView.NO_POSITION if the item was just
                // removed.
                rvItemClickCallback.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return stadiums.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, city;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageStadium);
            name = itemView.findViewById(R.id.textStadiumName);
            city = itemView.findViewById(R.id.textStadiumCity);
        }
    }
}
