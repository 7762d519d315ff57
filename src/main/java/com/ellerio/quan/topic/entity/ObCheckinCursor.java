/*
 * Writes ObCheckin objects into an ObjectBox store through a native cursor, splitting each
 * object's fields across three collect calls that together make one put. The property ids cached
 * from ObCheckinInfo tell the store which field each value belongs to. The status enum is turned
 * into a string first. After the store returns the object's id, the joinedUsers list is applied.
 * ObCheckinInfo hands the nested Factory to the store so it can build these cursors inside a
 * transaction.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ObCheckinCursor extends Cursor<ObCheckin> {
    private static final ObCheckinInfo.ObCheckinIdGetter idGetter = ObCheckinInfo.__ID_GETTER;

    /**
     * Property ids are read once, when the class loads. Each value given to a collect call is
     * paired with one of them so the store knows which field it fills.
     */
    private final static int __ID_checkinId = ObCheckinInfo.checkinId.id;
    private final static int __ID_ownerId = ObCheckinInfo.ownerId.id;
    private final static int __ID_groupId = ObCheckinInfo.groupId.id;
    private final static int __ID_title = ObCheckinInfo.title.id;
    private final static int __ID_text = ObCheckinInfo.text.id;
    private final static int __ID_checkinDays = ObCheckinInfo.checkinDays.id;
    private final static int __ID_showTopicsOnTimeLine = ObCheckinInfo.showTopicsOnTimeLine.id;
    private final static int __ID_createTime = ObCheckinInfo.createTime.id;
    private final static int __ID_status = ObCheckinInfo.status.id;
    private final static int __ID_joinedCount = ObCheckinInfo.joinedCount.id;
    private final static int __ID_isJoined = ObCheckinInfo.isJoined.id;
    private final static int __ID_isCompleted = ObCheckinInfo.isCompleted.id;
    private final static int __ID_isCheckinToday = ObCheckinInfo.isCheckinToday.id;
    private final static int __ID_checkinedDays = ObCheckinInfo.checkinedDays.id;
    private final static int __ID_endTime = ObCheckinInfo.endTime.id;
    private final static int __ID_lastCheckCheckinTime = ObCheckinInfo.lastCheckCheckinTime.id;

    /**
     * Each cursor has its own converter, which put uses to turn a CheckinStatus2 into the stored
     * string.
     */
    private final ObCheckinStatusConverter statusConverter = new ObCheckinStatusConverter();

    public ObCheckinCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObCheckinInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ObCheckin entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ObCheckin entity) {
        String title = entity.getTitle();
        // A slot id of 0 tells the collect call to skip the paired value, so a null string is left
        // out of the record rather than written.
        int __id2 = title != null ? __ID_title : 0;
        String text = entity.getText();
        int __id3 = text != null ? __ID_text : 0;
        CheckinStatus2 status = entity.getStatus();
        int __id11 = status != null ? __ID_status : 0;
        String statusStr = status != null ? statusConverter.convertToDatabaseValue(status) : null;

        // put flags: 1 opens a multi-part put, 2 completes it
        collect313311(cursor, 0, 1,
                __id2, title, __id3, text, __id11, statusStr, 0, null,
                __ID_checkinId, entity.getCheckinId(), __ID_ownerId, entity.getOwnerId(), __ID_groupId, entity.getGroupId()
                , __ID_showTopicsOnTimeLine, entity.getShowTopicsOnTimeLine() ? 1 : 0, __ID_isJoined, entity.isJoined() ? 1 : 0, __ID_isCompleted,
                entity.isCompleted() ? 1 : 0, 0, 0, 0, 0);
        // This middle part, with flag 0, carries the four plain long fields. The key stays 0
        // because only the closing call carries the entity's id.
        collect004000(cursor, 0, 0,
                __ID_checkinDays, entity.getCheckinDays(), __ID_createTime, entity.getCreateTime(), __ID_joinedCount, entity.getJoinedCount(),
                __ID_checkinedDays, entity.getCheckinedDays());

        // endTime is a nullable Long. When it is null, its slot id stays 0, so the preset 0 in
        // endTime[0] is passed but skipped.
        long[] endTime = new long[1];
        Long endTimeItem = entity.getEndTime();
        int __id8 = endTimeItem != null ? __ID_endTime : 0;
        if (__id8 != 0) {
            //noinspection ConstantConditions
            endTime[0] = endTimeItem;
        }

        // The closing call, with flag 2, carries dbId. For a dbId of 0 the store assigns a new id
        // and returns it, so a new checkin gets its id here and keeps it on later puts.
        long __insertedId = collect004000(cursor, entity.getDbId(), 2,
                __ID_endTime, endTime[0], __ID_lastCheckCheckinTime, entity.getLastCheckCheckinTime()
                , __ID_isCheckinToday, entity.isCheckinToday() ? 1 : 0, 0, 0);

        entity.setDbId(__insertedId);
        // Attaching the store lets the entity's relation list reach it after the put.
        entity.__boxStore = boxStoreForEntities;

        // This runs only after setDbId, because the joinedUsers links are stored against this
        // checkin's id.
        checkApplyToManyToDb(entity.getJoinedUsers(), ObCheckinJoinedUsers.class);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<ObCheckin> {
        @Override
        public Cursor<ObCheckin> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ObCheckinCursor(tx, cursor, boxStore);
        }
    }
}
