package com.ellerio.quan.fragments

import com.ellerio.quan.activities.CheckinTopicsActivity
import com.ellerio.quan.activities.RequestJoinCheckinsActivity
import com.ellerio.quan.activities.TopicEditorActivity
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.views.CheckinCardView

/**
 * Clicks on an ongoing-checkin card of GroupOnGoingCheckinsFragment: an ongoing checkin the user
 * has not joined opens the join flow; otherwise the card opens the checkin's topics and the action
 * button the topic editor.
 */
internal class CardActionListener(private val card: CheckinCardView, private val fragment: GroupOnGoingCheckinsFragment) :
    CheckinCardView.CheckinActionListener {

    override fun onCardClick(v: CheckinCardView, checkin: Checkin) {
        val activity = fragment.activity ?: return
        if (checkin.userSpecific?.joined != true && checkin.isOngoingStatus()) {
            RequestJoinCheckinsActivity.start(activity, checkin, fragment.groupId)
        } else {
            CheckinTopicsActivity.launch(activity, checkin.checkinId!!, fragment.groupId, checkin.title ?: "")
        }
    }

    override fun onActionClick(v: CheckinCardView, checkin: Checkin) {
        val activity = fragment.activity ?: return
        if (checkin.userSpecific?.joined != true && checkin.isOngoingStatus()) {
            RequestJoinCheckinsActivity.start(card.context, checkin, fragment.groupId)
        } else {
            TopicEditorActivity.startForCheckin(activity, fragment.groupId, checkin.checkinId!!, checkin.checkinDays)
        }
    }
}
