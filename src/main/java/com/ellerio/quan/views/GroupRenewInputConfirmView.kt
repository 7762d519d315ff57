/*
 * Wraps a single text input and tells an optional listener, after every edit, whether the text is
 * non-blank. The watcher is attached before the input is cleared. The listener can only be
 * assigned after construction, so any callback from that first clearing finds no listener.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout

import com.ellerio.quan.R

@Deprecated("")
class GroupRenewInputConfirmView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var onActionListener: GroupRenewInputListener? = null

    init {
        LayoutInflater.from(context).inflate(2131558983, this)
        findViewById<EditText>(R.id.et_input_content).addTextChangedListener(InputTextWatcher(this))
        findViewById<EditText>(R.id.et_input_content).setText("")
    }

    /**
     * Looked up on each access, not cached. Setting text through it also fires the watcher and so
     * reaches the listener.
     */
    val inputEditText: EditText
        get() = findViewById<EditText>(R.id.et_input_content)

    interface GroupRenewInputListener {
        fun onAction(inputView: GroupRenewInputConfirmView, valid: Boolean)
    }

    /** Reports each change of the input to the listener; a blank input is not valid. */
    private class InputTextWatcher(private val view: GroupRenewInputConfirmView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Text made only of whitespace counts as not valid: "  " reports false, while " a"
            // reports true.
            view.onActionListener?.onAction(view, !s.isNullOrBlank())
        }
    }
}
