/*
 * Names the seven comment job columns as greenDAO Property constants, ordered as the DAO creates,
 * binds and reads them. id uses primitive long.class to match its NOT NULL key; the other fields
 * use wrapper or String types that can hold null.
 */
package com.ellerio.quan.database.dao;

import org.greenrobot.greendao.Property;

/**
 * 使用Properties表示数据表中的字段
 */
public class CreateCommentJobEntityDao$Properties {
    public final static Property id = new Property(0, long.class, "id", true, "_id");
    public final static Property createTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
    public final static Property text = new Property(2, String.class, "text", false, "TEXT");
    public final static Property groupId = new Property(3, Long.class, "groupId", false, "GROUP_ID");
    public final static Property topicId = new Property(4, Long.class, "topicId", false, "TOPIC_ID");
    public final static Property parentOwnerId = new Property(5, Long.class, "parentOwnerId", false, "PARENT_OWNER_ID");
    public final static Property unionId = new Property(6, String.class, "unionId", false, "UNION_ID");
}
