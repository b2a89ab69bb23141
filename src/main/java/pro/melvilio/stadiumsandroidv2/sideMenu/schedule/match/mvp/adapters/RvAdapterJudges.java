/*
 * Binds a list of STJudge records into item_judge rows that show each referee's name and photo.
 * The list is held by reference, and its size sets the row count.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp.adapters;

import android.annotation.SuppressLint;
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
import pro.melvilio.stadiumsandroidv2.main.model.STJudge;

public class RvAdapterJudges extends RecyclerView.Adapter<RvAdapterJudges.ViewHolder> {

    private ArrayList<STJudge> list;
    private RvItemClickCallback itemClickCallback;

    public RvAdapterJudges(ArrayList<STJudge> list) {
        this.list = list;
    }

    public void setItemClickCallback(final RvItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }


    @Override
    public RvAdapterJudges.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_judge, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RvAdapterJudges.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position is read from the holder, not from the parameter, and it indexes the list
        // for the name and the photo.
        int pos = holder.getAdapterPosition();

        holder.judgeName.setText(list.get(pos).Name);

        // fit() scales the photo to the ImageView's measured size, and the cache policies force a
        // fresh download on every bind.
        if(!list.get(pos).Image.isEmpty())
            Picasso.get().load(list.get(pos).Image)
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.imageJudge);
        else {
            // Cancelling before clearing stops a load that is still running for this recycled
            // view's earlier referee from later putting that photo into the row.
            Picasso.get().cancelRequest(holder.imageJudge);
            holder.imageJudge.setImageDrawable(null);
        }
    }



    @Override
    public int getItemCount() {
        return  list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView judgeName;
        TextView status;
        ImageView imageJudge;

        ViewHolder(View itemView) {
            super(itemView);

            judgeName = (TextView) itemView.findViewById(R.id.judgeName);
            status = (TextView) itemView.findViewById(R.id.status);
            imageJudge = (ImageView) itemView.findViewById(R.id.imageJudge);
        }
    }
}
