package com.ellerio.quan.database.dao;

import d.a.b.g_2;

/**
 * 使用Properties表示数据表中的字段
 */
public class ClusterEntityDao$Properties {
    /**
     * Ordinals 0 to 2 and the column names must match createTable and readEntity.
     */
    public final static g_2 id = new g_2(0, Long.class, "id", true, "_id");
    public final static g_2 clusterId = new g_2(1, Long.class, "clusterId", false, "CLUSTER_ID");
    public final static g_2 title = new g_2(2, String.class, "title", false, "TITLE");
}
