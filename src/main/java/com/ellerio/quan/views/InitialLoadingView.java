/*
 * Centred vertical loading view with one title, taken from an XML attribute or else from a default
 * string resource; the setTitle overloads replace it later.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ellerio.quan.R;

public class InitialLoadingView extends LinearLayout {

    private TextView titleView;

    public InitialLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InitialLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflation has to come before bindTitle, because findViewById needs the inflated title
        // view.
        LayoutInflater.from(context).inflate(R.layout.view_initial_loading, this, true);

        bindTitle(context, attrs);
    }

    private void bindTitle(Context context, AttributeSet attrs) {
        titleView = findViewById(R.id.title_txt);
        titleView.setText(readTitle(context, attrs));
    }


    /**
     * Falls back to the default string when there are no attributes or when index 0 of the
     * styleable has no value. The recycle call in finally runs on both return paths.
     */
    private String readTitle(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return getResources().getString(R.string.initial_loading_view_title);
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.InitialLoadingView, 0, 0);

        try {
            if (!a.hasValue(0)) {
                return getResources().getString(R.string.initial_loading_view_title);
            }

            return a.getString(0);
        } finally {
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

}
