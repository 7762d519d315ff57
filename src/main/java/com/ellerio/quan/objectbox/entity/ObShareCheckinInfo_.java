/*
 * Holds the ObjectBox model metadata for ObShareCheckinInfo: entity id 27, its names, four
 * properties keyed by dbId, and the cursor factory and id getter the box uses.
 * ObShareCheckinInfoCursor takes its property ids from the static Property fields here.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObShareCheckinInfo_ implements EntityInfo<ObShareCheckinInfo> {

    public static final Property<ObShareCheckinInfo>[] __ALL_PROPERTIES;
    public static final Class<ObShareCheckinInfo> __ENTITY_CLASS = ObShareCheckinInfo.class;
    public static final String __DB_NAME = "ObShareCheckinInfo";
    public static final int __ENTITY_ID = 27;
    public static final String __ENTITY_NAME = "ObShareCheckinInfo";
    public static final CursorFactory<ObShareCheckinInfo> __CURSOR_FACTORY = new ObShareCheckinInfoCursor.Factory();
    final static ObShareCheckinInfoIdGetter __ID_GETTER = new ObShareCheckinInfoIdGetter();
    /**
     * Created before the Property fields, which each take it as their owner.
     */
    public static final ObShareCheckinInfo_ __INSTANCE = new ObShareCheckinInfo_();

    /**
     * The key property: ordinal 0, model id 1, and getDbId supplies its value through the id
     * getter.
     */
    public final static Property<ObShareCheckinInfo> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    public final static Property<ObShareCheckinInfo> checkinId = new Property<>(__INSTANCE, 1, 2, long.class, "checkinId");

    public final static Property<ObShareCheckinInfo> amICheckinToday = new Property<>(__INSTANCE, 2, 3, boolean.class, "amICheckinToday");

    /**
     * Ordinal 3 with model id 5; the id, not the ordinal, identifies the stored value, and no
     * property here uses id 4.
     */
    public final static Property<ObShareCheckinInfo> myCheckinedDays = new Property<>(__INSTANCE, 3, 5, int.class, "myCheckinedDays");
    public static final Property<ObShareCheckinInfo> __ID_PROPERTY = dbId;

    @Override
    public Property<ObShareCheckinInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ObShareCheckinInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ObShareCheckinInfo> getEntityClass() {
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
    public CursorFactory<ObShareCheckinInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObShareCheckinInfo> getIdGetter() {
        return __ID_GETTER;
    }

    static final class ObShareCheckinInfoIdGetter implements IdGetter<ObShareCheckinInfo> {
        @Override
        public long getId(ObShareCheckinInfo object) {
            return object.getDbId();
        }
    }
    static {
        // Built in the static block so that all four Property fields are already set; entries
        // follow ordinal order.
        __ALL_PROPERTIES = new Property[]{dbId, checkinId, amICheckinToday, myCheckinedDays};
    }
}
