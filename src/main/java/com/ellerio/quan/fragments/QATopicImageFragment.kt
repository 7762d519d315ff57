/*
 * Renders a question-and-answer topic into one of three shareable image layouts and lets the user
 * hide the answer parts before the image is captured. onCreateView inflates the layout chosen by
 * Param, then onViewCreated binds the views, records each answer view's initial visibility in its
 * tag, loads the answerer description asynchronously and applies hide or show from the
 * activity-scoped view model's canSelect flag. setupScaleHandle positions the content with
 * translationY using a 0.67 factor and limits downward scrolling. It writes scroll offsets into
 * the view model's per-template scroll state list. loadQrCode fetches a share URL and draws it
 * into whichever QR image views exist.
 */
package com.ellerio.quan.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.activities.QrCodeLoader
import com.ellerio.quan.activities.TemplateLevel
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.MainHandler
import dagger.hilt.android.AndroidEntryPoint
import app.image.ImageSaver
import app.image.PartsHider
import app.image.QATopicView
import app.image.ResultCallback
import app.image.TemplateIdSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import share.ShareHelper
import app.checkin3.PaySource
import app.checkin3.ShareTarget
import app.viewmodel.TopicViewModel

@AndroidEntryPoint
class QATopicImageFragment : Hilt_QATopicImageFragment(),
    QATopicView,
    TemplateIdSource,
    PartsHider,
    ImageSaver,
    QrCodeLoader {

    /**
     * Scoped to the activity, so canSelect and scrollStates are shared with anything else in the
     * same activity that reads this view model.
     */
    val viewModel by activityViewModels<TopicViewModel>()

    override var tvAnswererNameInDescription: TextView? = null
    override var container: View? = null
    override var scroll: NestedScrollView? = null
    override var vHpCover: View? = null
    override var vHpDescription: View? = null
    override var vHpGroupName: TextView? = null
    override var vHpGroupNumber: TextView? = null
    override var sdvGroupBg: SimpleDraweeView? = null
    override var tvGroupName: TextView? = null
    override var tvGroupDescription: TextView? = null
    override var tvFunWithMembers: TextView? = null
    override var groupHidePartsIds: Group? = null

    override var tvTopicTitle: TextView? = null
    override var tvQuestionerAvatar: SimpleDraweeView? = null
    override var tvQuestionerName: TextView? = null
    override var tvQuestionerUsername: TextView? = null
    override var tvQuestionContent: TextView? = null
    override var tvQuestionImages: LinearLayout? = null
    override var sdvAnswererAvatar: SimpleDraweeView? = null
    override var tvAnswererName: TextView? = null
    override var tvAnswererUsername: TextView? = null
    override var vVoiceLengthContainer: View? = null
    override var tvVoiceLength: TextView? = null
    override var tvTopicFrom: TextView? = null
    override var tvCommentCount: TextView? = null
    override var tvLikeCount: TextView? = null
    override var ivQrCode: ImageView? = null
    override var ivQrCode2: ImageView? = null
    override var tvUserName: TextView? = null

    override var scContainer: FrameLayout? = null

    override var vQADivider: View? = null
    override var vConstAnswer: View? = null
    override var tvAnswerContent: TextView? = null
    override var tvVoiceAnswer: TextView? = null
    override var llAnswerImages: LinearLayout? = null
    override var tvWordsAnswer: TextView? = null
    override var tvLikeCommentCount: TextView? = null
    override var vLikeCommentContainer: View? = null
    override var tvAnswerTime: TextView? = null

    override var vAnswererDescription: TextView? = null
    override var vAnswererDescriptionContainer: View? = null

    /**
     * Bottom edge computed by the layout listener; each scroll event copies it into the scroll
     * state so the stored value matches the latest layout.
     */
    private var recordBottom = 0

    /**
     * Disposed in onDestroyView so the description result cannot toggle views after they are gone.
     */
    private var descriptionDisposable: Disposable? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun setupScaleHandle() {
        scroll?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->

            val list = viewModel.scrollStates.value
            // Template level L1, L2 and L3 map to list indexes 0, 1 and 2; a null list leaves
            // scrollInfo null and nothing is recorded.
            val scrollInfo = when (parsedParam.imageType.cIndex) {
                TemplateLevel.L1 -> list?.get(0)
                TemplateLevel.L2 -> list?.get(1)
                TemplateLevel.L3 -> list?.get(2)
            }

            scrollInfo?.scrollY = scrollY
            scrollInfo?.rBottom = recordBottom
            // Posts the same list instance after mutating one entry, so observers see the change
            // even though the list reference is unchanged.
            viewModel.scrollStates.postValue(list)

            val diff = DensityUtils.dpToPx(170f)
            // Caps downward scrolling at container height × 0.67 − viewport height + 170dp. For
            // example, with a 3000px container, a 1500px viewport and 170dp = 510px, the limit is
            // 2010 − 1500 + 510 = 1020. A move from 1000 to 1040 is undone by scrollBy(0, −40).
            if (scrollY > oldScrollY && scrollY >= (container!!.height * 0.67f - v.height + diff)) {
                scroll?.scrollBy(0, oldScrollY - scrollY)
            }

        })

        // The listener's fourth argument is the new top and its sixth the new bottom, so new − old
        // is the laid-out height. Scaled by 0.67, that height is compared against the screen
        // height minus 252dp.
        container?.addOnLayoutChangeListener { _, _, old, _, new, _, _, _, _ ->
            val result =
                DeviceInfo.getScreenHeight(context) - DensityUtils.dpToPx(252f) - (new - old) * 0.67f

            // top offset of the scaled content
            val top: Float
            // Content taller than the available space is pinned 98dp from the top. Shorter content
            // is centred in the leftover space plus 98dp. For example, with a 2400px screen, 756px
            // reserved and an 1800px height, the scaled height is 1206, so top = 438/2 + 294 =
            // 513, translationY = −297 + 513 = 216 and recordBottom = 1719.
            if ((new - old) * 0.67f > DeviceInfo.getScreenHeight(context) - DensityUtils.dpToPx(252f)) {
                top = DensityUtils.dpToPx(98f)
                container?.translationY =
                    -(new * 0.33f / 2) + top

                // Resets the scroll to the top so the scrollY of 0 stored below matches the view.
                scroll?.scrollTo(0, 0)

                recordBottom = ((new - old) * 0.67f + top).toInt()
            } else {
                top = result / 2 + DensityUtils.dpToPx(98f)
                container?.translationY =
                    -(new * 0.33f / 2) + top

                scroll?.scrollTo(0, 0)

                recordBottom =
                    ((new - old) * 0.67f + top).toInt()
            }

            val list = viewModel.scrollStates.value
            val scrollInfo = when (parsedParam.imageType.cIndex) {
                TemplateLevel.L1 -> list?.get(0)
                TemplateLevel.L2 -> list?.get(1)
                TemplateLevel.L3 -> list?.get(2)
            }
            // A relayout restarts the stored state at scrollY 0 with the freshly computed top and
            // bottom.
            scrollInfo?.scrollY = 0

            scrollInfo?.rBottom = recordBottom

            scrollInfo?.rTop = top.toInt()

            viewModel.scrollStates.postValue(list)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same 0.67 factor that setupScaleHandle assumes for its offsets and scroll
        // limit.
        bindViews(view, 0.67f)

        setupScaleHandle()

        parsedParam.topic.let { topic ->

            context?.let { ctx ->

                bindTopic(topic, ctx, parsedParam.imageType)

                // Must run after bindTopic so the tags capture the visibility set by binding, and
                // before any hide or show call changes it.
                createMemento()

                // The emitter is handed to loadAnswererDescription. On success the current hide or
                // show state is re-applied, because the description text may have changed. On
                // error the parts are hidden.
                descriptionDisposable = Single.create<Boolean> {
                    loadAnswererDescription(
                        topic,
                        ctx,
                        it,
                    )
                }
                    .subscribe({
                        // on success
                        if (viewModel.canSelect.value == true) hideParts() else showParts()
                    }, {
                        // on error
                        hideParts()
                    })

                // Applies the state immediately instead of waiting for the description to load.
                if (viewModel.canSelect.value == true) hideParts() else showParts()
            }
        }

        observeVM()
        setupInitHide()
        // Loads the QR code with no source, target or callback, so any failure is silent here.
        loadQrCode(null, null, null)
    }

    override fun onDestroyView() {
        descriptionDisposable?.dispose()
        descriptionDisposable = null
        super.onDestroyView()
    }

    // Remembers the initial visibility of the answer views so showParts can restore it
    private fun createMemento() {
        // A tag later replaced by something that is not a Boolean reads as false in updateParts,
        // which then keeps that view hidden.
        vConstAnswer?.tag = vConstAnswer?.isVisible
        tvAnswererName?.tag = tvAnswererName?.isVisible
        vQADivider?.tag = vQADivider?.isVisible
        tvAnswerContent?.tag = tvAnswerContent?.isVisible
        tvVoiceAnswer?.tag = tvVoiceAnswer?.isVisible
        vVoiceLengthContainer?.tag = vVoiceLengthContainer?.isVisible
        llAnswerImages?.tag = llAnswerImages?.isVisible
        tvWordsAnswer?.tag = tvWordsAnswer?.isVisible
        tvLikeCommentCount?.tag = tvLikeCommentCount?.isVisible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any other param type yields no view, so onViewCreated is not called and parsedParam is
        // never assigned.
        parsedParam = param as? Param ?: return null

        return inflater.inflate(parsedParam.imageType.layoutId, container, false)
    }

    private lateinit var parsedParam: Param

    /**
     * Links each template level to the layout it inflates; cIndex also selects the scroll state
     * slot and the template id.
     */
    enum class LayoutType(
        @LayoutRes val layoutId: Int,
        val cIndex: TemplateLevel,
    ) {
        L1(R.layout.layout_question_and_answer_image_l4, TemplateLevel.L1),
        L2(R.layout.layout_question_and_answer_image_l22, TemplateLevel.L2),
        L3(R.layout.layout_question_and_answer_image_l5, TemplateLevel.L3),
    }

    private fun observeVM() {
        // Null means no choice has been made yet and is ignored; true hides the parts and false
        // shows them.
        viewModel.canSelect.observe(viewLifecycleOwner) { firstHide ->
            if (firstHide == null) return@observe
            if (firstHide) {
                hideParts()
            } else {
                showParts()
            }
        }
    }

    private fun setupInitHide() {
        MainHandler.postDelayed(
            {
                // Re-applies the state 500ms after creation, passing init = true, which hideParts
                // does not read.
                if (viewModel.canSelect.value == true) hideParts(init = true) else showParts()
            },
            500,
        )
    }

    data class Param(
        val topic: QATopic,
        val imageType: LayoutType,
    )

    companion object {
        fun create(context: Context, param: Param): QATopicImageFragment =
            newInstanceWithParam(context, QATopicImageFragment::class.java, param)
    }


    /**
     * Both arguments are ignored; hiding always goes through updateParts(false).
     */
    override fun hideParts(contentHeight: Int?, init: Boolean?) {
        updateParts(false)
    }

    fun showParts() {
        updateParts(true)
    }

    /**
     * Hiding shows the cover and description placeholders and hides the group. Showing does the
     * reverse and restores each answer view to its recorded visibility.
     */
    private fun updateParts(show: Boolean) {
        vHpCover?.isVisible = !show
        vHpDescription?.isVisible = !show
        groupHidePartsIds?.isVisible = show
        val descriptionBlank = vAnswererDescription?.text.isNullOrBlank()
        // Only a blank description forces its three views hidden. A non-blank description keeps
        // whatever visibility it already has.
        if (descriptionBlank) {
            vAnswererDescriptionContainer?.isVisible = show && !descriptionBlank
            vAnswererDescription?.isVisible = show && !descriptionBlank
            tvAnswererNameInDescription?.isVisible = show && !descriptionBlank
        }
        vConstAnswer?.isVisible = show && (vConstAnswer?.tag as? Boolean ?: false)
        tvAnswererName?.isVisible = show && (tvAnswererName?.tag as? Boolean ?: false)
        vQADivider?.isVisible = show && (vQADivider?.tag as? Boolean ?: false)
        tvAnswerContent?.isVisible = show && (tvAnswerContent?.tag as? Boolean ?: false)
        tvVoiceAnswer?.isVisible = show && (tvVoiceAnswer?.tag as? Boolean ?: false)
        vVoiceLengthContainer?.isVisible = show && (vVoiceLengthContainer?.tag as? Boolean ?: false)
        llAnswerImages?.isVisible = show && (llAnswerImages?.tag as? Boolean ?: false)
        tvWordsAnswer?.isVisible = show && (tvWordsAnswer?.tag as? Boolean ?: false)
        tvLikeCommentCount?.isVisible = show && (tvLikeCommentCount?.tag as? Boolean ?: false)
    }

    /**
     * The template id comes from the layout's level, so it follows the layout chosen in Param.
     */
    override fun getTemplateId() = parsedParam.imageType.cIndex.templateId

    override fun getCaptureView(): View? = scContainerChild

    override fun loadQrCode(
        source: PaySource?,
        shareFrom: ShareTarget?,
        callback: ResultCallback<Void, String>?,
    ) {
        val topic = parsedParam.topic

        // The topic id is converted to Long for the share lookup; the callback may fire after this
        // fragment's view is gone.
        ShareHelper.forTopic(topic.id.toLong()).fetchShareUrl(context, source, shareFrom, object : ShareHelper.QrCodeCallback {
            override fun onUrlReady(url: String?) {
                val activity = ActivityUtils.findActivity(context) as? LifecycleOwner
                val target = Lifecycle.State.CREATED
                // Stops without calling the callback when the context's activity is not a
                // LifecycleOwner or has fallen below CREATED.
                val isAtLeast = activity?.lifecycle?.currentState?.isAtLeast(target) ?: return
                if (!isAtLeast) return

                // A null URL and an empty URL both report failure with the same message and leave
                // the QR views unchanged.
                url ?: run {
                    callback?.onFailure("\u4e8c\u7ef4\u7801\u94fe\u63a5\u4e3a\u7a7a")
                    return
                }

                if (url.isEmpty()) {
                    callback?.onFailure("\u4e8c\u7ef4\u7801\u94fe\u63a5\u4e3a\u7a7a")
                    return
                }

                // Each QR view present in the inflated layout gets the same URL, styled by
                // template level.
                ivQrCode?.let {
                    setupQrCode(it, parsedParam.imageType.cIndex, url)
                }

                ivQrCode2?.let {
                    setupQrCode(it, parsedParam.imageType.cIndex, url)
                }

                callback?.onSuccess(null)
            }

            override fun onError(error: String?) {
                callback?.onFailure(error)
            }

            override fun onCancel() {
                // Cancellation is reported as a failure with the text "onCancel".
                callback?.onFailure("onCancel")
            }
        })
    }
}
