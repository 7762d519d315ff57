/*
 * Lists the users held in the view model's blocked-user data and rebuilds one row per user each
 * time that observed list changes. Each row's unblock button passes that user's id to the view
 * model. onCreate inflates the binding before setupViewModel, because the observer's render writes
 * into those views. A null or empty list clears the rows and shows the empty view instead.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityBlockedMembersBinding
import com.ellerio.quan.objectbox.entity.ObBlockedUser
import com.ellerio.quan.viewmodel.BlockedUsersViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class BlockedMembersActivity : Hilt_BlockedMembersActivity() {
    private lateinit var views: ActivityBlockedMembersBinding
    lateinit var viewModel: BlockedUsersViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.white)
        views = ActivityBlockedMembersBinding.inflate(layoutInflater)
        setContentView(views.root)
        setupViewModel()
        setupToolbar()
    }

    private fun setupToolbar() {
        views.toolbar.setOnBackClickListener { finish() }
    }

    private fun setupViewModel() {
        // The provider is scoped to this activity, and the observer is tied to its lifecycle, so
        // renders happen only while the activity is active.
        viewModel = ViewModelProvider(this).get(BlockedUsersViewModel::class.java)
        viewModel.blockedUsers.observe(this) { users ->
            renderBlockedUsers(users)
        }
    }

    /**
     * Rows are rebuilt from scratch on every emission rather than updated in place, so the
     * container always matches the latest list.
     */
    private fun renderBlockedUsers(users: List<ObBlockedUser>?) {
        if (users == null || users.isEmpty()) {
            views.llContainer.removeAllViews()
            views.emptyView.visibility = View.VISIBLE
            return
        }
        views.llContainer.removeAllViews()
        views.emptyView.visibility = View.GONE
        for (user in users) {
            // Inflating with the container as parent but without attaching gives the row its
            // layout params; addView below attaches it.
            val itemView: View = LayoutInflater.from(this).inflate(R.layout.item_blocked_user, views.llContainer, false)
            (itemView.findViewById<View>(R.id.sdv_photo) as? SimpleDraweeView)?.let {
                it.setImageURI(user.avatarUrl)
            }
            (itemView.findViewById<View>(R.id.tv_username) as? TextView)?.let {
                it.text = user.username
            }
            (itemView.findViewById<View>(R.id.tv_unblock) as? TextView)?.let {
                // The click closure captures this row's user, so each button unblocks only its own
                // userId.
                it.setOnClickListener { _ ->
                    viewModel.unblockUser(user.userId)
                }
            }
            views.llContainer.addView(itemView)
        }
    }

    companion object {
        /**
         * Launch this activity
         */
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored silently instead of launching.
            if (context == null) {
                return
            }
            startWithContext(context, BlockedMembersActivity::class.java, 0L)
        }
    }
}
