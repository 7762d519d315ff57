/*
 * A LinearLayout that shows a text clipped to collapsedLines and, depending on the text's measured
 * line count, shows a fold/unfold toggle, a full-text button, or no controls. setText stores the
 * text and calls updateMaxLines. That method reads lineCount either at once, if the TextView is
 * already laid out, or from a one-shot layout listener. It then sets maxLines and posts one of the
 * four runnables to clUnfold to switch control visibility. The unfolded flag is shared between the
 * click handler and updateMaxLines.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ellerio.quan.R
import com.ellerio.quan.databinding.SubviewUnfoldTextBinding
import com.ellerio.quan.utils.ViewUtils
import android.text.TextUtils

class UnfoldTextView : LinearLayout {
    private lateinit var binding: SubviewUnfoldTextBinding

    private lateinit var expandLabel: String
    private lateinit var collapseLabel: String

    /**
     * When false, setUnfolded and showFullTextButton return early, and updateMaxLines always picks
     * collapsedLines and hides the controls.
     */
    private var expandable = true
    /**
     * Defaults 8 and 20 are kept unless the layout's collapsedLines or fullLineLimit attributes
     * override them.
     */
    private var collapsedLines = 8
    private var fullLineLimit = 20
    /**
     * Flipped only by onUnfoldClick; updateMaxLines reads it to pick between full height and
     * collapsedLines.
     */
    private var unfolded = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflation attaches the subview into this layout and must come before initAttributes,
        // which sets a click listener on the binding.
        binding = SubviewUnfoldTextBinding.inflate(LayoutInflater.from(context), this, true)
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = SubviewUnfoldTextBinding.inflate(LayoutInflater.from(context), this, true)
        initAttributes(context, attrs)
    }

    private fun hideControls() {
        ViewUtils.setVisibilityIfChanged(binding.clUnfold, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.tvViewFullTextBtn, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.tvUnfoldTextBtn, View.GONE)
    }

    /**
     * The labels are loaded even when attrs is null; a null attrs keeps the default line limits.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        expandLabel = context.resources.getString(R.string.unfold_text_expand)
        collapseLabel = context.resources.getString(R.string.unfold_text_collapse)
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.UnfoldTextView)
            collapsedLines = ta.getInt(R.styleable.UnfoldTextView_collapsedLines, collapsedLines)
            fullLineLimit = ta.getInt(R.styleable.UnfoldTextView_fullLineLimit, fullLineLimit)
            ta.recycle()
        }
        binding.tvUnfoldTextBtn.setOnClickListener { onUnfoldClick(it) }
    }

    /**
     * The toggle label is switched first; updateMaxLines then recomputes maxLines from the new
     * state.
     */
    private fun onUnfoldClick(view: View) {
        setUnfolded(!unfolded)
        updateMaxLines()
    }

    private fun setUnfolded(unfold: Boolean) {
        if (!expandable) {
            return
        }

        binding.clUnfold.visibility = View.VISIBLE
        binding.tvViewFullTextBtn.visibility = View.GONE
        binding.tvUnfoldTextBtn.visibility = View.VISIBLE

        unfolded = unfold
        binding.tvUnfoldTextBtn.text = if (unfold) collapseLabel else expandLabel
    }

    private fun showFullTextButton() {
        if (!expandable) {
            return
        }

        binding.clUnfold.visibility = View.VISIBLE
        binding.tvViewFullTextBtn.visibility = View.VISIBLE
        binding.tvUnfoldTextBtn.visibility = View.GONE
    }

    private fun updateMaxLines() {
        // Text longer than fullLineLimit stays collapsed and offers the full-text button instead of unfolding
        if (ViewCompat.isLaidOut(binding.tvText) && !binding.tvText.isLayoutRequested) {
            val lineCount = binding.tvText.lineCount
            // With collapsedLines 8 and fullLineLimit 20: 5 lines give maxLines 8 and no controls.
            // 12 lines unfolded give 12 and the collapse label, while 12 lines folded give 8. 30
            // lines give 8 and the full-text button.
            binding.tvText.maxLines = if (lineCount > collapsedLines && expandable) {
                if (lineCount > fullLineLimit) {
                    collapsedLines
                } else if (unfolded) {
                    lineCount
                } else {
                    collapsedLines
                }
            } else {
                collapsedLines
            }

            if (lineCount > collapsedLines && expandable) {
                if (lineCount > fullLineLimit) {
                    // Visibility changes are posted, so they run on a later message-loop turn
                    // rather than inside the current layout or callback.
                    binding.clUnfold.post(ShowFullTextRunnable())
                } else if (unfolded) {
                    binding.clUnfold.post(UnfoldRunnable())
                } else {
                    binding.clUnfold.post(FoldRunnable())
                }
            } else {
                binding.clUnfold.post(HideControlsRunnable())
            }
        } else {
            binding.tvText.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed at once so it fires only once; each updateMaxLines call made before
                    // layout adds its own listener.
                    v.removeOnLayoutChangeListener(this)

                    // Same decision as the laid-out branch, now using the line count from the
                    // finished layout.
                    val lineCount = binding.tvText.lineCount
                    binding.tvText.maxLines =
                        if (lineCount > collapsedLines && expandable) {
                            if (lineCount > fullLineLimit) {
                                collapsedLines
                            } else if (unfolded) {
                                lineCount
                            } else {
                                collapsedLines
                            }
                        } else {
                            collapsedLines
                        }

                    if (lineCount > collapsedLines && expandable) {
                        if (lineCount > fullLineLimit) {
                            binding.clUnfold.post(ShowFullTextRunnable())
                        } else if (unfolded) {
                            binding.clUnfold.post(UnfoldRunnable())
                        } else {
                            binding.clUnfold.post(FoldRunnable())
                        }
                    } else {
                        binding.clUnfold.post(HideControlsRunnable())
                    }
                }
            })
        }

        // The text is made visible in both branches, even while the line count is still pending.
        ViewUtils.setVisibilityIfChanged(binding.tvText, View.VISIBLE)
    }

    fun setText(text: CharSequence?) {
        // A null or empty text hides the text and all controls; unfolded and maxLines keep their
        // previous values.
        if (TextUtils.isEmpty(text)) {
            ViewUtils.setVisibilityIfChanged(binding.tvText, View.GONE)
            hideControls()
            return
        }

        binding.tvText.text = text
        ViewUtils.setVisibilityIfChanged(binding.tvText, View.VISIBLE)

        updateMaxLines()
    }

    /**
     * Text set directly on the returned view skips updateMaxLines, so maxLines and the controls
     * are not recomputed.
     */
    fun getTextView(): TextView = binding.tvText

    /**
     * Inner classes, so each runnable calls the outer view's methods when the posted message runs.
     */
    private inner class UnfoldRunnable : Runnable {
        override fun run() {
            setUnfolded(true)
        }
    }

    private inner class FoldRunnable : Runnable {
        override fun run() {
            setUnfolded(false)
        }
    }

    private inner class ShowFullTextRunnable : Runnable {
        override fun run() {
            showFullTextButton()
        }
    }

    private inner class HideControlsRunnable : Runnable {
        override fun run() {
            hideControls()
        }
    }
}
