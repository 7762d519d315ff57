/*
 * ObjectBox metadata for ReplyAnswerEntity, with entity id 3 and two properties: topicId, which is
 * the id, and text. The store reads from it the cursor factory, the id getter and the property
 * list. The cursor reads property ids and the id getter from here. All getters return static
 * constants built once when the class loads.
 */
package com.ellerio.quan.topic.database;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ReplyAnswerEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ReplyAnswerEntity_ implements EntityInfo<ReplyAnswerEntity> {

    public static final String __DB_NAME = "ReplyAnswerEntity";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "ReplyAnswerEntity";

    public static final Class<ReplyAnswerEntity> __ENTITY_CLASS = ReplyAnswerEntity.class;

    public static final CursorFactory<ReplyAnswerEntity> __CURSOR_FACTORY = new ReplyAnswerEntityCursor.Factory();

    static final ReplyAnswerEntityIdGetter __ID_GETTER = new ReplyAnswerEntityIdGetter();

    /**
     * Must be declared before the Property fields: static initializers run from top to bottom, so
     * moving it lower would pass null into each Property.
     */
    public final static ReplyAnswerEntity_ __INSTANCE = new ReplyAnswerEntity_();

    /**
     * Position 0, property id 1, marked as the id property; its database name equals its field
     * name.
     */
    public final static Property<ReplyAnswerEntity> topicId =
            new Property<>(__INSTANCE, 0, 1, long.class, "topicId", true, "topicId");

    /**
     * Position 1, property id 2; the cursor uses this id when text is non-null.
     */
    public final static Property<ReplyAnswerEntity> text =
            new Property<>(__INSTANCE, 1, 2, String.class, "text");

    /**
     * Order follows the positions 0 and 1 given to each Property.
     */
    public final static Property<ReplyAnswerEntity>[] __ALL_PROPERTIES = new Property[]{
        topicId,
        text
    };

    /**
     * Rows of this box are keyed by topicId, so the value the cursor writes back after put ends up
     * here.
     */
    public final static Property<ReplyAnswerEntity> __ID_PROPERTY = topicId;

    @Override
    public Property<ReplyAnswerEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ReplyAnswerEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ReplyAnswerEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ReplyAnswerEntity> getEntityClass() {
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
    public IdGetter<ReplyAnswerEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads topicId; the cursor's getId() delegates to this, so the box treats topicId as the
     * object's identity.
     */
    static final class ReplyAnswerEntityIdGetter implements IdGetter<ReplyAnswerEntity> {
        @Override
        public long getId(ReplyAnswerEntity object) {
            return object.getTopicId();
        }
    }

}
