/*
 * Describes the ObUserStatistics entity to the ObjectBox store: names, entity id, fourteen
 * properties, the id property, an id reader and the cursor factory. ObUserStatisticsCursor reads
 * each property's id field from here when it writes objects. The interface methods only return
 * static fields, so the one __INSTANCE serves all callers.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObUserStatistics_ implements EntityInfo<ObUserStatistics> {
    public static final String __DB_NAME = "ObUserStatistics";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "ObUserStatistics";

    public static final Class<ObUserStatistics> __ENTITY_CLASS = ObUserStatistics.class;

    public static final CursorFactory<ObUserStatistics> __CURSOR_FACTORY = new ObUserStatisticsCursor.Factory();

    static final ObUserStatisticsIdGetter __ID_GETTER = new ObUserStatisticsIdGetter();

    /**
     * Must come before the Property fields, which receive it; static initialisers run in textual
     * order, so moving it lower would hand them null.
     */
    public static final ObUserStatistics_ __INSTANCE = new ObUserStatistics_();

    /**
     * The last two arguments mark this as the id property and give its database name. The store id
     * (third argument) is 1 here, but the ids of later properties do not follow their positions:
     * userId sits at position 1 with id 6.
     */
    public static final Property<ObUserStatistics> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ObUserStatistics> userId = new Property<>(__INSTANCE, 1, 6, long.class, "userId");

    public static final Property<ObUserStatistics> followersCount = new Property<>(__INSTANCE, 2, 2, long.class, "followersCount");

    public static final Property<ObUserStatistics> followeesCount = new Property<>(__INSTANCE, 3, 3, long.class, "followeesCount");

    public static final Property<ObUserStatistics> topicsCount = new Property<>(__INSTANCE, 4, 4, long.class, "topicsCount");

    /**
     * uniqueId through introduction are stored as strings. The cursor gives a null value property
     * id 0, so the value is not written.
     */
    public static final Property<ObUserStatistics> uniqueId = new Property<>(__INSTANCE, 5, 11, String.class, "uniqueId");

    public static final Property<ObUserStatistics> footprintUrl = new Property<>(__INSTANCE, 6, 12, String.class, "footprintUrl");

    public static final Property<ObUserStatistics> avatarUrl = new Property<>(__INSTANCE, 7, 13, String.class, "avatarUrl");

    public static final Property<ObUserStatistics> username = new Property<>(__INSTANCE, 8, 14, String.class, "username");

    public static final Property<ObUserStatistics> introduction = new Property<>(__INSTANCE, 9, 17, String.class, "introduction");

    /**
     * Stored through the cursor as 1 for true and 0 for false.
     */
    public static final Property<ObUserStatistics> iAmFollowedThisUser = new Property<>(__INSTANCE, 10, 9, boolean.class, "iAmFollowedThisUser");

    /**
     * latestCheckFollowersTime and increaseFollowersCount are written in the cursor's final
     * collect call together with topicsCount.
     */
    public static final Property<ObUserStatistics> latestCheckFollowersTime = new Property<>(__INSTANCE, 11, 15, long.class, "latestCheckFollowersTime");

    public static final Property<ObUserStatistics> increaseFollowersCount = new Property<>(__INSTANCE, 12, 16, long.class, "increaseFollowersCount");

    public static final Property<ObUserStatistics> enteredFootprintManagePage = new Property<>(__INSTANCE, 13, 7, boolean.class, "enteredFootprintManagePage");

    /**
     * Entries appear in the order of each property's second constructor argument, 0 through 13.
     */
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

    @Override
    public Property<ObUserStatistics>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ObUserStatistics> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ObUserStatistics> getEntityClass() {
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
    public IdGetter<ObUserStatistics> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObUserStatistics> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class ObUserStatisticsIdGetter implements IdGetter<ObUserStatistics> {
        @Override
        public long getId(ObUserStatistics object) {
            // Reads the field named id, which both __ID_PROPERTY and the cursor's put use.
            return object.getId();
        }
    }
}
