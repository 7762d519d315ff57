/*
 * Writes OjMenu objects to ObjectBox in two native calls. The first call carries the two strings,
 * three longs and the nullable flag; the second carries menuId and the converted time and finishes
 * the put. Only the second call receives the entity's id, and its result is stored back on the
 * object. Null fields are sent with property id 0, so they are left unset.
 */
package com.ellerio.quan.ojmodel;

import com.ellerio.quan.objectbox.converter.JodaTimeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;

public final class OjMenuCursor extends Cursor<OjMenu> {
    private final static OjMenu_.OjMenuIdGetter ID_GETTER = OjMenu_.__ID_GETTER;

    private final static int __ID_groupId = OjMenu_.groupId.id;
    private final static int __ID_index = OjMenu_.index.id;
    private final static int __ID_hashtagId = OjMenu_.hashtagId.id;
    private final static int __ID_menuId = OjMenu_.menuId.id;
    private final static int __ID_title = OjMenu_.title.id;
    private final static int __ID_isPreset = OjMenu_.isPreset.id;
    private final static int __ID_presetType = OjMenu_.presetType.id;
    private final static int __ID_latestTopicCreateTime = OjMenu_.latestTopicCreateTime.id;

    /**
     * One converter per cursor turns the DateTime into the long value that the column holds.
     */
    private final JodaTimeConverter latestTopicCreateTimeConverter = new JodaTimeConverter();

    public OjMenuCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OjMenu_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OjMenu entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(OjMenu entity) {
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String presetType = entity.getPresetType();
        int __id4 = presetType != null ? __ID_presetType : 0;
        Boolean isPreset = entity.isPreset();
        // isPreset is a nullable Boolean. When it is null, __id5 is 0 and the && below stops
        // before unboxing it, so no NullPointerException arises and the slot stays unset. Example:
        // null gives id 0 and value 0, while Boolean.TRUE gives __ID_isPreset and 1.
        int __id5 = isPreset != null ? __ID_isPreset : 0;

        // flags 1: first part of a two-call put, completed by the call below
        collect313311(cursor, 0, 1,
                __id3, title, __id4, presetType, 0, null,
                0, null, __ID_groupId, entity.getGroupId(), __ID_index, entity.getIndex(), __ID_hashtagId, entity.getHashtagId(),
                __id5, __id5 != 0 && isPreset ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        DateTime latestTopicCreateTime = entity.getLatestTopicCreateTime();
        // The converter is called only for a non-null time; otherwise 0L goes with id 0.
        int __id9 = latestTopicCreateTime != null ? __ID_latestTopicCreateTime : 0;

        // flags 2: completes the put and returns the stored id
        long __id1 = collect004000(cursor, entity.getDbId(), 2,
                __ID_menuId, entity.getMenuId(), __id9, __id9 != 0 ? latestTopicCreateTimeConverter.convertToDatabaseValue(latestTopicCreateTime) : 0L, 0, 0L,
                0, 0L);

        // Keeps the returned id on the object, so later puts update the same row.
        entity.setDbId(__id1);
        return __id1;
    }

    static final class Factory implements CursorFactory<OjMenu> {
        @Override
        public Cursor<OjMenu> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OjMenuCursor(tx, cursor, boxStore);
        }
    }
}
