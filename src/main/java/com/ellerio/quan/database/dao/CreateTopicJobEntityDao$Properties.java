package com.ellerio.quan.database.dao;

import d.a.b.g_2;

/**
 * 使用Properties表示数据表中的字段
 */
public class CreateTopicJobEntityDao$Properties {
    public final static g_2 id = new g_2(0, long.class, "id", true, "_id");
    public final static g_2 groupId = new g_2(1, Long.class, "groupId", false, "GROUP_ID");
    public final static g_2 createTime = new g_2(2, Long.class, "createTime", false, "CREATE_TIME");
    public final static g_2 text = new g_2(3, String.class, "text", false, "TEXT");
    /**
     * Declared Boolean.class although ORIGINAL_IMAGE is an INTEGER column. bindValues writes 1 or
     * 0, and readEntity turns nonzero into true.
     */
    public final static g_2 originalImage = new g_2(4, Boolean.class, "originalImage", false, "ORIGINAL_IMAGE");
    public final static g_2 imagePaths = new g_2(5, String.class, "imagePaths", false, "IMAGE_PATHS");
    public final static g_2 filePaths = new g_2(6, String.class, "filePaths", false, "FILE_PATHS");
    public final static g_2 unionId = new g_2(7, String.class, "unionId", false, "UNION_ID");
}
