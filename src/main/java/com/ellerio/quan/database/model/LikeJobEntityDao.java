/*
 * Converts LikeJobEntity objects to and from LIKE_JOB_ENTITY rows. A single column sequence (id,
 * topicId, like, createTime, unionId) fixes four things that must stay aligned: the Properties
 * ordinals, the createTable column order, the bind indices (ordinal plus one) and the readEntity
 * cursor offsets. The single-letter overrides cast Object to LikeJobEntity and delegate to the
 * typed methods, so passing any other type throws ClassCastException.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class LikeJobEntityDao extends org.greenrobot.b.a_2 {

    public static final String TABLENAME = "LIKE_JOB_ENTITY";

    public static class Properties {
        /**
         * Long.TYPE gives a primitive id, matching the NOT NULL _id column, which is why
         * bindValues and readKey never test id for null.
         */
        public final static org.greenrobot.b.g idProperty = new org.greenrobot.b.g(0, Long.TYPE, "id", true, "_id");
        public final static org.greenrobot.b.g topicIdProperty = new org.greenrobot.b.g(1, Long.class, "topicId", false, "TOPIC_ID");
        /**
         * A Boolean field kept in an INTEGER column: bindValues writes 1 or 0, and readEntity maps
         * any non-zero value back to true.
         */
        public final static org.greenrobot.b.g likeProperty = new org.greenrobot.b.g(2, Boolean.class, "like", false, "LIKE");
        public final static org.greenrobot.b.g createTimeProperty = new org.greenrobot.b.g(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.b.g unionIdProperty = new org.greenrobot.b.g(4, String.class, "unionId", false, "UNION_ID");
    } ;


    public LikeJobEntityDao(org.greenrobot.b.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Untyped overrides of the base DAO, forwarding to the typed methods below.
    @Override
    public Object a(Object entity) {
        return getKey((LikeJobEntity) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((LikeJobEntity) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LikeJobEntity) entity);
    }

    @Override
    protected void a(org.greenrobot.b.a.c_2 stmt, Object entity) {
        bindValues(stmt, (LikeJobEntity) entity);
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
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Run twice with ifNotExists false, the second call fails because the table already
        // exists; with true, the repeat does nothing.
        db.a("CREATE TABLE " + constraint + "\"LIKE_JOB_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TOPIC_ID\" INTEGER," + // 1: topicId
                "\"LIKE\" INTEGER," + // 2: like
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"UNION_ID\" TEXT);"); // 4: unionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.b.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_JOB_ENTITY\"";
        db.a(sql);
    }

    /**
     * Mirrors the SQLiteStatement overload with identical indices and null handling, so a change
     * to one belongs in the other.
     */
    protected final void bindValues(org.greenrobot.b.a.c_2 stmt, LikeJobEntity entity) {
        stmt.c();
        stmt.a(1, entity.getId());
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.a(2, topicId);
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

    protected final void bindValues(SQLiteStatement stmt, LikeJobEntity entity) {
        // Bindings are cleared first because null fields are skipped below and must reach SQLite
        // as NULL, not as a value left from a previous use of the statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }
 
        Boolean like = entity.getLike();
        if (like != null) {
            // For example, like true binds 1, false binds 0, and null binds nothing, so it stays
            // NULL.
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
        // Reads _id directly with no isNull test because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    public LikeJobEntity readEntity(Cursor cursor, int offset) {
        // Values are read at offset plus ordinal, so a cursor whose entity columns start at 3
        // yields id from column 3 and unionId from column 7.
        LikeJobEntity entity = new LikeJobEntity(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // topicId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // like
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // unionId
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(LikeJobEntity entity, long rowId) {
        // Stores the new row id on the entity so it reflects the inserted row; the value is also
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(LikeJobEntity entity) {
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
