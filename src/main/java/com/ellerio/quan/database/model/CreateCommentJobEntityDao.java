/*
 * Stores CreateCommentJobEntity rows in a SQLite table through greenDAO's AbstractDao, keyed by
 * the entity's long id. createTable and dropTable manage the table, and bindValues copies an
 * entity's fields into an insert or update statement. The readEntity overloads and readKey turn a
 * cursor row back into an entity or a key. The property ordinals, the column order in createTable,
 * the 1-based bind indexes and the cursor offsets all follow one fixed sequence, so adding or
 * moving a column means changing all of them together.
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
 * DAO for table "CREATE_COMMENT_JOB_ENTITY".
*/
public class CreateCommentJobEntityDao extends AbstractDao<CreateCommentJobEntity, Long> {

    /**
     * The same name is also spelled out inside the SQL of createTable and dropTable, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "CREATE_COMMENT_JOB_ENTITY";

    /**
     * Properties of entity CreateCommentJobEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is the primary key, mapped to the "_id" column. Each ordinal here is
         * the column position readEntity uses, and the bind index in bindValues is the ordinal
         * plus one. For example, TopicId has ordinal 1, is read at offset + 1 and is bound to
         * parameter 2.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property TopicId = new Property(1, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property ImagePaths = new Property(4, String.class, "imagePaths", false, "IMAGE_PATHS");
        public final static Property FilePaths = new Property(5, String.class, "filePaths", false, "FILE_PATHS");
        /**
         * Declared as Boolean but kept in an INTEGER column as 1 or 0.
         */
        public final static Property OriginalImage = new Property(6, Boolean.class, "originalImage", false, "ORIGINAL_IMAGE");
        public final static Property RepliedCommentId = new Property(7, Long.class, "repliedCommentId", false, "REPLIED_COMMENT_ID");
        public final static Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UnionId = new Property(9, String.class, "unionId", false, "UNION_ID");
        public final static Property ReplieeMemberId = new Property(10, Long.class, "replieeMemberId", false, "REPLIEE_MEMBER_ID");
        public final static Property ReplieeMemberAvatar = new Property(11, String.class, "replieeMemberAvatar", false, "REPLIEE_MEMBER_AVATAR");
        public final static Property ReplieeMemberName = new Property(12, String.class, "replieeMemberName", false, "REPLIEE_MEMBER_NAME");
    }


    public CreateCommentJobEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors only pass their arguments on to AbstractDao; this one also hands over the
     * DaoSession the DAO belongs to.
     */
    public CreateCommentJobEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail; with false, SQLite reports an error
        // if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CREATE_COMMENT_JOB_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TOPIC_ID\" INTEGER," + // 1: topicId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"TEXT\" TEXT," + // 3: text
                "\"IMAGE_PATHS\" TEXT," + // 4: imagePaths
                "\"FILE_PATHS\" TEXT," + // 5: filePaths
                "\"ORIGINAL_IMAGE\" INTEGER," + // 6: originalImage
                "\"REPLIED_COMMENT_ID\" INTEGER," + // 7: repliedCommentId
                "\"CREATE_TIME\" INTEGER," + // 8: createTime
                "\"UNION_ID\" TEXT," + // 9: unionId
                "\"REPLIEE_MEMBER_ID\" INTEGER," + // 10: replieeMemberId
                "\"REPLIEE_MEMBER_AVATAR\" TEXT," + // 11: replieeMemberAvatar
                "\"REPLIEE_MEMBER_NAME\" TEXT);"); // 12: replieeMemberName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Likewise, ifExists turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREATE_COMMENT_JOB_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CreateCommentJobEntity entity) {
        // Clearing first matters because the null checks below skip binding. After clearBindings,
        // a skipped parameter is NULL; without it, a reused statement would keep the previous
        // entity's value for that column.
        stmt.clearBindings();
        // The id goes to parameter 1 without a null check because it is a primitive and the _id
        // column is NOT NULL.
        stmt.bindLong(1, entity.getId());
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String imagePaths = entity.getImagePaths();
        if (imagePaths != null) {
            stmt.bindString(5, imagePaths);
        }
 
        String filePaths = entity.getFilePaths();
        if (filePaths != null) {
            stmt.bindString(6, filePaths);
        }
 
        Boolean originalImage = entity.getOriginalImage();
        if (originalImage != null) {
            // The Boolean is written as 1 or 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(7, originalImage ? 1L: 0L);
        }
 
        Long repliedCommentId = entity.getRepliedCommentId();
        if (repliedCommentId != null) {
            stmt.bindLong(8, repliedCommentId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(10, unionId);
        }
 
        Long replieeMemberId = entity.getReplieeMemberId();
        if (replieeMemberId != null) {
            stmt.bindLong(11, replieeMemberId);
        }
 
        String replieeMemberAvatar = entity.getReplieeMemberAvatar();
        if (replieeMemberAvatar != null) {
            stmt.bindString(12, replieeMemberAvatar);
        }
 
        String replieeMemberName = entity.getReplieeMemberName();
        if (replieeMemberName != null) {
            stmt.bindString(13, replieeMemberName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CreateCommentJobEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String imagePaths = entity.getImagePaths();
        if (imagePaths != null) {
            stmt.bindString(5, imagePaths);
        }
 
        String filePaths = entity.getFilePaths();
        if (filePaths != null) {
            stmt.bindString(6, filePaths);
        }
 
        Boolean originalImage = entity.getOriginalImage();
        if (originalImage != null) {
            stmt.bindLong(7, originalImage ? 1L: 0L);
        }
 
        Long repliedCommentId = entity.getRepliedCommentId();
        if (repliedCommentId != null) {
            stmt.bindLong(8, repliedCommentId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(10, unionId);
        }
 
        Long replieeMemberId = entity.getReplieeMemberId();
        if (replieeMemberId != null) {
            stmt.bindLong(11, replieeMemberId);
        }
 
        String replieeMemberAvatar = entity.getReplieeMemberAvatar();
        if (replieeMemberAvatar != null) {
            stmt.bindString(12, replieeMemberAvatar);
        }
 
        String replieeMemberName = entity.getReplieeMemberName();
        if (replieeMemberName != null) {
            stmt.bindString(13, replieeMemberName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read without a NULL check because _id
        // is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CreateCommentJobEntity readEntity(Cursor cursor, int offset) {
        // The entity's columns start at offset in the cursor, so table column n is read at offset
        // + n. Each nullable column is tested with isNull first, so a NULL column becomes a null
        // field in the boxed types.
        CreateCommentJobEntity entity = new CreateCommentJobEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // topicId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imagePaths
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filePaths
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // originalImage
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // repliedCommentId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // unionId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // replieeMemberId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // replieeMemberAvatar
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // replieeMemberName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CreateCommentJobEntity entity, int offset) {
        // Refreshes an existing instance in place with the same column-to-field mapping as the
        // constructor-based readEntity, overwriting every field, including those whose columns are
        // NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTopicId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImagePaths(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFilePaths(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // getShort(...) != 0 maps a stored 1 to true and 0 to false, while a NULL column yields
        // null.
        entity.setOriginalImage(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setRepliedCommentId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUnionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReplieeMemberId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setReplieeMemberAvatar(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReplieeMemberName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CreateCommentJobEntity entity, long rowId) {
        // The _id column is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the
        // row id returned by the insert is copied back as the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CreateCommentJobEntity entity) {
        // A null entity has no key; otherwise the primitive id is boxed and is never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type can be changed after creation, which the setter-based
        // readEntity and updateKeyAfterInsert rely on.
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(CreateCommentJobEntity entity) {
        // Because id is a primitive long, every entity holds some key value and there is no null
        // state to test, so this method throws on every call.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
