/*
 * Stores and loads HashtagDetailEntity objects in the HASHTAG_DETAIL_ENTITY table for the greenDAO
 * AbstractDao base class, with bindValues writing five fields into statement parameters 1 to 5 and
 * readEntity and readKey reading them back from a cursor at a given offset. The id is a primitive
 * long in a NOT NULL key column, while groupId, serialNumber, userId and title may be null.
 * createTable also builds an index on GROUP_ID. Property ordinals, column order, bind indices and
 * cursor offsets are positional and must change together.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class HashtagDetailEntityDao extends org.greenrobot.greendao.AbstractDao<HashtagDetailEntity, Long> {

    /**
     * Must match the name quoted in createTable, in the index statement and in dropTable.
     */
    public static final String TABLENAME = "HASHTAG_DETAIL_ENTITY";
    /**
     * Properties of entity HashtagDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id alone uses primitive long.class, matching the NOT NULL key column; each ordinal is
         * the cursor offset and one less than the bind index, e.g. UserId is read at offset + 3
         * and bound at 4.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property GroupId = new org.greenrobot.greendao.Property(1, Long.class, "groupId", false, "GROUP_ID");
        public final static org.greenrobot.greendao.Property SerialNumber = new org.greenrobot.greendao.Property(2, Long.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(3, Long.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property Title = new org.greenrobot.greendao.Property(4, String.class, "title", false, "TITLE");
    }

    public HashtagDetailEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The GROUP_ID index serves lookups by group; it reuses constraint, so createTable(db,
        // true) can run again without failing on either the table or the index.
        db.execSQL("CREATE TABLE " + constraint + "\"HASHTAG_DETAIL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"GROUP_ID\" INTEGER," + // 1: groupId
                "\"SERIAL_NUMBER\" INTEGER," + // 2: serialNumber
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"TITLE\" TEXT);"); // 4: title
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "hashtagDetailIndexByGroupId ON HASHTAG_DETAIL_ENTITY" +
                " (\"GROUP_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops a table's indexes with it, so hashtagDetailIndexByGroupId goes too.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HASHTAG_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, HashtagDetailEntity entity) {
        // Clearing first matters because statements are reused: a skipped null field must leave
        // NULL, not an earlier entity's value.
        stmt.clearBindings();
        // Bound with no null check, so the entity's id becomes the row key and two inserts with
        // the same id collide on the primary key.
        stmt.bindLong(1, entity.getId());
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }
 
        Long serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindLong(3, serialNumber);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
    }

    /**
     * Same binding for the Android statement type; both overloads must use identical indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HashtagDetailEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }
 
        Long serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindLong(3, serialNumber);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public HashtagDetailEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 4 feed the arguments in order; NULL columns become null for
        // the four boxed fields.
        HashtagDetailEntity entity = new HashtagDetailEntity(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // serialNumber
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // title
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, HashtagDetailEntity entity, int offset) {
        // Overwrites every field in place; a NULL column sets its field to null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSerialNumber(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(HashtagDetailEntity entity, long rowId) {
        // The insert's row id equals _id because _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(HashtagDetailEntity entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed.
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
    public boolean hasKey(HashtagDetailEntity entity) {
        // The id is a primitive long, so every entity carries a key.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
