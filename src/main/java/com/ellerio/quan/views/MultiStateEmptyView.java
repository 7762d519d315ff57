/*
 * A scrollable placeholder that shows one title TextView with an image above it and switches
 * between an empty state and an error state. Texts and images come from XML attributes with
 * built-in fallbacks and are loaded once during construction. showEmpty and showError then only
 * swap which pair is shown.
 */
package com.ellerio.quan.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellerio.quan.R;

public class MultiStateEmptyView extends ScrollView {
    private TextView titleView;
    private String emptyText, errorText;
    private Drawable emptyDrawable, errorDrawable;
    private boolean showingEmpty = true;

    public MultiStateEmptyView(Context context) {
        super(context);
        init(context, (AttributeSet) null);
    }

    public MultiStateEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultiStateEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiStateEmptyView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.multi_state_empty_view, this);
        titleView = (TextView) findViewById(R.id.tv_empty_title);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiStateEmptyView, 0, 0);
        loadTexts(context, ta);
        loadDrawables(context, ta);

        showingEmpty = true;
        // showEmpty would do nothing here because showingEmpty is already true, so updateState is
        // called directly to put the empty text and image on screen.
        updateState(showingEmpty);
        titleView.setVisibility(VISIBLE);

        ta.recycle();
    }

    private void loadTexts(Context context, TypedArray ta) {
        if (ta.hasValue(0)) {
            emptyText = ta.getString(0);
        }
        // A missing or empty attribute falls back to the no-data string; index 0 in
        // R.styleable.MultiStateEmptyView is the empty text and 1 the error text.
        if (TextUtils.isEmpty(emptyText)) {
            emptyText = context.getString(R.string.no_data_here);
        }
        if (ta.hasValue(1)) {
            errorText = ta.getString(1);
        }
        if (TextUtils.isEmpty(errorText)) {
            errorText = context.getString(R.string.network_error);
        }
    }

    private void loadDrawables(Context context, TypedArray ta) {
        int emptyId = R.mipmap.ic_empty;
        // Indexes 2 and 3 hold the empty and error image resources; when they are absent, ic_empty
        // and ic_load_failed are used.
        if (ta.hasValue(2)) {
            emptyId = ta.getResourceId(2, R.mipmap.ic_empty);
        }
        Drawable emptyDrawable = context.getResources().getDrawable(emptyId);
        this.emptyDrawable = emptyDrawable;

        int errorId = R.mipmap.ic_load_failed;
        if (ta.hasValue(3)) {
            errorId = ta.getResourceId(3, R.mipmap.ic_load_failed);
        }
        this.errorDrawable = context.getResources().getDrawable(errorId);
    }

    public void showEmpty() {
        // The state is switched only when it differs, so repeated calls do not reset the text and
        // drawable.
        if (!showingEmpty) {
            showingEmpty = true;
            updateState(showingEmpty);
        }
    }

    public void showError() {
        if (showingEmpty) {
            showingEmpty = false;
            updateState(showingEmpty);
        }
    }

    private void updateState(boolean showingEmpty) {
        String text = showingEmpty ? emptyText : errorText;
        Drawable image = showingEmpty ? emptyDrawable : errorDrawable;
        titleView.setText(text);
        if (image != null) {
            // setCompoundDrawables uses the drawable's existing bounds, so its intrinsic size is
            // set first; the image is placed above the text.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, image, null, null);
        }
    }
}
