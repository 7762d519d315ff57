/*
 * Writes ObUserStatistics objects into ObjectBox using three native collect calls on the same
 * cursor. The first opens the write with four strings. The second adds the introduction, three
 * longs and two flags. The third adds three more longs, completes the write and returns the stored
 * id. Call order matters, since only the first call is flagged PUT_FLAG_FIRST and only the last
 * PUT_FLAG_COMPLETE. The key lives in the id field rather than dbId, and is read and written
 * through getId and setId.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObUserStatisticsCursor extends Cursor<ObUserStatistics> {
    private static final ObUserStatistics_.ObUserStatisticsIdGetter ID_GETTER = ObUserStatistics_.__ID_GETTER;

    /**
     * Holds the property id, not the ordinal: userId has ordinal 1 but id 6 in ObUserStatistics_,
     * so this holds 6.
     */
    private final static int __ID_userId = ObUserStatistics_.userId.id;
    private final static int __ID_followersCount = ObUserStatistics_.followersCount.id;
    private final static int __ID_followeesCount = ObUserStatistics_.followeesCount.id;
    private final static int __ID_topicsCount = ObUserStatistics_.topicsCount.id;
    private final static int __ID_uniqueId = ObUserStatistics_.uniqueId.id;
    private final static int __ID_footprintUrl = ObUserStatistics_.footprintUrl.id;
    private final static int __ID_avatarUrl = ObUserStatistics_.avatarUrl.id;
    private final static int __ID_username = ObUserStatistics_.username.id;
    private final static int __ID_introduction = ObUserStatistics_.introduction.id;
    private final static int __ID_iAmFollowedThisUser = ObUserStatistics_.iAmFollowedThisUser.id;
    private final static int __ID_latestCheckFollowersTime = ObUserStatistics_.latestCheckFollowersTime.id;
    private final static int __ID_increaseFollowersCount = ObUserStatistics_.increaseFollowersCount.id;
    private final static int __ID_enteredFootprintManagePage = ObUserStatistics_.enteredFootprintManagePage.id;

    public ObUserStatisticsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObUserStatistics_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ObUserStatistics entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ObUserStatistics entity) {
        String uniqueId = entity.getUniqueId();
        // Null strings get id 0 so their slot is skipped; with a null uniqueId, the first pair
        // sent is 0,null.
        int __id6 = uniqueId != null ? __ID_uniqueId : 0;
        String footprintUrl = entity.getFootprintUrl();
        int __id7 = footprintUrl != null ? __ID_footprintUrl : 0;
        String avatarUrl = entity.getAvatarUrl();
        int __id8 = avatarUrl != null ? __ID_avatarUrl : 0;
        String username = entity.getUsername();
        int __id9 = username != null ? __ID_username : 0;

        // This call takes only four string slots, which is why the fifth string, introduction,
        // goes into the next call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id6,uniqueId,__id7,footprintUrl,__id8,avatarUrl,__id9,username);

        String introduction = entity.getIntroduction();
        int __id10 = introduction != null ? __ID_introduction : 0;

        // Flags 0 mark a middle call. Its three long slots take userId and both follow counts, the
        // two booleans go in as 1 or 0 through int slots, and the remaining pairs are unused.
        collect313311(cursor, 0, 0,
                __id10,introduction,0,null,0,null,0,null,
                __ID_userId,entity.getUserId(),
                __ID_followersCount,entity.getFollowersCount(),
                __ID_followeesCount,entity.getFolloweesCount(),
                __ID_iAmFollowedThisUser,entity.getIAmFollowedThisUser() ? 1 : 0,
                __ID_enteredFootprintManagePage,entity.getEnteredFootprintManagePage() ? 1 : 0,
                0,0,
                0,0,
                0,0);
        // Passes the current id, so an object that already has one is written under that key, and
        // 0 gets a new id; setId then stores the returned value.
        long __assignedDbId = collect004000(cursor, entity.getId(),
                PUT_FLAG_COMPLETE,
                __ID_topicsCount,entity.getTopicsCount(),
                __ID_latestCheckFollowersTime,entity.getLatestCheckFollowersTime(),
                __ID_increaseFollowersCount,entity.getIncreaseFollowersCount(),
                0,0);
        entity.setId(__assignedDbId);
        return __assignedDbId;
    }

    static final class Factory implements CursorFactory<ObUserStatistics> {
        @Override
        public Cursor<ObUserStatistics> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ObUserStatisticsCursor(tx, cursorHandle, boxStore);
        }
    }
}
