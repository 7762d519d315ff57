/*
 * Shows one long-image topic in the layout chosen by its Param, and shares state with other
 * screens through a LongImageViewModel obtained with Koin's sharedViewModel. onCreateView reads
 * the Param and inflates the layout. onViewCreated then binds views, installs the scroll and
 * layout listeners and binds the adapter. It snapshots view visibility and chooses the collapsed
 * state (updateLayout) or the original state (restoreVisibility) from autoPlayLiveData, then
 * observes that value and checks it again 500 ms later. Both listeners write the current scroll
 * position and gradientView bottom into the ImageSlot whose index matches the image type.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.b.a_2
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.m.Callback
import com.ellerio.quan.m.ImageAdapter
import com.ellerio.quan.m.ImageSaver
import com.ellerio.quan.m.Refreshable
import com.ellerio.quan.m.TopicImageBinder
import com.ellerio.quan.s.b.GroupEnums.PaySource
import com.ellerio.quan.s.b.GroupEnums.Postprocessor
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils
import com.ellerio.quan.viewmodel.ImageSlot
import com.ellerio.quan.viewmodel.LongImageViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * 展示长图的 fragment
 */
class CommonTopicFragment : BaseFragment(), TopicViews, TopicImageBinder, Refreshable, ImageSaver {
    /**
     * Assigned in onCreateView; the listeners, imageTypeCode and refreshQrCode all read it, so
     * they must not run before onCreateView or the lateinit access throws.
     */
    private lateinit var parsedParam: Param
    /**
     * Written only by the layout listener and read by the scroll listener, both to cap downward
     * scrolling and to store in the slot.
     */
    private var height = 0 // 最近一次布局时 gradientView 的底部位置
    override var titleView: TextView? = null

    override var summaryView: TextView? = null

    override var timeView: TextView? = null

    override var contentView: TextView? = null

    override var footerLayout: LinearLayout? = null

    override var extraLayout: LinearLayout? = null

    override var scrollView: ScrollView? = null

    override var qrCodeView: ImageView? = null

    override var nameView: TextView? = null

    override var avatarView: SimpleDraweeView? = null

    override var coverView: SimpleDraweeView? = null

    override var countView: TextView? = null

    override var dateView: TextView? = null

    override var topView: View? = null

    override var bottomView: View? = null

    override var contentGroup: Group? = null

    override var shadowView: View? = null

    override var scrollContainer: NestedScrollView? = null

    override var gradientView: View? = null

    override var maskView: View? = null

    override var likeView: TextView? = null

    override var commentView: TextView? = null

    override var shareView: TextView? = null

    override var moreView: TextView? = null

    override var expandView: TextView? = null

    override var collapseView: TextView? = null

    override var foldView: View? = null

    val viewModel: LongImageViewModel by sharedViewModel()

    /**
     * Returns 0 when contentView is null or its text has not been laid out yet.
     */
    val contentLineCount: Int
        get() {
            return contentView?.lineCount ?: 0
        }

    /**
     * Collapses only when the content has more than 7 lines. For 7 or fewer lines it clears
     * tipShown (showing a toast once) and sets autoPlay to false, which the observer in
     * onViewCreated turns into restoreVisibility. The maxLines argument is not read.
     */
    override fun updateLayout(maxLines: Int?, forceCollapse: Boolean?) {
        if (contentLineCount <= 7) {
            if (viewModel.tipShownLiveData.value == true) {
                viewModel.tipShownLiveData.value = false
                ToastUtils.show("该主题内容过少，\u2f46法隐藏")
                viewModel.autoPlayLiveData.value = false
            }
            // forceCollapse is nullable, and only an explicit true, as passed by the delayed check
            // in onViewCreated, switches autoPlay off here.
            if (forceCollapse == true) {
                viewModel.autoPlayLiveData.value = false
            }
            return
        }

        // Passes true to a_2.a for the shadow and mask views and false for the content group,
        // extra and footer layouts; restoreVisibility passes the opposite values.
        shadowView?.let { a_2.a(it, true) }
        maskView?.let { a_2.a(it, true) }
        contentGroup?.let { a_2.a(it, false) }
        extraLayout?.let { a_2.a(it, false) }
        footerLayout?.let { a_2.a(it, false) }
        // Posted so lineCount is read after layout. The result is half the lines with a floor of
        // 7: 30 lines gives 15, while 12 lines gives 6, which is raised to 7.
        contentView?.post {
            var count = contentLineCount / 2
            if (count <= 7) {
                count = 7
            }
            contentView?.maxLines = count
        }
        collapseView?.let { a_2.a(it, false) }
    }

    /**
     * 恢复展开前的原始状态
     */
    fun restoreVisibility() {
        shadowView?.let { a_2.a(it, false) }
        maskView?.let { a_2.a(it, false) }
        contentGroup?.let { a_2.a(it, true) }
        // Removes the line cap, then passes each view's saved tag Boolean to a_2.a, using false
        // when no Boolean tag was stored.
        contentView?.maxLines = Int.MAX_VALUE
        collapseView?.let { a_2.a(it, collapseView?.tag as? Boolean ?: false) }
        extraLayout?.let { a_2.a(it, extraLayout?.tag as? Boolean ?: false) }
        contentView?.let { a_2.a(it, contentView?.tag as? Boolean ?: false) }
        footerLayout?.let { a_2.a(it, footerLayout?.tag as? Boolean ?: false) }
    }

    /**
     * Stores each non-null view's current VISIBLE state in its tag. It must run before
     * updateLayout changes anything, so that restoreVisibility can return to this snapshot.
     */
    private fun saveVisibility() {
        collapseView?.tag = collapseView?.let { it.visibility == View.VISIBLE }
        contentView?.tag = contentView?.let { it.visibility == View.VISIBLE }
        footerLayout?.tag = footerLayout?.let { it.visibility == View.VISIBLE }
        extraLayout?.tag = extraLayout?.let { it.visibility == View.VISIBLE }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment argument must be a Param, as newInstance supplies; any other object makes
        // this cast throw.
        parsedParam = getParam() as Param
        return inflater.inflate(parsedParam.imageType.layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        trackScrollEvent()
        trackLayoutEvent()

        val adapter = parsedParam.adapter
        // Skipped entirely when there is no context. saveVisibility runs after bindAdapter so the
        // snapshot reflects the bound content.
        context?.let {
            bindAdapter(adapter, it, parsedParam.imageType)
            saveVisibility()
            if (viewModel.autoPlayLiveData.value == true) {
                updateLayout()
            } else {
                restoreVisibility()
            }
        }

        // Handles later autoPlay changes from anything sharing the view model; null values are
        // ignored.
        viewModel.autoPlayLiveData.observe(viewLifecycleOwner, Observer<Boolean> {
            it?.let {
                if (it) {
                    updateLayout()
                } else {
                    restoreVisibility()
                }
            }
        })

        // Checks again 500 ms later, when contentLineCount can reflect laid-out text.
        // forceCollapse makes a short topic switch autoPlay off.
        MainHandler.postDelayed({
            if (viewModel.autoPlayLiveData.value == true) {
                updateLayout(forceCollapse = true)
            } else {
                restoreVisibility()
            }
        }, 500)
    }

    /**
     * 布局变化时调整 gradientView 的位置，并重置当前长图的滚动记录
     */
    private fun trackLayoutEvent() {
        // Example: with bottom = 2000 px, sizeOffset = -(2000 × 0.16) / 2 = -160, so translationY
        // is 50 dp in pixels minus 160. The listener also scrolls back to the top and resets the
        // slot's position to 0.
        gradientView?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val initialOffset = DensityUtils.dpToPx(50f)
            val sizeOffset = -(bottom * (1 - 0.84f)) / 2
            gradientView?.translationY = initialOffset + sizeOffset
            scrollContainer?.scrollTo(0, 0)
            height = bottom

            // The slot index follows ImageType order, L1 to 0 through L5 to 4. A missing array or
            // slot skips the update, but postValue still posts the same array, which is mutated in
            // place.
            val slots = viewModel.slotStatesLiveData.value as LongSparseArray<ImageSlot>?
            val slot = when (parsedParam.imageType.imageType) {
                ImageType.L1 -> slots?.get(0)
                ImageType.L2 -> slots?.get(1)
                ImageType.L3 -> slots?.get(2)
                ImageType.L4 -> slots?.get(3)
                ImageType.L5 -> slots?.get(4)
            }
            slot?.position = 0
            slot?.height = height
            viewModel.slotStatesLiveData.postValue(slots)
        }
    }

    /**
     * 记录当前长图的滚动位置，并限制向下滚动的范围
     */
    @Suppress("OverridingDeprecatedMember")
    private fun trackScrollEvent() {
        // Records every scroll in the slot, then blocks downward scrolling past height × 0.84 −
        // viewport + gap. With height 2000, a viewport of 800 and a gap of 300 px, the limit is
        // 1180, so a scroll from 1150 to 1200 is undone by scrollBy(0, -50). The 0.84 factor
        // matches the one in the layout listener.
        scrollContainer?.setOnScrollChangeListener { nestedView: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            val slots = viewModel.slotStatesLiveData.value as LongSparseArray<ImageSlot>?
            val slot = when (parsedParam.imageType.imageType) {
                ImageType.L1 -> slots?.get(0)
                ImageType.L2 -> slots?.get(1)
                ImageType.L3 -> slots?.get(2)
                ImageType.L4 -> slots?.get(3)
                ImageType.L5 -> slots?.get(4)
            }
            slot?.position = scrollY
            slot?.height = height
            viewModel.slotStatesLiveData.postValue(slots)

            val gapDp = 100f
            val gap = DensityUtils.dpToPx(gapDp)
            if (scrollY > oldScrollY) {
                if (scrollY >= height * 0.84f - nestedView.height + gap) {
                    scrollContainer?.scrollBy(0, oldScrollY - scrollY)
                }
            }
        }
    }

    /**
     * Can be called only after onCreateView has set parsedParam.
     */
    override fun imageTypeCode(): Int? {
        return parsedParam.imageType.imageType.code
    }

    /**
     * Does nothing when the fragment has no context or the layout has no QR view; otherwise it
     * loads the code for the adapter's topic.
     */
    override fun refreshQrCode(paySource: PaySource?, postprocessor: Postprocessor?, callback: Callback<Void, String>?) {
        context?.let {
            val adapter = parsedParam.adapter
            qrCodeView?.let { qrView ->
                val post = adapter.topic
                loadQrCode(qrView, it, post, parsedParam.imageType.imageType, paySource, postprocessor, callback)
            }
        }
    }

    /**
     * Carries the adapter whose topic is shown and the layout to inflate.
     */
    data class Param(val adapter: ImageAdapter, val imageType: ImageLayout)

    /**
     * Each entry pairs the layout resource inflated in onCreateView with the ImageType used for
     * the slot index and QR loading.
     */
    enum class ImageLayout(val layoutRes: Int, val imageType: ImageType) {
        L1(R.layout.long_image_ng_1_common, ImageType.L1),
        L2(R.layout.long_image_2_common, ImageType.L2),
        L3(R.layout.long_image_3_common, ImageType.L3),
        L4(R.layout.long_image_4_common, ImageType.L4),
        L5(R.layout.long_image_5_common, ImageType.L5),
    }

    companion object {
        /**
         * The Param passed here is what getParam returns in onCreateView.
         */
        fun newInstance(context: Context, param: Param): CommonTopicFragment {
            @Suppress("UNCHECKED_CAST")
            return BaseFragment.newInstanceWithParam(context, CommonTopicFragment::class.java, param) as CommonTopicFragment
        }
    }
}
