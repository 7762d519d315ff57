/*
 * Stores and loads CreateTopicJobEntity objects in the CREATE_TOPIC_JOB_ENTITY table, translating
 * each of nineteen fields to a column and back for the greenDAO AbstractDao base class. bindValues
 * writes the fields into statement parameters 1 to 19 when rows are inserted or updated, and
 * readEntity and readKey read them back from a cursor at a given column offset. The id is a
 * primitive long in a NOT NULL column, so it is bound and read without a null check, while every
 * other field may be null. The two Boolean fields travel as integers 1 and 0. Properties, the
 * table definition, bind indices and cursor offsets are positional and must change together.
 */
package com.ellerio.quan.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class CreateTopicJobEntityDao extends org.greenrobot.greendao.AbstractDao<CreateTopicJobEntity, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "CREATE_TOPIC_JOB_ENTITY";
    /**
     * Properties of entity CreateTopicJobEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id alone uses primitive long.class, matching the NOT NULL key column; every other
         * property uses a boxed type, so its column can hold NULL.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        /**
         * Status is an Integer field stored in an INTEGER column, bound with bindLong and read
         * back with getInt.
         */
        public final static org.greenrobot.greendao.Property Status = new org.greenrobot.greendao.Property(1, Integer.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(2, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property GroupId = new org.greenrobot.greendao.Property(3, Long.class, "groupId", false, "GROUP_ID");
        public final static org.greenrobot.greendao.Property TaskId = new org.greenrobot.greendao.Property(4, Long.class, "taskId", false, "TASK_ID");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property Text = new org.greenrobot.greendao.Property(6, String.class, "text", false, "TEXT");
        /**
         * Boolean properties map to INTEGER columns holding 1 for true and 0 for false, with NULL
         * as a third state.
         */
        public final static org.greenrobot.greendao.Property OriginalImage = new org.greenrobot.greendao.Property(7, Boolean.class, "originalImage", false, "ORIGINAL_IMAGE");
        /**
         * Path and remote id properties are single TEXT values written and read unchanged; any
         * structure inside the string is left to the entity's users.
         */
        public final static org.greenrobot.greendao.Property ImagePaths = new org.greenrobot.greendao.Property(8, String.class, "imagePaths", false, "IMAGE_PATHS");
        public final static org.greenrobot.greendao.Property FilePaths = new org.greenrobot.greendao.Property(9, String.class, "filePaths", false, "FILE_PATHS");
        public final static org.greenrobot.greendao.Property QuestioneeId = new org.greenrobot.greendao.Property(10, Long.class, "questioneeId", false, "QUESTIONEE_ID");
        public final static org.greenrobot.greendao.Property QuestioneeName = new org.greenrobot.greendao.Property(11, String.class, "questioneeName", false, "QUESTIONEE_NAME");
        public final static org.greenrobot.greendao.Property QuestioneeAvatar = new org.greenrobot.greendao.Property(12, String.class, "questioneeAvatar", false, "QUESTIONEE_AVATAR");
        public final static org.greenrobot.greendao.Property FeeOrderNo = new org.greenrobot.greendao.Property(13, String.class, "feeOrderNo", false, "FEE_ORDER_NO");
        public final static org.greenrobot.greendao.Property Anonymous = new org.greenrobot.greendao.Property(14, Boolean.class, "anonymous", false, "ANONYMOUS");
        public final static org.greenrobot.greendao.Property UnionId = new org.greenrobot.greendao.Property(15, String.class, "unionId", false, "UNION_ID");
        public final static org.greenrobot.greendao.Property TopicId = new org.greenrobot.greendao.Property(16, Long.class, "topicId", false, "TOPIC_ID");
        public final static org.greenrobot.greendao.Property RemoteImageIds = new org.greenrobot.greendao.Property(17, String.class, "remoteImageIds", false, "REMOTE_IMAGE_IDS");
        public final static org.greenrobot.greendao.Property RemoteFileIds = new org.greenrobot.greendao.Property(18, String.class, "remoteFileIds", false, "REMOTE_FILE_IDS");
    }

    public CreateTopicJobEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is NOT NULL; every other column accepts NULL, which is how a null entity field
        // is stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CREATE_TOPIC_JOB_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"STATUS\" INTEGER," + // 1: status
                "\"TYPE\" TEXT," + // 2: type
                "\"GROUP_ID\" INTEGER," + // 3: groupId
                "\"TASK_ID\" INTEGER," + // 4: taskId
                "\"CREATE_TIME\" INTEGER," + // 5: createTime
                "\"TEXT\" TEXT," + // 6: text
                "\"ORIGINAL_IMAGE\" INTEGER," + // 7: originalImage
                "\"IMAGE_PATHS\" TEXT," + // 8: imagePaths
                "\"FILE_PATHS\" TEXT," + // 9: filePaths
                "\"QUESTIONEE_ID\" INTEGER," + // 10: questioneeId
                "\"QUESTIONEE_NAME\" TEXT," + // 11: questioneeName
                "\"QUESTIONEE_AVATAR\" TEXT," + // 12: questioneeAvatar
                "\"FEE_ORDER_NO\" TEXT," + // 13: feeOrderNo
                "\"ANONYMOUS\" INTEGER," + // 14: anonymous
                "\"UNION_ID\" TEXT," + // 15: unionId
                "\"TOPIC_ID\" INTEGER," + // 16: topicId
                "\"REMOTE_IMAGE_IDS\" TEXT," + // 17: remoteImageIds
                "\"REMOTE_FILE_IDS\" TEXT);"); // 18: remoteFileIds
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Removes every stored job; with ifExists false the statement fails when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREATE_TOPIC_JOB_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CreateTopicJobEntity entity) {
        // Clearing first matters because statements are reused: a null field skips its bind and
        // must leave NULL rather than the value of the entity bound before.
        stmt.clearBindings();
        // Bound unconditionally, so whatever id the entity holds becomes the row key, and two
        // inserts carrying the same id collide on the primary key.
        stmt.bindLong(1, entity.getId());
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status widens to long for binding; e.g. status 3 binds as 3L.
            stmt.bindLong(2, status);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(4, groupId);
        }
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(5, taskId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
 
        Boolean originalImage = entity.getOriginalImage();
        if (originalImage != null) {
            // true binds 1L and false binds 0L; a null leaves the column NULL, which readEntity
            // turns back into null rather than false.
            stmt.bindLong(8, originalImage ? 1L: 0L);
        }
 
        String imagePaths = entity.getImagePaths();
        if (imagePaths != null) {
            stmt.bindString(9, imagePaths);
        }
 
        String filePaths = entity.getFilePaths();
        if (filePaths != null) {
            stmt.bindString(10, filePaths);
        }
 
        Long questioneeId = entity.getQuestioneeId();
        if (questioneeId != null) {
            stmt.bindLong(11, questioneeId);
        }
 
        String questioneeName = entity.getQuestioneeName();
        if (questioneeName != null) {
            stmt.bindString(12, questioneeName);
        }
 
        String questioneeAvatar = entity.getQuestioneeAvatar();
        if (questioneeAvatar != null) {
            stmt.bindString(13, questioneeAvatar);
        }
 
        String feeOrderNo = entity.getFeeOrderNo();
        if (feeOrderNo != null) {
            stmt.bindString(14, feeOrderNo);
        }
 
        Boolean anonymous = entity.getAnonymous();
        if (anonymous != null) {
            // Same 1/0 encoding as originalImage at index 8; readEntity reverses it with getShort
            // != 0.
            stmt.bindLong(15, anonymous ? 1L: 0L);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(16, unionId);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(17, topicId);
        }
 
        String remoteImageIds = entity.getRemoteImageIds();
        if (remoteImageIds != null) {
            stmt.bindString(18, remoteImageIds);
        }
 
        String remoteFileIds = entity.getRemoteFileIds();
        if (remoteFileIds != null) {
            // Index 19 is the last parameter, one more than the REMOTE_FILE_IDS ordinal 18.
            stmt.bindString(19, remoteFileIds);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CreateTopicJobEntity entity) {
        // Same binding for the Android statement type; both overloads must use identical indices
        // and the same 1/0 encoding.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(2, status);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(4, groupId);
        }
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(5, taskId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
 
        Boolean originalImage = entity.getOriginalImage();
        if (originalImage != null) {
            stmt.bindLong(8, originalImage ? 1L: 0L);
        }
 
        String imagePaths = entity.getImagePaths();
        if (imagePaths != null) {
            stmt.bindString(9, imagePaths);
        }
 
        String filePaths = entity.getFilePaths();
        if (filePaths != null) {
            stmt.bindString(10, filePaths);
        }
 
        Long questioneeId = entity.getQuestioneeId();
        if (questioneeId != null) {
            stmt.bindLong(11, questioneeId);
        }
 
        String questioneeName = entity.getQuestioneeName();
        if (questioneeName != null) {
            stmt.bindString(12, questioneeName);
        }
 
        String questioneeAvatar = entity.getQuestioneeAvatar();
        if (questioneeAvatar != null) {
            stmt.bindString(13, questioneeAvatar);
        }
 
        String feeOrderNo = entity.getFeeOrderNo();
        if (feeOrderNo != null) {
            stmt.bindString(14, feeOrderNo);
        }
 
        Boolean anonymous = entity.getAnonymous();
        if (anonymous != null) {
            stmt.bindLong(15, anonymous ? 1L: 0L);
        }
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(16, unionId);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(17, topicId);
        }
 
        String remoteImageIds = entity.getRemoteImageIds();
        if (remoteImageIds != null) {
            stmt.bindString(18, remoteImageIds);
        }
 
        String remoteFileIds = entity.getRemoteFileIds();
        if (remoteFileIds != null) {
            stmt.bindString(19, remoteFileIds);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check because _id is NOT NULL; the key is the first of this entity's columns,
        // at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public CreateTopicJobEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the property ordinals, so with offset 0 columns 0 to 18
        // feed the arguments in order, and with offset 2 the id comes from column 2 and
        // remoteFileIds from column 20. NULL columns become null for every boxed field, and the
        // two flags decode as getShort != 0, so any nonzero stored value, such as 2, reads as
        // true.
        CreateTopicJobEntity entity = new CreateTopicJobEntity(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // groupId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // taskId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // text
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // originalImage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imagePaths
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // filePaths
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // questioneeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // questioneeName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // questioneeAvatar
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // feeOrderNo
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // anonymous
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // unionId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // topicId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remoteImageIds
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // remoteFileIds
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CreateTopicJobEntity entity, int offset) {
        // Refreshes an existing instance with the same decoding as the constructor path; a NULL
        // column overwrites any earlier value with null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTaskId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Stored 1 becomes true, 0 becomes false, NULL stays null.
        entity.setOriginalImage(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setImagePaths(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFilePaths(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuestioneeId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setQuestioneeName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQuestioneeAvatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFeeOrderNo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Same decoding as originalImage, from column offset + 14.
        entity.setAnonymous(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setUnionId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTopicId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setRemoteImageIds(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemoteFileIds(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CreateTopicJobEntity entity, long rowId) {
        // The row id from the insert equals _id because _id is the INTEGER PRIMARY KEY; storing it
        // keeps the entity in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CreateTopicJobEntity entity) {
        // Returns null only for a null entity; otherwise the primitive id is boxed and returned.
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
    public boolean hasKey(CreateTopicJobEntity entity) {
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
