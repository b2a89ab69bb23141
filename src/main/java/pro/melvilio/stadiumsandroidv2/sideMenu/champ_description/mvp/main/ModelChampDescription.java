/*
 * Supplies the championship description text, read from the string resource champ_description
 * through the context given to the constructor.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.main;

import android.content.Context;

import pro.melvilio.stadiumsandroidv2.R;

public class ModelChampDescription {

    private Context context;

    public ModelChampDescription(Context context){
        this.context = context;
    }

    public String getDescriptionText(){
        return context.getString(R.string.champ_description);
    }
}
