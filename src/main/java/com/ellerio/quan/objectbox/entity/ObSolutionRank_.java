/*
 * Describes the ObSolutionRank entity to the ObjectBox store: its table name and entity id, its
 * five stored properties and which one is the id, how to read an id from an object, which cursor
 * factory to use, and the to-one link from a rank to an ObMember. All of it lives in static final
 * fields. Each interface method only returns one of those fields, so the single __INSTANCE can be
 * shared by every caller.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.internal.CursorFactory;

import com.ellerio.quan.topic.entity.ObMember;
import com.ellerio.quan.topic.entity.ObMemberEntities;

import io.objectbox.relation.RelationInfo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

public final class ObSolutionRank_ implements EntityInfo<ObSolutionRank> {
    public static final String __DB_NAME = "ObSolutionRank";

    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "ObSolutionRank";

    public static final Class<ObSolutionRank> __ENTITY_CLASS = ObSolutionRank.class;

    public static final CursorFactory<ObSolutionRank> __CURSOR_FACTORY = new ObSolutionRankCursor.Factory();

    static final ObSolutionRankIdGetter __ID_GETTER = new ObSolutionRankIdGetter();

    /**
     * __INSTANCE must be initialised before the Property and RelationInfo fields below, because
     * Java runs static initialisers in textual order and each of those fields receives it;
     * declared later, they would receive null.
     */
    public static final ObSolutionRank_ __INSTANCE = new ObSolutionRank_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id in
     * the store, and they need not agree: taskId has position 3 and id 5, while dbOwnerId has
     * position 4 and id 4.
     */
    public static final Property<ObSolutionRank> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    public static final Property<ObSolutionRank> topicId = new Property<>(__INSTANCE, 1, 2, long.class, "topicId");

    public static final Property<ObSolutionRank> likesCount = new Property<>(__INSTANCE, 2, 3, long.class, "likesCount");

    public static final Property<ObSolutionRank> taskId = new Property<>(__INSTANCE, 3, 5, long.class, "taskId");

    /**
     * Holds the target id that the dbOwner relation below reads and writes.
     */
    public static final Property<ObSolutionRank> dbOwnerId = new Property<>(__INSTANCE, 4, 4, long.class, "dbOwnerId", true);

    public static final Property<ObSolutionRank>[] __ALL_PROPERTIES = new Property[]{
        dbId,
        topicId,
        likesCount,
        taskId,
        dbOwnerId
    };

    public static final Property<ObSolutionRank> __ID_PROPERTY = dbId;

    /**
     * Ties dbOwnerId to ObMember entities; the getter lets the store reach the ToOne held by each
     * rank object.
     */
    public static final RelationInfo<ObSolutionRank, ObMember> dbOwner = new RelationInfo<>(__INSTANCE, ObMemberEntities.instance, dbOwnerId, new ToOneGetter<ObSolutionRank, ObMember>() {
        @Override
        public ToOne<ObMember> getToOne(ObSolutionRank entity) {
            return entity.getDbOwner();
        }
    });

    @Override
    public Property<ObSolutionRank>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ObSolutionRank> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ObSolutionRank> getEntityClass() {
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
    public IdGetter<ObSolutionRank> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObSolutionRank> getIdProperty() {
        return __ID_PROPERTY;
    }

    static final class ObSolutionRankIdGetter implements IdGetter<ObSolutionRank> {
        @Override
        public long getId(ObSolutionRank object) {
            // Reads dbId, the same field that __ID_PROPERTY names.
            return object.getDbId();
        }
    }
}
