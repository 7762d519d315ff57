/*
 * Stores CreateCommentJobEntity objects in CREATE_COMMENT_JOB_ENTITY. createTable and dropTable
 * manage the table; bindValues fills statement parameters 1 to 7 from the entity, and readKey and
 * readEntity read the same seven columns back from a cursor starting at a given offset. The
 * one-letter overrides cast their Object argument and hand it to these typed methods. The key is a
 * non-null long that bindValues always writes from the entity.
 */
package com.ellerio.quan.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ellerio.quan.database.entity.CreateCommentJobEntity;

public class CreateCommentJobEntityDao extends d.a.b.a_2 {

    public static final String TABLENAME = "CREATE_COMMENT_JOB_ENTITY";

    @Override
    public Object a(Object o) {
        return getKey((CreateCommentJobEntity) o);
    }

    @Override
    protected Object a(Object o, long rowId) {
        return updateKeyAfterInsert((CreateCommentJobEntity) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (CreateCommentJobEntity) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    public CreateCommentJobEntityDao(d.a.b.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is NOT NULL and bindValues always binds it, so a row's key is the id the entity
        // carries rather than one SQLite chooses.
        db.execSQL("CREATE TABLE " + constraint + "'CREATE_COMMENT_JOB_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'CREATE_TIME' INTEGER," + // 1: createTime
                "'TEXT' TEXT," + // 2: text
                "'GROUP_ID' INTEGER," + // 3: groupId
                "'TOPIC_ID' INTEGER," + // 4: topicId
                "'PARENT_OWNER_ID' INTEGER," + // 5: parentOwnerId
                "'UNION_ID' TEXT);"); // 6: unionId
    }

    /**
     * 删除数据表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CREATE_COMMENT_JOB_ENTITY'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, CreateCommentJobEntity entity) {
        stmt.clearBindings();
        // Bound unconditionally, unlike the nullable fields below, because the key column rejects
        // NULL.
        stmt.bindLong(1, entity.getId());

        // A null createTime, like every other wrapper or String field here, is left unbound and so
        // is stored as NULL after clearBindings.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(4, groupId);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(5, topicId);
        }

        Long parentOwnerId = entity.getParentOwnerId();
        if (parentOwnerId != null) {
            stmt.bindLong(6, parentOwnerId);
        }

        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(7, unionId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is made, relying on the key column being NOT NULL; the long is autoboxed
        // into the returned Long.
        return cursor.getLong(offset + 0);
    }

    public CreateCommentJobEntity readEntity(Cursor cursor, int offset) {
        // Arguments must follow both the constructor's parameter order and the table's column
        // order; with offset 2, for instance, unionId comes from cursor column 8.
        CreateCommentJobEntity entity = new CreateCommentJobEntity( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // groupId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // topicId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // parentOwnerId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // unionId
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(CreateCommentJobEntity entity, long rowId) {
        // rowId is written back so the in-memory entity and its stored row share the same key, and
        // that same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(CreateCommentJobEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean a() {
        return true;
    }
}
