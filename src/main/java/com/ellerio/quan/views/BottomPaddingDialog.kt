/*
 * Wraps an AlertDialog around one inflated layout whose window is transparent and pinned to the
 * bottom of the screen. Callers fill a title, two text buttons and a content area through id
 * lookups into that layout, then call show() and dismiss(). Setters can run before or after show()
 * because they all change the same view tree.
 */
package com.ellerio.quan.views

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellerio.quan.R

class BottomPaddingDialog(private val context: Context) {

    /**
     * Inflated once with no parent. Every setter below edits views inside this same tree, so
     * changes made after show() also appear in the visible dialog.
     */
    private val layout: View = View.inflate(context, R.layout.base_bottom_padding_dlg, null)
    private val dialog: AlertDialog
    private val cancelable = true

    init {
        dialog = AlertDialog.Builder(context)
                .setView(layout)
                .create()

        // With a transparent window background, the layout's own background is the visible
        // surface. BOTTOM gravity anchors the dialog to the screen's lower edge.
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * The container that [setContent] fills; content views may be inflated against it for their
     * layout params.
     */
    fun getContentViewGroup(): ViewGroup? = layout.findViewById<ConstraintLayout>(R.id.contentLayout)

    /**
     * Replaces rather than appends: earlier content is removed first, so two calls leave only the
     * second view. If the layout has no contentLayout, nothing happens.
     */
    fun setContent(view: View) {
        val contentLayout = layout.findViewById<ConstraintLayout>(R.id.contentLayout)
        contentLayout?.run {
            removeAllViews()
            addView(view)
        }
    }

    fun setTitle(title: String) {
        layout.findViewById<TextView>(R.id.tv_moment_attachments_action_title)?.run {
            text = title
        }
    }

    /**
     * If the id is missing, this call does nothing. Clicks are not wrapped, so the dialog stays
     * open unless the listener calls dismiss().
     */
    fun setPrimaryButton(string: String, listener: View.OnClickListener) {
        layout.findViewById<TextView>(R.id.tv_primary_button)?.run {
            text = string
            setOnClickListener(listener)
        }
    }

    fun setSecondaryButton(string: String, listener: View.OnClickListener) {
        layout.findViewById<TextView>(R.id.tv_secondary_button)?.run {
            text = string
            setOnClickListener(listener)
        }
    }

    fun show() {
        // Cancelable is applied at show time. Because the flag is fixed to true, the user can
        // cancel the dialog, for example with the back key.
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Unlike getContentViewGroup, this throws NullPointerException instead of returning null when
     * contentLayout is absent.
     */
    fun getContentLayout(): ViewGroup {
        return layout.findViewById<ConstraintLayout>(R.id.contentLayout)!!
    }
}
