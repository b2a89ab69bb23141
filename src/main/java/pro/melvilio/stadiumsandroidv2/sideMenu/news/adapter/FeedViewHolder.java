/*
 * Holds one news row's views, fills them from the strings the adapter binds and passes clicks back
 * to it. Picasso loads the image with memory and network caching bypassed, and on success the
 * image is redrawn with rounded corners. A missing URL cancels any pending load, so a recycled row
 * does not show an older image. Short and long presses both go to the single ItemClickListener and
 * differ only by the isLongClick flag.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.news.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.ImageHelper;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.interfaces.ItemClickListener;

public class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private ImageView newsImage;
    private TextView txtDate, txtTitle, txtDescription;
    private ItemClickListener itemClickListener;
    /**
     * When false the date view is never written, so it keeps whatever text the layout gives it.
     */
    private boolean _showDate;

    public FeedViewHolder(View itemView, boolean showDate) {
        super(itemView);
        newsImage = (ImageView) itemView.findViewById(R.id.image);
        txtDate = (TextView) itemView.findViewById(R.id.date);
        txtTitle = (TextView) itemView.findViewById(R.id.title);
        txtDescription = (TextView) itemView.findViewById(R.id.description);
        _showDate = showDate;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bind(String imgUrl, String date, String title, String description){
        // A null or empty url skips the Picasso request and clears the image.
        if (imgUrl != null && !imgUrl.isEmpty()){
            Picasso.get().load(imgUrl)
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .centerCrop()
                    .error(R.drawable.noimage)
                    .into(newsImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Reads the bitmap Picasso just set and replaces it with the result of
                            // getRoundedCornerBitmap at radius 20.
                            Bitmap imageBitmap = ((BitmapDrawable) newsImage.getDrawable()).getBitmap();
                            Bitmap roundedBitmap = ImageHelper.getRoundedCornerBitmap(imageBitmap, 20);
                            newsImage.setImageBitmap(roundedBitmap);
                        }

                        // On failure Picasso shows the noimage drawable set through error(), so
                        // nothing more is done here.
                        @Override
                        public void onError(Exception e) {
                        }
                    });
        } else {
            Picasso.get().cancelRequest(newsImage);
            newsImage.setImageDrawable(null);
        }
        if (_showDate)
            txtDate.setText(date);
        txtTitle.setText(Html.fromHtml(title));
        // The description is reduced to plain text, while the title keeps its HTML styling as a
        // Spanned.
        txtDescription.setText(Html.fromHtml(description).toString());
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // itemClickListener must be set before the first click, which the adapter does on every
        // bind; the position is the holder's current adapter position.
        itemClickListener.onClick(v, getAdapterPosition(), false);
    }

    @Override
    public boolean onLongClick(View v) {
        itemClickListener.onClick(v, getAdapterPosition(), true);
        // Returning true consumes the long press, so a normal click is not also delivered.
        return true;
    }
}
