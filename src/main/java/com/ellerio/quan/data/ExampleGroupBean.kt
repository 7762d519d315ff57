/*
 * Room entity caching a group's display data, one row per group_id; isShowNumber and ownerName are
 * stored under snake_case column names, and the other fields under their property names.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@StabilityInferred(parameters = 0)
class ExampleGroupBean {
    /**
     * Primary key, so two beans with the same group_id refer to the same row.
     */
    @PrimaryKey
    var group_id: Long = 0

    //圈子编号
    var number: Int = 0

    //圈子更新时间
    var time: Long = 0

    //圈子名称
    var name: String = ""

    //是否展示编号
    @ColumnInfo(name = "is_show_number")
    var isShowNumber: Boolean = true

    //圈封面的url
    var url: String = ""

    //圈子创建者名称
    @ColumnInfo(name = "owner_name")
    var ownerName: String = ""

    var tag1: String = ""

    var tag2: String = ""

    var tag3: String = ""
}
