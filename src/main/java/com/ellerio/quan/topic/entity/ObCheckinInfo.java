/*
 * Describes the ObCheckin entity to ObjectBox: its 17 stored properties, which one is the id, how
 * that id is read, how a cursor is built and the to-many link to ObCheckinJoinedUsers.
 * ObCheckinCursor reads its property ids from the static Property fields here. The store uses the
 * __INSTANCE singleton to map objects to records.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import java.util.List;

public final class ObCheckinInfo implements EntityInfo<ObCheckin> {

    public static final Class<ObCheckin> __ENTITY_CLASS = ObCheckin.class;

    /**
     * Creating the Factory does not load ObCheckinCursor itself. The cursor's static lookups into
     * this class therefore run only when the first cursor is made, after this class is fully set
     * up.
     */
    public static final CursorFactory<ObCheckin> __CURSOR_FACTORY = new ObCheckinCursor.Factory();

    static final ObCheckinIdGetter __ID_GETTER = new ObCheckinIdGetter();

    /**
     * This must stay above the Property fields. Each of them is built with __INSTANCE and would
     * capture null if it were declared later.
     */
    public final static ObCheckinInfo __INSTANCE = new ObCheckinInfo();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the id the cursor
     * sends with each value. true marks this as the id property.
     */
    public final static Property<ObCheckin> dbId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "dbId", true, "dbId");

    public final static Property<ObCheckin> checkinId = new Property<>(__INSTANCE, 1, 9, Long.TYPE, "checkinId");

    public final static Property<ObCheckin> ownerId = new Property<>(__INSTANCE, 2, 14, Long.TYPE, "ownerId");

    public final static Property<ObCheckin> groupId = new Property<>(__INSTANCE, 3, 10, Long.TYPE, "groupId");

    public final static Property<ObCheckin> title = new Property<>(__INSTANCE, 4, 2, String.class, "title");

    public final static Property<ObCheckin> text = new Property<>(__INSTANCE, 5, 15, String.class, "text");

    public final static Property<ObCheckin> checkinDays = new Property<>(__INSTANCE, 6, 5, Long.TYPE, "checkinDays");

    public final static Property<ObCheckin> showTopicsOnTimeLine = new Property<>(__INSTANCE, 7, 16, Boolean.TYPE, "showTopicsOnTimeLine");

    public final static Property<ObCheckin> createTime = new Property<>(__INSTANCE, 8, 4, Long.TYPE, "createTime");

    /**
     * Status is stored as a String. Naming the converter and CheckinStatus2 lets the store map
     * values between the enum and its string form.
     */
    public final static Property<ObCheckin> status = new Property<>(__INSTANCE, 9, 11, String.class, "status", false, "status", ObCheckinStatusConverter.class, CheckinStatus2.class);

    public final static Property<ObCheckin> joinedCount = new Property<>(__INSTANCE, 10, 3, Long.TYPE, "joinedCount");

    public final static Property<ObCheckin> isJoined = new Property<>(__INSTANCE, 11, 12, Boolean.TYPE, "isJoined");

    public final static Property<ObCheckin> isCompleted = new Property<>(__INSTANCE, 12, 17, Boolean.TYPE, "isCompleted");

    public final static Property<ObCheckin> isCheckinToday = new Property<>(__INSTANCE, 13, 13, Boolean.TYPE, "isCheckinToday");

    public final static Property<ObCheckin> checkinedDays = new Property<>(__INSTANCE, 14, 18, Long.TYPE, "checkinedDays");

    /**
     * Long.class rather than Long.TYPE lets the field be null. ObCheckinCursor then leaves it out
     * of the record.
     */
    public final static Property<ObCheckin> endTime = new Property<>(__INSTANCE, 15, 7, Long.class, "endTime");

    public final static Property<ObCheckin> lastCheckCheckinTime = new Property<>(__INSTANCE, 16, 8, Long.TYPE, "lastCheckCheckinTime");

    /**
     * The order must follow each property's first constructor number, from 0 to 16.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ObCheckin>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            dbId,
            checkinId,
            ownerId,
            groupId,
            title,
            text,
            checkinDays,
            showTopicsOnTimeLine,
            createTime,
            status,
            joinedCount,
            isJoined,
            isCompleted,
            isCheckinToday,
            checkinedDays,
            endTime,
            lastCheckCheckinTime
    };

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ObCheckin> __ID_PROPERTY = dbId;

    /**
     * A many-to-many link held apart from both entities' fields and identified by the trailing
     * relation number. The getter gives the store the entity's live list to apply.
     */
    public static final io.objectbox.relation.RelationInfo<ObCheckin, com.ellerio.quan.topic.entity.ObCheckinJoinedUsers> joinedUsers = new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.ellerio.quan.topic.entity.ObCheckinJoinedUsersInfo.__INSTANCE, new ToManyGetter<>() {
        @Override
        public List<com.ellerio.quan.topic.entity.ObCheckinJoinedUsers> getToMany(ObCheckin source) {
            return source.getJoinedUsers();
        }
    }, 1);

    @Override
    public io.objectbox.Property<ObCheckin> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "ObCheckin";
    }

    @Override
    public io.objectbox.Property<ObCheckin>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ObCheckin> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ObCheckin> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "ObCheckin";
    }

    @Override
    public int getEntityId() {
        // The entity's fixed number in the store's model, kept apart from ObCheckinJoinedUsers' 26
        // and ObGroup's 10.
        return 25;
    }

    @Override
    public Class<ObCheckin> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads dbId, the same field ObCheckinCursor writes the assigned id back into.
     */
    static final class ObCheckinIdGetter implements IdGetter<ObCheckin> {
        @Override
        public long getId(ObCheckin object) {
            return object.getDbId();
        }
    }
}
