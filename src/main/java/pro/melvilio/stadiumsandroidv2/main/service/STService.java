/*
 * Loads stadium-app records (teams, stadiums, coaches, players, images, videos, stadium news,
 * souvenirs, matches and judges) through INObjectService instances that share one configuration,
 * auth service, local database and reachability monitor. Each loader follows the same two-step
 * path. A block dispatched on INDispatch queue 1 calls fetchObjectsWithFilter, then a nested block
 * dispatched on queue 0 passes the list to the caller's INCompletionBlock, or drops it when the
 * block is null. LoadScheduleDataModelWithFilter chains three loaders (matches, then stadiums,
 * then teams) and joins their results into grouped ScheduleDataModel rows, with a header row
 * before each group. One instance is kept, created either by initWithConfiguration or lazily by
 * GetInstance.
 */
package pro.melvilio.stadiumsandroidv2.main.service;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCore;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INBlock;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INObjectService;
import pro.melvilio.indoorssdk.services.INReachability;
import pro.melvilio.indoorssdk.services.INReachabilityDelegate;
import pro.melvilio.indoorssdk.services.INServiceDelegate;
import pro.melvilio.stadiumsandroidv2.R;
import pro.melvilio.stadiumsandroidv2.main.model.DaoMaster;
import pro.melvilio.stadiumsandroidv2.main.model.STCoach;
import pro.melvilio.stadiumsandroidv2.main.model.STImage;
import pro.melvilio.stadiumsandroidv2.main.model.STJudge;
import pro.melvilio.stadiumsandroidv2.main.model.STMatch;
import pro.melvilio.stadiumsandroidv2.main.model.STPlayer;
import pro.melvilio.stadiumsandroidv2.main.model.STSouvenir;
import pro.melvilio.stadiumsandroidv2.main.model.STStadium;
import pro.melvilio.stadiumsandroidv2.main.model.STStadiumNews;
import pro.melvilio.stadiumsandroidv2.main.model.STTeam;
import pro.melvilio.stadiumsandroidv2.main.model.STVideo;
import pro.melvilio.stadiumsandroidv2.sideMenu.schedule.schedule.datamodels.ScheduleDataModel;

/**
 * Singleton service that registers itself as the reachability monitor's delegate in its
 * constructor. Callers reach it through GetInstance, because the constructor is private.
 */
public class STService implements INReachabilityDelegate {

    /**
     * Local database built once in the constructor and handed to the service builder, so every
     * object service below reads and writes the same store.
     */
    private INAppDatabase _inAppDatabase;
    private INServiceDelegate _inServiceDelegate;
    /**
     * Created before the auth service and the builder, because both take it as a constructor
     * argument.
     */
    private INReachability _inReachability;
    private INCoreConfiguration _inCoreConfiguration;
    /**
     * Shared auth service. It is passed into the builder, so every entity service is built with
     * this same instance.
     */
    private INAuthService _authService;

    /**
     * One object service per model class, each built by the same builder in the constructor. Every
     * Load* method picks the service matching the records it returns.
     */
    private INObjectService _coachService;
    private INObjectService _imageService;
    private INObjectService _videoService;
    private INObjectService _stadiumNewsService;
    private INObjectService _souvenirService;
    private INObjectService _matchService;
    private INObjectService _judgeService;
    private INObjectService _teamService;
    private INObjectService _playerService;
    private INObjectService _stadiumService;

    /**
     * Volatile, so the unlocked first read in GetInstance sees either null or a reference assigned
     * after construction finished.
     */
    private static volatile STService instance;

    private static final String TAG = "STService";

    /**
     * Public and non-final, so any caller can overwrite the values the constructor assigns.
     */
    public String ApiUrl;
    public String MediaUrl;

    /**
     * Double-checked locking. The first read is unlocked and cheap. Only when it sees null does
     * the method take the class lock and check again, so two threads racing on first use create
     * one instance between them. On the lazy path the configuration comes from INCore; if
     * initWithConfiguration already created the instance, that instance is returned unchanged.
     */
    public static STService GetInstance() {
        // Copies the volatile field into a local, so the common path reads it once and returns
        // that same reference.
        STService localInstance = instance;
        if (localInstance == null) {
            synchronized (STService.class) {
                // Re-reads under the lock because another thread may have created the instance
                // while this one waited to enter.
                localInstance = instance;
                if (localInstance == null) {
                    INCoreConfiguration coreConfig = INCore.getInstance().getConfiguration();
                    // Assigns both the field and the local, so the returned value is the instance
                    // just stored.
                    instance = localInstance = new STService(coreConfig);
                }
            }
        }
        return localInstance;
    }

    /**
     * Creates the instance with the given configuration only when none exists yet. To make this
     * configuration take effect, call it before the first GetInstance. Once an instance exists,
     * this call changes nothing and the argument is ignored.
     */
    public static void initWithConfiguration(INCoreConfiguration _inCoreConfiguration){
        if (instance == null){
            instance = new STService(_inCoreConfiguration);
        }

    }

    /**
     * Private, so instances come only from the two static factories. The order of the steps
     * matters: reachability comes before the auth service, and both come before the builder, which
     * needs all of them.
     */
    private STService(INCoreConfiguration inCoreConfiguration) {
        _inCoreConfiguration = inCoreConfiguration;

        ApiUrl = "https://stadiums.example/api";
        MediaUrl = "emptey";


        _inReachability = new INReachability(_inCoreConfiguration);
        // Registers this object, so reachability changes are delivered to onReachabilityUpdated
        // below.
        _inReachability.setDelegate(this);

        // Passes DaoMaster.class and the false flag to INAppDatabase together with the shared
        // configuration. The resulting database is the one every object service uses.
        _inAppDatabase = new INAppDatabase(_inCoreConfiguration, DaoMaster.class, false);
        _authService = new INAuthService(_inCoreConfiguration, _inReachability);

        // The builder captures the four shared collaborators once, so each build call below
        // differs only in the model class it serves.
        INObjectService.Builder serviceBuilder = new INObjectService.Builder(
                _inCoreConfiguration,
                _authService,
                _inAppDatabase,
                _inReachability
        );

        // Each build returns a separate service bound to one model class. All of them share the
        // configuration, auth, database and reachability captured by the builder.
        _coachService = serviceBuilder.build(STCoach.class);
        _imageService = serviceBuilder.build(STImage.class);
        _videoService = serviceBuilder.build(STVideo.class);
        _stadiumNewsService = serviceBuilder.build(STStadiumNews.class);
        _souvenirService = serviceBuilder.build(STSouvenir.class);
        _matchService = serviceBuilder.build(STMatch.class);
        _judgeService = serviceBuilder.build(STJudge.class);
        _teamService = serviceBuilder.build(STTeam.class);
        _playerService = serviceBuilder.build(STPlayer.class);
        _stadiumService = serviceBuilder.build(STStadium.class);
    }

    /**
     * Fetches teams with a null filter and returns the list through the completion block as a
     * plain Object. Callers cast it themselves.
     */
    public void LoadTeamsWithCompletionBlock(final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        // Declared final so the nested block dispatched below can capture it.
                        final List teams = _teamService.fetchObjectsWithFilter(null);

                        // Delivers the result from a second block dispatched on queue 0, not from
                        // inside the fetch block. LoadScheduleDataModelWithFilter relies on this
                        // when it starts its next loader from this callback.
                        INDispatch.getInstance().executeOn(
                            0,
                            new INBlock() {
                                @Override
                                public void run() {
                                    // With a null completion block the fetch still runs, and its
                                    // result is discarded.
                                    if (null != completionBlock) {
                                        completionBlock.onComplete(teams);
                                    }
                                }
                            }
                        );
                    }
                }
        );
    }

    /**
     * Passes the caller's raw map through unchanged. A null filter performs the same fetch as
     * LoadTeamsWithCompletionBlock.
     */
    public void LoadTeamsWithFilter(final LinkedHashMap filter, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        // The map is read when this block runs, not when the method is called.
                        // Changes the caller makes to it before then are seen by the fetch.
                        final List teams = _teamService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(teams);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Fetches stadiums with a null filter and hands the list to the completion block after the
     * queue-1 to queue-0 hop used by every loader.
     */
    public void LoadStadiumsWithCompletionBlock(final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        // Same fetch that LoadStadiumsWithFilter performs when it is given null.
                        final List stadiums = _stadiumService.fetchObjectsWithFilter(null);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(stadiums);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Builds a fixed one-entry filter and fetches stadiums with it. Unlike the other loaders, it
     * logs the callback before the fetch and the list after it.
     */
    public void LoadStadiumsSportIn(final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {

                        // A new map is built inside the block on each call, so concurrent calls
                        // never share or mutate one filter.
                        LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
                        // Single entry: key SportIn with the boxed Integer 1.
                        filter.put("SportIn", 1);

                        // Uses the literal tag "STService", which equals TAG.
                        Log.d("STService", "LoadStadiumsSportIn: " + completionBlock);
                        final List stadiums = _stadiumService.fetchObjectsWithFilter(filter);

                        Log.d("STService", "LoadStadiumsSportIn: " + stadiums);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        // A null callback is only logged, and the fetched list is
                                        // dropped.
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(stadiums);
                                        } else {
                                            Log.d("STService", "LoadStadiumsSportIn: " + completionBlock);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Typed version of the stadium loader. LoadScheduleDataModelWithFilter calls it with null,
     * which gives the same fetch as LoadStadiumsWithCompletionBlock.
     */
    public void LoadStadiumsWithFilter(final LinkedHashMap<String, Object> filter, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        final List stadiums = _stadiumService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(stadiums);
                                        } else {
                                            // Reached only when no completion block was supplied.
                                            // It logs that null and drops the fetched list.
                                            Log.d("STService", "LoadStadiumsWithFilter: ???? " + completionBlock);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Passes the caller's map straight to the coach service, with the same read-at-run-time rule
     * as the other map-taking loaders.
     */
    public void LoadCoachesWithFilter(final LinkedHashMap filter, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        final List coaches = _coachService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(coaches);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Fetches players with the caller's filter and returns the list through the same two
     * dispatched blocks.
     */
    public void LoadPlayersWithFilter(final LinkedHashMap filter, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        final List players = _playerService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(players);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Turns one gallery id into a single-entry filter. For example, id 7 becomes {GalleryId=7},
     * with the int boxed to Integer.
     */
    public void LoadImagesWithFilter(final int imageGalleryId, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
                        filter.put("GalleryId", imageGalleryId);

                        final List images = _imageService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(images);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Fetches souvenirs with an empty map rather than null. It is the only loader that builds a
     * filter with no entries.
     */
    public void LoadSouvenirsWithCompletionBlock(final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        LinkedHashMap<String, Object> filter = new LinkedHashMap();
                        final List souvenirs = _souvenirService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(souvenirs);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Filters by a single Id, yet still hands back a List. The list holds whatever the judge
     * service returns for that id, which may be empty.
     */
    public void LoadJudgesWithFilter(final int judgeId, final INCompletionBlock completionBlock){
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
                        filter.put("Id", judgeId);

                        final List judges = _judgeService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(judges);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Fetches matches with the caller's map. LoadScheduleDataModelWithFilter forwards its own
     * filter here.
     */
    public void LoadMatchesWithFilter(final LinkedHashMap filter, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        final List matches = _matchService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(matches);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Same shape as LoadImagesWithFilter, but the key is VideoGalleryId. For example, id 3 becomes
     * {VideoGalleryId=3}.
     */
    public void LoadVideosWithFilter(final int videoGalleryId, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
                        filter.put("VideoGalleryId", videoGalleryId);

                        final List videos = _videoService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(videos);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Builds a two-entry filter. Stadium is inserted first and UpdatedAt second, and LinkedHashMap
     * keeps that order when the service reads the entries.
     */
    public void LoadStadiumNewsWithFilter(final int stadiumId, final INCompletionBlock completionBlock) {
        INDispatch.getInstance().executeOn(
                1,
                new INBlock() {
                    @Override
                    public void run() {
                        LinkedHashMap<String, Object> filter = new LinkedHashMap<>();
                        filter.put("Stadium", stadiumId);
                        // The value is the boxed Integer 0 under key UpdatedAt.
                        filter.put("UpdatedAt", 0);

                        final List news = _stadiumNewsService.fetchObjectsWithFilter(filter);

                        INDispatch.getInstance().executeOn(
                                0,
                                new INBlock() {
                                    @Override
                                    public void run() {
                                        if (null != completionBlock) {
                                            completionBlock.onComplete(news);
                                        }
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Runs three fetches one after another: matches with the caller's filter, then every stadium,
     * then every team, each started from the previous one's callback. It then builds the rows in a
     * block dispatched on queue 0. mContext supplies the heading strings, so it must still be
     * valid when that block runs. The completion block receives an ArrayList of ScheduleDataModel,
     * grouped into buckets, with a header row before each bucket's matches.
     */
    public void LoadScheduleDataModelWithFilter(final Context mContext, final LinkedHashMap<String, Object> filter, final INCompletionBlock completionBlock) {

        LoadMatchesWithFilter(filter, new INCompletionBlock() { //начало блока загрузки матчей

                    @Override
                    public void onComplete(Object result) {
                        // The cast assumes the match service returned an ArrayList. The size is
                        // logged before any further work.
                        final ArrayList<STMatch> matches = (ArrayList<STMatch>) result;
                        Log.d(TAG, "onComplete: received matches: " + matches.size());


                        // Sorts the fetched list in place with STMatch.matchIdComparator. This
                        // order fixes both the row order inside each bucket and the order in which
                        // buckets first appear.
                        Collections.sort(matches, STMatch.matchIdComparator);

                        // The capacity equals the match count, but the list ends holding every
                        // match row plus one header per bucket, so it may grow past that capacity.
                        final ArrayList<ScheduleDataModel> SDMbygroup = new ArrayList<ScheduleDataModel>(matches.size());
                        // StartTime strings are parsed with this pattern, in the default locale
                        // and time zone.
                        SimpleDateFormat simpleDateFormatSTMatch = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        // Display formatters with a Russian locale, so month abbreviations come
                        // out in Russian. HH gives 24-hour time, for example 18:05.
                        SimpleDateFormat dateFormatLastDay = new SimpleDateFormat("dd MMM", new Locale("ru"));
                        SimpleDateFormat timeFormatLastDay = new SimpleDateFormat("HH:mm", new Locale("ru"));

                        final ArrayList<String> stadiumNames = new ArrayList<String>();
                        final ArrayList<String> teamNames = new ArrayList<String>();

                        int mIndex = 0;

                        for (final STMatch match : matches) {
                            Log.d(TAG, "onComplete: match ID " + match.Id + " " + mIndex);
                            stadiumNames.add(String.valueOf(match.StadiumId));
                            teamNames.add(String.valueOf(match.Team1Id));
                            teamNames.add(String.valueOf(match.Team2Id));
                            mIndex++;
                        }
                        //Стадионы тоже запрашиваемы
                        GetInstance().LoadStadiumsWithFilter(null, new INCompletionBlock() {
                            @Override
                            public void onComplete(Object result) {

                                // Stadiums were fetched with a null filter, so the lookup below
                                // searches every stadium returned, not only the ones the matches
                                // reference.
                                final ArrayList<STStadium> stadiums = (ArrayList<STStadium>) result;
                                Log.d(TAG, "onComplete: received stadiums: " + stadiums.size());
                                // Teams are requested only after the stadiums arrive. The three
                                // fetches never overlap, and all three lists are in scope in the
                                // block below.
                                GetInstance().LoadTeamsWithFilter(null, new INCompletionBlock() {
                                    @Override
                                    public void onComplete(Object result) {
                                        final ArrayList<STTeam> teams = (ArrayList<STTeam>) result;
                                        Log.d(TAG, "onComplete: received teams: " + teams.size());

                                        // Row assembly runs in a block dispatched on queue 0. The
                                        // formatters and the match list are captured from the
                                        // enclosing callbacks.
                                        INDispatch.getInstance().executeOn(
                                                0,
                                                new INBlock() {
                                                    @Override
                                                    public void run() {


                                                        // Buckets are keyed by a string. A
                                                        // group-stage match (CupStage 16) is keyed by the
                                                        // first character of its first team's GroupKey. Any
                                                        // other match is keyed by its whole
                                                        // CupStage. For example, CupStage 8 goes to "8" and
                                                        // CupStage 1 goes to "1", while CupStage 32 and the
                                                        // third-place CupStage 3 go to "32" and "3".
                                                        // LinkedHashMap keeps keys in first-seen order, so
                                                        // bucket order follows the first appearance of each
                                                        // key in the sorted match list.
                                                        final LinkedHashMap<String, ArrayList<ScheduleDataModel>> dataModelsByGroup = new LinkedHashMap<>();

                                                        // Handles each sorted match in turn: it parses the
                                                        // start time, looks up the stadium and both teams,
                                                        // picks the heading, builds one row and files that
                                                        // row into its bucket.
                                                        for (int IndexSorted = 0; IndexSorted < matches.size(); IndexSorted++) {
                                                            // Defaults to the current time, and nowLong is read
                                                            // after it. If parsing fails, matchDate.getTime() is
                                                            // at most nowLong, so the score check in the row
                                                            // shows Score1 and Score2 rather than "-".
                                                            Date matchDate = new Date();
                                                            long nowLong = System.currentTimeMillis();
                                                            try {
                                                                matchDate = simpleDateFormatSTMatch.parse(matches.get(IndexSorted).StartTime);

                                                            } catch (ParseException e) {
                                                                // The failure is only printed, and the row is still
                                                                // built using the current time as its start.
                                                                e.printStackTrace();
                                                            }

                                                            // If no stadium has the match's StadiumId, St stays
                                                            // -1 and the stadium name and city are left empty.
                                                            int St = -1;

                                                            for (int stadiumIndex = 0; stadiumIndex < stadiums.size(); stadiumIndex++) {
                                                                // Compares the boxed Id as a long, and the loop
                                                                // stops at the first hit. If two stadiums share an
                                                                // id, the earlier one in the list is used. A null Id
                                                                // throws NullPointerException.
                                                                if (stadiums.get(stadiumIndex).Id.longValue() == matches.get(IndexSorted).StadiumId) {
                                                                    St = stadiumIndex;
                                                                    break;
                                                                }
                                                            }
                                                            // If a team id is not found, its index stays 0. The
                                                            // name falls back to "Не определен" and the image to
                                                            // "" and CountryId to "", but GroupKey still comes from
                                                            // teams.get(0). With an empty team list the loops
                                                            // never run, so the not-found flags stay false and
                                                            // teams.get(0) throws.
                                                            int team1Index = 0;
                                                            // These flags become true only when the loop reaches
                                                            // the last index without a hit. For example, with 3
                                                            // teams and no match for Team1Id, index 2 sets
                                                            // match1NotFound.
                                                            boolean match1NotFound = false;
                                                            boolean match2NotFound = false;
                                                            // Starting value only. Each of the four heading
                                                            // branches below assigns it again.
                                                            boolean matchGroupStage = true;
                                                            for (int teamIndex = 0; teamIndex < teams.size(); teamIndex++) {
                                                                // The first team in list order with this id wins.
                                                                if (teams.get(teamIndex).Id.longValue() == matches.get(IndexSorted).Team1Id) {
                                                                    Log.d(TAG, "run: first team name and id: " + teams.get(teamIndex).Name + " " + teams.get(teamIndex).Id);
                                                                    team1Index = teamIndex;
                                                                    break;
                                                                } else if (teamIndex == teams.size() - 1) {
                                                                    match1NotFound = true;
                                                                }
                                                            }
                                                            // The second team is searched independently, so both
                                                            // ids may resolve to the same team when Team1Id
                                                            // equals Team2Id.
                                                            int team2Index = 0;
                                                            for (int teamIndex = 0; teamIndex < teams.size(); teamIndex++) {
                                                                if (teams.get(teamIndex).Id.longValue() == matches.get(IndexSorted).Team2Id) {
                                                                    Log.d(TAG, "run: second team name and id: " + teams.get(teamIndex).Name + " " + teams.get(teamIndex).Id + "\n");
                                                                    team2Index = teamIndex;
                                                                    break;
                                                                } else if (teamIndex == teams.size() - 1) {
                                                                    match2NotFound = true;
                                                                }
                                                            }
                                                            String nameStage;
                                                            //Определение верхнего заголовка (этап, тур и тп)
                                                            // Должен выполняться для каждого матча, поэтому размещен внутри цикла по матчам
                                                            if (matches.get(IndexSorted).CupStage == 16){
                                                                Log.d(TAG, "Матч группового этапа группа " + teams.get(team1Index).GroupKey + " " + teams.get(team2Index).GroupKey);
                                                                // The heading uses the whole GroupKey, while the
                                                                // bucket key uses only its first character. For
                                                                // example, GroupKeys "A1" and "A2" land in one
                                                                // bucket but produce different headings on their
                                                                // rows.
                                                                nameStage = mContext.getString(R.string.group_name) + " " + teams.get(team1Index).GroupKey;
                                                                matchGroupStage = true;
                                                            } else if (matches.get(IndexSorted).CupStage == 3){
                                                                Log.d(TAG, "Матч за 3 место"+ teams.get(team1Index).GroupKey + " " + teams.get(team2Index).GroupKey);
                                                                // Third-place heading comes straight from the string
                                                                // resource, with no team data in it.
                                                                nameStage = mContext.getString(R.string.thirdPlace);
                                                                matchGroupStage = false;
                                                            } else if (matches.get(IndexSorted).CupStage == 1){
                                                                Log.d(TAG, "Финальный матч"+ teams.get(team1Index).GroupKey + " " + teams.get(team2Index).GroupKey);
                                                                // Final heading, also taken only from a resource.
                                                                nameStage = mContext.getString(R.string.finalMatch);
                                                                matchGroupStage = false;
                                                            } else {
                                                                Log.d(TAG, "Плей-офф"+ teams.get(team1Index).GroupKey + " " + teams.get(team2Index).GroupKey);
                                                                // Any other stage builds its heading from the
                                                                // number. For example, CupStage 8 gives "1/8 "
                                                                // followed by the playoff word, and CupStage 4 gives
                                                                // "1/4 " followed by the same word.
                                                                nameStage = "1/" + matches.get(IndexSorted).CupStage + " " + mContext.getString(R.string.playoff_stage_word);
                                                                matchGroupStage = false;
                                                            }
                                                            // The constructor is positional. In order, it takes
                                                            // start millis, heading, stadium name, city, time,
                                                            // date, both team names, both images, both scores,
                                                            // stage, the three referee ids, both team ids and
                                                            // both country ids. While the match has not started,
                                                            // each score is "-". From its start time onward, the
                                                            // scores show as text. Reordering any argument
                                                            // mislabels fields without a compile error, because
                                                            // most of them are Strings.
                                                            final ScheduleDataModel ScheduleDataModelForMatches = new ScheduleDataModel(
                                                                    matchDate.getTime(),
                                                                    nameStage,
                                                                    St < 0 ? "" : stadiums.get(St).Name,
                                                                    St < 0 ? "" : stadiums.get(St).CityNameRu,
                                                                    timeFormatLastDay.format(matchDate),
                                                                    dateFormatLastDay.format(matchDate),
                                                                    match1NotFound ? "Не определен" : teams.get(team1Index).Name,
                                                                    match2NotFound ? "Не определен" : teams.get(team2Index).Name,
                                                                    match1NotFound ? "" : teams.get(team1Index).Image,
                                                                    match2NotFound ? "" : teams.get(team2Index).Image,
                                                                    nowLong < matchDate.getTime() ? "-" : String.valueOf(matches.get(IndexSorted).Score1),
                                                                    nowLong < matchDate.getTime() ? "-" : String.valueOf(matches.get(IndexSorted).Score2),
                                                                    String.valueOf(matches.get(IndexSorted).CupStage),
                                                                    String.valueOf(matches.get(IndexSorted).RefereeId),
                                                                    String.valueOf(matches.get(IndexSorted).AssistantReferee1),
                                                                    String.valueOf(matches.get(IndexSorted).AssistantReferee2),
                                                                    String.valueOf(matches.get(IndexSorted).Team1Id),
                                                                    String.valueOf(matches.get(IndexSorted).Team2Id),
                                                                    match1NotFound ? "" : String.valueOf(teams.get(team1Index).CountryId),
                                                                    match2NotFound ? "" : String.valueOf(teams.get(team2Index).CountryId)
                                                            );

                                                            // создаем структуру
                                                            if (!matchGroupStage && !dataModelsByGroup.containsKey(String.valueOf(matches.get(IndexSorted).CupStage))) {
                                                                // A bucket is created on the first match with a new
                                                                // key. Checking containsKey first keeps rows already
                                                                // filed under that key.
                                                                dataModelsByGroup.put(String.valueOf(matches.get(IndexSorted).CupStage), new ArrayList<ScheduleDataModel>());
                                                            } else if (matchGroupStage && !dataModelsByGroup.containsKey(String.valueOf(teams.get(team1Index).GroupKey.charAt(0)))) {
                                                                // charAt(0) needs a non-empty GroupKey. An empty key
                                                                // throws StringIndexOutOfBoundsException, and a null
                                                                // one throws NullPointerException.
                                                                dataModelsByGroup.put(String.valueOf(teams.get(team1Index).GroupKey.charAt(0)), new ArrayList<ScheduleDataModel>());
                                                            }

                                                            // записываем готовую модель в нужный массив
                                                            if (!matchGroupStage) {
                                                                // The lookup cannot return null, because the step
                                                                // above guarantees the key exists before any row is
                                                                // added.
                                                                dataModelsByGroup.get(String.valueOf(matches.get(IndexSorted).CupStage)).add(ScheduleDataModelForMatches);
                                                            } else {

                                                                // Group-stage rows go into the bucket named by the
                                                                // first character of the first team's GroupKey,
                                                                // using the same key the creation step just made
                                                                // sure exists.
                                                                dataModelsByGroup.get(String.valueOf(teams.get(team1Index).GroupKey.charAt(0))).add(ScheduleDataModelForMatches);
                                                            }
                                                        }


                                                        // Flattens the buckets in insertion order, so the
                                                        // output is grouped, not in pure id order. Inside
                                                        // each bucket, matches keep their sorted order.
                                                        // Each bucket starts with a header row that holds
                                                        // only its heading, as the schedule lists expect.
                                                        for (String groupKey : dataModelsByGroup.keySet()) {
                                                            // get(0) cannot fail, because a bucket is created
                                                            // only right before a row is added to it. The header
                                                            // has 0 as its first argument, nulls in every other
                                                            // field, and in second place the value getGroup
                                                            // returns for the bucket's first row.
                                                            SDMbygroup.add(new ScheduleDataModel(0, dataModelsByGroup.get(groupKey).get(0).getGroup(),
                                                                    null, null, null, null, null, null, null, null, null, null,
                                                                    null, null, null, null, null, null, null, null));
                                                            // The bucket's rows follow their header, in sorted
                                                            // order.
                                                            SDMbygroup.addAll(dataModelsByGroup.get(groupKey));
                                                        }


                                                        // With no matches, no bucket exists, and the
                                                        // callback receives an empty list.
                                                        if (null != completionBlock) {
                                                            completionBlock.onComplete(SDMbygroup);
                                                        }
                                                    }
                                                }

                                        );
                                    }
                                });
                            }
                        });
                    }
                }
        );
    }

    /**
     * Stores the delegate and replaces any earlier one. The field holds one delegate at a time.
     */
    public void setDelegate(INServiceDelegate serviceDelegate) {
        this._inServiceDelegate = serviceDelegate;
    }

    /**
     * Receives reachability changes because the constructor registered this instance. The body
     * leaves every field unchanged.
     */
    @Override
    public void onReachabilityUpdated(INReachability instance, boolean isReachable) {
    }
}
