/*
 * Describes the ObUserStatistics entity to ObjectBox: its entity id and names, fourteen Property
 * fields, the id property, and the cursor factory and id getter. Property ordinals run 0 to 13 in
 * field order, but property ids do not follow them. ObUserStatisticsCursor sends the ids in its
 * collect calls, so the two must not be confused. The id getter reads getId, the same field the
 * cursor writes after a put.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObUserStatistics_ implements EntityInfo<ObUserStatistics> {

    public static final String __DB_NAME = "ObUserStatistics";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "ObUserStatistics";

    public static final Class<ObUserStatistics> __ENTITY_CLASS = ObUserStatistics.class;

    public static final ObUserStatistics_ __INSTANCE = new ObUserStatistics_();

    /**
     * The trailing true and name mark this as the id property, which __ID_PROPERTY points to.
     */
    public static final Property<ObUserStatistics> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The third argument is the property id: 6 here against ordinal 1, so lookups by id and by
     * position give different answers.
     */
    public static final Property<ObUserStatistics> userId = new Property<>(__INSTANCE, 1, 6, long.class, "userId");
    public static final Property<ObUserStatistics> followersCount = new Property<>(__INSTANCE, 2, 2, long.class, "followersCount");
    public static final Property<ObUserStatistics> followeesCount = new Property<>(__INSTANCE, 3, 3, long.class, "followeesCount");
    public static final Property<ObUserStatistics> topicsCount = new Property<>(__INSTANCE, 4, 4, long.class, "topicsCount");
    /**
     * The string fields carry ids 11 to 14 and 17, so a field's id says nothing about its type or
     * position.
     */
    public static final Property<ObUserStatistics> uniqueId = new Property<>(__INSTANCE, 5, 11, String.class, "uniqueId");
    public static final Property<ObUserStatistics> footprintUrl = new Property<>(__INSTANCE, 6, 12, String.class, "footprintUrl");
    public static final Property<ObUserStatistics> avatarUrl = new Property<>(__INSTANCE, 7, 13, String.class, "avatarUrl");
    public static final Property<ObUserStatistics> username = new Property<>(__INSTANCE, 8, 14, String.class, "username");
    public static final Property<ObUserStatistics> introduction = new Property<>(__INSTANCE, 9, 17, String.class, "introduction");
    /**
     * A boolean, which the cursor sends through an int slot as 1 or 0.
     */
    public static final Property<ObUserStatistics> iAmFollowedThisUser = new Property<>(__INSTANCE, 10, 9, boolean.class, "iAmFollowedThisUser");
    public static final Property<ObUserStatistics> latestCheckFollowersTime = new Property<>(__INSTANCE, 11, 15, long.class, "latestCheckFollowersTime");
    public static final Property<ObUserStatistics> increaseFollowersCount = new Property<>(__INSTANCE, 12, 16, long.class, "increaseFollowersCount");
    public static final Property<ObUserStatistics> enteredFootprintManagePage = new Property<>(__INSTANCE, 13, 7, boolean.class, "enteredFootprintManagePage");

    /**
     * Listed in ordinal order, not id order: entry 1 is userId, with id 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ObUserStatistics>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            followersCount,
            followeesCount,
            topicsCount,
            uniqueId,
            footprintUrl,
            avatarUrl,
            username,
            introduction,
            iAmFollowedThisUser,
            latestCheckFollowersTime,
            increaseFollowersCount,
            enteredFootprintManagePage
    };

    public static final Property<ObUserStatistics> __ID_PROPERTY = id;

    /**
     * Each createCursor call on this shared factory returns a new ObUserStatisticsCursor.
     */
    public static final CursorFactory<ObUserStatistics> __CURSOR_FACTORY = new ObUserStatisticsCursor.Factory();

    static final ObUserStatisticsIdGetter __ID_GETTER = new ObUserStatisticsIdGetter();

    static final class ObUserStatisticsIdGetter implements IdGetter<ObUserStatistics> {
        @Override
        public long getId(ObUserStatistics object) {
            return object.getId();
        }
    }

    @Override
    public String getEntityName() {
        return "ObUserStatistics";
    }

    @Override
    public String getDbName() {
        return "ObUserStatistics";
    }

    @Override
    public int getEntityId() {
        // A literal copy of __ENTITY_ID, so changing one means changing the other too.
        return 11;
    }

    @Override
    public Class<ObUserStatistics> getEntityClass() {
        return ObUserStatistics.class;
    }

    @Override
    public CursorFactory<ObUserStatistics> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObUserStatistics> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObUserStatistics> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ObUserStatistics>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
}
