/*
 * Loads a team's roster and photo through the STService singleton and passes the results to the
 * attached view. The coach request starts inside the player callback, so both lists reach the view
 * together in a single setRvAdapters call. Every callback checks getView() first, because the view
 * may have detached while a request was running.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.champ_description.mvp.aboutteam;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.model.STCoach;
import pro.melvilio.stadiumsandroidv2.main.model.STImage;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;
import pro.melvilio.stadiumsandroidv2.main.service.STService;

public class PresenterAboutTeam extends PresenterBase<IContractAboutTeam.View>
        implements IContractAboutTeam.Presenter {

    private static final String TAG = "PresenterAboutTeam";

    @Override
    public void setTeamPhoto(int galleryId) {
        // Only the first image in the result is used. An empty result leaves the view's photo as
        // it was.
        STService.GetInstance().LoadImagesWithFilter(galleryId, new INCompletionBlock() {
            @Override
            public void onComplete(Object o) {
                ArrayList<STImage> images = (ArrayList<STImage>) o;
                if (!images.isEmpty() && getView() != null) {
                    STImage teamPhoto = images.get(0);
                    getView().setTeamPhoto(teamPhoto.Image);
                }
            }
        });
    }

    public void setRvPlayerAdapter(int team_id) {
        // LinkedHashMap keeps the filter keys in insertion order. The player filter sends TeamId,
        // plus Active set to 1.
        LinkedHashMap<String, Object> arguments = new LinkedHashMap<>();
        Log.d(TAG, "setRvPlayerAdapter: team id " + team_id);
        arguments.put("TeamId", team_id);
        arguments.put("Active", 1);

        STService.GetInstance().LoadPlayersWithFilter(arguments, new INCompletionBlock() {
            @Override
            public void onComplete(Object players) {

                // Coaches are filtered by TeamId only, with no Active key. team_id is effectively
                // final, so the nested callbacks can capture it.
                LinkedHashMap<String, Object> coachArguments = new LinkedHashMap<>();
                coachArguments.put("TeamId", team_id);
                Log.d(TAG, "onComplete: reel players size "
                        + (players != null ? ((ArrayList<STPlayer>) players).size() : "null"));

                STService.GetInstance().LoadCoachesWithFilter(coachArguments, new INCompletionBlock() {
                    @Override
                    public void onComplete(Object coaches) {
                        // The view may be detached while the requests run, so it is checked first.
                        // The view sorts the player list, so it is updated only when that list
                        // arrived.
                        if (players != null && getView() != null) {
                            // The coach result is cast without a check and passed through as is,
                            // even when it is null.
                            getView().setRvAdapters((ArrayList<STPlayer>) players,
                                    (ArrayList<STCoach>) coaches);
                        }
                    }
                });
            }
        });
    }
}
