/*
 * Gives one DAO per entity table over a shared Database. Each DAO is built on the session's own
 * copy of the master's config, so the identity caches belong to this session alone. The
 * constructor first clones and initialises every config, then builds each DAO with this session,
 * then registers each DAO under its entity class so that the base session's methods that take an
 * entity object can find the right DAO. clear empties every identity cache, and the getters hand
 * out the same DAO instances for the whole life of the session.
 */
package pro.melvilio.stadiumsandroidv2.main.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Private copies of the master's configs; each holds the identity cache for its table that
     * clear() empties.
     */
    private final DaoConfig sTSouvenirDaoConfig;
    private final DaoConfig sTImageDaoConfig;
    private final DaoConfig sTJudgeDaoConfig;
    private final DaoConfig sTVideoDaoConfig;
    private final DaoConfig sTPlayerDaoConfig;
    private final DaoConfig sTStadiumNewsDaoConfig;
    private final DaoConfig sTMatchDaoConfig;
    private final DaoConfig sTTeamDaoConfig;
    private final DaoConfig sTStadiumDaoConfig;
    private final DaoConfig sTCoachDaoConfig;

    /**
     * DAOs bound to this session; the same instance is returned by every call to its getter.
     */
    private final STSouvenirDao sTSouvenirDao;
    private final STImageDao sTImageDao;
    private final STJudgeDao sTJudgeDao;
    private final STVideoDao sTVideoDao;
    private final STPlayerDao sTPlayerDao;
    private final STStadiumNewsDao sTStadiumNewsDao;
    private final STMatchDao sTMatchDao;
    private final STTeamDao sTTeamDao;
    private final STStadiumDao sTStadiumDao;
    private final STCoachDao sTCoachDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The session runs on the same Database object that the master was built with.
        super(db);

        // The clone keeps initIdentityScope from changing the master's shared config or other
        // sessions; a class missing from the map gives null here and the clone throws.
        sTSouvenirDaoConfig = daoConfigMap.get(STSouvenirDao.class).clone();
        // Sets up the cache for the chosen scope type; this must happen before the DAO below is
        // built on this config.
        sTSouvenirDaoConfig.initIdentityScope(type);

        sTImageDaoConfig = daoConfigMap.get(STImageDao.class).clone();
        sTImageDaoConfig.initIdentityScope(type);

        sTJudgeDaoConfig = daoConfigMap.get(STJudgeDao.class).clone();
        sTJudgeDaoConfig.initIdentityScope(type);

        sTVideoDaoConfig = daoConfigMap.get(STVideoDao.class).clone();
        sTVideoDaoConfig.initIdentityScope(type);

        sTPlayerDaoConfig = daoConfigMap.get(STPlayerDao.class).clone();
        sTPlayerDaoConfig.initIdentityScope(type);

        sTStadiumNewsDaoConfig = daoConfigMap.get(STStadiumNewsDao.class).clone();
        sTStadiumNewsDaoConfig.initIdentityScope(type);

        sTMatchDaoConfig = daoConfigMap.get(STMatchDao.class).clone();
        sTMatchDaoConfig.initIdentityScope(type);

        sTTeamDaoConfig = daoConfigMap.get(STTeamDao.class).clone();
        sTTeamDaoConfig.initIdentityScope(type);

        sTStadiumDaoConfig = daoConfigMap.get(STStadiumDao.class).clone();
        sTStadiumDaoConfig.initIdentityScope(type);

        sTCoachDaoConfig = daoConfigMap.get(STCoachDao.class).clone();
        sTCoachDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are initialised, since each takes its config
        // together with this session.
        sTSouvenirDao = new STSouvenirDao(sTSouvenirDaoConfig, this);
        sTImageDao = new STImageDao(sTImageDaoConfig, this);
        sTJudgeDao = new STJudgeDao(sTJudgeDaoConfig, this);
        sTVideoDao = new STVideoDao(sTVideoDaoConfig, this);
        sTPlayerDao = new STPlayerDao(sTPlayerDaoConfig, this);
        sTStadiumNewsDao = new STStadiumNewsDao(sTStadiumNewsDaoConfig, this);
        sTMatchDao = new STMatchDao(sTMatchDaoConfig, this);
        sTTeamDao = new STTeamDao(sTTeamDaoConfig, this);
        sTStadiumDao = new STStadiumDao(sTStadiumDaoConfig, this);
        sTCoachDao = new STCoachDao(sTCoachDaoConfig, this);

        // Maps each entity class to its DAO, so base-class calls such as insert(entity) find the
        // DAO that matches the object's class.
        registerDao(STSouvenir.class, sTSouvenirDao);
        registerDao(STImage.class, sTImageDao);
        registerDao(STJudge.class, sTJudgeDao);
        registerDao(STVideo.class, sTVideoDao);
        registerDao(STPlayer.class, sTPlayerDao);
        registerDao(STStadiumNews.class, sTStadiumNewsDao);
        registerDao(STMatch.class, sTMatchDao);
        registerDao(STTeam.class, sTTeamDao);
        registerDao(STStadium.class, sTStadiumDao);
        registerDao(STCoach.class, sTCoachDao);
    }
    
    /**
     * Drops all cached entities; the next load of a row reads it again from the database instead
     * of returning an object held from before.
     */
    public void clear() {
        sTSouvenirDaoConfig.clearIdentityScope();
        sTImageDaoConfig.clearIdentityScope();
        sTJudgeDaoConfig.clearIdentityScope();
        sTVideoDaoConfig.clearIdentityScope();
        sTPlayerDaoConfig.clearIdentityScope();
        sTStadiumNewsDaoConfig.clearIdentityScope();
        sTMatchDaoConfig.clearIdentityScope();
        sTTeamDaoConfig.clearIdentityScope();
        sTStadiumDaoConfig.clearIdentityScope();
        sTCoachDaoConfig.clearIdentityScope();
    }

    public STSouvenirDao getSTSouvenirDao() {
        return sTSouvenirDao;
    }

    public STImageDao getSTImageDao() {
        return sTImageDao;
    }

    public STJudgeDao getSTJudgeDao() {
        return sTJudgeDao;
    }

    public STVideoDao getSTVideoDao() {
        return sTVideoDao;
    }

    public STPlayerDao getSTPlayerDao() {
        return sTPlayerDao;
    }

    public STStadiumNewsDao getSTStadiumNewsDao() {
        return sTStadiumNewsDao;
    }

    public STMatchDao getSTMatchDao() {
        return sTMatchDao;
    }

    public STTeamDao getSTTeamDao() {
        return sTTeamDao;
    }

    public STStadiumDao getSTStadiumDao() {
        return sTStadiumDao;
    }

    public STCoachDao getSTCoachDao() {
        return sTCoachDao;
    }

}
