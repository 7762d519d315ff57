/*
 * Holds the views of a question-and-answer card that is rendered into a shareable image. Binding,
 * QR code, image-list and source-label work go to QATopicView's default bodies, and saving goes to
 * ImageSaver's default. Construction binds views through bindViews; bindTopic then fills them from
 * a QATopic for a given layout type, and bindTopicAsync passes the topic and an optional RxJava
 * SingleEmitter on to loadAnswererDescription. hideParts and showAnswererParts flip the same seven
 * cover and answerer views between the short and full states. shareToWeibo and getCaptureView
 * supply the content view to capture.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView

import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.fragments.QATopicImageFragment
import com.ellerio.quan.utils.ShareChannel

import io.reactivex.rxjava3.core.SingleEmitter

import app.image.ImageSaver
import app.image.PartsHider
import app.image.QATopicView
import app.image.ResultCallback

/**
 * 问答生成图片 related views holder
 */
class QaTopicViewHolder(private val view: View) : QATopicView, PartsHider, ImageSaver {
    /**
     * Each view reference starts null and is left for bindViews to assign. The safe calls used
     * throughout turn a view missing from the layout into a skipped step.
     */
    override var vHpCover: View? = null
    override var vHpDescription: View? = null
    override var vConstAnswer: View? = null
    override var tvAnswererUsername: TextView? = null
    override var tvTopicTitle: TextView? = null
    override var tvAnswererNameInDescription: TextView? = null
    override var tvAnswererName: TextView? = null
    override var tvQuestionerName: TextView? = null
    override var vHpGroupName: TextView? = null
    override var vHpGroupNumber: TextView? = null
    override var tvLikeCount: TextView? = null
    override var tvCommentCount: TextView? = null
    override var tvLikeCommentCount: TextView? = null
    override var tvFunWithMembers: TextView? = null
    override var vLikeCommentContainer: View? = null
    override var scroll: NestedScrollView? = null
    override var container: View? = null
    override var tvTopicFrom: TextView? = null
    override var tvGroupName: TextView? = null
    override var tvGroupDescription: TextView? = null
    override var tvQuestionContent: TextView? = null
    override var tvAnswerContent: TextView? = null
    override var tvQuestionImages: LinearLayout? = null
    override var llAnswerImages: LinearLayout? = null
    override var tvVoiceAnswer: TextView? = null
    override var tvWordsAnswer: TextView? = null
    override var scContainer: FrameLayout? = null
    override var ivQrCode: ImageView? = null
    override var ivQrCode2: ImageView? = null
    override var vVoiceLengthContainer: View? = null
    override var vQADivider: View? = null
    override var groupHidePartsIds: Group? = null
    override var tvAnswerTime: TextView? = null
    override var tvUserName: TextView? = null
    override var tvVoiceLength: TextView? = null
    override var vAnswererDescriptionContainer: View? = null
    override var vAnswererDescription: TextView? = null
    override var tvQuestionerAvatar: SimpleDraweeView? = null
    override var sdvGroupBg: SimpleDraweeView? = null
    override var sdvAnswererAvatar: SimpleDraweeView? = null
    override var tvQuestionerUsername: TextView? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the null defaults
     * above are set before bindViews runs. If this block were moved above them, anything bindViews
     * assigns would be reset to null.
     */
    init {
        bindViews(view, 1.0f)
    }

    /**
     * for home page support, show some common views for normal page
     */
    fun showAnswererParts() {
        // The exact opposite of hideParts over the same seven views: the cover and home-page
        // description become GONE, and the answerer container, description, answer block, name and
        // time become VISIBLE.
        vHpCover?.visibility = View.GONE
        vHpDescription?.visibility = View.GONE
        vAnswererDescriptionContainer?.visibility = View.VISIBLE
        vAnswererDescription?.visibility = View.VISIBLE
        vConstAnswer?.visibility = View.VISIBLE
        tvAnswererName?.visibility = View.VISIBLE
        tvAnswerTime?.visibility = View.VISIBLE
    }

    /**
     * for home page support, hide some common views
     */
    override fun hideParts(contentHeight: Int?, init: Boolean?) {
        // Leaves the cover and home-page description visible and the five answerer-related views
        // gone, which is the state showAnswererParts reverses.
        vHpCover?.visibility = View.VISIBLE
        vHpDescription?.visibility = View.VISIBLE
        vAnswererDescriptionContainer?.visibility = View.GONE
        vAnswererDescription?.visibility = View.GONE
        vConstAnswer?.visibility = View.GONE
        tvAnswererName?.visibility = View.GONE
        tvAnswerTime?.visibility = View.GONE
    }

    /**
     * The qualified super call picks QATopicView's default body; this overload takes a fallback
     * string, while the next one takes a Topic.
     */
    override fun setupQrCode(view: ImageView, templateLevel: TemplateLevel, fallback: String) {
        super<QATopicView>.setupQrCode(view, templateLevel, fallback)
    }

    override fun setupQrCode(view: ImageView, topic: Topic, templateLevel: TemplateLevel) {
        super<QATopicView>.setupQrCode(view, topic, templateLevel)
    }

    override fun bindTopic(topic: QATopic, context: Context, layoutType: QATopicImageFragment.LayoutType) {
        // Delegates to QATopicView's default, which works on the fields assigned by bindViews
        // during init.
        super<QATopicView>.bindTopic(topic, context, layoutType)
    }

    override fun bindViews(view: View, cOffset: Float) {
        // Called from init with a cOffset of 1.0f and forwarded unchanged to QATopicView's
        // default.
        super<QATopicView>.bindViews(view, cOffset)
    }

    fun bindTopicAsync(topic: QATopic, context: Context, emitter: SingleEmitter<Boolean>?) {
        // Only forwards to loadAnswererDescription; the emitter parameter is nullable, so a caller
        // without a SingleEmitter can pass null.
        loadAnswererDescription(topic, context, emitter)
    }

    fun shareToWeibo(msg: String) {
        // Captures scContainer's first child, which is null if scContainer is null or has no
        // children. The share params come from ShareChannel.withWeibo, and the other saveImage
        // arguments use the defaults declared on ImageSaver.
        saveImage(scContainer?.getChildAt(0), ShareChannel.withWeibo(msg), footerText = null)
    }

    /**
     * Returns scContainerChild directly instead of going through a binder helper as
     * CommonTopicViewHolder does.
     */
    override fun getCaptureView(): View? = scContainerChild

    /**
     * uses the default implementation of [ImageSaver]
     */
    override fun saveImage(
        bitmapView: View?,
        shareParams: ShareChannel.ShareParams?,
        config: Bitmap.Config,
        resizeHeight: Int?,
        saveCallback: ResultCallback<Nothing?, String?>?,
        footer: Boolean?,
        footerText: String?
    ) {
        super<ImageSaver>.saveImage(bitmapView, shareParams, config, resizeHeight, saveCallback, footer, footerText)
    }

    override fun setupImagesForLayout(
        images: List<Image>,
        layout: LinearLayout?,
        context: Context,
        templateLevel: TemplateLevel
    ) {
        // Forwards the images, target layout, context and template level unchanged to
        // QATopicView's default; setupTopicFrom below does the same.
        super<QATopicView>.setupImagesForLayout(images, layout, context, templateLevel)
    }

    override fun setupTopicFrom(view: TextView?, topic: Topic, templateLevel: TemplateLevel) {
        super<QATopicView>.setupTopicFrom(view, topic, templateLevel)
    }
}
