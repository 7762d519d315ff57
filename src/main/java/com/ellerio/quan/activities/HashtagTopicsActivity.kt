/*
 * Shows the topics under one hashtag within a group, with a button for posting to that hashtag.
 * The screen is opened through ARouter, and its three `@Autowired` fields are filled when
 * `onCreate` injects them. `loadFullGroup` fetches the group and posts it into `fullGroupInfo`,
 * which switches an ObjectBox query to that group's hashtags. `hashtag` then picks the current one
 * out of that list, and both values decide whether the join button shows. A refresh in the
 * embedded fragment calls `loadFullGroup` again, which starts this chain over.
 */
package com.ellerio.quan.activities

import analytics.EventTracker
import analytics.PageView
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.databinding.ActivityTagToTopicBinding
import com.ellerio.quan.fragments.topics.fragment.HashtagTopicsFragment
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment
import com.ellerio.quan.objectbox.entity.OjHashtag
import com.ellerio.quan.objectbox.entity.OjHashtag_
import com.ellerio.quan.utils.ToastUtils2
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import dagger.hilt.android.AndroidEntryPoint
import io.objectbox.android.ObjectBoxLiveData
import app.manager.ObBoxes

/**
 * 标签Activity
 */
@AndroidEntryPoint
@Route(path = "/activity/hashtag")
class HashtagTopicsActivity : Hilt_HashtagTopicsActivity() {

    private lateinit var binding: ActivityTagToTopicBinding

    /**
     * Until `ARouter.inject` runs in `onCreate`, this stays 0, so anything reading `groupId`,
     * `hashtagId` or `hashtagTitle` must run after that call.
     */
    @JvmField
    @Autowired(name = "groupId")
    var groupId: Long = 0

    @JvmField
    @Autowired(name = "hashtagId")
    var hashtagId: Long = 0

    @JvmField
    @Autowired(name = "hashtagTitle")
    var hashtagTitle: String = ""

    val fullGroupInfo = MutableLiveData<Group>()

    /**
     * Each group posted to `fullGroupInfo` replaces the watched query with one filtered by that
     * group's id. The query only runs while something downstream is observed.
     */
    var groupHashtags: LiveData<List<OjHashtag>> =
        fullGroupInfo.switchMap { queryHashtagsForGroup(it) }

    /**
     * Holds null while the hashtag with `hashtagId` is not among the group's stored hashtags.
     */
    val hashtag: LiveData<OjHashtag?> =
        groupHashtags.map { findHashtagById(it) }

    /**
     * The button depends on both values, so each observer recomputes it with the other's latest
     * value. Observing `hashtag` is also what activates the `groupHashtags` query.
     */
    private fun bindObservers() {
        fullGroupInfo.observe(this) { updateJoinButton(it, hashtag.value) }
        hashtag.observe(this) { updateJoinButton(fullGroupInfo.value, it) }
    }

    private fun setupToolbar() {
        var toolbarTitle = Hashtag.getNoFlagTitle(hashtagTitle)
        // Titles of up to 11 characters stay whole. A 14-character title becomes its first 5
        // characters, "...", and its last 5, which is 13 characters.
        if (toolbarTitle.length > 11) {
            toolbarTitle =
                toolbarTitle.substring(0, 5) + "..." + toolbarTitle.substring(
                    toolbarTitle.length - 5,
                    toolbarTitle.length
                )
        }
        binding.toolbar.title = toolbarTitle
        binding.toolbar.setOnBackClickListener {
            closeActivity()
        }
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * No group hides the button. An owner or privileged user sees it whatever the hashtag is.
     * Everyone else sees it unless the hashtag is privileged. While the hashtag is unknown, the
     * current visibility is left unchanged.
     */
    private fun updateJoinButton(fullGroup: Group?, hashtag: OjHashtag?) {
        if (fullGroup == null) {
            binding.btnJoinHashtag.visibility = View.GONE
            return
        }

        var meJustGotPermission =
            CurrentUserUtils.isGroupOwner(fullGroup) ||
                    CurrentUserUtils.isPrivilegeUserButNotOwner(fullGroup)
        if (meJustGotPermission) {
            binding.btnJoinHashtag.visibility = View.VISIBLE
            return
        }

        if (hashtag != null) {
            var newVisibility = true
            // `meJustGotPermission` is always false here because the true case returned above, so
            // only `hashtag.privileged` decides.
            if (hashtag.privileged && !meJustGotPermission) {
                newVisibility = false
            }
            binding.btnJoinHashtag.visibility = if (newVisibility) View.VISIBLE else View.GONE
        }
    }

    override fun shouldObserveScreenShot(): Boolean {
        return true
    }

    override fun onScreenShotTaken(imagePath: String) {
        super.onScreenShotTaken(imagePath)
        // The screenshot is tracked only once the group has loaded.
        val group = fullGroupInfo.value
        if (group != null) {
            EventTracker.trackScreenshot(
                PageView.HashtagTopicView,
                group.getId(),
                group.getName(),
                null
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTagToTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come before `setupToolbar`, `setupFragment` and `loadFullGroup`, since each of them
        // reads injected fields.
        ARouter.getInstance().inject(this)

        statusBarOnly {
            color = -0x1
            light = true
        }

        setupToolbar()
        setupFragment()
        loadFullGroup()
        bindObservers()
        setupJoinButton()
    }

    private fun setupFragment() {
        val fragment = HashtagTopicsFragment.newInstance(this, hashtagId, groupId)
        fragment.forceHideSpecTag = true
        fragment.onRefreshListener = (object : TopicsFragment.OnRefreshListener {
            override fun onRefresh() {
                loadFullGroup()
            }
        })
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    // 尝试加载完整小组信息
    private fun loadFullGroup() {
        FullGroupDelegate.getFullGroup(groupId, object : FullGroupDelegate.Callback() {
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                // `postValue` lets the callback deliver from any thread, and observers receive the
                // group on the main thread.
                fullGroupInfo.postValue(group)
            }

            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                ToastUtils2.postShort(error.toString())
            }
        })
    }

    private fun setupJoinButton() {
        binding.btnJoinHashtag.setOnClickListener {
            // 点击参加话题操作
            val groupId = this.groupId
            val group = SimpleGroupListManager.getInstance()[groupId]
            // The name comes first from the cached group list, then from the loaded full group,
            // and is empty if neither has it.
            val groupName = group?.getName() ?: (fullGroupInfo.value?.getName() ?: "")

            TopicEditorActivity.startForHashtagTalk(
                this,
                groupId,
                groupName,
                hashtagTitle,
                0
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(ctx: Context, groupId: Long, tagId: Long, hashtagTitle: String?) {
            // These keys match the `@Autowired` names that `inject` fills, and a null title is
            // sent as an empty string.
            ARouter.getInstance().build("/activity/hashtag")
                .withLong("groupId", groupId)
                .withLong("hashtagId", tagId)
                .withString("hashtagTitle", hashtagTitle ?: "")
                .navigation(ctx)
        }

        private fun queryHashtagsForGroup(group: Group): LiveData<List<OjHashtag>> {
            val query = ObBoxes.hashtagBox.query()
                .equal(OjHashtag_.groupId, group.getId()).build()
            // `ObjectBoxLiveData` re-delivers the query results when the hashtag box changes.
            return ObjectBoxLiveData(query)
        }

        /**
         * This is an extension on the activity so it can read `hashtagId`. It returns the first
         * match in the list.
         */
        private fun HashtagTopicsActivity.findHashtagById(list: List<OjHashtag>): OjHashtag? {
            return list.find { hashtag -> hashtag.hashtagId == hashtagId }
        }
    }

}
