/*
 * Shows a screen for one group whose id arrives as a GroupParam through
 * BaseActivity.startWithContext. onCreate finishes before inflating any views when that param is
 * missing or the id is not positive. Its single action opens RankingsActivity for the group,
 * passing whether the current session user owns it, as GroupUtils judges from the cached group
 * list entry.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ActivityGoingOfflineFeatureBinding

class GoingOfflineFeatureActivity : BaseActivity() {

    private lateinit var views: ActivityGoingOfflineFeatureBinding
    private var groupId: Long = 0

    companion object {
        const val TAG = "GoingOfflineFeatureActivity"

        @JvmStatic
        fun start(context: Context, groupId: Long) {
            BaseActivity.startWithContext(context, GoingOfflineFeatureActivity::class.java, GroupParam(groupId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!parseParam()) {
            finish()
            return
        }
        views = ActivityGoingOfflineFeatureBinding.inflate(layoutInflater)
        setContentView(views.root)

        bindBackClickListener()
        bindRankingsClickListener()
    }

    private fun parseParam(): Boolean {
        // A param of any other type, or none, gives false; an id of 0 or below also fails, which
        // matches the field's default.
        val param = getParam() as? GroupParam ?: return false
        groupId = param.groupId
        return groupId > 0
    }

    private fun bindRankingsClickListener() {
        views.ltvGroupWeeklyRankings.setOnClickListener {
            val group = SimpleGroupListManager.getInstance().get(groupId)
            RankingsActivity.launch(it.context, groupId, GroupUtils.isOwner(group, Session.userId))
        }
    }

    private fun bindBackClickListener() {
        views.toolbar.setOnBackClickListener { finish() }
    }

    class GroupParam(val groupId: Long)
}
