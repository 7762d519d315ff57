/*
 * Gives ObjectBox the schema of ObShareCheckinInfo: entity id 27, a dbId key and three value
 * properties. It also supplies the cursor factory and id getter that the store uses to write and
 * identify records. Each value is static and returned unchanged by the EntityInfo getters.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ObShareCheckinInfo_ implements EntityInfo<ObShareCheckinInfo> {

    public static final String __DB_NAME = "ObShareCheckinInfo";

    public static final int __ENTITY_ID = 27;

    public static final String __ENTITY_NAME = "ObShareCheckinInfo";

    public static final Class<ObShareCheckinInfo> __ENTITY_CLASS = ObShareCheckinInfo.class;

    public static final CursorFactory<ObShareCheckinInfo> __CURSOR_FACTORY = new ObShareCheckinInfoCursor.Factory();

    static final ObShareCheckinInfoIdGetter __ID_GETTER = new ObShareCheckinInfoIdGetter();

    /**
     * Must stay above the Property fields, which are built with __INSTANCE during static
     * initialization in textual order.
     */
    public static final ObShareCheckinInfo_ __INSTANCE = new ObShareCheckinInfo_();

    public static final Property<ObShareCheckinInfo> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    /**
     * Ordinal 1, schema id 2; a primitive long, so the cursor always writes it, with 0 when the
     * entity holds 0.
     */
    public static final Property<ObShareCheckinInfo> checkinId = new Property<>(__INSTANCE, 1, 2,
            long.class, "checkinId");

    public static final Property<ObShareCheckinInfo> amICheckinToday = new Property<>(__INSTANCE, 2, 3, boolean.class, "amICheckinToday");

    /**
     * Schema id 5 while the ordinal is 3; no property of this entity uses schema id 4.
     */
    public static final Property<ObShareCheckinInfo> myCheckinedDays = new Property<>(__INSTANCE, 3, 5, int.class, "myCheckinedDays");

    @SuppressWarnings("unchecked")
    public static final Property<ObShareCheckinInfo>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            checkinId,
            amICheckinToday,
            myCheckinedDays
    };

    public static final Property<ObShareCheckinInfo> __ID_PROPERTY = dbId;

    @Override
    public Property<ObShareCheckinInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ObShareCheckinInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ObShareCheckinInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ObShareCheckinInfo> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObShareCheckinInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class ObShareCheckinInfoIdGetter implements IdGetter<ObShareCheckinInfo> {
        @Override
        public long getId(ObShareCheckinInfo object) {
            // A value of 0 here, as on an entity never put, makes the store treat the record as
            // new.
            return object.getDbId();
        }
    }

}
