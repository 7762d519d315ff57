/*
 * Maps SearchUserHistoryEntity objects to SEARCH_USER_HISTORY_ENTITY rows and back. id, groupId,
 * memberId and createTime keep the same order across the Properties ordinals, the createTable
 * columns, the bind indices (ordinal plus one) and the readEntity offsets. Every field, id
 * included, is nullable, so binding skips each null and reading checks isNull for each column.
 * createTable also adds a unique index on the group and member pair.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class SearchUserHistoryEntityDao extends org.greenrobot.b.a_2 {

    public static final String TABLENAME = "SEARCH_USER_HISTORY_ENTITY";

    public static class Properties {
        /**
         * Long.class keeps the id nullable, so an entity that has not been stored yet can carry a
         * null id.
         */
        public final static org.greenrobot.b.g idProperty = new org.greenrobot.b.g(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.b.g groupIdProperty = new org.greenrobot.b.g(1, Long.class, "groupId", false, "GROUP_ID");
        public final static org.greenrobot.b.g memberIdProperty = new org.greenrobot.b.g(2, Long.class, "memberId", false, "MEMBER_ID");
        public final static org.greenrobot.b.g createTimeProperty = new org.greenrobot.b.g(3, Long.class, "createTime", false, "CREATE_TIME");
    } ;


    public SearchUserHistoryEntityDao(org.greenrobot.b.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Untyped overrides of the base DAO, forwarding to the typed methods below.
    @Override
    public Object a(Object entity) {
        return getKey((SearchUserHistoryEntity) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((SearchUserHistoryEntity) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (SearchUserHistoryEntity) entity);
    }

    @Override
    protected void a(org.greenrobot.b.a.c_2 stmt, Object entity) {
        bindValues(stmt, (SearchUserHistoryEntity) entity);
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
        db.a("CREATE TABLE " + constraint + "\"SEARCH_USER_HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" INTEGER," + // 1: groupId
                "\"MEMBER_ID\" INTEGER," + // 2: memberId
                "\"CREATE_TIME\" INTEGER);"); // 3: createTime
        // Unique over the pair: a second row with groupId 5 and memberId 9 violates the index.
        // SQLite counts NULLs as distinct, though, so rows with a null groupId or memberId never
        // clash. The same IF NOT EXISTS prefix applies here.
        db.a("CREATE UNIQUE INDEX " + constraint + "IDX_SEARCH_USER_HISTORY_ENTITY_GROUP_ID_MEMBER_ID ON SEARCH_USER_HISTORY_ENTITY" +
                " (\"GROUP_ID\" ASC,\"MEMBER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.b.a.a_2 db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so the unique index goes too.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_USER_HISTORY_ENTITY\"";
        db.a(sql);
    }

    protected final void bindValues(org.greenrobot.b.a.c_2 stmt, SearchUserHistoryEntity entity) {
        stmt.c();
 
        // A null id leaves parameter 1 NULL; on insert into an INTEGER PRIMARY KEY column, SQLite
        // then assigns the row id, which updateKeyAfterInsert copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.a(2, groupId);
        }
 
        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.a(3, memberId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.a(4, createTime);
        }
    }

    protected final void bindValues(SQLiteStatement stmt, SearchUserHistoryEntity entity) {
        // Cleared first so each null field skipped below binds as NULL rather than a value from an
        // earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }
 
        Long memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindLong(3, memberId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked because the key type is nullable; a NULL column gives null rather than
        // a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public SearchUserHistoryEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 the four values come from columns 0 to 3 in ordinal order, each null when
        // its column is NULL.
        SearchUserHistoryEntity entity = new SearchUserHistoryEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // memberId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // createTime
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(SearchUserHistoryEntity entity, long rowId) {
        // Sets the id from the insert's row id, which may replace a null id, and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(SearchUserHistoryEntity entity) {
        // A non-null entity that has not been inserted can still return null here, because its id
        // may be null.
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
