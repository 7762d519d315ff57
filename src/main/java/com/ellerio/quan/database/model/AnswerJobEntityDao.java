/*
 * Maps AnswerJobEntity objects to rows of one SQLite table through greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement, and
 * readKey and the two readEntity methods rebuild entities from cursor rows. The column order is
 * the same in Properties, in the CREATE TABLE text, in the cursor offsets and in the bind indexes,
 * so property ordinal n is read at offset + n and bound at index n + 1. Every column except _id
 * may be NULL, and a null field is stored as NULL and read back as null. Booleans are kept as 1 or
 * 0.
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
 * greenDAO access for ANSWER_JOB_ENTITY, keyed by the job id stored in _id.
 */
public class AnswerJobEntityDao extends AbstractDao<AnswerJobEntity, Long> {

    /**
     * createTable and dropTable write this name out literally, so changing the constant alone
     * would not change the table those methods create or drop.
     */
    public static final String TABLENAME = "ANSWER_JOB_ENTITY";

    /**
     * Each Property gives the ordinal, Java type, field name, whether it is the primary key, and
     * the column name. The ordinal must equal the column's position in createTable and the offsets
     * used below. Putting a new property in the middle would shift every later offset and bind
     * index.
     */
    public static class Properties {
        /**
         * Id is the only primary key and the only primitive type, so its column is NOT NULL and is
         * never tested with isNull.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * From here on every property uses a boxed type or String, so its field can be null and
         * its column accepts NULL.
         */
        public final static Property TopicId = new Property(1, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property CreateTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UnionId = new Property(3, String.class, "unionId", false, "UNION_ID");
        /**
         * Status is the only Integer property. It is read with getInt and written with bindLong.
         */
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property GroupId = new Property(5, Long.class, "groupId", false, "GROUP_ID");
        public final static Property Text = new Property(6, String.class, "text", false, "TEXT");
        public final static Property VoicePath = new Property(7, String.class, "voicePath", false, "VOICE_PATH");
        public final static Property VoiceLength = new Property(8, Long.class, "voiceLength", false, "VOICE_LENGTH");
        public final static Property GroupName = new Property(9, String.class, "groupName", false, "GROUP_NAME");
        public final static Property QuestionOwnerId = new Property(10, Long.class, "questionOwnerId", false, "QUESTION_OWNER_ID");
        public final static Property QuestionOwnerName = new Property(11, String.class, "questionOwnerName", false, "QUESTION_OWNER_NAME");
        public final static Property QuestionOwnerAvatar = new Property(12, String.class, "questionOwnerAvatar", false, "QUESTION_OWNER_AVATAR");
        public final static Property QuestioneeId = new Property(13, Long.class, "questioneeId", false, "QUESTIONEE_ID");
        public final static Property QuestioneeName = new Property(14, String.class, "questioneeName", false, "QUESTIONEE_NAME");
        public final static Property QuestioneeAvatar = new Property(15, String.class, "questioneeAvatar", false, "QUESTIONEE_AVATAR");
        public final static Property QuestionText = new Property(16, String.class, "questionText", false, "QUESTION_TEXT");
        public final static Property QuestionFeeAmount = new Property(17, Long.class, "questionFeeAmount", false, "QUESTION_FEE_AMOUNT");
        /**
         * Boolean properties map to INTEGER columns that hold 1 for true, 0 for false, or NULL
         * when the field is null.
         */
        public final static Property QuestionFeeExpired = new Property(18, Boolean.class, "questionFeeExpired", false, "QUESTION_FEE_EXPIRED");
        public final static Property QuestionAnonymous = new Property(19, Boolean.class, "questionAnonymous", false, "QUESTION_ANONYMOUS");
        public final static Property Images = new Property(20, String.class, "images", false, "IMAGES");
        public final static Property OriginalImage = new Property(21, Boolean.class, "originalImage", false, "ORIGINAL_IMAGE");
        public final static Property Modify = new Property(22, Boolean.class, "modify", false, "MODIFY");
        public final static Property ImageIds = new Property(23, String.class, "imageIds", false, "IMAGE_IDS");
        public final static Property FreeAnswer = new Property(24, Boolean.class, "freeAnswer", false, "FREE_ANSWER");
        /**
         * Silenced, ordinal 25, is the last of the 26 properties. It is read at offset + 25 and
         * bound at index 26.
         */
        public final static Property Silenced = new Property(25, Boolean.class, "silenced", false, "SILENCED");
    }


    /**
     * Constructor that takes only a DaoConfig.
     */
    public AnswerJobEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also hands the DAO the DaoSession it belongs to.
     */
    public AnswerJobEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the 26 columns in Properties order. With ifNotExists true the statement becomes
     * CREATE TABLE IF NOT EXISTS, so running it against a database that already has the table does
     * nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid. NOT NULL matches the
        // primitive long id field.
        db.execSQL("CREATE TABLE " + constraint + "\"ANSWER_JOB_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TOPIC_ID\" INTEGER," + // 1: topicId
                "\"CREATE_TIME\" INTEGER," + // 2: createTime
                "\"UNION_ID\" TEXT," + // 3: unionId
                "\"STATUS\" INTEGER," + // 4: status
                "\"GROUP_ID\" INTEGER," + // 5: groupId
                "\"TEXT\" TEXT," + // 6: text
                "\"VOICE_PATH\" TEXT," + // 7: voicePath
                "\"VOICE_LENGTH\" INTEGER," + // 8: voiceLength
                "\"GROUP_NAME\" TEXT," + // 9: groupName
                "\"QUESTION_OWNER_ID\" INTEGER," + // 10: questionOwnerId
                "\"QUESTION_OWNER_NAME\" TEXT," + // 11: questionOwnerName
                "\"QUESTION_OWNER_AVATAR\" TEXT," + // 12: questionOwnerAvatar
                "\"QUESTIONEE_ID\" INTEGER," + // 13: questioneeId
                "\"QUESTIONEE_NAME\" TEXT," + // 14: questioneeName
                "\"QUESTIONEE_AVATAR\" TEXT," + // 15: questioneeAvatar
                "\"QUESTION_TEXT\" TEXT," + // 16: questionText
                "\"QUESTION_FEE_AMOUNT\" INTEGER," + // 17: questionFeeAmount
                "\"QUESTION_FEE_EXPIRED\" INTEGER," + // 18: questionFeeExpired
                "\"QUESTION_ANONYMOUS\" INTEGER," + // 19: questionAnonymous
                "\"IMAGES\" TEXT," + // 20: images
                "\"ORIGINAL_IMAGE\" INTEGER," + // 21: originalImage
                "\"MODIFY\" INTEGER," + // 22: modify
                "\"IMAGE_IDS\" TEXT," + // 23: imageIds
                "\"FREE_ANSWER\" INTEGER," + // 24: freeAnswer
                "\"SILENCED\" INTEGER);"); // 25: silenced
    }

    /**
     * With ifExists false, execSQL fails if the table is absent. With true, the drop is a no-op in
     * that case.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANSWER_JOB_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public Long getKey(AnswerJobEntity entity) {
        // Returns null only for a null entity. Otherwise the id is boxed into a Long.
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
    public boolean hasKey(AnswerJobEntity entity) {
        // Because of this, an entity whose id is 0 counts as keyed and is inserted with _id 0, not
        // with a generated rowid.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO the entity object may be changed in place, which
        // updateKeyAfterInsert relies on when it sets the id.
        return true;
    }

    @Override
    protected final Long updateKeyAfterInsert(AnswerJobEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the insert's row id equals _id. If id 42 was bound,
        // rowId is 42 and setId leaves the value as it was.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because _id is NOT NULL. offset is the cursor index of _id, so
        // with offset 3 the key is read from column 3.
        return cursor.getLong(offset + 0);
    }

    @Override
    public AnswerJobEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, whose argument order must match
        // the column order. Every nullable column is tested with isNull first, so a NULL reaches
        // the entity as null rather than as a number.
        AnswerJobEntity entity = new AnswerJobEntity(
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // topicId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unionId
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // groupId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // text
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // voicePath
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // voiceLength
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // groupName
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // questionOwnerId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // questionOwnerName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // questionOwnerAvatar
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // questioneeId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // questioneeName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // questioneeAvatar
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // questionText
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // questionFeeAmount
                cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // questionFeeExpired
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // questionAnonymous
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // images
                cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // originalImage
                cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // modify
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // imageIds
                cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // freeAnswer
                cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0 // silenced
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, using the same mapping
     * as the constructor form. A change to any column has to be made in both readEntity methods
     * and in bindValues.
     */
    @Override
    public void readEntity(Cursor cursor, AnswerJobEntity entity, int offset) {
        // The id is read without isNull for the same NOT NULL reason as in readKey.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTopicId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUnionId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // STATUS is read with getInt to fit the Integer field, while bindValues stores it through
        // bindLong.
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGroupId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVoicePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVoiceLength(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setGroupName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuestionOwnerId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setQuestionOwnerName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQuestionOwnerAvatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQuestioneeId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setQuestioneeName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setQuestioneeAvatar(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setQuestionText(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setQuestionFeeAmount(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        // getShort != 0 turns any nonzero stored value into true, so 1 reads as true and 0 as
        // false, while NULL stays null. The same rule holds for the other Boolean columns below.
        entity.setQuestionFeeExpired(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setQuestionAnonymous(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setImages(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOriginalImage(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setModify(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setImageIds(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFreeAnswer(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setSilenced(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
    }

    /**
     * Wraps the SQLiteStatement and delegates, so the binding rules live only in the
     * DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AnswerJobEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnswerJobEntity entity) {
        // Clearing first sets every parameter to NULL. Fields skipped below because they are null
        // then stay NULL instead of keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
        // The id is always bound at index 1. Bind indexes are 1-based, so property ordinal n goes
        // to index n + 1; for example, topicId, ordinal 1, goes to index 2.
        stmt.bindLong(1, entity.getId());

        Long topicId = entity.getTopicId();
        // Each nullable field is bound only when non-null, leaving the cleared NULL in place
        // otherwise.
        if (topicId != null) {
            stmt.bindLong(2, topicId);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(3, createTime);
        }

        String unionId = entity.getUnionId();
        if (unionId != null) {
            // Strings are bound with bindString, so an empty string is stored as an empty TEXT
            // value, not as NULL.
            stmt.bindString(4, unionId);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long. SQLite keeps both in the same INTEGER column.
            stmt.bindLong(5, status);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(6, groupId);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }

        String voicePath = entity.getVoicePath();
        if (voicePath != null) {
            stmt.bindString(8, voicePath);
        }

        Long voiceLength = entity.getVoiceLength();
        if (voiceLength != null) {
            stmt.bindLong(9, voiceLength);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(10, groupName);
        }

        Long questionOwnerId = entity.getQuestionOwnerId();
        if (questionOwnerId != null) {
            stmt.bindLong(11, questionOwnerId);
        }

        String questionOwnerName = entity.getQuestionOwnerName();
        if (questionOwnerName != null) {
            stmt.bindString(12, questionOwnerName);
        }

        String questionOwnerAvatar = entity.getQuestionOwnerAvatar();
        if (questionOwnerAvatar != null) {
            stmt.bindString(13, questionOwnerAvatar);
        }

        Long questioneeId = entity.getQuestioneeId();
        if (questioneeId != null) {
            stmt.bindLong(14, questioneeId);
        }

        String questioneeName = entity.getQuestioneeName();
        if (questioneeName != null) {
            stmt.bindString(15, questioneeName);
        }

        String questioneeAvatar = entity.getQuestioneeAvatar();
        if (questioneeAvatar != null) {
            stmt.bindString(16, questioneeAvatar);
        }

        String questionText = entity.getQuestionText();
        if (questionText != null) {
            stmt.bindString(17, questionText);
        }

        Long questionFeeAmount = entity.getQuestionFeeAmount();
        if (questionFeeAmount != null) {
            stmt.bindLong(18, questionFeeAmount);
        }

        Boolean questionFeeExpired = entity.getQuestionFeeExpired();
        if (questionFeeExpired != null) {
            // A true Boolean is written as 1L and a false one as 0L. A null Boolean is left
            // unbound and stored as NULL, which keeps three states: true, false and unset.
            stmt.bindLong(19, questionFeeExpired ? 1L : 0L);
        }

        Boolean questionAnonymous = entity.getQuestionAnonymous();
        if (questionAnonymous != null) {
            stmt.bindLong(20, questionAnonymous ? 1L : 0L);
        }

        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(21, images);
        }

        Boolean originalImage = entity.getOriginalImage();
        if (originalImage != null) {
            stmt.bindLong(22, originalImage ? 1L : 0L);
        }

        Boolean modify = entity.getModify();
        if (modify != null) {
            stmt.bindLong(23, modify ? 1L : 0L);
        }

        String imageIds = entity.getImageIds();
        if (imageIds != null) {
            stmt.bindString(24, imageIds);
        }

        Boolean freeAnswer = entity.getFreeAnswer();
        if (freeAnswer != null) {
            stmt.bindLong(25, freeAnswer ? 1L : 0L);
        }

        Boolean silenced = entity.getSilenced();
        if (silenced != null) {
            // Index 26 is the 26th and last column, ordinal 25 in Properties.
            stmt.bindLong(26, silenced ? 1L : 0L);
        }
    }

}
