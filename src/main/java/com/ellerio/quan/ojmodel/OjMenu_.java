/*
 * Describes the OjMenu entity to ObjectBox: its names, entity id 30, nine properties, the cursor
 * factory and the id getter that reads getDbId. OjMenuCursor reads its property ids from these
 * fields for its two-call put, and a property added here without a matching slot there would not
 * be written. __INSTANCE is created before the properties, which all take it as their owner.
 * Positions 0 to 8 follow __ALL_PROPERTIES, and each id is the position plus one.
 */
package com.ellerio.quan.ojmodel;

import com.ellerio.quan.objectbox.converter.JodaTimeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import org.joda.time.DateTime;

public final class OjMenu_ implements EntityInfo<OjMenu> {

    public static final String __ENTITY_NAME = "OjMenu";

    public static final String __DB_NAME = "OjMenu";

    public static final int __ENTITY_ID = 30;

    public static final Class<OjMenu> __ENTITY_CLASS = OjMenu.class;

    public static final CursorFactory<OjMenu> __CURSOR_FACTORY = new OjMenuCursor.Factory();

    static final OjMenuIdGetter __ID_GETTER = new OjMenuIdGetter();


    public final static OjMenu_ __INSTANCE = new OjMenu_();


    public static final Property<OjMenu> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");


    public static final Property<OjMenu> groupId = new Property<>(__INSTANCE, 1, 2, long.class, "groupId");


    /**
     * Declared long, so the cursor sends it in a long slot of its first call.
     */
    public static final Property<OjMenu> index = new Property<>(__INSTANCE, 2, 3, long.class, "index");


    public static final Property<OjMenu> hashtagId = new Property<>(__INSTANCE, 3, 4, long.class, "hashtagId");


    public static final Property<OjMenu> menuId = new Property<>(__INSTANCE, 4, 5, long.class, "menuId");


    public static final Property<OjMenu> title = new Property<>(__INSTANCE, 5, 6, String.class, "title");


    /**
     * Boxed Boolean lets this column be null; the cursor leaves it unset in that case.
     */
    public static final Property<OjMenu> isPreset = new Property<>(__INSTANCE, 6, 7, Boolean.class, "isPreset");


    public static final Property<OjMenu> presetType = new Property<>(__INSTANCE, 7, 8, String.class, "presetType");


    /**
     * The column type is long; JodaTimeConverter maps it to and from the entity's DateTime.
     */
    public static final Property<OjMenu> latestTopicCreateTime = new Property<>(__INSTANCE, 8, 9, long.class, "latestTopicCreateTime", false, "latestTopicCreateTime", JodaTimeConverter.class, DateTime.class);

    @Override
    @SuppressWarnings("unchecked")
    public Property<OjMenu>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Properties must appear in position order, from dbId at 0 to latestTopicCreateTime at 8.
     */
    public static final Property<OjMenu>[] __ALL_PROPERTIES = new Property[]{
        dbId,
        groupId,
        index,
        hashtagId,
        menuId,
        title,
        isPreset,
        presetType,
        latestTopicCreateTime
    };

    static final class OjMenuIdGetter implements IdGetter<OjMenu> {
        @Override
        public long getId(OjMenu entity) {
            return entity.getDbId();
        }
    }


    @Override
    public CursorFactory<OjMenu> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<OjMenu> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<OjMenu> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Declared after dbId so that it holds that object rather than null during class setup.
     */
    public static final Property<OjMenu> __ID_PROPERTY = dbId;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<OjMenu> getEntityClass() {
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
