/*
 * Describes GroupStickyCountEntity to ObjectBox: its database and entity names, entity id 5, its
 * two long properties, which property is the id, and how to create cursors and read ids. The
 * static fields are set once on class load in declaration order. __INSTANCE is created before the
 * Property fields that reference it, and the static block then gathers those properties. The
 * getters return these shared static values, so the store and GroupStickyCountEntityCursor work
 * from one description.
 */
package com.ellerio.quan.database.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class GroupStickyCountEntity_ implements EntityInfo<GroupStickyCountEntity> {
    public static final String __DB_NAME = "GroupStickyCountEntity";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "GroupStickyCountEntity";
    public static final Class<GroupStickyCountEntity> __ENTITY_CLASS = GroupStickyCountEntity.class;
    /**
     * GroupStickyCountEntityCursor has to be loadable here, since its Factory is created during
     * this class's initialisation.
     */
    public static final CursorFactory<GroupStickyCountEntity> __CURSOR_FACTORY = new GroupStickyCountEntityCursor.Factory();
    static final GroupStickyCountEntityIdGetter __ID_GETTER = new GroupStickyCountEntityIdGetter();
    public static final GroupStickyCountEntity_ __INSTANCE = new GroupStickyCountEntity_();
    /**
     * Ordinal 0 and property id 1; the true flag marks groupId as the id property.
     */
    public static final Property<GroupStickyCountEntity> groupId = new Property(__INSTANCE, 0, 1, Long.TYPE, "groupId", true, "groupId");
    /**
     * Ordinal 1 and property id 2; the cursor reads this id into __ID_stickyCount.
     */
    public static final Property<GroupStickyCountEntity> stickyCount = new Property(__INSTANCE, 1, 2, Long.TYPE, "stickyCount");
    public static final Property<GroupStickyCountEntity>[] __ALL_PROPERTIES;
    public static final Property<GroupStickyCountEntity> __ID_PROPERTY;

    @Override
    public Property<GroupStickyCountEntity>[] getAllProperties()
    {
        return __ALL_PROPERTIES;
    }

    static
    {
        // Array order follows the ordinals, groupId at 0 and stickyCount at 1, and it runs after
        // both fields exist because the static block comes after them.
        __ALL_PROPERTIES = new Property[]{groupId, stickyCount};
        __ID_PROPERTY = groupId;
    }

    @Override
    public CursorFactory<GroupStickyCountEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME, so a rename has to change both places.
        return "GroupStickyCountEntity";
    }

    @Override
    public Class<GroupStickyCountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Repeats __ENTITY_ID; the two must stay equal.
        return 5;
    }

    @Override
    public String getEntityName() {
        return "GroupStickyCountEntity";
    }

    @Override
    public IdGetter<GroupStickyCountEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<GroupStickyCountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Reads groupId directly, so an entity's id is whatever is in that field, including 0 before
     * the first put.
     */
    static final class GroupStickyCountEntityIdGetter implements IdGetter<GroupStickyCountEntity> {
        @Override
        public long getId(GroupStickyCountEntity object) {
            return object.groupId;
        }
    }
}
