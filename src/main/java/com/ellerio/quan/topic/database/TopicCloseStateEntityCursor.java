/*
 * Reads and writes TopicCloseStateEntity objects in an ObjectBox store. The nested Factory makes a
 * cursor for each transaction and cursor handle, and put stores closeTime under the entity's
 * topicId, which serves as the object id.
 */
package com.ellerio.quan.topic.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class TopicCloseStateEntityCursor extends Cursor<TopicCloseStateEntity> {
    static final class Factory implements CursorFactory<TopicCloseStateEntity> {
        @Override
        public Cursor<TopicCloseStateEntity> createCursor(Transaction tx, long cursorHandle,
                                                          BoxStore boxStoreForEntities) {
            return new TopicCloseStateEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads topicId as the object id, matching the id property declared in TopicCloseStateEntity_.
     */
    private static final TopicCloseStateEntity_.TopicCloseStateEntityIdGetter ID_GETTER = TopicCloseStateEntity_.__ID_GETTER;

    private final static int __ID_closeTime = TopicCloseStateEntity_.closeTime.id;

    @Override
    public long getId(TopicCloseStateEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TopicCloseStateEntity entity) {
        long __assignedId = Cursor.collect004000(cursor, entity.getTopicId(), 3, __ID_closeTime, entity.getCloseTime(),
                0, 0L, 0, 0L, 0, 0L);
        // Copies the id the store assigned back into topicId, so the caller's object matches what
        // was saved.
        entity.setTopicId(__assignedId);
        return __assignedId;
    }

    public TopicCloseStateEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopicCloseStateEntity_.__INSTANCE, boxStore);
    }
}
