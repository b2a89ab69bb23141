/*
 * Loads match data asynchronously through the shared STService instance and hands the results to
 * the attached view. Each method starts its next request inside the previous completion callback,
 * so requests run one after another and the view is updated only from the innermost callback.
 * setTabsData stores both team ids in fields that setFragmentData reads, so it must run first;
 * until then both ids are 0.
 */
package pro.melvilio.stadiumsandroidv2.sideMenu.schedule.match.mvp;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.stadiumsandroidv2.common.mvp.PresenterBase;
import pro.melvilio.stadiumsandroidv2.main.model.STCoach;
import pro.melvilio.stadiumsandroidv2.main.model.STJudge;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;
import pro.melvilio.stadiumsandroidv2.main.model.STTeam;
import pro.melvilio.stadiumsandroidv2.main.service.STService;

public class PresenterMatch extends PresenterBase<IContractMatch.View> implements IContractMatch.Presenter {

    private ModelMatch model;
    /**
     * Filled in setFragmentData's first callback and read in its innermost one, so the list
     * survives across the nested callbacks.
     */
    private ArrayList<STPlayer> team1;
    /**
     * Written by setTabsData and read by setFragmentData; both ids stay 0 until setTabsData runs.
     */
    private int firstTeamId;
    private int secondTeamId;
    private ArrayList<STPlayer> team2;

    public PresenterMatch(ModelMatch model) {
        this.model = model;
    }

    @Override
    public void setRvAdapter(int firstId, int secondId, int matchId) {

        final LinkedHashMap<String, Object> filter = new LinkedHashMap<>();

        filter.put("Id", firstId);
        filter.put("Id2", secondId);
        filter.put("Id3", firstId);

        // Three judge lookups run in sequence with firstId, secondId and matchId; each result is
        // captured by the nested callbacks, so all three are in scope when the last one completes.
        STService.GetInstance().LoadJudgesWithFilter(firstId, new INCompletionBlock() {
            @Override
            public void onComplete(Object result) {
                ArrayList<STJudge> judges1 = (ArrayList<STJudge>) result;
                STService.GetInstance().LoadJudgesWithFilter(secondId, new INCompletionBlock() {
                    @Override
                    public void onComplete(Object result) {
                        ArrayList<STJudge> judges2 = (ArrayList<STJudge>) result;
                        STService.GetInstance().LoadJudgesWithFilter(matchId, new INCompletionBlock() {
                            @Override
                            public void onComplete(Object result) {
                                final ArrayList<STJudge> judges3 = (ArrayList<STJudge>) result;
                                // Takes the first entry of each non-null, non-empty result in
                                // lookup order. Example: the first lookup is empty, the second
                                // returns [A, B] and the third returns [C], giving [A, C], so A is
                                // the judge shown.
                                ArrayList<STJudge> listJudges = new ArrayList<>();
                                if (judges1 != null && !judges1.isEmpty()) {
                                    listJudges.add(judges1.get(0));
                                }
                                if (judges2 != null && !judges2.isEmpty()) {
                                    listJudges.add(judges2.get(0));
                                }
                                if (judges3 != null && !judges3.isEmpty()) {
                                    listJudges.add(judges3.get(0));
                                }

                                Log.i("mytag3", "judges = " + listJudges.size());
                                // Checked only after all three loads, since the view may have gone
                                // away while they ran.
                                if (getView() == null) {
                                    return;
                                }
                                if (!listJudges.isEmpty()) {
                                    getView().setJudge(listJudges.get(0));
                                } else {
                                    getView().setJudge(null);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void setTabsData(int first, int second) {

        firstTeamId = first;
        secondTeamId = second;
        // One map is reused for both team lookups; it is cleared and refilled with the second id
        // before the second request, which is why it is declared final and captured by the
        // callbacks.
        final LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
        filter.put("Id", firstTeamId);
        Log.i("mytag", "firstId = " + firstTeamId);
        STService.GetInstance().LoadTeamsWithFilter(filter, new INCompletionBlock() {
            @Override
            public void onComplete(Object result) {
                ArrayList<STTeam> teams = (ArrayList<STTeam>) result;
                // An empty first result ends the chain, so the second team is never requested and
                // the tabs are not set.
                if (!teams.isEmpty()) {
                    STTeam team = teams.get(0);
                    Log.i("mytag", "first team name " + team.Name);
                    filter.clear();
                    filter.put("Id", second);
                    Log.i("mytag", "secondId " + second);
                    STService.GetInstance().LoadTeamsWithFilter(filter, new INCompletionBlock() {
                        @Override
                        public void onComplete(Object result) {
                            ArrayList<STTeam> teams = (ArrayList<STTeam>) result;
                            if (!teams.isEmpty()) {
                                STTeam secondTeam = teams.get(0);
                                Log.i("mytag", "secondTeamName " + secondTeam.Name);
                                if (getView() != null) {
                                    // Both teams must be found for the tabs to be set; the first
                                    // team's name and image come from the outer callback's
                                    // variable.
                                    getView().setTabsData(team.Name, team.Image, secondTeam.Name, secondTeam.Image);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setFragmentData() {

        // TeamId starts as the first team's id for the first players and coaches loads.
        final LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
        filter.put("TeamId", firstTeamId);

        STService.GetInstance().LoadPlayersWithFilter(filter, new INCompletionBlock() {
            @Override
            public void onComplete(Object result) {
                // Kept in a field rather than a local so the innermost callback can pass it to the
                // view.
                team1 = (ArrayList<STPlayer>) result;
                STService.GetInstance().LoadCoachesWithFilter(filter, new INCompletionBlock() {
                    @Override
                    public void onComplete(Object result) {
                        final ArrayList<STCoach> coach1 = (ArrayList<STCoach>) result;

                        // Clearing before the put keeps TeamId as the only key, so the next
                        // requests ask for the second team.
                        filter.clear();
                        filter.put("TeamId", secondTeamId);

                        STService.GetInstance().LoadPlayersWithFilter(filter, new INCompletionBlock() {
                            @Override
                            public void onComplete(Object result) {
                                STService.GetInstance().LoadCoachesWithFilter(filter, new INCompletionBlock() {
                                    @Override
                                    public void onComplete(Object result) {
                                        final ArrayList<STCoach> coach2 = (ArrayList<STCoach>) result;
                                        // The second team's players passed to the view come from
                                        // this load.
                                        STService.GetInstance().LoadPlayersWithFilter(filter, new INCompletionBlock() {
                                            @Override
                                            public void onComplete(Object result) {
                                                Log.i("mytag", "team1 " + team1.size() + " , coaches " + coach1.size());
                                                team2 = (ArrayList<STPlayer>) result;
                                                if (getView() != null) {
                                                    getView().setFragmentData(team1, coach1, team2, coach2);
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });

            }
        });
    }
}
