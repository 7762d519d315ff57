/*
 * Shows a share card listing the columns passed in at launch, with the group name, the column
 * count, the summed topic count and a QR code for a group invite link. On create, the view model
 * loads the columns, the group name is fetched, and one invite link is requested without sharing.
 * When the user taps a share target, the activity either captures and shares the card straight
 * away if the cached target matches, or requests a fresh link for that target and shares after a
 * delay. A layout listener and a scroll listener keep two touch-back views just above and below
 * the visible card, and tapping either one closes the screen.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.compose.ui.graphics.toArgb
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ShareColumnAdapter
import app.image.ShareCaptureHelper
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.databinding.ActivityShareColumnBinding
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.views.BottomShareLayoutView
import invite.GroupQrRequest
import qrcode.QrCodeBuilder
import app.checkin3.ShareTarget
import app.compose.ui.AppColors
import app.viewmodel.ShareColumnViewModel

/**
 * 「关注专栏清单」分享卡片:用于分享到 QQ / 微信 / 朋友圈 等
 *
 */
class ShareColumnActivity : BaseActivity(), BottomShareLayoutView.OnShareActionListener,
    View.OnClickListener {

    /**
     * Feeds the adapter through columnsLiveData and the count labels through groupColumnsLiveData.
     */
    private val viewModel by viewModels<ShareColumnViewModel>()

    /**
     * Set from the first passed column; it stays 0 when the list is null or empty, and that 0 is
     * still sent to FullGroupDelegate and GroupQrRequest.
     */
    private var groupId = 0L

    /*
     * 用户点击了那个分享按钮。为了避免当前分享请求的 qr code 都是一模一样的, 因此这里需要 cached 一下
     * 避免下次再次请求。
     */
    private var type: ShareTarget? = null

    override fun onClick(v: View?) {
        // Only the two touch-back areas around the card close the screen; other clicks routed here
        // are ignored.
        if (v == binding.vBottomTouchBack || v == binding.vTopTouchBack) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Zero animations here and in start make the card appear and disappear without a
        // transition.
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * The column list travels through BaseActivity.startWithContext, and onCreate expects it
         * back as a List<GroupColumnPO> in param2.
         */
        fun start(context: Activity, data: List<GroupColumnPO>) {
            BaseActivity.startWithContext(context, ShareColumnActivity::class.java, data)
            context.overridePendingTransition(0, 0)
        }
    }

    private fun showInviteQrCode(url: String) {
        // 加载邀请二维码
        val builder = QrCodeBuilder.create(url)
            .setSize(DensityUtils.dpToPxInt(this, 91f), DensityUtils.dpToPxInt(this, 91f))
        // The code is drawn in grey on white as a 91dp square bitmap.
        builder.setColors(AppColors.grey.toArgb(), AppColors.white.toArgb())
        binding.ivQrCode.setImageBitmap(builder.generatePlain())
    }

    private fun requestInviteAndShare(
        type: BottomShareLayoutView.ShareType?,
        pack: ShareTarget?,
        share: Boolean
    ) {
        // Force refresh means every call, including each share tap on a new target, asks for a new
        // link.
        GroupQrRequest.forGroup(groupId)
            .setForceRefresh(true)
            .request(this, pack, object : GroupQrRequest.InviteLinkCallback() {
                override fun onCancel() {
                }

                override fun onFailure(error: String) {
                    // Callbacks can arrive after the user closed the card, so the error toast is
                    // skipped then.
                    if (isFinishing) return
                    ToastUtils2.postLong(error)
                }

                override fun onSuccess(inviteUrl: String, qrCodeId: Long) {
                    if (isFinishing) return

                    // The target is cached only on success, so after a failure the next tap on the
                    // same target requests again.
                    this@ShareColumnActivity.type = pack

                    // 显示邀请二维码
                    showInviteQrCode(inviteUrl)

                    // 延迟一会 : 确保这个二维码加载完毕
                    if (share) {
                        // The 500 ms delay gives the new QR bitmap time to reach the layout before
                        // it is captured.
                        MainHandler.postDelayed({
                            ShareCaptureHelper.shareTopic(
                                this@ShareColumnActivity,
                                binding.shareColumnContentLayout,
                                type
                            )
                        }, 500L)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColorResource(R.color.baseChewing)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_share_column)

        // 监听底部分享视图的操作
        binding.bslShare.setOnActionListener(this)

        binding.shareColumnRecycler.layoutManager = LinearLayoutManager(this)
        val adapter = ShareColumnAdapter()
        binding.shareColumnRecycler.adapter = adapter

        // 拿到需要加载的列表
        @Suppress("UNCHECKED_CAST")
        val columns = param2 as? List<GroupColumnPO>
        // With a null or empty list, no loading mask is shown and nothing is loaded, so the mask
        // never needs hiding.
        if (!columns.isNullOrEmpty()) {
            groupId = columns[0].groupId
            showMaskProgress(resources.getString(R.string.share_loading))
            viewModel.loadGroupColumns(columns)
        }

        binding.vTopTouchBack.setOnClickListener(this)
        binding.vBottomTouchBack.setOnClickListener(this)

        // 观察数据变化
        viewModel.columnsLiveData.observe(this) { items ->
            adapter.setList(items)
            // Hides the mask shown before loadGroupColumns once the items arrive.
            hideMaskProgress()
        }

        // 适配 scroll view  的长度
        var topPadding = 0f
        var recordBottom = 0
        // Example with 100dp = 300px, a 1800px screen and content from 0 to 2000: maxHeight is
        // 1500 and showHeight is 1760, so the tall branch sets topPadding 150 and translationY
        // -120+150 = 30. recordBottom becomes 1910 and the top view sits at 150 minus its height.
        // With bottom 1000, showHeight is 880 and recordBottom is 880.
        binding.shareColumnContentLayout.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val signIn = 0.88f
            val maxHeight = DeviceInfo.getScreenHeight(this) - DensityUtils.dpToPx(100f)
            var showHeight = (bottom - top).toFloat() * signIn
            if (showHeight > maxHeight) {
                //下压50dp
                topPadding = DensityUtils.dpToPx(50f)
                binding.shareColumnContentLayout.translationY =
                    -(bottom * (1 - signIn) / 2) + topPadding
                showHeight += topPadding
                recordBottom = showHeight.toInt()
                binding.vTopTouchBack.translationY =
                    topPadding - binding.vTopTouchBack.height
            } else {
                topPadding = 0f
                showHeight = 0f + showHeight
                recordBottom = showHeight.toInt()
                binding.vTopTouchBack.translationY = 0f
            }
            binding.vBottomTouchBack.translationY = recordBottom - 0f
        }
        // Uses the topPadding and recordBottom last set by the layout listener, shifting both
        // views by scrollY so they track the card.
        binding.svCheckin.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.vTopTouchBack.translationY =
                -scrollY + topPadding - binding.vTopTouchBack.height
            binding.vBottomTouchBack.translationY = recordBottom - scrollY.toFloat()
        })

        // 设置关注的专栏数量
        viewModel.groupColumnsLiveData.observe(this) { allColumns ->
            // 关注的专栏数量
            val columnCount = allColumns.size
            binding.shareColumnNumber.text =
                resources.getString(R.string.share_follow_column_number, columnCount)

            // 待读的话题数量
            val unreadTopic =
                allColumns.fold(0) { acc, column -> acc + column.topicsCount.toInt() }
            binding.shareColumnTopicNumber.text =
                resources.getString(R.string.share_topic_be_read_number, unreadTopic)
        }
        // 填充圈子名称
        FullGroupDelegate.getFullGroup(groupId,
            object : FullGroupDelegate.Callback() {
                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                }

                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    binding.shareColumnGroupName.text = group.name
                }
            })

        // 第一次打开时请求服务端接口生成二维码，并且不进行分享操作
        requestInviteAndShare(null, null, false)
    }

    /**
     * Builds the binding from the activity's content view via ActivityViewUtils.getContentView;
     * onCreate touches it only after setContentView.
     */
    private val binding: ActivityShareColumnBinding by ViewBindingDelegate {
        ActivityShareColumnBinding.bind(ActivityViewUtils.getContentView(it))
    }

    override fun onShareClick(type: BottomShareLayoutView.ShareType?) {
        // QQ and any unlisted type map to null, the same value the initial request caches.
        val pack = when (type) {
            BottomShareLayoutView.ShareType.WeChat -> {
                ShareTarget.GroupQRCodeShareToWechat
            }
            BottomShareLayoutView.ShareType.Moments ->
                ShareTarget.GroupQRCodeShareToMoments
            BottomShareLayoutView.ShareType.WeiBo ->
                ShareTarget.ShareToWeibo
            BottomShareLayoutView.ShareType.QQ -> {
                null
            }
            BottomShareLayoutView.ShareType.SaveToAlbum ->
                ShareTarget.GroupQRCodeSaved
            else -> {
                null
            }
        }

        // type starts as null, so QQ and unlisted types always match and share at once, while
        // WeChat, Moments, Weibo and saving match only after a successful request for that same
        // target.
        if (this.type == pack) {
            // 用户当前点击的时候, 二维码已经准备好了，因此直接唤醒分享对话框即可
            ShareCaptureHelper.shareTopic(this, binding.shareColumnContentLayout, type)
        } else {
            // 还没有为微信、朋友圈、微博准备数据，需要准备
            requestInviteAndShare(type, pack, true)
        }
    }

}
