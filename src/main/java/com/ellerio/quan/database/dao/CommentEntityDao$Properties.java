package com.ellerio.quan.database.dao;

import d.a.b.g_2;

/**
 * 使用Properties表示数据表中的字段
 */
public class CommentEntityDao$Properties {
    /**
     * Each ordinal is the column's position in COMMENT_ENTITY. Only id is built with true, and it
     * maps to the primary key _id.
     */
    public final static g_2 id = new g_2(0, Long.class, "id", true, "_id");
    public final static g_2 topicId = new g_2(1, Long.class, "topicId", false, "TOPIC_ID");
    public final static g_2 createTime = new g_2(2, Long.class, "createTime", false, "CREATE_TIME");
    public final static g_2 text = new g_2(3, String.class, "text", false, "TEXT");
    public final static g_2 ownerId = new g_2(4, Long.class, "ownerId", false, "OWNER_ID");
}
