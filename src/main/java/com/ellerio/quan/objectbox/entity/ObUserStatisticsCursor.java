/*
 * Writes ObUserStatistics objects through a native cursor handle, using the property ids taken
 * once from ObUserStatistics_. put spreads the fourteen fields over three collect calls that must
 * run in order. The first call carries uniqueId, footprintUrl, avatarUrl and username. The second
 * carries introduction, userId, both follower counts and both booleans. The last carries the
 * remaining longs and returns the id. The Factory lets ObUserStatistics_ build a cursor for a
 * given transaction.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObUserStatisticsCursor extends Cursor<ObUserStatistics> {
    /**
     * These are store property ids, not list positions; for example, userId is second in
     * __ALL_PROPERTIES but has id 6.
     */
    private static final ObUserStatistics_.ObUserStatisticsIdGetter ID_GETTER = ObUserStatistics_.__ID_GETTER;
    private static final int __ID_userId = ObUserStatistics_.userId.id;
    private static final int __ID_followersCount = ObUserStatistics_.followersCount.id;
    private static final int __ID_followeesCount = ObUserStatistics_.followeesCount.id;
    private static final int __ID_topicsCount = ObUserStatistics_.topicsCount.id;
    private static final int __ID_uniqueId = ObUserStatistics_.uniqueId.id;
    private static final int __ID_footprintUrl = ObUserStatistics_.footprintUrl.id;
    private static final int __ID_avatarUrl = ObUserStatistics_.avatarUrl.id;
    private static final int __ID_username = ObUserStatistics_.username.id;
    private static final int __ID_introduction = ObUserStatistics_.introduction.id;
    private static final int __ID_iAmFollowedThisUser = ObUserStatistics_.iAmFollowedThisUser.id;
    private static final int __ID_latestCheckFollowersTime = ObUserStatistics_.latestCheckFollowersTime.id;
    private static final int __ID_increaseFollowersCount = ObUserStatistics_.increaseFollowersCount.id;
    private static final int __ID_enteredFootprintManagePage = ObUserStatistics_.enteredFootprintManagePage.id;

    @Override
    public long getId(ObUserStatistics entity) {
        return ID_GETTER.getId(entity);
    }

    // Properties are written in several native collect calls; only the last one stores the entity and returns its id.
    @Override
    public long put(ObUserStatistics entity) {
        String uniqueId = entity.getUniqueId();
        // Passing 0 as the property id leaves the slot unused, so a null uniqueId is left out
        // rather than written under a real id.
        int uniqueIdPropertyId = uniqueId != null ? __ID_uniqueId : 0;
        String footprintUrl = entity.getFootprintUrl();
        int footprintUrlPropertyId = footprintUrl != null ? __ID_footprintUrl : 0;
        String avatarUrl = entity.getAvatarUrl();
        int avatarUrlPropertyId = avatarUrl != null ? __ID_avatarUrl : 0;
        String username = entity.getUsername();
        int usernamePropertyId = username != null ? __ID_username : 0;
        // Flag 1 opens the write and the id argument is 0L; nothing is stored yet, so the result
        // is ignored.
        Cursor.collect400000(cursor, 0L, 1, uniqueIdPropertyId, uniqueId, footprintUrlPropertyId, footprintUrl,
                avatarUrlPropertyId, avatarUrl, usernamePropertyId, username);
        String introduction = entity.getIntroduction();
        int introductionPropertyId = introduction != null ? __ID_introduction : 0;
        // Flag 0 continues the same write. Booleans go in as 1 or 0, and unused slots get property
        // id 0 with null or zero values.
        Cursor.collect313311(cursor, 0L, 0, introductionPropertyId, introduction, 0, null, 0, null, 0, null,
                __ID_userId, entity.getUserId(), __ID_followersCount, entity.getFollowersCount(),
                __ID_followeesCount, entity.getFolloweesCount(), __ID_iAmFollowedThisUser,
                entity.getIAmFollowedThisUser() ? 1 : 0, __ID_enteredFootprintManagePage,
                entity.getEnteredFootprintManagePage() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Flag 2 completes the write using entity.getId(). In ObjectBox an id of 0 asks for a new
        // one, so the returned id is copied back before it is returned.
        long id = Cursor.collect004000(cursor, entity.getId(), 2, __ID_topicsCount, entity.getTopicsCount(),
                __ID_latestCheckFollowersTime, entity.getLatestCheckFollowersTime(), __ID_increaseFollowersCount,
                entity.getIncreaseFollowersCount(), 0, 0L);
        entity.setId(id);
        return id;
    }

    /**
     * cursor is the native handle; super binds it to the transaction and to
     * ObUserStatistics_.__INSTANCE.
     */
    public ObUserStatisticsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObUserStatistics_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory<ObUserStatistics> {
        @Override
        public Cursor<ObUserStatistics> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObUserStatisticsCursor(tx, cursor, boxStore);
        }
    }
}
