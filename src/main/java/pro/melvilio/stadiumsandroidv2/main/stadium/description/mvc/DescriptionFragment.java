/*
 * Builds a description screen for the building chosen by the "position" intent extra. It shows a
 * city icon and name, the stadium name and address, a description that fades out until expanded,
 * an image pager and a horizontal souvenir list. onCreate loads the building list from INCore and
 * fills the fixed icon, city and pager lists, and onCreateView binds all of them to the layout.
 * The news and souvenir taps replace the activity frame and write the activity's title view
 * directly, while the address tap is handed to the host through AddressClickListener. getInstance
 * keeps one shared instance in a static field until that instance is destroyed.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.common.helpers.FragmentsHelper;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvc.stadNews.StadNewsListFragment;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvc.stadSouvenirs.StadSouvDetailFragment;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvc.stadSouvenirs.StadSouvRvAdapter;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.helpers.StartSnapHelper;

public class DescriptionFragment extends Fragment implements View.OnClickListener {
    /**
     * The shared instance handed out by getInstance; onDestroy clears it so the next call builds a
     * fresh fragment.
     */
    private static DescriptionFragment fragment;

    AddressClickListener addressClickListener;
    private ArrayList<INBuilding> _buildings;
    private INBuilding currentBuilding;
    ArrayList<Integer> image;
    ArrayList<String> city;
    int position;
    int fContainer = R.id.frame;
    String patch;
    FragmentManager fManager;
    ArrayList<Integer> images3d;
    TextView textStadDesc;
    Button buttonMoreInfo;
    FragmentManager fChildManager;

    /**
     * Creates the fragment on the first call or after onDestroy cleared the field; consecutive
     * calls in between return the same object.
     */
    public static DescriptionFragment getInstance() {
        if (fragment == null) {
            fragment = new DescriptionFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance in the field if an older one is destroyed
        // later.
        if (fragment == this) {
            fragment = null;
        }
    }

    /**
     * onAttach later replaces this value with the host activity.
     */
    public void setAddressClickListener(AddressClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement AddressClickListener, or this cast throws
        // ClassCastException during attach.
        addressClickListener = (AddressClickListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("Log","-----------------onCreate");
        super.onCreate(savedInstanceState);
        // fManager belongs to the activity, so replacing fContainer swaps the activity's whole
        // frame. fChildManager hosts the pager pages nested inside this fragment.
        fManager = getActivity().getSupportFragmentManager();
        fChildManager = getChildFragmentManager();

        _buildings = INCore.getInstance().getService().currentApplication.Buildings;
        // position is 0 when the extra is missing. It indexes _buildings here and image and city
        // in onCreateView, so it must be below the building count and below 7. Otherwise get
        // throws IndexOutOfBoundsException.
        position = getActivity().getIntent().getIntExtra("position", 0);
        currentBuilding = _buildings.get(position);

        // image and city are parallel lists: the same position picks a city's icon and its name.
        image = new ArrayList<>();
        image.add(R.drawable.icon_nnovgorod);
        image.add(R.drawable.icon_rostov);
        image.add(R.drawable.icon_kaliningrad);
        image.add(R.drawable.icon_saransk);
        image.add(R.drawable.icon_ekat);
        image.add(R.drawable.icon_volgograd);
        image.add(R.drawable.icon_samara);

        city = new ArrayList<>();
        city.add("Нижний Новгород");
        city.add("Ростов-на-Дону");
        city.add("Калининград");
        city.add("Саранск");
        city.add("Екатеринбург");
        city.add("Волгоград");
        city.add("Самара");

        // Five entries, so the pager shows five pages; the values are drawable ids, and repeated
        // ids give repeated pictures.
        images3d = new ArrayList<>();
        images3d.add(R.drawable.mord_stad);
        images3d.add(R.drawable.lugniki);
        images3d.add(R.drawable.mord_stad);
        images3d.add(R.drawable.lugniki);
        images3d.add(R.drawable.mord_stad);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("Log","-----------------onCreateView");
        View view = inflater.inflate(R.layout.fragment_stad_desc, container, false);

        ImageView imageView = view.findViewById(R.id.imageViewBall);
        imageView.setImageResource(image.get(position));

        textStadDesc = view.findViewById(R.id.textStadDesc);
        textStadDesc.setText(currentBuilding.Description);
        //градиент текста в текстовом поле Description
        float h = textStadDesc.getTextSize();
        textStadDesc.getPaint().setShader(new LinearGradient(0, h * 2, 0, h * 7,
                getResources().getColor(R.color.text_stad_desc), Color.WHITE,
                Shader.TileMode.CLAMP));

        ((TextView) view.findViewById(R.id.city)).setText(city.get(position));
        ((TextView) view.findViewById(R.id.stadium)).setText(currentBuilding.Name);

        buttonMoreInfo = view.findViewById(R.id.buttonMoreInfo);
        buttonMoreInfo.setOnClickListener(this);

        //слайдер картинок
        ViewPager viewPager = view.findViewById(R.id.imageViewPager);
        // The child manager is used because the pages live inside this fragment rather than in the
        // activity frame.
        ImagePagerAdapter adapterViewPager = new ImagePagerAdapter(fChildManager, images3d);
        viewPager.setAdapter(adapterViewPager);

        ((TextView) view.findViewById(R.id.textAddress)).setText(currentBuilding.Address);
        view.findViewById(R.id.imageAddress).setOnClickListener(this);

        view.findViewById(R.id.buttonAudioGuide).setOnClickListener(this);
        view.findViewById(R.id.buttonGameGo).setOnClickListener(this);
        view.findViewById(R.id.btnAllNews).setOnClickListener(this);

        RecyclerView rvStadSouv = view.findViewById(R.id.rvStadSouv);
        rvStadSouv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Attaching the snap helper makes the horizontal list settle on an item when scrolling
        // stops.
        new StartSnapHelper().attachToRecyclerView(rvStadSouv);

        StadSouvRvAdapter stadSouvRvAdapter = new StadSouvRvAdapter();
        rvStadSouv.setAdapter(stadSouvRvAdapter);
        stadSouvRvAdapter.setItemClickCallback(new StadSouvRvAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(int p) {
                ((TextView) getActivity().findViewById(R.id.title)).setText(R.string.stadium_souv);
                FragmentsHelper.replace(fManager, fContainer, StadSouvDetailFragment.getInstance(), false, true);
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonMoreInfo:
                // Expanding sets the height to WRAP_CONTENT so the full description shows. A
                // zero-length gradient from black to black then paints all the text black,
                // replacing the fade, and the button is hidden.
                ViewGroup.LayoutParams params = textStadDesc.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textStadDesc.setLayoutParams(params);

                //градиент текста в текстовом поле Description
                textStadDesc.getPaint().setShader(new LinearGradient(0, 0, 0, 0,
                        getResources().getColor(R.color.black), getResources().getColor(R.color.black),
                        Shader.TileMode.CLAMP));

                //кнопка "Подробнее"
                buttonMoreInfo.setVisibility(View.GONE);
                break;
            case R.id.imageAddress:
                // The address tap is forwarded to the host, which switches to the navigation
                // screen.
                addressClickListener.onAddressClick();
                break;
            case R.id.buttonAudioGuide:
                Toast.makeText(getContext(), "Аудиогид", Toast.LENGTH_SHORT).show();
                break;
            // The title is set on the activity view before the frame is swapped to the shared news
            // list instance.
            case R.id.btnAllNews:
                ((TextView) getActivity().findViewById(R.id.title)).setText(R.string.stadium_news);
                FragmentsHelper.replace(fManager, fContainer, StadNewsListFragment.getInstance(), false, true);
                break;
        }
    }


    /**
     * A pager page that shows one drawable. The int stored under the "position" key is the
     * drawable resource id itself, because getItem passes values from images3d, not indices.
     */
    public static class ImageFragment extends Fragment {
        private int image;
        private ImageView imageView;

        public static ImageFragment newInstance(int position) {
            Log.d("Log", "-----------------newInstanceImageFragment");
            ImageFragment imageFragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            imageFragment.setArguments(args);
            return imageFragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            Log.d("Log","-----------------onCreateImageFragment");
            super.onCreate(savedInstanceState);
            // If arguments lack the key, image is 0, which is not a drawable id.
            image = getArguments().getInt("position", 0);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Log.d("Log","-----------------onCreateViewImageFragment");
            View view = inflater.inflate(R.layout.fragment_stad_desc_image_item, container, false);
            imageView = view.findViewById(R.id.imageViewBall);
            imageView.setImageResource(image);
            return view;
        }
    }

    /**
     * The page count is the size of images3d; page i gets a new ImageFragment showing
     * images3d.get(i).
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Integer> images3d;

        ImagePagerAdapter(FragmentManager fm, ArrayList<Integer> images3d) {
            super(fm);
            this.images3d = images3d;
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(images3d.get(position));
        }

        @Override
        public int getCount() {
            return images3d.size();
        }
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type.
     */
    public interface AddressClickListener {
        void onAddressClick();
    }
}
