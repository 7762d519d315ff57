/*
 * Maps DynamicSummaryEntity objects to the fifteen-column DYNAMIC_SUMMARY_ENTITY table.
 * createTable and dropTable manage the schema; bindValues writes the fields into statement
 * parameters 1 to 15, and readKey and readEntity read columns offset through offset + 14 back into
 * a key or a new entity. The one-letter overrides cast their Object argument and forward to these
 * typed methods. Adding or moving a field means changing the CREATE TABLE, the bind indexes and
 * the cursor offsets together, since they are kept in step only by position.
 */
package com.ellerio.quan.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ellerio.quan.database.entity.DynamicSummaryEntity;

public class DynamicSummaryEntityDao extends d.a.b.a_2 {

    public static final String TABLENAME = "DYNAMIC_SUMMARY_ENTITY";

    @Override
    public Object a(Object o) {
        return getKey((DynamicSummaryEntity) o);
    }

    @Override
    protected Object a(Object o, long rowId) {
        return updateKeyAfterInsert((DynamicSummaryEntity) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (DynamicSummaryEntity) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    public DynamicSummaryEntityDao(d.a.b.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order defines positions used elsewhere: GROUP_NAME, the eleventh column, is
        // bound to parameter 11 and read at offset + 10.
        db.execSQL("CREATE TABLE " + constraint + "'DYNAMIC_SUMMARY_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'CONTENT' TEXT," + // 2: content
                "'SUB_CONTENT' TEXT," + // 3: subContent
                "'RELATED' INTEGER," + // 4: related
                "'CREATE_TIME' INTEGER," + // 5: createTime
                "'GROUP_ID' INTEGER," + // 6: groupId
                "'ACTOR_AVATAR_URL' TEXT," + // 7: actorAvatarUrl
                "'ACTOR_ID' INTEGER," + // 8: actorId
                "'ACTION' TEXT," + // 9: action
                "'GROUP_NAME' TEXT," + // 10: groupName
                "'EXTERNAL_ID1' INTEGER," + // 11: externalId1
                "'EXTERNAL_ID2' INTEGER," + // 12: externalId2
                "'FILES' TEXT," + // 13: files
                "'IMAGES' TEXT);"); // 14: images
    }

    /**
     * 删除数据表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent; with true the
        // statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DYNAMIC_SUMMARY_ENTITY'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, DynamicSummaryEntity entity) {
        // Clearing bindings first is what makes a null field stay NULL: the fields below are bound
        // only when non-null, so without the clear a reused statement would keep values from the
        // previous entity.
        stmt.clearBindings();
        // No null check here, unlike the fourteen fields below, because the key column is NOT
        // NULL.
        stmt.bindLong(1, entity.getId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String subContent = entity.getSubContent();
        if (subContent != null) {
            stmt.bindString(4, subContent);
        }

        Boolean related = entity.getRelated();
        if (related != null) {
            // true is written as 1 and false as 0 so the flag fits the INTEGER column.
            stmt.bindLong(5, related ? 1L : 0L);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(7, groupId);
        }

        String actorAvatarUrl = entity.getActorAvatarUrl();
        if (actorAvatarUrl != null) {
            stmt.bindString(8, actorAvatarUrl);
        }

        Long actorId = entity.getActorId();
        if (actorId != null) {
            stmt.bindLong(9, actorId);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(10, action);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(11, groupName);
        }

        Long externalId1 = entity.getExternalId1();
        if (externalId1 != null) {
            // externalId1 and externalId2 go to parameters 12 and 13, one above their column
            // ordinals 11 and 12.
            stmt.bindLong(12, externalId1);
        }

        Long externalId2 = entity.getExternalId2();
        if (externalId2 != null) {
            stmt.bindLong(13, externalId2);
        }

        String files = entity.getFiles();
        if (files != null) {
            stmt.bindString(14, files);
        }

        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(15, images);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads the key without an isNull check, relying on the NOT NULL constraint of _id.
        return cursor.getLong(offset + 0);
    }

    public DynamicSummaryEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity from offset + 0 through offset + 14 in column order, so with offset 0
        // images comes from column 14; related reads as true for any non-zero value, so 1 gives
        // true, 0 false and NULL null.
        DynamicSummaryEntity entity = new DynamicSummaryEntity( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subContent
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // related
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // groupId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // actorAvatarUrl
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // actorId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // action
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // groupName
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // externalId1
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // externalId2
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // files
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // images
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(DynamicSummaryEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(DynamicSummaryEntity entity) {
        // Returns null for a null entity rather than throwing, and otherwise the entity's id boxed
        // into a Long.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean a() {
        return true;
    }
}
