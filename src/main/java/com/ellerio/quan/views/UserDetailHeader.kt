/*
 * A profile-page header view that inflates its layout binding and shows a user's name, remarks,
 * location, member number, avatar, introduction, counts and follow buttons. Many show/hide choices
 * compare userId with the signed-in user, so callers set userId before calling setupHeader or the
 * setters. bindClickListeners sends taps to mPresenter, to an activity-scoped FootprintViewModel,
 * or to other activities. A tap on the avatar requests a large avatar URL, and AvatarCallback
 * opens the gallery with that URL, or with the small URL if the request fails.
 */
package com.ellerio.quan.views

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import api.ApiResult
import app.group.UserProfilePresenter
import app.span.VerifiedBadgeSpan
import com.ellerio.quan.R
import com.ellerio.quan.activities.BaseActivity
import com.ellerio.quan.activities.FollowersActivity
import com.ellerio.quan.activities.IntroductionEditorActivity
import com.ellerio.quan.activities.LargeGalleryActivity
import com.ellerio.quan.data.User
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.UserUtils
import com.ellerio.quan.databinding.ItemUserDetailHeaderBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetUserAvatarUrlRequest
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.DateUtils
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.viewmodel.FootprintViewModel

class UserDetailHeader @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    styleAttr: Int = 0
) : FrameLayout(ctx, attrs, styleAttr) {
    val views = ItemUserDetailHeaderBinding.inflate(LayoutInflater.from(ctx), this, true)
    private val defaultRemarksTextSizePx = views.mRemarksView.textView.textSize
    /**
     * Read by isCurrentUser and by the follow and list clicks. Changing it does not update labels
     * that were already set; setupHeader and the setters must run again.
     */
    var userId: Long = 0
    /**
     * Only the click lambdas read it, so it must be assigned before the first tap or access
     * throws.
     */
    lateinit var mPresenter: UserProfilePresenter

    /**
     * Resolved on first use from the hosting activity's ViewModelStore, so other views in the same
     * activity get the same instance. The host must be a ViewModelStoreOwner or the cast fails.
     */
    val viewModel by lazy {
        ViewModelProvider(ActivityUtils.fetchActivity(ctx) as ViewModelStoreOwner).get(FootprintViewModel::class.java)
    }

    private fun showLargeAvatar(user: User) {
        val activity = ActivityUtils.fetchBaseActivity(ctx) ?: return
        // AvatarCallback.onResult hides this mask again, unless the activity is already finishing
        // by then.
        activity.showMaskProgress()
        val callback = AvatarCallback(activity, user, this)
        val builder = GetUserAvatarUrlRequest.GetUserAvatarUrlRequestBuilder(user.userId, callback)
        // The request is tagged with this view through RequestTagHandler.
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * Sets the parts of the header that depend only on whose page it is; userId must be set first.
     */
    fun setupHeader() {
        updateFollowLabels()
        updateTopicsVisibility()
    }

    /**
     * Fades the header in when the page opens.
     */
    fun startAnimation() {
        alpha = 0f
        animate().alpha(1f).setDuration(300L).start()
    }

    fun updateTopicsVisibility() {
        views.llTopicsCount.visibility = if (isCurrentUser()) VISIBLE else GONE
    }

    fun setUserNameAndRemarks(userName: String?, remarks: String?) {
        if (TextUtils.isEmpty(remarks)) {
            views.mRemarksView.visibility = GONE
            views.mExpandedUserNameTextView.visibility = VISIBLE
            views.mExpandedUserNameTextView.text = userName
            // Hides the name view again when userName is null or empty, so with no remarks and no
            // name both views end up gone.
            ViewUtils.setVisibilityIfChanged(
                views.mExpandedUserNameTextView,
                if (TextUtils.isEmpty(userName)) GONE else VISIBLE
            )
        } else {
            views.mRemarksView.visibility = VISIBLE
            views.mExpandedUserNameTextView.visibility = GONE
            // Remarks longer than 15 characters use size 18; shorter ones use the original size.
            if (remarks != null && remarks.length > 15) {
                views.mRemarksView.setTextSize(18f)
            } else {
                views.mRemarksView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultRemarksTextSizePx)
            }
            views.mRemarksView.setText(remarks)
            // Remarks are non-empty in this branch, so this always resolves to VISIBLE.
            ViewUtils.setVisibilityIfChanged(
                views.mRemarksView,
                if (TextUtils.isEmpty(remarks)) GONE else VISIBLE
            )
        }
    }

    fun setLocation(location: String?) {
        if (TextUtils.isEmpty(location)) {
            ViewUtils.setVisibilityIfChanged(views.tvLocation, GONE)
        } else {
            ViewUtils.setVisibilityIfChanged(views.tvLocation, VISIBLE)
            // The location is inserted into the user_astro_place format string.
            views.tvLocation.text = StringResUtils.getFormattedString(R.string.user_astro_place, location)
        }
    }

    fun setRemarkText(remarkText: String?) {
        views.mSetRemarksView.setText(remarkText)
        ViewUtils.setVisibilityIfChanged(views.mSetRemarksView, if (TextUtils.isEmpty(remarkText)) GONE else VISIBLE)
    }

    fun setUniqueId(uniqueId: String) {
        // uniqueId cannot be null here, so this check only catches "".
        if (TextUtils.isEmpty(uniqueId)) {
            ViewUtils.setVisibilityIfChanged(views.tvMemberNumber, GONE)
        } else {
            ViewUtils.setVisibilityIfChanged(views.tvMemberNumber, VISIBLE)
            views.tvMemberNumber.text = StringResUtils.getFormattedString(R.string.memberNumber, uniqueId)
        }
    }

    fun setAvatar(user: User) {
        views.avatar.setImageURI(UserUtils.getDisplayAvatarUrl(user))
    }

    fun setOriginName(originName: String?) {
        // The text is set even for a null name; the view is then gone.
        views.tvUserName.text = StringResUtils.getFormattedString(R.string.user_original_name, originName)
        ViewUtils.setVisibilityIfChanged(views.tvUserName, if (TextUtils.isEmpty(originName)) GONE else VISIBLE)
    }

    fun hideDescriptionViews() {
        views.tvEditMyDescription.visibility = GONE
        views.tvMyDescription.visibility = GONE
    }

    fun updateFollowLabels() {
        // The current user's own page gets its own wording for both counters.
        views.tvFollowedDescription.text = getStringById(if (isCurrentUser()) R.string.user_follow_description else R.string.user_followed_description)
        views.tvFollowerDescription.text = getStringById(if (isCurrentUser()) R.string.user_all_followers_description else R.string.user_followers_description)
    }

    fun bindClickListeners() {
        views.avatar.setOnClickListener { v: View ->
            val user: User = mPresenter.getUser() ?: return@setOnClickListener
            showLargeAvatar(user)
        }
        views.tvEditMyDescription.setOnClickListener {
            IntroductionEditorActivity.start(com.ellerio.quan.utils.ActivityUtils.fetchActivity(ctx) ?: return@setOnClickListener)
        }
        views.tvMyDescription.setOnClickListener {
            // Only the owner's introduction opens the editor.
            if (!isCurrentUser()) {
                return@setOnClickListener
            }
            IntroductionEditorActivity.start(com.ellerio.quan.utils.ActivityUtils.fetchActivity(ctx) ?: return@setOnClickListener)
        }
        views.mActionChat.setOnClickListener { v: View ->
            mPresenter.sendMessage(ctx)
        }
        // The follow and unfollow taps only go to the view model. The buttons change only when
        // setFollowedUser is called again.
        views.tvFollow.setOnClickListener { v: View -> viewModel.setFollowState(userId, true)
        }
        views.tvFollowed.setOnClickListener { v: View ->
            viewModel.setFollowState(userId, false)
        }
        views.mRemarksView.setOnClickListener { v: View ->
            mPresenter.openRemarks()
        }
        views.mSetRemarksView.setOnClickListener { v: View ->
            mPresenter.editUniqueIdOrRemarks()
        }
        views.flFollowers.setOnClickListener {
            // Uses avatarUrl and latestCheckFollowersTime from the view model's statistics. These
            // fall back to "" and 0L when no statistics have loaded yet.
            val param = FollowersActivity.FollowersParam(
                userId,
                viewModel.statisticsLiveData.value?.avatarUrl.orEmpty(),
                viewModel.statisticsLiveData.value?.latestCheckFollowersTime ?: 0L
            )
            FollowersActivity.start(ctx, param)

            // 点击之后，标记为已查看
            viewModel.updateFollowersCheck(DateUtils.now(), 0)
        }

        views.flFollowee.setOnClickListener {
            // Unlike the followers entry, this passes no check time and the extra false flag.
            val param = FollowersActivity.FollowersParam(
                userId,
                viewModel.statisticsLiveData.value?.avatarUrl.orEmpty(),
                null,
                false
            )
            FollowersActivity.start(ctx, param)
        }
    }

    fun setEnableChat(enable: Boolean) {
        views.mActionChat.visibility = if (enable) VISIBLE else GONE
    }

    fun setFollowedUser(followed: Boolean) {
        // For example, on the user's own page both buttons are gone. For another user with
        // followed=true, only tvFollowed is shown.
        views.tvFollow.visibility = if (isCurrentUser() || followed) GONE else VISIBLE
        views.tvFollowed.visibility = if (isCurrentUser() || !followed) GONE else VISIBLE
    }

    fun setIntroduction(introduction: String?) {
        val safeText = introduction.orEmpty()
        views.tvMyDescription.visibility = if (safeText.isNotBlank()) VISIBLE else GONE
        // The edit prompt appears only when the introduction is blank and the page is the current
        // user's own.
        views.tvEditMyDescription.visibility =  if (safeText.isBlank() && isCurrentUser()) VISIBLE else GONE
        // The trailing space adds a one-character slot that the badge span covers. For example,
        // "hi" becomes "hi ", length 3, with the span on 2..3.
        val sText = SpannableString("$safeText ")
        if (isCurrentUser()) {
            sText.setSpan(VerifiedBadgeSpan(context, R.drawable.ic_verified_badge_18dp), sText.length-1, sText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        views.tvMyDescription.text = sText
    }

    private fun getStringById(resId: Int): String {
        return ctx.getString(resId)
    }

    private fun isCurrentUser(): Boolean {
        // True when userId matches the signed-in user's id; this decides every owner-only branch
        // above.
        return CurrentUserUtils.equalsId(userId)
    }

    fun setFolloweesCount(count: Long) {
        views.tvFolloweesCount.text = count.toString()
    }

    fun setFollowersCount(count: Long) {
        views.tvFollowersCount.text = count.toString()
    }

    fun setTopicsCount(count: Long) {
        views.mTopicsCountTextView.text = count.toString()
    }

    private class AvatarCallback(
        private val activity: BaseActivity,
        private val user: User,
        private val header: UserDetailHeader
    ) :
        GetUserAvatarUrlRequest.GetUserAvatarUrlBuilderBase() {
        override fun onResult(result: ApiResult, respData: GetUserAvatarUrlRequest.GetUserAvatarUrlResponse?) {
            // If the activity is finishing, this returns before the mask is hidden or the gallery
            // opens.
            if (activity.isFinishing) {
                return
            }
            activity.hideMaskProgress()
            val smallAvatarUrl = UserUtils.getDisplayAvatarUrl(user)
            // On failure both URLs are the small one. On success with no response data, the large
            // URL is null.
            val largeAvatarUrl = if (result.isSucceed) respData?.largeAvatarUrl else smallAvatarUrl
            val imageItems = listOf(LargeGalleryActivity.ImageItem(smallAvatarUrl, largeAvatarUrl, null, 0L))
            // Opens the gallery with this single image selected at index 0.
            LargeGalleryActivity.start(header.ctx, imageItems, 0, null)
        }
    }
}
