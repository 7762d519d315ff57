/*
 * Describes the three cluster table columns as greenDAO Property constants; each ordinal matches
 * the column's position in the DAO's table and its cursor reads.
 */
package com.ellerio.quan.database.dao;

import org.greenrobot.greendao.Property;

/**
 * 使用Properties表示数据表中的字段
 */
public class ClusterEntityDao$Properties {
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property clusterId = new Property(1, Long.class, "clusterId", false, "CLUSTER_ID");
    public final static Property title = new Property(2, String.class, "title", false, "TITLE");
}
