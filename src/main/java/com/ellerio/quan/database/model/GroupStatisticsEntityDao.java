/*
 * Maps GroupStatisticsEntity objects to the GROUP_STATISTICS_ENTITY SQLite table for the
 * org.greenrobot base DAO. Properties gives each field a 0-based ordinal and a column.
 * createTable, both bindValues overloads (parameter ordinal + 1) and readEntity (column offset +
 * ordinal) must all keep that same order. The untyped a, c and d overrides cast and forward to the
 * typed methods, and after an insert updateKeyAfterInsert copies the SQLite row id into groupId.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "GROUP_STATISTICS_ENTITY".
*/
public class GroupStatisticsEntityDao extends org.greenrobot.b.a_2 {

    public static final String TABLENAME = "GROUP_STATISTICS_ENTITY";

    /**
     * Properties of entity GroupStatisticsEntity and their column names.
    */
    public static class Properties {
        /**
         * groupId, the only property flagged true, is the column that createTable declares INTEGER
         * PRIMARY KEY; the other two are nullable Long columns.
         */
        public final static org.greenrobot.b.g_2 groupId = new org.greenrobot.b.g_2(0, Long.class, "groupId", true, "_id");
        public final static org.greenrobot.b.g_2 latestUpdateMemberTime = new org.greenrobot.b.g_2(1, Long.class, "latestUpdateMemberTime", false, "LATEST_UPDATE_MEMBER_TIME");
        public final static org.greenrobot.b.g_2 unreadTopicCount = new org.greenrobot.b.g_2(2, Long.class, "unreadTopicCount", false, "UNREAD_TOPIC_COUNT");
    }


    public GroupStatisticsEntityDao(org.greenrobot.b.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    // Untyped overrides of the base DAO, forwarding to the typed methods below.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((GroupStatisticsEntity) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (GroupStatisticsEntity) entity);
    }

    @Override
    protected void a(org.greenrobot.b.a.c_2 stmt, Object entity) {
        bindValues(stmt, (GroupStatisticsEntity) entity);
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
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"GROUP_STATISTICS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: groupId
                "\"LATEST_UPDATE_MEMBER_TIME\" INTEGER," + // 1: latestUpdateMemberTime
                "\"UNREAD_TOPIC_COUNT\" INTEGER);"); // 2: unreadTopicCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.b.a.a_2 db, boolean ifExists) {
        // With ifExists false, the SQL fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_STATISTICS_ENTITY\"";
        db.a(sql);
    }

    /**
     * Binds the same three values in the same parameter order as the SQLiteStatement overload
     * below, through the c_2 statement's methods, and skips null fields.
     */
    protected final void bindValues(org.greenrobot.b.a.c_2 stmt, GroupStatisticsEntity entity) {
        stmt.c();
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.a(1, groupId);
        }
 
        Long latestUpdateMemberTime = entity.getLatestUpdateMemberTime();
        if (latestUpdateMemberTime != null) {
            stmt.a(2, latestUpdateMemberTime);
        }
 
        Long unreadTopicCount = entity.getUnreadTopicCount();
        if (unreadTopicCount != null) {
            stmt.a(3, unreadTopicCount);
        }
    }

    protected final void bindValues(SQLiteStatement stmt, GroupStatisticsEntity entity) {
        // Clearing first makes every parameter NULL. A field skipped below therefore stays NULL
        // instead of keeping the value bound for a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            // Parameter 1 holds ordinal 0. If groupId is null it stays NULL, and SQLite then
            // assigns the row id itself for an INTEGER PRIMARY KEY.
            stmt.bindLong(1, groupId);
        }
 
        Long latestUpdateMemberTime = entity.getLatestUpdateMemberTime();
        if (latestUpdateMemberTime != null) {
            stmt.bindLong(2, latestUpdateMemberTime);
        }
 
        Long unreadTopicCount = entity.getUnreadTopicCount();
        if (unreadTopicCount != null) {
            stmt.bindLong(3, unreadTopicCount);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public GroupStatisticsEntity readEntity(Cursor cursor, int offset) {
        // Column i sits at offset + i, so with offset 0 the three values come from columns 0, 1
        // and 2. Each isNull check keeps SQL NULL as a null Long.
        GroupStatisticsEntity entity = new GroupStatisticsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // groupId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // latestUpdateMemberTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // unreadTopicCount
        );
        return entity;
    }
    
    protected final Long updateKeyAfterInsert(GroupStatisticsEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the SQLite row id, so the rowId from the
        // insert becomes the entity's groupId.
        entity.setGroupId(rowId);
        return rowId;
    }

    @Override    
    protected final boolean a() {
        return true;
    }
    
}
