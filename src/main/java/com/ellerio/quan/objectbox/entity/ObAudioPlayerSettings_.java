/*
 * Describes the ObAudioPlayerSettings entity to ObjectBox: its names, entity id 22, its two
 * properties, how to read an object's ID and which cursor factory to use. The static fields build
 * one shared __INSTANCE that the Property objects and the getters refer to.
 * ObAudioPlayerSettingsCursor reads its property ids from here.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public final class ObAudioPlayerSettings_ implements EntityInfo<ObAudioPlayerSettings> {

  public static final String __DB_NAME = "ObAudioPlayerSettings";

  public static final int __ENTITY_ID = 22;

  public static final String __ENTITY_NAME = "ObAudioPlayerSettings";

  public static final Class<ObAudioPlayerSettings> __ENTITY_CLASS = ObAudioPlayerSettings.class;

  public static final CursorFactory<ObAudioPlayerSettings> __CURSOR_FACTORY = new ObAudioPlayerSettingsCursor.Factory();

  static final ObAudioPlayerSettingsIdGetter __ID_GETTER = new ObAudioPlayerSettingsIdGetter();

  /**
   * Must be initialized before the Property fields below, because each passes __INSTANCE to its
   * constructor and a later declaration would hand them null.
   */
  public final static ObAudioPlayerSettings_ __INSTANCE = new ObAudioPlayerSettings_();

  /**
   * Arguments are the entity info, the ordinal position in __ALL_PROPERTIES, the model property
   * id, the type, the name, an ID flag and the stored name; this is the ID property.
   */
  public final static Property<ObAudioPlayerSettings> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<ObAudioPlayerSettings> isAutoPlayNext = new Property<>(__INSTANCE, 1, 2, boolean.class, "isAutoPlayNext");

  @SuppressWarnings("unchecked")
  public final static Property<ObAudioPlayerSettings>[] __ALL_PROPERTIES = new Property[]{
    id,
    isAutoPlayNext
  };

  public final static Property<ObAudioPlayerSettings> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return "ObAudioPlayerSettings";
  }

  @Override
  public String getDbName() {
    return "ObAudioPlayerSettings";
  }

  @Override
  public int getEntityId() {
    // Kept equal to __ENTITY_ID; change both together.
    return 22;
  }

  @Override
  public Class<ObAudioPlayerSettings> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public Property<ObAudioPlayerSettings> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<ObAudioPlayerSettings>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<ObAudioPlayerSettings> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ObAudioPlayerSettings> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class ObAudioPlayerSettingsIdGetter implements IdGetter<ObAudioPlayerSettings> {
    @Override
    public long getId(ObAudioPlayerSettings object) {
      return object.getId();
    }
  }

}
