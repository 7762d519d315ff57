/*
 * Shows a horizontal comment input bar made of a mention button, a KeyPreImeEditText and a create
 * button, all inflated into this LinearLayout. Callers toggle the bar with show and hide, and
 * registered VisibilityListeners are told only when the visibility really changes. Callers edit
 * the text through setText, clearText and insertMention. The listener objects built in initView
 * each get a reference to this view, and the view also carries an extra object and an item click
 * listener that callers can read.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentEditorView extends LinearLayout {
    KeyPreImeEditText editText;
    Button createButton;
    OnItemClickListener onItemClickListener;
    /**
     * Opaque value a caller attaches and reads back through getExtra; this class itself never
     * reads it.
     */
    private Object extra;
    /**
     * Listeners are called in registration order, and a listener added twice is called twice.
     */
    private List<VisibilityListener> listeners = new ArrayList<>();
    boolean hideWhenKeyboardHidden = false;

    public CommentEditorView(Context context) {
        super(context);
        initView(context, null);
    }

    public CommentEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommentEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentEditorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setHideWhenKeyboardHidden(boolean hideWhenKeyboardHidden) {
        this.hideWhenKeyboardHidden = hideWhenKeyboardHidden;
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show(boolean requestFocus) {
        // Listeners fire only on a real change, so calling show on a visible bar only handles the
        // focus request.
        if (getVisibility() != View.VISIBLE) {
            ViewUtils.setVisibilityIfChanged(this, View.VISIBLE);
            for (final VisibilityListener listener : listeners) {
                listener.onVisibilityChanged(true);
            }
        }
        if (requestFocus) {
            editText.requestFocus();
        }
    }

    public void hide() {
        if (View.GONE != getVisibility()) {
            ViewUtils.setVisibilityIfChanged(this, View.GONE);
            for (final VisibilityListener listener : listeners) {
                listener.onVisibilityChanged(false);
            }
        }
        // Focus is cleared even when the bar was already gone.
        editText.clearFocus();
    }

    public void setText(CharSequence text) {
        // Null or empty input clears the field; otherwise the caret moves to the end, so "abc"
        // leaves it at 3.
        if (TextUtils.isEmpty(text)) {
            editText.setText(null);
        } else {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void insertMention(CharSequence mention) {
        final int selectStart = editText.getSelectionStart();
        final int selectEnd = editText.getSelectionEnd();
        int startInsert;

        // if previous char is '@', replace it.
        if (selectStart == selectEnd && selectEnd > 0 && editText.getText().toString().charAt(selectEnd - 1) == '@') {
            startInsert = selectStart - 1;
        } else {
            startInsert = selectStart;
        }

        // Example: text "hi @" with the caret at 4 and no selection gives the range 3..4, so the
        // mention takes the place of the '@'. With a selected range, only that range is replaced
        // and any '@' before it stays.
        editText.getEditableText().replace(startInsert, selectEnd, mention);
    }

    public void clearText() {
        editText.setText("");
    }

    public void addVisibilityListener(VisibilityListener listener) {
        // Null is rejected here so that show and hide can call every entry without checks.
        if (listener == null) throw new NullPointerException("listener");
        listeners.add(listener);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout's children attach directly to this view, so the findViewById calls in the
        // init steps below work only after this line.
        inflate(context, R.layout.subview_comment_editor_inner, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.bg_bottom_bar);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Each step finds its child in the inflated layout and wires a listener that receives this
        // view.
        initMentionButton();
        initEditText();
        initCreateButton();
    }

    private void initMentionButton() {
        ImageButton mentionButton = (ImageButton) findViewById(R.id.ib_mention);
        mentionButton.setOnClickListener(new MentionClickListener(this));
    }

    private void initEditText() {
        editText = (KeyPreImeEditText) findViewById(R.id.et_text);
        editText.addTextChangedListener(new EditorTextWatcher(this));
        editText.setOnFocusChangeListener(new EditorFocusListener(this));
        editText.setOnKeyPreImeListener(new EditorKeyPreImeListener(this));
    }

    private void initCreateButton() {
        createButton = (Button) findViewById(R.id.btn_create);
        createButton.setOnClickListener(new CreateClickListener(this));
    }

}
