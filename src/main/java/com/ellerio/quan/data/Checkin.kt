/*
 * Holds one check-in read by Jackson from snake_case JSON keys, with create_time and status turned
 * into a Long and a CheckinStatus by custom deserializers. The helper methods read status,
 * validity and the viewer's per-user data; some fall back to 0 or false, while others use !! and
 * throw when the nested object is null.
 */
package com.ellerio.quan.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.ellerio.quan.utils.CheckinStatusDeserializer
import com.ellerio.quan.utils.JacksonDateToLongDeserializer

data class Checkin constructor(
  @JsonProperty("checkin_id")
  var checkinId: Long? = null,
  @JsonProperty("owner")
  var owner: CheckinOwner? = null,
  @JsonProperty("title")
  var title: String? = null,
  @JsonProperty("text")
  var text: String? = null,
  @JsonProperty("checkin_days")
  var checkinDays: Int? = null, // 打卡周期（天）
  @JsonProperty("validity")
  var validity: CheckinValidity? = null,
  @JsonProperty("show_topics_on_timeline")
  var showTopicsOnTimeline: Boolean? = null,
  @JsonProperty("create_time")
  @JsonDeserialize(
    using = JacksonDateToLongDeserializer::class
  ) var createTime: Long? = null,
  @JsonProperty("status")
  @JsonDeserialize(
    using = CheckinStatusDeserializer::class
  ) var status: CheckinStatus = CheckinStatus.UNKOWN,
  // 参与人数
  @JsonProperty("joined_count")
  var joinedCount: Int? = 0,
  @JsonProperty("joined_users")
  var joinedUsers: MutableList<UserAvatar>? = mutableListOf(), // 参与用户的avatar
  @JsonProperty("user_specific")
  var userSpecific: CheckinUserSpecific? = null
) {
  /**
   * Yields 0 when userSpecific is null.
   */
  fun getUserSpecificCheckinedDays(): Int {
    return userSpecific?.checkinedDays ?: 0
  }

  fun getValidityExpirationTime(): Long {
    // Throws NullPointerException when validity is null.
    return validity!!.expirationTime
  }

  fun isClosedStatus(): Boolean {
    return status == CheckinStatus.CLOSED
  }

  /**
   * Only ONGOING becomes CLOSED; OVER, CLOSED and UNKOWN stay unchanged.
   */
  fun close() {
    if (status == CheckinStatus.ONGOING) {
      status = CheckinStatus.CLOSED
    }
  }

  fun isOngoingStatus(): Boolean {
    return status == CheckinStatus.ONGOING
  }

  fun isOverStatus(): Boolean {
    return status == CheckinStatus.OVER
  }

  /**
   * Appends to joinedUsers without changing joinedCount, and throws if the list was set to null.
   */
  fun addJoinedUser(avatar: String) {
    joinedUsers!!.add(UserAvatar(avatar))
  }

  fun isUserSpecificCheckinedToday(): Boolean {
    return userSpecific!!.checkinedToday
  }

  fun isUserSpecificCompleted(): Boolean {
    return userSpecific?.completed ?: false
  }

  fun isUserSpecificJoined(): Boolean {
    // Throws if userSpecific is null, but a null joined yields false.
    return userSpecific!!.joined ?: false
  }

  fun isValidityLongPeriod(): Boolean {
    return validity!!.longPeriod ?: false
  }
}
