/*
 * Writes OjHashtag objects to ObjectBox. put packs the entity's fields into one native collect
 * call, keyed by property ids cached from OjHashtag_, then stores the returned id back on the
 * object. The Factory lets OjHashtag_ create these cursors for the store.
 */
package com.ellerio.quan.ojmodel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OjHashtagCursor extends Cursor<OjHashtag> {
    private final static OjHashtag_.OjHashtagIdGetter ID_GETTER = OjHashtag_.__ID_GETTER;

    /**
     * Property ids are read once into static fields, so each put avoids looking them up.
     */
    private final static int __ID_groupId = OjHashtag_.groupId.id;
    private final static int __ID_hashtagId = OjHashtag_.hashtagId.id;
    private final static int __ID_title = OjHashtag_.title.id;
    private final static int __ID_ownerUserId = OjHashtag_.ownerUserId.id;
    private final static int __ID_showOnTimeline = OjHashtag_.showOnTimeline.id;
    private final static int __ID_privileged = OjHashtag_.privileged.id;

    public OjHashtagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OjHashtag_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OjHashtag entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(OjHashtag entity) {
        // The collect call's slots run three strings, one byte array, three longs, three ints, a
        // float and a double. groupId, hashtagId and ownerUserId fill the long slots, the two
        // flags go into int slots as 1 or 0, and every unused slot gets id 0.
        String title = entity.getTitle();
        // A null title is sent with property id 0, which leaves the string slot unset instead of
        // writing null text.
        int __id3 = title != null ? __ID_title : 0;

        // flags 3: the whole entity is written in this single call
        long __id1 = collect313311(cursor, entity.getDbId(), 3,
                __id3, title, 0, null, 0, null,
                0, null, __ID_groupId, entity.getGroupId(), __ID_hashtagId, entity.getHashtagId(), __ID_ownerUserId, entity.getOwnerUserId(),
                __ID_showOnTimeline, entity.getShowOnTimeline() ? 1 : 0, __ID_privileged, entity.getPrivileged() ? 1 : 0,
                0, 0, 0, 0.0F, 0, 0.0);

        // Writes the store's id back on the object, so a later put of the same object updates that
        // row.
        entity.setDbId(__id1);
        return __id1;
    }

    static final class Factory implements CursorFactory<OjHashtag> {
        @Override
        public Cursor<OjHashtag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OjHashtagCursor(tx, cursor, boxStore);
        }
    }
}
