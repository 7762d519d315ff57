/*
 * Describes the ObTopic entity to ObjectBox: its ids and names, four Property fields, the id
 * property, the cursor factory and id getter, and the latestLikes to-many relation to ObTopicLike.
 * ObTopicCursor takes its property ids and id getter from here. The relation's getter is how the
 * store reaches an object's latestLikes list.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;

import io.objectbox.relation.RelationInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import java.util.List;

public final class ObTopic_ implements EntityInfo<ObTopic> {

    public static final String __DB_NAME = "ObTopic";

    public static final int __ENTITY_ID = 32;

    public static final String __ENTITY_NAME = "ObTopic";

    public static final Class<ObTopic> __ENTITY_CLASS = ObTopic.class;

    public static final ObTopic_ __INSTANCE = new ObTopic_();

    /**
     * The trailing true and name mark dbId as the id property; its ordinal and property id are 0
     * and 1.
     */
    public static final Property<ObTopic> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");
    public static final Property<ObTopic> topicId = new Property<>(__INSTANCE, 1, 2, long.class, "topicId");
    public static final Property<ObTopic> likeCount = new Property<>(__INSTANCE, 2, 3, long.class, "likeCount");
    /**
     * ObTopicCursor.put stores this as 1 or 0.
     */
    public static final Property<ObTopic> amILiked = new Property<>(__INSTANCE, 3, 4, boolean.class, "amILiked");

    @SuppressWarnings("unchecked")
    public static final Property<ObTopic>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            topicId,
            likeCount,
            amILiked
    };

    public static final Property<ObTopic> __ID_PROPERTY = dbId;

    /**
     * Each createCursor call on this shared factory returns a new ObTopicCursor for the given
     * handle.
     */
    public static final CursorFactory<ObTopic> __CURSOR_FACTORY = new ObTopicCursor.Factory();

    static final ObTopicIdGetter __ID_GETTER = new ObTopicIdGetter();

    static final class ObTopicIdGetter implements IdGetter<ObTopic> {
        @Override
        public long getId(ObTopic object) {
            return object.getDbId();
        }
    }

    @Override
    public String getEntityName() {
        return "ObTopic";
    }

    @Override
    public String getDbName() {
        return "ObTopic";
    }

    @Override
    public int getEntityId() {
        // Kept equal to __ENTITY_ID by hand, since both are literals.
        return 32;
    }

    @Override
    public Class<ObTopic> getEntityClass() {
        return ObTopic.class;
    }

    @Override
    public CursorFactory<ObTopic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObTopic> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObTopic> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ObTopic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Links this entity's __INSTANCE to ObTopicLike_.__INSTANCE, so both descriptors must exist
     * first; the final 2 is the relation's id.
     */
    public static final RelationInfo<ObTopic, ObTopicLike> latestLikes = new RelationInfo<>(__INSTANCE,
            ObTopicLike_.__INSTANCE, new ToManyGetter<ObTopic, ObTopicLike>() {
        @Override
        public List<ObTopicLike> getToMany(ObTopic entity) {
            // Returns the object's own list field, so the store sees changes made to that list
            // directly.
            return entity.latestLikes;
        }
    }, 2);

}
