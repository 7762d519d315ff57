/*
 * Shows one draft entry by inflating ItemDraft2Binding into this FrameLayout and offering setters
 * for the content text, thumbnail, type label, time, status, group name, menu button and no-more
 * marker. The init block first sets every part to an empty or hidden state, so a new view shows
 * nothing until the caller fills it in. The setters do not depend on each other, so they can be
 * called in any order and called again when the view is reused. Clicks on the content area and on
 * the menu button go to one OnActionListener and are then reported to SensorsDataAutoTrackHelper.
 */
package com.ellerio.quan.views.draft

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data2.FileType
import com.ellerio.quan.databinding.ItemDraft2Binding
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ViewUtils

class DraftView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnActionListener {
        fun onContentClicked(draftView: DraftView2)

        fun onMenuClicked(draftView: DraftView2, btnMenu: View)
    }

    enum class DraftType {
        TOPIC,

        COMMENT,

        UNKNOWN,
    }

    companion object {
        // simulate View.GONE
        const val GONE = 8
    }

    /**
     * With attach set to true, the item layout becomes this FrameLayout's child; it is inflated
     * before init runs, so the init block can use it.
     */
    private val views: ItemDraft2Binding = ItemDraft2Binding.inflate(LayoutInflater.from(context), this, true)

    private var listener: OnActionListener? = null

    init {
        views.vContent.setOnClickListener { handleContentClick(it) }
        views.vMenu.setOnClickListener { handleMenuClick(it) }

        setMenuVisible(false)
        setGroupName(null)
        // Passing false leaves the content blank here instead of showing the unnamed-draft hint.
        setContent(null, false)
        setImage(null)
        setDraftType(null)
        setTime(null)
        setStatus(null)
        setNoMoreVisible(false)
    }


    /**
     * For example, null or "" content shows R.string.draft_item_unnamed by default, or an empty
     * string when showNoTextHint is false; any other text is shown as given.
     */
    fun setContent(content: CharSequence?, showNoTextHint: Boolean = true) {
        views.tvContent.text = if (TextUtils.isEmpty(content)) {
            if (showNoTextHint) {
                context.getString(R.string.draft_item_unnamed)
            } else {
                ""
            }
        } else {
            content
        }
    }

    /**
     * A null or empty uri hides the image. The video icon shows only for FileType.VIDEO, so a null
     * fileType also hides it.
     */
    fun setImage(uri: String?, fileType: FileType? = null) {
        AppLogger.log("DraftView", "setImageFrescoUri(), uri = ${uri}, fileType = ${fileType}")

        views.sdvImage.setImageURI(uri)
        ViewUtils.setVisibilityIfChanged(views.sdvImage, if (TextUtils.isEmpty(uri)) GONE else View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(views.vVideoIcon, if (fileType == FileType.VIDEO) View.VISIBLE else GONE)
    }

    /**
     * The color is set even when the text is empty and the status is hidden.
     */
    fun setStatus(text: String?, warningColor: Boolean = false) {
        views.tvStatus.text = text
        views.tvStatus.setTextColor(context.getColor(if (warningColor) R.color.design_default_color_error else R.color.common_color_main_level2))
        views.tvStatus.visibility = if (!TextUtils.isEmpty(text)) View.VISIBLE else GONE
    }

    fun setDraftType(draftType: DraftType?) {
        // Both null and UNKNOWN clear the label.
        when (draftType) {
            DraftType.TOPIC -> views.tvType.setText(R.string.draft_item_type_topic)
            DraftType.COMMENT -> views.tvType.setText(R.string.draft_item_type_comment)
            else -> views.tvType.text = ""
        }
    }

    /**
     * A null time clears the text; any other value is formatted by DateUtils2.formatMinuteDate.
     */
    fun setTime(time: Long?) {
        if (time == null) {
            views.tvTime.text = null
        } else {
            views.tvTime.text = DateUtils2.formatMinuteDate(time)
        }
    }

    @SensorsDataInstrumented
    private fun handleContentClick(view: View) {
        // The listener is called first; if none is set, the click is still tracked.
        listener?.onContentClicked(this)

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun handleMenuClick(view: View) {
        // The menu view itself is passed, so the listener can anchor a popup on it.
        listener?.onMenuClicked(this, views.vMenu)

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Gives callers direct access to the content text view, for changes that setContent does not
     * cover.
     */
    fun getContentTextView(): TextView {
        return views.tvContent
    }

    fun setMenuVisible(show: Boolean) {
        ViewUtils.setVisibilityIfChanged(views.vMenu, if (show) View.VISIBLE else GONE)
    }

    fun setNoMoreVisible(show: Boolean) {
        ViewUtils.setVisibilityIfChanged(views.vNoMore, if (show) View.VISIBLE else GONE)
    }

    fun setGroupName(name: String?) {
        views.tvGroupName.text = name
    }

    /**
     * Passing null removes the listener, and after that clicks are only tracked.
     */
    fun setOnActionListener(listener: OnActionListener?) {
        this.listener = listener
    }
}
