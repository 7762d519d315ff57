/*
 * A check-in record, where a checkinId of zero marks it as unset.
 */
package com.ellerio.quan.data

class TopicCheckin {
    var checkinId: Long = 0;
    var title: String = ""
    var checkinedDays: Int = 0

    fun isValid(): Boolean {
        return checkinId != 0L
    }
}
