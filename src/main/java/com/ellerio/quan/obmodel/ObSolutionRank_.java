/*
 * Holds the ObjectBox metadata for ObSolutionRank: entity id 23, five properties including the
 * dbId key, and a to-one relation to ObMember. That relation's target is described by
 * ObMemberEntities.instance. The store uses the cursor factory to create ObSolutionRankCursor,
 * which reads the property ids defined here.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import com.ellerio.quan.topic.entity.ObMember;
import com.ellerio.quan.topic.entity.ObMemberEntities;

public final class ObSolutionRank_ implements EntityInfo<ObSolutionRank> {

    public static final String __DB_NAME = "ObSolutionRank";

    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "ObSolutionRank";

    public static final Class<ObSolutionRank> __ENTITY_CLASS = ObSolutionRank.class;

    public static final CursorFactory<ObSolutionRank> __CURSOR_FACTORY = new ObSolutionRankCursor.Factory();

    static final ObSolutionRankIdGetter __ID_GETTER = new ObSolutionRankIdGetter();

    /**
     * Must stay above the Property fields, which receive __INSTANCE when the static fields
     * initialize in order.
     */
    public static final ObSolutionRank_ __INSTANCE = new ObSolutionRank_();

    public static final Property<ObSolutionRank> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    public static final Property<ObSolutionRank> topicId = new Property<>(__INSTANCE, 1, 2, long.class, "topicId");
    
    public static final Property<ObSolutionRank> likesCount = new Property<>(__INSTANCE, 2, 3, long.class, "likesCount");

    /**
     * Ordinal 3 and schema id 5, while dbOwnerId has ordinal 4 and schema id 4; the schema id, not
     * the position, names the column.
     */
    public static final Property<ObSolutionRank> taskId = new Property<>(__INSTANCE, 3, 5, long.class, "taskId");
    
    /**
     * The trailing true flag is set only on this relation key, as on localVideoId in
     * ObPublishVideoTopic_.
     */
    public static final Property<ObSolutionRank> dbOwnerId = new Property<>(__INSTANCE, 4, 4, long.class, "dbOwnerId", true);

    @SuppressWarnings("unchecked")
    public static final Property<ObSolutionRank>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            topicId,
            likesCount,
            taskId,
            dbOwnerId
    };

    public static final Property<ObSolutionRank> __ID_PROPERTY = dbId;

    /**
     * Links dbOwnerId to ObMember; the getter returns the entity's own dbOwner field so the
     * library can read and set the link.
     */
    public static final RelationInfo<ObSolutionRank, ObMember> dbOwner = new RelationInfo<>(__INSTANCE, ObMemberEntities.instance, dbOwnerId,
            new ToOneGetter<ObSolutionRank, ObMember>() {
                @Override
                public ToOne<ObMember> getToOne(ObSolutionRank entity) {
                    return entity.dbOwner;
                }
            }
    );

    @Override
    public Property<ObSolutionRank>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ObSolutionRank> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ObSolutionRank> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ObSolutionRank> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObSolutionRank> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class ObSolutionRankIdGetter implements IdGetter<ObSolutionRank> {
        @Override
        public long getId(ObSolutionRank object) {
            // Key read by ObSolutionRankCursor.getId and replaced by the value put returns.
            return object.getDbId();
        }
    }

}
