package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

/**
 * 专栏
 */
data class Column(
        /**
         * 专栏ID
         */
        @SerializedName("column_id")
        var column_id: Long = 0,
        /**
         * 名称
         */
        @SerializedName("name")
        var name: String? = null,
        /**
         * 封面小图
         */
        @SerializedName("cover_url")
        var cover_url: String? = null,
        /**
         * 统计
         */
        @SerializedName("statistics")
        var statistics: Statistics? = null,
        /**
         * 创建时间
         */
        @SerializedName("create_time")
        var create_time: UTCTime? = null,
        /**
         * 最新文章的发布时间
         */
        @SerializedName("last_topic_attach_time")
        var last_topic_attach_time: UTCTime? = null
) : java.io.Serializable {
    /**
     * 统计
     */
    data class Statistics(
            /**
             * 帖子总数
             */
            @SerializedName("topics_count")
            var topics_count: Int = 0
    ) : java.io.Serializable
}
