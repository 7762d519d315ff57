/*
 * Maps LikeCommentJobEntity objects to LIKE_COMMENT_JOB_ENTITY rows and back. The Properties
 * ordinals, the column order in createTable, the parameter indices (ordinal plus one) and the
 * cursor offsets in readEntity all follow one sequence: id, commentId, like, createTime, unionId.
 * A column added or moved must change in all four places. The single-letter overrides cast their
 * Object argument and hand off to the typed methods.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class LikeCommentJobEntityDao extends org.greenrobot.b.a_2 {

    public static final String TABLENAME = "LIKE_COMMENT_JOB_ENTITY";

    /**
     * Each descriptor's first argument is its column ordinal, which is also its cursor offset in
     * readEntity; only idProperty passes true as the fourth argument, matching the _id PRIMARY KEY
     * column.
     */
    public static class Properties {
        public final static org.greenrobot.b.g idProperty = new org.greenrobot.b.g(0, Long.TYPE, "id", true, "_id");
        public final static org.greenrobot.b.g commentIdProperty = new org.greenrobot.b.g(1, Long.class, "commentId", false, "COMMENT_ID");
        public final static org.greenrobot.b.g likeProperty = new org.greenrobot.b.g(2, Boolean.class, "like", false, "LIKE");
        public final static org.greenrobot.b.g createTimeProperty = new org.greenrobot.b.g(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.b.g unionIdProperty = new org.greenrobot.b.g(4, String.class, "unionId", false, "UNION_ID");
    } ;


    public LikeCommentJobEntityDao(org.greenrobot.b.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Untyped overrides of the base DAO, forwarding to the typed methods below.
    @Override
    public Object a(Object entity) {
        return getKey((LikeCommentJobEntity) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((LikeCommentJobEntity) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LikeCommentJobEntity) entity);
    }

    @Override
    protected void a(org.greenrobot.b.a.c_2 stmt, Object entity) {
        bindValues(stmt, (LikeCommentJobEntity) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.b.a.a_2 db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so repeating it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"LIKE_COMMENT_JOB_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"COMMENT_ID\" INTEGER," + // 1: commentId
                "\"LIKE\" INTEGER," + // 2: like
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"UNION_ID\" TEXT);"); // 4: unionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.b.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_COMMENT_JOB_ENTITY\"";
        db.a(sql);
    }

    /**
     * Uses the same parameter indices and null checks as the SQLiteStatement overload below, so
     * the two must be kept in step.
     */
    protected final void bindValues(org.greenrobot.b.a.c_2 stmt, LikeCommentJobEntity entity) {
        stmt.c();
        stmt.a(1, entity.getId());
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.a(2, commentId);
        }
 
        Boolean like = entity.getLike();
        if (like != null) {
            stmt.a(3, like ? 1L: 0L);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.a(4, createTime);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.a(5, unionId);
        }
    }

    protected final void bindValues(SQLiteStatement stmt, LikeCommentJobEntity entity) {
        // Clearing first makes each null field skipped below bind as NULL; without it, a parameter
        // set during an earlier use of this statement would keep its old value.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so ordinal 0 goes to index 1; id is bound unconditionally
        // because _id is NOT NULL.
        stmt.bindLong(1, entity.getId());
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(2, commentId);
        }
 
        Boolean like = entity.getLike();
        if (like != null) {
            // true is stored as 1 and false as 0, while a null like leaves index 3 NULL, so the
            // column holds three distinct states.
            stmt.bindLong(3, like ? 1L: 0L);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(5, unionId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    public LikeCommentJobEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 0 id comes
        // from column 0 and unionId from column 4. like is rebuilt as true for any non-zero value,
        // false for 0 and null for NULL.
        LikeCommentJobEntity entity = new LikeCommentJobEntity(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // commentId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // like
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // unionId
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(LikeCommentJobEntity entity, long rowId) {
        // Copies the row id produced by the insert into the entity and returns the same value as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(LikeCommentJobEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
     }

    /** Entities of this table may be updated. */
    @Override    
    protected final boolean a() {
        return true;
    }
}
