/*
 * Describes the ObGroupInfo entity to ObjectBox: its three stored properties, which one is the id,
 * its entity and database names, model entity id 36, and the factory and id getter the box uses to
 * create cursors and read keys. Every member is static and shared, and the instance getters below
 * return those statics.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import com.ellerio.quan.objectbox.converter.GroupRecordationStatusConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import app.checkin3.ReviewStatus;

public final class ObGroupInfo_ implements EntityInfo<ObGroupInfo> {

    public static final Property<ObGroupInfo>[] __ALL_PROPERTIES;
    public static final Class<ObGroupInfo> __ENTITY_CLASS = ObGroupInfo.class;
    public static final String __DB_NAME = "ObGroupInfo";
    public static final int __ENTITY_ID = 36;
    public static final String __ENTITY_NAME = "ObGroupInfo";
    public static final CursorFactory<ObGroupInfo> __CURSOR_FACTORY = new ObGroupInfoCursor.Factory();
    final static ObGroupInfoIdGetter __ID_GETTER = new ObGroupInfoIdGetter();
    /**
     * Must stay above the Property fields, because static initializers run in textual order and
     * each Property takes this instance as its owner.
     */
    public static final ObGroupInfo_ __INSTANCE = new ObGroupInfo_();

    /**
     * Arguments are the owning info, the ordinal (position in __ALL_PROPERTIES), the model
     * property id, the Java type, the name, the id flag and the database name; groupId is the key
     * property.
     */
    public final static Property<ObGroupInfo> groupId = new Property<>(__INSTANCE, 0, 1, long.class, "groupId", true, "groupId");

    /**
     * The column holds a String while the entity holds a ReviewStatus;
     * GroupRecordationStatusConverter converts between the two.
     */
    public final static Property<ObGroupInfo> recordationStatus = new Property<>(__INSTANCE, 1, 2, String.class, "recordationStatus", false, "recordationStatus", GroupRecordationStatusConverter.class, ReviewStatus.class);

    public final static Property<ObGroupInfo> needSubmitRecordation = new Property<>(__INSTANCE, 2, 3, boolean.class, "needSubmitRecordation");
    public static final Property<ObGroupInfo> __ID_PROPERTY = groupId;

    @Override
    public Property<ObGroupInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ObGroupInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ObGroupInfo> getEntityClass() {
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
    public CursorFactory<ObGroupInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObGroupInfo> getIdGetter() {
        return __ID_GETTER;
    }

    static final class ObGroupInfoIdGetter implements IdGetter<ObGroupInfo> {
        @Override
        public long getId(ObGroupInfo object) {
            return object.getGroupId();
        }
    }
    static {
        // Filled here, after the Property fields above are initialized, so the array holds them
        // and not nulls.
        __ALL_PROPERTIES = new Property[]{groupId, recordationStatus, needSubmitRecordation};
    }
}
