/*
 * Renders one topic as a shareable image card in one of three layouts, and keeps its scroll
 * position, collapsed state and QR code in step with a TopicViewModel shared across the activity.
 * onCreateView picks the layout from the Param's ImageType. onViewCreated then binds views, adds
 * the scroll and layout listeners, binds data, observes canSelect, schedules a delayed hide check
 * and starts the QR fetch, in that order. Each layout writes its scroll offset and the card's top
 * and bottom into its own slot of scrollStates. Collapsing hides secondary views and clips the
 * text, and expanding restores visibility from flags that createMemento stored in view tags.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.activities.QrCodeLoader
import com.ellerio.quan.activities.TemplateLevel
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import app.checkin3.PaySource
import app.checkin3.ShareTarget
import app.image.CheckinView
import app.image.ImageSaver
import app.image.PartsHider
import app.image.ResultCallback
import app.image.TemplateIdSource
import app.image.TopicCardView
import app.image.TopicItemModel
import app.viewmodel.TopicViewModel
import dagger.hilt.android.AndroidEntryPoint
import share.ShareHelper
import kotlin.math.max

@AndroidEntryPoint
class CommonTopicImageFragment : Hilt_CommonTopicImageFragment(),
    TopicCardView,
    CheckinView,
    PartsHider,
    ImageSaver,
    TemplateIdSource,
    QrCodeLoader {

    /**
     * Assigned in onCreateView. When param is not a Param, no view is created, so onViewCreated
     * and the listeners never run with it unset.
     */
    private lateinit var parsedParam: Param

    /**
     * Scoped to the activity, so every layout in the same activity shares canSelect, multiSelect
     * and scrollStates.
     */
    val viewModel by activityViewModels<TopicViewModel>()

    /**
     * Pixel bottom of the scaled card, computed by the container layout listener and copied into
     * the scroll state on every scroll.
     */
    private var recordBottom: Int = 0

    override var container: View? = null

    override var checkinTitle: TextView? = null

    override var checkinLayout: View? = null

    override var scroll: NestedScrollView? = null

    override var tvContent: TextView? = null

    override var scContainerScrollView: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A wrong or missing param yields no view rather than a crash.
        val p = param as? Param ?: return null
        parsedParam = p
        return inflater.inflate(p.imageType.layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before the listeners and data steps below, since they all reach the
        // views through nullable fields.
        bindDefaultViews(view)
        setupScrollListener()
        setupContainerListener()
        initData()
        setupViewModel()
        initHidePartsState()
        loadQrCode(null, null, null)
    }

    /**
     * Records each view's visibility right after binding as a Boolean tag; showParts reads these
     * tags to restore the bound state, and a missing tag means GONE.
     */
    private fun createMemento() {
        tvLikeCommentCount?.also {
            it.tag = it.visibility == View.VISIBLE
        }
        tvContent?.also {
            it.tag = it.visibility == View.VISIBLE
        }
        llImagesLayout?.also {
            it.tag = it.visibility == View.VISIBLE
        }
        llFilesLayout?.also {
            it.tag = it.visibility == View.VISIBLE
        }
    }

    private fun initData() {
        val ctx = context ?: return
        // Binding must happen before createMemento, or the recorded visibilities would be those of
        // the raw layout.
        bindData(parsedParam.adapter, ctx, parsedParam.imageType)
        createMemento()
        if (viewModel.canSelect.value == true) {
            // Posted so lineCount reflects laid-out text; canSelect is checked again because it
            // may change before the post runs.
            tvContent?.post { if (viewModel.canSelect.value == true) hideParts() }
        } else {
            showParts()
        }
    }

    private fun initHidePartsState() {
        // A second check 500 ms later passes init = true, so too-short content also switches
        // canSelect off even when multi-select is not active.
        MainHandler.postDelayed({
            if (viewModel.canSelect.value == true) {
                hideParts(init = true)
            } else {
                showParts()
            }
        }, 500)
    }

    private fun setupScrollListener() {
        scroll?.also {
            it.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                val ss = viewModel.scrollStates.value
                // The when maps L1, L2 and L3 to slots 0, 1 and 2 of scrollStates; the list is
                // changed in place and posted back so observers see the new values.
                val model = when (parsedParam.imageType.cIndex) {
                    TemplateLevel.L1 -> ss?.get(0)
                    TemplateLevel.L2 -> ss?.get(1)
                    TemplateLevel.L3 -> ss?.get(2)
                }
                model?.scrollY = scrollY
                model?.rBottom = recordBottom
                viewModel.scrollStates.postValue(ss)

                val diffHeight = DensityUtils.dpToPx(170f)
                // scrollY > oldScrollY表示向上滑动，否则向下滑动
                if (scrollY > oldScrollY) {
                    // The card is shown at 0.67 scale, so only that share of the container height
                    // is scrollable content.
                    val containerBottom = container!!.height * 0.67f
                    val bottomLine = containerBottom - v.height + diffHeight
                    // Reverts the step once past the limit. With container height 3000, viewport
                    // 1500 and 170dp = 510, the limit is 2010 - 1500 + 510 = 1020; going from 1000
                    // to 1030 scrolls back by 30.
                    if (scrollY >= bottomLine) {
                        scroll?.scrollBy(0, oldScrollY - scrollY)
                    }
                }
            }
        }
    }

    private fun setupContainerListener() {
        container?.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val screenHeight = DeviceInfo.getScreenHeight(context) - DensityUtils.dpToPx(252f)
            val con2Height = (bottom - top) * 0.67f
            val off: Float
            if (con2Height > screenHeight) {
                // 溢出屏幕时固定向下偏移98dp
                off = DensityUtils.dpToPx(98f)
                // Shifts up by half the height lost to scaling, then down by off. With bottom 3000
                // and 98dp = 294: -495 + 294 = -201, and recordBottom becomes 2304.
                container?.translationY = -(bottom * (1 - 0.67f) / 2) + off
                scroll?.scrollTo(0, 0)
                recordBottom = (off + con2Height).toInt()
            } else {
                // 没溢出的情况下，让图片从往下便宜一半
                off = DensityUtils.dpToPx(98f) + (screenHeight - con2Height) / 2
                // Example: bottom 2000 scales to 1340, off = 294 + (1644 - 1340) / 2 = 446,
                // translationY = -330 + 446 = 116, recordBottom = 1786.
                container?.translationY = -(bottom * (1 - 0.67f) / 2) + off
                scroll?.scrollTo(0, 0)
                recordBottom = (con2Height + off).toInt()
            }
            val ss = viewModel.scrollStates.value
            val model = when (parsedParam.imageType.cIndex) {
                TemplateLevel.L1 -> ss?.get(0)
                TemplateLevel.L2 -> ss?.get(1)
                TemplateLevel.L3 -> ss?.get(2)
            }
            // Each layout pass resets the stored scroll to 0 to match the scrollTo above, and
            // stores the new top and bottom.
            model?.scrollY = 0
            model?.rBottom = recordBottom
            model?.rTop = off.toInt()
            viewModel.scrollStates.postValue(ss)
        }
    }

    private fun setupViewModel() {
        viewModel.canSelect.observe(viewLifecycleOwner) {
            // A null value is ignored, so neither branch runs before canSelect is first set.
            it ?: return@observe
            if (it) {
                // Posted, as in initData, so the text has its lines when they are counted.
                tvContent?.post { if (viewModel.canSelect.value == true) hideParts() }
            } else {
                showParts()
            }
        }
    }

    /**
     * The template id comes from the layout's level, so it matches the inflated layout.
     */
    override fun getTemplateId(): Int = parsedParam.imageType.cIndex.templateId

    /**
     * Capture uses the scroll content view resolved by the card binder, not the fragment root.
     */
    override fun getCaptureView(): View? = TopicCardView.TopicCardBinder.getScrollContentView(this)

    data class Param(val adapter: TopicItemModel, val imageType: ImageType)

    /**
     * Pairs each layout resource with its template level; the level also picks the scrollStates
     * slot and is passed to the QR setup.
     */
    enum class ImageType(val layoutId: Int, val cIndex: TemplateLevel) {
        L1(R.layout.layout_cover_image_1, TemplateLevel.L1),
        L2(R.layout.layout_cover_image_2, TemplateLevel.L2),
        L3(R.layout.layout_cover_image_3, TemplateLevel.L3),
    }

    val contentLines: Int
        get() {
            // Counts 0 when the text view is absent, which sends hideParts down its no-hide path.
            return tvContent?.lineCount ?: 0
        }

    override fun hideParts(contentHeight: Int?, init: Boolean?) {
        // Seven lines or fewer are not collapsed. Setting canSelect to false here makes the
        // observer in setupViewModel call showParts.
        if (contentLines <= 7) {
            if (viewModel.multiSelect.value == true) {
                viewModel.multiSelect.value = false
                ToastUtils2.postShortRes(R.string.template_no_support)
                viewModel.canSelect.value = false
            }
            if (init == true) {
                viewModel.canSelect.value = false
            }
            return
        }
        vHpCover?.visibility = View.VISIBLE
        vHpDescription?.visibility = View.VISIBLE
        tvContent?.post {
            // Clipped to half its lines but never below 7: 30 lines become 15, and 10 lines become
            // 7.
            tvContent?.maxLines = max(7, contentLines / 2)
        }
        groupHidePartsIds?.visibility = View.GONE
        llFilesLayout?.visibility = View.GONE
        llImagesLayout?.visibility = View.GONE
        tvLikeCommentCount?.visibility = View.GONE
    }

    /**
     * Undoes hideParts. maxLines is lifted and each recorded view, the content text included, gets
     * back the visibility stored in its tag.
     */
    fun showParts() {
        vHpCover?.visibility = View.GONE
        vHpDescription?.visibility = View.GONE
        groupHidePartsIds?.visibility = View.VISIBLE
        tvContent?.maxLines = Int.MAX_VALUE
        tvLikeCommentCount?.also {
            it.visibility = if (it.tag == true) View.VISIBLE else View.GONE
        }
        llFilesLayout?.also {
            it.visibility = if (it.tag == true) View.VISIBLE else View.GONE
        }
        tvContent?.also {
            it.visibility = if (it.tag == true) View.VISIBLE else View.GONE
        }
        llImagesLayout?.also {
            it.visibility = if (it.tag == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * The arguments are only forwarded to the share URL request; onViewCreated passes all nulls.
     */
    override fun loadQrCode(source: PaySource?, shareFrom: ShareTarget?, callback: ResultCallback<Void, String>?) {
        val topic = parsedParam.adapter.topic
        ShareHelper.forTopic(topic.id.toLong())
            .fetchShareUrl(context, source, shareFrom, object : ShareHelper.QrCodeCallback {
                override fun onUrlReady(url: String?) {
                    // The callback may arrive after the screen is gone, so the host activity's
                    // lifecycle is checked before any view is touched.
                    val activity = ActivityUtils.getActivity(context)

                    // 宿主Activity至少处于CREATED状态时才设置二维码
                    val lifecycleOwner = activity as? LifecycleOwner
                    val atLeast = lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
                    if (!atLeast) {
                        return
                    }
                    if (url.isNullOrEmpty()) {
                        callback?.onError("二维码链接为空")
                        return
                    }

                    // Both QR slots get the same URL, and a layout without one of them skips it.
                    ivQrCode?.also {
                        setupQrCode(it, parsedParam.imageType.cIndex, url)
                    }

                    ivQrCode2?.also {
                        setupQrCode(it, parsedParam.imageType.cIndex, url)
                    }

                    // Success is reported only after the QR views are set up; an empty URL, an
                    // error or a cancel goes to onError instead.
                    callback?.onSuccess(null)
                }

                override fun onError(error: String?) {
                    callback?.onError(error)
                }

                override fun onCancel() {
                    // Cancellation has no callback of its own and is reported as an error.
                    callback?.onError("onCancel")
                }
            })
    }

    /**
     * The overridden view fields below are the slots the implemented interfaces require. They
     * start null, and the code here reaches them through safe calls.
     */
    override var sdvGroupBg: SimpleDraweeView? = null

    override var sdvAvatar: SimpleDraweeView? = null

    override var tvGroupName: TextView? = null

    override var tvGroupDescription: TextView? = null

    override var tvFunWithMembers: TextView? = null

    override var groupHidePartsIds: Group? = null

    override var tvLikeCommentCount: TextView? = null

    override var tvCommentCount: TextView? = null

    override var llImagesLayout: LinearLayout? = null

    override var tvTopicTitle: TextView? = null

    override var vLikeCommentContainer: View? = null

    override var videoThumbnailContainer: View? = null

    override var landVideoImage: SimpleDraweeView? = null

    override var ivLandPlay: View? = null

    override var proVideoImage: SimpleDraweeView? = null

    override var ivProPlay: View? = null

    override var groupOnlyFileOrImgNeedGoneViews: View? = null

    override var groupOnlyTextNeedGoneViews: View? = null

    override var tvUsername: TextView? = null

    override var tvLikeCount: TextView? = null

    override var tvTopicFrom: TextView? = null

    override var tvTime: TextView? = null

    override var ivQrCode: ImageView? = null

    override var ivQrCode2: ImageView? = null

    override var vHpCover: View? = null

    override var vHpDescription: View? = null

    override var llFilesLayout: LinearLayout? = null

    override var vHpGroupName: TextView? = null

    override var vHpGroupNumber: TextView? = null

    fun bindData(adapter: TopicItemModel, context: Context, imageType: ImageType) {
        // The card data is bound first, then the check-in data.
        TopicCardView.TopicCardBinder.bindTopic(this, adapter, context, imageType)
        CheckinView.CheckinViewHelper.bindCheckin(this, adapter, context, imageType)
    }

    fun bindDefaultViews(view: View) {
        // Uses the same 0.67 scale factor that the scroll and layout listeners apply to the
        // container height.
        TopicCardView.TopicCardBinder.bindViews(this, view, 0.67f)
        CheckinView.CheckinViewHelper.bindViews(this, view)
    }

    companion object {
        /**
         * The Param given here is what onCreateView later reads back through param.
         */
        fun newInstance(context: Context, param: Param): CommonTopicImageFragment {
            return BaseFragment.newInstanceWithParam(
                context,
                CommonTopicImageFragment::class.java,
                param
            )
        }
    }
}
