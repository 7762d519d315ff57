/*
 * ObjectBox metadata for ReplyCommentEntity, with entity id 2. It has five properties:
 * replyCommentId as the id, three strings (text, image, file) and the boolean useOrigin. The store
 * gets the cursor factory, id getter and property list from it. ReplyCommentEntityCursor reads its
 * property ids and id getter here. All getters return static constants set once when the class
 * loads.
 */
package com.ellerio.quan.topic.database;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "ReplyCommentEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ReplyCommentEntity_ implements EntityInfo<ReplyCommentEntity> {

    public static final String __DB_NAME = "ReplyCommentEntity";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "ReplyCommentEntity";

    public static final Class<ReplyCommentEntity> __ENTITY_CLASS = ReplyCommentEntity.class;

    public static final CursorFactory<ReplyCommentEntity> __CURSOR_FACTORY = new ReplyCommentEntityCursor.Factory();

    static final ReplyCommentEntityIdGetter __ID_GETTER = new ReplyCommentEntityIdGetter();

    /**
     * Declared ahead of the Property fields because they pass it to their constructors, and static
     * fields initialize from top to bottom.
     */
    public final static ReplyCommentEntity_ __INSTANCE = new ReplyCommentEntity_();

    /**
     * Position 0, property id 1, marked as the id property.
     */
    public final static Property<ReplyCommentEntity> replyCommentId =
            new Property<>(__INSTANCE, 0, 1, long.class, "replyCommentId", true, "replyCommentId");

    /**
     * Positions 1 to 3 with property ids 2 to 4; the cursor sends a null value of any of them as
     * id 0.
     */
    public final static Property<ReplyCommentEntity> text =
            new Property<>(__INSTANCE, 1, 2, String.class, "text");

    public final static Property<ReplyCommentEntity> image =
            new Property<>(__INSTANCE, 2, 3, String.class, "image");

    public final static Property<ReplyCommentEntity> file =
            new Property<>(__INSTANCE, 3, 4, String.class, "file");

    /**
     * Position 4, property id 5; a primitive boolean, so it never takes the null path.
     */
    public final static Property<ReplyCommentEntity> useOrigin =
            new Property<>(__INSTANCE, 4, 5, boolean.class, "useOrigin");

    /**
     * Listed in the same order as the positions 0 to 4.
     */
    public final static Property<ReplyCommentEntity>[] __ALL_PROPERTIES = new Property[]{
        replyCommentId,
        text,
        image,
        file,
        useOrigin
    };

    /**
     * The box keys rows by replyCommentId.
     */
    public final static Property<ReplyCommentEntity> __ID_PROPERTY = replyCommentId;

    @Override
    public Property<ReplyCommentEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ReplyCommentEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ReplyCommentEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ReplyCommentEntity> getEntityClass() {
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
    public IdGetter<ReplyCommentEntity> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Used by the cursor's getId(), so replyCommentId decides whether a put inserts a row (value
     * 0) or updates one.
     */
    static final class ReplyCommentEntityIdGetter implements IdGetter<ReplyCommentEntity> {
        @Override
        public long getId(ReplyCommentEntity object) {
            return object.getReplyCommentId();
        }
    }

}
