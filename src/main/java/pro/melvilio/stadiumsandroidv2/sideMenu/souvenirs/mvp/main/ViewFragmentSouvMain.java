/*
 * Hosts the souvenir list screen: when its view is created it shows a progress dialog, builds a
 * presenter with a new ModelSouv, attaches itself and asks the presenter to load data. When the
 * presenter calls back, setRvAdapter installs a new adapter and wires row taps to open
 * SouvDetailActivity with the tapped souvenir's fields. The presenter is detached in onDestroy.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.ModelSouv;
import pro.melvilio.stadiumsandroidv2.sideMenu.souvenirs.mvp.detail.SouvDetailActivity;

public class ViewFragmentSouvMain extends Fragment implements IContractSouvMain.View {

    PresenterSouvMain presenter;
    RvAdapterSouv rvAdapter;
    RecyclerView recyclerView;

    ProgressDialog progressDialog;

    private ArrayList<STSouvenir> souvenirs;

    public static ViewFragmentSouvMain newInstance() {
        ViewFragmentSouvMain fragment = new ViewFragmentSouvMain();
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.show();

        android.view.View view = inflater.inflate(R.layout.fragment_souv_main, container, false);

        findUI(view);
        presenterInstance();
        // Attaching must come before setRecyclerView, because the presenter's completion block
        // delivers results through getView().
        presenter.attachView(this);
        setRecyclerView();
        return view;
    }

    private void findUI(android.view.View v) {
        recyclerView = v.findViewById(R.id.rvSouv);
    }

    private void presenterInstance() {
        ModelSouv model = new ModelSouv();
        presenter = new PresenterSouvMain(model);
    }

    @Override
    public void setRvAdapter(ArrayList<STSouvenir> souvenirs) {
        rvAdapter = new RvAdapterSouv(souvenirs);
        recyclerView.setAdapter(rvAdapter);

        // itemPosition indexes the same souvenirs list given to the adapter, so tapping the third
        // row sends the fields of entry 2.
        rvAdapter.setItemClickCallback((itemPosition) -> {
            Intent intent = new Intent(getActivity(), SouvDetailActivity.class);
            intent.putExtra("POSITION", itemPosition);

            // The detail screen receives the fields as strings under fixed keys; Price is
            // converted with String.valueOf.
            HashMap<String, String> souvData = new HashMap<>();
            souvData.put("Name", souvenirs.get(itemPosition).Name);
            souvData.put("Price", String.valueOf(souvenirs.get(itemPosition).Price));
            souvData.put("Description", souvenirs.get(itemPosition).Description);
            souvData.put("Image", souvenirs.get(itemPosition).Image);
            souvData.put("SaleUrl", souvenirs.get(itemPosition).SaleUrl);

            intent.putExtra("SOUVENIRS", souvData);

            startActivity(intent);
        });
    }

    private void setRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This only starts the load; the list appears when the presenter calls setRvAdapter on
        // this view.
        presenter.setRvAdapter();

        progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The presenter reference is dropped only when the host activity is finishing; otherwise
        // it is kept.
        if (getActivity().isFinishing()) {
            presenter = null;
        }
    }
}
