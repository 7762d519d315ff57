/*
 * Saves and loads CreateTopicJobEntity objects in CREATE_TOPIC_JOB_ENTITY. createTable and
 * dropTable manage the schema, bindValues turns an entity into statement parameters 1 to 8, and
 * readKey and readEntity turn a cursor row back into a key or entity from a given column offset.
 * The one-letter overrides only cast and forward to those typed methods. The key is a non-null
 * long always taken from the entity, and the Boolean flag is stored as an integer.
 */
package com.ellerio.quan.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ellerio.quan.database.entity.CreateTopicJobEntity;

public class CreateTopicJobEntityDao extends d.a.b.a_2 {

    public static final String TABLENAME = "CREATE_TOPIC_JOB_ENTITY";

    @Override
    public Object a(Object o) {
        return getKey((CreateTopicJobEntity) o);
    }

    @Override
    protected Object a(Object o, long rowId) {
        return updateKeyAfterInsert((CreateTopicJobEntity) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (CreateTopicJobEntity) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    public CreateTopicJobEntityDao(d.a.b.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORIGINAL_IMAGE is an INTEGER column because SQLite has no boolean type; IMAGE_PATHS and
        // FILE_PATHS are single TEXT columns, so the entity holds each as one string.
        db.execSQL("CREATE TABLE " + constraint + "'CREATE_TOPIC_JOB_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'GROUP_ID' INTEGER," + // 1: groupId
                "'CREATE_TIME' INTEGER," + // 2: createTime
                "'TEXT' TEXT," + // 3: text
                "'ORIGINAL_IMAGE' INTEGER," + // 4: originalImage
                "'IMAGE_PATHS' TEXT," + // 5: imagePaths
                "'FILE_PATHS' TEXT," + // 6: filePaths
                "'UNION_ID' TEXT);"); // 7: unionId
    }

    /**
     * 删除数据表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CREATE_TOPIC_JOB_ENTITY'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, CreateTopicJobEntity entity) {
        // Clearing first makes each skipped null field below bind as NULL instead of inheriting
        // the previous entity's value.
        stmt.clearBindings();
        // Always bound: the key column is NOT NULL, so the entity's id becomes the row key as is.
        stmt.bindLong(1, entity.getId());

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }

        Boolean originalImage = entity.getOriginalImage();
        if (originalImage != null) {
            // The flag is stored as 1 for true and 0 for false; a null flag binds nothing and
            // stays NULL.
            stmt.bindLong(5, originalImage ? 1L : 0L);
        }

        String imagePaths = entity.getImagePaths();
        if (imagePaths != null) {
            stmt.bindString(6, imagePaths);
        }

        String filePaths = entity.getFilePaths();
        if (filePaths != null) {
            stmt.bindString(7, filePaths);
        }

        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(8, unionId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    public CreateTopicJobEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset; originalImage at offset + 4 reads as true for
        // any non-zero value, so a stored 1 gives true, 0 gives false and NULL gives null, keeping
        // all three Boolean states across a write and read.
        CreateTopicJobEntity entity = new CreateTopicJobEntity( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // originalImage
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imagePaths
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filePaths
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // unionId
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(CreateTopicJobEntity entity, long rowId) {
        // The entity takes rowId as its id, which for an INTEGER PRIMARY KEY column is the same
        // value SQLite keeps in _id.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(CreateTopicJobEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean a() {
        return true;
    }
}
