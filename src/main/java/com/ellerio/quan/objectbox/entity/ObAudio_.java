/*
 * Describes the ObAudio entity to ObjectBox: its names, entity id 15, 24 properties with
 * dbEntityId as the ID, the ID getter and the cursor factory. ObAudioCursor copies each property's
 * id into its own constants and writes values under those ids, so the id here decides where a
 * value is stored. The shared __INSTANCE ties every Property back to this entity info.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObAudio_ implements EntityInfo<ObAudio> {

  public static final String __DB_NAME = "ObAudio";

  public static final int __ENTITY_ID = 15;

  public static final String __ENTITY_NAME = "ObAudio";

  public static final Class<ObAudio> __ENTITY_CLASS = ObAudio.class;

  public static final CursorFactory<ObAudio> __CURSOR_FACTORY = new ObAudioCursor.Factory();

  static final ObAudioIdGetter __ID_GETTER = new ObAudioIdGetter();

  /**
   * Declared before the Property fields because each passes __INSTANCE to its constructor;
   * declared after them, they would receive null.
   */
  public final static ObAudio_ __INSTANCE = new ObAudio_();

  /**
   * Constructor arguments are the entity info, the ordinal, the model property id, the Java type,
   * the name, an ID flag and the stored name. dbEntityId is the only property marked as ID, and
   * __ID_PROPERTY points to it.
   */
  public final static Property<ObAudio> dbEntityId = new Property<>(__INSTANCE, 0, 1, long.class, "dbEntityId", true, "dbEntityId");

  /**
   * The ordinal (second argument) follows the position in __ALL_PROPERTIES, from 0 to 23, while
   * the model id (third argument) does not follow declaration order: topicId has 11 and fileId has
   * 2.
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

  public final static Property<ObAudio> isNowHandlering = new Property<>(__INSTANCE, 16, 7, boolean.class, "isNowHandlering");

  public final static Property<ObAudio> playWhenReady = new Property<>(__INSTANCE, 17, 13, boolean.class, "playWhenReady");

  public final static Property<ObAudio> resetProgressPosition = new Property<>(__INSTANCE, 18, 32, boolean.class, "resetProgressPosition");

  /**
   * progress is the only float property, so it fills the single float slot in ObAudioCursor.put.
   */
  public final static Property<ObAudio> progress = new Property<>(__INSTANCE, 19, 8, float.class, "progress");

  public final static Property<ObAudio> isRequestingUrl = new Property<>(__INSTANCE, 20, 23, boolean.class, "isRequestingUrl");

  public final static Property<ObAudio> fileUrl = new Property<>(__INSTANCE, 21, 9, String.class, "fileUrl");

  public final static Property<ObAudio> fileUrlWillNotExpired = new Property<>(__INSTANCE, 22, 29, boolean.class, "fileUrlWillNotExpired");

  public final static Property<ObAudio> lastFileUrlUpdatedTime = new Property<>(__INSTANCE, 23, 33, long.class, "lastFileUrlUpdatedTime");

  /**
   * The order must match each property's ordinal, so entry k has ordinal k; for example, index
   * sits at position 10 and has ordinal 10.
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

  @Override
  public String getEntityName() {
    return "ObAudio";
  }

  @Override
  public String getDbName() {
    return "ObAudio";
  }

  @Override
  public int getEntityId() {
    // Kept equal to __ENTITY_ID.
    return 15;
  }

  @Override
  public Class<ObAudio> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public Property<ObAudio> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<ObAudio>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<ObAudio> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ObAudio> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class ObAudioIdGetter implements IdGetter<ObAudio> {
    @Override
    public long getId(ObAudio object) {
      // Reads the ID from dbEntityId; ObAudioCursor.getId and put rely on this same field as the
      // record key.
      return object.getDbEntityId();
    }
  }

}
