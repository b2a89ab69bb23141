/*
 * Downloads an RSS news feed in the background, turns its XML into JSON and hands the channel JSON
 * to a NewsFragment shown in news_container. onCreate starts the first load and wires
 * pull-to-refresh to start another. Each load is a LoadRssAsyncTask held in mTask, which shows a
 * progress dialog while it runs. The task's result string goes into the fragment arguments under
 * "s" with newsType "News", the value that makes NewsFragment parse it as an RSS channel.
 * onDestroy dismisses the dialog and cancels the latest task.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.news;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.INStadiumsActivity;
import pro.melvilio.stadiumsandroidv2.common.helpers.FragmentsHelper;
import pro.melvilio.stadiumsandroidv2.common.helpers.ToolbarHelper;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.model.Item;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.model.RssObject;

public class NewsActivity extends INStadiumsActivity {

    private static final String TAG = "NewsActivity";

    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout linearLayout;

    /**
     * Always holds a LoadRssAsyncTask, since loadRSS is the only place it is assigned, and the
     * cast in onDestroy relies on that.
     */
    private AsyncTask mTask;

    private final String RSS_LINK = "https://news.mail.ru/rss/sport/football/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set ahead of super.onCreate so that any base-class code reading it during that call sees
        // 0.
        CURRENT_STATE  = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // The load starts before swipeRefreshLayout is assigned below. This works because
        // onPostExecute runs on the main thread, which can only happen after onCreate has
        // returned.
        loadRSS();

        ToolbarHelper.setToolbarWithHamburger(R.string.news, this);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh cancels the previous task before starting a new one, so onDestroy
                // only has to cancel the latest one.
                if (mTask != null) {

                    mTask.cancel(true);
                }
                loadRSS();
            }
        });

        // setUI must run first because it assigns linearLayout, which the next call passes on.
        setUI();

        setINStadiumsCommonViews(R.string.news, this, linearLayout);
    }

    private void loadRSS() {

        mTask = new LoadRssAsyncTask().execute(RSS_LINK);
    }

    @Override
    protected void onDestroy() {

        if (mTask != null) {

            ((LoadRssAsyncTask) mTask).progressDialog.dismiss();
            mTask.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    protected void setUI() {

        linearLayout = findViewById(R.id.newsLinearLayout);
    }

    private class LoadRssAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Created against the activity when the task is constructed, so each load gets its own
         * dialog.
         */
        ProgressDialog progressDialog = new ProgressDialog(NewsActivity.this);
        JSONObject jsonObject;
        JSONArray jsonArray;
        Bundle bundle = new Bundle();

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            String result;
            String newString = null;
            HTTPDataHandler http = new HTTPDataHandler();
            result = http.getHTTPData(params[0]);

            // Channel metadata and some per-item tags are dropped during conversion. The enclosure
            // tag is forced to a JSON array so it has the same shape whether an item has one
            // enclosure or several.
            XmlToJson xmlToJson = new XmlToJson.Builder(result)
                    .skipTag("/rss/channel/title")
                    .skipTag("/rss/channel/link")
                    .skipTag("/rss/channel/description")
                    .skipTag("/rss/channel/image")
                    .skipTag("/rss/channel/language")
                    .skipTag("/rss/channel/lastBuildDate")
                    .skipTag("/rss/channel/generator")
                    .skipTag("/rss/channel/managingEditor")
                    .skipTag("/rss/channel/webMaster")
                    .skipTag("/rss/channel/item/category")
                    .skipTag("/rss/channel/item/mailru:rb")
                    .skipTag("/rss/channel/item/guid")
                    .skipAttribute("/rss/xmlns:mailru")
                    .skipAttribute("/rss/version")
                    .forceList("/rss/channel/item/enclosure")
                    .build();

            // A null conversion result ends the task with null, which onPostExecute treats as
            // nothing to show.
            if (xmlToJson.toJson() == null) {

                return null;
            }

            try {

                // Throws if rss, channel or item is missing, or if item is not an array, and the
                // task then returns null.
                jsonObject = xmlToJson.toJson().getJSONObject("rss").getJSONObject("channel");
                jsonArray = jsonObject.getJSONArray("item");

            } catch (JSONException e) {

                e.printStackTrace();
                return null;
            }

            result = xmlToJson.toString();
            result = result.replaceAll("mailru:full-text", "fullText");
            result = result.replace("\"rss\":{\"channel\":{\"content\":\"\\t\",", "");
            String result4 = result.substring(0, result.length());

            Item item1 = new Gson().fromJson(result4, Item.class);

            try {

                newString = String.valueOf(jsonArray.get(0));

            } catch (JSONException e) {

                e.printStackTrace();
            }

            Item item = new Gson().fromJson(newString, Item.class);

            RssObject primaryRss = new Gson().fromJson(result4, RssObject.class);
            Log.d(TAG, "doInBackground: " + primaryRss);

            // Only the channel object captured above is returned, with the full-text tag renamed
            // so its key reads fullText.
            newString = String.valueOf(jsonObject);
            newString = newString.replaceAll("mailru:full-text", "fullText");

            return newString;
        }

        @Override
        protected void onCancelled() {

            // AsyncTask calls this instead of onPostExecute for a cancelled task, so this is where
            // the dialog of a refresh cancelled by a newer one is closed.
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(String s) {

            progressDialog.dismiss();
            // The refresh indicator is stopped before the null check so that a failed load does
            // not leave it spinning.
            swipeRefreshLayout.setRefreshing(false);
            if (s == null) {
                return;
            }
            bundle.putString("s", s);
            bundle.putString("newsType", "News");

            FragmentManager fragmentManager = getSupportFragmentManager();
            NewsFragment newsFragment = new NewsFragment();
            newsFragment.setArguments(bundle);

            // The first result adds a fragment to the empty container, and later results replace
            // the fragment already there.
            if (fragmentManager.findFragmentById(R.id.news_container) == null) {

                FragmentsHelper.add(fragmentManager, R.id.news_container, newsFragment, false, false);
            } else
                FragmentsHelper.replace(fragmentManager, R.id.news_container, newsFragment, false, false);
        }
    }
}
