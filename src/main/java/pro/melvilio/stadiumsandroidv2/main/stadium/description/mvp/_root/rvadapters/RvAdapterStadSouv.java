/*
 * Feeds a RecyclerView of stadium souvenirs. Each bind sets the name, loads the image with Picasso
 * sized to fit its ImageView, and wires a tap that reports the adapter position to the callback
 * from setRvItemClickCallback, which must be set first.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.rvadapters;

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
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;

public class RvAdapterStadSouv extends RecyclerView.Adapter<RvAdapterStadSouv.ViewHolder> {

    private RvItemClickCallback rvItemClickCallback;
    private ArrayList<STSouvenir> list;

    /**
     * Looks up the name, price and image views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView souvImage;
        TextView souvName;
        TextView souvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            souvName = itemView.findViewById(R.id.souvName);
            souvPrice = itemView.findViewById(R.id.souvPrice);
            souvImage = itemView.findViewById(R.id.souvImage);
        }
    }

    public void setRvItemClickCallback(RvItemClickCallback rvItemClickCallback) {
        this.rvItemClickCallback = rvItemClickCallback;
    }

    public RvAdapterStadSouv(ArrayList<STSouvenir> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stad_souv, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        // The click listener captures this value, so the reported position is the one at bind
        // time.
        final int position = holder.getAdapterPosition();
        holder.souvName.setText(list.get(position).Name);
        // fit() waits until the ImageView is measured, then scales the image to its size. The
        // cache policies skip Picasso's memory and HTTP caches on each bind.
        Picasso.get()
                .load(list.get(position).Image)
                .fit()
                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(holder.souvImage);

        // Each bind replaces the holder's previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvItemClickCallback.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
