/*
 * Holds the ObjectBox model metadata for ObRecordTopic: entity id 13, its names, eleven properties
 * keyed by id, the cursor factory and the id getter. ObRecordTopicCursor reads each property's id
 * from here when writing, so the ids, not the field order, decide where a value is stored.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObRecordTopic_ implements EntityInfo<ObRecordTopic> {

    public static final Property<ObRecordTopic>[] __ALL_PROPERTIES;
    public static final Class<ObRecordTopic> __ENTITY_CLASS = ObRecordTopic.class;
    public static final String __DB_NAME = "ObRecordTopic";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "ObRecordTopic";
    public static final CursorFactory<ObRecordTopic> __CURSOR_FACTORY = new ObRecordTopicCursor.Factory();
    final static ObRecordTopicIdGetter __ID_GETTER = new ObRecordTopicIdGetter();
    /**
     * Must precede the Property fields, each of which is constructed with this instance.
     */
    public static final ObRecordTopic_ __INSTANCE = new ObRecordTopic_();

    /**
     * Arguments are the owning info, ordinal, model property id, Java type and name, and for the
     * key also the id flag and database name.
     */
    public final static Property<ObRecordTopic> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ObRecordTopic> groupId = new Property<>(__INSTANCE, 1, 2, long.class, "groupId");

    /**
     * Ordinal 2 but model id 11: ordinals follow the __ALL_PROPERTIES order, while ids are fixed
     * per property, so no property here uses id 3 and zoneInfo and recordTime take 11 and 12.
     * Stored as an int, converted from ZoneInfo by ZonInfoConverter.
     */
    public final static Property<ObRecordTopic> zoneInfo = new Property<>(__INSTANCE, 2, 11, int.class, "zoneInfo", false, "zoneInfo", ZonInfoConverter.class, ZoneInfo.class);

    public final static Property<ObRecordTopic> topicId = new Property<>(__INSTANCE, 3, 4, long.class, "topicId");

    public final static Property<ObRecordTopic> display = new Property<>(__INSTANCE, 4, 5, String.class, "display");

    public final static Property<ObRecordTopic> avatarUrl = new Property<>(__INSTANCE, 5, 6, String.class, "avatarUrl");

    public final static Property<ObRecordTopic> ownerName = new Property<>(__INSTANCE, 6, 7, String.class, "ownerName");

    /**
     * Booleans here are written by the cursor as 1 or 0.
     */
    public final static Property<ObRecordTopic> isGroupOwner = new Property<>(__INSTANCE, 7, 8, boolean.class, "isGroupOwner");

    public final static Property<ObRecordTopic> isGroupGuest = new Property<>(__INSTANCE, 8, 9, boolean.class, "isGroupGuest");

    public final static Property<ObRecordTopic> createTime = new Property<>(__INSTANCE, 9, 10, long.class, "createTime");

    public final static Property<ObRecordTopic> recordTime = new Property<>(__INSTANCE, 10, 12, long.class, "recordTime");
    public static final Property<ObRecordTopic> __ID_PROPERTY = id;

    @Override
    public Property<ObRecordTopic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ObRecordTopic> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ObRecordTopic> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<ObRecordTopic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObRecordTopic> getIdGetter() {
        return __ID_GETTER;
    }

    static final class ObRecordTopicIdGetter implements IdGetter<ObRecordTopic> {
        @Override
        public long getId(ObRecordTopic object) {
            return object.getId();
        }
    }
    static {
        // Set after every Property field is initialized, so none of the eleven entries is null;
        // the order must match each ordinal.
        __ALL_PROPERTIES = new Property[]{id, groupId, zoneInfo, topicId, display, avatarUrl, ownerName, isGroupOwner, isGroupGuest, createTime, recordTime};
    }
}
