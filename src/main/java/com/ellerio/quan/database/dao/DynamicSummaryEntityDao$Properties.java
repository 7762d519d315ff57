package com.ellerio.quan.database.dao;

import d.a.b.g_2;

/**
 * 使用Properties表示数据表中的字段
 */
public class DynamicSummaryEntityDao$Properties {
    /**
     * There are fifteen entries with ordinals 0 to 14, each matching its column position and name
     * in createTable. A column name here and in the CREATE TABLE text must stay identical.
     */
    public final static g_2 id = new g_2(0, long.class, "id", true, "_id");
    public final static g_2 title = new g_2(1, String.class, "title", false, "TITLE");
    public final static g_2 content = new g_2(2, String.class, "content", false, "CONTENT");
    public final static g_2 subContent = new g_2(3, String.class, "subContent", false, "SUB_CONTENT");
    /**
     * Boolean.class over an INTEGER column. The DAO writes 1 or 0 and reads any nonzero value as
     * true.
     */
    public final static g_2 related = new g_2(4, Boolean.class, "related", false, "RELATED");
    public final static g_2 createTime = new g_2(5, Long.class, "createTime", false, "CREATE_TIME");
    public final static g_2 groupId = new g_2(6, Long.class, "groupId", false, "GROUP_ID");
    public final static g_2 actorAvatarUrl = new g_2(7, String.class, "actorAvatarUrl", false, "ACTOR_AVATAR_URL");
    public final static g_2 actorId = new g_2(8, Long.class, "actorId", false, "ACTOR_ID");
    public final static g_2 action = new g_2(9, String.class, "action", false, "ACTION");
    public final static g_2 groupName = new g_2(10, String.class, "groupName", false, "GROUP_NAME");
    public final static g_2 externalId1 = new g_2(11, Long.class, "externalId1", false, "EXTERNAL_ID1");
    public final static g_2 externalId2 = new g_2(12, Long.class, "externalId2", false, "EXTERNAL_ID2");
    public final static g_2 files = new g_2(13, String.class, "files", false, "FILES");
    public final static g_2 images = new g_2(14, String.class, "images", false, "IMAGES");
}
