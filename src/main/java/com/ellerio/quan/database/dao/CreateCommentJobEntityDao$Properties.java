package com.ellerio.quan.database.dao;

import d.a.b.g_2;

/**
 * 使用Properties表示数据表中的字段
 */
public class CreateCommentJobEntityDao$Properties {
    /**
     * id uses primitive long.class, matching the NOT NULL _id. The other fields use wrapper types
     * because their columns accept NULL.
     */
    public final static g_2 id = new g_2(0, long.class, "id", true, "_id");
    public final static g_2 createTime = new g_2(1, Long.class, "createTime", false, "CREATE_TIME");
    public final static g_2 text = new g_2(2, String.class, "text", false, "TEXT");
    public final static g_2 groupId = new g_2(3, Long.class, "groupId", false, "GROUP_ID");
    public final static g_2 topicId = new g_2(4, Long.class, "topicId", false, "TOPIC_ID");
    public final static g_2 parentOwnerId = new g_2(5, Long.class, "parentOwnerId", false, "PARENT_OWNER_ID");
    public final static g_2 unionId = new g_2(6, String.class, "unionId", false, "UNION_ID");
}
