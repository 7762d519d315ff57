/*
 * Maps ClusterEntity objects to rows of the CLUSTER_ENTITY SQLite table for the greenDAO
 * AbstractDao base class, which calls these methods when it inserts, loads and refreshes entities.
 * Writing goes through bindValues, which fills statement parameters 1 to 3 from the nullable
 * getters. Reading goes through readEntity and readKey, which take the same three columns from a
 * cursor starting at a given offset. Column order in Properties, the CREATE TABLE text, the bind
 * indices and the cursor offsets are all positional and must change together.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class ClusterEntityDao extends org.greenrobot.greendao.AbstractDao<ClusterEntity, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "CLUSTER_ENTITY";
    /**
     * Properties of entity ClusterEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor offset used in readEntity and one less than the bind index,
         * e.g. Title is ordinal 2, read at offset + 2 and bound at index 3.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property ClusterId = new org.greenrobot.greendao.Property(1, Long.class, "clusterId", false, "CLUSTER_ID");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(2, String.class, "title", false, "TITLE");
    }

    public ClusterEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLUSTER_ID is UNIQUE, so inserting a second row with the same clusterId fails with a
        // constraint error, while several NULL clusterIds may coexist because SQLite treats NULLs
        // as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"CLUSTER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLUSTER_ID\" INTEGER UNIQUE ," + // 1: clusterId
                "\"TITLE\" TEXT);"); // 2: title
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLUSTER_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ClusterEntity entity) {
        // Clearing first matters because statements are reused: a null field skips its bind and
        // must leave NULL, not the previous entity's value. A null id thus inserts NULL into the
        // INTEGER PRIMARY KEY column and SQLite assigns a new rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long clusterId = entity.getClusterId();
        if (clusterId != null) {
            stmt.bindLong(2, clusterId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClusterEntity entity) {
        // Same binding for the Android statement type; both overloads must use identical indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long clusterId = entity.getClusterId();
        if (clusterId != null) {
            stmt.bindLong(2, clusterId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column may be NULL, so this yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public ClusterEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 2; with offset 4, id comes from column 4 and title from
        // column 6.
        ClusterEntity entity = new ClusterEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // clusterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ClusterEntity entity, int offset) {
        // Overwrites every field in place, setting a field to null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClusterId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ClusterEntity entity, long rowId) {
        // SQLite's rowid is the INTEGER PRIMARY KEY value, so storing it gives the entity its new
        // _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ClusterEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ClusterEntity entity) {
        // A null id marks an entity that has no row key yet.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
