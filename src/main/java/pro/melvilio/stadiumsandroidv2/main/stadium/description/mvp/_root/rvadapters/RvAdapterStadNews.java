/*
 * Feeds a RecyclerView of stadium news rows from a list of STStadiumNews. Each bind sets the title
 * and description, builds a two-line date through formatDate, and loads the image with Picasso
 * cropped to a 70 dp square with a fallback drawable. A tap reports the adapter position to the
 * callback from setRvItemClickCallback, which must be set before any tap.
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
import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;
import pro.melvilio.stadiumsandroidv2.main.root.Helper;

public class RvAdapterStadNews extends RecyclerView.Adapter<RvAdapterStadNews.ViewHolder> {

    private RvItemClickCallback rvItemClickCallback;
    private ArrayList<STStadiumNews> list;

    /**
     * Caches the four row views once per inflated row, so binding needs no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewStadNews;
        TextView titleNews;
        TextView descNews;
        TextView timeNews;

        ViewHolder(View itemView) {
            super(itemView);
            titleNews = itemView.findViewById(R.id.titleNews);
            descNews = itemView.findViewById(R.id.descNews);
            timeNews = itemView.findViewById(R.id.timeNews);
            imageViewStadNews = itemView.findViewById(R.id.imageViewStadNews);
        }
    }

    public void setRvItemClickCallback(RvItemClickCallback rvItemClickCallback) {
        this.rvItemClickCallback = rvItemClickCallback;
    }

    public RvAdapterStadNews(ArrayList<STStadiumNews> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stad_news, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        final int position = holder.getAdapterPosition();
        // Example: tokens "w0 w1 w2 w3 12:30:45" give result[0] = "w1 w2" and result[1] = "12:30",
        // so the row shows 12:30 above w1 w2.
        String[] formatDate = formatDate(list.get(position).Date);
        // A part that formatDate could not build stays null, and the concatenation renders it as
        // the text null.
        String date = formatDate[1] + "\n" + formatDate[0];

        holder.titleNews.setText(list.get(position).Title);
        holder.descNews.setText(list.get(position).Description);
        holder.timeNews.setText(date);
        // Helper.dpToPx turns 70 dp into pixels for both sides before centerCrop. The noimage
        // drawable is shown on error. The cache policies force a fresh fetch on each bind.
        Picasso.get()
                .load(list.get(position).Image)
                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .resize(Helper.dpToPx(70), Helper.dpToPx(70))
                .centerCrop()
                .error(R.drawable.noimage)
                .into(holder.imageViewStadNews);

        // A new listener on every bind replaces the holder's old one and captures the position
        // read above.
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

    // Splits a space-separated date string into day/month and time without seconds
    private String[] formatDate(String date) {
        String[] result = new String[2];
        // A null date throws here, outside the try.
        String[] dateSplit = date.split(" ");
        try {
            // Needs at least five space-separated parts. With fewer, the index error is caught
            // below and the parts not yet assigned stay null.
            result[0] = dateSplit[1] + " " + dateSplit[2];
            // Drops the last three characters, turning 18:05:59 into 18:05.
            result[1] = dateSplit[4].substring(0, dateSplit[4].length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
