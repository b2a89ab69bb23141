/*
 * Full-screen pager of 3D images. onCreate reads a start position and a list of image strings from
 * the launching Intent. It builds a presenter over a new ModelDescription and attaches itself,
 * then gives the list to a PagerAdapterImage3dDetail and jumps to the start position. The close
 * button finishes the activity, and onDestroy detaches the presenter. The pages come from the
 * Intent extra; this class never calls setImage3D.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp.images3d.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.Constants;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root.ModelDescription;

public class ViewActivityImage3dDetail extends AppCompatActivity
        implements IContractImage3dDetail.View{
    private ArrayList<String> res;
    private PagerAdapterImage3dDetail pagerAdapterImage3dDetail;
    private ViewPagerWithoutException imageViewPager;
    PresenterImage3dDetail presenter;
    private ImageView ivClose;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_3d);
        // Must run before the views are used below, since it sets ivClose and imageViewPager.
        findUI();
        Intent intent = getIntent();
        // Defaults to 0, the first page, when the extra is missing.
        position = intent.getIntExtra("position", 0);
        // getStringArrayListExtra returns null when the Intent has no such extra.
        res = intent.getStringArrayListExtra(Constants.STADIUM_IMAGE);
        presenterInstance();
        presenter.attachView(this);
        pagerAdapterImage3dDetail = new PagerAdapterImage3dDetail(getSupportFragmentManager(), res);
        imageViewPager.setAdapter(pagerAdapterImage3dDetail);
        // setCurrentItem is called after setAdapter, so the pager already has its pages.
        imageViewPager.setCurrentItem(position);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("mytag", "ivClose");
                finish();
            }
        });
    }

    @Override
    public void finish() {
        Log.i("mytag", "finish()");
        super.finish();
    }

    @Override
    public void onBackPressed() {
        Log.i("mytag", "onBackPressed");
        super.onBackPressed();
    }

    private void presenterInstance() {
        ModelDescription model = new ModelDescription();
        presenter = new PresenterImage3dDetail(model);
    }

    private void findUI() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        imageViewPager = (ViewPagerWithoutException) findViewById(R.id.myViewPager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called from onPause, so the alpha enter and exit animations apply to the transition
        // leaving this screen.
        overridePendingTransition(R.anim.enter_alfa, R.anim.exit_alfa);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches on every destroy, so the presenter no longer points at this activity.
        presenter.detachView();
        // isFinishing() tells a real exit apart from a destroy caused by a configuration change;
        // the presenter reference is dropped only on a real exit.
        if (isFinishing()) {
            presenter = null;
        }
    }

    @Override
    public void showImage3D(ArrayList<String> list) {

    }
}
