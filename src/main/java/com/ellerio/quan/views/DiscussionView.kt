/*
 * Shows a discussion card: a title and up to six avatars of opinion owners, filled by
 * bindDiscussion. Binding stores the Discussion as the card's tag. The card's click handler is a
 * static companion function, so it reads the Discussion back from that tag, opens the discussion
 * URL in TBSX5BrowserActivity and logs the click. A card that was never bound has no Discussion
 * tag, so clicking it is only tracked.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.data.Discussion
import com.ellerio.quan.utils.UrlBuilder
import gc.Analytics
import gc.AnalyticsPage

class DiscussionView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is inflated into this view itself, so the card and avatar ids resolve as its
        // children. The click listener is attached once here and reads its data only when a click
        // happens.
        LayoutInflater.from(context).inflate(2131558937, this)
        findViewById<ConstraintLayout>(R.id.card).setOnClickListener { onCardClick(it) }
    }

    fun bindDiscussion(discussion: Discussion) {
        val user = discussion.opinionOwners
        updateAvatars(user)
        findViewById<TextView>(R.id.tvTitle).text = discussion.title
        // The static click handler holds no reference to this view's data, so the Discussion
        // travels on the tag, and each rebind replaces it.
        findViewById<ConstraintLayout>(R.id.card).tag = discussion
    }

    private fun updateAvatars(users: List<Discussion.OpinionOwner>) {
        val simpleDraweeViews = arrayOf(
                findViewById<ResizeableSimpleDraweeView>(R.id.avatar1),
                findViewById<ResizeableSimpleDraweeView>(R.id.avatar2),
                findViewById<ResizeableSimpleDraweeView>(R.id.avatar3),
                findViewById<ResizeableSimpleDraweeView>(R.id.avatar4),
                findViewById<ResizeableSimpleDraweeView>(R.id.avatar5),
                findViewById<ResizeableSimpleDraweeView>(R.id.avatar6))
        // All six avatars are hidden first so that a reused view shows no stale avatars. For
        // example, 3 owners leave avatar1 to avatar3 visible and avatar4 to avatar6 gone, and any
        // owners past the sixth are dropped.
        for (drawView in simpleDraweeViews) {
            drawView.visibility = View.GONE
        }
        users.take(6).forEachIndexed { index, user ->
            simpleDraweeViews[index].visibility = View.VISIBLE
            simpleDraweeViews[index].setImageURI(user.avatarUrl)
        }
    }

    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        private fun onCardClick(view: View) {
            // The as? cast yields null both for an unset tag and for a tag of another type.
            val discussion = view.tag as? Discussion
            if (discussion == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            TBSX5BrowserActivity.start(view.context,
                    UrlBuilder.buildDiscussionUrl(discussion.discussionId, UrlBuilder.Source.GroupListView))
            Analytics.logDiscussionClick(AnalyticsPage.GroupListView, discussion.discussionId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
