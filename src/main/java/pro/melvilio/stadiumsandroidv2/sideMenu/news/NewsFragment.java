/*
 * Shows a vertical list of news built from a JSON string in the fragment arguments, and hides the
 * host activity's bottom navigation while the fragment is on screen. Arguments must carry "s" and
 * "newsType". A type of "News" parses the string as an RssObject for FeedAdapter, and any other
 * type parses it as a list of STStadiumNews for StadiumFeedAdapter. The navigation bar and its
 * shadow view are looked up in the host activity, hidden in onResume and shown again in onStop and
 * onDestroy.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.stadNews.StadiumFeedAdapter;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.adapter.FeedAdapter;
import pro.melvilio.stadiumsandroidv2.sideMenu.news.model.RssObject;

public class NewsFragment extends Fragment {

    private static final String TAG = "NewsFragment";

    private RecyclerView recyclerView;
    private BottomNavigationView bottomNavigationViewEx;
    private View bottomNavigationUpperShadow;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        setViews(rootView);

        Bundle bundle = getArguments();
        // getArguments and newsType must both be non-null here, since neither is checked before
        // use.
        String newsType = bundle.getString("newsType");

        String s = bundle.getString("s");

        if (newsType.equals("News")) {

            RssObject rssObject = new Gson().fromJson(s, RssObject.class);
            Log.d(TAG, "onCreateView: initial news" + rssObject.getItem().size());

            FeedAdapter feedAdapter = new FeedAdapter(rssObject, getActivity(), true);
            recyclerView.setAdapter(feedAdapter);

        } else {

            // The TypeToken keeps the element type, so Gson builds STStadiumNews objects rather
            // than generic maps.
            Type type = new TypeToken<ArrayList<STStadiumNews>>() {}.getType();
            ArrayList<STStadiumNews> newsList = new Gson().fromJson(s, type);
            // Sorted in place with the model's date comparator before the adapter receives the
            // list.
            Collections.sort(newsList, STStadiumNews.dateComparator);
            Log.d(TAG, "onCreateView: news size primary " + newsList.size());

            StadiumFeedAdapter stadiumFeedAdapter = new StadiumFeedAdapter(newsList, getActivity(), true, true);
            recyclerView.setAdapter(stadiumFeedAdapter);
        }

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        hideStuff();
    }

    @Override
    public void onStop() {

        super.onStop();
        showStuff();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        showStuff();
    }

    private void setViews(View rootView) {

        recyclerView = rootView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        // Looked up in the host activity, not in the fragment's view. On a host without a
        // tabLayout view this is null, and hideStuff and showStuff then do nothing.
        bottomNavigationViewEx = getActivity().findViewById(R.id.tabLayout);
        bottomNavigationUpperShadow = getActivity().findViewById(R.id.bottomNavigationUpperShadow);
    }

    private void hideStuff() {

        // Acting only on a visible bar makes repeated calls harmless, and the shadow view is
        // switched together with the bar.
        if (bottomNavigationViewEx != null && bottomNavigationViewEx.getVisibility() == View.VISIBLE) {

            bottomNavigationViewEx.setVisibility(View.GONE);
            bottomNavigationUpperShadow.setVisibility(View.GONE);
        }
    }

    private void showStuff() {

        // Both onStop and onDestroy call this, and the visibility check makes the second call a
        // no-op.
        if (bottomNavigationViewEx != null && bottomNavigationViewEx.getVisibility() == View.GONE) {

            bottomNavigationViewEx.setVisibility(View.VISIBLE);
            bottomNavigationUpperShadow.setVisibility(View.VISIBLE);
        }
    }
}
