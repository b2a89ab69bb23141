/*
 * Presenter for the coach screen that looks up a team by id through the shared STService and
 * passes that team's flag image URL to the attached view.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_coach;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.model.STTeam;
import pro.melvilio.stadiumsandroidv2.main.service.STService;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.about_player.mvp.IContractAboutPlayerAndCoach;

public class PresenterAboutCoach extends PresenterBase<IContractAboutPlayerAndCoach.View> implements IContractAboutPlayerAndCoach.Presenter {

    private ModelAboutCoach model;

    public PresenterAboutCoach(ModelAboutCoach model) {
        this.model = model;
    }

    @Override
    public void loadFlag(int id){
        LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
        // The filter asks the service only for teams whose Id equals the given id.
        filter.put("Id", id);

        STService.GetInstance().LoadTeamsWithFilter(filter, new INCompletionBlock() {
            @Override
            public void onComplete(Object result) {
                // Treats the first team in the result as the match and passes its Image to the
                // view, which must still be attached when the callback runs.
                ArrayList<STTeam> teams = (ArrayList<STTeam>) result;
                getView().setFlag(teams.get(0).Image);
            }
        });
    }
}
