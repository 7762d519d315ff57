/*
 * ObjectBox metadata for ReplyTopicEntity, with entity id 1. It has five properties: topicId as
 * the id, the strings text, image and file, and the boolean useOrigin. The store takes the cursor
 * factory, id getter and property list from it. ReplyTopicEntityCursor reads its property ids and
 * id getter from here. All getters return static constants created once when the class loads.
 */
package com.ellerio.quan.topic.database;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ReplyTopicEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ReplyTopicEntity_ implements EntityInfo<ReplyTopicEntity> {

    public static final String __DB_NAME = "ReplyTopicEntity";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "ReplyTopicEntity";

    public static final Class<ReplyTopicEntity> __ENTITY_CLASS = ReplyTopicEntity.class;

    public static final CursorFactory<ReplyTopicEntity> __CURSOR_FACTORY = new ReplyTopicEntityCursor.Factory();

    static final ReplyTopicEntityIdGetter __ID_GETTER = new ReplyTopicEntityIdGetter();

    /**
     * Has to come before the Property fields because each receives it, and static fields
     * initialize in declaration order.
     */
    public final static ReplyTopicEntity_ __INSTANCE = new ReplyTopicEntity_();

    /**
     * Position 0, property id 1, marked as the id property.
     */
    public final static Property<ReplyTopicEntity> topicId =
            new Property<>(__INSTANCE, 0, 1, long.class, "topicId", true, "topicId");

    /**
     * Positions 1 to 3, property ids 2 to 4; the cursor sends each as id 0 when its value is null.
     */
    public final static Property<ReplyTopicEntity> text =
            new Property<>(__INSTANCE, 1, 2, String.class, "text");

    public final static Property<ReplyTopicEntity> image =
            new Property<>(__INSTANCE, 2, 3, String.class, "image");

    public final static Property<ReplyTopicEntity> file =
            new Property<>(__INSTANCE, 3, 4, String.class, "file");

    /**
     * Position 4, property id 5; a primitive boolean, always written by the cursor.
     */
    public final static Property<ReplyTopicEntity> useOrigin =
            new Property<>(__INSTANCE, 4, 5, boolean.class, "useOrigin");

    /**
     * Order matches the positions 0 to 4.
     */
    public final static Property<ReplyTopicEntity>[] __ALL_PROPERTIES = new Property[]{
        topicId,
        text,
        image,
        file,
        useOrigin
    };

    /**
     * topicId is the key, so putting an object whose topicId is 0 inserts a new row.
     */
    public final static Property<ReplyTopicEntity> __ID_PROPERTY = topicId;

    @Override
    public Property<ReplyTopicEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ReplyTopicEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ReplyTopicEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ReplyTopicEntity> getEntityClass() {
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

    @Override
    public IdGetter<ReplyTopicEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Backs the cursor's getId(), making topicId the identity the box uses for updates.
     */
    static final class ReplyTopicEntityIdGetter implements IdGetter<ReplyTopicEntity> {
        @Override
        public long getId(ReplyTopicEntity object) {
            return object.getTopicId();
        }
    }

}
