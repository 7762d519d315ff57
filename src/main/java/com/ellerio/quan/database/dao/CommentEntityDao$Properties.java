/*
 * Lists the five comment columns as greenDAO Property constants; ordinals 0 to 4 follow the CREATE
 * TABLE column order in CommentEntityDao, and only id is flagged as the primary key, mapped to
 * "_id".
 */
package com.ellerio.quan.database.dao;

import org.greenrobot.greendao.Property;

/**
 * 使用Properties表示数据表中的字段
 */
public class CommentEntityDao$Properties {
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property topicId = new Property(1, Long.class, "topicId", false, "TOPIC_ID");
    public final static Property createTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
    public final static Property text = new Property(3, String.class, "text", false, "TEXT");
    public final static Property ownerId = new Property(4, Long.class, "ownerId", false, "OWNER_ID");
}
