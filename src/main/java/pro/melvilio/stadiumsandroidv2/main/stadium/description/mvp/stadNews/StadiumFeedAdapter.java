/*
 * Binds a list of STStadiumNews into RecyclerView rows held by FeedViewHolder. getItemViewType
 * marks position 0 as type 1, and onCreateViewHolder inflates the larger first-item layout for
 * that type only when firstItemExpanded was set. onBindViewHolder turns the item's date into
 * display text, fills the holder and installs a click listener. The listener opens
 * NewsContentActivity with the item's fields and the stadiumPieceOfNews flag.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.NewsContentActivity;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.adapter.FeedViewHolder;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.interfaces.ItemClickListener;

public class StadiumFeedAdapter extends RecyclerView.Adapter<FeedViewHolder> {

    private static final String TAG = "StadiumFeedAdapter";
    private ArrayList<STStadiumNews> news;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set once in the constructor, it decides whether view type 1 gets its own layout.
     */
    private boolean _firstItemExpanded = false;
    private  boolean _stadiumPieceOfNews = false;


    public StadiumFeedAdapter(ArrayList<STStadiumNews> news, Context context, boolean firstItemExpanded, boolean stadiumPieceOfNews) {
        this.news = news;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this._firstItemExpanded = firstItemExpanded;
        this._stadiumPieceOfNews = stadiumPieceOfNews;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // If the flag is true and viewType is 1, the first-news layout is used. Every other
        // combination, including the flag being false with viewType 1, gets stadium_news_item.
        View view = _firstItemExpanded ?
                viewType == 1 ?
                        inflater.inflate(R.layout.stadium_first_news_item, parent, false) :
                        inflater.inflate(R.layout.stadium_news_item, parent, false) :
                inflater.inflate(R.layout.stadium_news_item, parent, false);

        FeedViewHolder feedViewHolder = new FeedViewHolder(view, false);

        return feedViewHolder;
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: news size " + news.size());
        final STStadiumNews item = news.get(position);

        // date[0] is the day and full month name, and date[1] is the hour and minute. Both are
        // null when the item's date is null or does not parse.
        String[] date = formatDate(item.Date);
        holder.bind(item.Image, date[0], item.Title, item.Description);

        // A new listener is set on every bind, replacing the one a recycled holder carried. Each
        // listener captures its own final item.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {

                Log.d(TAG, "onClick: OPISANIE NOVOSTI " + item.Description);
                Intent intent = new Intent(context, NewsContentActivity.class);
                // Passes the whole two-element array, time included, although only date[0] was
                // bound to the row.
                intent.putExtra("Date", date);
                intent.putExtra("Image", item.Image);
                intent.putExtra("Title", item.Title);
                intent.putExtra("Description", item.Description);
                intent.putExtra("Content", "");

                intent.putExtra("stadiumPieceOfNews", _stadiumPieceOfNews);

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount(){
        return news.size();
    }


    /**
     * The input must match year-month-day, a literal T, hour:minute:second and a numeric zone
     * offset such as +0300. On a ParseException the trace is printed and an array of two nulls is
     * returned. Both output formats use the default locale and time zone, so the shown time is
     * converted to the device's zone.
     */
    private String[] formatDate(String allDate) {
        String[] eventDate = new String[2];
        if (allDate == null) {
            return eventDate;
        }

        Locale defaultLocale = Locale.getDefault();

        SimpleDateFormat getDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", defaultLocale);
        SimpleDateFormat setDate = new SimpleDateFormat("dd MMMM");

        SimpleDateFormat getTime = new SimpleDateFormat("HH:mm");

        Date dateTime = null;
        try {
            dateTime = getDate.parse(allDate);
            String setDate1 = setDate.format(dateTime);
            String setDate2 = getTime.format(dateTime);
            eventDate[0] = setDate1;
            eventDate[1] = setDate2;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return eventDate;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 is returned for position 0 whether or not the first item is expanded;
        // onCreateViewHolder decides whether that matters.
        if (position == 0) return 1;

        return 0;
    }

}
