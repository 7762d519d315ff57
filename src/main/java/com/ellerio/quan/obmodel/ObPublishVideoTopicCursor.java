/*
 * Writes ObPublishVideoTopic entities into ObjectBox through the native collect calls, after first
 * saving any unsaved ObVideo held by the localVideo relation. Property ids are cached once from
 * ObPublishVideoTopic_ so put can pass them straight to the native side. put splits the entity
 * over two collect313311 calls. The first opens the record. The second writes the rest and returns
 * the key, which is written back into the entity before the entity is bound to the store.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ObPublishVideoTopicCursor extends Cursor<ObPublishVideoTopic> {

    private static final ObPublishVideoTopic_.ObPublishVideoTopicIdGetter ID_GETTER = ObPublishVideoTopic_.__ID_GETTER;

    private static final int __ID_groupId = ObPublishVideoTopic_.groupId.id;

    private static final int __ID_taskId = ObPublishVideoTopic_.taskId.id;
    
    private static final int __ID_checkinId = ObPublishVideoTopic_.checkinId.id;
    
    private static final int __ID_remoteTopicId = ObPublishVideoTopic_.remoteTopicId.id;
    
    private static final int __ID_type = ObPublishVideoTopic_.type.id;
    
    private static final int __ID_text = ObPublishVideoTopic_.text.id;
    
    private static final int __ID_showSolutions = ObPublishVideoTopic_.showSolutions.id;
    
    private static final int __ID_isUploadWhenReady = ObPublishVideoTopic_.isUploadWhenReady.id;
    
    private static final int __ID_isLastPostTopicFailed = ObPublishVideoTopic_.isLastPostTopicFailed.id;
    
    private static final int __ID_isPostingTopic = ObPublishVideoTopic_.isPostingTopic.id;
    
    private static final int __ID_localVideoId = ObPublishVideoTopic_.localVideoId.id;

    /**
     * Per-cursor converter that turns the TopicType enum into the value stored in the type column.
     */
    private final TopicTypeEnumConverter typeConverter = new TopicTypeEnumConverter();

    public ObPublishVideoTopicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObPublishVideoTopic_.__INSTANCE, boxStore);
    }

    private void attachEntity(ObPublishVideoTopic entity) {
        // Links the saved entity to the store so its relation field can reach the database.
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(ObPublishVideoTopic entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObPublishVideoTopic entity) {
        // Flatten ToOne relations by putting the target,
        // assigning target ID / FK (null check does the relation have a target assigned).
        ToOne<ObVideo> localVideoRelation = entity.localVideo;
        // The target is put first only when the relation holds an object that still needs saving,
        // so its id exists before localVideoId is read below. The cursor is closed even if that
        // put throws.
        if (localVideoRelation != null && localVideoRelation.internalRequiresPutTarget()) {
            Cursor<ObVideo> targetCursor = getRelationTargetCursor(ObVideo.class);
            try {
                localVideoRelation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        TopicType __type = entity.getType();
        // A null value gets property id 0, and a slot whose id is 0 is skipped, so the column
        // stays unset rather than taking a default. For example, a null type gives __id5 = 0 and
        // passes null.
        int __id5 = __type != null ? __ID_type : 0;
        String text = entity.getText();
        int __id6 = text != null ? __ID_text : 0;
        Long __taskId = entity.getTaskId();
        int __id2 = __taskId != null ? __ID_taskId : 0;
        Long __checkinId = entity.getCheckinId();
        int __id3 = __checkinId != null ? __ID_checkinId : 0;
        Boolean __showSolutions = entity.getShowSolutions();
        // showSolutions is a nullable Boolean sent through an int slot: true becomes 1, false 0,
        // and null is skipped through id 0.
        int __id7 = __showSolutions != null ? __ID_showSolutions : 0;

        // Key 0 and flag 1 open the record; this call carries the two string values, groupId,
        // taskId and checkinId in the long slots, and three booleans in the int slots.
        collect313311(cursor, 0, 1,
                __id5, __id5 != 0 ? typeConverter.convertToDatabaseValue(__type) : null,
                __id6, __id6 != 0 ? text : null,
                0, null,
                0, null,
                __ID_groupId, entity.getGroupId(), __id2, __id2 != 0 ? __taskId : 0,
                __id3, __id3 != 0 ? __checkinId : 0,
                __id7, __id7 != 0 ? (__showSolutions ? 1 : 0) : 0,
                __ID_isUploadWhenReady, entity.isUploadWhenReady() ? 1 : 0,
                __ID_isLastPostTopicFailed, entity.isLastPostTopicFailed() ? 1 : 0,
                0, 0.0f, 0, 0);

        Long remoteTopicId = entity.getRemoteTopicId();
        int __id4 = remoteTopicId != null ? __ID_remoteTopicId : 0;
        long localVideoId = entity.localVideo.getTargetId();
        // Flag 2 completes the record under the entity's dbId and returns the key in use;
        // isPostingTopic sits in the third long slot as 1 or 0.
        long __id = collect313311(cursor, entity.getDbId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                __id4, __id4 != 0 ? remoteTopicId : 0,
                __ID_localVideoId, localVideoId,
                __ID_isPostingTopic, entity.isPostingTopic() ? 1 : 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0f, 0, 0);

        // Writing the returned key back means a later put of the same object updates this record
        // instead of adding another.
        entity.setDbId(__id);
        attachEntity(entity);
        return __id;
    }

    static final class Factory implements CursorFactory<ObPublishVideoTopic> {
        @Override
        public Cursor<ObPublishVideoTopic> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObPublishVideoTopicCursor(tx, cursor, boxStore);
        }
    }
}
