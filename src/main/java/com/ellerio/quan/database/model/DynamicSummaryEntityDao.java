/*
 * Maps DynamicSummaryEntity objects to rows of one SQLite table through greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's 22 fields into a statement, and
 * readKey and readEntity rebuild entities from cursor rows. Property ordinal n is column n in
 * createTable, cursor column offset + n, and bind index n + 1. The id, createTime and related
 * fields are primitives with NOT NULL columns and are bound every time. Every other column may be
 * NULL and is bound only when its field is non-null.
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
 * greenDAO access for DYNAMIC_SUMMARY_ENTITY, keyed by the dynamic id stored in _id.
 */
public class DynamicSummaryEntityDao extends AbstractDao<DynamicSummaryEntity, Long> {

    /**
     * createTable and dropTable write this name out literally rather than using the constant.
     */
    public static final String TABLENAME = "DYNAMIC_SUMMARY_ENTITY";

    /**
     * Only Id, CreateTime and Related use primitive types. The rest are boxed or String, matching
     * the columns that accept NULL. The ordinals must stay equal to the column positions used in
     * createTable, readEntity and bindValues.
     */
    public static class Properties {
        /**
         * Id is the only primary key. Because it is a primitive long, hasKey can return true
         * without looking at the entity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        /**
         * Related is a primitive boolean stored in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property Related = new Property(2, boolean.class, "related", false, "RELATED");
        public final static Property Action = new Property(3, String.class, "action", false, "ACTION");
        public final static Property ActorId = new Property(4, Long.class, "actorId", false, "ACTOR_ID");
        public final static Property ActorName = new Property(5, String.class, "actorName", false, "ACTOR_NAME");
        public final static Property ActorAvatarUrl = new Property(6, String.class, "actorAvatarUrl", false, "ACTOR_AVATAR_URL");
        public final static Property GroupId = new Property(7, Long.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(8, String.class, "groupName", false, "GROUP_NAME");
        public final static Property TopicId = new Property(9, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property CommentId = new Property(10, Long.class, "commentId", false, "COMMENT_ID");
        public final static Property ParentCommentId = new Property(11, Long.class, "parentCommentId", false, "PARENT_COMMENT_ID");
        public final static Property ExamineId = new Property(12, Long.class, "examineId", false, "EXAMINE_ID");
        public final static Property TransactionId = new Property(13, Long.class, "transactionId", false, "TRANSACTION_ID");
        public final static Property ReportId = new Property(14, Long.class, "reportId", false, "REPORT_ID");
        public final static Property ExaminePayAmount = new Property(15, Long.class, "examinePayAmount", false, "EXAMINE_PAY_AMOUNT");
        public final static Property NoticeType = new Property(16, String.class, "noticeType", false, "NOTICE_TYPE");
        public final static Property Text = new Property(17, String.class, "text", false, "TEXT");
        public final static Property SubText = new Property(18, String.class, "subText", false, "SUB_TEXT");
        public final static Property Files = new Property(19, String.class, "files", false, "FILES");
        public final static Property Images = new Property(20, String.class, "images", false, "IMAGES");
        /**
         * Url, ordinal 21, is the last of the 22 properties and binds at index 22.
         */
        public final static Property Url = new Property(21, String.class, "url", false, "URL");
    }


    /**
     * Constructor that takes only a DaoConfig.
     */
    public DynamicSummaryEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also hands the DAO the DaoSession it belongs to.
     */
    public DynamicSummaryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does nothing
     * when the table already exists instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL on _id, CREATE_TIME and RELATED matches the three primitive fields. An
        // insert with NULL there would fail, and bindValues prevents that by always binding them.
        // _id as INTEGER PRIMARY KEY is SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC_SUMMARY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 1: createTime
                "\"RELATED\" INTEGER NOT NULL," + // 2: related
                "\"ACTION\" TEXT," + // 3: action
                "\"ACTOR_ID\" INTEGER," + // 4: actorId
                "\"ACTOR_NAME\" TEXT," + // 5: actorName
                "\"ACTOR_AVATAR_URL\" TEXT," + // 6: actorAvatarUrl
                "\"GROUP_ID\" INTEGER," + // 7: groupId
                "\"GROUP_NAME\" TEXT," + // 8: groupName
                "\"TOPIC_ID\" INTEGER," + // 9: topicId
                "\"COMMENT_ID\" INTEGER," + // 10: commentId
                "\"PARENT_COMMENT_ID\" INTEGER," + // 11: parentCommentId
                "\"EXAMINE_ID\" INTEGER," + // 12: examineId
                "\"TRANSACTION_ID\" INTEGER," + // 13: transactionId
                "\"REPORT_ID\" INTEGER," + // 14: reportId
                "\"EXAMINE_PAY_AMOUNT\" INTEGER," + // 15: examinePayAmount
                "\"NOTICE_TYPE\" TEXT," + // 16: noticeType
                "\"TEXT\" TEXT," + // 17: text
                "\"SUB_TEXT\" TEXT," + // 18: subText
                "\"FILES\" TEXT," + // 19: files
                "\"IMAGES\" TEXT," + // 20: images
                "\"URL\" TEXT);"); // 21: url
    }

    /**
     * With ifExists false, execSQL fails if the table is absent. With true, the drop is a no-op in
     * that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC_SUMMARY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public Long getKey(DynamicSummaryEntity entity) {
        // Returns null only for a null entity. Otherwise the primitive id is boxed into a Long.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The id is a primitive long, so every entity has a key.
     */
    @Override
    public boolean hasKey(DynamicSummaryEntity entity) {
        // As a result, an entity with id 0 is inserted with _id 0 instead of receiving a generated
        // rowid.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO change the entity in place, as updateKeyAfterInsert does.
        return true;
    }

    @Override
    protected final Long updateKeyAfterInsert(DynamicSummaryEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY the insert's row id equals the bound _id. If id 7 was bound,
        // rowId is 7 and the entity keeps 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because _id is NOT NULL. offset is the cursor index of _id.
        return cursor.getLong(offset + 0);
    }

    @Override
    public DynamicSummaryEntity readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the setter form of readEntity, so the
        // column mapping exists in one place. This requires DynamicSummaryEntity to have a
        // no-argument constructor.
        DynamicSummaryEntity entity = new DynamicSummaryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DynamicSummaryEntity entity, int offset) {
        // The first three columns are NOT NULL, so they are read directly without isNull.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        // Any nonzero value in RELATED reads as true, and bindValues writes only 1 or 0.
        entity.setRelated(cursor.getShort(offset + 2) != 0);
        // From here on each column is tested with isNull, so a NULL reaches the entity as null
        // rather than as 0.
        entity.setAction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActorId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setActorName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActorAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setGroupName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTopicId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setCommentId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setParentCommentId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setExamineId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTransactionId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setReportId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        // EXAMINE_PAY_AMOUNT is read as a Long exactly as stored, and bindValues writes it back
        // unchanged.
        entity.setExaminePayAmount(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setNoticeType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setText(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSubText(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFiles(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setImages(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DynamicSummaryEntity entity) {
        // Wraps the SQLiteStatement and delegates, so the binding rules live only in the
        // DatabaseStatement overload.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DynamicSummaryEntity entity) {
        // Clearing first sets every parameter to NULL. A field skipped below then stays NULL
        // instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
        // Bind indexes are 1-based, so ordinal 0 binds at 1. The three primitive fields are bound
        // unconditionally, which keeps their NOT NULL columns satisfied.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCreateTime());
        // The boolean is written as 1L for true and 0L for false, never as NULL.
        stmt.bindLong(3, entity.getRelated() ? 1L : 0L);

        // Each nullable field from here on is bound only when non-null. For example, a null action
        // leaves index 4 NULL, and readEntity turns it back into null.
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(4, action);
        }

        Long actorId = entity.getActorId();
        if (actorId != null) {
            stmt.bindLong(5, actorId);
        }

        String actorName = entity.getActorName();
        if (actorName != null) {
            stmt.bindString(6, actorName);
        }

        String actorAvatarUrl = entity.getActorAvatarUrl();
        if (actorAvatarUrl != null) {
            stmt.bindString(7, actorAvatarUrl);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(8, groupId);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(9, groupName);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(10, topicId);
        }

        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(11, commentId);
        }

        Long parentCommentId = entity.getParentCommentId();
        if (parentCommentId != null) {
            stmt.bindLong(12, parentCommentId);
        }

        Long examineId = entity.getExamineId();
        if (examineId != null) {
            stmt.bindLong(13, examineId);
        }

        Long transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindLong(14, transactionId);
        }

        Long reportId = entity.getReportId();
        if (reportId != null) {
            stmt.bindLong(15, reportId);
        }

        Long examinePayAmount = entity.getExaminePayAmount();
        if (examinePayAmount != null) {
            // The amount is bound as a plain long at index 16, ordinal 15.
            stmt.bindLong(16, examinePayAmount);
        }

        String noticeType = entity.getNoticeType();
        if (noticeType != null) {
            stmt.bindString(17, noticeType);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(18, text);
        }

        String subText = entity.getSubText();
        if (subText != null) {
            stmt.bindString(19, subText);
        }

        String files = entity.getFiles();
        if (files != null) {
            stmt.bindString(20, files);
        }

        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(21, images);
        }

        String url = entity.getUrl();
        if (url != null) {
            // Index 22 is the last column, ordinal 21 in Properties.
            stmt.bindString(22, url);
        }
    }

}
