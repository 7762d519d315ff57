/*
 * Shows a group's owner and partners as cards inside a scroll view, with a share mode that reveals
 * the QR code and the bottom share actions. onCreate builds the GroupViewModel from the injected
 * factory, syncs the group, requests the invite link and fetches members. The group observer then
 * rebuilds the cards and the QR code on each emission. A one-shot pre-draw listener records the
 * scroll view heights that switchShareMode animates between, and the share buttons hand the scroll
 * view's content view to ImageSaver.saveImage.
 */
package com.ellerio.quan.activities

import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.ellerio.quan.R
import app.image.ImageSaver
import app.group.UserProfilePresenter
import com.ellerio.quan.topic.entity.ObGroup
import com.ellerio.quan.topic.entity.ObMember
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.TimeUtils
import com.ellerio.quan.utils.ToastUtils
import display.DensityUtils
import kotlinx.coroutines.launch
import qrcode.QrCodeBuilder
import viewmodel.GroupViewModel
import com.ellerio.quan.views.ItemPartnerView
import com.ellerio.quan.views.XmqToolbar
import com.ellerio.quan.databinding.ActivityPartnersShareBinding
import com.ellerio.quan.databinding.ItemPartnerBinding
import dagger.hilt.android.AndroidEntryPoint
import invite.GroupQrRequest
import javax.inject.Inject

@AndroidEntryPoint
class SharePartnersActivity : Hilt_SharePartnersActivity(), ImageSaver {

    companion object {
        /**
         * The group id travels as the activity's generic param, which onCreate reads back and
         * casts to Long.
         */
        fun start(context: Context, groupId: Long) {
            BaseActivity.startWithContext(context, SharePartnersActivity::class.java, groupId)
        }
    }

    @Inject
    lateinit var factory: GroupViewModel.Factory2
    lateinit var viewModel: GroupViewModel
    private lateinit var binding: ActivityPartnersShareBinding
    /**
     * Description views of the cards currently shown, refilled on every group emission so
     * switchShareMode can re-apply the placeholder rule to each of them.
     */
    private var tmpDescriptionTextViews = ArrayList<TextView>()
    // 分享模式下 ScrollView 的布局高度
    private var expandedHeight = 0
    // 初始测量到的 ScrollView 高度
    private var collapsedHeight = 0
    // 成员不少于 3 个时，切换分享模式需要做缩放动画
    private var needScaledAnim = false
    // 是否处于分享模式，分享模式下空介绍不显示默认文案
    var mShowingShareStaff = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPartnersShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing, non-Long or zero param ends the activity before viewModel is assigned, so
        // nothing else in onCreate touches the lateinit field.
        val groupId = param as? Long ?: 0L
        if (groupId == 0L) {
            finish()
            return
        }

        // factory is injected during super.onCreate, before this point.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The anonymous factory is consulted only when this owner has no GroupViewModel yet,
            // so the group id is bound once and a recreated activity reuses the retained instance.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(groupId) as T
        })[GroupViewModel::class.java]
        // syncGroup completes before the invite link is requested, and a failure is ignored, so
        // inviteUrl keeps whatever value the group already holds and the text share button reports
        // a blank link.
        lifecycleScope.launch {
            viewModel.syncGroup()
            // The join link of the share text and the QR code: the group's invite link, kept on its stored row.
            GroupQrRequest.forGroup(groupId).request(this@SharePartnersActivity, null, object : GroupQrRequest.InviteLinkCallback() {
                override fun onSuccess(inviteUrl: String, qrcodeId: Long?) = viewModel.saveInviteUrl(inviteUrl)
                override fun onFailure(error: String) {}
            })
        }
        // Runs alongside the coroutine above rather than after it.
        viewModel.fetchMembers()

        setupToolbar()
        setupShareButtons()

        // 设置数据绑定观察者
        observeBackground()
        observeGroup()

        // 设置预绘制监听器
        setupPreDrawListener()
    }

    private fun setupPreDrawListener() {
        // 计算分享模式高度时需要扣除的高度
        val deltaHeight = DensityUtils.dpToPx(this, 53)
        // 首次绘制前记录 ScrollView 的高度
        val scrollView = binding.svContainer
        val observer = scrollView.viewTreeObserver
        // Example: a measured height of 1000 px and 53 dp at density 3 (159 px) give (1000 - 159)
        // / 0.9 = 934 px, which shows as about 841 px once scaled to 0.9 from the top.
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // 记录显示时的高度
                collapsedHeight = scrollView.measuredHeight
                // 计算展开后的高度
                expandedHeight = ((collapsedHeight - deltaHeight) / 0.9f).toInt()
                // The listener removes itself after the first pass, so both heights are measured
                // only once; if the captured observer has died, the view's current observer is
                // used instead. Returning true lets the frame draw.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                } else {
                    scrollView.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    private fun observeGroup() {
        viewModel.groupLiveData.observe(this, GroupObserver())
    }

    private fun updateDescription(tvPartnerDescription: TextView) {
        (tvPartnerDescription.tag as? String)?.let {
            // The tag holds the raw description. A blank one shows the placeholder outside share
            // mode and stays blank inside it. A null or non-String tag leaves the text untouched.
            tvPartnerDescription.text = if (it.isBlank() && !mShowingShareStaff) "星主未填写介绍" else it
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setOnBackClickListener(object : XmqToolbar.OnBackClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })

        binding.toolbar.setOnCancelClickListener(object : XmqToolbar.OnCancelClickListener {
            override fun onCancelClick() {
                switchShareMode(false)
            }
        })

        binding.toolbar.setOnRightIconClickListener(object : XmqToolbar.OnRightIconClickListener {
            override fun onRightIconClick() {
                switchShareMode(true)
            }
        })
    }

    /**
     * Called with true from the toolbar's right icon and with false from its cancel action.
     */
    private fun switchShareMode(show: Boolean) {
        // 调整工具栏状态
        binding.toolbar.setRightIconVisible(!show)

        // 调整二维码布局
        binding.qrcodeLayout.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 调整底部
        binding.bottomActions.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The flag must be set before the loop because updateDescription reads it.
        mShowingShareStaff = show
        for (tv in tmpDescriptionTextViews) {
            updateDescription(tv)
        }

        // 调整缩放
        if (show) {
            binding.toolbar.setCloseType(2)
            // With fewer than three cards, only visibility and descriptions change; the scale and
            // height of the scroll view stay as they are.
            if (!needScaledAnim) {
                return
            }
            // Over 200 ms, scales the content from 1.0 to 0.9 around a top pivot, while each frame
            // sets the layout height to expandedHeight under a delayed transition. A height of 0
            // means the pre-draw pass has not run yet, so the height is left alone.
            ValueAnimator.ofFloat(1.0f, 0.9f).setDuration(200).apply {
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val value = animation.animatedValue as Float
                        binding.svContainer.run {
                            scaleX = value
                            scaleY = value
                            pivotY = 0f
                            // 调整布局高度
                            if (expandedHeight > 0) {
                                TransitionManager.beginDelayedTransition(binding.svContainer, AutoTransition())
                                binding.svContainer.layoutParams.run {
                                    height = expandedHeight
                                    layoutParams = this
                                }
                            }
                        }
                    }
                })
                start()
            }
        } else {
            binding.toolbar.setCloseType(1)
            if (!needScaledAnim) {
                return
            }
            // The reverse animation restores full scale and the measured height. pivotY is not set
            // here and keeps the top pivot from the expand pass.
            ValueAnimator.ofFloat(0.9f, 1.0f).setDuration(200).apply {
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val value = animation.animatedValue as Float
                        binding.svContainer.run {
                            scaleX = value
                            scaleY = value
                            // 调整布局高度
                            if (collapsedHeight > 0) {
                                TransitionManager.beginDelayedTransition(binding.svContainer, AutoTransition())
                                binding.svContainer.layoutParams.run {
                                    height = collapsedHeight
                                    layoutParams = this
                                }
                            }
                        }
                    }
                })
                start()
            }
        }
    }

    private fun observeBackground() {
        // The same URI feeds both background views, and each emission replaces both images.
        viewModel.backgroundUri.observe(this, Observer<Uri?> {
            binding.sdvBackground.setImageURI(it, this@SharePartnersActivity)
            binding.sdvBackgroundSmall.setImageURI(it, this@SharePartnersActivity)
        })
    }

    private fun setupShareButtons() {
        findViewById<View>(R.id.llShareImage).setOnClickListener {
            // Child 0 is the scroll view's whole content, so the image covers every card, not only
            // the visible part.
            saveImage(binding.svContainer.getChildAt(0), ShareChannel.withSave(), Bitmap.Config.ARGB_8888, savedToPhotoToast = null)
        }

        findViewById<View>(R.id.llShareAll).setOnClickListener {
            saveImage(binding.svContainer.getChildAt(0), ShareChannel.withWxSession(), Bitmap.Config.ARGB_8888, savedToPhotoToast = null)
        }

        // 分享邀请文案和截图
        findViewById<View>(R.id.llShareText).setOnClickListener {
            // A tap before the first group emission does nothing.
            val group = viewModel.groupLiveData.value
            if (group == null) {
                return@setOnClickListener
            }
            val joinLink = group.inviteUrl
            if (joinLink.isBlank()) {
                ToastUtils.show("获取邀请链接失败")
                return@setOnClickListener
            }
            // The share text combines the group name and the join link through a format resource,
            // and the screenshot is sent along with it.
            val option = ShareChannel.withWeibo(StringResUtils.getFormattedString(R.string.share_group_with_partners, group.name, joinLink))
            saveImage(binding.svContainer.getChildAt(0), option,
                    Bitmap.Config.ARGB_8888, savedToPhotoToast = null)
        }
    }

    /**
     * Each emission rebuilds every card from scratch. A null group keeps whatever is already
     * shown.
     */
    private inner class GroupObserver : Observer<ObGroup?> {
        override fun onChanged(value: ObGroup?) {
            bindGroup(value)
        }

        private fun bindGroup(value: ObGroup?) {
            if (value == null) {
                return
            }
            // 设置星球名称
            binding.tvGroupName.text = value.name
            // 设置创建日期
            val createdTime = TimeUtils.formatDate(value.createTime)
            binding.tvCreatedTime.text = StringResUtils.getFormattedString(R.string.created_date, createdTime)
            // 设置二维码
            if (value.inviteUrl.isNotEmpty()) {
                // The QR bitmap is regenerated only for a non-empty link, so an empty one leaves
                // the previous bitmap in place.
                binding.ivQrCode.setImageBitmap(QrCodeBuilder.create(value.inviteUrl).setColors(0xFF2B3937.toInt(), 0).generate())
            }

            // Both the layout and the description list are cleared first. Otherwise a second
            // emission would duplicate cards and leave stale views for switchShareMode.
            binding.partnersLayout.removeAllViews()
            tmpDescriptionTextViews.clear()

            // The owner comes first, then the partners. Example: an owner with two partners gives
            // three cards, which turns on the scale animation.
            val members = ArrayList<ObMember>()
            members.add(value.owner.target)
            members.addAll(value.partners)

            // 设置需要缩放
            needScaledAnim = members.size >= 3

            val views = ArrayList<ItemPartnerView>(members.size)
            for (m in members) {
                // 设置基本的信息
                val partnerView = ItemPartnerView(this@SharePartnersActivity)
                // The card's binding is taken from the ItemPartnerView's first child.
                val partnerViews = ItemPartnerBinding.bind(partnerView.getChildAt(0))
                partnerViews.tvName.text = m.name
                partnerViews.sdvAvatar.setImageURI(m.avatarUrl)

                // Built per member and captured by that card's click listener, so each card opens
                // its own user's details.
                val partner = UserProfilePresenter.Params(m.userId)

                // 设置介绍
                partnerViews.tvPartnerDescription.tag = m.description
                tmpDescriptionTextViews.add(partnerViews.tvPartnerDescription)
                // Applies the current mode right away, so a group update during share mode still
                // shows blank descriptions as empty.
                updateDescription(partnerViews.tvPartnerDescription)

                partnerView.setOnClickListener {
                    UserDetailsActivity.start(this@SharePartnersActivity, partner)
                }
                // 加到临时数组中
                views.add(partnerView)
            }

            // 添加到布局中
            for (partnerView in views) {
                // Cards are attached only after all of them have been built, in
                // owner-then-partners order.
                binding.partnersLayout.addView(partnerView)
            }
        }
    }
}
