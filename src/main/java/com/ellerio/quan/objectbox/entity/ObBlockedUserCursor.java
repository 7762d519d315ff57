/*
 * Writes ObBlockedUser objects to the store in one collect313311 call keyed by the entity's id,
 * carrying two strings and two longs; Factory creates one per transaction.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObBlockedUserCursor extends Cursor<ObBlockedUser> {
    static final class Factory implements CursorFactory<ObBlockedUser> {
        @Override
        public Cursor<ObBlockedUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObBlockedUserCursor(tx, cursor, boxStore);
        }
    }

    private static final int __ID_userId = ObBlockedUser_.userId.id;

    private static final int __ID_avatarUrl = ObBlockedUser_.avatarUrl.id;

    private static final int __ID_username = ObBlockedUser_.username.id;

    private static final int __ID_addTime = ObBlockedUser_.addTime.id;


    @Override
    public long getId(ObBlockedUser entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and also fills out auto-generated ID values if requested.
     */
    @Override
    public long put(ObBlockedUser entity) {
        String avatarUrl = entity.getAvatarUrl();
        // Id 0 marks a slot as unused, so a null avatarUrl or username is not written.
        int __id10 = avatarUrl != null ? __ID_avatarUrl : 0;
        String username = entity.getUsername();
        int __id11 = username != null ? __ID_username : 0;

        int __id9 = __ID_userId;
        long __value9 = entity.getUserId();
        int __id8 = __ID_addTime;
        long __value8 = entity.getAddTime();
        // Flag 3 opens and completes the record in a single call: avatarUrl and username take the
        // first two string slots, userId and addTime take the first two long slots, and every
        // other slot passes id 0.
        long id = collect313311(
                cursor, entity.getId(), 3,
                __id10, avatarUrl,
                __id11, username,
                0, null,
                0, null,
                __id9, __value9,
                __id8, __value8,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);
        // Stores the returned ID in the entity, so a new object saved with id 0 gets its assigned
        // ID.
        entity.setId(id);
        return id;
    }

    public ObBlockedUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObBlockedUser_.__INSTANCE, boxStore);
    }

    private static final ObBlockedUser_.ObBlockedUserIdGetter ID_GETTER = ObBlockedUser_.__ID_GETTER;

}
