package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;

/**
 * A frame that shows one of four states: the content (the child given in the layout), an error
 * view, an empty view or a loading view. The state views come from layouts named by the
 * msv_errorView, msv_emptyView and msv_loadingView attributes and are inflated when first needed.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final int[] layouts = new int[4];
    private final View[] views = new View[4]; // index 0 unused: the content is every other child
    private int viewState = VIEW_STATE_CONTENT;
    private CharSequence errorViewText;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView, defStyleAttr, 0);
        layouts[VIEW_STATE_ERROR] = ta.getResourceId(R.styleable.MultiStateView_msv_errorView, R.layout.subview_msv_error_network);
        layouts[VIEW_STATE_EMPTY] = ta.getResourceId(R.styleable.MultiStateView_msv_emptyView, R.layout.subview_msv_absolutely_empty);
        layouts[VIEW_STATE_LOADING] = ta.getResourceId(R.styleable.MultiStateView_msv_loadingView, R.layout.subview_msv_initial_loading);
        viewState = ta.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        ta.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyVisibility(child);
    }

    private boolean isStateView(View child) {
        for (int i = 1; i < views.length; i++) {
            if (views[i] == child) {
                return true;
            }
        }
        return false;
    }

    /** Every child that is not a state view is content, shown in the content state only. */
    private void applyVisibility(View child) {
        boolean shown = isStateView(child) ? child == views[viewState] : viewState == VIEW_STATE_CONTENT;
        child.setVisibility(shown ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setViewState(viewState);
    }

    public int getViewState() {
        return viewState;
    }

    /** Shows the view of the given state and hides the others. */
    public void setViewState(int state) {
        if (state < VIEW_STATE_CONTENT || state > VIEW_STATE_LOADING) {
            throw new IllegalArgumentException("Unknown view state " + state);
        }
        viewState = state;
        getView(state);
        for (int i = 0; i < getChildCount(); i++) {
            applyVisibility(getChildAt(i));
        }
    }

    /** The view of a state, inflated on first use; for the content, its first view (null if none). */
    public View getView(int state) {
        if (state == VIEW_STATE_CONTENT) {
            for (int i = 0; i < getChildCount(); i++) {
                if (!isStateView(getChildAt(i))) {
                    return getChildAt(i);
                }
            }
            return null;
        }
        if (views[state] == null) {
            View v = LayoutInflater.from(getContext()).inflate(layouts[state], this, false);
            views[state] = v;
            addView(v);
            if (state == VIEW_STATE_ERROR && errorViewText != null) {
                applyErrorText(v);
            }
        }
        return views[state];
    }

    public void showContent() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showError() {
        setViewState(VIEW_STATE_ERROR);
    }

    public void showEmpty() {
        setViewState(VIEW_STATE_EMPTY);
    }

    public void showLoading() {
        setViewState(VIEW_STATE_LOADING);
    }

    public CharSequence getErrorViewText() {
        return errorViewText;
    }

    /** Sets the text of the error view (its first text view). */
    public void setErrorViewText(CharSequence text) {
        errorViewText = text;
        if (views[VIEW_STATE_ERROR] != null) {
            applyErrorText(views[VIEW_STATE_ERROR]);
        }
    }

    private void applyErrorText(View errorView) {
        TextView tv = firstTextView(errorView);
        if (tv != null) {
            tv.setText(errorViewText);
        }
    }

    private static TextView firstTextView(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView tv = firstTextView(g.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }
}
