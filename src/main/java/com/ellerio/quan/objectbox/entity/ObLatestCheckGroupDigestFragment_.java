/*
 * Holds the ObjectBox model metadata for ObLatestCheckGroupDigestFragment: entity id 35, its
 * names, its two properties, the cursor factory and the id getter. The cursor reads property ids
 * from here, and the id getter supplies the key the box uses. Changing a property id or the id
 * property therefore changes where stored values are read and written.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import com.ellerio.quan.objectbox.converter.JodaTimeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import org.joda.time.DateTime;

public final class ObLatestCheckGroupDigestFragment_ implements EntityInfo<ObLatestCheckGroupDigestFragment> {

    public static final Property<ObLatestCheckGroupDigestFragment>[] __ALL_PROPERTIES;
    public static final Class<ObLatestCheckGroupDigestFragment> __ENTITY_CLASS = ObLatestCheckGroupDigestFragment.class;
    public static final String __DB_NAME = "ObLatestCheckGroupDigestFragment";
    public static final int __ENTITY_ID = 35;
    public static final String __ENTITY_NAME = "ObLatestCheckGroupDigestFragment";
    public static final CursorFactory<ObLatestCheckGroupDigestFragment> __CURSOR_FACTORY = new ObLatestCheckGroupDigestFragmentCursor.Factory();
    final static ObLatestCheckGroupDigestFragmentIdGetter __ID_GETTER = new ObLatestCheckGroupDigestFragmentIdGetter();
    /**
     * Declared before the properties, which are built with it; static fields initialize in textual
     * order.
     */
    public static final ObLatestCheckGroupDigestFragment_ __INSTANCE = new ObLatestCheckGroupDigestFragment_();

    /**
     * Flagged as the id property, so its value is the object key: ordinal 0, model id 1.
     */
    public final static Property<ObLatestCheckGroupDigestFragment> dbGroupId = new Property<>(__INSTANCE, 0, 1, long.class, "dbGroupId", true, "dbGroupId");

    /**
     * The column type is long while the entity field is a DateTime; JodaTimeConverter maps between
     * them, and the cursor calls it when writing.
     */
    public final static Property<ObLatestCheckGroupDigestFragment> checkDigestTime = new Property<>(__INSTANCE, 1, 2, long.class, "checkDigestTime", false, "checkDigestTime", JodaTimeConverter.class, DateTime.class);
    public static final Property<ObLatestCheckGroupDigestFragment> __ID_PROPERTY = dbGroupId;

    @Override
    public Property<ObLatestCheckGroupDigestFragment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ObLatestCheckGroupDigestFragment> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ObLatestCheckGroupDigestFragment> getEntityClass() {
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
    public CursorFactory<ObLatestCheckGroupDigestFragment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObLatestCheckGroupDigestFragment> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns getDbGroupId, the same value the cursor passes as the key in put.
     */
    static final class ObLatestCheckGroupDigestFragmentIdGetter implements IdGetter<ObLatestCheckGroupDigestFragment> {
        @Override
        public long getId(ObLatestCheckGroupDigestFragment object) {
            return object.getDbGroupId();
        }
    }
    static {
        // Assigned after both Property fields exist, so the array contains them in ordinal order.
        __ALL_PROPERTIES = new Property[]{dbGroupId, checkDigestTime};
    }
}
