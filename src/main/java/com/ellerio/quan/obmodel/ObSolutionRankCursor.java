/*
 * Writes ObSolutionRank entities to ObjectBox, first saving a pending ObMember owner through the
 * dbOwner relation so its id can be stored in dbOwnerId. Values go through two collect313311
 * calls. The first carries three long fields. The second carries the owner id and the entity key,
 * after which the key is set on the entity and the store is attached.
 */
package com.ellerio.quan.obmodel;

import com.ellerio.quan.topic.entity.ObMember;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ObSolutionRankCursor extends Cursor<ObSolutionRank> {

    private static final ObSolutionRank_.ObSolutionRankIdGetter ID_GETTER = ObSolutionRank_.__ID_GETTER;
    
    private static final int __ID_topicId = ObSolutionRank_.topicId.id;

    private static final int __ID_likesCount = ObSolutionRank_.likesCount.id;
    
    private static final int __ID_taskId = ObSolutionRank_.taskId.id;
    
    private static final int __ID_dbOwnerId = ObSolutionRank_.dbOwnerId.id;

    public ObSolutionRankCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObSolutionRank_.__INSTANCE, boxStore);
    }

    private void attachEntity(ObSolutionRank entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(ObSolutionRank entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObSolutionRank entity) {
        // Flatten ToOne relations by putting the target,
        // assigning target ID / FK (null check does the relation have a target assigned).
        ToOne<ObMember> dbOwnerRelation = entity.dbOwner;
        // Skipped when there is no relation object or its target needs no put; the member cursor
        // is closed in finally even if saving fails.
        if (dbOwnerRelation != null && dbOwnerRelation.internalRequiresPutTarget()) {
            Cursor<ObMember> targetCursor = getRelationTargetCursor(ObMember.class);
            try {
                dbOwnerRelation.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Flag 1 and key 0 open the record; every string, byte and int slot has id 0 and is
        // skipped.
        collect313311(cursor, 0, 1,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_topicId, entity.getTopicId(),
                __ID_likesCount, entity.getLikesCount(),
                __ID_taskId, entity.getTaskId(),
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        
        // Flag 2 completes the write under dbId and returns the resulting key. getTargetId is read
        // after the owner put above, so a newly saved member's id is the one stored.
        long id = collect313311(cursor, entity.getDbId(), 2, 
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_dbOwnerId, entity.dbOwner.getTargetId(),
                0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        entity.setDbId(id);
        attachEntity(entity);
        return id;
    }

    static final class Factory implements CursorFactory<ObSolutionRank> {
        @Override
        public Cursor<ObSolutionRank> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObSolutionRankCursor(tx, cursor, boxStore);
        }
    }
}
