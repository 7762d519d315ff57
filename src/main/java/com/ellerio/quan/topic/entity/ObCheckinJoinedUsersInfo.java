/*
 * Describes the ObCheckinJoinedUsers entity to ObjectBox: two properties, with dbId as the id and
 * url as a string, plus the id getter and the cursor factory the store uses. ObCheckinInfo's
 * joinedUsers relation targets the __INSTANCE singleton here.
 */
package com.ellerio.quan.topic.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObCheckinJoinedUsersInfo implements EntityInfo<ObCheckinJoinedUsers> {

    public static final Class<ObCheckinJoinedUsers> __ENTITY_CLASS = ObCheckinJoinedUsers.class;

    public static final CursorFactory<ObCheckinJoinedUsers> __CURSOR_FACTORY = new ObCheckinJoinedUsersCursor.Factory();

    static final ObCheckinJoinedUsersIdGetter __ID_GETTER = new ObCheckinJoinedUsersIdGetter();

    /**
     * Declared before dbId and url, which are built with it and would capture null if it came
     * later.
     */
    public final static ObCheckinJoinedUsersInfo __INSTANCE = new ObCheckinJoinedUsersInfo();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the id the cursor
     * sends with a value. true marks dbId as the id.
     */
    public final static Property<ObCheckinJoinedUsers> dbId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "dbId", true, "dbId");

    public final static Property<ObCheckinJoinedUsers> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ObCheckinJoinedUsers>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            dbId,
            url
    };

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ObCheckinJoinedUsers> __ID_PROPERTY = dbId;

    @Override
    public io.objectbox.Property<ObCheckinJoinedUsers> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "ObCheckinJoinedUsers";
    }

    @Override
    public io.objectbox.Property<ObCheckinJoinedUsers>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ObCheckinJoinedUsers> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ObCheckinJoinedUsers> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "ObCheckinJoinedUsers";
    }

    @Override
    public int getEntityId() {
        // The entity's fixed number in the store's model, kept apart from ObCheckin's 25.
        return 26;
    }

    @Override
    public Class<ObCheckinJoinedUsers> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class ObCheckinJoinedUsersIdGetter implements IdGetter<ObCheckinJoinedUsers> {
        @Override
        public long getId(ObCheckinJoinedUsers object) {
            // Reads the same dbId field that ObCheckinJoinedUsersCursor writes the assigned id
            // into.
            return object.getDbId();
        }
    }
}
