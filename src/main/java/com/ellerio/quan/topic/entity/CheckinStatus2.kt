package com.ellerio.quan.topic.entity

/**
 * Check-in state as stored in ObCheckin.status; strValue is the server's code (same codes as
 * com.ellerio.quan.data.CheckinStatus).
 */
enum class CheckinStatus2(val strValue: String) {
    Ongoing("ongoing"),
    Closed("closed"),
    Over("over"),
    Unknown("");
}
