/*
 * Declares the eight topic job columns as greenDAO Property constants, ordinals 0 to 7 matching
 * the DAO's column order. originalImage is typed Boolean although its column is INTEGER; the DAO
 * converts it to 1 or 0 when writing and back when reading.
 */
package com.ellerio.quan.database.dao;

import org.greenrobot.greendao.Property;

/**
 * 使用Properties表示数据表中的字段
 */
public class CreateTopicJobEntityDao$Properties {
    public final static Property id = new Property(0, long.class, "id", true, "_id");
    public final static Property groupId = new Property(1, Long.class, "groupId", false, "GROUP_ID");
    public final static Property createTime = new Property(2, Long.class, "createTime", false, "CREATE_TIME");
    public final static Property text = new Property(3, String.class, "text", false, "TEXT");
    public final static Property originalImage = new Property(4, Boolean.class, "originalImage", false, "ORIGINAL_IMAGE");
    public final static Property imagePaths = new Property(5, String.class, "imagePaths", false, "IMAGE_PATHS");
    public final static Property filePaths = new Property(6, String.class, "filePaths", false, "FILE_PATHS");
    public final static Property unionId = new Property(7, String.class, "unionId", false, "UNION_ID");
}
