/*
 * Maps ClusterEntity objects to the CLUSTER_ENTITY SQLite table and back. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into a prepared statement, and
 * readKey and readEntity rebuild values from a cursor row. The one-letter overrides cast their
 * Object argument and forward to these typed methods, so the SQL column order, bind indexes and
 * cursor offsets must stay in step.
 */
package com.ellerio.quan.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ellerio.quan.database.entity.ClusterEntity;

public class ClusterEntityDao extends d.a.b.a_2 {

    public static final String TABLENAME = "CLUSTER_ENTITY";

    @Override
    public Object a(Object o) {
        return getKey((ClusterEntity) o);
    }

    @Override
    protected Object a(Object o, long rowId) {
        return updateKeyAfterInsert((ClusterEntity) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (ClusterEntity) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    public ClusterEntityDao(d.a.b.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建数据表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // '_id' is INTEGER PRIMARY KEY, so SQLite treats it as the row id; CLUSTER_ID is UNIQUE,
        // so a second row with the same non-null clusterId violates the constraint, while several
        // NULL clusterIds are allowed.
        db.execSQL("CREATE TABLE " + constraint + "'CLUSTER_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CLUSTER_ID' INTEGER UNIQUE ," + // 1: clusterId
                "'TITLE' TEXT);"); // 2: title
    }

    /**
     * 删除数据表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLUSTER_ENTITY'";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, ClusterEntity entity) {
        // A null field below is simply left unbound and reads as NULL, so without this clear a
        // reused statement would keep the previous entity's value; a null id likewise lets SQLite
        // pick the row id.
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

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public ClusterEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor: with offset 0 the values
        // come from columns 0, 1 and 2; with offset 3 they come from 3, 4 and 5.
        ClusterEntity entity = new ClusterEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),// id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),// clusterId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)// title
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(ClusterEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(ClusterEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean a() {
        return true;
    }
}
