/*
 * Writes OjMenu objects into an ObjectBox store through a cursor bound to a transaction. put reads
 * each field from the entity and hands it to the native store in two collect calls. The first call
 * opens the record, and the second completes it and returns the id, which is written back onto the
 * entity. Property ids come from the OjMenu_ metadata, and the nested factory lets the store build
 * this cursor when it needs one.
 */
package com.ellerio.quan.objectbox.entity;

import io.objectbox.internal.CursorFactory;

import com.ellerio.quan.objectbox.converter.JodaTimeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import org.joda.time.DateTime;

public final class OjMenuCursor extends Cursor<OjMenu> {
  private static final OjMenu_.OjMenuIdGetter ID_GETTER = OjMenu_.__ID_GETTER;
  private static final int __ID_groupId = OjMenu_.groupId.id;
  private static final int __ID_index = OjMenu_.index.id;
  private static final int __ID_hashtagId = OjMenu_.hashtagId.id;
  private static final int __ID_menuId = OjMenu_.menuId.id;
  private static final int __ID_title = OjMenu_.title.id;
  private static final int ID_isPreset = OjMenu_.isPreset.id;
  private static final int ID_presetType = OjMenu_.presetType.id;
  private static final int ID_latestTopicCreateTime = OjMenu_.latestTopicCreateTime.id;
  /**
   * Turns the DateTime field into the long value the store keeps; each cursor has its own
   * converter.
   */
  private final JodaTimeConverter latestTopicCreateTimeConverter = new JodaTimeConverter();

  public OjMenuCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, OjMenu_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(OjMenu entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(OjMenu entity) {
    String title = entity.getTitle();
    // A null field gets property id 0, so its slot is skipped and nothing is stored for it; for
    // example, a null isPreset is left out rather than written as false.
    int __id1 = title != null ? __ID_title : 0;
    String presetType = entity.getPresetType();
    int __id4 = presetType != null ? ID_presetType : 0;
    Boolean isPreset = entity.isPreset();
    int __id3 = isPreset != null ? ID_isPreset : 0;
    collect313311(cursor, 0, PUT_FLAG_FIRST,
            __id1, title,
            __id4, presetType,
            0, null, 0, null,
            __ID_groupId, entity.getGroupId(),
            __ID_index, entity.getIndex(),
            __ID_hashtagId, entity.getHashtagId(),
            __id3, __id3 != 0 && isPreset ? 1 : 0,
            0, 0, 0, 0, 0, 0, 0, 0);
    DateTime latestTopicCreateTime = entity.getLatestTopicCreateTime();
    int __id9 = latestTopicCreateTime != null ? ID_latestTopicCreateTime : 0;
    // Closes the put with PUT_FLAG_COMPLETE and passes the entity's current dbId, which the store
    // uses to decide between updating that record and inserting a new one.
    long __assignedId = collect004000(cursor, entity.getDbId(), PUT_FLAG_COMPLETE,
            __ID_menuId, entity.getMenuId(),
            __id9, __id9 != 0 ? latestTopicCreateTimeConverter.convertToDatabaseValue(latestTopicCreateTime) : 0,
            0, 0,
            0, 0);
    // Stores the assigned id on the entity so that a later put updates the same record.
    entity.setDbId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<OjMenu> {
    @Override
    public Cursor<OjMenu> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new OjMenuCursor(tx, cursor, boxStore);
    }
  }
}
