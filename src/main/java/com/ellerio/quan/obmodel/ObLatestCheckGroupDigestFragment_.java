/*
 * Describes to ObjectBox how ObLatestCheckGroupDigestFragment is stored: its database and entity
 * names, numeric entity id, two properties, cursor factory and id getter. The store reads these
 * static values through the EntityInfo getters, and puts go through the cursor that
 * __CURSOR_FACTORY creates. The key is dbGroupId, so the group id itself is the record key rather
 * than a separately generated number.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import com.ellerio.quan.objectbox.converter.JodaTimeConverter;

import org.joda.time.DateTime;

public final class ObLatestCheckGroupDigestFragment_ implements EntityInfo<ObLatestCheckGroupDigestFragment> {

    public static final String __DB_NAME = "ObLatestCheckGroupDigestFragment";

    public static final int __ENTITY_ID = 35;

    public static final String __ENTITY_NAME = "ObLatestCheckGroupDigestFragment";

    public static final Class<ObLatestCheckGroupDigestFragment> __ENTITY_CLASS = ObLatestCheckGroupDigestFragment.class;

    public static final CursorFactory<ObLatestCheckGroupDigestFragment> __CURSOR_FACTORY = new ObLatestCheckGroupDigestFragmentCursor.Factory();

    /**
     * Package-private rather than public; cursors in this package read the getter directly, as
     * ObPublishVideoTopicCursor does with its own entity's getter.
     */
    static final ObLatestCheckGroupDigestFragmentIdGetter __ID_GETTER = new ObLatestCheckGroupDigestFragmentIdGetter();

    /**
     * Must stay above the Property fields, because static initializers run in textual order and
     * each Property is built with __INSTANCE; moving it lower would hand them null.
     */
    public static final ObLatestCheckGroupDigestFragment_ __INSTANCE = new ObLatestCheckGroupDigestFragment_();

    /**
     * Ordinal 0 and schema id 1; the true flag marks it as the id property, so stored records are
     * keyed by the group id.
     */
    public static final Property<ObLatestCheckGroupDigestFragment> dbGroupId = new Property<>(__INSTANCE, 0, 1, long.class, "dbGroupId", true, "dbGroupId");

    /**
     * Stored as a long column while the entity field is a DateTime; JodaTimeConverter converts
     * between the two when values are written and read.
     */
    public static final Property<ObLatestCheckGroupDigestFragment> checkDigestTime = new Property<>(__INSTANCE, 1, 2, long.class, "checkDigestTime", false, "checkDigestTime", JodaTimeConverter.class, DateTime.class);

    @SuppressWarnings("unchecked")
    public static final Property<ObLatestCheckGroupDigestFragment>[] __ALL_PROPERTIES = new Property[]{
            dbGroupId,
            checkDigestTime
    };

    /**
     * Same object as dbGroupId, so getIdProperty and key lookups use the group id column.
     */
    public static final Property<ObLatestCheckGroupDigestFragment> __ID_PROPERTY = dbGroupId;

    @Override
    public Property<ObLatestCheckGroupDigestFragment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ObLatestCheckGroupDigestFragment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ObLatestCheckGroupDigestFragment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ObLatestCheckGroupDigestFragment> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObLatestCheckGroupDigestFragment> getIdProperty() {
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

    static final class ObLatestCheckGroupDigestFragmentIdGetter implements IdGetter<ObLatestCheckGroupDigestFragment> {
        @Override
        public long getId(ObLatestCheckGroupDigestFragment object) {
            // Whatever getDbGroupId returns is the record key, so two fragments with the same
            // group id map to the same stored record.
            return object.getDbGroupId();
        }
    }

}
