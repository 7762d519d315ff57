/*
 * Room entity with one row per label, plus time, count and topic ids.
 */
package com.ellerio.quan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ReadingLabelBean {

    @PrimaryKey
    var label: String = ""
    var time: Long = 0
    var count: Int = 0
    var topic_ids: String = ""

}
