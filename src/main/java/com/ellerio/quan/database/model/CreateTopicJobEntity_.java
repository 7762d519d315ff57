/*
 * Describes one stored entity type to the ObjectBox runtime. It holds a Property descriptor for
 * each persisted field, the cursor factory that reads and writes rows, and an IdGetter that pulls
 * the key out of an object. Every member is a static constant, and the EntityInfo methods just
 * return those constants, so callers all see the same descriptor objects. The position of each
 * field in __ALL_PROPERTIES is its ordinal, and dbId is the primary key.
 */
package com.ellerio.quan.database.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class CreateTopicJobEntity_ implements EntityInfo<CreateTopicJobEntity> {
  public static final String __DB_NAME = "CreateTopicJobEntity";

  public static final int __ENTITY_ID = 29;

  public static final String __ENTITY_NAME = "CreateTopicJobEntity";

  public static final Class<CreateTopicJobEntity> __ENTITY_CLASS = CreateTopicJobEntity.class;

  public static final CursorFactory<CreateTopicJobEntity> __CURSOR_FACTORY = new CreateTopicJobEntityCursor.Factory();

  static final CreateTopicJobEntityIdGetter __ID_GETTER = new CreateTopicJobEntityIdGetter();

  /**
   * The singleton is created before any Property below because each Property takes it as its
   * owner. Static fields initialize top to bottom, so moving this line after them would hand them
   * null.
   */
  public static final CreateTopicJobEntity_ __INSTANCE = new CreateTopicJobEntity_();

  /**
   * Only this property passes true after its name, which marks it as the id. Its primitive long
   * type means the key can never be null.
   */
  public static final Property<CreateTopicJobEntity> dbId = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "dbId", true, "dbId");

  /**
   * Like dbId, this is a primitive long. Every property after it uses a boxed type or String and
   * so may hold null.
   */
  public static final Property<CreateTopicJobEntity> id = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "id");

  public static final Property<CreateTopicJobEntity> status = new Property<>(__INSTANCE, 2, 3, Integer.class, "status");

  public static final Property<CreateTopicJobEntity> type = new Property<>(__INSTANCE, 3, 4, String.class, "type");

  public static final Property<CreateTopicJobEntity> groupId = new Property<>(__INSTANCE, 4, 5, Long.class, "groupId");

  public static final Property<CreateTopicJobEntity> taskId = new Property<>(__INSTANCE, 5, 6, Long.class, "taskId");

  public static final Property<CreateTopicJobEntity> createTime = new Property<>(__INSTANCE, 6, 7, Long.class, "createTime");

  public static final Property<CreateTopicJobEntity> text = new Property<>(__INSTANCE, 7, 8, String.class, "text");

  public static final Property<CreateTopicJobEntity> originalImage = new Property<>(__INSTANCE, 8, 9, Boolean.class, "originalImage");

  public static final Property<CreateTopicJobEntity> sendTaskToFlow = new Property<>(__INSTANCE, 9, 10, Boolean.class, "sendTaskToFlow");

  public static final Property<CreateTopicJobEntity> imagePaths = new Property<>(__INSTANCE, 10, 11, String.class, "imagePaths");

  public static final Property<CreateTopicJobEntity> filePaths = new Property<>(__INSTANCE, 11, 12, String.class, "filePaths");

  public static final Property<CreateTopicJobEntity> questioneeId = new Property<>(__INSTANCE, 12, 13, Long.class, "questioneeId");

  public static final Property<CreateTopicJobEntity> questioneeName = new Property<>(__INSTANCE, 13, 14, String.class, "questioneeName");

  public static final Property<CreateTopicJobEntity> questioneeAvatar = new Property<>(__INSTANCE, 14, 15, String.class, "questioneeAvatar");

  public static final Property<CreateTopicJobEntity> feeOrderNo = new Property<>(__INSTANCE, 15, 16, String.class, "feeOrderNo");

  public static final Property<CreateTopicJobEntity> anonymous = new Property<>(__INSTANCE, 16, 17, Boolean.class, "anonymous");

  public static final Property<CreateTopicJobEntity> unionId = new Property<>(__INSTANCE, 17, 18, String.class, "unionId");

  public static final Property<CreateTopicJobEntity> topicId = new Property<>(__INSTANCE, 18, 19, Long.class, "topicId");

  public static final Property<CreateTopicJobEntity> checkinId = new Property<>(__INSTANCE, 19, 20, Long.class, "checkinId");

  public static final Property<CreateTopicJobEntity> remoteImageIds = new Property<>(__INSTANCE, 20, 21, String.class, "remoteImageIds");

  public static final Property<CreateTopicJobEntity> remoteFileIds = new Property<>(__INSTANCE, 21, 22, String.class, "remoteFileIds");

  public static final Property<CreateTopicJobEntity> referencedRootTopicId = new Property<>(__INSTANCE, 22, 23, Long.class, "referencedRootTopicId");

  /**
   * Entries are listed in ordinal order, from dbId at 0 to referencedRootTopicId at 22, so the
   * second constructor argument of each Property equals its position here. A new property would go
   * at the end with ordinal 23.
   */
  public static final Property<CreateTopicJobEntity>[] __ALL_PROPERTIES = new Property[]{
    dbId,
    id,
    status,
    type,
    groupId,
    taskId,
    createTime,
    text,
    originalImage,
    sendTaskToFlow,
    imagePaths,
    filePaths,
    questioneeId,
    questioneeName,
    questioneeAvatar,
    feeOrderNo,
    anonymous,
    unionId,
    topicId,
    checkinId,
    remoteImageIds,
    remoteFileIds,
    referencedRootTopicId
  };

  /**
   * This is the same object as dbId, so getIdProperty and the IdGetter both point at the dbId
   * field.
   */
  public static final Property<CreateTopicJobEntity> __ID_PROPERTY = dbId;

  @Override
  public Property<CreateTopicJobEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<CreateTopicJobEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    // Returns a literal instead of __DB_NAME, so the two must be edited together if the name
    // changes.
    return "CreateTopicJobEntity";
  }

  @Override
  public Class<CreateTopicJobEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    // Returns a literal instead of __ENTITY_ID; the two must stay equal.
    return 29;
  }

  @Override
  public String getEntityName() {
    return "CreateTopicJobEntity";
  }

  @Override
  public IdGetter<CreateTopicJobEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<CreateTopicJobEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * Reads the key through getDbId, which matches __ID_PROPERTY. A null object throws
   * NullPointerException here.
   */
  static final class CreateTopicJobEntityIdGetter implements IdGetter<CreateTopicJobEntity> {
    @Override
    public long getId(CreateTopicJobEntity object) {
      return object.getDbId();
    }
  }
}
