/*
 * Describes ObAudio to ObjectBox: its name and entity id in the model, 24 Property definitions,
 * the id property dbEntityId with its getter, and the factory for ObAudioCursor. Each Property
 * carries an ordinal, its position in __ALL_PROPERTIES, and a property id in the model, which is
 * the number ObAudioCursor passes in its collect calls. These ids do not follow ordinal order, so
 * the two numbers must not be swapped.
 */
package com.ellerio.quan.obmodel;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * ObAudio PROPERTIES
 */
public final class ObAudio_ implements EntityInfo<ObAudio> {
    public final static String __DB_NAME = "ObAudio";
    /**
     * Entity id in the store's model. It must stay equal to the id the stored data was written
     * under.
     */
    public final static int __ENTITY_ID = 15;
    public final static String __ENTITY_NAME = "ObAudio";
    public final static Class<ObAudio> __ENTITY_CLASS = ObAudio.class;
    public final static CursorFactory<ObAudio> __CURSOR_FACTORY = new ObAudioCursor.Factory();
    final static ObAudioIdGetter __ID_GETTER = new ObAudioIdGetter();

    /**
     * Declared before the properties because their constructors take it. Static fields initialise
     * in order, so later placement would give them null.
     */
    public final static ObAudio_ __INSTANCE = new ObAudio_();

    /**
     * dbEntityId has ordinal 0 and property id 1, and is marked as the id property.
     */
    public final static Property<ObAudio> dbEntityId = new Property<>(__INSTANCE, 0, 1, long.class, "dbEntityId", true, "dbEntityId");
    /**
     * From here ordinal and property id differ: topicId is ordinal 1 but id 11, and fileId is
     * ordinal 3 but id 2. The cursor writes values under the id, not the ordinal.
     */
    public final static Property<ObAudio> topicId = new Property<>(__INSTANCE, 1, 11, long.class, "topicId");
    public final static Property<ObAudio> groupId = new Property<>(__INSTANCE, 2, 12, long.class, "groupId");
    public final static Property<ObAudio> fileId = new Property<>(__INSTANCE, 3, 2, long.class, "fileId");
    public final static Property<ObAudio> name = new Property<>(__INSTANCE, 4, 3, String.class, "name");
    public final static Property<ObAudio> groupName = new Property<>(__INSTANCE, 5, 19, String.class, "groupName");
    public final static Property<ObAudio> ownerAvatarUrl = new Property<>(__INSTANCE, 6, 20, String.class, "ownerAvatarUrl");
    public final static Property<ObAudio> hash = new Property<>(__INSTANCE, 7, 17, String.class, "hash");
    public final static Property<ObAudio> size = new Property<>(__INSTANCE, 8, 4, long.class, "size");
    public final static Property<ObAudio> createTime = new Property<>(__INSTANCE, 9, 5, long.class, "createTime");
    public final static Property<ObAudio> index = new Property<>(__INSTANCE, 10, 18, int.class, "index");
    public final static Property<ObAudio> audioListCount = new Property<>(__INSTANCE, 11, 24, int.class, "audioListCount");
    public final static Property<ObAudio> indexInTopicAudios = new Property<>(__INSTANCE, 12, 30, int.class, "indexInTopicAudios");
    public final static Property<ObAudio> audiosCountInTopic = new Property<>(__INSTANCE, 13, 31, int.class, "audiosCountInTopic");
    public final static Property<ObAudio> playerDurationMs = new Property<>(__INSTANCE, 14, 27, long.class, "playerDurationMs");
    public final static Property<ObAudio> fileDuration = new Property<>(__INSTANCE, 15, 26, long.class, "fileDuration");
    /**
     * ObAudioCursor stores booleans such as this one as 1 or 0.
     */
    public final static Property<ObAudio> isNowHandlering = new Property<>(__INSTANCE, 16, 7, boolean.class, "isNowHandlering");
    public final static Property<ObAudio> playWhenReady = new Property<>(__INSTANCE, 17, 13, boolean.class, "playWhenReady");
    public final static Property<ObAudio> resetProgressPosition = new Property<>(__INSTANCE, 18, 32, boolean.class, "resetProgressPosition");
    /**
     * progress is the only float and fills the single float slot of a collect call.
     */
    public final static Property<ObAudio> progress = new Property<>(__INSTANCE, 19, 8, float.class, "progress");
    public final static Property<ObAudio> isRequestingUrl = new Property<>(__INSTANCE, 20, 23, boolean.class, "isRequestingUrl");
    public final static Property<ObAudio> fileUrl = new Property<>(__INSTANCE, 21, 9, String.class, "fileUrl");
    public final static Property<ObAudio> fileUrlWillNotExpired = new Property<>(__INSTANCE, 22, 29, boolean.class, "fileUrlWillNotExpired");
    public final static Property<ObAudio> lastFileUrlUpdatedTime = new Property<>(__INSTANCE, 23, 33, long.class, "lastFileUrlUpdatedTime");

    /**
     * Array order must match the ordinals 0 through 23.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ObAudio>[] __ALL_PROPERTIES = new Property[]{
            dbEntityId,
            topicId,
            groupId,
            fileId,
            name,
            groupName,
            ownerAvatarUrl,
            hash,
            size,
            createTime,
            index,
            audioListCount,
            indexInTopicAudios,
            audiosCountInTopic,
            playerDurationMs,
            fileDuration,
            isNowHandlering,
            playWhenReady,
            resetProgressPosition,
            progress,
            isRequestingUrl,
            fileUrl,
            fileUrlWillNotExpired,
            lastFileUrlUpdatedTime
    };

    public final static Property<ObAudio> __ID_PROPERTY = dbEntityId;

    /**
     * Reads dbEntityId, which ObAudioCursor.put also passes as the key of its completing call.
     */
    static final class ObAudioIdGetter implements IdGetter<ObAudio> {
        @Override
        public long getId(ObAudio object) {
            return object.getDbEntityId();
        }
    }

    @Override
    public Property<ObAudio>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ObAudio> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ObAudio> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ObAudio> getIdGetter() {
        return __ID_GETTER;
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

    @Override
    public Class<ObAudio> getEntityClass() {
        return __ENTITY_CLASS;
    }
}
