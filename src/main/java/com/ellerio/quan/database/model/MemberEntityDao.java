/*
 * Maps MemberEntity objects to the MEMBER_ENTITY SQLite table for the org.greenrobot base DAO. The
 * table is keyed by a String that the entity already holds, not by a row id. Properties fixes each
 * field's 0-based ordinal and column. createTable, both bindValues overloads and readEntity must
 * keep that order, since binding uses ordinal + 1 and reading uses offset + ordinal. The untyped
 * a, c and d overrides cast to MemberEntity and forward to the typed methods, and the Boolean
 * isolated is stored as INTEGER 1 or 0.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "MEMBER_ENTITY".
 */
public class MemberEntityDao extends org.greenrobot.b.a_2 {

    public static final String TABLENAME = "MEMBER_ENTITY";

    /**
     * Properties of entity MemberEntity and their column names.
     */
    public static class Properties {
        /**
         * key is the only property flagged true and maps to the TEXT primary key; isolated is a
         * Boolean kept in an INTEGER column.
         */
        public final static org.greenrobot.b.g_2 key = new org.greenrobot.b.g_2(0, String.class, "key", true, "KEY");
        public final static org.greenrobot.b.g_2 userId = new org.greenrobot.b.g_2(1, Long.class, "userId", false, "USER_ID");
        public final static org.greenrobot.b.g_2 groupId = new org.greenrobot.b.g_2(2, Long.class, "groupId", false, "GROUP_ID");
        public final static org.greenrobot.b.g_2 name = new org.greenrobot.b.g_2(3, String.class, "name", false, "NAME");
        public final static org.greenrobot.b.g_2 alias = new org.greenrobot.b.g_2(4, String.class, "alias", false, "ALIAS");
        public final static org.greenrobot.b.g_2 avatarUrl = new org.greenrobot.b.g_2(5, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static org.greenrobot.b.g_2 joinTime = new org.greenrobot.b.g_2(6, Long.class, "joinTime", false, "JOIN_TIME");
        public final static org.greenrobot.b.g_2 updateTime = new org.greenrobot.b.g_2(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.greenrobot.b.g_2 loginTime = new org.greenrobot.b.g_2(8, Long.class, "loginTime", false, "LOGIN_TIME");
        public final static org.greenrobot.b.g_2 isolated = new org.greenrobot.b.g_2(9, Boolean.class, "isolated", false, "ISOLATED");
    }


    public MemberEntityDao(org.greenrobot.b.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Untyped overrides of the base DAO, forwarding to the typed methods below.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((MemberEntity) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (MemberEntity) entity);
    }

    @Override
    protected void a(org.greenrobot.b.a.c_2 stmt, Object entity) {
        bindValues(stmt, (MemberEntity) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.b.a.a_2 db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is declared NOT NULL, so every inserted row needs a key. Unlike an INTEGER PRIMARY
        // KEY, SQLite does not fill this one in.
        db.a("CREATE TABLE " + constraint + "\"MEMBER_ENTITY\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"NAME\" TEXT," + // 3: name
                "\"ALIAS\" TEXT," + // 4: alias
                "\"AVATAR_URL\" TEXT," + // 5: avatarUrl
                "\"JOIN_TIME\" INTEGER," + // 6: joinTime
                "\"UPDATE_TIME\" INTEGER," + // 7: updateTime
                "\"LOGIN_TIME\" INTEGER," + // 8: loginTime
                "\"ISOLATED\" INTEGER);"); // 9: isolated
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.b.a.a_2 db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_ENTITY\"";
        db.a(sql);
    }

    /**
     * Fills the same ten parameters in the same order as the SQLiteStatement overload, through the
     * c_2 statement's methods, skipping nulls.
     */
    protected final void bindValues(org.greenrobot.b.a.c_2 stmt, MemberEntity entity) {
        stmt.c();

        String key = entity.getKey();
        if (key != null) {
            stmt.a(1, key);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.a(2, userId);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.a(3, groupId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.a(4, name);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.a(5, alias);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.a(6, avatarUrl);
        }

        Long joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.a(7, joinTime);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(8, updateTime);
        }

        Long loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.a(9, loginTime);
        }

        Boolean isolated = entity.getIsolated();
        if (isolated != null) {
            // true binds as 1L and false as 0L; a null isolated is left unbound.
            stmt.a(10, isolated ? 1L : 0L);
        }
    }

    protected final void bindValues(SQLiteStatement stmt, MemberEntity entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below does not carry
        // over the value bound for a previous entity on a reused statement.
        stmt.clearBindings();

        String key = entity.getKey();
        // A null key leaves parameter 1 NULL, which the NOT NULL primary key column rejects when
        // the row is inserted.
        if (key != null) {
            stmt.bindString(1, key);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(6, avatarUrl);
        }

        Long joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindLong(7, joinTime);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }

        Long loginTime = entity.getLoginTime();
        if (loginTime != null) {
            stmt.bindLong(9, loginTime);
        }

        Boolean isolated = entity.getIsolated();
        if (isolated != null) {
            stmt.bindLong(10, isolated ? 1L : 0L);
        }
    }

    public String readKey(Cursor cursor, int offset) {
        // Reads the TEXT key from the row's first column at offset; a NULL column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public MemberEntity readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal, with isNull mapping SQL NULL to null;
        // with offset 2, key comes from column 2 and isolated from column 11. isolated is read as
        // a short and compared with 0, so a stored 1 gives true, 0 gives false, and any other
        // nonzero value also gives true.
        MemberEntity entity = new MemberEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alias
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatarUrl
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // joinTime
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updateTime
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // loginTime
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isolated
        );
        return entity;
    }

    protected final String updateKeyAfterInsert(MemberEntity entity, long rowId) {
        // rowId is ignored. The key is the String the entity already holds, so the entity is left
        // unchanged after insert and that key is returned.
        return entity.getKey();
    }

    @Override
    protected final boolean a() {
        return true;
    }

}
