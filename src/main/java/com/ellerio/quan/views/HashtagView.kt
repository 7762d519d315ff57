/*
 * Renders one hashtag chip whose look depends on four pieces of state: title, search keyword,
 * selected and enabled. Each setter stores its value and calls `updateView`, which rebuilds
 * padding, background, text colour, clickability and text from all four together. Constructors
 * read XML attributes into that state and then apply it through the setters. Taps are reported to
 * a single listener. A tap on the chip passes the title and the enabled flag, while a tap on the
 * delete icon reports a deletion.
 */
package com.ellerio.quan.views

import display.DensityUtils
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.databinding.SubviewHashtagBinding
import com.ellerio.quan.utils.HtmlUtils
import com.ellerio.quan.utils.ViewUtils

class HashtagView : FrameLayout {
    interface HashtagViewListener {
        fun onHashtagClick(view: HashtagView, title: String?, hashtagEnabled: Boolean)
        fun onHashtagDelete(view: HashtagView)
    }

    private var title: String? = null
    private var keyword: String? = null
    private var selected = false
    private var listener: HashtagViewListener? = null
    private val binding = SubviewHashtagBinding.inflate(LayoutInflater.from(context), this, true)
    private var enabled = true

    /**
     * Each constructor body runs after the property initialisers and init block, so binding and
     * its click listeners already exist when applyAttributes calls updateView.
     */
    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    init {
        binding.vRoot.setOnClickListener {
            onRootClick(it)
        }

        binding.vDelete.setOnClickListener {
            onDeleteClick(it)
        }
    }

    /**
     * The styled attributes are read by index from R.styleable.HashtagView, and missing booleans
     * fall back to the current field values. When attrs is null the defaults are kept, but the
     * setters still run so the view is drawn once.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.apply {
            context.obtainStyledAttributes(attrs, R.styleable.HashtagView).apply {
                title = getString(3)
                keyword = getString(1)
                selected = getBoolean(2, selected)
                enabled = getBoolean(0, enabled)
                recycle()
            }
        }
        setTitle(title)
        setKeyword(keyword)
        setHashtagSelected(selected)
        setHashtagEnable(enabled)
    }

    /**
     * In the selected state the delete icon is shown. The title then loses its right padding
     * because the icon supplies the trailing space, and the root stops being clickable so only the
     * delete icon reacts to taps.
     */
    private fun updateView() {
        if (selected) {
            ViewUtils.setVisibilityIfChanged(binding.vDelete, VISIBLE)
            binding.tvTitle.setPadding(DensityUtils.dpToPx(context, 8f), 0, 0, 0)
            binding.vDelete.setPadding(
                DensityUtils.dpToPx(context, 4f), 0,
                DensityUtils.dpToPx(context, 8f), 0
            )
            binding.vRoot.setBackgroundResource(R.drawable.bg_hashtag_selected)
            binding.tvTitle.setTextColor(resources.getColorStateList(R.color.hashtag_text_selected, null))
        } else {
            ViewUtils.setVisibilityIfChanged(binding.vDelete, GONE)
            binding.tvTitle.setPadding(
                DensityUtils.dpToPx(context, 8f), 0,
                DensityUtils.dpToPx(context, 8f), 0
            )
            binding.vRoot.setBackgroundResource(R.drawable.bg_hashtag)
            binding.tvTitle.setTextColor(resources.getColorStateList(
                if (enabled) R.color.hashtag_text else R.color.hashtag_text_disabled, null))
        }

        ViewUtils.setClickableIfChanged(binding.vRoot, !selected)

        // Highlighting runs only when both keyword and title are non-empty, using a colour picked
        // by enabled; a null result from HtmlUtils shows as empty text.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(title)) {
            binding.tvTitle.text = title
        } else {
            val matchRes = HtmlUtils.highlightMatches(title, keyword, if (enabled) 0xff16b998.toInt() else 0x7f16b998)
            binding.tvTitle.text = Html.fromHtml(matchRes ?: "")
        }
    }

    fun setHashtagEnable(hashtagEnable: Boolean) {
        this.enabled = hashtagEnable
        updateView()
    }

    fun setHashtagSelected(selected: Boolean) {
        this.selected = selected
        updateView()
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        updateView()
    }

    fun setTitle(title: String?) {
        this.title = title
        updateView()
    }

    fun setOnActionListener(listener: HashtagViewListener?) {
        this.listener = listener
    }

    /**
     * The enabled flag is passed along so the listener can decide how to treat a tap on a disabled
     * tag.
     */
    @SensorsDataInstrumented
    private fun onRootClick(view: View) {
        listener?.onHashtagClick(this@HashtagView, title, enabled)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onDeleteClick(view: View) {
        listener?.onHashtagDelete(this@HashtagView)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
