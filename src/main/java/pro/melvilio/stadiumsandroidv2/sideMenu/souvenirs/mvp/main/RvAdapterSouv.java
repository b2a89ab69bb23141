/*
 * Binds a list of souvenirs to RecyclerView rows that show a name, a price and an image loaded
 * with Picasso, and reports row taps through an RvItemClickCallback. The adapter keeps the list it
 * was given and reads it on every bind, so that list's size drives getItemCount. The callback is
 * set separately with setItemClickCallback and must be in place before any row is tapped.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.main;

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
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;

public class RvAdapterSouv extends RecyclerView.Adapter<RvAdapterSouv.ViewHolder> {

    private ArrayList<STSouvenir> souvDataModels;

    public RvAdapterSouv(ArrayList<STSouvenir> souvDataModels) {
        this.souvDataModels = souvDataModels;
    }

    private RvItemClickCallback itemClickCallback;

    public void setItemClickCallback(final RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_souv, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The position is captured once per bind. It is used both to read the data and, in the
        // click lambda, as the index passed to the callback.
        final int position = viewHolder.getAdapterPosition();

        viewHolder.souvName.setText(souvDataModels.get(position).Name);
        viewHolder.souvPrice.setText(String.valueOf(souvDataModels.get(position).Price));


        // An empty Image string loads nothing and clears the row's image; a failed load shows R.drawable.noimage.
        if (!souvDataModels.get(position).Image.isEmpty())
            Picasso.get()
                    .load(souvDataModels.get(position).Image)
                    .fit()
                    .error(R.drawable.noimage)
                    .into(viewHolder.souvImage);
        else {
            // A recycled holder may still have a pending load from a previous row; cancelling it
            // stops that image from landing in this row later.
            Picasso.get().cancelRequest(viewHolder.souvImage);
            viewHolder.souvImage.setImageDrawable(null);
        }

        viewHolder.itemView.setOnClickListener( (v) -> {
            RvAdapterSouv.this.itemClickCallback.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return souvDataModels.size();
    }

    /**
     * Holds the three row views looked up once from item_souv, so binding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView souvName, souvPrice;
        ImageView souvImage;

        ViewHolder(View itemView) {
            super(itemView);

            souvName = itemView.findViewById(R.id.souvName);
            souvPrice = itemView.findViewById(R.id.souvPrice);
            souvImage = itemView.findViewById(R.id.souvImageSmall);
        }
    }
}
