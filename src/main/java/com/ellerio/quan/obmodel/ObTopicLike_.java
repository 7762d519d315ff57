/*
 * Describes the ObTopicLike entity to ObjectBox: its entity id and names, one Property per field
 * with its ordinal and property id, the id property, and the cursor factory and id getter the
 * store uses to read and write objects. ObTopicLikeCursor reads its property ids from here for its
 * put calls, and ObTopic_ points its latestLikes relation at __INSTANCE.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObTopicLike_ implements EntityInfo<ObTopicLike> {

    public static final String __DB_NAME = "ObTopicLike";

    public static final int __ENTITY_ID = 33;

    public static final String __ENTITY_NAME = "ObTopicLike";

    public static final Class<ObTopicLike> __ENTITY_CLASS = ObTopicLike.class;

    /**
     * Created before the Property fields below, which all pass it as their entity, so it must stay
     * declared above them.
     */
    public static final ObTopicLike_ __INSTANCE = new ObTopicLike_();

    /**
     * The arguments are entity, ordinal, property id, type and name. The trailing true marks dbId
     * as the id property, which __ID_PROPERTY also names.
     */
    public static final Property<ObTopicLike> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");
    public static final Property<ObTopicLike> topicId = new Property<>(__INSTANCE, 1, 2, long.class, "topicId");
    public static final Property<ObTopicLike> createTime = new Property<>(__INSTANCE, 2, 3, long.class, "createTime");
    public static final Property<ObTopicLike> userId = new Property<>(__INSTANCE, 3, 4, long.class, "userId");
    public static final Property<ObTopicLike> number = new Property<>(__INSTANCE, 4, 5, long.class, "number");
    public static final Property<ObTopicLike> name = new Property<>(__INSTANCE, 5, 6, String.class, "name");
    public static final Property<ObTopicLike> alias = new Property<>(__INSTANCE, 6, 7, String.class, "alias");
    public static final Property<ObTopicLike> avatarUrl = new Property<>(__INSTANCE, 7, 8, String.class, "avatarUrl");

    /**
     * Kept in ordinal order, 0 to 7, matching the second argument of each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ObTopicLike>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            topicId,
            createTime,
            userId,
            number,
            name,
            alias,
            avatarUrl
    };

    public static final Property<ObTopicLike> __ID_PROPERTY = dbId;

    /**
     * One shared factory; each call to it wraps a native cursor handle in a new ObTopicLikeCursor.
     */
    public static final CursorFactory<ObTopicLike> __CURSOR_FACTORY = new ObTopicLikeCursor.Factory();

    static final ObTopicLikeIdGetter __ID_GETTER = new ObTopicLikeIdGetter();

    static final class ObTopicLikeIdGetter implements IdGetter<ObTopicLike> {
        @Override
        public long getId(ObTopicLike object) {
            // Reads getDbId, the field ObTopicLikeCursor.put sets after each write.
            return object.getDbId();
        }
    }

    @Override
    public String getEntityName() {
        return "ObTopicLike";
    }

    @Override
    public String getDbName() {
        return "ObTopicLike";
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID, which this method repeats as a literal rather than reading the
        // constant.
        return 33;
    }

    @Override
    public Class<ObTopicLike> getEntityClass() {
        return ObTopicLike.class;
    }

    @Override
    public CursorFactory<ObTopicLike> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObTopicLike> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObTopicLike> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ObTopicLike>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
}
