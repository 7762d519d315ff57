package com.ellerio.quan.topic.entity

import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.CheckinOwner
import com.ellerio.quan.data.CheckinStatus
import com.ellerio.quan.data.CheckinUserSpecific
import com.ellerio.quan.data.CheckinValidity
import com.ellerio.quan.data.UserAvatar

/**
 * Converts between the API's Checkin and the stored ObCheckin; the checkin id is the box id.
 */
object CheckinMapper {

    fun toObCheckin(checkin: Checkin, groupId: Long): ObCheckin {
        val ob = ObCheckin()
        ob.checkinId = checkin.checkinId ?: 0
        ob.title = checkin.title ?: ""
        ob.text = checkin.text ?: ""
        ob.createTime = checkin.createTime ?: 0
        ob.groupId = groupId
        ob.ownerId = checkin.owner?.userId ?: 0
        ob.checkinDays = (checkin.checkinDays ?: 0).toLong()
        ob.joinedCount = (checkin.joinedCount ?: 0).toLong()
        ob.isJoined = checkin.userSpecific?.joined ?: false
        ob.isCheckinToday = checkin.userSpecific?.checkinedToday ?: false
        ob.isCompleted = checkin.userSpecific?.completed ?: false
        ob.checkinedDays = (checkin.userSpecific?.checkinedDays ?: 0).toLong()
        ob.showTopicsOnTimeLine = checkin.showTopicsOnTimeline ?: true
        ob.endTime = checkin.validity?.expirationTime
        ob.status = CheckinStatus2.values().firstOrNull { it.strValue == checkin.status.toString() }
            ?: CheckinStatus2.Unknown
        checkin.joinedUsers?.forEach { avatar ->
            val user = ObCheckinJoinedUsers()
            user.url = avatar.avatar
            ob.joinedUsers.add(user)
        }
        // Set last: the joined users' relation of an unattached object can only be filled while
        // its id is 0.
        ob.dbId = checkin.checkinId ?: 0
        return ob
    }

    fun toCheckin(ob: ObCheckin): Checkin {
        return Checkin(
            checkinId = ob.checkinId,
            owner = CheckinOwner(userId = ob.ownerId),
            title = ob.title,
            text = ob.text,
            checkinDays = ob.checkinDays.toInt(),
            validity = ob.endTime?.let { CheckinValidity(expirationTime = it) },
            showTopicsOnTimeline = ob.showTopicsOnTimeLine,
            createTime = ob.createTime,
            status = CheckinStatus.getByString(ob.status.strValue),
            joinedCount = ob.joinedCount.toInt(),
            joinedUsers = ob.joinedUsers.map { UserAvatar(it.url) }.toMutableList(),
            userSpecific = CheckinUserSpecific(
                joined = ob.isJoined,
                completed = ob.isCompleted,
                checkinedToday = ob.isCheckinToday,
                checkinedDays = ob.checkinedDays.toInt()
            )
        )
    }
}
