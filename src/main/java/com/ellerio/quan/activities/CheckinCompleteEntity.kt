/*
 * Check-in result: how many days are checked in and the check-in title.
 */
package com.ellerio.quan.activities

data class CheckinCompleteEntity(
    val checkedDays : Int,
    val checkinTitle : String
)
