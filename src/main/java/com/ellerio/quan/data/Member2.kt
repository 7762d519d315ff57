/*
 * Holds a group member's record: ids, names, avatar, timestamps and status. It is
 * Java-serializable, and every property has a default, which allows construction with no
 * arguments.
 */
package com.ellerio.quan.data

import app.checkin3.MembershipState
import java.io.Serializable

data class Member2(
    var group_id: Long = 0L,
    var user_id: Long = 0L,
    var number: Long = 0L,
    var name: String? = null,
    var alias: String? = null,
    var avatar_url: String? = null,
    var description: String? = null,
    var join_time: Long = 0L,
    var expired_time: Long = 0L,
    var update_time: Long = 0L,
    var login_time: Long = 0L,
    var isolated: Boolean = false,
    var status: MembershipState? = null
) : Serializable
