/*
 * Maps RandomRewardEntity objects to the RANDOM_REWARD_ENTITY table for greenDAO. The table has
 * two columns, _id and AMOUNT, and the Properties, createTable, readEntity and bindValues all use
 * that same order. The Long id is an INTEGER PRIMARY KEY, so SQLite can supply it on insert, and
 * updateKeyAfterInsert copies that row id back into the entity. A null id or amount is left
 * unbound when writing and comes back as null when reading.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class RandomRewardEntityDao extends AbstractDao<RandomRewardEntity, Long> {

    public static final String TABLENAME = "RANDOM_REWARD_ENTITY";

    public static class Properties {
        /**
         * Flagged as primary key and stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, Long.class, "amount", false, "AMOUNT");
    }


    public RandomRewardEntityDao(DaoConfig config) {
        super(config);
    }

    public RandomRewardEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RANDOM_REWARD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AMOUNT\" INTEGER);"); // 1: amount
    }

    /**
     * Drops the table
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANDOM_REWARD_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RandomRewardEntity entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RandomRewardEntity entity) {
        // Requires a non-null entity; an entity whose id is still null has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows of this entity.
        return true;
    }

    @Override
    protected final Long updateKeyAfterInsert(RandomRewardEntity entity, long rowId) {
        // The new row id becomes the entity's id; for example, the first insert into an empty
        // table gets row id 1, which is stored in the entity and returned.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; _id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RandomRewardEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null instead of 0, since getLong cannot return
        // null.
        RandomRewardEntity entity = new RandomRewardEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // amount
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RandomRewardEntity entity, int offset) {
        // Overwrites both fields of the given object, setting either one to null when its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RandomRewardEntity entity) {
        // Clearing first lets a null id bind as NULL, so SQLite assigns a row id instead of
        // reusing the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is _id and parameter 2 is AMOUNT, the column ordinals plus one.
            stmt.bindLong(1, id);
        }

        Long amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(2, amount);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RandomRewardEntity entity) {
        // Same binding as the SQLiteStatement overload; both need changing together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(2, amount);
        }
    }

}
