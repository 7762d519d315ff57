/*
 * Declares the ObjectBox metadata for ObPublishVideoTopic: names, entity id 17, twelve stored
 * properties, the to-one link to ObVideo, and the cursor factory and id getter. Each Property
 * pairs an ordinal, its position in __ALL_PROPERTIES, with a schema id that identifies its column
 * in the stored model. ObPublishVideoTopicCursor reads these ids to build its native puts. The key
 * is a separate dbId field.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class ObPublishVideoTopic_ implements EntityInfo<ObPublishVideoTopic> {

    public static final String __DB_NAME = "ObPublishVideoTopic";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "ObPublishVideoTopic";

    public static final Class<ObPublishVideoTopic> __ENTITY_CLASS = ObPublishVideoTopic.class;

    public static final CursorFactory<ObPublishVideoTopic> __CURSOR_FACTORY = new ObPublishVideoTopicCursor.Factory();

    static final ObPublishVideoTopicIdGetter __ID_GETTER = new ObPublishVideoTopicIdGetter();

    /**
     * Must stay above the Property fields, since each is constructed with __INSTANCE and static
     * fields initialize in textual order.
     */
    public static final ObPublishVideoTopic_ __INSTANCE = new ObPublishVideoTopic_();

    public static final Property<ObPublishVideoTopic> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

    /**
     * Ordinal 1 but schema id 8: ordinals follow declaration order and schema ids do not, so the
     * two numbers must not be swapped when editing.
     */
    public static final Property<ObPublishVideoTopic> groupId = new Property<>(__INSTANCE, 1, 8, long.class, "groupId");

    /**
     * Boxed Long, so the cursor can leave the column unset when the value is null; checkinId and
     * remoteTopicId follow the same rule.
     */
    public static final Property<ObPublishVideoTopic> taskId = new Property<>(__INSTANCE, 2, 15, Long.class, "taskId");

    public static final Property<ObPublishVideoTopic> checkinId = new Property<>(__INSTANCE, 3, 17, Long.class, "checkinId");

    public static final Property<ObPublishVideoTopic> remoteTopicId = new Property<>(__INSTANCE, 4, 14, Long.class, "remoteTopicId");

    /**
     * Stored as a String column and exposed to the entity as TopicType through
     * TopicTypeEnumConverter.
     */
    public static final Property<ObPublishVideoTopic> type = new Property<>(__INSTANCE, 5, 2, String.class, "type", false, "type", TopicTypeEnumConverter.class, TopicType.class);

    public static final Property<ObPublishVideoTopic> text = new Property<>(__INSTANCE, 6, 3, String.class, "text");

    public static final Property<ObPublishVideoTopic> showSolutions = new Property<>(__INSTANCE, 7, 16, Boolean.class, "showSolutions");

    public static final Property<ObPublishVideoTopic> isUploadWhenReady = new Property<>(__INSTANCE, 8, 10, boolean.class, "isUploadWhenReady");

    public static final Property<ObPublishVideoTopic> isLastPostTopicFailed = new Property<>(__INSTANCE, 9, 11, boolean.class, "isLastPostTopicFailed");

    public static final Property<ObPublishVideoTopic> isPostingTopic = new Property<>(__INSTANCE, 10, 12, boolean.class, "isPostingTopic");

    /**
     * Holds the target key of the localVideo relation; the cursor fills it from the ToOne's target
     * id rather than from a plain getter.
     */
    public static final Property<ObPublishVideoTopic> localVideoId = new Property<>(__INSTANCE, 11, 6, long.class, "localVideoId", true);

    @SuppressWarnings("unchecked")
    public static final Property<ObPublishVideoTopic>[] __ALL_PROPERTIES = new Property[]{
            dbId,
            groupId,
            taskId,
            checkinId,
            remoteTopicId,
            type,
            text,
            showSolutions,
            isUploadWhenReady,
            isLastPostTopicFailed,
            isPostingTopic,
            localVideoId
    };

    public static final Property<ObPublishVideoTopic> __ID_PROPERTY = dbId;

    /**
     * Ties localVideoId to ObVideo; the getter hands the library the entity's own ToOne field so
     * it can read or set the link.
     */
    public static final RelationInfo<ObPublishVideoTopic, ObVideo> localVideo = new RelationInfo<>(__INSTANCE, ObVideo_.__INSTANCE, localVideoId,
            new ToOneGetter<ObPublishVideoTopic, ObVideo>() {
                @Override
                public ToOne<ObVideo> getToOne(ObPublishVideoTopic entity) {
                    return entity.localVideo;
                }
            }
    );

    @Override
    public Property<ObPublishVideoTopic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ObPublishVideoTopic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<ObPublishVideoTopic> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<ObPublishVideoTopic> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<ObPublishVideoTopic> getIdProperty() {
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

    static final class ObPublishVideoTopicIdGetter implements IdGetter<ObPublishVideoTopic> {
        @Override
        public long getId(ObPublishVideoTopic object) {
            // dbId is the key; the cursor sets it after each put.
            return object.getDbId();
        }
    }

}
