/*
 * Describes TopicCloseStateEntity to ObjectBox: its names, its two long properties, which one is
 * the id, and how to read ids and create cursors. topicId is flagged as the id property. closeTime
 * carries property id 2, which TopicCloseStateEntityCursor reads when it writes. The factory held
 * here is how that cursor gets created.
 */
package com.ellerio.quan.topic.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TopicCloseStateEntity_ implements EntityInfo<TopicCloseStateEntity> {
    public static final String __DB_NAME = "TopicCloseStateEntity";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "TopicCloseStateEntity";

    public static final Class<TopicCloseStateEntity> __ENTITY_CLASS = TopicCloseStateEntity.class;

    public static final CursorFactory<TopicCloseStateEntity> __CURSOR_FACTORY = new TopicCloseStateEntityCursor.Factory();

    static final TopicCloseStateEntityIdGetter __ID_GETTER = new TopicCloseStateEntityIdGetter();

    /**
     * Must be initialised before topicId and closeTime, which pass it to their Property
     * constructors. Static fields initialise top to bottom, so moving this line below them would
     * hand them null.
     */
    public final static TopicCloseStateEntity_ __INSTANCE = new TopicCloseStateEntity_();

    public final static Property<TopicCloseStateEntity> topicId =
            new Property<>(__INSTANCE, 0, 1, long.class,
                    "topicId", true, "topicId");

    public final static Property<TopicCloseStateEntity> closeTime =
            new Property<>(__INSTANCE, 1, 2, long.class,
                    "closeTime");

    /**
     * Listed in ordinal order, matching the 0 and 1 given to each property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TopicCloseStateEntity>[] __ALL_PROPERTIES = new Property[]{
topicId,closeTime
};

    public final static Property<TopicCloseStateEntity> __ID_PROPERTY = topicId;

    @Override
    public Property<TopicCloseStateEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<TopicCloseStateEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TopicCloseStateEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TopicCloseStateEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public Class<TopicCloseStateEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from topicId, so the store keys each object by its topic's own id.
     */
    static final class TopicCloseStateEntityIdGetter implements IdGetter<TopicCloseStateEntity> {
        
        @Override
        public long getId(TopicCloseStateEntity object) {
            return object.getTopicId();
        }
    }
}
