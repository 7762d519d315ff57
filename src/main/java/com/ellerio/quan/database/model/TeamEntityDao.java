/*
 * Maps TeamEntity objects to rows of the TEAM_ENTITY SQLite table and back, as a greenDAO
 * AbstractDao subclass. The Properties ordinals, the column order in createTable, the cursor
 * positions in readEntity and the bind slots in bindValues all describe the same 74 columns in the
 * same order. A column at ordinal n is therefore read at offset + n and bound at slot n + 1.
 * Writes bind every non-null field and leave null fields as NULL, reads turn SQL NULL back into
 * Java null, and Booleans are stored as INTEGER 1 or 0. The _id key is also the SQLite rowid,
 * which updateKeyAfterInsert copies back into the entity after an insert.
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
 * greenDAO access for TEAM_ENTITY, keyed by the group id stored in _id.
 */
public class TeamEntityDao extends AbstractDao<TeamEntity, Long> {

    /**
     * The same table name is spelled out inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing those strings as well as this constant.
     */
    public static final String TABLENAME = "TEAM_ENTITY";

    /**
     * Column descriptors handed to greenDAO, which queries can also use to name columns. Each
     * Property takes its ordinal, Java type, entity field name, primary-key flag and column name.
     * The ordinal must equal the column's position in createTable, because readEntity reads at
     * offset + ordinal and bindValues binds at ordinal + 1.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set. Its column _id is declared INTEGER
         * PRIMARY KEY, which makes it an alias for the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, Long.class, "number", false, "NUMBER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * Time-like properties such as this one are plain Long values in INTEGER columns. This DAO
         * stores and returns them unchanged and imposes no unit or range on them.
         */
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(5, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property AliveTime = new Property(6, Long.class, "aliveTime", false, "ALIVE_TIME");
        public final static Property PrivilegeUserLastTopicCreateTime = new Property(7, Long.class, "privilegeUserLastTopicCreateTime", false, "PRIVILEGE_USER_LAST_TOPIC_CREATE_TIME");
        public final static Property EnabledRenewTime = new Property(8, Long.class, "enabledRenewTime", false, "ENABLED_RENEW_TIME");
        public final static Property BackgroundUrl = new Property(9, String.class, "backgroundUrl", false, "BACKGROUND_URL");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property RiskLevel = new Property(11, String.class, "riskLevel", false, "RISK_LEVEL");
        /**
         * Boolean properties like this one live in INTEGER columns. bindValues writes 1 for true
         * and 0 for false, and readEntity maps any nonzero value back to true.
         */
        public final static Property Trialed = new Property(12, Boolean.class, "trialed", false, "TRIALED");
        public final static Property Inactived = new Property(13, Boolean.class, "inactived", false, "INACTIVED");
        public final static Property AuthenticatedType = new Property(14, String.class, "authenticatedType", false, "AUTHENTICATED_TYPE");
        public final static Property Corporate = new Property(15, Boolean.class, "corporate", false, "CORPORATE");
        public final static Property PaymentMode = new Property(16, String.class, "paymentMode", false, "PAYMENT_MODE");
        public final static Property PaymentDuration = new Property(17, String.class, "paymentDuration", false, "PAYMENT_DURATION");
        public final static Property PaymentBeginTime = new Property(18, Long.class, "paymentBeginTime", false, "PAYMENT_BEGIN_TIME");
        public final static Property PaymentEndTime = new Property(19, Long.class, "paymentEndTime", false, "PAYMENT_END_TIME");
        public final static Property PaymentAmount = new Property(20, Long.class, "paymentAmount", false, "PAYMENT_AMOUNT");
        public final static Property MarkedPriceEnabled = new Property(21, Boolean.class, "markedPriceEnabled", false, "MARKED_PRICE_ENABLED");
        public final static Property MarkedPriceAmount = new Property(22, Long.class, "markedPriceAmount", false, "MARKED_PRICE_AMOUNT");
        public final static Property MemberVisiblePolicy = new Property(23, String.class, "memberVisiblePolicy", false, "MEMBER_VISIBLE_POLICY");
        public final static Property AllowMemberRenew = new Property(24, Boolean.class, "allowMemberRenew", false, "ALLOW_MEMBER_RENEW");
        public final static Property AllowCopy = new Property(25, Boolean.class, "allowCopy", false, "ALLOW_COPY");
        public final static Property AllowDownload = new Property(26, Boolean.class, "allowDownload", false, "ALLOW_DOWNLOAD");
        public final static Property AllowShareTopic = new Property(27, Boolean.class, "allowShareTopic", false, "ALLOW_SHARE_TOPIC");
        public final static Property AllowPrivateChat = new Property(28, Boolean.class, "allowPrivateChat", false, "ALLOW_PRIVATE_CHAT");
        public final static Property AllowSearch = new Property(29, Boolean.class, "allowSearch", false, "ALLOW_SEARCH");
        public final static Property SilenceNewMember = new Property(30, Boolean.class, "silenceNewMember", false, "SILENCE_NEW_MEMBER");
        public final static Property AllowAnonymousQuestion = new Property(31, Boolean.class, "allowAnonymousQuestion", false, "ALLOW_ANONYMOUS_QUESTION");
        public final static Property EnableWatermark = new Property(32, Boolean.class, "enableWatermark", false, "ENABLE_WATERMARK");
        public final static Property EnableMemberNumber = new Property(33, Boolean.class, "enableMemberNumber", false, "ENABLE_MEMBER_NUMBER");
        public final static Property ParseBookTitle = new Property(34, Boolean.class, "parseBookTitle", false, "PARSE_BOOK_TITLE");
        public final static Property SyncCorporateContacts = new Property(35, Boolean.class, "syncCorporateContacts", false, "SYNC_CORPORATE_CONTACTS");
        /**
         * Count properties are Long values in nullable INTEGER columns, so a count that was never
         * set reads back as null rather than 0.
         */
        public final static Property FilesCount = new Property(36, Long.class, "filesCount", false, "FILES_COUNT");
        public final static Property MembersCount = new Property(37, Long.class, "membersCount", false, "MEMBERS_COUNT");
        public final static Property TopicsCount = new Property(38, Long.class, "topicsCount", false, "TOPICS_COUNT");
        public final static Property RatingsRegrettedCount = new Property(39, Long.class, "ratingsRegrettedCount", false, "RATINGS_REGRETTED_COUNT");
        public final static Property RatingsSatisfiedCount = new Property(40, Long.class, "ratingsSatisfiedCount", false, "RATINGS_SATISFIED_COUNT");
        public final static Property AnswersCount = new Property(41, Long.class, "answersCount", false, "ANSWERS_COUNT");
        public final static Property DigestsCount = new Property(42, Long.class, "digestsCount", false, "DIGESTS_COUNT");
        public final static Property CategoryId = new Property(43, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryTitle = new Property(44, String.class, "categoryTitle", false, "CATEGORY_TITLE");
        public final static Property OwnerId = new Property(45, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property OwnerName = new Property(46, String.class, "ownerName", false, "OWNER_NAME");
        public final static Property OwnerAvatar = new Property(47, String.class, "ownerAvatar", false, "OWNER_AVATAR");
        /**
         * PartnerIds, Admins and Guests are String properties, so each is stored and returned as
         * one TEXT value; this DAO does not parse their contents.
         */
        public final static Property PartnerIds = new Property(48, String.class, "partnerIds", false, "PARTNER_IDS");
        public final static Property Admins = new Property(49, String.class, "admins", false, "ADMINS");
        public final static Property Guests = new Property(50, String.class, "guests", false, "GUESTS");
        public final static Property RewardedOwner = new Property(51, Boolean.class, "rewardedOwner", false, "REWARDED_OWNER");
        public final static Property EnableFootprint = new Property(52, Boolean.class, "enableFootprint", false, "ENABLE_FOOTPRINT");
        public final static Property JoinGroupTime = new Property(53, Long.class, "joinGroupTime", false, "JOIN_GROUP_TIME");
        public final static Property Paid = new Property(54, Boolean.class, "paid", false, "PAID");
        public final static Property TrialEndTime = new Property(55, Long.class, "trialEndTime", false, "TRIAL_END_TIME");
        public final static Property MembershipNeedRenew = new Property(56, Boolean.class, "membershipNeedRenew", false, "MEMBERSHIP_NEED_RENEW");
        public final static Property MembershipCanRenew = new Property(57, Boolean.class, "membershipCanRenew", false, "MEMBERSHIP_CAN_RENEW");
        public final static Property MembershipBeginTime = new Property(58, Long.class, "membershipBeginTime", false, "MEMBERSHIP_BEGIN_TIME");
        public final static Property MembershipEndTime = new Property(59, Long.class, "membershipEndTime", false, "MEMBERSHIP_END_TIME");
        public final static Property MembershipPayTime = new Property(60, Long.class, "membershipPayTime", false, "MEMBERSHIP_PAY_TIME");
        public final static Property ValidityEndTime = new Property(61, Long.class, "validityEndTime", false, "VALIDITY_END_TIME");
        public final static Property ValidityBeginTime = new Property(62, Long.class, "validityBeginTime", false, "VALIDITY_BEGIN_TIME");
        public final static Property CreateTopicPrivileges = new Property(63, String.class, "createTopicPrivileges", false, "CREATE_TOPIC_PRIVILEGES");
        public final static Property CreateCommentPrivileges = new Property(64, String.class, "createCommentPrivileges", false, "CREATE_COMMENT_PRIVILEGES");
        public final static Property NeedRewardForInteractions = new Property(65, String.class, "needRewardForInteractions", false, "NEED_REWARD_FOR_INTERACTIONS");
        public final static Property NeedsExamine = new Property(66, Boolean.class, "needsExamine", false, "NEEDS_EXAMINE");
        public final static Property AllowRenew = new Property(67, Boolean.class, "allowRenew", false, "ALLOW_RENEW");
        public final static Property AllowEnableDistribution = new Property(68, Boolean.class, "allowEnableDistribution", false, "ALLOW_ENABLE_DISTRIBUTION");
        /**
         * The two distribution percentages are the only Integer properties. bindValues widens them
         * to long for binding, and readEntity reads them back with getInt.
         */
        public final static Property DistributionPercentage = new Property(69, Integer.class, "distributionPercentage", false, "DISTRIBUTION_PERCENTAGE");
        public final static Property DistributionCommissionPercentage = new Property(70, Integer.class, "distributionCommissionPercentage", false, "DISTRIBUTION_COMMISSION_PERCENTAGE");
        public final static Property DistributionEnabled = new Property(71, Boolean.class, "distributionEnabled", false, "DISTRIBUTION_ENABLED");
        public final static Property AllowJoin = new Property(72, Boolean.class, "allowJoin", false, "ALLOW_JOIN");
        /**
         * The last ordinal is 73, so the table has 74 columns and the highest bind slot in
         * bindValues is 74. Unlike the two distribution percentages, this percentage is a Long and
         * is read with getLong.
         */
        public final static Property RenewalDiscountPercentage = new Property(73, Long.class, "renewalDiscountPercentage", false, "RENEWAL_DISCOUNT_PERCENTAGE");
    }


    /**
     * Builds the DAO without a session; only the DaoConfig is passed to the base class.
     */
    public TeamEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the owning DaoSession to the base class alongside the config.
     */
    public TeamEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Issues one CREATE TABLE statement with 74 columns in ordinal order. With ifNotExists true
     * the SQL starts CREATE TABLE IF NOT EXISTS "TEAM_ENTITY", so the call does nothing on a
     * database that already has the table. With false, SQLite raises an error for an existing
     * table. No column has a NOT NULL or DEFAULT constraint, so every field other than _id may
     * hold NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name that is appended
        // right after it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans are declared INTEGER because SQLite has no separate boolean type. A new column
        // must be appended at the end of this list. It then needs the next ordinal in Properties,
        // the next cursor offset in readEntity and the next bind slot in bindValues, or values
        // will land in the wrong fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NUMBER\" INTEGER," + // 1: number
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"CREATE_TIME\" INTEGER," + // 4: createTime
                "\"UPDATE_TIME\" INTEGER," + // 5: updateTime
                "\"ALIVE_TIME\" INTEGER," + // 6: aliveTime
                "\"PRIVILEGE_USER_LAST_TOPIC_CREATE_TIME\" INTEGER," + // 7: privilegeUserLastTopicCreateTime
                "\"ENABLED_RENEW_TIME\" INTEGER," + // 8: enabledRenewTime
                "\"BACKGROUND_URL\" TEXT," + // 9: backgroundUrl
                "\"TYPE\" TEXT," + // 10: type
                "\"RISK_LEVEL\" TEXT," + // 11: riskLevel
                "\"TRIALED\" INTEGER," + // 12: trialed
                "\"INACTIVED\" INTEGER," + // 13: inactived
                "\"AUTHENTICATED_TYPE\" TEXT," + // 14: authenticatedType
                "\"CORPORATE\" INTEGER," + // 15: corporate
                "\"PAYMENT_MODE\" TEXT," + // 16: paymentMode
                "\"PAYMENT_DURATION\" TEXT," + // 17: paymentDuration
                "\"PAYMENT_BEGIN_TIME\" INTEGER," + // 18: paymentBeginTime
                "\"PAYMENT_END_TIME\" INTEGER," + // 19: paymentEndTime
                "\"PAYMENT_AMOUNT\" INTEGER," + // 20: paymentAmount
                "\"MARKED_PRICE_ENABLED\" INTEGER," + // 21: markedPriceEnabled
                "\"MARKED_PRICE_AMOUNT\" INTEGER," + // 22: markedPriceAmount
                "\"MEMBER_VISIBLE_POLICY\" TEXT," + // 23: memberVisiblePolicy
                "\"ALLOW_MEMBER_RENEW\" INTEGER," + // 24: allowMemberRenew
                "\"ALLOW_COPY\" INTEGER," + // 25: allowCopy
                "\"ALLOW_DOWNLOAD\" INTEGER," + // 26: allowDownload
                "\"ALLOW_SHARE_TOPIC\" INTEGER," + // 27: allowShareTopic
                "\"ALLOW_PRIVATE_CHAT\" INTEGER," + // 28: allowPrivateChat
                "\"ALLOW_SEARCH\" INTEGER," + // 29: allowSearch
                "\"SILENCE_NEW_MEMBER\" INTEGER," + // 30: silenceNewMember
                "\"ALLOW_ANONYMOUS_QUESTION\" INTEGER," + // 31: allowAnonymousQuestion
                "\"ENABLE_WATERMARK\" INTEGER," + // 32: enableWatermark
                "\"ENABLE_MEMBER_NUMBER\" INTEGER," + // 33: enableMemberNumber
                "\"PARSE_BOOK_TITLE\" INTEGER," + // 34: parseBookTitle
                "\"SYNC_CORPORATE_CONTACTS\" INTEGER," + // 35: syncCorporateContacts
                "\"FILES_COUNT\" INTEGER," + // 36: filesCount
                "\"MEMBERS_COUNT\" INTEGER," + // 37: membersCount
                "\"TOPICS_COUNT\" INTEGER," + // 38: topicsCount
                "\"RATINGS_REGRETTED_COUNT\" INTEGER," + // 39: ratingsRegrettedCount
                "\"RATINGS_SATISFIED_COUNT\" INTEGER," + // 40: ratingsSatisfiedCount
                "\"ANSWERS_COUNT\" INTEGER," + // 41: answersCount
                "\"DIGESTS_COUNT\" INTEGER," + // 42: digestsCount
                "\"CATEGORY_ID\" INTEGER," + // 43: categoryId
                "\"CATEGORY_TITLE\" TEXT," + // 44: categoryTitle
                "\"OWNER_ID\" INTEGER," + // 45: ownerId
                "\"OWNER_NAME\" TEXT," + // 46: ownerName
                "\"OWNER_AVATAR\" TEXT," + // 47: ownerAvatar
                "\"PARTNER_IDS\" TEXT," + // 48: partnerIds
                "\"ADMINS\" TEXT," + // 49: admins
                "\"GUESTS\" TEXT," + // 50: guests
                "\"REWARDED_OWNER\" INTEGER," + // 51: rewardedOwner
                "\"ENABLE_FOOTPRINT\" INTEGER," + // 52: enableFootprint
                "\"JOIN_GROUP_TIME\" INTEGER," + // 53: joinGroupTime
                "\"PAID\" INTEGER," + // 54: paid
                "\"TRIAL_END_TIME\" INTEGER," + // 55: trialEndTime
                "\"MEMBERSHIP_NEED_RENEW\" INTEGER," + // 56: membershipNeedRenew
                "\"MEMBERSHIP_CAN_RENEW\" INTEGER," + // 57: membershipCanRenew
                "\"MEMBERSHIP_BEGIN_TIME\" INTEGER," + // 58: membershipBeginTime
                "\"MEMBERSHIP_END_TIME\" INTEGER," + // 59: membershipEndTime
                "\"MEMBERSHIP_PAY_TIME\" INTEGER," + // 60: membershipPayTime
                "\"VALIDITY_END_TIME\" INTEGER," + // 61: validityEndTime
                "\"VALIDITY_BEGIN_TIME\" INTEGER," + // 62: validityBeginTime
                "\"CREATE_TOPIC_PRIVILEGES\" TEXT," + // 63: createTopicPrivileges
                "\"CREATE_COMMENT_PRIVILEGES\" TEXT," + // 64: createCommentPrivileges
                "\"NEED_REWARD_FOR_INTERACTIONS\" TEXT," + // 65: needRewardForInteractions
                "\"NEEDS_EXAMINE\" INTEGER," + // 66: needsExamine
                "\"ALLOW_RENEW\" INTEGER," + // 67: allowRenew
                "\"ALLOW_ENABLE_DISTRIBUTION\" INTEGER," + // 68: allowEnableDistribution
                "\"DISTRIBUTION_PERCENTAGE\" INTEGER," + // 69: distributionPercentage
                "\"DISTRIBUTION_COMMISSION_PERCENTAGE\" INTEGER," + // 70: distributionCommissionPercentage
                "\"DISTRIBUTION_ENABLED\" INTEGER," + // 71: distributionEnabled
                "\"ALLOW_JOIN\" INTEGER," + // 72: allowJoin
                "\"RENEWAL_DISCOUNT_PERCENTAGE\" INTEGER);"); // 73: renewalDiscountPercentage
    }

    /**
     * Removes the table with all its rows. With ifExists true the SQL is DROP TABLE IF EXISTS
     * "TEAM_ENTITY", which also succeeds when the table is absent; with false, a missing table
     * makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Null-tolerant: returns null both for a null entity and for an entity whose id has not been
     * set yet.
     */
    @Override
    public Long getKey(TeamEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls a method on the entity directly, so callers must pass a non-null
     * TeamEntity. It reports false while the id is still null, as for a new entity before insert.
     */
    @Override
    public boolean hasKey(TeamEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells greenDAO that rows of this table may be updated in place, not only
     * inserted or deleted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * _id is the rowid, so the insert row id is the key; it is copied into the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(TeamEntity entity, long rowId) {
        // When the entity was inserted with a null id, slot 1 was left NULL and SQLite picked the
        // rowid itself. For example, if SQLite assigned 42, the entity's id becomes 42 here, and
        // later updates and deletes of this object address row 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice that starts at offset. SQL NULL is checked
        // first and yields a null key, instead of being passed to getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeamEntity readEntity(Cursor cursor, int offset) {
        // Fills a new entity through the three-argument readEntity, so both read paths share one
        // column mapping.
        TeamEntity entity = new TeamEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads 74 consecutive columns starting at offset, so the cursor's columns must follow
     * createTable's order. The offset lets the same code read this table's slice out of a wider
     * row. With offset 0 the id is column 0 and renewalDiscountPercentage is column 73; with
     * offset 10 they are columns 10 and 83. Every field of the given entity is overwritten, with
     * null wherever the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, TeamEntity entity, int offset) {
        // For rows read straight from TEAM_ENTITY this column cannot be NULL, since SQLite fills
        // an INTEGER PRIMARY KEY with a rowid. The check still handles cursors whose slice is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAliveTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPrivilegeUserLastTopicCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setEnabledRenewTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setBackgroundUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRiskLevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // A stored 1 reads back as true and 0 as false. Any other nonzero value, such as 2, also
        // reads as true, so only 0 gives false.
        entity.setTrialed(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setInactived(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setAuthenticatedType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCorporate(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setPaymentMode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPaymentDuration(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPaymentBeginTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setPaymentEndTime(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setPaymentAmount(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setMarkedPriceEnabled(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setMarkedPriceAmount(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setMemberVisiblePolicy(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAllowMemberRenew(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setAllowCopy(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setAllowDownload(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setAllowShareTopic(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setAllowPrivateChat(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setAllowSearch(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setSilenceNewMember(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setAllowAnonymousQuestion(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setEnableWatermark(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setEnableMemberNumber(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setParseBookTitle(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setSyncCorporateContacts(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setFilesCount(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setMembersCount(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setTopicsCount(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
        entity.setRatingsRegrettedCount(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setRatingsSatisfiedCount(cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40));
        entity.setAnswersCount(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setDigestsCount(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        entity.setCategoryId(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setCategoryTitle(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setOwnerId(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
        entity.setOwnerName(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setOwnerAvatar(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setPartnerIds(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setAdmins(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setGuests(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setRewardedOwner(cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0);
        entity.setEnableFootprint(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setJoinGroupTime(cursor.isNull(offset + 53) ? null : cursor.getLong(offset + 53));
        entity.setPaid(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setTrialEndTime(cursor.isNull(offset + 55) ? null : cursor.getLong(offset + 55));
        entity.setMembershipNeedRenew(cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0);
        entity.setMembershipCanRenew(cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0);
        entity.setMembershipBeginTime(cursor.isNull(offset + 58) ? null : cursor.getLong(offset + 58));
        entity.setMembershipEndTime(cursor.isNull(offset + 59) ? null : cursor.getLong(offset + 59));
        entity.setMembershipPayTime(cursor.isNull(offset + 60) ? null : cursor.getLong(offset + 60));
        entity.setValidityEndTime(cursor.isNull(offset + 61) ? null : cursor.getLong(offset + 61));
        entity.setValidityBeginTime(cursor.isNull(offset + 62) ? null : cursor.getLong(offset + 62));
        entity.setCreateTopicPrivileges(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setCreateCommentPrivileges(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setNeedRewardForInteractions(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setNeedsExamine(cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0);
        entity.setAllowRenew(cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0);
        entity.setAllowEnableDistribution(cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0);
        // Read with getInt to match the Integer setter; every other numeric column in this method
        // uses getLong.
        entity.setDistributionPercentage(cursor.isNull(offset + 69) ? null : cursor.getInt(offset + 69));
        entity.setDistributionCommissionPercentage(cursor.isNull(offset + 70) ? null : cursor.getInt(offset + 70));
        entity.setDistributionEnabled(cursor.isNull(offset + 71) ? null : cursor.getShort(offset + 71) != 0);
        entity.setAllowJoin(cursor.isNull(offset + 72) ? null : cursor.getShort(offset + 72) != 0);
        // The last column, at offset + 73. The next position after it already lies outside this
        // table's slice of the row.
        entity.setRenewalDiscountPercentage(cursor.isNull(offset + 73) ? null : cursor.getLong(offset + 73));
    }

    /**
     * Entry point for an Android SQLiteStatement. Wrapping it in StandardDatabaseStatement sends
     * both overloads through the one binding routine below.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Binds every field of the entity at its column's slot. The slots must stay in step with the
     * column order greenDAO derives from Properties.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamEntity entity) {
        // Bindings on a statement persist until cleared, and a statement can be reused for several
        // entities. Clearing first makes every field skipped below go in as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        // Bind slots are 1-based, one above the property ordinal: id (ordinal 0) binds at 1,
        // number (ordinal 1) at 2, and so on up to renewalDiscountPercentage at 74.
        Long id = entity.getId();
        // A null id leaves slot 1 NULL. On insert, SQLite then assigns the rowid, which
        // updateKeyAfterInsert stores back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(2, number);
        }

        // Text fields are bound only when non-null, so a null field reaches its column as NULL
        // through the cleared slot.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(6, updateTime);
        }

        Long aliveTime = entity.getAliveTime();
        if (aliveTime != null) {
            stmt.bindLong(7, aliveTime);
        }

        Long privilegeUserLastTopicCreateTime = entity.getPrivilegeUserLastTopicCreateTime();
        if (privilegeUserLastTopicCreateTime != null) {
            stmt.bindLong(8, privilegeUserLastTopicCreateTime);
        }

        Long enabledRenewTime = entity.getEnabledRenewTime();
        if (enabledRenewTime != null) {
            stmt.bindLong(9, enabledRenewTime);
        }

        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(10, backgroundUrl);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }

        String riskLevel = entity.getRiskLevel();
        if (riskLevel != null) {
            stmt.bindString(12, riskLevel);
        }

        // true becomes 1L and false becomes 0L, which readEntity's getShort(...) != 0 test turns
        // back into the same Boolean. A null Boolean stays NULL, so all three states survive a
        // write and read.
        Boolean trialed = entity.getTrialed();
        if (trialed != null) {
            stmt.bindLong(13, trialed ? 1L : 0L);
        }

        Boolean inactived = entity.getInactived();
        if (inactived != null) {
            stmt.bindLong(14, inactived ? 1L : 0L);
        }

        String authenticatedType = entity.getAuthenticatedType();
        if (authenticatedType != null) {
            stmt.bindString(15, authenticatedType);
        }

        Boolean corporate = entity.getCorporate();
        if (corporate != null) {
            stmt.bindLong(16, corporate ? 1L : 0L);
        }

        String paymentMode = entity.getPaymentMode();
        if (paymentMode != null) {
            stmt.bindString(17, paymentMode);
        }

        String paymentDuration = entity.getPaymentDuration();
        if (paymentDuration != null) {
            stmt.bindString(18, paymentDuration);
        }

        Long paymentBeginTime = entity.getPaymentBeginTime();
        if (paymentBeginTime != null) {
            stmt.bindLong(19, paymentBeginTime);
        }

        Long paymentEndTime = entity.getPaymentEndTime();
        if (paymentEndTime != null) {
            stmt.bindLong(20, paymentEndTime);
        }

        // Amounts are bound as the raw Long held by the entity, with no scaling or rounding in
        // this DAO.
        Long paymentAmount = entity.getPaymentAmount();
        if (paymentAmount != null) {
            stmt.bindLong(21, paymentAmount);
        }

        Boolean markedPriceEnabled = entity.getMarkedPriceEnabled();
        if (markedPriceEnabled != null) {
            stmt.bindLong(22, markedPriceEnabled ? 1L : 0L);
        }

        Long markedPriceAmount = entity.getMarkedPriceAmount();
        if (markedPriceAmount != null) {
            stmt.bindLong(23, markedPriceAmount);
        }

        String memberVisiblePolicy = entity.getMemberVisiblePolicy();
        if (memberVisiblePolicy != null) {
            stmt.bindString(24, memberVisiblePolicy);
        }

        Boolean allowMemberRenew = entity.getAllowMemberRenew();
        if (allowMemberRenew != null) {
            stmt.bindLong(25, allowMemberRenew ? 1L : 0L);
        }

        Boolean allowCopy = entity.getAllowCopy();
        if (allowCopy != null) {
            stmt.bindLong(26, allowCopy ? 1L : 0L);
        }

        Boolean allowDownload = entity.getAllowDownload();
        if (allowDownload != null) {
            stmt.bindLong(27, allowDownload ? 1L : 0L);
        }

        Boolean allowShareTopic = entity.getAllowShareTopic();
        if (allowShareTopic != null) {
            stmt.bindLong(28, allowShareTopic ? 1L : 0L);
        }

        Boolean allowPrivateChat = entity.getAllowPrivateChat();
        if (allowPrivateChat != null) {
            stmt.bindLong(29, allowPrivateChat ? 1L : 0L);
        }

        Boolean allowSearch = entity.getAllowSearch();
        if (allowSearch != null) {
            stmt.bindLong(30, allowSearch ? 1L : 0L);
        }

        Boolean silenceNewMember = entity.getSilenceNewMember();
        if (silenceNewMember != null) {
            stmt.bindLong(31, silenceNewMember ? 1L : 0L);
        }

        Boolean allowAnonymousQuestion = entity.getAllowAnonymousQuestion();
        if (allowAnonymousQuestion != null) {
            stmt.bindLong(32, allowAnonymousQuestion ? 1L : 0L);
        }

        Boolean enableWatermark = entity.getEnableWatermark();
        if (enableWatermark != null) {
            stmt.bindLong(33, enableWatermark ? 1L : 0L);
        }

        Boolean enableMemberNumber = entity.getEnableMemberNumber();
        if (enableMemberNumber != null) {
            stmt.bindLong(34, enableMemberNumber ? 1L : 0L);
        }

        Boolean parseBookTitle = entity.getParseBookTitle();
        if (parseBookTitle != null) {
            stmt.bindLong(35, parseBookTitle ? 1L : 0L);
        }

        Boolean syncCorporateContacts = entity.getSyncCorporateContacts();
        if (syncCorporateContacts != null) {
            stmt.bindLong(36, syncCorporateContacts ? 1L : 0L);
        }

        Long filesCount = entity.getFilesCount();
        if (filesCount != null) {
            stmt.bindLong(37, filesCount);
        }

        Long membersCount = entity.getMembersCount();
        if (membersCount != null) {
            stmt.bindLong(38, membersCount);
        }

        Long topicsCount = entity.getTopicsCount();
        if (topicsCount != null) {
            stmt.bindLong(39, topicsCount);
        }

        Long ratingsRegrettedCount = entity.getRatingsRegrettedCount();
        if (ratingsRegrettedCount != null) {
            stmt.bindLong(40, ratingsRegrettedCount);
        }

        Long ratingsSatisfiedCount = entity.getRatingsSatisfiedCount();
        if (ratingsSatisfiedCount != null) {
            stmt.bindLong(41, ratingsSatisfiedCount);
        }

        Long answersCount = entity.getAnswersCount();
        if (answersCount != null) {
            stmt.bindLong(42, answersCount);
        }

        Long digestsCount = entity.getDigestsCount();
        if (digestsCount != null) {
            stmt.bindLong(43, digestsCount);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(44, categoryId);
        }

        String categoryTitle = entity.getCategoryTitle();
        if (categoryTitle != null) {
            stmt.bindString(45, categoryTitle);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(46, ownerId);
        }

        String ownerName = entity.getOwnerName();
        if (ownerName != null) {
            stmt.bindString(47, ownerName);
        }

        String ownerAvatar = entity.getOwnerAvatar();
        if (ownerAvatar != null) {
            stmt.bindString(48, ownerAvatar);
        }

        String partnerIds = entity.getPartnerIds();
        if (partnerIds != null) {
            stmt.bindString(49, partnerIds);
        }

        String admins = entity.getAdmins();
        if (admins != null) {
            stmt.bindString(50, admins);
        }

        String guests = entity.getGuests();
        if (guests != null) {
            stmt.bindString(51, guests);
        }

        Boolean rewardedOwner = entity.getRewardedOwner();
        if (rewardedOwner != null) {
            stmt.bindLong(52, rewardedOwner ? 1L : 0L);
        }

        Boolean enableFootprint = entity.getEnableFootprint();
        if (enableFootprint != null) {
            stmt.bindLong(53, enableFootprint ? 1L : 0L);
        }

        Long joinGroupTime = entity.getJoinGroupTime();
        if (joinGroupTime != null) {
            stmt.bindLong(54, joinGroupTime);
        }

        // Bound at slot 55 because paid has ordinal 54 and is the 55th column in createTable.
        Boolean paid = entity.getPaid();
        if (paid != null) {
            stmt.bindLong(55, paid ? 1L : 0L);
        }

        Long trialEndTime = entity.getTrialEndTime();
        if (trialEndTime != null) {
            stmt.bindLong(56, trialEndTime);
        }

        Boolean membershipNeedRenew = entity.getMembershipNeedRenew();
        if (membershipNeedRenew != null) {
            stmt.bindLong(57, membershipNeedRenew ? 1L : 0L);
        }

        Boolean membershipCanRenew = entity.getMembershipCanRenew();
        if (membershipCanRenew != null) {
            stmt.bindLong(58, membershipCanRenew ? 1L : 0L);
        }

        Long membershipBeginTime = entity.getMembershipBeginTime();
        if (membershipBeginTime != null) {
            stmt.bindLong(59, membershipBeginTime);
        }

        Long membershipEndTime = entity.getMembershipEndTime();
        if (membershipEndTime != null) {
            stmt.bindLong(60, membershipEndTime);
        }

        Long membershipPayTime = entity.getMembershipPayTime();
        if (membershipPayTime != null) {
            stmt.bindLong(61, membershipPayTime);
        }

        Long validityEndTime = entity.getValidityEndTime();
        if (validityEndTime != null) {
            stmt.bindLong(62, validityEndTime);
        }

        Long validityBeginTime = entity.getValidityBeginTime();
        if (validityBeginTime != null) {
            stmt.bindLong(63, validityBeginTime);
        }

        String createTopicPrivileges = entity.getCreateTopicPrivileges();
        if (createTopicPrivileges != null) {
            stmt.bindString(64, createTopicPrivileges);
        }

        String createCommentPrivileges = entity.getCreateCommentPrivileges();
        if (createCommentPrivileges != null) {
            stmt.bindString(65, createCommentPrivileges);
        }

        String needRewardForInteractions = entity.getNeedRewardForInteractions();
        if (needRewardForInteractions != null) {
            stmt.bindString(66, needRewardForInteractions);
        }

        Boolean needsExamine = entity.getNeedsExamine();
        if (needsExamine != null) {
            stmt.bindLong(67, needsExamine ? 1L : 0L);
        }

        Boolean allowRenew = entity.getAllowRenew();
        if (allowRenew != null) {
            stmt.bindLong(68, allowRenew ? 1L : 0L);
        }

        Boolean allowEnableDistribution = entity.getAllowEnableDistribution();
        if (allowEnableDistribution != null) {
            stmt.bindLong(69, allowEnableDistribution ? 1L : 0L);
        }

        // Integer is widened to long for bindLong without changing its value, so readEntity's
        // getInt recovers it exactly.
        Integer distributionPercentage = entity.getDistributionPercentage();
        if (distributionPercentage != null) {
            stmt.bindLong(70, distributionPercentage);
        }

        Integer distributionCommissionPercentage = entity.getDistributionCommissionPercentage();
        if (distributionCommissionPercentage != null) {
            stmt.bindLong(71, distributionCommissionPercentage);
        }

        Boolean distributionEnabled = entity.getDistributionEnabled();
        if (distributionEnabled != null) {
            stmt.bindLong(72, distributionEnabled ? 1L : 0L);
        }

        Boolean allowJoin = entity.getAllowJoin();
        if (allowJoin != null) {
            stmt.bindLong(73, allowJoin ? 1L : 0L);
        }

        // Final slot 74 matches the last column, RENEWAL_DISCOUNT_PERCENTAGE; a column appended
        // after it would bind at slot 75.
        Long renewalDiscountPercentage = entity.getRenewalDiscountPercentage();
        if (renewalDiscountPercentage != null) {
            stmt.bindLong(74, renewalDiscountPercentage);
        }
    }

}
