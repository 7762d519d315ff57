/*
 * Describes the OjMenu entity to ObjectBox: its store name, its entity id, nine Property
 * descriptors each carrying an ordinal and a property id, which property is the id, and how to
 * read an id and build a cursor. OjMenuCursor reads the property ids from these descriptors when
 * it writes. The getters here hand the same static objects to the store.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import com.ellerio.quan.objectbox.converter.JodaTimeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import org.joda.time.DateTime;

public final class OjMenu_ implements EntityInfo<OjMenu> {
  public static final String __DB_NAME = "OjMenu";

  public static final int __ENTITY_ID = 30;

  public static final String __ENTITY_NAME = "OjMenu";

  public static final Class<OjMenu> __ENTITY_CLASS = OjMenu.class;

  public static final CursorFactory<OjMenu> __CURSOR_FACTORY = new OjMenuCursor.Factory();

  static final OjMenuIdGetter __ID_GETTER = new OjMenuIdGetter();

  /**
   * Must be created before the Property fields below, which all pass it to their constructors;
   * static fields initialize in declaration order, so moving this line lower would hand them null.
   */
  public static final OjMenu_ __INSTANCE = new OjMenu_();

  /**
   * The true flag marks dbId as the id property, matching __ID_PROPERTY.
   */
  public static final Property<OjMenu> dbId = new Property<>(__INSTANCE, 0, 1, long.class, "dbId", true, "dbId");

  public static final Property<OjMenu> groupId = new Property<>(__INSTANCE, 1, 2, long.class, "groupId");

  public static final Property<OjMenu> index = new Property<>(__INSTANCE, 2, 3, long.class, "index");

  public static final Property<OjMenu> hashtagId = new Property<>(__INSTANCE, 3, 4, long.class, "hashtagId");

  public static final Property<OjMenu> menuId = new Property<>(__INSTANCE, 4, 5, long.class, "menuId");

  public static final Property<OjMenu> title = new Property<>(__INSTANCE, 5, 6, String.class, "title");

  public static final Property<OjMenu> isPreset = new Property<>(__INSTANCE, 6, 7, Boolean.class, "isPreset");

  public static final Property<OjMenu> presetType = new Property<>(__INSTANCE, 7, 8, String.class, "presetType");

  /**
   * Kept in the store as a long; JodaTimeConverter maps it to and from the DateTime held by the
   * entity.
   */
  public static final Property<OjMenu> latestTopicCreateTime = new Property<>(__INSTANCE, 8, 9, long.class, "latestTopicCreateTime", false, "latestTopicCreateTime", JodaTimeConverter.class, DateTime.class);

  /**
   * Listed in ordinal order, 0 through 8, so each property's position in the array matches its
   * first constructor argument.
   */
  @SuppressWarnings("unchecked")
  public static final Property<OjMenu>[] __ALL_PROPERTIES = new Property[]{
      dbId,
      groupId,
      index,
      hashtagId,
      menuId,
      title,
      isPreset,
      presetType,
      latestTopicCreateTime
  };

  public static final Property<OjMenu> __ID_PROPERTY = dbId;

  @Override
  public Property<OjMenu>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  public Property<OjMenu> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<OjMenu> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<OjMenu> getCursorFactory() {
    return __CURSOR_FACTORY;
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
  public Class<OjMenu> getEntityClass() {
    return __ENTITY_CLASS;
  }

  /**
   * Reads dbId, which OjMenuCursor.getId uses to find an entity's id.
   */
  static final class OjMenuIdGetter implements IdGetter<OjMenu> {
    @Override
    public long getId(OjMenu object) {
      return object.getDbId();
    }
  }
}
