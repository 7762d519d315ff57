/*
 * Builds and opens the local greenDAO SQLite schema. The static helpers create or drop every DAO's
 * table, the constructor registers the same nine DAO classes against SCHEMA_VERSION, and
 * newSession turns that registration into a DaoSession. OpenHelper creates the tables when the
 * database file is new. DevOpenHelper handles an upgrade by dropping every table and creating it
 * again, so stored rows do not survive. The DAO list is repeated in createAllTables,
 * dropAllTables, the constructor and DaoSession, and all four must change together.
 */
package com.ellerio.quan.database.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version. When the stored version is lower,
     * Android calls onUpgrade, which in DevOpenHelper wipes all nine tables, so raising this
     * number clears local data for newDevSession users.
     */
    public static final int SCHEMA_VERSION = 91;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AnswerJobEntityDao.createTable(db, ifNotExists);
        CategoryEntityDao.createTable(db, ifNotExists);
        CreateCommentJobEntityDao.createTable(db, ifNotExists);
        DynamicSummaryEntityDao.createTable(db, ifNotExists);
        FileEntityDao.createTable(db, ifNotExists);
        ImageEntityDao.createTable(db, ifNotExists);
        RandomRewardEntityDao.createTable(db, ifNotExists);
        RemarkEntityDao.createTable(db, ifNotExists);
        TeamEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AnswerJobEntityDao.dropTable(db, ifExists);
        CategoryEntityDao.dropTable(db, ifExists);
        CreateCommentJobEntityDao.dropTable(db, ifExists);
        DynamicSummaryEntityDao.dropTable(db, ifExists);
        FileEntityDao.dropTable(db, ifExists);
        ImageEntityDao.dropTable(db, ifExists);
        RandomRewardEntityDao.dropTable(db, ifExists);
        RemarkEntityDao.dropTable(db, ifExists);
        TeamEntityDao.dropTable(db, ifExists);
    }

    /**
     * Uses DevOpenHelper, so opening a file written under an older SCHEMA_VERSION drops and
     * recreates all tables before the session is returned.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call builds the DaoConfig that newSession later passes on in
     * daoConfigMap. A DAO left out here makes DaoSession throw when it looks up that class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AnswerJobEntityDao.class);
        registerDaoClass(CategoryEntityDao.class);
        registerDaoClass(CreateCommentJobEntityDao.class);
        registerDaoClass(DynamicSummaryEntityDao.class);
        registerDaoClass(FileEntityDao.class);
        registerDaoClass(ImageEntityDao.class);
        registerDaoClass(RandomRewardEntityDao.class);
        registerDaoClass(RemarkEntityDao.class);
        registerDaoClass(TeamEntityDao.class);
    }

    public DaoSession newSession() {
        // With no argument, the identity scope type is IdentityScopeType.Session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick another identity scope type while sharing the same registered configs.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database iConnection) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(iConnection, false);
        }
    }

    /**
     * Drops all tables on upgrade and recreates them.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database iConnection, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(iConnection, true);
            // Reuses onCreate after dropping, so the upgrade path and a fresh install create
            // exactly the same tables.
            onCreate(iConnection);
        }
    }

}
