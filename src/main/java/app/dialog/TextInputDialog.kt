/*
 * Bottom-anchored text entry dialog that hands the trimmed text to a callback on save. onCreate
 * builds the view, caps the input length, pre-fills any initial content and attaches
 * CharCountWatcher, which refreshes the count label and enables save only for non-blank text. The
 * keyboard is requested after a short delay, and both buttons dismiss the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.ellerio.quan.R

/**
 * 通用输入文本对话框
 */
class TextInputDialog(
    context: Context,
    @param:StringRes
    private val title: Int,
    private val content: String = "",
    @param:StringRes
    private val hint: Int? = 0,
    val size: Int? = 16,
    private val dialogType: InputDialogType = InputDialogType.DEFAULT,
    private val saveListener: (String) -> Unit
) : Dialog(context, R.style.QuanDialog) {

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveClicked(text: EditText, view: View) {
        // Surrounding whitespace is stripped, so "  hi " reaches the listener as "hi", and the
        // listener runs before the dialog is dismissed.
        val trimmedText = text.text.toString().trim()
        saveListener.invoke(trimmedText)
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun focusAndShowKeyboard(text: EditText) {
        text.requestFocus()
        // If the service is not an InputMethodManager, the keyboard request is skipped.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(text, 0)
    }

    private class CharCountWatcher(
        private val countView: TextView,
        private val dialog: TextInputDialog,
        private val saveButton: TextView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            // This counts the trimmed text: "  ab " gives 2, shows "(2/16)" when size is 16 and
            // enables save, while whitespace only gives 0 and disables save.
            val charCount = s?.trim()?.length ?: 0
            countView.text = "($charCount/${dialog.size})"
            saveButton.isEnabled = charCount > 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.quan_dialog_text_input, null)
        setContentView(view)

        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        val editText = view.findViewById<EditText>(R.id.et_input)!!
        val countView = view.findViewById<TextView>(R.id.tv_char_count)!!
        val saveButton = view.findViewById<TextView>(R.id.tv_save)!!
        val cancelButton = view.findViewById<TextView>(R.id.tv_cancel)!!
        val titleTextView = view.findViewById<TextView>(R.id.tv_title)!!

        val titleLayout = view.findViewById<LinearLayout>(R.id.ll_tab_bar)!!
        if (dialogType == InputDialogType.EDIT_TITLE) {
            titleLayout.visibility = View.VISIBLE
        } else {
            titleLayout.visibility = View.GONE
        }

        titleTextView.setText(title)
        // Typed length is hard-capped here, and a null size falls back to 16.
        editText.filters =
            arrayOf(InputFilter.LengthFilter(size ?: 16))
        // With no initial content, save starts disabled; otherwise the text is filled in, save is
        // enabled and the cursor is placed at the end.
        if (TextUtils.isEmpty(content)) {
            saveButton.isEnabled = false
        } else {
            editText.setText(content)
            saveButton.isEnabled = true
            editText.setSelection(editText.length())
        }
        // The initial label uses the raw length, and later updates come from the watcher.
        countView.text = "(" + editText.length() + "/" + size + ")"
        // A hint of 0 means no hint, and 0 is also the default.
        if (hint != null && hint != 0) {
            editText.setHint(hint)
        }
        editText.addTextChangedListener(CharCountWatcher(countView, this, saveButton))
        saveButton.setOnClickListener { onSaveClicked(editText, it) }
        cancelButton.setOnClickListener { onCancelClicked(it) }
        // Focus and the soft keyboard are requested 250 ms after creation rather than immediately.
        editText.postDelayed({ focusAndShowKeyboard(editText) }, 250)
    }

    override fun onStart() {
        super.onStart()
    }
}
