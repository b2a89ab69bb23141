/*
 * Feeds news items from an RssObject into a RecyclerView, inflating a separate layout for the
 * first row and a shared one for the rest. Each bind passes the item's first enclosure URL, source
 * text, title and description to a FeedViewHolder. It also installs a click listener that keeps a
 * reference to that item. A long press opens the item's link in a browser. A short press parses
 * the publication date and starts NewsContentActivity with the date, image, title, description and
 * full text as extras.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.NewsContentActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.interfaces.ItemClickListener;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.model.Enclosure;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.model.Item;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.model.RssObject;

public class FeedAdapter extends RecyclerView.Adapter<FeedViewHolder>
{
    private RssObject rssObject;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Used here only to pass to every view holder, which decides whether to fill its date view.
     */
    private boolean _showDate;

    public FeedAdapter(RssObject rssObject, Context context, boolean showDate) {
        this.rssObject = rssObject;
        this.context = context;
        inflater = LayoutInflater.from(context);
        _showDate = showDate;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Type 1 comes only from getItemViewType for position 0, so only the first row gets
        // first_news_item.
        if (viewType == 1){
            itemView = inflater.inflate(R.layout.first_news_item, parent, false);
        }else {
            itemView = inflater.inflate(R.layout.news_item, parent, false);
        }
        return new FeedViewHolder(itemView, _showDate);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        // The cast is needed because the list is read without a known element type; position must
        // be within getItemCount.
        Item item = (Item) rssObject.getItem().get(position);
        String imageUrl = null;
        // Only the first enclosure is checked; with no enclosures or a null URL the image stays
        // null and the holder clears its image view.
        if (item.getEnclosure() != null && !item.getEnclosure().isEmpty()){
            if (((Enclosure) item.getEnclosure().get(0)).getUrl() != null)
                imageUrl = ((Enclosure) item.getEnclosure().get(0)).getUrl();
        }
        Log.i("mytag", "item.getTitle = " + item.getTitle());
        // The second bind argument fills the holder's date view, and here it receives the source
        // content, or an empty string when the item has no source.
        if (item.getSource() == null){
            holder.bind(imageUrl, "", item.getTitle(), item.getDescription());
        }else holder.bind(imageUrl, item.getSource().getContent(), item.getTitle(), item.getDescription());
        // A new listener replaces the previous one on every rebind, so a recycled holder reacts
        // for the item it now shows; the position argument is ignored in favour of the captured
        // item.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                if (isLongClick){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
                    context.startActivity(browserIntent);
                }else{
                    String imageUrl = null;
                    if (item.getEnclosure() != null && !item.getEnclosure().isEmpty()){
                        if (((Enclosure) item.getEnclosure().get(0)).getUrl() != null)
                            imageUrl = ((Enclosure) item.getEnclosure().get(0)).getUrl();
                    }

                    // Both entries stay empty strings if both parse attempts fail, so the detail
                    // screen still receives a two-element array.
                    String date[] = {"", ""};

                    // Locale.US keeps English day and month names parseable whatever the device
                    // locale is.
                    SimpleDateFormat inSdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
                    try {
                        Date d = new Date();
                        d = inSdf.parse(item.getPubDate());
                        date[0] = new SimpleDateFormat("EEE, d MMM", Locale.US).format(d);
                        Locale locale = context.getResources().getConfiguration().locale;
                        // Only an exact ru-RU tag switches to the Russian long date; every other
                        // locale keeps the English short form built just above.
                        if (locale != null && locale.toLanguageTag().equals("ru-RU")){
                            date[0] = DateFormat.getDateInstance(DateFormat.LONG, new Locale("ru")).format(d);
                            // drop the year suffix from the Russian long date
                            date[0] = date[0].replaceAll(" [0-9]{4} г\\.", "");
                        }
                        // The time is formatted in the device's default time zone, not at the
                        // offset written in the feed.
                        date[1] = new SimpleDateFormat("HH:mm", Locale.US).format(d);
                    }catch (ParseException e){
                        e.printStackTrace();
                        // fall back to the same format without the comma after the weekday
                        inSdf = new SimpleDateFormat("EEE d MMM yyyy HH:mm:ss Z", Locale.US);
                        try {
                            Date d = inSdf.parse(item.getPubDate());
                            date[0] = new SimpleDateFormat("EEE, d MMM", Locale.US).format(d);
                            date[1] = new SimpleDateFormat("HH:mm", Locale.US).format(d);
                        } catch(ParseException epe){
                            epe.printStackTrace();
                        }
                    }
                    Intent detailIntent = new Intent(context, NewsContentActivity.class);
                    detailIntent.putExtra("Date", date);
                    detailIntent.putExtra("Image", imageUrl);
                    detailIntent.putExtra("Title", item.getTitle());
                    detailIntent.putExtra("Description", item.getDescription());
                    detailIntent.putExtra("Content", item.getFullText());
                    context.startActivity(detailIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rssObject.getItem().size();
    }

    private String[] formatDate(String date){
        Log.i("mytag", "date = " + date);
        String[] formattedData = new String[2];
        String dateArr[] = date.split(" ");
        try {
            String newsDate = dateArr[1] + " " + (String) Constants.months.get(dateArr[2]);

            formattedData[0] = newsDate;
            formattedData[1] = dateArr[4].substring(0, dateArr[4].length() - 3);
            Log.i("mytag", "formattedData[0] = " + formattedData[0]);
            Log.i("mytag", "formattedData[1] = " + formattedData[1]);
            for (int i = 0; i < dateArr.length; i++)
                Log.i("mytag", "dateArr[" + i + "] = " + dateArr[i]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return formattedData;
    }

    @Override
    public int getItemViewType(int position) {
        // Marks the first row as type 1 so onCreateViewHolder inflates first_news_item for it.
        if (position == 0)
            return 1;
        return 0;
    }
}
