/*
 * Maps ImageEntity objects to the SQLite table IMAGE_ENTITY for greenDAO. The Properties ordinals,
 * the CREATE TABLE column order, the cursor offsets in both readEntity methods and the bind
 * indexes in both bindValues methods all follow one order of fourteen columns, starting with key.
 * Because the primary key is the string key, the row id SQLite assigns on insert is never used as
 * the key. Nulls survive in both directions: a null field is left unbound when writing, and a NULL
 * column reads back as null.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class ImageEntityDao extends AbstractDao<ImageEntity, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "IMAGE_ENTITY";

    /**
     * Each Property takes its ordinal, the column's position in a row, then its Java type and
     * field name, a primary-key flag, and the column name.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, matching TEXT PRIMARY KEY NOT NULL in
         * createTable.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        /**
         * Despite its name, this is not the key; its flag is false.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property ThumbnailWidth = new Property(2, Integer.class, "thumbnailWidth", false, "THUMBNAIL_WIDTH");
        public final static Property ThumbnailHeight = new Property(3, Integer.class, "thumbnailHeight", false, "THUMBNAIL_HEIGHT");
        public final static Property ThumbUrl = new Property(4, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property LargeWidth = new Property(5, Integer.class, "largeWidth", false, "LARGE_WIDTH");
        public final static Property LargeHeight = new Property(6, Integer.class, "largeHeight", false, "LARGE_HEIGHT");
        public final static Property LargeUrl = new Property(7, String.class, "largeUrl", false, "LARGE_URL");
        public final static Property OriginalWidth = new Property(8, Integer.class, "originalWidth", false, "ORIGINAL_WIDTH");
        public final static Property OriginalHeight = new Property(9, Integer.class, "originalHeight", false, "ORIGINAL_HEIGHT");
        public final static Property OriginalUrl = new Property(10, String.class, "originalUrl", false, "ORIGINAL_URL");
        public final static Property OriginalSize = new Property(11, Long.class, "originalSize", false, "ORIGINAL_SIZE");
        public final static Property AffiliationTopicId = new Property(12, Long.class, "affiliationTopicId", false, "AFFILIATION_TOPIC_ID");
        public final static Property AffiliationGroupId = new Property(13, Long.class, "affiliationGroupId", false, "AFFILIATION_GROUP_ID");
    }


    public ImageEntityDao(DaoConfig config) {
        super(config);
    }

    public ImageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "IMAGE_ENTITY" (...),
     * so calling it on an existing table does nothing; with false, SQLite raises an error when the
     * table is already there.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is NOT NULL, so a row whose key is null is rejected, while every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_ENTITY\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"ID\" INTEGER," + // 1: id
                "\"THUMBNAIL_WIDTH\" INTEGER," + // 2: thumbnailWidth
                "\"THUMBNAIL_HEIGHT\" INTEGER," + // 3: thumbnailHeight
                "\"THUMB_URL\" TEXT," + // 4: thumbUrl
                "\"LARGE_WIDTH\" INTEGER," + // 5: largeWidth
                "\"LARGE_HEIGHT\" INTEGER," + // 6: largeHeight
                "\"LARGE_URL\" TEXT," + // 7: largeUrl
                "\"ORIGINAL_WIDTH\" INTEGER," + // 8: originalWidth
                "\"ORIGINAL_HEIGHT\" INTEGER," + // 9: originalHeight
                "\"ORIGINAL_URL\" TEXT," + // 10: originalUrl
                "\"ORIGINAL_SIZE\" INTEGER," + // 11: originalSize
                "\"AFFILIATION_TOPIC_ID\" INTEGER," + // 12: affiliationTopicId
                "\"AFFILIATION_GROUP_ID\" INTEGER);"); // 13: affiliationGroupId
    }

    /**
     * Drops the table
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "IMAGE_ENTITY", which is a no-op on a missing
        // table; false makes a missing table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(ImageEntity entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ImageEntity entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; only key
        // decides the result, and the id field plays no part.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows of this entity.
        return true;
    }

    @Override
    protected final String updateKeyAfterInsert(ImageEntity entity, long rowId) {
        // The key is a string column, so the row id is not used
        return entity.getKey();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 3 the key
        // is read from column 3; it is 0 when the query selects only this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ImageEntity readEntity(Cursor cursor, int offset) {
        // getInt and getLong cannot return null, so each isNull check is what turns a NULL column
        // into a null field. Arguments go in constructor order, which is the column order.
        ImageEntity entity = new ImageEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // thumbnailWidth
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // thumbnailHeight
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumbUrl
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // largeWidth
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // largeHeight
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // largeUrl
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // originalWidth
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // originalHeight
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // originalUrl
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // originalSize
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // affiliationTopicId
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // affiliationGroupId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ImageEntity entity, int offset) {
        // Refills an existing object instead of creating one. Every field is overwritten, so a
        // NULL column clears a value the object already held.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setThumbnailWidth(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setThumbnailHeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setThumbUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLargeWidth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLargeHeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLargeUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginalWidth(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setOriginalHeight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setOriginalUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOriginalSize(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setAffiliationTopicId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setAffiliationGroupId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageEntity entity) {
        // The statement may be reused, so clearing first makes every field skipped below bind as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            // Bind indexes are 1-based, so each index is the column ordinal plus one: key, ordinal
            // 0, binds at 1.
            stmt.bindString(1, key);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Integer thumbnailWidth = entity.getThumbnailWidth();
        if (thumbnailWidth != null) {
            // Integer values are widened and bound with bindLong, and SQLite stores them as
            // INTEGER.
            stmt.bindLong(3, thumbnailWidth);
        }

        Integer thumbnailHeight = entity.getThumbnailHeight();
        if (thumbnailHeight != null) {
            stmt.bindLong(4, thumbnailHeight);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(5, thumbUrl);
        }

        Integer largeWidth = entity.getLargeWidth();
        if (largeWidth != null) {
            stmt.bindLong(6, largeWidth);
        }

        Integer largeHeight = entity.getLargeHeight();
        if (largeHeight != null) {
            stmt.bindLong(7, largeHeight);
        }

        String largeUrl = entity.getLargeUrl();
        if (largeUrl != null) {
            stmt.bindString(8, largeUrl);
        }

        Integer originalWidth = entity.getOriginalWidth();
        if (originalWidth != null) {
            stmt.bindLong(9, originalWidth);
        }

        Integer originalHeight = entity.getOriginalHeight();
        if (originalHeight != null) {
            stmt.bindLong(10, originalHeight);
        }

        String originalUrl = entity.getOriginalUrl();
        if (originalUrl != null) {
            stmt.bindString(11, originalUrl);
        }

        Long originalSize = entity.getOriginalSize();
        if (originalSize != null) {
            stmt.bindLong(12, originalSize);
        }

        Long affiliationTopicId = entity.getAffiliationTopicId();
        if (affiliationTopicId != null) {
            stmt.bindLong(13, affiliationTopicId);
        }

        Long affiliationGroupId = entity.getAffiliationGroupId();
        if (affiliationGroupId != null) {
            // Index 14 is the last of the fourteen columns, affiliationGroupId at ordinal 13.
            stmt.bindLong(14, affiliationGroupId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageEntity entity) {
        // Same binding as the SQLiteStatement overload but through greenDAO's DatabaseStatement; a
        // column change has to be made in both.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            // A null key is left unbound here, and the NOT NULL constraint on KEY then rejects the
            // row.
            stmt.bindString(1, key);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Integer thumbnailWidth = entity.getThumbnailWidth();
        if (thumbnailWidth != null) {
            stmt.bindLong(3, thumbnailWidth);
        }

        Integer thumbnailHeight = entity.getThumbnailHeight();
        if (thumbnailHeight != null) {
            stmt.bindLong(4, thumbnailHeight);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(5, thumbUrl);
        }

        Integer largeWidth = entity.getLargeWidth();
        if (largeWidth != null) {
            stmt.bindLong(6, largeWidth);
        }

        Integer largeHeight = entity.getLargeHeight();
        if (largeHeight != null) {
            stmt.bindLong(7, largeHeight);
        }

        String largeUrl = entity.getLargeUrl();
        if (largeUrl != null) {
            stmt.bindString(8, largeUrl);
        }

        Integer originalWidth = entity.getOriginalWidth();
        if (originalWidth != null) {
            stmt.bindLong(9, originalWidth);
        }

        Integer originalHeight = entity.getOriginalHeight();
        if (originalHeight != null) {
            stmt.bindLong(10, originalHeight);
        }

        String originalUrl = entity.getOriginalUrl();
        if (originalUrl != null) {
            stmt.bindString(11, originalUrl);
        }

        Long originalSize = entity.getOriginalSize();
        if (originalSize != null) {
            stmt.bindLong(12, originalSize);
        }

        Long affiliationTopicId = entity.getAffiliationTopicId();
        if (affiliationTopicId != null) {
            stmt.bindLong(13, affiliationTopicId);
        }

        Long affiliationGroupId = entity.getAffiliationGroupId();
        if (affiliationGroupId != null) {
            stmt.bindLong(14, affiliationGroupId);
        }
    }

}
