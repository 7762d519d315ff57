/*
 * Draws a group cover with a title, an optional diamond icon and one action button whose look and
 * meaning come from an ActionStatus. setActionButtonStatus stores the status and also restyles the
 * button. The button's click handler is installed once at construction; it reads the stored status
 * and forwards the click to the matching GroupCoverActionListener method. Until both the status
 * and the listener are set, clicks reach only the analytics tracking.
 */
package com.ellerio.quan.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R

class GroupCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttributeSet: Int = 0)
    : FrameLayout(context, attrs, defStyleAttributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_group_cover, this)
        bindClickListener()
    }

    private fun bindClickListener() {
        findViewById<TextView>(R.id.mActionView).setOnClickListener {
            // The status in effect at click time picks the callback. A null status or a null
            // listener makes the click do nothing apart from tracking.
            when (actionStatus) {
                ActionStatus.Renew -> actionListener?.onRenew()
                ActionStatus.Renewal -> actionListener?.onRenewal()
                ActionStatus.Invite -> actionListener?.onInvite()
                else -> {}
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * These are initialised after the init block, which does no harm because the click lambda
     * reads them only when clicked.
     */
    private var actionListener: GroupCoverActionListener? = null
    private var actionStatus: ActionStatus? = null
    fun setActionButtonStatus(actionStatus: ActionStatus?) {
        this.actionStatus = actionStatus
        // The button is made visible up front so that every known status shows it; only the else
        // branch, reached for a null status, hides it again.
        findViewById<TextView>(R.id.mActionView).visibility = View.VISIBLE
        when (actionStatus) {
            ActionStatus.Renew -> {
                findViewById<TextView>(R.id.mActionView)
                        .setBackgroundResource(R.drawable.bg_group_cover_renew)
                findViewById<TextView>(R.id.mActionView).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.mActionView).setText(R.string.group_renew)
            }
            // Uses the same background and white text as Renew; only the label differs.
            ActionStatus.Renewal -> {
                findViewById<TextView>(R.id.mActionView)
                        .setBackgroundResource(R.drawable.bg_group_cover_renew)
                findViewById<TextView>(R.id.mActionView).setTextColor(Color.WHITE)
                findViewById<TextView>(R.id.mActionView).setText(R.string.group_renew_early)
            }
            ActionStatus.Invite -> {
                findViewById<TextView>(R.id.mActionView)
                        .setBackgroundResource(R.drawable.bg_group_cover_invite)
                // This hex literal is a Long in Kotlin, so toInt() turns it into the color int
                // that setTextColor takes.
                findViewById<TextView>(R.id.mActionView).setTextColor(0xFF16B998.toInt())
                findViewById<TextView>(R.id.mActionView).setText(R.string.group_invite)
            }
            else -> {
                findViewById<TextView>(R.id.mActionView).visibility = View.GONE
            }
        }
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.mTitle).text = title
    }

    fun setDiamondViewVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.ivDiamond).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * This overloads View.setOnClickListener by parameter type. It only stores the action listener
     * and leaves the view's own click handling unchanged; passing null stops the forwarding.
     */
    fun setOnClickListener(actionListener: GroupCoverActionListener?) {
        this.actionListener = actionListener
    }

    enum class ActionStatus {
        Renew, Renewal, Invite
    }

    interface GroupCoverActionListener {
        fun onRenew()
        fun onRenewal()
        fun onInvite()
    }
}
