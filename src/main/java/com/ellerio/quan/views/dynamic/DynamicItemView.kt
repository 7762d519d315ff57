/*
 * Renders one dynamic feed entry as a frame view. Its binding holds these subviews: avatar, text,
 * subtext, files, images, video thumbnail, time, group name, divider and a red dot. Callers use
 * the companion Binder.bind to copy a DynamicSummary into those subviews through the public
 * setters. A DataProvideCallback decides the activated state and, together with the prominent
 * flag, the red dot. Every constructor inflates the binding before initView, which resets all
 * subviews to empty and wires link, long-press, empty-text, root and avatar taps to the single
 * OnActionListener.
 */
package com.ellerio.quan.views.dynamic

import helpers.BackgroundHelper
import com.ellerio.quan.utils.ImageViewUtils
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.dynamic.DynamicAction
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ItemDynamicItemViewBinding
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.CustomLinkMovementMethod
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DynamicContentUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ViewUtils

class DynamicItemView : FrameLayout {

    /**
     * Each callback passes only this item view, so the receiver must map the view back to its data
     * itself.
     */
    interface OnActionListener {
        fun onItemClick(v: DynamicItemView)

        fun onLinkClick(v: DynamicItemView)

        fun onLinkLongClick(v: DynamicItemView)

        fun onAvatarLongClick(v: DynamicItemView)

        fun onAvatarClick(v: DynamicItemView)
    }

    private val views: ItemDynamicItemViewBinding
    /**
     * This stays null until setOnActionListener is called. Every forward uses a safe call, so taps
     * before that are dropped.
     */
    private var actionListener: OnActionListener? = null

    /**
     * One movement method per view, created once and attached to tvText in initView.
     */
    private val movementMethod = CustomLinkMovementMethod.create()

    companion object Binder {

        // Returns at once when either the view or the summary is null, so the view keeps whatever
        // it showed before.
        fun bind(view: DynamicItemView?, dynamic: DynamicSummary?,
                 prominentedNeedLimitLines: Boolean, dataProvideCallback: DataProvideCallback?) {
            if (view == null || dynamic == null) {
                return
            }
            val action = dynamic.action
            val ownerUserId = dynamic.rawDynamic.ownerUserId
            // A null owner id becomes 0, which fails the positive check below and keeps the avatar
            // unclickable.
            val longOwnerUserId = if (ownerUserId != null) ownerUserId.toLong() else 0L

            val useSystemIcon = action == DynamicAction.UNKNOWN || action == DynamicAction.EARN || action == DynamicAction.NOTICE
            // The avatar is clickable only for non-system actions whose owner id is positive and
            // differs from Session.userId. For example, owner 42 with Session.userId 42 gives
            // false.
            val avatarClickable = !useSystemIcon && longOwnerUserId > 0 && longOwnerUserId != Session.userId
            view.setAvatar(dynamic.actorAvatarUrl, useSystemIcon, avatarClickable)

            // Every non-NOTICE action is limited. A NOTICE is limited only when the caller asks
            // for it and isProminented is exactly TRUE, so a null flag counts as false. The same
            // flag tells setText whether to fold newlines, so an unlimited notice keeps its line
            // breaks.
            val limitMaxLine = (action != DynamicAction.NOTICE ||
                    (prominentedNeedLimitLines && java.lang.Boolean.TRUE == dynamic.isProminented))
            view.setText(dynamic.text, limitMaxLine)
            view.setLimitContentMaxLine(limitMaxLine)
            view.setRawSubText(dynamic.subText)
            view.setFiles(dynamic.files)
            // Question images take precedence whenever that list has entries; otherwise the
            // regular images are used, possibly null.
            val images = if (CollectionUtils.isEmptyOrNull(dynamic.questionImages)) dynamic.images else dynamic.questionImages
            view.setImages(images)
            view.setVideo(dynamic.videoUrl)
            view.setTime(dynamic.createTime)
            view.setGroupName(dynamic.groupName)
            view.setDivider(action == DynamicAction.UNKNOWN)
            // With no callback the result is false, so the view is not activated and the red dot
            // stays hidden even for a prominent entry.
            val callbackResult = dataProvideCallback != null && dataProvideCallback.provide(view, dynamic)
            view.isActivated = callbackResult
            val isProminent = java.lang.Boolean.TRUE == dynamic.isProminented && callbackResult
            view.setProminentRedDotShow(isProminent)
        }

        fun interface DataProvideCallback {
            fun provide(itemView: DynamicItemView, dynamic: DynamicSummary): Boolean
        }
    }

    constructor(context: Context) : super(context) {
        views = ItemDynamicItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        views = ItemDynamicItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        views = ItemDynamicItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    /**
     * Puts the view into an empty state: subtext, files, images, video and red dot hidden, time 0,
     * and text capped at three lines.
     */
    private fun initView() {
        setProminentRedDotShow(false)
        setAvatar(null)
        setText(null)
        setRawSubText(null)
        setFiles(null)
        setImages(null)
        setVideo(null)
        setTime(0L)
        setGroupName(null)
        setLimitContentMaxLine(true)

        views.tvText.isClickable = true
        // A transparent highlight keeps a pressed link from being tinted.
        views.tvText.highlightColor = ResourcesCompat.getColor(context.resources, R.color.transparent, null)
        // Link callbacks log the span and link but hand only this view to the listener.
        movementMethod.setOnLinkClickListener { view, span, link ->
            Logger2.log("DynamicItemView", "OnLinkClickListener: $span, $link")
            actionListener?.onLinkClick(this)
            true
        }
        movementMethod.setOnLinkLongPressListener { view, span, link ->
            Logger2.log("DynamicItemView", "OnLinkLongClickListener: $span, $link")
            actionListener?.onLinkLongClick(this)
            true
        }
        // A tap on text outside any link counts as an item click. onItemClick fires immediately,
        // while the background restore runs 100 ms later on the view's message queue.
        movementMethod.setOnEmptyAreaClickListener {
            Logger2.log("DynamicItemView", "OnTextClickListener: $it")
            // briefly highlight the item, then restore its normal background
            val vItemRoot = views.vItemRoot
            ImageViewUtils.setBackgroundColor(vItemRoot, 0xfffbfafa.toInt())
            postDelayed({
                val root = views.vItemRoot
                // Restores the selector drawable, replacing the flat color set above.
                BackgroundHelper.setBackground(root, ResourcesCompat.getDrawable(context.resources, R.drawable.selector_bg_dynamic_item, null))
            }, 100L)
            actionListener?.onItemClick(this)
        }
        views.tvText.movementMethod = movementMethod
        // Root taps share onItemClick with empty-text taps, so the listener cannot tell the two
        // apart.
        views.vItemRoot.setOnClickListener {
            actionListener?.onItemClick(this)
        }
        views.sdvAvatar.setOnLongClickListener {
            actionListener?.onAvatarLongClick(this)
            true
        }
        views.sdvAvatar.setOnClickListener {
            actionListener?.onAvatarClick(this)
        }
    }

    fun setOnActionListener(listener: OnActionListener?) {
        this.actionListener = listener
    }

    fun setAvatar(uri: String?, isSystemIcon: Boolean = false, clickable: Boolean = false) {
        views.sdvAvatar.isClickable = clickable
        views.sdvAvatar.setImageURI(uri)
    }

    /**
     * Trims the text, drops every carriage return and, when asked, turns newlines into spaces
     * before building spans. For example, " a\r\nb " becomes "a b", or "a\nb" when
     * needReplaceNewLine is false. Empty or null input clears the text.
     */
    fun setText(rawText: String?, needReplaceNewLine: Boolean = true) {
        if (TextUtils.isEmpty(rawText)) {
            views.tvText.text = ""
            return
        }
        val content = rawText!!.trim().replace("\r", "")
        val newContent = if (needReplaceNewLine) content.replace("\n", " ") else content

        views.tvText.text = DynamicContentUtils.buildSpannableText(newContent, views.tvText)
    }

    /**
     * Empty or null input clears and hides the subtext. Otherwise the subtext is shown with emoji
     * icons sized from the text view's current text size.
     */
    fun setRawSubText(rawSubText: String?) {
        if (TextUtils.isEmpty(rawSubText)) {
            views.tvSubText.text = ""
            ViewUtils.setVisibilityIfChanged(views.tvSubText, View.GONE)
            return
        }
        ViewUtils.setVisibilityIfChanged(views.tvSubText, View.VISIBLE)
        val spannableMaker = SpannableMaker.newInstance().setIconSizeDp(views.tvSubText.textSize)
        views.tvSubText.text = spannableMaker.emojify(rawSubText)
    }

    fun setTime(time: Long) {
        views.tvTime.text = DateUtils2.formatMinuteDate(time)
    }

    fun setGroupName(groupName: String?) {
        views.tvGroupName.text = groupName
    }

    /**
     * The list reaches vFiles even when it is null or empty, and the view is then set to GONE.
     */
    fun setFiles(files: List<String>?) {
        views.vFiles.setFiles(files)
        ViewUtils.setVisibilityIfChanged(views.vFiles,
            if (files == null || files.isEmpty()) View.GONE else View.VISIBLE)
    }

    fun setImages(images: List<String>?) {
        views.vImages.setImages(images)
        ViewUtils.setVisibilityIfChanged(views.vImages,
            if (images == null || images.isEmpty()) View.GONE else View.VISIBLE)
    }

    /**
     * The thumbnail URI is set even when the url is empty, after the view has been hidden.
     */
    fun setVideo(url: String?) {
        ViewUtils.setVisibilityIfChanged(views.sdvVideoThumbnail,
            if (TextUtils.isEmpty(url)) View.GONE else View.VISIBLE)
        views.sdvVideoThumbnail.setImageURI(url)
    }

    fun setProminentRedDotShow(show: Boolean) {
        views.vProminentRedDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setDivider(shown: Boolean) {
        ViewUtils.setVisibilityIfChanged(views.vDivider, if (shown) View.VISIBLE else View.GONE)
    }

    /**
     * Three lines when limited; otherwise effectively unbounded.
     */
    fun setLimitContentMaxLine(limitMaxLine: Boolean) {
        views.tvText.maxLines = if (limitMaxLine) 3 else Int.MAX_VALUE
    }
}
