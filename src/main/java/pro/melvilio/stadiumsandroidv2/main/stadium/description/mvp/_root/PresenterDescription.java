/*
 * Connects the description view to ModelDescription. The immediate setters read a value from the
 * model and push it straight to the view. The gallery, news, souvenir and video setters first
 * register this presenter as the model's callback and then start the load. The matching
 * request...Done method later turns the result into what the view expects and checks that a view
 * is still present before pushing it.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root;

import android.util.Log;

import java.util.ArrayList;

import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.model.STImage;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;
import pro.melvilio.stadiumsandroidv2.main.model.STVideo;

public class PresenterDescription extends PresenterBase<IContractDescription.View> implements
        IContractDescription.Presenter,
        ModelDescription.VideoRequestCallback,
        ModelDescription.StadiumNewsCallback,
        ModelDescription.SouvenirsCallback,
        ModelDescription.Image3DCallback,
        ModelDescription.Photo360Callback,
        ModelDescription.SecondGalleryCallback {
    private static final String TAG = "PresenterDescription";

    private ModelDescription model;

    public PresenterDescription(ModelDescription model){
        this.model = model;
    }

    //show city
    @Override
    public void setCity() {
        // The synchronous sections call getView without a null check, so a view must be attached
        // when they are called.
        getView().showCity(model.getCity());
    }
    //show title
    @Override
    public void setStadiumName() {
        getView().showStadiumName(model.getStadiumName());
    }

    //show desc
    @Override
    public void setDescription() {
        getView().showDescription(model.getDescription());
    }

    //show image
    @Override
    public void setImage() {
        getView().showImage(model.getImage());
    }

    //show second gallery
    @Override
    public void setSecondGallery(int gallery_id) {
        // Registration must come before the request, because the model's completion block reads
        // the callback field.
        model.setSecondGalleryCallback(this);
        model.getSecondGalleryImages(gallery_id);
    }

    //show image 3D
    @Override
    public void setImage3D(int gallery_id) {
        model.setImage3DCallback(this);
        model.getImages3D(gallery_id);
    }

    //show address
    @Override
    public void setAddress() {
        getView().showAddress(model.getAddress());
    }

    @Override
    public void setRvStadiumNews(int gallery_id) {
        model.setStadiumNewsCallback(this);
        model.getStadNews(gallery_id);
    }

    @Override
    public void setRvStadiumSouv() {
        model.setSouvenirsCallback(this);
        model.getStadSouv();
    }

    @Override
    public void setVideo360(int gallery_id) {
        model.setVideoRequestCallback(this);
        model.getVideo360(gallery_id);
    }

    @Override
    public void setRvPhoto360(int gallery_id) {
        model.setPhoto360Callback(this);
        model.getPhoto360(gallery_id);
    }

    @Override
    public void requestVideoDone(ArrayList<STVideo> result) {
        // An empty list shows nothing. Otherwise only the first video is wrapped as a one-item
        // STImage list, so for three videos the view still receives one entry.
        if(result.size() != 0){
            STImage obj = new STImage();
            // Here STImage.Image carries the video address, and Thumbnail carries the video's
            // thumbnail.
            obj.Image = result.get(0).Video;
            obj.Thumbnail = result.get(0).Thumbnail;
            ArrayList<STImage> videos = new ArrayList<>();
            videos.add(obj);

            // Delivery is skipped when getView returns null at completion time, and the loaded
            // list is then dropped.
            if (getView() != null)
                getView().showVideo360(videos);
        }
    }

    @Override
    public void requestStadiumNewsDone(ArrayList<STStadiumNews> newses) {
        if (getView() != null)
            getView().showRvStadiumNews(newses);
    }

    @Override
    public void requestSouvenirsDone(ArrayList<STSouvenir> result) {
        if (getView() != null)
            getView().showRvStadiumSouv(result);
    }


    @Override
    public void requestImage3DDone(ArrayList<STImage> result) {
        // Reduces each STImage to its Image string, keeping order, because showImage3D takes
        // strings.
        if (getView() != null) {
            ArrayList<String> images3D = new ArrayList<>();

            for(int i = 0; i < result.size(); i++) {
                images3D.add(result.get(i).Image);
            }

            getView().showImage3D(images3D);
        }
    }

    @Override
    public void requestPhoto360Done(ArrayList<STImage> images) {
        Log.d(TAG, "requestPhoto360Done: received list object: " + images);
        if (getView() != null) {
            // Unlike the 3D and second galleries, 360 photos reach the view as full STImage
            // objects.
            getView().showRvPhoto360(images);
        }
    }

    @Override
    public void requestSecondGalleryDone(ArrayList<STImage> result) {
        if (getView() != null) {
            ArrayList<String> images = new ArrayList<>();

            for(int i = 0; i < result.size(); i++) {
                images.add(result.get(i).Image);
            }

            // An empty result still reaches the view as an empty list.
            getView().showSecondGallery(images);
        }
    }

}
