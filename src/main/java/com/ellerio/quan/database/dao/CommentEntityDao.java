/*
 * Persists CommentEntity objects in COMMENT_ENTITY. createTable builds the table plus an index on
 * TOPIC_ID, bindValues copies the five fields into statement parameters 1 to 5, and readEntity
 * rebuilds an entity from five consecutive cursor columns starting at offset. The one-letter
 * overrides cast Object to CommentEntity before forwarding, so any other argument type throws
 * ClassCastException.
 */
package com.ellerio.quan.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ellerio.quan.database.entity.CommentEntity;

public class CommentEntityDao extends d.a.b.a_2 {

    public static final String TABLENAME = "COMMENT_ENTITY";

    @Override
    public Object a(Object o) {
        return getKey((CommentEntity) o);
    }

    @Override
    protected Object a(Object o, long rowId) {
        return updateKeyAfterInsert((CommentEntity) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (CommentEntity) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    public CommentEntityDao(d.a.b.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same optional IF NOT EXISTS is reused by the index statement, so calling createTable
        // twice with ifNotExists true leaves table and index in place without error; with false
        // the second call fails on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the positions used elsewhere: TEXT is fourth, so it is bound to
        // parameter 4 and read at offset + 3.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENT_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TOPIC_ID' INTEGER," + // 1: topicId
                "'CREATE_TIME' INTEGER," + // 2: createTime
                "'TEXT' TEXT," + // 3: text
                "'OWNER_ID' INTEGER);"); // 4: ownerId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "commentIndexByTopicId ON COMMENT_ENTITY" + " (TOPIC_ID);");
    }

    /**
     * 删除数据表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Only the table is named; SQLite removes commentIndexByTopicId together with the table it
        // belongs to.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENT_ENTITY'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, CommentEntity entity) {
        // Fields that are null are skipped below and so stay NULL after this clear, rather than
        // keeping an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // The isNull check turns a NULL in the key column into a null Long instead of calling
        // getLong on it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public CommentEntity readEntity(Cursor cursor, int offset) {
        CommentEntity entity = new CommentEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),// id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),// topicId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),// createTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),// text
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4)// ownerId
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(CommentEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(CommentEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean a() {
        return true;
    }
}
