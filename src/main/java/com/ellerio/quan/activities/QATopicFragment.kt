/*
 * Shows one Topic in one of five long-image layouts, chosen by the Param given at creation, and
 * switches between two visual states driven by the shared LongImageViewModel's auto-play flag.
 * onCreateView reads the Param and inflates its layout. onViewCreated binds the topic, records
 * which optional views binding left visible, then hooks a layout listener and a scroll listener
 * that write this layout's scroll offset and content height into its slot of slotStatesLiveData.
 * refresh hides the content group and shows the top and bottom views, while showContent does the
 * reverse and restores the recorded optional views. The auto-play value is applied at once, on
 * each change and again in a delayed post.
 */
package com.ellerio.quan.activities

import androidx.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.model.Post
import com.ellerio.quan.data.Topic
import com.ellerio.quan.interfaces.Callback
import com.ellerio.quan.interfaces.ImageActions
import app.image.ImageSaver
import com.ellerio.quan.interfaces.Refreshable
import app.checkin3.PaySource
import com.ellerio.quan.network.enums.GroupEnums.Postprocessor
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.viewmodel.LongImageViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

class QATopicFragment : BaseFragment(), TopicViews, ImageActions, Refreshable, ImageSaver {
    /**
     * Each view stays null until assigned, and every use in this class goes through ?., so a view
     * absent from the inflated layout is skipped rather than failing.
     */
    override var likeCountView: TextView? = null
    override var commentCountView: TextView? = null
    override var shareCountView: TextView? = null
    override var nameView: TextView? = null
    override var subtitleView: TextView? = null
    override var countView: TextView? = null
    override var statusView: TextView? = null
    override var hintView: TextView? = null
    override var footnoteView: TextView? = null
    override var tagsLayout: LinearLayout? = null
    override var overlayView: View? = null
    override var labelView: TextView? = null
    override var divider: View? = null
    override var topView: View? = null
    override var bottomView: View? = null
    override var authorNameView: TextView? = null
    override var authorInfoView: TextView? = null
    override var imageView2: SimpleDraweeView? = null
    override var nestedScrollView: NestedScrollView? = null
    override var followView: TextView? = null
    override var dateView: TextView? = null
    override var badgeView: TextView? = null
    override var tipView: TextView? = null
    override var infoView: TextView? = null
    override var imageView1: SimpleDraweeView? = null
    override var actionView: TextView? = null
    override var scrollView: ScrollView? = null
    override var headerView: View? = null
    override var footerView: View? = null
    override var floatingView: View? = null
    override var titleView: TextView? = null
    override var qrCodeView: ImageView? = null
    override var bottomBarView: View? = null
    override var contentGroup: Group? = null
    override var replyView: TextView? = null
    override var summaryView: TextView? = null
    override var moreView: TextView? = null
    override var avatarView: SimpleDraweeView? = null
    override var timeView: TextView? = null
    override var extraLayout: LinearLayout? = null

    /**
     * sharedViewModel returns the host activity's instance, so the slot states and auto-play flag
     * are shared beyond this fragment.
     */
    val viewModel: LongImageViewModel by sharedViewModel()
    /**
     * Set in onCreateView; every later method reads it, so touching it earlier throws.
     */
    private lateinit var parsedParam: Param
    /**
     * Bottom of floatingView from its latest layout, in pixels; stays 0 until the layout listener
     * first runs.
     */
    private var layoutBottom = 0

    /**
     * Both arguments are ignored, so every call, including the delayed one with matchFirst set,
     * just switches to the non-content state.
     */
    override fun refresh(index: Int?, matchFirst: Boolean?) {
        updateVisibility(false)
    }

    /**
     * An optional view is shown only when showing is true and its tag is Boolean true, so a
     * missing or non-Boolean tag keeps it hidden in both states.
     */
    private fun updateVisibility(showing: Boolean) {
        topView?.visibility = if (showing) View.GONE else View.VISIBLE
        bottomView?.visibility = if (showing) View.GONE else View.VISIBLE
        contentGroup?.visibility = if (showing) View.VISIBLE else View.GONE
        // Whatever showing is, an empty moreView keeps the divider, moreView and infoView hidden.
        if (moreView?.text.isNullOrBlank()) {
            divider?.visibility = View.GONE
            moreView?.visibility = View.GONE
            infoView?.visibility = View.GONE
        }
        footerView?.visibility = if (showing && (footerView?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE
        actionView?.visibility = if (showing && (actionView?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE
        bottomBarView?.visibility = if (showing && (bottomBarView?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE

        authorInfoView?.visibility = if (showing && (authorInfoView?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE
        timeView?.visibility = if (showing && (timeView?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE
        headerView?.visibility = if (showing && (headerView?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE
        extraLayout?.visibility = if (showing && (extraLayout?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE
        followView?.visibility = if (showing && (followView?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE
        hintView?.visibility = if (showing && (hintView?.tag as? Boolean ?: false)) View.VISIBLE else View.GONE
    }

    // Remembers in each optional view's tag whether it was visible after binding
    private fun saveVisibilityTags() {
        // Any earlier tag on these views is overwritten; these nine views match the nine that
        // updateVisibility reads, so a view added to one list must be added to the other.
        footerView?.tag = footerView?.let { it.visibility == View.VISIBLE }
        actionView?.tag = actionView?.let { it.visibility == View.VISIBLE }
        bottomBarView?.tag = bottomBarView?.let { it.visibility == View.VISIBLE }
        authorInfoView?.tag = authorInfoView?.let { it.visibility == View.VISIBLE }
        timeView?.tag = timeView?.let { it.visibility == View.VISIBLE }
        headerView?.tag = headerView?.let { it.visibility == View.VISIBLE }
        extraLayout?.tag = extraLayout?.let { it.visibility == View.VISIBLE }
        followView?.tag = followView?.let { it.visibility == View.VISIBLE }
        hintView?.tag = hintView?.let { it.visibility == View.VISIBLE }
    }

    override fun showContent() {
        updateVisibility(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast fails if the stored param is not a Param.
        parsedParam = getParam() as Param
        return inflater.inflate(parsedParam.imageType.layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            val slotArray = viewModel.slotStatesLiveData.value
            // L1 maps to slot 0 up through L5 to slot 4, so for L5 the array needs at least five
            // entries.
            val slot = when (parsedParam.imageType.imageType) {
                ImageType.L1 -> slotArray?.get(0)
                ImageType.L2 -> slotArray?.get(1)
                ImageType.L3 -> slotArray?.get(2)
                ImageType.L4 -> slotArray?.get(3)
                ImageType.L5 -> slotArray?.get(4)
            }
            slot?.apply {
                scrollOffset = scrollY
            }
            slot?.apply {
                contentHeight = layoutBottom
            }
            viewModel.slotStatesLiveData.a(slotArray)

            // Scrolling down stops once the viewport reaches 84% of the laid-out content
            val pad = DensityUtils.dpToPx(100f)
            // Undoes a downward step once scrollY reaches 84% of layoutBottom, minus the viewport
            // height, plus the 100dp pad. E.g. layoutBottom 3000, height 1000 and pad 300 give
            // 2520 - 1000 + 300 = 1820, and a move from 1810 to 1830 is pushed back by scrollBy(0,
            // -20). Upward scrolls are never clamped.
            if (scrollY > oldScrollY && scrollY >= layoutBottom * 0.84f - v.height + pad) {
                nestedScrollView?.scrollBy(0, oldScrollY - scrollY)
            }
        })
        floatingView?.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
            val pad = DensityUtils.dpToPx(50f)
            // Lifts the view by half of the 16% beyond the 84% cutoff, less the 50dp pad; bottom
            // 3000 and pad 150 give -(3000 * 0.16 / 2) + 150 = -90.
            floatingView?.translationY = -(bottom * (1 - 0.84f) / 2) + pad
            // Every relayout returns to the top, which is why this slot's scrollOffset is reset to
            // 0 below alongside the new height.
            nestedScrollView?.scrollTo(0, 0)
            layoutBottom = bottom
            val slotArray = viewModel.slotStatesLiveData.value
            val slot = when (parsedParam.imageType.imageType) {
                ImageType.L1 -> slotArray?.get(0)
                ImageType.L2 -> slotArray?.get(1)
                ImageType.L3 -> slotArray?.get(2)
                ImageType.L4 -> slotArray?.get(3)
                ImageType.L5 -> slotArray?.get(4)
            }
            slot?.apply {
                scrollOffset = 0
            }
            slot?.apply {
                contentHeight = layoutBottom
            }
            viewModel.slotStatesLiveData.a(slotArray)
        }
        val topic = parsedParam.topic
        context?.also { ctx ->
            bindTopic(topic, ctx, parsedParam.imageType)
            // Must follow bindTopic and precede any refresh or showContent, since refresh hides
            // the optional views and saving afterwards would record them all as hidden.
            saveVisibilityTags()
            // The first lambda repeats the auto-play check; the second calls refresh() whatever
            // the flag holds.
            io.a.j.a<Boolean> { loadTopicImages(topic, ctx, it) }.a({
                if (viewModel.autoPlayLiveData.value == true) {
                    refresh()
                } else {
                    showContent()
                }
            }, {
                refresh()
            })
            // Applied here too, apart from the lambdas above.
            if (viewModel.autoPlayLiveData.value == true) {
                refresh()
            } else {
                showContent()
            }
        }
        // A null value matches neither branch and leaves the current state in place.
        viewModel.autoPlayLiveData.observe(viewLifecycleOwner, Observer {
            when(it) {
                true -> refresh()
                false -> showContent()
            }
        })
        // Applies the flag once more after the 500 delay, passing matchFirst = true.
        MainHandler.postDelayed({
            if (viewModel.autoPlayLiveData.value == true) {
                refresh(matchFirst = true)
            } else {
                showContent()
            }
        }, 500)
    }

    override fun prepareQrCode(paySource: PaySource?, postprocessor: Postprocessor?, doneCallback: Callback<Void, String>?) {
        // Nothing happens without a context or a qrCodeView.
        val context = context ?: return
        val topic = parsedParam.topic
        qrCodeView?.also { qrCodeView ->
            loadQrCode(qrCodeView, context, topic as Post, parsedParam.imageType.imageType, paySource, postprocessor, doneCallback)
        }
    }

    override fun imageIndex(): Int? {
        // Comes from the LayoutType chosen in Param, not from any view state.
        return parsedParam.imageType.imageType.index
    }

    companion object {
        fun newInstance(context: Context, param: Param): QATopicFragment {
            // onCreateView later reads the param back with getParam() and casts it to Param, so a
            // Param must be passed here.
            return BaseFragment.newInstanceWithParam(context, QATopicFragment::class.java, param) as QATopicFragment
        }
    }

    /**
     * layoutRes picks the layout inflated in onCreateView; imageType picks the slot index in both
     * listeners and the value returned by imageIndex.
     */
    enum class LayoutType(
        val layoutRes: Int,
        val imageType: ImageType
    ) {
        L1(R.layout.long_image_ng_1_qa, ImageType.L1),
        L2(R.layout.long_image_2_qa, ImageType.L2),
        L3(R.layout.long_image_3_qa, ImageType.L3),
        L4(R.layout.long_image_4_qa, ImageType.L4),
        L5(R.layout.long_image_5_qa, ImageType.L5)
    }

    /**
     * topic is bound when the view is created and cast to Post for the QR code.
     */
    data class Param(val topic: Topic, val imageType: LayoutType)
}
