/*
 * Holds one database connection and one DAO per entity type. The constructor copies each DaoConfig
 * from the master's map and gives the copy an identity scope of the requested type. It then builds
 * the DAO on that copy and registers it by entity class, so AbstractDaoSession can route generic
 * calls. Because the configs are clones, each session keeps its own entity caches, and clear
 * empties only this session's caches.
 */
package com.ellerio.quan.database.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs. They hold this session's identity
     * scopes and are kept as fields so clear can reach them.
     */
    private final DaoConfig answerJobEntityDaoConfig;
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig createCommentJobEntityDaoConfig;
    private final DaoConfig dynamicSummaryEntityDaoConfig;
    private final DaoConfig fileEntityDaoConfig;
    private final DaoConfig imageEntityDaoConfig;
    private final DaoConfig randomRewardEntityDaoConfig;
    private final DaoConfig remarkEntityDaoConfig;
    private final DaoConfig teamEntityDaoConfig;

    /**
     * Final fields, so each getter returns the same DAO for the whole life of the session.
     */
    private final AnswerJobEntityDao answerJobEntityDao;
    private final CategoryEntityDao categoryEntityDao;
    private final CreateCommentJobEntityDao createCommentJobEntityDao;
    private final DynamicSummaryEntityDao dynamicSummaryEntityDao;
    private final FileEntityDao fileEntityDao;
    private final ImageEntityDao imageEntityDao;
    private final RandomRewardEntityDao randomRewardEntityDao;
    private final RemarkEntityDao remarkEntityDao;
    private final TeamEntityDao teamEntityDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
                      Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        // The base class receives the connection before any DAO is built with this session.
        super(db);

        // clone gives this session its own config, so initIdentityScope does not attach a cache to
        // the map entry that other sessions copy from. If a class is missing from daoConfigMap,
        // get returns null and this line throws NullPointerException.
        answerJobEntityDaoConfig = daoConfigMap.get(AnswerJobEntityDao.class).clone();
        answerJobEntityDaoConfig.initIdentityScope(type);

        categoryEntityDaoConfig = daoConfigMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        createCommentJobEntityDaoConfig = daoConfigMap.get(CreateCommentJobEntityDao.class).clone();
        createCommentJobEntityDaoConfig.initIdentityScope(type);

        dynamicSummaryEntityDaoConfig = daoConfigMap.get(DynamicSummaryEntityDao.class).clone();
        dynamicSummaryEntityDaoConfig.initIdentityScope(type);

        fileEntityDaoConfig = daoConfigMap.get(FileEntityDao.class).clone();
        fileEntityDaoConfig.initIdentityScope(type);

        imageEntityDaoConfig = daoConfigMap.get(ImageEntityDao.class).clone();
        imageEntityDaoConfig.initIdentityScope(type);

        randomRewardEntityDaoConfig = daoConfigMap.get(RandomRewardEntityDao.class).clone();
        randomRewardEntityDaoConfig.initIdentityScope(type);

        remarkEntityDaoConfig = daoConfigMap.get(RemarkEntityDao.class).clone();
        remarkEntityDaoConfig.initIdentityScope(type);

        teamEntityDaoConfig = daoConfigMap.get(TeamEntityDao.class).clone();
        teamEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // finished config.
        answerJobEntityDao = new AnswerJobEntityDao(answerJobEntityDaoConfig, this);
        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        createCommentJobEntityDao = new CreateCommentJobEntityDao(createCommentJobEntityDaoConfig, this);
        dynamicSummaryEntityDao = new DynamicSummaryEntityDao(dynamicSummaryEntityDaoConfig, this);
        fileEntityDao = new FileEntityDao(fileEntityDaoConfig, this);
        imageEntityDao = new ImageEntityDao(imageEntityDaoConfig, this);
        randomRewardEntityDao = new RandomRewardEntityDao(randomRewardEntityDaoConfig, this);
        remarkEntityDao = new RemarkEntityDao(remarkEntityDaoConfig, this);
        teamEntityDao = new TeamEntityDao(teamEntityDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession methods that take an entity,
        // such as insert, can find the right DAO from the object's class.
        registerDao(AnswerJobEntity.class, answerJobEntityDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(CreateCommentJobEntity.class, createCommentJobEntityDao);
        registerDao(DynamicSummaryEntity.class, dynamicSummaryEntityDao);
        registerDao(FileEntity.class, fileEntityDao);
        registerDao(ImageEntity.class, imageEntityDao);
        registerDao(RandomRewardEntity.class, randomRewardEntityDao);
        registerDao(RemarkEntity.class, remarkEntityDao);
        registerDao(TeamEntity.class, teamEntityDao);
    }

    /**
     * Empties each identity cache, so later loads read rows from the database instead of returning
     * cached objects. Objects already handed out keep their current field values.
     */
    public void clear() {
        answerJobEntityDaoConfig.clearIdentityScope();
        categoryEntityDaoConfig.clearIdentityScope();
        createCommentJobEntityDaoConfig.clearIdentityScope();
        dynamicSummaryEntityDaoConfig.clearIdentityScope();
        fileEntityDaoConfig.clearIdentityScope();
        imageEntityDaoConfig.clearIdentityScope();
        randomRewardEntityDaoConfig.clearIdentityScope();
        remarkEntityDaoConfig.clearIdentityScope();
        teamEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Same instance on every call.
     */
    public AnswerJobEntityDao getAnswerJobEntityDao() {
        return answerJobEntityDao;
    }

    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    public CreateCommentJobEntityDao getCreateCommentJobEntityDao() {
        return createCommentJobEntityDao;
    }

    public DynamicSummaryEntityDao getDynamicSummaryEntityDao() {
        return dynamicSummaryEntityDao;
    }

    public FileEntityDao getFileEntityDao() {
        return fileEntityDao;
    }

    public ImageEntityDao getImageEntityDao() {
        return imageEntityDao;
    }

    public RandomRewardEntityDao getRandomRewardEntityDao() {
        return randomRewardEntityDao;
    }

    public RemarkEntityDao getRemarkEntityDao() {
        return remarkEntityDao;
    }

    public TeamEntityDao getTeamEntityDao() {
        return teamEntityDao;
    }

}
