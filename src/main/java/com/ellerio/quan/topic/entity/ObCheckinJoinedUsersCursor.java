/*
 * Writes ObCheckinJoinedUsers objects, each holding only a url, into the store in one collect
 * call. It then writes the assigned id back into the object's dbId.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObCheckinJoinedUsersCursor extends Cursor<ObCheckinJoinedUsers> {
    private static final ObCheckinJoinedUsersInfo.ObCheckinJoinedUsersIdGetter idGetter = ObCheckinJoinedUsersInfo.__ID_GETTER;

    private final static int __ID_url = ObCheckinJoinedUsersInfo.url.id;

    public ObCheckinJoinedUsersCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObCheckinJoinedUsersInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ObCheckinJoinedUsers entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ObCheckinJoinedUsers entity) {
        String url = entity.getUrl();
        // A null url gets slot id 0, so the value is skipped rather than stored.
        int __id2 = url != null ? __ID_url : 0;

        // single-part put: flags 3 both open and complete it
        long __insertedId = collect313311(cursor, entity.getDbId(), 3,
                                          __id2, url, 0, null, 0, null, 0, null, 0, 0,
                                          0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is written back so that a later put of the same object updates its record instead
        // of adding another. ObCheckin's joinedUsers links are stored by this id.
        entity.setDbId(__insertedId);
        return __insertedId;
    }


    static final class Factory implements CursorFactory<ObCheckinJoinedUsers> {
        @Override
        public Cursor<ObCheckinJoinedUsers> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObCheckinJoinedUsersCursor(tx, cursor, boxStore);
        }
    }
}
