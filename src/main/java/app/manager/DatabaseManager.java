/*
 * Stores and loads the signed-in user's groups, categories, remarks, reward amounts and pending
 * topic-creation jobs, converting between app model objects and database entities in both
 * directions. Most tables go through a greenDAO session on a per-user SQLite database, which is
 * reopened whenever the session's user id changes. Topic jobs live in an ObjectBox box, while
 * their already-uploaded images and files sit in greenDAO tables keyed by topic id and remote id,
 * so job reads, writes and removals touch both stores. Reads run on the caller's thread, but the
 * Async writers queue work on one lazily created single-thread executor, so queued writes run one
 * at a time in the order they were submitted. Id and string lists are packed into single text
 * columns by the serialize and deserialize helpers, and public methods log failures and return an
 * empty list, null or false instead of throwing.
 */
package app.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ellerio.quan.App;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Job.CreateTopicJob;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Remark;
import com.ellerio.quan.data.draft.CommonTopicDraft;
import com.ellerio.quan.data.draft.QATopicDraft;
import com.ellerio.quan.data.draft.SolutionTopicDraft;
import com.ellerio.quan.data.draft.TalkTopicDraft;
import com.ellerio.quan.data.draft.TaskTopicDraft;
import com.ellerio.quan.data.draft.TopicDraft;
import com.ellerio.quan.data.identifier.RemoteFileIdentifier;
import com.ellerio.quan.data.identifier.RemoteImageIdentifier;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.database.model.AnswerJobEntityDao;
import com.ellerio.quan.database.model.CategoryEntity;
import com.ellerio.quan.database.model.CreateCommentJobEntityDao;
import com.ellerio.quan.database.model.CreateTopicJobEntity;
import com.ellerio.quan.database.model.CreateTopicJobEntity_;
import com.ellerio.quan.database.model.DaoMaster;
import com.ellerio.quan.database.model.DaoSession;
import com.ellerio.quan.database.model.DynamicSummaryEntityDao;
import com.ellerio.quan.database.model.FileEntity;
import com.ellerio.quan.database.model.FileEntityDao;
import com.ellerio.quan.database.model.ImageEntity;
import com.ellerio.quan.database.model.ImageEntityDao;
import com.ellerio.quan.database.model.RandomRewardEntity;
import com.ellerio.quan.database.model.RemarkEntity;
import com.ellerio.quan.database.model.TeamEntity;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.checkin3.DraftTopicType;
import app.checkin3.ExpiryType;
import app.checkin3.GroupType;
import app.checkin3.MemberRoleFilter;
import app.checkin3.RestrictedAction;
import app.checkin3.RiskLevel;
import app.checkin3.VerificationType;
import io.objectbox.Box;

/**
 * Used as a process-wide singleton through getInstance, so the open database, its helper and the
 * executor are shared by every caller; the greenDAO getters lazily (re)open the database, so no
 * explicit init call is needed before use.
 */
public class DatabaseManager {

    private static final String TAG = "DatabaseManager";

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user id is appended to this prefix to name each user's database; for example, user 1001
     * gets the database "xiaomiquan_db_1001", keeping one user's rows out of another's.
     */
    private static final String DATABASE_NAME_PREFIX = "xiaomiquan_db_";

    /**
     * Created on first use by ensureExecutor; it stays a single thread, which is what keeps queued
     * writes such as putGroupAsync followed by clearGroupAsync for the same id in submission
     * order.
     */
    private ExecutorService executor = null;

    /**
     * Volatile so the unlocked first check in getDaoSession sees a session published by another
     * thread after initUserDatabase swaps databases.
     */
    private volatile DaoSession daoSession;
    /**
     * The user whose database daoSession belongs to; getDaoSession compares it with the session's
     * current user id to decide whether to reopen.
     */
    private volatile long userId;
    /**
     * Kept so the previous user's helper can be closed once a new database has been opened and
     * installed.
     */
    private DaoMaster.DevOpenHelper openHelper;

    public List<Remark> getRemarks() {
        // Starts empty so a failed query still returns a usable list, possibly holding only the
        // rows converted before the failure.
        List<Remark> remarks = new ArrayList<>();

        try {
            AbstractDao<RemarkEntity, Long> remarkEntityDao = getDaoSession().getRemarkEntityDao();
            // Reads every row, so the result holds one Remark per stored user id, with no
            // filtering or ordering applied here.
            List<RemarkEntity> remarkEntityList = remarkEntityDao.queryBuilder().list();
            for (RemarkEntity remarkEntity : remarkEntityList) {
                remarks.add(new Remark(remarkEntity.getUserId(), remarkEntity.getRemarkName()));
            }
        } catch (Exception e) {
            Log.e(TAG, "getRemarks, error:" + e.toString());
        }

        return remarks;
    }

    public List<Category> getCategories() {
        try {
            // Only the id and title are stored per category, so the rebuilt Category carries just
            // these two fields.
            AbstractDao<CategoryEntity, Long> categoryEntityDao = getDaoSession().getCategoryEntityDao();
            List<CategoryEntity> categoryEntityList = categoryEntityDao.loadAll();
            List<Category> categoryList = new ArrayList<>();
            for (CategoryEntity categoryEntity : categoryEntityList) {
                Category.Builder categoryBuilder = new Category.Builder();
                categoryBuilder.setId(categoryEntity.getId());
                categoryBuilder.setTitle(categoryEntity.getTitle());
                Category category = categoryBuilder.build();
                // The builder's result is checked for null, and anything it refuses to build is
                // dropped instead of being added to the list.
                if (category != null) {
                    categoryList.add(category);
                }
            }
            return categoryList;
        } catch (Exception e) {
            Log.e(TAG, "getCategories, error:" + e.toString());
            return Collections.emptyList();
        }
    }

    public List<Group> getGroups() {
        try {
            // Each stored row is turned back into a Group by toGroup; an exception thrown inside
            // toGroup also lands in the catch below, so one bad row makes the whole call return an
            // empty list.
            AbstractDao<TeamEntity, Long> teamEntityDao = getDaoSession().getTeamEntityDao();
            List<TeamEntity> teamEntityList = teamEntityDao.queryBuilder().list();
            List<Group> groupList = new ArrayList<>();
            for (TeamEntity teamEntity : teamEntityList) {
                Group group = toGroup(teamEntity);
                if (group != null) {
                    groupList.add(group);
                }
            }
            return groupList;
        } catch (Exception e) {
            Log.e(TAG, "getGroups, error:" + e.toString());
            return Collections.emptyList();
        }
    }

    public List<Long> getRandomRewards() {
        try {
            // Amounts were written by putRandomRewards with row ids 0, 1, 2 in list position;
            // loadAll's return order is left to the DAO.
            AbstractDao<RandomRewardEntity, Long> randomRewardEntityDao = getDaoSession().getRandomRewardEntityDao();
            List<RandomRewardEntity> randomRewardEntityList = randomRewardEntityDao.loadAll();
            List<Long> randomRewardList = new ArrayList<>();
            for (RandomRewardEntity randomRewardEntity : randomRewardEntityList) {
                randomRewardList.add(randomRewardEntity.getAmount());
            }
            return randomRewardList;
        } catch (Exception e) {
            Log.e(TAG, "getLatestUpdatePresetsTime, error:" + e.toString());
            return Collections.emptyList();
        }
    }

    public CreateTopicJob getTopicJob(long id) {
        try {
            Box<CreateTopicJobEntity> createTopicJobEntityDao = ObBoxes.INSTANCE.getCreateTopicJobBox();
            // Looks the job up by its own id in the ObjectBox box and rebuilds the draft through
            // toCreateTopicJob, which also pulls any remote images and files from the greenDAO
            // tables; returns null when nothing matches or when the lookup throws.
            CreateTopicJobEntity entity = createTopicJobEntityDao.query().equal(CreateTopicJobEntity_.id, id).build().findFirst();
            if (entity != null) {
                return toCreateTopicJob(entity);
            }
            return null;
        } catch (Exception e) {
            Log.e(TAG, "getTopicJob, error:" + e.toString());
            return null;
        }
    }

    public List<CreateTopicJob> getTopicJobs() {
        try {
            Box<CreateTopicJobEntity> createTopicJobEntityDao = ObBoxes.INSTANCE.getCreateTopicJobBox();
            List<CreateTopicJobEntity> entityList =
                    createTopicJobEntityDao.query().build().find();
            List<CreateTopicJob> jobs = new ArrayList<>();
            for (CreateTopicJobEntity entity : entityList) {
                CreateTopicJob job = toCreateTopicJob(entity);
                if (job != null) {
                    jobs.add(job);
                }
            }
            return jobs;
        } catch (Exception e) {
            Log.e(TAG, "getTopicJobs, error:" + e.toString());
            return Collections.emptyList();
        }
    }

    public void clearGroupAsync(final long id) {
        // Returns at once; clearGroup runs later on the executor thread, after any write queued
        // before it has finished.
        getExecutor().execute(() -> clearGroupInternal(id));
    }

    public void putCategoriesAsync(final List<Category> categoryList) {
        // The whole category table is replaced on the executor thread; the caller gets no result
        // and errors are only logged.
        getExecutor().execute(() -> putCategories(categoryList));
    }

    public void putGroupAsync(final Group newGroup) {
        // Stores or overwrites this one group row by id on the executor thread without touching
        // other groups, unlike syncGroupsAsync.
        getExecutor().execute(() -> putGroupInternal(newGroup));
    }

    public void putRandomRewardsAsync(final List<Long> newRandomRewardList) {
        // The stored list is replaced, not merged, once the queued task runs.
        getExecutor().execute(() -> putRandomRewards(newRandomRewardList));
    }

    public boolean removeTopicJob(long id) {
        try {
            Box<CreateTopicJobEntity> createTopicJobEntityDao = ObBoxes.INSTANCE.getCreateTopicJobBox();
            // The entity is fetched before removal because its topic id and serialized remote ids
            // are needed afterwards to delete the matching image and file rows.
            CreateTopicJobEntity job = createTopicJobEntityDao.query().equal(CreateTopicJobEntity_.id, id).build().findFirst();
            if (job != null) {
                // Removal from the box comes first; the cleanup below reads from the in-memory
                // entity, so it still works after the stored row is gone.
                createTopicJobEntityDao.remove(job);
                Long topicId = job.getTopicId();
                // Only jobs that carry a topic id ever had remote images or files written by
                // putTopicJob, so other jobs have nothing extra to delete.
                if (topicId != null) {
                    String remoteFileIdsText = job.getRemoteFileIds();
                    if (!TextUtils.isEmpty(remoteFileIdsText)) {
                        // A malformed id list keeps only the ids parsed before the bad entry, so
                        // rows for later ids are left in place.
                        List<Long> remoteFileIds = deserializeLongs(remoteFileIdsText);
                        if (!CollectionUtils.isEmptyOrNull(remoteFileIds)) {
                            removeTopicJobRemoteFile(topicId, remoteFileIds);
                        }
                    }

                    String remoteImageIdsText = job.getRemoteImageIds();
                    if (!TextUtils.isEmpty(remoteImageIdsText)) {
                        List<Long> remoteImageIds = deserializeLongs(remoteImageIdsText);
                        if (!CollectionUtils.isEmptyOrNull(remoteImageIds)) {
                            removeTopicJobRemoteImage(topicId, remoteImageIds);
                        }
                    }
                }
            }
            // Also true when no job with this id existed, since that case is not treated as an
            // error.
            return true;
        } catch (Exception e) {
            Log.e(TAG, "removeTopicJob, error:" + e.toString());
            return false;
        }
    }

    public boolean syncGroupsAsync(final List<Group> newGroupList) {
        // True only means the sync was queued; the outcome is never reported back and errors are
        // only logged on the executor thread.
        getExecutor().execute(() -> syncGroups(newGroupList));
        return true;
    }

    public void setRemarkAsync(final Long userId, final String remark) {
        // A null user id is dropped here because the remark row's key is the user id.
        if (userId == null) return;
        getExecutor().execute(() -> setRemark(userId, remark));
    }

    public void putRemarksAsync(List<Remark> remarkList) {
        // The full remark table is replaced by this list when the task runs, so users missing from
        // the list lose their remark.
        getExecutor().execute(() -> putRemarks(remarkList));
    }

    public boolean putTopicJob(CreateTopicJob job) {
        try {
            Box<CreateTopicJobEntity> createTopicJobEntityDao = ObBoxes.INSTANCE.getCreateTopicJobBox();
            // Any stored job with the same id is removed first, so saving a job twice leaves one
            // row holding the newer data.
            createTopicJobEntityDao.query().equal(CreateTopicJobEntity_.id, job.getId()).build().remove();

            TopicDraft topicDraft = job.getTopicDraft();
            CreateTopicJobEntity entity = new CreateTopicJobEntity();
            entity.setId(job.getId());
            entity.setCreateTime(job.getCreateTime());
            entity.setStatus(job.getStatus());
            entity.setUnionId(job.getUnionId());

            // The group id is read from the draft once and reused both on the entity and as the
            // affiliation of any remote image and file rows written below.
            final long groupId = topicDraft.getGroupId();

            // The draft type is stored as its mValue; toCreateTopicJob turns it back with
            // DraftTopicType.getByValue.
            entity.setType(topicDraft.getType().mValue);
            entity.setGroupId(groupId);
            entity.setText(topicDraft.getText());
            entity.setOriginalImage(topicDraft.isOriginalImage());
            List<String> imagePaths = topicDraft.getImages();
            if (!CollectionUtils.isEmptyOrNull(imagePaths)) {
                // Image paths go into one text column joined by STRING_SPLIT_STR; an empty or null
                // list leaves the column unset, which toCreateTopicJob reads as no images.
                entity.setImagePaths(serializeStrings(imagePaths));
            }
            // Only common drafts (talk, task and solution kinds among them) carry file paths and
            // remote resources; QA drafts carry the questionee and payment fields instead.
            if (topicDraft instanceof CommonTopicDraft) {
                CommonTopicDraft commonTopicDraft = (CommonTopicDraft) topicDraft;
                List<String> filePaths = commonTopicDraft.getFiles();
                if (!CollectionUtils.isEmptyOrNull(filePaths)) {
                    entity.setFilePaths(serializeStrings(filePaths));
                }

                // These checks are separate ifs rather than else-ifs, so a draft that is an
                // instance of more than one subtype gets the fields of each.
                if (commonTopicDraft instanceof TalkTopicDraft) {
                    entity.setCheckinId(((TalkTopicDraft) commonTopicDraft).getCheckinId());
                    entity.setReferencedRootTopicId(((TalkTopicDraft) commonTopicDraft).getReferencedRootTopicId());
                }

                if (commonTopicDraft instanceof TaskTopicDraft) {
                    entity.setSendTaskToFlow(((TaskTopicDraft) commonTopicDraft).isSendTaskToFlow());
                }

                if (commonTopicDraft instanceof SolutionTopicDraft) {
                    entity.setTaskId(((SolutionTopicDraft) commonTopicDraft).getTaskId());
                }

                Long topicId = commonTopicDraft.getTopicId();
                // Remote images and files are saved only when the draft already has a topic id,
                // because their keys are built from it.
                if (topicId != null) {
                    entity.setTopicId(topicId);

                    List<Image> localImages = commonTopicDraft.getRemoteImages();
                    if (!CollectionUtils.isEmptyOrNull(localImages)) {
                        // Full image rows go to the greenDAO image table keyed "topicId_imageId",
                        // while the job entity keeps only the id list, for example "11;12" for
                        // images 11 and 12 of topic 7, stored under keys "7_11" and "7_12".
                        setTopicJobRemoteImage(groupId, topicId, localImages);
                        entity.setRemoteImageIds(serializeLongs(CollectionUtils.extractIds(localImages)));
                    }

                    List<File> localFiles = commonTopicDraft.getRemoteFiles();
                    if (!CollectionUtils.isEmptyOrNull(localFiles)) {
                        // Same split for files: rows keyed by topic and file id in the file table,
                        // ids only on the job.
                        setTopicJobRemoteFile(groupId, topicId, localFiles);
                        entity.setRemoteFileIds(serializeLongs(CollectionUtils.extractIds(localFiles)));
                    }
                }
            } else if (topicDraft instanceof QATopicDraft) {
                QATopicDraft qaTopicDraft = (QATopicDraft) topicDraft;

                entity.setAnonymous(qaTopicDraft.getAnonymous());
                entity.setFeeOrderNo(qaTopicDraft.getFeeOrderNo());
                entity.setQuestioneeId(qaTopicDraft.getQuestioneeId());
                entity.setQuestioneeName(qaTopicDraft.getQuestioneeName());
                entity.setQuestioneeAvatar(qaTopicDraft.getQuestioneeAvatar());
            } else {
                // Any old entity with this id was already removed above, so after this return no
                // job with the id remains stored.
                Log.e(TAG, "putTopicJob, unknown TopicDraft type");
                return false;
            }
            // The entity is written only after every field and the side tables are filled in, so
            // the stored job is never a partly filled one from this call.
            createTopicJobEntityDao.put(entity);

            return true;
        } catch (Exception e) {
            Log.e(TAG, "putTopicJob, error:" + e.toString());
            return false;
        }
    }

    private boolean clearGroup(long id) {
        // Rows that reference the group are deleted before the group row itself; each helper
        // catches its own errors, so one failing step does not stop the others.
        clearTopicJobsByGroup(id);
        clearImagesByGroup(id);
        clearFilesByGroup(id);
        clearCommentJobByGroup(id);
        clearDynamicsByGroup(id);
        clearAnswerJobByGroup(id);

        try {
            AbstractDao<TeamEntity, Long> teamEntityDao = getDaoSession().getTeamEntityDao();
            // Deletes by primary key, so a group id with no stored row is a no-op.
            teamEntityDao.deleteByKey(id);
        } catch (Exception e) {
            Log.e(TAG, "clearGroup, error:" + e.toString());
        }

        // Returns true whatever happened above, because failures are only logged.
        return true;
    }

    public void clearCache() {
        try {
            // Clears the DAO session's in-memory entity cache; stored rows are untouched, and the
            // first access may open the database for the current user.
            getDaoSession().clear();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void clearAnswerJobByGroup(long groupId) {
        try {
            AnswerJobEntityDao answerJobEntityDao = getDaoSession().getAnswerJobEntityDao();
            // A bulk delete that leaves cached entity objects attached, so entities already loaded
            // in this session can still be returned from the cache.
            answerJobEntityDao.queryBuilder()
                    .where(AnswerJobEntityDao.Properties.GroupId.eq(groupId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Log.e(TAG, "clearAnswerJobByGroup, error:" + e.toString());
        }
    }

    public void clearCommentJobByGroup(long groupId) {
        try {
            CreateCommentJobEntityDao createCommentJobEntityDao = getDaoSession().getCreateCommentJobEntityDao();
            // Removes every queued comment job for the group in one delete statement.
            createCommentJobEntityDao.queryBuilder()
                    .where(CreateCommentJobEntityDao.Properties.GroupId.eq(groupId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Log.e(TAG, "clearCommentJobByGroup, error:" + e.toString());
        }
    }


    public void clearDynamicsByGroup(long groupId) {
        try {
            DynamicSummaryEntityDao dynamicSummaryEntityDao = getDaoSession().getDynamicSummaryEntityDao();
            // Same bulk delete pattern, applied to the summaries stored for the group.
            dynamicSummaryEntityDao.queryBuilder()
                    .where(DynamicSummaryEntityDao.Properties.GroupId.eq(groupId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Log.e(TAG, "clearDynamicsByGroup, error:" + e.toString());
        }
    }

    public void clearFilesByGroup(long groupId) {
        try {
            AbstractDao<FileEntity, String> fileEntityDao = getDaoSession().getFileEntityDao();
            // Matches on the affiliation group id written by setTopicJobRemoteFile, so it removes
            // the remote files of every topic job in the group.
            fileEntityDao.queryBuilder()
                    .where(FileEntityDao.Properties.AffiliationGroupId.eq(groupId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Log.e(TAG, "createImageByGroup, error:" + e.toString());
        }
    }

    public void clearImagesByGroup(long groupId) {
        try {
            AbstractDao<ImageEntity, String> imageEntityDao = getDaoSession().getImageEntityDao();
            // Removes the remote images saved for the group's topic jobs, matching the affiliation
            // group id set in setTopicJobRemoteImage.
            imageEntityDao.queryBuilder()
                    .where(ImageEntityDao.Properties.AffiliationGroupId.eq(groupId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Log.e(TAG, "clearImageByGroup, error:" + e.toString());
        }
    }

    public void clearTopicJobsByGroup(long groupId) {
        try {
            Box<CreateTopicJobEntity> createTopicJobEntityDao = ObBoxes.INSTANCE.getCreateTopicJobBox();
            // Runs on the ObjectBox box, not the greenDAO session, since topic jobs live there.
            createTopicJobEntityDao.query()
                    .equal(CreateTopicJobEntity_.groupId, groupId)
                    .build()
                    .remove();
        } catch (Exception e) {
            Log.e(TAG, "clearTopicJobByGroup, error:" + e.toString());
        }
    }

    private void clearGroupInternal(final long id) {
        // Wrapper used only by clearGroupAsync; the boolean from clearGroup is dropped.
        clearGroup(id);
    }

    private void putGroupInternal(Group newGroup) {
        putGroup(newGroup);
    }

    private void putCategories(List<Category> categoryList) {
        try {
            AbstractDao<CategoryEntity, Long> categoryEntityDao = getDaoSession().getCategoryEntityDao();
            // The table is emptied before inserting, and the inserts are not wrapped in a
            // transaction, so a failure partway leaves only the categories written before it.
            categoryEntityDao.deleteAll();
            for (Category category : categoryList) {
                CategoryEntity categoryEntity = new CategoryEntity(category.getId(), category.getTitle());
                categoryEntityDao.insertOrReplace(categoryEntity);
            }
        } catch (Exception e) {
            Log.e(TAG, "putCategories, error:" + e.toString());
        }
    }

    /**
     * Copies a Group into a TeamEntity row and inserts or replaces it by id; toGroup performs the
     * reverse mapping, so a field added here must also be read there to survive a round trip.
     */
    private boolean putGroup(Group newGroup) {
        try {
            AbstractDao<TeamEntity, Long> teamEntityDao = getDaoSession().getTeamEntityDao();
            TeamEntity team = new TeamEntity();
            team.setId(newGroup.getId());
            team.setNumber(newGroup.getNumber());
            team.setName(newGroup.getName());
            team.setDescription(newGroup.getDescription());
            team.setCreateTime(newGroup.getCreateTime());
            team.setUpdateTime(newGroup.getUpdateTime());
            team.setAliveTime(newGroup.getAliveTime());
            team.setPrivilegeUserLastTopicCreateTime(newGroup.getPrivilegeUserLastTopicCreateTime());
            team.setEnabledRenewTime(newGroup.getEnabledRenewTime());
            team.setBackgroundUrl(newGroup.getBackground());
            team.setType(newGroup.getType().mValue);
            team.setRiskLevel(newGroup.getRiskLevel().mValue);
            team.setTrialed(newGroup.isTrialed());
            team.setInactived(newGroup.isInactived());

            team.setAuthenticatedType(newGroup.getAuthenticatedType().mValue);
            team.setCorporate(newGroup.isCorporate());

            // Policies, owner, user-specific data, distribution and privileges are dereferenced
            // without null checks; a missing one throws, which the catch turns into a false result
            // with no row written.
            Group.Policies policies = newGroup.getPolicies();

            Group.Payment payment = policies.getPayment();
            // Payment is optional; without it the payment and marked-price columns keep the
            // entity's default values.
            if (payment != null) {
                team.setPaymentMode(payment.getMode().mValue);
                team.setPaymentDuration(payment.getDuration());
                team.setPaymentBeginTime(payment.getBeginTime());
                team.setPaymentEndTime(payment.getEndTime());
                team.setPaymentAmount(payment.getAmount());

                team.setMarkedPriceEnabled(payment.isMarkedPriceEnabled());
                team.setMarkedPriceAmount(payment.getMarkedPriceAmount());
            }

            team.setMemberVisiblePolicy(policies.getMemberVisibility());
            team.setAllowMemberRenew(policies.isAllowMemberRenew());

            team.setAllowCopy(policies.isAllowCopy());
            team.setAllowDownload(policies.isAllowDownload());
            team.setAllowShareTopic(policies.isAllowShareTopic());
            team.setAllowPrivateChat(policies.isAllowPrivateChat());
            team.setAllowSearch(policies.isAllowSearch());
            team.setSilenceNewMember(policies.isSilenceNewMember());
            team.setAllowAnonymousQuestion(policies.isAllowAnonymousQuestion());
            team.setEnableWatermark(policies.isEnableWatermark());

            team.setEnableMemberNumber(policies.isEnableMemberNumber());
            team.setParseBookTitle(policies.isParseBookTitle());
            team.setSyncCorporateContacts(policies.isSyncCorporateContacts());

            team.setFilesCount(newGroup.getFilesCount());
            team.setMembersCount(newGroup.getMembersCount());
            team.setTopicsCount(newGroup.getTopicsCount());
            team.setRatingsRegrettedCount(newGroup.getRatingsRegrettedCount());
            team.setRatingsSatisfiedCount(newGroup.getRatingsSatisfiedCount());
            team.setAnswersCount(newGroup.getAnswersCount());
            team.setDigestsCount(newGroup.getTopicDigestsCount());

            Category category = newGroup.getCategory();
            // Category is optional too; toGroup always builds a Category from whatever id and
            // title columns are stored.
            if (category != null) {
                team.setCategoryId(category.getId());
                team.setCategoryTitle(category.getTitle());
            }

            Member owner = newGroup.getOwner();
            team.setOwnerId(owner.getId());
            team.setOwnerName(owner.getName());
            team.setOwnerAvatar(owner.getAvatarUrl());

            List<Long> partnerIds = newGroup.getPartnerIds();
            // Empty id lists leave the column unset, which toGroup reads as "no ids" and then
            // skips the setter.
            if (!CollectionUtils.isEmptyOrNull(partnerIds)) {
                team.setPartnerIds(serializeLongs(partnerIds));
            }
            List<Long> adminIds = newGroup.getAdminIds();
            if (!CollectionUtils.isEmptyOrNull(adminIds)) {
                team.setAdmins(serializeLongs(adminIds));
            }
            List<Long> guestIds = newGroup.getGuestIds();
            if (!CollectionUtils.isEmptyOrNull(guestIds)) {
                team.setGuests(serializeLongs(guestIds));
            }

            team.setRewardedOwner(newGroup.getUserSpecific().isRewardedOwner());
            team.setEnableFootprint(newGroup.getUserSpecific().isEnableFootprint());
            team.setJoinGroupTime(newGroup.getUserSpecific().getJoinTime());
            team.setPaid(newGroup.getUserSpecific().isPaid());
            team.setTrialEndTime(newGroup.getUserSpecific().getTrialEndTime());

            team.setMembershipNeedRenew(newGroup.getUserSpecific().isMembershipNeedRenew());
            team.setMembershipCanRenew(newGroup.getUserSpecific().isMembershipCanRenew());
            team.setMembershipBeginTime(newGroup.getUserSpecific().getMembershipBeginTime());
            team.setMembershipEndTime(newGroup.getUserSpecific().getMembershipEndTime());
            team.setMembershipPayTime(newGroup.getUserSpecific().getMembershipPayTime());
            team.setValidityEndTime(newGroup.getUserSpecific().getValidityEndTime());
            team.setValidityBeginTime(newGroup.getUserSpecific().getValidityBeginTime());

            // Stored as the value's toString() text and read back in toGroup through
            // MemberRoleFilter.getByValue.
            team.setCreateTopicPrivileges(newGroup.getCreateTopicPrivileges().toString());
            team.setCreateCommentPrivileges(newGroup.getCreateCommentPrivileges().toString());

            // The actions are turned into strings and joined with STRING_SPLIT_STR; unlike the id
            // lists this column is always written, and an empty set becomes an empty string.
            team.setNeedRewardForInteractions(serializeStrings(RestrictedAction.toValues(newGroup.getPrivileges().getNeedRewardForInteractions())));

            team.setNeedsExamine(policies.isNeedsExamine());
            team.setAllowRenew(policies.isAllowRenew());
            team.setAllowEnableDistribution(policies.isAllowEnableDistribution());
            team.setDistributionPercentage(policies.getDistribution().getPercentage());
            team.setDistributionCommissionPercentage(policies.getDistribution().getCommissionPercentage());
            team.setDistributionEnabled(policies.getDistribution().isEnabled());
            team.setAllowJoin(policies.isAllowJoin());

            team.setRenewalDiscountPercentage(policies.getRenewalDiscountPercentage());

            // Insert-or-replace keyed by group id, so storing a group again overwrites all of its
            // columns.
            teamEntityDao.insertOrReplace(team);

            return true;
        } catch (Exception e) {
            Log.e(TAG, "putGroup, error:" + e.toString());
            return false;
        }
    }

    // Removes stored groups that are no longer in the given list, then stores every given group.
    private void syncGroups(final List<Group> groupList) {
        // Example: stored ids [1, 2, 3] and given groups [2, 4] leave [1, 3] after removeAll, so
        // groups 1 and 3 are cleared and then groups 2 and 4 are written.
        List<Long> localGroupIds = CollectionUtils.extractIds(groupList);
        List<Long> DBGroupIds = getGroupIds();
        DBGroupIds.removeAll(localGroupIds);
        for (Long id : DBGroupIds) {
            // clearGroup also deletes the group's topic jobs, images, files, comment jobs,
            // summaries and answer jobs, not only the group row.
            clearGroup(id);
        }
        for (Group newGroup : groupList) {
            putGroup(newGroup);
        }
    }

    private void setRemark(Long userId, final String remark) {
        try {
            AbstractDao<RemarkEntity, Long> remarkEntityDao = getDaoSession().getRemarkEntityDao();

            // The entity is built either way because greenDAO's delete works from the entity's
            // key, which here is the user id.
            RemarkEntity remarkEntity = new RemarkEntity(userId, remark);
            // An empty or null remark means "remove the remark", so setRemark(5, "") deletes user
            // 5's row instead of storing an empty name.
            if (TextUtils.isEmpty(remark)) {
                remarkEntityDao.delete(remarkEntity);
            } else {
                remarkEntityDao.insertOrReplace(remarkEntity);
            }
        } catch (Exception e) {
            Log.e(TAG, "setRemarks, error:" + e.toString());
        }
    }

    private void putRemarks(List<Remark> remarkList) {
        try {
            AbstractDao<RemarkEntity, Long> remarkEntityDao = getDaoSession().getRemarkEntityDao();
            // Replace-all semantics: existing remarks are deleted before the new list is written.
            remarkEntityDao.deleteAll();

            for (Remark remark : remarkList) {
                remarkEntityDao.insertOrReplace(new RemarkEntity(remark.getUserId(), remark.getRemarks()));
            }
        } catch (Exception e) {
            Log.e(TAG, "setRemarks, error:" + e.toString());
        }
    }

    private void putRandomRewards(List<Long> randomRewardList) {
        try {
            AbstractDao<RandomRewardEntity, Long> randomRewardEntityDao = getDaoSession().getRandomRewardEntityDao();
            randomRewardEntityDao.deleteAll();

            // Row ids are list positions, so [5, 10, 20] is stored as (0, 5), (1, 10), (2, 20);
            // deleteAll above guarantees no rows from a longer previous list remain.
            long number = 0L;
            for (Long randomReward : randomRewardList) {
                randomRewardEntityDao.insertOrReplace(new RandomRewardEntity(number, randomReward));
                number++;
            }
        } catch (Exception e) {
            Log.e(TAG, "putRandomRewards, error:" + e.toString());
        }
    }

    private void removeTopicJobRemoteImage(final long topicId, final List<Long> remoteImageIds) {
        try {
            AbstractDao<ImageEntity, String> imageEntityDao = getDaoSession().getImageEntityDao();
            for (Long imageId : remoteImageIds) {
                // Keys must be built exactly as in setTopicJobRemoteImage, "topicId_imageId", or
                // the rows would not be found; deleting a missing key does nothing.
                imageEntityDao.deleteByKey(buildRemoteKey(topicId, imageId));
            }
        } catch (Exception e) {
            Log.e(TAG, "removeTopicJobRemoteImage, error:" + e.toString());
        }
    }

    private void removeTopicJobRemoteFile(final long topicId, final List<Long> remoteFileIds) {
        try {
            AbstractDao<FileEntity, String> fileEntityDao = getDaoSession().getFileEntityDao();
            for (Long fileId : remoteFileIds) {
                // Same key scheme as setTopicJobRemoteFile, so the file rows of one job go while
                // other topics' rows remain.
                fileEntityDao.deleteByKey(buildRemoteKey(topicId, fileId));
            }
        } catch (Exception e) {
            Log.e(TAG, "removeTopicJobRemoteFile, error:" + e.toString());
        }
    }

    private void setTopicJobRemoteImage(final long groupId, final long topicId, final List<Image> remoteImages) {
        try {
            AbstractDao<ImageEntity, String> imageEntityDao = getDaoSession().getImageEntityDao();

            List<ImageEntity> entities = new ArrayList<>();

            for (Image remoteImage : remoteImages) {
                ImageEntity entity = new ImageEntity();

                long id = remoteImage.getId();
                // The key combines topic and image id, so the same remote image used by two topics
                // gets two separate rows, for example "7_11" and "8_11".
                String key = buildRemoteKey(topicId, id);

                entity.setKey(key);
                entity.setId(id);
                // The affiliation group id is what clearImagesByGroup matches on when a group is
                // cleared.
                entity.setAffiliationGroupId(groupId);
                entity.setAffiliationTopicId(topicId);
                // Thumbnail, large and original sizes and URLs are all kept so
                // getTopicJobRemoteImages can rebuild the full Image without a network call.
                entity.setThumbnailHeight(remoteImage.getThumbnailHeight());
                entity.setThumbnailWidth(remoteImage.getThumbnailWidth());
                entity.setThumbUrl(remoteImage.getThumbnailUrl());
                entity.setLargeHeight(remoteImage.getHeight());
                entity.setLargeWidth(remoteImage.getWidth());
                entity.setLargeUrl(remoteImage.getUrl());
                entity.setOriginalHeight(remoteImage.getOriginalHeight());
                entity.setOriginalWidth(remoteImage.getOriginalWidth());
                entity.setOriginalUrl(remoteImage.getOriginalUrl());
                entity.setOriginalSize(remoteImage.getOriginalSize());

                entities.add(entity);
            }

            // Written in a single transaction, so the batch is stored as a whole or not at all,
            // and existing rows with the same keys are overwritten.
            imageEntityDao.insertOrReplaceInTx(entities);
        } catch (Exception e) {
            Log.e(TAG, "setTopicJobRemotesImage, error:" + e.toString());
        }
    }

    private void setTopicJobRemoteFile(final long groupId, final long topicId, final List<File> remoteFiles) {
        try {
            AbstractDao<FileEntity, String> fileEntityDao = getDaoSession().getFileEntityDao();

            List<FileEntity> entities = new ArrayList<>();

            for (File remoteFile : remoteFiles) {
                FileEntity entity = new FileEntity();

                long id = remoteFile.getId();
                // Uses the same "topicId_fileId" key that removeTopicJobRemoteFile and
                // getTopicJobRemoteFiles rebuild.
                String key = buildRemoteKey(topicId, id);

                entity.setKey(key);
                entity.setId(id);
                entity.setName(remoteFile.getName());
                entity.setSize(remoteFile.getSize());
                entity.setHash(remoteFile.getHash());
                entity.setUrl(remoteFile.getUrl());
                entity.setDuration(remoteFile.getDuration());
                entity.setCreateTime(remoteFile.getCreateTime());
                entity.setAffiliationGroupId(groupId);
                entity.setAffiliationTopicId(topicId);

                entities.add(entity);
            }

            // One transaction for all file rows of the job, replacing rows that share a key.
            fileEntityDao.insertOrReplaceInTx(entities);
        } catch (Exception e) {
            Log.e(TAG, "setTopicJobRemoteFiles, error:" + e.toString());
        }
    }

    // Joins ids with ';'.
    private static String serializeLongs(List<Long> list) {
        StringBuilder builder = new StringBuilder();
        for (Long id : list) {
            // The separator goes only between entries, so [3, 14] becomes "3;14" and an empty list
            // becomes an empty string.
            if (builder.length() > 0) {
                builder.append(';');
            }
            builder.append(id.toString());
        }
        return builder.toString();
    }

    // Parses a ';'-separated id list; stops at the first malformed entry.
    private static List<Long> deserializeLongs(String idsText) {
        List<Long> ids = new ArrayList<>();
        int startIndex = 0;
        // Starts at 1 only so the loop's endIndex > 0 test passes on the first pass.
        int endIndex = startIndex + 1;
        try {
            // After the last entry indexOf returns -1 and startIndex wraps back to 0, so the
            // endIndex > 0 test is what ends the loop; for "12;34" the loop parses "12", then "34"
            // with endIndex -1, then stops.
            while (startIndex < idsText.length() && endIndex > 0) {
                endIndex = idsText.indexOf(';', startIndex);
                // A blank or non-numeric entry throws here; for "12;x;34" the result is [12], and
                // an input beginning with ';' yields an empty list.
                long id = Long.parseLong(endIndex == -1 ? idsText.substring(startIndex) : idsText.substring(startIndex, endIndex));
                ids.add(id);
                startIndex = endIndex + 1;
            }
        } catch (Exception e) {
            Log.e(TAG, "deserializeLongs, error:" + e.toString());
        }
        return ids;
    }

    // Separator used for string lists stored in a single column.
    final private static String STRING_SPLIT_STR = "-[#X^|^X#]-";

    private static String serializeStrings(List<String> list) {
        // Example: ["a.jpg", "b.jpg"] becomes "a.jpg" + STRING_SPLIT_STR + "b.jpg"; an entry that
        // itself contains the separator would come back as two entries.
        StringBuilder builder = new StringBuilder();
        for (String id : list) {
            if (builder.length() > 0) {
                builder.append(STRING_SPLIT_STR);
            }
            builder.append(id);
        }
        return builder.toString();
    }

    private static List<String> deserializeStrings(String idsText) {
        List<String> ids = new ArrayList<>();
        int startIndex = 0;
        // This starting value is overwritten by the first indexOf call, so only the loop sets it.
        int endIndex = idsText.length();
        // An empty string gives an empty list, and a separator at the very end adds no trailing
        // empty entry because startIndex then equals the length.
        while (startIndex < idsText.length()) {
            endIndex = idsText.indexOf(STRING_SPLIT_STR, startIndex);
            if (endIndex == -1) {
                ids.add(idsText.substring(startIndex));
                break;
            }
            ids.add(idsText.substring(startIndex, endIndex));
            // Skips the whole multi-character separator, not just one character, before looking
            // for the next one.
            startIndex = endIndex + STRING_SPLIT_STR.length();
        }
        return ids;
    }

    // Primary key of a stored remote file or image: "<topicId>_<remoteId>".
    private static String buildRemoteKey(final long topicId, final long remoteId) {
        return topicId + "_" + remoteId;
    }

    private Group toGroup(TeamEntity teamEntity) {
        Group.Builder builder = new Group.Builder();

        String partnerIdsText = teamEntity.getPartnerIds();
        // Empty or unset text becomes null here, and the isEmptyOrNull check then leaves the
        // builder's own default for these ids.
        List<Long> partnerIds = TextUtils.isEmpty(partnerIdsText) ? null : deserializeLongs(partnerIdsText);
        if (!CollectionUtils.isEmptyOrNull(partnerIds)) {
            builder.setPartnerIds(partnerIds);
        }

        String adminIdsText = teamEntity.getAdmins();
        List<Long> adminIds = TextUtils.isEmpty(adminIdsText) ? null : deserializeLongs(adminIdsText);
        if (!CollectionUtils.isEmptyOrNull(adminIds)) {
            builder.setAdminIds(adminIds);
        }

        String guestIdsText = teamEntity.getGuests();
        List<Long> guestIds = TextUtils.isEmpty(guestIdsText) ? null : deserializeLongs(guestIdsText);
        if (!CollectionUtils.isEmptyOrNull(guestIds)) {
            builder.setGuestIds(guestIds);
        }

        Category.Builder categoryBuilder = new Category.Builder();
        // Built even when the group had no category, so the rebuilt Group receives a Category made
        // from whatever values the category columns hold.
        categoryBuilder.setId(teamEntity.getCategoryId()).setTitle(teamEntity.getCategoryTitle());

        Member.Builder ownerBuilder = new Member.Builder();
        ownerBuilder.setId(teamEntity.getOwnerId());
        ownerBuilder.setName(teamEntity.getOwnerName());
        ownerBuilder.setAvatarUrl(teamEntity.getOwnerAvatar());
        // The owner also gets the group's id and number, which putGroup never stores per owner but
        // copies from the group row.
        ownerBuilder.setGroupId(teamEntity.getId());
        ownerBuilder.setNumber(teamEntity.getNumber());

        builder.setId(teamEntity.getId());
        builder.setNumber(teamEntity.getNumber());
        builder.setOwner(ownerBuilder.build());
        builder.setName(teamEntity.getName());
        builder.setDescription(teamEntity.getDescription());
        builder.setCreateTime(teamEntity.getCreateTime());
        builder.setUpdateTime(teamEntity.getUpdateTime());
        builder.setAliveTime(teamEntity.getAliveTime());
        builder.setPrivilegeUserLastTopicCreateTime(teamEntity.getPrivilegeUserLastTopicCreateTime());
        builder.setEnabledRenewTime(teamEntity.getEnabledRenewTime());
        builder.setBackground(teamEntity.getBackgroundUrl());
        // Enums were stored by mValue in putGroup and are mapped back with getByValue.
        builder.setType(GroupType.getByValue(teamEntity.getType()));
        builder.setRiskLevel(RiskLevel.getByValue(teamEntity.getRiskLevel()));
        builder.setTrialed(teamEntity.getTrialed());
        builder.setInactived(teamEntity.getInactived());

        builder.setAuthenticatedType(VerificationType.getByValue(teamEntity.getAuthenticatedType()));
        builder.setCorporate(teamEntity.getCorporate());

        builder.setPaymentAmount(teamEntity.getPaymentAmount());
        builder.setMarkedPriceEnabled(teamEntity.getMarkedPriceEnabled());
        builder.setMarkedPriceAmount(teamEntity.getMarkedPriceAmount());
        builder.setPaymentMode(ExpiryType.getByValue(teamEntity.getPaymentMode()));
        builder.setPaymentDuration(teamEntity.getPaymentDuration());
        builder.setPaymentBeginTime(teamEntity.getPaymentBeginTime());
        builder.setPaymentEndTime(teamEntity.getPaymentEndTime());

        builder.setMembersVisiblePolicy(teamEntity.getMemberVisiblePolicy());
        builder.setAllowMemberRenew(teamEntity.getAllowMemberRenew());
        builder.setAllowCopy(teamEntity.getAllowCopy());
        builder.setAllowDownload(teamEntity.getAllowDownload());
        builder.setAllowShareTopic(teamEntity.getAllowShareTopic());
        builder.setAllowSearch(teamEntity.getAllowSearch());
        builder.setAllowPrivateChat(teamEntity.getAllowPrivateChat());
        builder.setSilenceNewMember(teamEntity.getSilenceNewMember());
        builder.setAllowAnonymousQuestion(teamEntity.getAllowAnonymousQuestion());

        builder.setFilesCount(teamEntity.getFilesCount());
        builder.setMembersCount(teamEntity.getMembersCount());
        builder.setTopicsCount(teamEntity.getTopicsCount());
        builder.setTopicDigestsCount(teamEntity.getDigestsCount());
        builder.setRatingsSatisfiedCount(teamEntity.getRatingsSatisfiedCount());
        builder.setRatingsRegrettedCount(teamEntity.getRatingsRegrettedCount());
        builder.setAnswersCount(teamEntity.getAnswersCount());
        builder.setCategory(categoryBuilder.build());

        builder.setCreateTopicPrivileges(MemberRoleFilter.getByValue(teamEntity.getCreateTopicPrivileges()));
        builder.setCreateCommentPrivileges(MemberRoleFilter.getByValue(teamEntity.getCreateCommentPrivileges()));

        // The text is passed to deserializeStrings without an emptiness check; an empty string
        // yields an empty list of actions.
        builder.setNeedRewardForInteraction(RestrictedAction.getByValues(deserializeStrings(teamEntity.getNeedRewardForInteractions())));

        builder.setDistributionEnabled(teamEntity.getDistributionEnabled());
        builder.setDistributionPercentage(teamEntity.getDistributionPercentage());
        builder.setDistributionCommissionPercentage(teamEntity.getDistributionCommissionPercentage());
        builder.setAllowEnableDistribution(teamEntity.getAllowEnableDistribution());

        builder.setNeedsExamine(teamEntity.getNeedsExamine());
        builder.setAllowRenew(teamEntity.getAllowRenew());
        builder.setAllowJoin(teamEntity.getAllowJoin());

        builder.setRewardedOwner(teamEntity.getRewardedOwner());
        builder.setEnableFootprint(teamEntity.getEnableFootprint());

        builder.setJoinGroupTime(teamEntity.getJoinGroupTime());
        builder.setMembershipNeedRenew(teamEntity.getMembershipNeedRenew());
        builder.setMembershipCanRenew(teamEntity.getMembershipCanRenew());
        builder.setPaid(teamEntity.getPaid());
        builder.setTrialEndTime(teamEntity.getTrialEndTime());
        builder.setMembershipBeginTime(teamEntity.getMembershipBeginTime());
        builder.setMembershipEndTime(teamEntity.getMembershipEndTime());
        builder.setMembershipPayTime(teamEntity.getMembershipPayTime());

        builder.setRenewalDiscountPercentage(teamEntity.getRenewalDiscountPercentage());

        builder.setValidityBeginTime(teamEntity.getValidityBeginTime());
        builder.setValidityEndTime(teamEntity.getValidityEndTime());

        builder.setEnableMemberNumber(teamEntity.getEnableMemberNumber());
        builder.setParseBookTitle(teamEntity.getParseBookTitle());
        builder.setSyncCorporateContacts(teamEntity.getSyncCorporateContacts());
        builder.setEnableWatermark(teamEntity.getEnableWatermark());

        // The builder's result is returned as is; getGroups drops it if it is null.
        return builder.build();
    }

    private CreateTopicJob toCreateTopicJob(CreateTopicJobEntity entity) {
        TopicDraft.Builder topicDraftBuilder = new TopicDraft.Builder();

        // The type decides below whether a task id is restored, for solution drafts only.
        DraftTopicType type = DraftTopicType.getByValue(entity.getType());

        topicDraftBuilder.setType(type);
        topicDraftBuilder.setText(entity.getText());
        // Check-in and root-topic ids are copied for every type; for non-talk drafts they hold
        // whatever putTopicJob left on the entity.
        topicDraftBuilder.setCheckinId(entity.getCheckinId());
        topicDraftBuilder.setReferencedRootTopicId(entity.getReferencedRootTopicId());
        topicDraftBuilder.setGroupId(entity.getGroupId());
        topicDraftBuilder.setUsingOriginalImage(entity.getOriginalImage());
        String imagePathsText = entity.getImagePaths();
        // Unset or empty path columns leave the builder's images and files untouched rather than
        // setting an empty list.
        if (!TextUtils.isEmpty(imagePathsText)) {
            topicDraftBuilder.setImages(deserializeStrings(imagePathsText));
        }
        String filePathsText = entity.getFilePaths();
        if (!TextUtils.isEmpty(filePathsText)) {
            topicDraftBuilder.setFiles(deserializeStrings(filePathsText));
        }
        if (DraftTopicType.solution == type) {
            topicDraftBuilder.setTaskId(entity.getTaskId());
        }

        Long topicId = entity.getTopicId();
        // Remote resources exist only for jobs saved with a topic id, matching the condition in
        // putTopicJob.
        if (topicId != null) {
            topicDraftBuilder.setTopicId(topicId);

            attachRemoteResources(topicId, entity, topicDraftBuilder);
        }

        // QA fields are copied for every type; non-QA jobs carry whatever defaults the entity
        // holds for them.
        topicDraftBuilder.setQuestioneeId(entity.getQuestioneeId());
        topicDraftBuilder.setQuestioneeName(entity.getQuestioneeName());
        topicDraftBuilder.setQuestioneeAvatar(entity.getQuestioneeAvatar());
        topicDraftBuilder.setAnonymous(entity.getAnonymous());
        topicDraftBuilder.setFeeOrderNo(entity.getFeeOrderNo());

        topicDraftBuilder.setSendTaskToFlow(entity.getSendTaskToFlow());

        CreateTopicJob.Builder builder = new CreateTopicJob.Builder();
        builder.setId(entity.getId());
        builder.setCreateTime(entity.getCreateTime());
        builder.setTopicDraft(topicDraftBuilder.build());
        builder.setUnionId(entity.getUnionId());
        builder.setStatus(entity.getStatus());

        return builder.build();
    }

    /**
     * Resolves the stored id lists back into File and Image objects by loading each "topicId_id"
     * row from the greenDAO tables.
     */
    private void attachRemoteResources(long topicId, CreateTopicJobEntity entity, TopicDraft.Builder builder) {
        String remoteFileIdsText = entity.getRemoteFileIds();
        if (!TextUtils.isEmpty(remoteFileIdsText)) {
            List<Long> remoteFileIds = deserializeLongs(remoteFileIdsText);
            if (!CollectionUtils.isEmptyOrNull(remoteFileIds)) {
                List<File> remoteFiles = getTopicJobRemoteFiles(topicId, remoteFileIds);
                // If every referenced row is missing, the builder is left without remote files
                // instead of receiving an empty list.
                if (!CollectionUtils.isEmptyOrNull(remoteFiles)) {
                    builder.setRemoteFiles(remoteFiles);
                }
            }
        }

        String remoteImageIdsText = entity.getRemoteImageIds();
        if (!TextUtils.isEmpty(remoteImageIdsText)) {
            List<Long> remoteImageIds = deserializeLongs(remoteImageIdsText);
            if (!CollectionUtils.isEmptyOrNull(remoteImageIds)) {
                List<Image> remoteImages = getTopicJobRemoteImages(topicId, remoteImageIds);
                if (!CollectionUtils.isEmptyOrNull(remoteImages)) {
                    builder.setRemoteImages(remoteImages);
                }
            }
        }
    }

    public List<File> getTopicJobRemoteFiles(long topicId, List<Long> remoteFileIds) {
        try {
            AbstractDao<FileEntity, String> fileEntityDao = getDaoSession().getFileEntityDao();

            List<File> remoteFiles = new ArrayList<>();
            for (Long fileId : remoteFileIds) {
                // Loads by the composite key; for topic 7 and file 42 that is "7_42".
                FileEntity entity = fileEntityDao.load(buildRemoteKey(topicId, fileId));
                // Ids whose row is gone are skipped, so the result can be shorter than the id
                // list.
                if (entity == null) {
                    continue;
                }
                File.Builder builder = new File.Builder();
                // The stored id is wrapped in a RemoteFileIdentifier, which marks the rebuilt file
                // as one that already exists remotely.
                builder.setIdentifier(new RemoteFileIdentifier(entity.getId()))
                        .setCreateTime(entity.getCreateTime())
                        .setUrl(entity.getUrl())
                        .setName(entity.getName())
                        .setHash(entity.getHash())
                        .setDuration(entity.getDuration())
                        .setSize(entity.getSize());

                File file = builder.build();
                // Files the builder does not produce are dropped silently.
                if (file != null) {
                    remoteFiles.add(file);
                }
            }
            return remoteFiles;
        } catch (Exception e) {
            // Any failure discards the files collected so far and returns an empty list.
            Log.e(TAG, "getTopicJobRemoteFiles, error:" + e.toString());
            return Collections.emptyList();
        }
    }

    public List<Image> getTopicJobRemoteImages(long topicId, List<Long> remoteImageIds) {
        try {
            AbstractDao<ImageEntity, String> imageEntityDao = getDaoSession().getImageEntityDao();

            List<Image> remoteImages = new ArrayList<>();
            for (Long imageId : remoteImageIds) {
                // Same composite-key lookup as for files, against the image table.
                ImageEntity entity = imageEntityDao.load(buildRemoteKey(topicId, imageId));
                if (entity == null) {
                    continue;
                }
                Image.Builder builder = new Image.Builder();
                // A RemoteImageIdentifier marks the rebuilt image as already uploaded.
                builder.setIdentifier(new RemoteImageIdentifier(entity.getId()));
                // The "large" columns fill the plain height, width and url, mirroring how
                // setTopicJobRemoteImage stored them.
                builder.setHeight(entity.getLargeHeight())
                        .setWidth(entity.getLargeWidth())
                        .setUrl(entity.getLargeUrl())
                        .setThumbnailWidth(entity.getThumbnailWidth())
                        .setThumbnailHeight(entity.getThumbnailHeight())
                        .setThumbnailUrl(entity.getThumbUrl())
                        .setOriginalUrl(entity.getOriginalUrl())
                        .setOriginalWidth(entity.getOriginalWidth())
                        .setOriginalHeight(entity.getOriginalHeight())
                        .setOriginalSize(entity.getOriginalSize());

                Image image = builder.build();
                if (image != null) {
                    remoteImages.add(image);
                }
            }
            return remoteImages;
        } catch (Exception e) {
            Log.e(TAG, "getTopicJobRemoteImages, error:" + e.toString());
            return Collections.emptyList();
        }
    }

    // Each user has an own database; reopen it when the signed-in user changes.
    private DaoSession getDaoSession() {
        // Read on every call, so the first database access after the signed-in user changes
        // switches to that user's database.
        long currentUserId = Session.INSTANCE.getUserId();

        if (daoSession == null || currentUserId != userId) {
            // Double-checked: the locked re-check stops two threads from both opening a database
            // for the same user switch.
            synchronized (DatabaseManager.class) {
                if (daoSession == null || currentUserId != userId) {
                    initUserDatabase(App.getAppContext(), currentUserId);
                }
            }
        }

        // Returns the volatile field rather than a local copy, so a switch made by another thread
        // is picked up.
        return daoSession;
    }

    private ExecutorService getExecutor() {
        // Unlocked fast path; creation itself happens under the class lock in ensureExecutor.
        if (executor == null) {
            ensureExecutor();
        }
        return executor;
    }

    private void ensureExecutor() {
        synchronized (DatabaseManager.class) {
            if (executor == null) {
                // A single worker thread is what gives the Async methods their one-at-a-time,
                // in-order execution.
                executor = Executors.newSingleThreadExecutor();
            }
        }
    }

    private void initUserDatabase(Context context, long userId) {
        Logger2.log(TAG, "initUserDatabase(); userId = " + userId);

        // The database name is the prefix plus the user id, so each user id maps to its own
        // database.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME_PREFIX + userId, null);
        // Opening the writable database here runs any create or upgrade step before the session is
        // built from it.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // The old helper is kept until the new session and user id are installed, then closed, so
        // the fields never point at a closed helper.
        DaoMaster.DevOpenHelper previousHelper = openHelper;
        openHelper = helper;
        daoSession = daoMaster.newSession();
        // Set after daoSession so the pair describes the newly opened database once
        // getDaoSession's check passes.
        this.userId = userId;
        if (previousHelper != null) {
            previousHelper.close();
        }
    }

    private List<Long> getGroupIds() {
        try {
            AbstractDao<TeamEntity, Long> teamEntityDao = getDaoSession().getTeamEntityDao();
            // Reads all group rows only to collect their ids; syncGroups removes ids from the
            // returned list, which is a new ArrayList except on error.
            List<TeamEntity> teamEntityList = teamEntityDao.queryBuilder().list();
            List<Long> groupIds = new ArrayList<>();
            for (TeamEntity teamEntity : teamEntityList) {
                groupIds.add(teamEntity.getId());
            }
            return groupIds;
        } catch (Exception e) {
            Log.e(TAG, "getGroupIds, error:" + e.toString());
            return Collections.emptyList();
        }
    }
}
