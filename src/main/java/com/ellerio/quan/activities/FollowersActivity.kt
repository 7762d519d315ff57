package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import api.ErrorParser
import app.group.UserProfilePresenter
import app.viewmodel.FollowListViewModel
import com.ellerio.quan.data.Follow
import com.ellerio.quan.databinding.ActivityFollowersBinding
import com.ellerio.quan.databinding.ItemFollowerBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest
import com.ellerio.quan.network.apireq.request.GetUserFollowsRequest
import com.ellerio.quan.utils.LoadState
import com.ellerio.quan.utils.ToastUtils2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.io.Serializable

/**
 * A user's followers, or the users they follow, newest first, paged by [FollowListViewModel]. A
 * row opens that user's profile; its button follows the user, and the followed mark takes the
 * follow back.
 */
class FollowersActivity : BaseActivity() {

    /**
     * The user whose list is shown, with the avatar and the time the followers were last looked
     * at (null for the followees), as the profile header knows them. followers false lists the
     * users they follow.
     */
    data class FollowersParam(
        val userId: Long,
        val avatarUrl: String,
        val latestCheckFollowersTime: Long?,
        val followers: Boolean = true
    ) : Serializable

    private lateinit var binding: ActivityFollowersBinding
    private lateinit var viewModel: FollowListViewModel
    private val adapter = FollowersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val param = intent.getSerializableExtra(EXTRA_PARAM) as? FollowersParam
        if (param == null) {
            finish()
            return
        }
        val followType = if (param.followers) {
            GetUserFollowsRequest.FollowType.FOLLOWERS
        } else {
            GetUserFollowsRequest.FollowType.FOLLOWEES
        }
        binding.toolbar.setOnBackClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FollowListViewModel(param.userId, followType) as T
        })[FollowListViewModel::class.java]
        // A pull starts the list over from the newest follows.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.dataSource.dataSource.value?.invalidate()
        }
        viewModel.stateLiveData.observe(this) { state ->
            if (state != LoadState.INIT_LOADING) {
                binding.swipeRefreshLayout.setRefreshing(false)
            }
            when (state) {
                LoadState.INIT_LOADING -> binding.msvContainer.showLoading()
                LoadState.INIT_FAILED -> binding.msvContainer.showError()
                LoadState.INIT_EMPTY -> binding.msvContainer.showEmpty()
                else -> binding.msvContainer.showContent()
            }
        }
        viewModel.pagedList.observe(this) { adapter.submitList(it) }
    }

    private fun setFollow(follow: Follow, followed: Boolean) {
        val userId = follow.user.userId
        val builder = FolloweeUpdateRequest.FolloweeUpdateBuilder(userId, object : FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
            override fun onResult(result: ApiResult, respData: FolloweeUpdateRequest.FolloweeUpdateResult?) {
                if (result.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    return
                }
                follow.userSpecific?.isFollowed = followed
                adapter.notifyDataSetChanged()
            }
        })
        builder.setFollow(followed)
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    private inner class FollowersAdapter : PagedListAdapter<Follow, FollowerHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowerHolder =
            FollowerHolder(ItemFollowerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: FollowerHolder, position: Int) {
            getItem(position)?.let { holder.bind(it) }
        }
    }

    private inner class FollowerHolder(private val views: ItemFollowerBinding) : RecyclerView.ViewHolder(views.root) {
        fun bind(follow: Follow) {
            val user = follow.user
            views.avatar.setImageURI(user.avatarUrl)
            views.tvName.text = user.name
            views.tvUniqueId.text = user.uniqueId
            val followed = follow.userSpecific?.isFollowed == true
            views.btnFollow.visibility = if (followed) View.GONE else View.VISIBLE
            views.tvFollowed.visibility = if (followed) View.VISIBLE else View.GONE
            views.root.setOnClickListener {
                UserDetailsActivity.start(it.context, UserProfilePresenter.Params(user.userId))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            views.btnFollow.setOnClickListener {
                setFollow(follow, true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            views.tvFollowed.setOnClickListener {
                setFollow(follow, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    companion object {
        private const val EXTRA_PARAM = "followers_param"

        private val DIFF = object : DiffUtil.ItemCallback<Follow>() {
            override fun areItemsTheSame(oldItem: Follow, newItem: Follow): Boolean =
                oldItem.user.userId == newItem.user.userId

            override fun areContentsTheSame(oldItem: Follow, newItem: Follow): Boolean =
                oldItem.followTime == newItem.followTime &&
                    oldItem.userSpecific?.isFollowed == newItem.userSpecific?.isFollowed
        }

        @JvmStatic
        fun start(context: Context, param: FollowersParam) {
            val intent = Intent(context, FollowersActivity::class.java)
            intent.putExtra(EXTRA_PARAM, param)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
