/*
 * Ties each file type to its string value, which toString returns and getByStrValue maps back to
 * the constant.
 */
package com.ellerio.quan.data2

/**
 * 文件类型
 */
enum class FileType(
        val strValue: String // 文件类型字符串值
){
    IMAGE("image"), // 图片
    FILE("file"), // 文件
    VIDEO("video"); // 视频


    override fun toString(): String = strValue

    companion object {
        /**
         * Scans values() in order and matches exactly, so null or unmatched input such as "Image"
         * returns null.
         */
        fun getByStrValue(strValue: String?): FileType? {
            for (type in values()) {
                if (type.strValue == strValue) {
                    return type
                }
            }
            return null
        }
    }
}
