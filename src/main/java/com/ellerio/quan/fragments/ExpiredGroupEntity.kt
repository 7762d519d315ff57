/*
 * Immutable data-class record of an expired group's renewal offer: prices, discount, the new
 * service window and a renewal link.
 */
package com.ellerio.quan.fragments

import org.joda.time.Instant

data class ExpiredGroupEntity(
    val groupId:Long,
    val topicId:Long,
    val name:String,
    val backgroundUrl:String,
    val expiredTime: Instant,
    val increasedTopicsCount:Long,
    val amount:Long,
    val originalAmount:Long,
    val discountPercent:Long,
    val newServiceBeginTime:Instant,
    val newServiceEndTime:Instant,
    val renewalUrl:String

)
