/*
 * Writes ObTopic objects into ObjectBox. A put sends the topic id, like count and liked flag to
 * the native cursor in one collect call, stores the returned id back on the object, then hands the
 * store to the object and applies its pending latestLikes list. Instances come from the nested
 * Factory, which ObTopic_ exposes as its cursor factory.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObTopicCursor extends Cursor<ObTopic> {
    /**
     * Shared with ObTopic_; it reads getDbId, the same field that put writes back after each
     * store.
     */
    private static final ObTopic_.ObTopicIdGetter ID_GETTER = ObTopic_.__ID_GETTER;

    /**
     * The collect calls take property ids, not ordinals; these are read from ObTopic_ once, when
     * this class loads.
     */
    private final static int __ID_topicId = ObTopic_.topicId.id;
    private final static int __ID_likeCount = ObTopic_.likeCount.id;
    private final static int __ID_amILiked = ObTopic_.amILiked.id;

    public ObTopicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObTopic_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObTopic entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObTopic entity) {
        // PUT_FLAG_FIRST together with PUT_FLAG_COMPLETE makes this single call both open and
        // finish the write. The boolean goes in as 1 or 0, and the trailing 0,0 fills the unused
        // fourth long slot.
        long __assignedDbId = collect004000(cursor, entity.getDbId(),
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_topicId, entity.getTopicId(),
                __ID_likeCount, entity.getLikeCount(),
                __ID_amILiked, entity.getAmILiked() ? 1 : 0,
                0,0);
        // The returned id replaces the object's dbId, so a new object put with id 0 leaves with
        // its stored id.
        entity.setDbId(__assignedDbId);
        attachEntity(entity);

        // Runs after the id is set, because the list's links to ObTopicLike rows need this topic's
        // id.
        checkApplyToManyToDb(entity.latestLikes, ObTopicLike.class);
        return __assignedDbId;
    }
    private void attachEntity(ObTopic entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<ObTopic> {
        @Override
        public Cursor<ObTopic> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ObTopicCursor(tx, cursorHandle, boxStore);
        }
    }
}
