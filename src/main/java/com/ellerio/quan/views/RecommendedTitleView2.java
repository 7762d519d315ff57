/*
 * Title bar with a text label, a replacement control and a rotating loading icon. Clicks on the
 * replacement control go to the OnActionListener and are tracked. setLoading starts or stops an
 * endless rotation and ignores calls that repeat the current state, so the spinner is not
 * restarted. init sets an empty title and the non-loading state.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;

/**
 * 推荐内容标题控件。
 */
public class RecommendedTitleView2 extends FrameLayout {

    /**
     * 视图动作监听器。
     */
    public interface OnActionListener {
        /**
         * 动作视图点击事件。
         *
         * @param view 当前内容标题控件。
         */
        void onActionClick(RecommendedTitleView2 view);
    }

    private OnActionListener actionListener;

    private TextView titleView;
    private View replacementView;
    private View loadingIcon;
    /**
     * Boxed so that null means no state has been applied yet, which makes the first setLoading
     * call always take effect.
     */
    private Boolean loading;

    public RecommendedTitleView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendedTitleView2(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.recommended_title_view2, this);
        titleView = findViewById(R.id.title_text);
        loadingIcon = findViewById(R.id.loading_icon);
        replacementView = findViewById(R.id.replacement);
        replacementView.setOnClickListener(v -> onReplacementClick(v));
        setTitle("");
        // Because loading is still null at this point, this call always runs and hides the icon
        // from the start.
        setLoading(false);
    }

    @SensorsDataInstrumented
    private void onReplacementClick(View v) {
        if (actionListener != null) {
            actionListener.onActionClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public View getReplacementView() {
        return replacementView;
    }

    public void setLoading(boolean loading) {
        // A repeated value returns early, so calling setLoading(true) twice does not restart the
        // rotation from 0 degrees.
        if (this.loading != null && this.loading.booleanValue() == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            // Full turns from 0 to 360 degrees around the icon centre, each lasting 1000 ms,
            // repeated until loading ends.
            RotateAnimation rotate =
                new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(RotateAnimation.INFINITE);
            loadingIcon.setVisibility(View.VISIBLE);
            // Clearing first drops any rotation still attached to the icon before the new one
            // starts.
            loadingIcon.clearAnimation();
            loadingIcon.startAnimation(rotate);
        } else {
            loadingIcon.clearAnimation();
            // INVISIBLE keeps the icon's layout space when loading ends.
            loadingIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
