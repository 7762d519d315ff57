/*
 * Shows a dismissable hint whose description has two fixed substrings highlighted in one colour,
 * and fades itself in and out. All three constructors do the same setup. They wire the close icon
 * to the hide listener and build the description from a string resource through
 * HtmlUtils.highlightAny and HtmlCompat. The listener is a no-op until setHideHintListener
 * replaces it, and both the close icon and hideWithAnimation call it.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import com.ellerio.quan.R
import com.ellerio.quan.databinding.SubviewRenewalWillHintDialogBinding
import com.ellerio.quan.utils.HtmlUtils
import com.ellerio.quan.utils.ViewAnimations
import com.ellerio.quan.utils.ViewUtils

class RenewalWillHintDialogView : FrameLayout {

    private val binding = SubviewRenewalWillHintDialogBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        // The lambda reads hideHintListener only at click time, so a listener set after
        // construction is the one that runs; the close icon only notifies and starts no fade
        // itself.
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            hideHintListener.invoke()
        }
        val hint = context.getString(R.string.renewal_will_to_renew_desc)
        // The result is passed to fromHtml as markup; the colour is a full ARGB literal, and toInt
        // keeps its alpha byte in the sign bit.
        val html = HtmlUtils.highlightAny(hint, arrayOf("7 折", "20%"), 0xFFF57F59.toInt())
        binding.tvDesc.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            hideHintListener.invoke()
        }
        val hint = context.getString(R.string.renewal_will_to_renew_desc)
        val html = HtmlUtils.highlightAny(hint, arrayOf("7 折", "20%"), 0xFFF57F59.toInt())
        binding.tvDesc.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            hideHintListener.invoke()
        }
        val hint = context.getString(R.string.renewal_will_to_renew_desc)
        val html = HtmlUtils.highlightAny(hint, arrayOf("7 折", "20%"), 0xFFF57F59.toInt())
        binding.tvDesc.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private var hideHintListener: () -> Unit = {}

    /**
     * The listener runs before the 300 ms fade starts, not when it ends.
     */
    fun hideWithAnimation() {
        hideHintListener.invoke()
        ViewAnimations.fadeOut(this, 300)
    }

    fun showWithAnimation() {
        ViewUtils.setVisibilityIfChanged(this, View.VISIBLE)
        ViewAnimations.fadeIn(this, 300)
    }

    /**
     * Checks only the visibility flag, not the view's alpha.
     */
    fun isShowing():Boolean{
        return (this.visibility == View.VISIBLE);
    }

    fun setHideHintListener(listener: () -> Unit) {
        hideHintListener = listener
    }
}
