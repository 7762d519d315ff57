/*
 * Shows a user's profile: a collapsing header with counts and an introduction, above a paged list
 * of that user's topics. onCreate checks the launch param and builds the presenter from it and the
 * shared view model. It then wires the header, toolbar, refresh, list and app bar, and only after
 * that attaches the presenter, which updates the screen through the UserDetailsView callbacks.
 * Header counts come from the view model's statistics LiveData, while the adapter reads topics
 * straight from the presenter. The companion's open first checks whether another user still exists
 * before choosing which screen to start.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkin.TopicDetailView2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.group.UserProfilePresenter
import app.image.UserDetailsView
import ui.RxSchedulers
import com.google.android.material.appbar.AppBarLayout
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.User
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.databinding.ActivityUserDetailsBinding
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.service.UserService
import com.ellerio.quan.network.retrofit.service.User as ServiceUser
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.UrlUtils
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.viewmodel.FootprintViewModel
import com.ellerio.quan.views.FootprintTopicViewImpl
import com.ellerio.quan.views.MultiStateView
import analytics.EventTracker
import account.session.GroupListLoader
import api.events.FollowChangedEvent
import dagger.hilt.android.AndroidEntryPoint

/**
 * 带有 topics 列表的用户详情页面。
 */
@AndroidEntryPoint
class UserDetailsActivity : Hilt_UserDetailsActivity(), UserDetailsView {

    /**
     * Shared with the presenter, which receives it in onCreate; also observed for statistics and
     * told about entered state and follow changes.
     */
    val viewModel: FootprintViewModel by viewModels()
    private lateinit var binding: ActivityUserDetailsBinding
    private var adapter: FootprintAdapter? = null
    /**
     * Pixels the app bar must scroll before the toolbar turns solid; stays null until the first
     * usable layout, and the app bar listener ignores offsets until then.
     */
    private var toolbarOffset: Int? = null

    /* data */
    var popupWindow: PopupWindow? = null
    /**
     * Set only when parseParam succeeds; onStart checks isInitialized before using it.
     */
    lateinit var mParam: UserProfilePresenter.Params
    /**
     * Assigned in onCreate after the param check, so onDestroy checks isInitialized before
     * detaching it.
     */
    lateinit var mPresenter: UserProfilePresenter
    lateinit var mSceneSwitcher: TopicActionHelper

    /**
     * Marks the list as loading before asking for the next page; setLoadingMoreFinish clears the
     * flag again.
     */
    private fun startLoadMore() {
        binding.mRecyclerView.setLoadingMore(true)
        mPresenter.loadMoreTopics()
    }

    /**
     * 初始化各操作按钮。
     */
    private fun initActions() {
        binding.userDetailHeader.bindClickListeners()

        binding.mActionManage.setOnClickListener {
            // Records in the view model that this user entered the manage page before opening it;
            // the statistics observer picks the manage icon from enteredFootprintManagePage.
            viewModel.setEnteredState(mParam.userId, true)
            mPresenter.openFootprintManage(context)
        }

        binding.ivActionShare.setOnClickListener {
            // On one's own profile, share opens the QR code screen instead of sharing a link.
            if (isCurrentUser()) {
                UserQrCodeActivity.start(this)
                return@setOnClickListener
            }

            // Nothing is shared until statistics have loaded and carry a non-blank footprint URL.
            val statistics = viewModel.statisticsLiveData.value ?: return@setOnClickListener
            val url = statistics.footprintUrl
            if (url.isNullOrBlank()) {
                return@setOnClickListener
            }

            // Missing avatar falls back to an empty URI string and a missing name to "?", so the
            // share texts can still be formatted.
            val iconUrl = statistics.avatarUrl ?: ""
            val userName = statistics.username ?: "?"
            val followerCount = statistics.followersCount

            // Texts depend on follower count: with 0 followers the description is the generic
            // discuss text, with 12 it is the subtitle template filled with 12.
            val param = ActionsActivity.Param(ActionsActivity.ActionData.ShareContent(
                imgUri = UrlUtils.parseUri(iconUrl),
                wxTitle = getString(R.string.fmt_share_footprint_title, userName),
                wxDescription = if (followerCount > 0) getString(R.string.share_footprint_subtitle_template, followerCount) else getString(R.string.share_link_to_discuss),
                momentsTitle = if (followerCount > 0) getString(R.string.share_footprint_desc, userName, followerCount) else getString(R.string.share_footprint_desc2, userName),
                url = url
            ))

            ActionsActivity.start(param, this)
        }
    }

    private fun setupErrorView() {
        // Tapping anywhere on the error state asks the presenter to refresh.
        binding.mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)?.setOnClickListener {
            mPresenter.refresh()
        }
    }

    private fun setupRecyclerView() {
        adapter = FootprintAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        binding.mRecyclerView.layoutManager = linearLayoutManager
        binding.mRecyclerView.setAdapter(adapter)
        // Reaching the load-more point calls startLoadMore, which keeps the loading flag and the
        // presenter request together.
        binding.mRecyclerView.setLoadMoreListener({ this.startLoadMore() }, 2)
    }

    private fun setupSwipeRefresh() {
        binding.mSwipeRefreshLayout.setTargetScrollView(binding.mRecyclerView)
        binding.mSwipeRefreshLayout.setCheckParentScroll(true)
        // Pull-to-refresh reloads through the presenter; showContent, showError or setRefreshing
        // later turn the spinner off.
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            mPresenter.reload()
        }
    }

    private fun setupToolbar() {
        // Double-tapping the toolbar smoothly scrolls the topic list back to the first item.
        binding.mToolbar.setDoubleTapListener(this) {
            binding.mRecyclerView.smoothScrollToPosition(0)
        }

        findViewById<View>(R.id.cancel_about).setOnClickListener { close() }
    }

    private fun observeStatistics() {
        // The user id must be set before observing, so the LiveData reports statistics for this
        // profile.
        viewModel.setUserId(mParam.userId)
        viewModel.statisticsLiveData.observe(this) { statistics ->
            if (statistics == null) {
                // Null statistics reset the header to a neutral state: zero counts, no
                // introduction, default manage icon, not followed and no red dot.
                setTopicsCount(0)
                setFolloweesCount(0)
                setFollowersCount(0)
                hideIntroduction()
                binding.mActionManage.setImageResource(R.drawable.quan_selector_btn_sign_edit_foot)
                setFollowedUser(false)
                binding.userDetailHeader.views.tvWhoFollowedMeRedpoint.visibility = View.GONE
            }

            if (statistics != null) {
                setTopicsCount(statistics.topicsCount)
                setFolloweesCount(statistics.followeesCount)
                setFollowersCount(statistics.followersCount)
                setFollowedUser(statistics.iAmFollowedThisUser)
                setIntroduction(statistics.introduction)
                binding.mActionManage.setImageResource(
                        if (statistics.enteredFootprintManagePage) {
                            R.drawable.quan_selector_btn_sign_edit_label_foot
                        } else {
                            R.drawable.quan_selector_btn_sign_edit_foot
                        })
                // The new-followers red dot shows only on one's own profile; a count of 7 shows
                // "7" and a count of 150 shows "99+".
                if (isCurrentUser() && statistics.increaseFollowersCount > 0) {
                    val count = statistics.increaseFollowersCount
                    binding.userDetailHeader.views.tvWhoFollowedMeRedpoint.text = if (count > 99) "99+" else "$count"
                    binding.userDetailHeader.views.tvWhoFollowedMeRedpoint.visibility = View.VISIBLE
                } else {
                    binding.userDetailHeader.views.tvWhoFollowedMeRedpoint.visibility = View.GONE
                }
            }
        }
    }

    private fun parseParam(): Boolean {
        // Reads the param the activity was started with; any other type, or none, makes parseParam
        // return false.
        val param = param
        if (param !is UserProfilePresenter.Params) return false
        mParam = param
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar style is set before super.onCreate.
        setStatusBarDark(false)
        super.onCreate(savedInstanceState)
        // Without valid params the activity finishes and returns before binding, presenter or
        // EventBus registration are set up.
        if (!parseParam()) {
            Logger2.logWarning("UserDetailsActivity", "parseParam failed!")
            finish()
            return
        }

        binding = ActivityUserDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The header gets the user id and presenter before initHeader and initActions set it up
        // and bind its clicks.
        binding.userDetailHeader.userId = mParam.userId
        mPresenter = UserProfilePresenter.create(mParam, viewModel)
        binding.userDetailHeader.mPresenter = mPresenter
        observeStatistics()
        mSceneSwitcher = TopicActionHelper.fromActivity(this)
        setupToolbar()
        setupErrorView()
        setupSwipeRefresh()
        setupRecyclerView()
        initHeader()
        setupAppBar()
        setupStatusBarColor()
        // Runs after setupAppBar, which stays inactive until this measurement stores
        // toolbarOffset.
        measureToolbarOffset()
        initHeaderAnimation()
        applyMeizuStatusBarFix()

        // Attached only after every view is wired, so presenter callbacks find the list, header
        // and state views ready.
        mPresenter.attach(this)
        initActions()
        EventTracker.trackFootprintVisit()

        // Registers for follow-change events; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // onCreate may have finished early without creating the presenter, so detach is guarded.
        if (::mPresenter.isInitialized) {
            mPresenter.detach()
        }
        popupWindow?.dismiss()
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: FollowChangedEvent) {
        // A follow change anywhere makes the view model recheck likes, footprints and followers
        // and then refresh, which updates the header counts and follow state.
        viewModel.checkLikes()
        viewModel.checkFootprints()
        viewModel.checkFollowers()
        viewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // When viewing one's own profile, the user's group list is loaded each time the screen
        // starts.
        if (::mParam.isInitialized && CurrentUserUtils.equalsId(mParam.userId)) {
            GroupListLoader.create(this, "", this).loadGroups(null)
        }
    }

    override fun setEnableManage(enable: Boolean) {
        binding.mActionManage.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun showContent() {
        binding.mSwipeRefreshLayout.isRefreshing = false
        binding.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    override fun showError(error: String?) {
        // A non-empty message is shown with a tap-to-retry hint on the next line; the spinner
        // stops and the error state shows in every case.
        if (!TextUtils.isEmpty(error)) {
            val errorView = binding.mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)
            errorView?.findViewById<TextView>(R.id.error_message_tv)?.text = error + "\n" + getString(R.string.tap_to_retry)
        }
        binding.mSwipeRefreshLayout.isRefreshing = false
        binding.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR)
    }

    private fun isCurrentUser() = CurrentUserUtils.equalsId(mParam.userId)

    private fun initHeader() = binding.userDetailHeader.setupHeader()

    /**
     * Waits for a global layout in which both the avatar and the toolbar have a non-zero screen
     * top. The offset is the avatar's top minus the toolbar's bottom, e.g. 400 - 200 = 200. The
     * listener removes itself once the value is stored.
     */
    private fun measureToolbarOffset() {
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (toolbarOffset != null) {
                    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }

                val avatarRect = ViewUtils.getScreenRect(binding.userDetailHeader.views.avatar)
                val toolbarRect = ViewUtils.getScreenRect(binding.mToolbar)

                // A zero top means the view is not laid out on screen yet, so the listener waits
                // for a later layout pass.
                if (avatarRect != null && toolbarRect != null && avatarRect.top != 0 && toolbarRect.top != 0) {
                    toolbarOffset = avatarRect.top - toolbarRect.bottom
                    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }

        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun setupStatusBarColor() {
        window.setStatusBarColor(ThemeColors.primary)
    }

    private fun initHeaderAnimation() = binding.userDetailHeader.startAnimation()

    private fun setupAppBar() {
        // Compares how far the app bar has collapsed with toolbarOffset. With an offset of 200, a
        // vertical offset of -250 gives delta 50, so the title shows on a primary background; -150
        // gives -50, which hides the title and makes the toolbar transparent.
        binding.mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (toolbarOffset == null) {
                return@OnOffsetChangedListener
            }

            val absVerticalOffset = Math.abs(verticalOffset)
            val delta = absVerticalOffset - toolbarOffset!!
            if (delta > 0) {
                ViewUtils.setVisibilityIfChanged(binding.mTitleTextView, View.VISIBLE)
                binding.mToolbar.setBackgroundColor(ThemeColors.primary)
            } else {
                ViewUtils.setVisibilityIfChanged(binding.mTitleTextView, View.INVISIBLE)
                binding.mToolbar.setBackgroundColor(ThemeColors.transparent)
            }
        })
    }

    override fun close() = finish()

    override fun getContext(): Context = this

    fun hideIntroduction() = binding.userDetailHeader.hideDescriptionViews()

    override fun setEnableChat(enable: Boolean) = binding.userDetailHeader.setEnableChat(enable)

    fun setFollowedUser(followed: Boolean) = binding.userDetailHeader.setFollowedUser(followed)

    fun setFolloweesCount(count: Long) = binding.userDetailHeader.setFolloweesCount(count)

    fun setFollowersCount(count: Long) = binding.userDetailHeader.setFollowersCount(count)

    override fun setHasMore(hasMore: Boolean) {
        binding.mRecyclerView.setHasMore(hasMore)
    }

    fun setIntroduction(introduction: String?) = binding.userDetailHeader.setIntroduction(introduction)

    override fun setLoadingMoreFinish() {
        binding.mRecyclerView.setLoadingMore(false)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.mSwipeRefreshLayout.isRefreshing = refreshing
    }

    fun setTopicsCount(count: Long) {
        binding.userDetailHeader.setTopicsCount(count)
    }

    override fun showEmpty() {
        binding.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
    }

    override fun showLoading() {
        binding.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING)
    }

    override fun topicsUpdated() {
        // Rebinds every row, including the trailing load-more or end row whose type depends on
        // isHasMore.
        @Suppress("NotifyDataSetChanged")
        adapter?.notifyDataSetChanged()
    }

    override fun updateExpandedUserName(userName: String?, remarks: String?) = binding.userDetailHeader.setUserNameAndRemarks(userName, remarks)

    override fun updateLocation(location: String?) = binding.userDetailHeader.setLocation(location)

    override fun updateSetRemarksText(remarkText: String?) {
        binding.userDetailHeader.setRemarkText(remarkText)
    }

    override fun updateTitle(title: String?) {
        binding.mTitleTextView.text = title
    }

    override fun updateUniqueId(uniqueId: String) = binding.userDetailHeader.setUniqueId(uniqueId)

    override fun updateUserAvatar(user: User) = binding.userDetailHeader.setAvatar(user)

    override fun updateUserName(originName: String?) = binding.userDetailHeader.setOriginName(originName)

    /**
     * 话题列表的 Holder。
     */
    private class FootprintTopicViewHolder constructor(itemView: FootprintTopicViewImpl) : RecyclerView.ViewHolder(itemView) {
        fun bind(topicPresenter: TopicDetailView2) {
            // Hands the row's presenter to the view through PresenterBinder; the row's view type
            // guarantees itemView is a FootprintTopicViewImpl.
            PresenterBinder.bindViewPresenter(itemView as FootprintTopicViewImpl, topicPresenter)
        }

        fun setShowDivider(showDivider: Boolean) {
            (itemView as? FootprintTopicViewImpl)?.setFooterVisible(showDivider)
        }
    }

    /**
     * 该页面的 RecyclerView 适配器。
     */
    private inner class FootprintAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // Rows 0 to topicCount-1 are topics (type 1). The single row at index topicCount is
            // type 2 while more pages remain, otherwise type 3. With 10 topics, rows 0-9 are
            // topics and row 10 is the trailing row.
            return if (position == mPresenter.topicCount) {
                if (binding.mRecyclerView.isHasMore) 2 else 3
            } else {
                1
            }
        }

        private fun createTopicViewHolder(parent: ViewGroup): FootprintTopicViewHolder {
            val impl = FootprintTopicViewImpl(parent.context)
            // Each topic view is told whose profile it belongs to.
            impl.setOwnerUserId(mParam.userId)
            return FootprintTopicViewHolder(impl)
        }

        private fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val headerView = layoutInflater.inflate(R.layout.partial_about_fresh_header, parent, false)
            return HeaderViewHolder(headerView)
        }

        private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val footerView = layoutInflater.inflate(R.layout.rv_load_more_footer, parent, false)
            return FooterViewHolder(footerView)
        }

        /**
         * Types 2 and 3 inflate static layouts; any other type gets an empty placeholder view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            1 -> {
                createTopicViewHolder(parent)
            }

            2 -> {
                createHeaderViewHolder(parent)
            }

            3 -> {
                createFooterViewHolder(parent)
            }

            else -> {
                PlaceholderViewHolder(View(parent.context))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only topic rows need binding; the trailing row's layout is static.
            val itemViewType = holder.itemViewType

            if (itemViewType == 1) {
                val topicPresenter = mPresenter.getTopic(position)
                (holder as FootprintTopicViewHolder).also {
                    it.bind(topicPresenter)
                    it.setShowDivider(position != 0)
                }
            }
        }

        /**
         * No topics means no rows at all, so the trailing row never shows on an empty list; n
         * topics give n + 1 rows.
         */
        override fun getItemCount() = if (mPresenter.topicCount == 0) 0 else mPresenter.topicCount + 1

        /**
         * [R.layout.partial_about_fresh_header] 对应的 ViewHolder。
         */
        private inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * [R.layout.rv_load_more_footer] 对应的 ViewHolder。
         */
        private inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

        /**
         * 占位的啥用没有的 ViewHolder。
         */
        private inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {

        /**
         * Same as open with closeContext left false.
         */
        @JvmStatic
        fun start(context: Context, param: UserProfilePresenter.Params) = open(context, param)

        /**
         * 打开用户详情。
         *
         * 先检查要打开的用户还是否真实存在，如果不存在则启动 DeletedUserActivity，
         * 否则启动正常的 UserDetailsActivity。
         */
        @JvmOverloads
        fun open(context: Context, param: UserProfilePresenter.Params, closeContext: Boolean = false) {
            // Opening one's own profile skips the existence check and starts the detail screen
            // directly.
            if (Session.userId == param.userId) {
                BaseActivity.startWithContext(context, UserDetailsActivity::class.java, param)
                if (closeContext) {
                    (context as? Activity)?.finish()
                }
            } else {
                (context as? BaseActivity)?.showMaskProgress()
                // For another user, a mask progress is shown while the user's info is fetched, and
                // the result is handled on the main thread.
                ApiRetrofit.retrofit.create(UserService::class.java).getUserInfo(param.userId)
                    .observeOn(RxSchedulers.mainThread()).subscribe({ resp ->
                        (context as? BaseActivity)?.hideMaskProgress()
                        // If the caller's lifecycle is no longer at least CREATED, the response is
                        // dropped and no screen is started.
                        if (!(context as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            return@subscribe
                        }

                        if (resp.succeeded) {
                            val user = resp.respData.user
                            // A Deleted status opens DeletedUserActivity with 0 as its param; a
                            // missing user still opens the normal detail screen.
                            if (user?.status == ServiceUser.UserStatus.Deleted) {
                                BaseActivity.startWithContext(context, DeletedUserActivity::class.java, 0)
                            } else {
                                BaseActivity.startWithContext(context, UserDetailsActivity::class.java, param)
                            }

                            // The caller is finished only after a successful response has started
                            // a new screen.
                            if (closeContext) {
                                (context as? Activity)?.finish()
                            }
                        } else {
                            // A failed response shows its info and code in a toast; a thrown error
                            // shows the throwable's message after hiding the mask.
                            ToastUtils2.postShort("${resp.info} ${resp.code}")
                        }
                    }, { t ->
                        (context as? BaseActivity)?.hideMaskProgress()
                        ToastUtils2.postShort(" ${t.message}")
                    })
            }
        }
    }
}
