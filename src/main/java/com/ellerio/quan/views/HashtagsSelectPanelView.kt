/*
 * A FrameLayout panel that shows two hashtag lists for a group: the owner's hashtags and recently
 * used ones. updateGroup reads the cached group to set the admin and privileged flags, sets the
 * owner panel's title type, then starts both loads. Each callback leaves when the host context is
 * no longer alive or the request failed, and otherwise fills only its own sub-panel, treating
 * hashtags marked privileged differently when the user is not privileged. Button clicks go to the
 * Listener given to setOnActionListener, and both requests are tagged with this view through
 * RequestTagHandler.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import api.ApiResult
import app.checkin3.SortType
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.SubviewHashtagsSelectPanelBinding
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupOwnerHashtagsRequest
import com.ellerio.quan.network.apireq.request.RecentHashtagsRequest
import com.ellerio.quan.utils.ActivityUtils

@StabilityInferred(parameters = 0)
class HashtagsSelectPanelView : FrameLayout {

    /**
     * Each callback receives the panel that raised it.
     */
    interface Listener {
        fun onManageClick(v: HashtagsSelectPanelView)
        fun onPanelClick(v: HashtagsSelectPanelView)
        fun onAddClick(v: HashtagsSelectPanelView)
        fun onHashtagSelected(v: HashtagsSelectPanelView, h: Hashtag)
    }

    private val binding: SubviewHashtagsSelectPanelBinding

    /**
     * Holds tag titles stripped by Hashtag.getNoFlagTitle, and setInputHashtags replaces its
     * contents in place.
     */
    private var inputHashtags: HashSet<String> = HashSet()

    /**
     * Both flags start false and keep their last values when updateGroup finds no cached group.
     */
    private var privileged: Boolean = false
    private var _selfIsAdmin: Boolean = false

    private var listener: Listener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflated with attachToParent true, so the layout becomes this view's child.
        binding = SubviewHashtagsSelectPanelBinding.inflate(LayoutInflater.from(context), this, true)

        binding.vClickManageHashtag.setOnClickListener { v ->
            listener?.onManageClick(this@HashtagsSelectPanelView)
        }

        binding.vAddHashtag.setOnClickListener { v ->
            listener?.onAddClick(this@HashtagsSelectPanelView)
        }

        // One HashtagPanelListener, built with this view, serves both sub-panels.
        val panelListener = HashtagPanelListener(this)
        binding.vPanelGroupOwnerHashtags.setOnActionListener(panelListener)
        binding.vPanelRecentsHashtags.setOnActionListener(panelListener)
    }

    private fun loadRecentHashtags(gid: Long) {
        val callback = object : RecentHashtagsRequest.RecentHashtagsCallback() {
            override fun onResult(
                resp: ApiResult,
                data: RecentHashtagsRequest.RecentHashtagsResponse?
            ) {
                // Results that arrive after the host context is gone are dropped, so dead views
                // are never touched.
                if (!ActivityUtils.isAlive(context)) {
                    return
                }
                if (resp.isFailed) {
                    return
                }
                // A successful response is taken to carry data.
                val hashtags = data!!.hashtags

                // 如果不是特权用户，则收集特殊标签，一并交给面板
                val transformed: MutableList<Hashtag> = ArrayList()
                // For a non-privileged user the recent list stays whole, and the privileged subset
                // is passed beside it as a second argument. Unlike the owner list, nothing is
                // removed here.
                if (!privileged) {
                    for (hashtag: Hashtag in hashtags) {
                        if (hashtag.properties?.privileged == true) {
                            transformed.add(hashtag)
                        }
                    }
                }
                binding.vPanelRecentsHashtags.setHashtags(hashtags, transformed)
            }
        }

        val builder = RecentHashtagsRequest.RecentHashtagsRequestBuilder(gid, callback)
        // Asks for 10 recent hashtags, newest first.
        builder.setCount(RECENT_HASHTAGS_COUNT)
        builder.setSortType(SortType.BY_TIME)
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    private fun loadGroupOwnerHashtags(gid: Long) {
        val callback = object : GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsBaseBuilder() {
            override fun onResult(
                resp: ApiResult,
                data: GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsResponse?
            ) {
                if (!ActivityUtils.isAlive(context)) {
                    return
                }
                if (resp.isFailed) {
                    return
                }

                val hashtags = data!!.hashtags
                // 如果不是特权用户，则需要隐藏特殊标签
                var transformed: MutableList<Hashtag>? = null
                if (!privileged) {
                    transformed = ArrayList()
                    for (hashtag: Hashtag in hashtags) {
                        if (hashtag.properties?.privileged == true) {
                            transformed.add(hashtag)
                        }
                    }
                    // Removes the privileged hashtags in place from the response list.
                    hashtags.removeAll(transformed)
                }

                // Example: a non-privileged user gets 3 hashtags, all privileged. After filtering
                // 0 are left, so the empty view shows, the manage link shows only for admins, and
                // the panel is cleared.
                if (hashtags.size == 0) {
                    binding.vGroupOwnerHashtagsEmpty.visibility = View.VISIBLE
                    binding.vClickManageHashtag.visibility = if (_selfIsAdmin) View.VISIBLE else View.GONE
                    binding.vPanelGroupOwnerHashtags.setHashtags(null, null)
                } else {
                    binding.vGroupOwnerHashtagsEmpty.visibility = View.GONE
                    // Caps the list: 14 hashtags become subList(0, 10), a view of the first 10.
                    binding.vPanelGroupOwnerHashtags.setHashtags(if (hashtags.size > MAX_OWNER_HASHTAGS_COUNT) hashtags.subList(0, MAX_OWNER_HASHTAGS_COUNT) else hashtags, null)
                }
            }
        }

        val param: RequestBuilder<GetGroupOwnerHashtagsRequest> = GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder(gid, callback)
        RequestTagHandler.sendRequest(this, param.execute())
    }

    fun setInputHashtags(hasInputHashtags: Collection<String>?) {
        // The new set is built first, then the existing set is cleared and refilled. Tags that
        // match after stripping collapse into one entry.
        val newHashtags: MutableSet<String> = HashSet()
        hasInputHashtags?.let {
            for (tag: String in hasInputHashtags) {
                val hashtagTitle = Hashtag.getNoFlagTitle(tag)
                newHashtags.add(hashtagTitle)
            }
        }
        val local = inputHashtags
        local.clear()
        local.addAll(newHashtags)
    }

    fun updateGroup(groupId: Long, myUserId: Long, ownerUserId: Long) {
        val group = FullGroupManager.getFullGroup(groupId)
        // If the group is not in the manager's cache, both flags keep their previous values.
        if (null != group) {
            _selfIsAdmin = GroupUtils.isManager(group, myUserId)
            privileged = GroupUtils.isPrivilegedMember(group, myUserId)
        }

        // setHashtagManagerButtonVisible can later override this title type.
        binding.vPanelGroupOwnerHashtags.setTitleType(if (_selfIsAdmin) HashtagsSelectPanel.TitleType.MANAGER else HashtagsSelectPanel.TitleType.NONE)

        // The two requests run independently, but both callbacks read the privileged flag set
        // above.
        loadGroupOwnerHashtags(groupId)
        loadRecentHashtags(groupId)
    }

    fun setCompleteClearLastHashtags(succeed: Boolean) {
        // The recent panel is cleared only on success. When succeed is false, nothing changes.
        if (succeed) {
            binding.vPanelRecentsHashtags.setHashtags(null)
        }
    }

    fun setHashtagManagerButtonVisible(visible: Boolean) {
        binding.vPanelGroupOwnerHashtags.setTitleType(if (visible) HashtagsSelectPanel.TitleType.MANAGER else HashtagsSelectPanel.TitleType.NONE)
    }

    fun setOnActionListener(listener: Listener?) {
        this.listener = listener
    }

    fun getListener(): Listener? = listener

    /** Whether the current user may use privileged hashtags, as set by updateGroup. */
    fun isSetPrivileged(): Boolean = privileged

    companion object {
        const val MAX_OWNER_HASHTAGS_COUNT = 10
        /**
         * Typed as Long and passed to setCount.
         */
        private const val RECENT_HASHTAGS_COUNT = 10.toLong()
    }
}
