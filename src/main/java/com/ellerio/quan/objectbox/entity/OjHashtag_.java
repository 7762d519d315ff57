/*
 * Describes the OjHashtag entity to the ObjectBox store: names, entity id, seven properties, dbId
 * as the id, an id reader and the cursor factory that OjHashtagCursor provides. The interface
 * methods only return static fields, so the one __INSTANCE serves every caller.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class OjHashtag_ implements EntityInfo<OjHashtag> {
    public static final String __DB_NAME = "OjHashtag";

    public static final int __ENTITY_ID = 31;

    public static final String __ENTITY_NAME = "OjHashtag";

    public static final Class<OjHashtag> __ENTITY_CLASS = OjHashtag.class;

    public static final CursorFactory<OjHashtag> __CURSOR_FACTORY = new OjHashtagCursor.Factory();

    static final OjHashtagIdGetter __ID_GETTER = new OjHashtagIdGetter();

    /**
     * Must precede the Property fields, which receive it; Java runs static initialisers in textual
     * order.
     */
    public static final OjHashtag_ __INSTANCE = new OjHashtag_();

    /**
     * In this entity each store id is its position plus one, from dbId at 0 with id 1 to
     * privileged at 6 with id 7.
     */
    public static final Property<OjHashtag> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    public static final Property<OjHashtag> groupId = new Property<>(__INSTANCE, 1, 2, long.class, "groupId");

    public static final Property<OjHashtag> hashtagId = new Property<>(__INSTANCE, 2, 3, long.class, "hashtagId");

    public static final Property<OjHashtag> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");

    public static final Property<OjHashtag> ownerUserId = new Property<>(__INSTANCE, 4, 5, long.class, "ownerUserId");

    public static final Property<OjHashtag> showOnTimeline = new Property<>(__INSTANCE, 5, 6, boolean.class, "showOnTimeline");

    public static final Property<OjHashtag> privileged = new Property<>(__INSTANCE, 6, 7, boolean.class, "privileged");

    /**
     * Order matches each property's second constructor argument, 0 through 6.
     */
    public static final Property<OjHashtag>[] __ALL_PROPERTIES = new Property[]{
        dbId,
        groupId,
        hashtagId,
        title,
        ownerUserId,
        showOnTimeline,
        privileged
    };

    public static final Property<OjHashtag> __ID_PROPERTY = dbId;

    @Override
    public Property<OjHashtag>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<OjHashtag> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OjHashtag> getEntityClass() {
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
    public IdGetter<OjHashtag> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<OjHashtag> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class OjHashtagIdGetter implements IdGetter<OjHashtag> {
        @Override
        public long getId(OjHashtag object) {
            // Reads dbId, the same field __ID_PROPERTY names and OjHashtagCursor.put sets.
            return object.getDbId();
        }
    }
}
