/*
 * Maps RemarkEntity, a user id with a remark name, to and from REMARK_ENTITY through greenDAO's
 * AbstractDao, which calls these hooks around each query, insert and update. The user id is both
 * the key and the first column, and the remark name is the second; the Properties ordinals, the
 * column order, the cursor offsets and the bind indices (ordinal plus one) must stay in step.
 * Because the user id is the primary key, the table holds at most one row per user.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for REMARK_ENTITY, keyed by the user id, which is the rowid.
 */
public class RemarkEntityDao extends AbstractDao<RemarkEntity, Long> {

    public static final String TABLENAME = "REMARK_ENTITY";

    /**
     * UserId is the primary-key Property, so greenDAO finds rows by USER_ID; ordinals 0 and 1 are
     * the column indices the reads below use.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property RemarkName = new Property(1, String.class, "remarkName", false, "REMARK_NAME");
    }


    public RemarkEntityDao(DaoConfig config) {
        super(config);
    }

    public RemarkEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring USER_ID as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted without
        // an id receives a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"REMARK_ENTITY\" (" +
                "\"USER_ID\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"REMARK_NAME\" TEXT);"); // 1: remarkName
    }

    /**
     * Drops the table
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMARK_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RemarkEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RemarkEntity entity) {
        // False for a remark whose user id is unset, which an insert then fills in from the rowid.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Because USER_ID is the rowid, the row id from the insert is the key. It is copied into the
     * entity so that hasKey holds afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(RemarkEntity entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RemarkEntity readEntity(Cursor cursor, int offset) {
        // With offset 2, for example, the user id comes from column 2 and the name from column 3;
        // NULL columns become null fields.
        RemarkEntity entity = new RemarkEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // remarkName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RemarkEntity entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemarkName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemarkEntity entity) {
        // Bindings are cleared because the statement may run again for another entity. A null user
        // id or name stays unbound and is stored as NULL, and a null user id lets SQLite pick the
        // rowid.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(2, remarkName);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RemarkEntity entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database abstraction; keep both
        // identical.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }

        String remarkName = entity.getRemarkName();
        if (remarkName != null) {
            stmt.bindString(2, remarkName);
        }
    }

}
