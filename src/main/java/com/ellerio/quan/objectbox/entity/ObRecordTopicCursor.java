/*
 * Writes ObRecordTopic objects into ObjectBox. put sends most of the ten non-key values in a first
 * collect313311 call. It then sends recordTime with the object key in a second collect004000 call
 * and writes the returned id back into the entity. Null strings and a null ZoneInfo are skipped by
 * passing property id 0 for their slots, and ZonInfoConverter turns a ZoneInfo into an int.
 * Property ids come from ObRecordTopic_.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class ObRecordTopicCursor extends Cursor<ObRecordTopic> {
    private final static ObRecordTopic_.ObRecordTopicIdGetter ID_GETTER = ObRecordTopic_.__ID_GETTER;

    private final static int __ID_groupId = ObRecordTopic_.groupId.id;
    private final static int __ID_zoneInfo = ObRecordTopic_.zoneInfo.id;
    private final static int __ID_topicId = ObRecordTopic_.topicId.id;
    private final static int __ID_display = ObRecordTopic_.display.id;
    private final static int __ID_avatarUrl = ObRecordTopic_.avatarUrl.id;
    private final static int __ID_ownerName = ObRecordTopic_.ownerName.id;
    private final static int __ID_isGroupOwner = ObRecordTopic_.isGroupOwner.id;
    private final static int __ID_isGroupGuest = ObRecordTopic_.isGroupGuest.id;
    private final static int __ID_createTime = ObRecordTopic_.createTime.id;
    private final static int __ID_recordTime = ObRecordTopic_.recordTime.id;

    private final ZonInfoConverter zoneInfoConverter = new ZonInfoConverter();
    public ObRecordTopicCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ObRecordTopic_.__INSTANCE, boxStore);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long getId(ObRecordTopic entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long put(ObRecordTopic entity) {
        int __id1 = 0;
        String __value1 = entity.getDisplay();
        // Property id 0 makes the collect call ignore the slot, so null strings are not stored.
        __id1 = __value1 != null ? __ID_display : 0;
        String __value2 = null;
        __value2 = entity.getAvatarUrl();
        int __id2 = 0;
        __id2 = __value2 != null ? __ID_avatarUrl : 0;
        String __value3 = null;
        __value3 = entity.getOwnerName();
        int __id3 = 0;
        __id3 = __value3 != null ? __ID_ownerName : 0;
        int __id6 = 0;
        ZoneInfo zoneInfo = entity.getZoneInfo();
        if (zoneInfo != null) {
            __id6 = __ID_zoneInfo;
        }

        // Slot order is three strings (display, avatarUrl, ownerName), an unused byte array, three
        // longs (groupId, topicId, createTime), three ints (zoneInfo plus the two booleans as 1 or
        // 0), then unused float and double. Flag 1 starts the object, and no key is given yet.
        collect313311(cursor, 0, 1, __id1, __value1, __id2, __value2, __id3, __value3, 0, null, __ID_groupId, entity.getGroupId(), __ID_topicId, entity.getTopicId(), __ID_createTime, entity.getCreateTime(), __id6, __id6 != 0 ? zoneInfoConverter.convertToDatabaseValue(zoneInfo) : 0, __ID_isGroupOwner, entity.isGroupOwner() ? 1 : 0, __ID_isGroupGuest, entity.isGroupGuest() ? 1 : 0, 0, 0, 0, 0);
        // recordTime would need a fourth long slot, so it goes in this finishing call (flag 2)
        // with the entity's id; an id of 0 lets the store assign one.
        long __id4 = collect004000(cursor, entity.getId(), 2, __ID_recordTime, entity.getRecordTime(), 0, 0, 0, 0, 0, 0);
        entity.setId(__id4);
        return __id4;
    }

    static final class Factory implements CursorFactory<ObRecordTopic> {
        @Override
        public Cursor<ObRecordTopic> createCursor(io.objectbox.Transaction tx, long cursor, BoxStore boxStore) {
            return new ObRecordTopicCursor(tx, cursor, boxStore);
        }
    }
}
