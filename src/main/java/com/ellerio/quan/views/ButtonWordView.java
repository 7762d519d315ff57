package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ellerio.quan.R;

/**
 * A button's word beside or under it: a tap on the word taps the button (buttonWord_of, a sibling),
 * or, for two buttons that take turns in one place, the one of them shown (buttonWord_orOf).
 */
public class ButtonWordView extends AppCompatTextView {

    public ButtonWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonWordView);
        int[] buttons = {a.getResourceId(R.styleable.ButtonWordView_buttonWord_of, NO_ID), a.getResourceId(R.styleable.ButtonWordView_buttonWord_orOf, NO_ID)};
        a.recycle();
        setOnClickListener(v -> {
            for (int id : buttons) {
                View button = id == NO_ID ? null : ((View) getParent()).findViewById(id);
                if (button != null && button.isShown() && button.isEnabled()) {
                    button.performClick();
                    return;
                }
            }
        });
    }
}
