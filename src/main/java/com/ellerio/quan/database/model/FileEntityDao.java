/*
 * Maps FileEntity objects to the FILE_ENTITY SQLite table for greenDAO's AbstractDao, which calls
 * these overrides to read keys, build entities from cursors and bind insert or update parameters.
 * One column order ties everything together: the Properties ordinals, the columns in createTable,
 * the cursor offsets in both readEntity methods, and the bind indexes, which are the ordinal plus
 * one.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access for FILE_ENTITY, keyed by the String key (topic id and file id).
 */
public class FileEntityDao extends AbstractDao<FileEntity, String> {

    public static final String TABLENAME = "FILE_ENTITY";

    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name.
     * Key is the only one marked as primary key, and query builders refer to columns through these
     * constants.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Size = new Property(3, Long.class, "size", false, "SIZE");
        public final static Property Hash = new Property(4, String.class, "hash", false, "HASH");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Duration = new Property(6, Long.class, "duration", false, "DURATION");
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property AffiliationTopicId = new Property(8, Long.class, "affiliationTopicId", false, "AFFILIATION_TOPIC_ID");
        public final static Property AffiliationGroupId = new Property(9, Long.class, "affiliationGroupId", false, "AFFILIATION_GROUP_ID");
    }


    public FileEntityDao(DaoConfig config) {
        super(config);
    }

    public FileEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FILE_ENTITY"
        // (...), so running it on an existing table does nothing; with false, a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only KEY is NOT NULL; every other column accepts NULL, matching the boxed field types of
        // FileEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_ENTITY\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"SIZE\" INTEGER," + // 3: size
                "\"HASH\" TEXT," + // 4: hash
                "\"URL\" TEXT," + // 5: url
                "\"DURATION\" INTEGER," + // 6: duration
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"AFFILIATION_TOPIC_ID\" INTEGER," + // 8: affiliationTopicId
                "\"AFFILIATION_GROUP_ID\" INTEGER);"); // 9: affiliationGroupId
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public String getKey(FileEntity entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileEntity entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException; an entity whose key is null reports false.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * KEY is TEXT, not a rowid alias, so the insert row id is not the key; the entity's own key
     * is kept.
     */
    @Override
    protected final String updateKeyAfterInsert(FileEntity entity, long rowId) {
        return entity.getKey();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so the same code works
        // when they are not the first columns. A NULL KEY column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public FileEntity readEntity(Cursor cursor, int offset) {
        // Offsets plus 0 to 9 must follow the createTable column order. isNull is tested first
        // because getLong cannot report NULL and would hand back a number instead.
        FileEntity entity = new FileEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // size
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hash
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // duration
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // affiliationTopicId
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // affiliationGroupId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileEntity entity, int offset) {
        // Overwrites every field of the given entity, including the key. A field is set to null
        // when its column is NULL, rather than keeping its old value.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setHash(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setAffiliationTopicId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setAffiliationGroupId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileEntity entity) {
        // Wraps the platform statement so that both overloads share the binding code below; a
        // column change needs editing only there.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileEntity entity) {
        // The compiled statement is reused across entities, and null fields are simply left
        // unbound. Clearing first resets every parameter to NULL, so a field that is null now
        // cannot inherit the previous entity's value.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            // Bind indexes are one-based: the key at Properties ordinal 0 goes to parameter 1.
            stmt.bindString(1, key);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(4, size);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(5, hash);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }

        Long affiliationTopicId = entity.getAffiliationTopicId();
        if (affiliationTopicId != null) {
            stmt.bindLong(9, affiliationTopicId);
        }

        Long affiliationGroupId = entity.getAffiliationGroupId();
        if (affiliationGroupId != null) {
            // Ordinal 9 plus one gives parameter 10, the last column. Adding a column means
            // extending createTable, Properties, both readEntity methods and this list together.
            stmt.bindLong(10, affiliationGroupId);
        }
    }

}
