/*
 * Writes ObTopicLike objects into ObjectBox using two native collect calls on one cursor. The
 * first call is flagged as the start and carries the three strings and three long fields. The
 * second carries the number, completes the write and returns the stored id, which is copied back
 * onto the object. No relations or store reference are handled here, and ObTopicLike_ creates
 * these cursors through the nested Factory.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObTopicLikeCursor extends Cursor<ObTopicLike> {
    private static final ObTopicLike_.ObTopicLikeIdGetter ID_GETTER = ObTopicLike_.__ID_GETTER;

    private final static int __ID_topicId = ObTopicLike_.topicId.id;
    private final static int __ID_createTime = ObTopicLike_.createTime.id;
    private final static int __ID_userId = ObTopicLike_.userId.id;
    private final static int __ID_number = ObTopicLike_.number.id;
    private final static int __ID_name = ObTopicLike_.name.id;
    private final static int __ID_alias = ObTopicLike_.alias.id;
    private final static int __ID_avatarUrl = ObTopicLike_.avatarUrl.id;

    public ObTopicLikeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObTopicLike_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObTopicLike entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObTopicLike entity) {
        String name = entity.getName();
        // A null string gets property id 0, which marks its slot as empty so nothing is sent for
        // it; for example, a null alias is passed as 0,null.
        int __id6 = name != null ? __ID_name : 0;
        String alias = entity.getAlias();
        int __id7 = alias != null ? __ID_alias : 0;
        String avatarUrl = entity.getAvatarUrl();
        int __id8 = avatarUrl != null ? __ID_avatarUrl : 0;

        // The key is 0 here because only the completing call needs the object's id. The 0,null
        // after the strings is the unused byte-array slot, and the five 0,0 pairs are the unused
        // int, float and double slots.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id6,name,__id7,alias,__id8,avatarUrl,0,null,
                __ID_topicId,entity.getTopicId(),
                __ID_createTime,entity.getCreateTime(),
                __ID_userId,entity.getUserId(),
                0,0,
                0,0,
                0,0,
                0,0,
                0,0);
        // This call ends the sequence begun with PUT_FLAG_FIRST, so it must come last; it passes
        // the real dbId and returns the id the store assigned.
        long __assignedDbId = collect004000(cursor, entity.getDbId(),
                PUT_FLAG_COMPLETE,
                __ID_number,entity.getNumber(),
                0,0,
                0,0,
                0,0);
        // This is the same value the caller gets back, so the object and the return value agree on
        // the stored key.
        entity.setDbId(__assignedDbId);
        return __assignedDbId;
    }

    static final class Factory implements CursorFactory<ObTopicLike> {
        @Override
        public Cursor<ObTopicLike> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ObTopicLikeCursor(tx, cursorHandle, boxStore);
        }
    }
}
