/*
 * Shows a modal privacy-policy prompt whose message embeds two tappable links, and reports the
 * user's choice through OnPolicyActionListener. onCreateDialog builds the dialog from a layout,
 * wires the agree and disagree buttons and back-key handling, then builds the linked message text
 * from string resources.
 */
package com.ellerio.quan.views

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.ellerio.quan.R
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.SpanTextBuilder
import com.ellerio.quan.utils.span.CustomSimpleUrlSpan

class PrivacyPolicyDialog : DialogFragment {

    /**
     * Set by setOnActionListener; while it is null, all callbacks are skipped. A fragment
     * recreated through the no-arg constructor starts without it.
     */
    private var mOnActionListener: OnPolicyActionListener? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger2.log(TAG, "onCreateDialog($savedInstanceState)")
        val dialog = Dialog(requireContext(), theme)
        // Neither the back key nor an outside touch may close the prompt, so the user must pick a
        // button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_privacy_policy)

        // Dismisses before calling back, so the listener runs with the dialog already closing.
        dialog.findViewById<TextView>(R.id.mOkButton).setOnClickListener {
            dialog.dismiss()
            mOnActionListener?.onAgree(this)
        }
        dialog.findViewById<TextView>(R.id.mCancelButton).setOnClickListener {
            dialog.dismiss()
            mOnActionListener?.onDisagree(this)
        }
        // The back key is always consumed, so the dialog stays open. onDismiss fires only on key
        // release, which gives one call per press rather than one each for down and up.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) mOnActionListener?.onDismiss(this)
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        dialog.setOnCancelListener {
            mOnActionListener?.onDismiss(this)
        }
        val text = getString(R.string.privacy_policy_desc_01)
        val keyTerms = getString(R.string.agreement_brackets)
        val keyPrivacy = getString(R.string.privacy_statement_brackets)
        val termsUrl = getString(R.string.url_terms_of_service)
        val privacyUrl = getString(R.string.url_privacy_policy)

        // Appends the current time as a query value, so the link differs on each creation.
        val spanTerms = SpanTextBuilder.createUrlSpan(
            "${termsUrl}?t=${System.currentTimeMillis()}",
            ResourcesCompat.getColor(resources, R.color.clr_text_green, null)
        )
        val spanPrivacy = SpanTextBuilder.createUrlSpan(
            "${privacyUrl}?t=${System.currentTimeMillis()}",
            ResourcesCompat.getColor(resources, R.color.clr_text_green, null)
        )
        // Keys are the bracketed phrases from resources, each mapped to the link span for that
        // phrase in the message.
        val urlSpanMapper = hashMapOf<String, CustomSimpleUrlSpan>(
            keyTerms to spanTerms, keyPrivacy to spanPrivacy
        )
        val spanText = SpanTextBuilder.buildSpannable(
            text, urlSpanMapper,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        dialog.findViewById<TextView>(R.id.mMessageTextView).also { tv ->
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.text = spanText
        }
        return dialog
    }

    fun setOnActionListener(listener: OnPolicyActionListener) {
        this.mOnActionListener = listener
    }

    /**
     * onDismiss covers the back key and cancel; onAgree and onDisagree come only from the two
     * buttons.
     */
    interface OnPolicyActionListener {
        fun onAgree(dialog: PrivacyPolicyDialog)
        fun onDisagree(dialog: PrivacyPolicyDialog)
        fun onDismiss(dialog: PrivacyPolicyDialog)
    }

    companion object {
        private const val TAG = "PrivacyPolicyDialog"
    }
}
