/*
 * Writes CreateTopicJobEntity objects into an ObjectBox store: put reads each field, pairs it with
 * its property ID and passes the pairs to the collect calls in batches grouped by value type. The
 * first collect call carries PUT_FLAG_FIRST and a zero key, and the middle ones carry no flag. The
 * last carries PUT_FLAG_COMPLETE with the entity's dbId and returns the stored id, which is
 * written back onto the entity. Property IDs come from the CreateTopicJobEntity_ metadata, and the
 * nested Factory creates one cursor per transaction.
 */
package com.ellerio.quan.database.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for CreateTopicJobEntity.
*/
public final class CreateTopicJobEntityCursor extends Cursor<CreateTopicJobEntity> {

    /**
     * Static, read-only ID getter taken from the entity metadata; getId delegates to it.
     */
    private final static CreateTopicJobEntity_.CreateTopicJobEntityIdGetter ID_GETTER = CreateTopicJobEntity_.__ID_GETTER;

    /** ID property ID. */
    private final static int __ID_id = CreateTopicJobEntity_.id.id;
    /** ID property status. */
    private final static int __ID_status = CreateTopicJobEntity_.status.id;
    /** ID property type. */
    private final static int __ID_type = CreateTopicJobEntity_.type.id;
    /** ID property groupId. */
    private final static int __ID_groupId = CreateTopicJobEntity_.groupId.id;
    /** ID property taskId. */
    private final static int __ID_taskId = CreateTopicJobEntity_.taskId.id;
    /** ID property createTime. */
    private final static int __ID_createTime = CreateTopicJobEntity_.createTime.id;
    /** ID property text. */
    private final static int __ID_text = CreateTopicJobEntity_.text.id;
    /** ID property originalImage. */
    private final static int __ID_originalImage = CreateTopicJobEntity_.originalImage.id;
    /** ID property sendTaskToFlow. */
    private final static int __ID_sendTaskToFlow = CreateTopicJobEntity_.sendTaskToFlow.id;
    /** ID property imagePaths. */
    private final static int __ID_imagePaths = CreateTopicJobEntity_.imagePaths.id;
    /** ID property filePaths. */
    private final static int __ID_filePaths = CreateTopicJobEntity_.filePaths.id;
    /** ID property questioneeId. */
    private final static int __ID_questioneeId = CreateTopicJobEntity_.questioneeId.id;
    /** ID property questioneeName. */
    private final static int __ID_questioneeName = CreateTopicJobEntity_.questioneeName.id;
    /** ID property questioneeAvatar. */
    private final static int __ID_questioneeAvatar = CreateTopicJobEntity_.questioneeAvatar.id;
    /** ID property feeOrderNo. */
    private final static int __ID_feeOrderNo = CreateTopicJobEntity_.feeOrderNo.id;
    /** ID property anonymous. */
    private final static int __ID_anonymous = CreateTopicJobEntity_.anonymous.id;
    /** ID property unionId. */
    private final static int __ID_unionId = CreateTopicJobEntity_.unionId.id;
    /** ID property topicId. */
    private final static int __ID_topicId = CreateTopicJobEntity_.topicId.id;
    /** ID property checkinId. */
    private final static int __ID_checkinId = CreateTopicJobEntity_.checkinId.id;
    /** ID property remoteImageIds. */
    private final static int __ID_remoteImageIds = CreateTopicJobEntity_.remoteImageIds.id;
    /** ID property remoteFileIds. */
    private final static int __ID_remoteFileIds = CreateTopicJobEntity_.remoteFileIds.id;
    /** ID property referencedRootTopicId. */
    private final static int __ID_referencedRootTopicId = CreateTopicJobEntity_.referencedRootTopicId.id;

    /**
     * Delegates to ID_GETTER instead of reading a field, so which value counts as the ID is
     * decided in CreateTopicJobEntity_.
     */
    @Override
    public long getId(CreateTopicJobEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /** Note: this method sets the entity's database ID. */
    @Override
    public long put(CreateTopicJobEntity entity) {
        // a property ID of 0 marks a null value that is not written
        String type = entity.getType();
        int typePropId = type != null ? __ID_type : 0;
        String text = entity.getText();
        int textPropId = text != null ? __ID_text : 0;
        String imagePaths = entity.getImagePaths();
        int imagePathsPropId = imagePaths != null ? __ID_imagePaths : 0;
        String filePaths = entity.getFilePaths();
        int filePathsPropId = filePaths != null ? __ID_filePaths : 0;
        // The first batch carries four string slots and PUT_FLAG_FIRST with key 0L, which opens
        // the put, so it must stay the first collect call.
        collect400000(cursor, 0L, PUT_FLAG_FIRST,
                typePropId, type,
                textPropId, text,
                imagePathsPropId, imagePaths,
                filePathsPropId, filePaths);

        String questioneeName = entity.getQuestioneeName();
        int questioneeNamePropId = questioneeName != null ? __ID_questioneeName : 0;
        String questioneeAvatar = entity.getQuestioneeAvatar();
        int questioneeAvatarPropId = questioneeAvatar != null ? __ID_questioneeAvatar : 0;
        String feeOrderNo = entity.getFeeOrderNo();
        int feeOrderNoPropId = feeOrderNo != null ? __ID_feeOrderNo : 0;
        String unionId = entity.getUnionId();
        int unionIdPropId = unionId != null ? __ID_unionId : 0;
        // The second batch holds the next four strings, with flag 0 because the put is neither
        // starting nor finishing here.
        collect400000(cursor, 0L, 0,
                questioneeNamePropId, questioneeName,
                questioneeAvatarPropId, questioneeAvatar,
                feeOrderNoPropId, feeOrderNo,
                unionIdPropId, unionId);

        String remoteImageIds = entity.getRemoteImageIds();
        int remoteImageIdsPropId = remoteImageIds != null ? __ID_remoteImageIds : 0;
        String remoteFileIds = entity.getRemoteFileIds();
        int remoteFileIdsPropId = remoteFileIds != null ? __ID_remoteFileIds : 0;
        Long groupId = entity.getGroupId();
        // For a null Long, 0L fills the value slot only as a placeholder; the property ID of 0
        // keeps it from being written, and the check also avoids unboxing null.
        int groupIdPropId = groupId != null ? __ID_groupId : 0;
        Long taskId = entity.getTaskId();
        int taskIdPropId = taskId != null ? __ID_taskId : 0;
        Integer status = entity.getStatus();
        int statusPropId = status != null ? __ID_status : 0;
        Boolean originalImage = entity.getOriginalImage();
        // Booleans are sent as int 1 or 0; a null Boolean still sends 0, but with property ID 0,
        // so nothing is stored for it.
        int originalImagePropId = originalImage != null ? __ID_originalImage : 0;
        Boolean sendTaskToFlow = entity.getSendTaskToFlow();
        int sendTaskToFlowPropId = sendTaskToFlow != null ? __ID_sendTaskToFlow : 0;
        // Mixed batch: two string slots, two unused slots passed as (0, null), then id, groupId,
        // taskId, status and the two flags, with the float and double slots unused. The id is
        // written under __ID_id on every put, unlike the nullable properties.
        collect313311(cursor, 0L, 0,
                remoteImageIdsPropId, remoteImageIds,
                remoteFileIdsPropId, remoteFileIds,
                0, null,
                0, null,
                __ID_id, entity.getId(),
                groupIdPropId, groupIdPropId != 0 ? groupId.longValue() : 0L,
                taskIdPropId, taskIdPropId != 0 ? taskId.longValue() : 0L,
                statusPropId, statusPropId != 0 ? status.intValue() : 0,
                originalImagePropId, originalImagePropId != 0 && originalImage.booleanValue() ? 1 : 0,
                sendTaskToFlowPropId, sendTaskToFlowPropId != 0 && sendTaskToFlow.booleanValue() ? 1 : 0,
                0, 0.0F,
                0, 0.0);

        Long createTime = entity.getCreateTime();
        int createTimePropId = createTime != null ? __ID_createTime : 0;
        Long questioneeId = entity.getQuestioneeId();
        int questioneeIdPropId = questioneeId != null ? __ID_questioneeId : 0;
        Long topicId = entity.getTopicId();
        int topicIdPropId = topicId != null ? __ID_topicId : 0;
        Boolean anonymous = entity.getAnonymous();
        int anonymousPropId = anonymous != null ? __ID_anonymous : 0;
        // Only the long and int slots of this batch are used, for createTime, questioneeId,
        // topicId and anonymous; every other slot has property ID 0.
        collect313311(cursor, 0L, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                createTimePropId, createTimePropId != 0 ? createTime.longValue() : 0L,
                questioneeIdPropId, questioneeIdPropId != 0 ? questioneeId.longValue() : 0L,
                topicIdPropId, topicIdPropId != 0 ? topicId.longValue() : 0L,
                anonymousPropId, anonymousPropId != 0 && anonymous.booleanValue() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        Long checkinId = entity.getCheckinId();
        int checkinIdPropId = checkinId != null ? __ID_checkinId : 0;
        Long referencedRootTopicId = entity.getReferencedRootTopicId();
        int referencedRootTopicIdPropId = referencedRootTopicId != null ? __ID_referencedRootTopicId : 0;
        // Final batch: passes the entity's dbId as the key together with PUT_FLAG_COMPLETE, which
        // ends the sequence begun by PUT_FLAG_FIRST and returns the id under which the object was
        // stored.
        long id = collect004000(cursor, entity.getDbId(), PUT_FLAG_COMPLETE,
                checkinIdPropId, checkinIdPropId != 0 ? checkinId.longValue() : 0L,
                referencedRootTopicIdPropId, referencedRootTopicIdPropId != 0 ? referencedRootTopicId.longValue() : 0L,
                0, 0L,
                0, 0L);
        // Writing the returned id back means a later put of the same instance passes that id as
        // its key.
        entity.setDbId(id);
        return id;
    }

    /**
     * Passes the entity's metadata instance to the base Cursor along with the transaction, the
     * long cursor handle and the store.
     */
    public CreateTopicJobEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CreateTopicJobEntity_.__INSTANCE, boxStore);
    }

    /**
     * Lets the store build this cursor type for a transaction without naming the concrete class;
     * each call returns a new cursor bound to the given transaction and handle.
     */
    static final class Factory implements CursorFactory<CreateTopicJobEntity> {
        @Override
        public Cursor<CreateTopicJobEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CreateTopicJobEntityCursor(tx, cursor, boxStore);
        }
    }
}
