/*
 * Describes the ObBlockedUser entity to ObjectBox: its names, entity id 14, five properties with
 * id as the ID, the ID getter and the cursor factory. ObBlockedUserCursor takes its property ids
 * from here.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObBlockedUser_ implements EntityInfo<ObBlockedUser> {

  public static final String __DB_NAME = "ObBlockedUser";

  public static final int __ENTITY_ID = 14;

  public static final String __ENTITY_NAME = "ObBlockedUser";

  public static final Class<ObBlockedUser> __ENTITY_CLASS = ObBlockedUser.class;

  public static final CursorFactory<ObBlockedUser> __CURSOR_FACTORY = new ObBlockedUserCursor.Factory();

  static final ObBlockedUserIdGetter __ID_GETTER = new ObBlockedUserIdGetter();

  /**
   * Declared before the Property fields because each passes __INSTANCE to its constructor;
   * declared after them, they would receive null.
   */
  public final static ObBlockedUser_ __INSTANCE = new ObBlockedUser_();

  /**
   * Arguments are the entity info, the ordinal, the model property id, the type, the name, an ID
   * flag and the stored name. Here the ordinal and model id move in step, from 0 and 1 up to 4 and
   * 5.
   */
  public final static Property<ObBlockedUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<ObBlockedUser> userId = new Property<>(__INSTANCE, 1, 2, long.class, "userId");

  public final static Property<ObBlockedUser> avatarUrl = new Property<>(__INSTANCE, 2, 3, String.class, "avatarUrl");

  public final static Property<ObBlockedUser> username = new Property<>(__INSTANCE, 3, 4, String.class, "username");

  public final static Property<ObBlockedUser> addTime = new Property<>(__INSTANCE, 4, 5, long.class, "addTime");

  @SuppressWarnings("unchecked")
  public final static Property<ObBlockedUser>[] __ALL_PROPERTIES = new Property[]{
    id,
    userId,
    avatarUrl,
    username,
    addTime
  };

  public final static Property<ObBlockedUser> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return "ObBlockedUser";
  }

  @Override
  public String getDbName() {
    return "ObBlockedUser";
  }

  @Override
  public int getEntityId() {
    // Kept equal to __ENTITY_ID.
    return 14;
  }

  @Override
  public Class<ObBlockedUser> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public Property<ObBlockedUser> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<ObBlockedUser>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<ObBlockedUser> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ObBlockedUser> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class ObBlockedUserIdGetter implements IdGetter<ObBlockedUser> {
    @Override
    public long getId(ObBlockedUser object) {
      // Uses the id field, which is the same field put passes as the key and sets afterwards.
      return object.getId();
    }
  }

}
