/*
 * Defines the fifteen dynamic summary columns as greenDAO Property constants. Each ordinal equals
 * the column's zero-based position: DynamicSummaryEntityDao reads it at offset plus the ordinal
 * and binds it at the ordinal plus one.
 */
package com.ellerio.quan.database.dao;

import org.greenrobot.greendao.Property;

/**
 * 使用Properties表示数据表中的字段
 */
public class DynamicSummaryEntityDao$Properties {
    /**
     * id is the only primary key and uses primitive long.class, matching a NOT NULL "_id" column;
     * every other field here is a wrapper or String type that can be null.
     */
    public final static Property id = new Property(0, long.class, "id", true, "_id");
    public final static Property title = new Property(1, String.class, "title", false, "TITLE");
    public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
    public final static Property subContent = new Property(3, String.class, "subContent", false, "SUB_CONTENT");
    /**
     * related is a Boolean kept in an INTEGER column as 1 or 0.
     */
    public final static Property related = new Property(4, Boolean.class, "related", false, "RELATED");
    public final static Property createTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
    public final static Property groupId = new Property(6, Long.class, "groupId", false, "GROUP_ID");
    public final static Property actorAvatarUrl = new Property(7, String.class, "actorAvatarUrl", false, "ACTOR_AVATAR_URL");
    public final static Property actorId = new Property(8, Long.class, "actorId", false, "ACTOR_ID");
    public final static Property action = new Property(9, String.class, "action", false, "ACTION");
    public final static Property groupName = new Property(10, String.class, "groupName", false, "GROUP_NAME");
    public final static Property externalId1 = new Property(11, Long.class, "externalId1", false, "EXTERNAL_ID1");
    public final static Property externalId2 = new Property(12, Long.class, "externalId2", false, "EXTERNAL_ID2");
    public final static Property files = new Property(13, String.class, "files", false, "FILES");
    public final static Property images = new Property(14, String.class, "images", false, "IMAGES");
}
