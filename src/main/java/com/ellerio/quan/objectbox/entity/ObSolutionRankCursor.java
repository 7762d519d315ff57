/*
 * Writes ObSolutionRank objects into ObjectBox, including their ToOne link to an ObMember owner.
 * put first stores the owner when the relation reports that it needs it. It then writes topicId,
 * likesCount and taskId in a first collect call, and the owner's target id with the key in a
 * finishing call. Finally it saves the returned id and the store on the entity.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import com.ellerio.quan.topic.entity.ObMember;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class ObSolutionRankCursor extends Cursor<ObSolutionRank> {
    private final static ObSolutionRank_.ObSolutionRankIdGetter ID_GETTER = ObSolutionRank_.__ID_GETTER;

    private final static int __ID_topicId = ObSolutionRank_.topicId.id;
    private final static int __ID_likesCount = ObSolutionRank_.likesCount.id;
    private final static int __ID_taskId = ObSolutionRank_.taskId.id;
    private final static int __ID_dbOwnerId = ObSolutionRank_.dbOwnerId.id;

    public ObSolutionRankCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObSolutionRank_.__INSTANCE, boxStore);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long getId(ObSolutionRank entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long put(ObSolutionRank entity) {
        {
            ToOne<ObMember> dbOwner = entity.getDbOwner();
            // Putting the target first gives a new owner its id, so the getTargetId read below is
            // not 0; the borrowed cursor is closed in finally even if the put fails.
            if (dbOwner != null && dbOwner.internalRequiresPutTarget()) {
                Cursor<ObMember> targetCursor = getRelationTargetCursor(ObMember.class);
                try {
                    dbOwner.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        // Flag 1 opens the object's write with the three values in long slots; no key is passed
        // yet.
        collect313311(cursor, 0, 1, 0, null, 0, null, 0, null, 0, null, __ID_topicId, entity.getTopicId(), __ID_likesCount, entity.getLikesCount(), __ID_taskId, entity.getTaskId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Flag 2 completes the write with dbOwnerId, using dbId as the key; a dbId of 0 makes the
        // store assign one.
        long __id2 = collect313311(cursor, entity.getDbId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_dbOwnerId, entity.getDbOwner().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setDbId(__id2);
        // Gives the entity the store so its ToOne relation can load the owner later.
        entity.__boxStore = boxStoreForEntities;
        return __id2;
    }

    static final class Factory implements CursorFactory<ObSolutionRank> {
        @Override
        public Cursor<ObSolutionRank> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new ObSolutionRankCursor(tx, cursor, boxStore);
        }
    }
}
