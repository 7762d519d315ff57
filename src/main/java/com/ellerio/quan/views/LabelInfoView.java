/*
 * Labelled row that shows its content either as an editable field or as read-only text, and
 * switches between the two by visibility. A text watcher copies every edit into the read-only
 * view, so both views hold the same text whichever one is shown. Styled attributes set the title,
 * editability, content, hint and arrow at construction, and the public setters change them later.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundFrameLayout;

import text.SimpleTextWatcher;

public class LabelInfoView extends ForegroundFrameLayout {

    private TextView titleView;
    private TextView contentTextView;
    private EditText contentEditText;
    private View arrowView;

    public LabelInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LabelInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        FrameLayout.inflate(context, R.layout.view_label_info, this);
        titleView = findViewById(R.id.label_title_txt);
        contentEditText = findViewById(R.id.content_edit);
        contentTextView = findViewById(R.id.content_txt);
        arrowView = findViewById(R.id.arrow);

        // Keeps contentTextView in step with typing, so switching editing off later still shows
        // the latest text.
        contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                contentTextView.setText(s.toString());
            }
        });

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelInfoView);

            String title = ta.getString(4);
            setTitle(title);
            // Editing is on when the attribute is absent.
            setEditable(ta.getBoolean(3, true));

            String content = ta.getString(1);
            setContent(content);

            String hint = ta.getString(2);
            setContentHint(hint);

            // The arrow stays hidden unless the attribute is set to true.
            setArrowVisible(ta.getBoolean(0, false));

            ta.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        // The watcher would copy this text too; setting both directly keeps them equal either way.
        contentEditText.setText(content);
        contentTextView.setText(content);
    }

    public void setContentHint(String hint) {
        contentEditText.setHint(hint);
        contentTextView.setHint(hint);
    }

    public String getContent() {
        // Reads the edit field, which stays current even while hidden, so this works in both
        // modes.
        return contentEditText.getText().toString();
    }

    public EditText getContentEditText() {
        return contentEditText;
    }

    /**
     * Sets whether the item info can be edited.
     */
    public void setEditable(boolean editable) {
        // Exactly one of the two content views is visible at a time.
        ViewUtils.setVisibilityIfChanged(contentEditText, editable ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(contentTextView, editable ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets whether the arrow shows or not.
     */
    public void setArrowVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(arrowView, visible ? View.VISIBLE : View.GONE);
    }

}
