/*
 * Fetches a team by id through STService and hands that team's Image string to the attached view
 * as its flag. The stored model is never read here. loadFlag builds a one-entry filter, and all
 * view updates happen inside the completion callback.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.model.STTeam;
import pro.melvilio.stadiumsandroidv2.main.service.STService;

public class PresenterAboutPlayer extends PresenterBase<IContractAboutPlayerAndCoach.View>
                                  implements      IContractAboutPlayerAndCoach.Presenter {

    private static final String TAG =   "PresenterAboutPlayer";

    private ModelAboutPlayer    model;

    /**
     * The argument is the model, despite its parameter name.
     */
    public PresenterAboutPlayer( ModelAboutPlayer   presenter   ) {
        this.model  =   presenter;
    }

    @Override
    public void loadFlag( int id ) {

        LinkedHashMap<String, Object>    filter  =   new LinkedHashMap<>();
        // The LinkedHashMap holds the single "Id" key, so the service filters teams by that id
        // only.
        filter.put( "Id", id );

        STService.GetInstance().LoadTeamsWithFilter(
                filter, new INCompletionBlock() {
                    @Override
                    public void onComplete( Object  response    ) {
                        ArrayList<STTeam>   teams   =   (ArrayList<STTeam>)response;
                        Log.d( TAG, "onComplete: " + teams.size() );
                        // An empty result leaves the view's flag unchanged. When several teams
                        // match, only the first one is used.
                        if( teams.size() != 0) {
                            getView().setFlag( teams.get( 0 ).Image );
                        }
                    }
                } );
    }
}
