/*
 * Request body for publishing a check-in, serialized by Jackson with snake_case keys.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field has a default: empty title and text, zero checkin_days, a fresh CheckinValidityReq,
 * and topics shown on the timeline.
 */
data class PublishCheckinReq(

    @JsonProperty("title")
    var title: String = "",

    @JsonProperty("text")
    var text: String = "",

    @JsonProperty("checkin_days")
    var checkinDays: Int = 0,

    @JsonProperty("validity")
    var validity: CheckinValidityReq = CheckinValidityReq(),

    @JsonProperty("show_topics_on_timeline")
    var showTopicsOnTimeline: Boolean = true
)
