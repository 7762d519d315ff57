/*
 * Writes OjHashtag objects through a native cursor handle in a single collect call, then copies
 * the returned id into dbId. The Factory lets OjHashtag_ build a cursor for a given transaction.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class OjHashtagCursor extends Cursor<OjHashtag> {
    private static final OjHashtag_.OjHashtagIdGetter ID_GETTER = OjHashtag_.__ID_GETTER;
    private static final int __ID_groupId = OjHashtag_.groupId.id;
    private static final int __ID_hashtagId = OjHashtag_.hashtagId.id;
    private static final int __ID_title = OjHashtag_.title.id;
    private static final int __ID_ownerUserId = OjHashtag_.ownerUserId.id;
    private static final int __ID_showOnTimeline = OjHashtag_.showOnTimeline.id;
    private static final int __ID_privileged = OjHashtag_.privileged.id;

    @Override
    public long getId(OjHashtag entity) {
        return ID_GETTER.getId(entity);
    }

    // A null title is skipped by passing 0 as its property id.
    @Override
    public long put(OjHashtag entity) {
        String title = entity.getTitle();
        int titlePropertyId = title != null ? __ID_title : 0;
        // Flag 3 opens and completes the write at once. title uses the only string slot; the three
        // longs and the two booleans (as 1 or 0) fill the rest.
        long id = Cursor.collect313311(cursor, entity.getDbId(), 3, titlePropertyId, title, 0, null, 0, null, 0,
                null, __ID_groupId, entity.getGroupId(), __ID_hashtagId, entity.getHashtagId(), __ID_ownerUserId,
                entity.getOwnerUserId(), __ID_showOnTimeline, entity.getShowOnTimeline() ? 1 : 0, __ID_privileged,
                entity.getPrivileged() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The store may assign a new id when dbId was 0, so it is written back before it is
        // returned.
        entity.setDbId(id);
        return id;
    }

    public OjHashtagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OjHashtag_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory<OjHashtag> {
        @Override
        public Cursor<OjHashtag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OjHashtagCursor(tx, cursor, boxStore);
        }
    }
}
