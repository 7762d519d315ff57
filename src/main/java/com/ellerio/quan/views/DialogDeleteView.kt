/*
 * Lets the user pick a deletion reason from radio buttons, plus an optional free-text field, and
 * reports the choice through OnDeleteListener. Checking a radio sets selectedReason from
 * REPORT_REASONS by fixed index and toggles the text field and soft keyboard. Confirm validates
 * the selection and any custom text before calling onDelete. Cancel just forwards to the listener.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.checkin3.ReportReason
import com.ellerio.quan.R
import com.ellerio.quan.databinding.DialogDeleteBinding
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.ToastUtils2

class DialogDeleteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: DialogDeleteBinding = DialogDeleteBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until a radio is checked; confirm shows a toast and stops while it is null.
     */
    private var selectedReason: ReportReason? = null
    var listener: OnDeleteListener? = null

    interface OnDeleteListener {
        fun onDelete(reason: ReportReason, description: String)
        fun cancel()
    }

    init {
        // Only the custom radio shows the text field and keyboard. Any other radio hides both, and
        // text typed earlier stays in the field but is read only for CUSTOM.
        binding.rgs.setOnCheckedChangeListener({ group, checkedId ->
            val isCustomChecked = checkedId == R.id.rb_custom
            binding.editText.setVisibility(if (isCustomChecked) VISIBLE else GONE)

            if (isCustomChecked) {
                KeyboardUtils.showSoftInput(context, binding.editText)
            } else {
                KeyboardUtils.hideSoftInput(context, binding.editText)
            }

            // Radio ids map to fixed array indices, with custom using 6 and others using 5, so
            // reordering REPORT_REASONS changes the reasons. Ids not listed leave the previous
            // reason in place.
            when (checkedId) {
                R.id.rb_ad -> selectedReason = REPORT_REASONS[0].second
                R.id.rb_attack -> selectedReason = REPORT_REASONS[1].second
                R.id.rb_poor_quality -> selectedReason = REPORT_REASONS[2].second
                R.id.rb_irrelevant -> selectedReason = REPORT_REASONS[3].second
                R.id.rb_irrelevant_politics -> selectedReason = REPORT_REASONS[4].second
                R.id.rb_custom -> selectedReason = REPORT_REASONS[6].second
                R.id.rb_others -> selectedReason = REPORT_REASONS[5].second
            }
        })

        // The length filter stops typing or pasting past 200 characters, so the later length check
        // is a second guard.
        binding.editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_REASON_LENGTH)))

        binding.tvCancel.setOnClickListener { v ->
            listener?.cancel()
        }

        binding.tvConfirm.setOnClickListener { v ->
            val reason = selectedReason
            if (reason == null) {
                ToastUtils2.postShort(context.getString(R.string.please_choose_delete_reason))
                return@setOnClickListener
            }

            // Non-custom reasons always send an empty description.
            var description = ""
            val isCustomReason = reason === ReportReason.CUSTOM
            if (isCustomReason) {
                description = binding.editText.getText().toString()
            }

            // Blank covers whitespace-only text, so "   " is rejected like an empty field.
            if (isCustomReason && description.isBlank()) {
                ToastUtils2.postShort(context.getString(R.string.please_write_report))
                return@setOnClickListener
            }

            if (isCustomReason && binding.editText.length() > MAX_REASON_LENGTH) {
                ToastUtils2.postShort(context.getString(R.string.report_reason_limit, MAX_REASON_LENGTH))
                return@setOnClickListener
            }

            // Nothing is sent if no listener is set, and the dialog itself stays open either way.
            listener?.onDelete(reason, description)
        }
    }

    companion object {
        private const val MAX_REASON_LENGTH = 200

        /**
         * Only the ReportReason half of each pair is read in this class, and the checked-change
         * listener addresses entries by position.
         */
        private val REPORT_REASONS = arrayOf<Pair<String, ReportReason>>(
            Pair("\u63a8\u9500\u5e7f\u544a", ReportReason.AD),
            Pair("\u8a00\u8bed\u4e0d\u53cb\u5584", ReportReason.UNFRIENDLINESS),
            Pair("\u4e0e\u661f\u7403\u4e3b\u65e8\u4e0d\u7b26", ReportReason.LOW_QUALITY),
            Pair("\u6d89\u5acc\u4fb5\u6743", ReportReason.PIRACY),
            Pair("\u65f6\u653f\u65b0\u95fb\u5185\u5bb9", ReportReason.POLITICAL_NEWS),
            Pair("\u5176\u4ed6\uff08\u9009\u62e9\u8be5\u9879\u4e0d\u63d0\u9192\u7528\u6237\uff09", ReportReason.OTHER),
            Pair("\u81ea\u5b9a\u4e49\u539f\u56e0", ReportReason.CUSTOM)
        )
    }
}
