/*
 * Describes the OjHashtag entity to ObjectBox: its names, entity id 31, seven properties, the
 * cursor factory and the id getter. Each Property pairs a position in __ALL_PROPERTIES with a
 * property id, and here the two run in step: position n has id n+1. The static __INSTANCE must
 * exist before the Property fields, because each one takes it as its owner.
 */
package com.ellerio.quan.ojmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class OjHashtag_ implements EntityInfo<OjHashtag> {

    public static final String __ENTITY_NAME = "OjHashtag";

    public static final String __DB_NAME = "OjHashtag";

    public static final int __ENTITY_ID = 31;

    public static final Class<OjHashtag> __ENTITY_CLASS = OjHashtag.class;

    /**
     * OjHashtagCursor caches ids from these Property fields, so the cursor and this class must
     * agree on the same set of properties.
     */
    public static final CursorFactory<OjHashtag> __CURSOR_FACTORY = new OjHashtagCursor.Factory();

    static final OjHashtagIdGetter __ID_GETTER = new OjHashtagIdGetter();


    public final static OjHashtag_ __INSTANCE = new OjHashtag_();


    /**
     * Key property flagged as the id; __ID_PROPERTY and the id getter both lead back to it.
     */
    public static final Property<OjHashtag> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");


    public static final Property<OjHashtag> groupId = new Property<>(__INSTANCE, 1, 2, long.class, "groupId");


    public static final Property<OjHashtag> hashtagId = new Property<>(__INSTANCE, 2, 3, long.class, "hashtagId");


    public static final Property<OjHashtag> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");


    public static final Property<OjHashtag> ownerUserId = new Property<>(__INSTANCE, 4, 5, long.class, "ownerUserId");


    /**
     * Boolean column; the cursor writes it as int 1 or 0, as it does privileged.
     */
    public static final Property<OjHashtag> showOnTimeline = new Property<>(__INSTANCE, 5, 6, boolean.class, "showOnTimeline");


    public static final Property<OjHashtag> privileged = new Property<>(__INSTANCE, 6, 7, boolean.class, "privileged");

    @Override
    @SuppressWarnings("unchecked")
    public Property<OjHashtag>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Entries follow position order from 0 to 6, and reordering them would break the match with
     * each Property's first number.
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

    /**
     * getIdGetter and OjHashtagCursor.getId both go through this one getDbId read.
     */
    static final class OjHashtagIdGetter implements IdGetter<OjHashtag> {
        @Override
        public long getId(OjHashtag entity) {
            return entity.getDbId();
        }
    }


    @Override
    public CursorFactory<OjHashtag> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<OjHashtag> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<OjHashtag> getIdProperty() {
        return __ID_PROPERTY;
    }

    public static final Property<OjHashtag> __ID_PROPERTY = dbId;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OjHashtag> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


}
