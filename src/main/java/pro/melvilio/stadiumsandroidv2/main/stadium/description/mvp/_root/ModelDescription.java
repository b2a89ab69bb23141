/*
 * Supplies stadium description data to the presenter in two ways. Synchronous getters return
 * values from fixed in-class lists indexed by position, or from the building that INCore's service
 * holds as current at construction. Asynchronous get methods ask STService to load a gallery,
 * news, souvenirs or videos, then hand the result to the matching callback interface. The
 * presenter registers that callback through the package-private setters just before each request.
 * There is one field per callback kind, so a later registration replaces the earlier one.
 */
package pro.melvilio.stadiumsandroidv2.main.stadium.description.mvp._root;

import android.util.Log;

import java.util.ArrayList;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.model.STImage;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;
import pro.melvilio.stadiumsandroidv2.main.model.STVideo;
import pro.melvilio.stadiumsandroidv2.main.service.STService;

public class ModelDescription {
    private static final String TAG = "ModelDescription";
    /**
     * getCity and getImage share this index, so both lists must keep the same stadium order for
     * one index to pick a matching city and picture.
     */
    private int position;
    /**
     * Captured once in the constructor; name, description and address all read through this
     * reference.
     */
    private INBuilding currentBuilding;

    /**
     * Each callback field is read inside a completion block, so the matching setter must run
     * before its request starts; otherwise onComplete dereferences a null field.
     */
    private StadiumNewsCallback newsCallback;
    private VideoRequestCallback callback;
    private Photo360Callback photo360Callback;
    private Image3DCallback image3Dcallback;
    private SecondGalleryCallback secondGalleryCallback;
    private SouvenirsCallback souvenirsCallback;

    public ModelDescription() {
        currentBuilding = INCore.getInstance().getService().currentApplication.CurrentBuilding;
    }

    /**
     * push obj from presenter to model
     */
    void setVideoRequestCallback(VideoRequestCallback callback) {
        this.callback = callback;
    }

    void setImage3DCallback(Image3DCallback image3Dcallback) {
        this.image3Dcallback = image3Dcallback;
    }

    void setSecondGalleryCallback(SecondGalleryCallback callback){
        secondGalleryCallback = callback;
    }

    void setSouvenirsCallback(SouvenirsCallback callback){
        souvenirsCallback = callback;
    }

    void setStadiumNewsCallback(StadiumNewsCallback callback) {
        newsCallback = callback;
    }

    void setPhoto360Callback(Photo360Callback photo360Callback) {
        this.photo360Callback = photo360Callback;
    }
    /**
     * getters from model
     */

    //get city
    public String getCity() {
        ArrayList<String> city = new ArrayList<>();
        city.add("Нижний Новгород");
        city.add("Ростов-на-Дону");
        city.add("Калининград");
        city.add("Саранск");
        city.add("Екатеринбург");
        city.add("Волгоград");
        city.add("Самара");

        // Index 0 gives the first city and 6 the last; any position outside 0 to 6 makes get throw
        // IndexOutOfBoundsException.
        return city.get(position);
    }

    public String getStadiumName() {
        String stadiumName;

        stadiumName = currentBuilding.Name;

        return stadiumName;
    }

    //get desc
    public String getDescription() {
        String description;

        description = currentBuilding.Description;

        return description;
    }

    //get stadium image resource
    public int getImage() {
        ArrayList<Integer> image = new ArrayList<>();
        image.add(R.drawable.img_stadion_novgorod);
        image.add(R.drawable.img_stadion_rostov);
        image.add(R.drawable.img_stadion_kaliningrad);
        image.add(R.drawable.img_stadion_saransk);
        image.add(R.drawable.img_stadion_ekat);
        image.add(R.drawable.img_stadion_volgograd);
        image.add(R.drawable.img_stadion_samara);

        // The order matches getCity entry for entry, so a position of 1 pairs the second city with
        // img_stadion_rostov.
        return image.get(position);
    }


    //get image 3D urls; the list is filled when loading completes
    public ArrayList<String> getImage3D(int gallery_id) {
        Log.i("mytag", "gallery id "+gallery_id);
        // Final so the anonymous completion block can append to it; the caller gets this same list
        // object, so its contents depend on whether loading finished before the return.
        final ArrayList<String> images3d = new ArrayList<>();

        STService.GetInstance().LoadImagesWithFilter(gallery_id, new INCompletionBlock(){
            @Override
            public void onComplete(Object o) {
                ArrayList<STImage> list = (ArrayList<STImage>) o;

                for(int i = 0; i < list.size(); i++) {
                    // Only the Image string of each STImage is kept, in load order.
                    images3d.add(list.get(i).Image);
                }
            }
        });

        Log.i("mytag", "images3d "+images3d.isEmpty());
        return images3d;
    }

    public String getAddress() {
        String address;

        address = currentBuilding.Address;

        return address;
    }


    /**
     * request obj from model
     */
    public void getStadNews(int gallery_id) {
        // The service receives gallery_id as a filter; the result object is cast to the expected
        // list type before it is forwarded.
        STService.GetInstance().LoadStadiumNewsWithFilter(gallery_id, new INCompletionBlock() {
            @Override
            public void onComplete(Object o) {
                ArrayList<STStadiumNews> newses = (ArrayList<STStadiumNews>) o;
                newsCallback.requestStadiumNewsDone(newses);
            }
        });
    }

    public void getImages3D(int gallery_id) {
        // Uses the same loader as getSecondGalleryImages; only the callback that receives the list
        // differs.
        STService.GetInstance().LoadImagesWithFilter(gallery_id, new INCompletionBlock() {
            @Override
            public void onComplete(Object o) {
                ArrayList<STImage> images = (ArrayList<STImage>) o;
                image3Dcallback.requestImage3DDone(images);
            }
        });
    }

    public void getSecondGalleryImages(int gallery_id){
        STService.GetInstance().LoadImagesWithFilter(gallery_id, new INCompletionBlock() {
            @Override
            public void onComplete(Object o) {
                ArrayList<STImage> images = (ArrayList<STImage>) o;
                secondGalleryCallback.requestSecondGalleryDone(images);
            }
        });
    }

    public void getStadSouv() {
        // Souvenirs are loaded without a gallery filter, unlike the other requests.
        STService.GetInstance().LoadSouvenirsWithCompletionBlock(new INCompletionBlock() {
            @Override
            public void onComplete(Object o) {
                ArrayList<STSouvenir> list = (ArrayList<STSouvenir>) o;
                Log.i("mytag", "o is empty "+list.isEmpty());
                souvenirsCallback.requestSouvenirsDone(list);
            }
        });
    }

    public void getVideo360(int gallery_id) {
        STService.GetInstance().LoadVideosWithFilter(gallery_id, new INCompletionBlock() {
            @Override
            public void onComplete(Object o) {
                ArrayList<STVideo> videos = (ArrayList<STVideo>) o;
                // All videos are forwarded; the presenter decides how many to show.
                callback.requestVideoDone(videos);
            }
        });
    }

    public void getPhoto360(int gallery_id) {
        Log.d(TAG, "getPhoto360: 360 PHOTOS");
        // Goes through the same image loader as the 3D and second galleries, so which images
        // arrive depends only on gallery_id.
        STService.GetInstance().LoadImagesWithFilter(gallery_id, new INCompletionBlock() {
            @Override
            public void onComplete(Object o) {
                ArrayList<STImage> images360 = (ArrayList<STImage>) o;
                Log.d(TAG, "onComplete: PHOTOS360 NUM: " + images360.size());
                photo360Callback.requestPhoto360Done(images360);
            }
        });

    }

    /**
     * callback request to presenter
     */
    interface VideoRequestCallback{
        /**
         * Each callback interface has one method, called from the service completion block with
         * the loaded list.
         */
        void requestVideoDone(ArrayList<STVideo> result);
    }

    interface Photo360Callback {
        void requestPhoto360Done(ArrayList<STImage> images);
    }

    interface StadiumNewsCallback {
        void requestStadiumNewsDone(ArrayList<STStadiumNews> newses);
    }

    interface Image3DCallback{
        void requestImage3DDone(ArrayList<STImage> result);
    }

    interface SecondGalleryCallback{
        void requestSecondGalleryDone(ArrayList<STImage> result);
    }

    interface SouvenirsCallback{
        void requestSouvenirsDone(ArrayList<STSouvenir> result);
    }

}
