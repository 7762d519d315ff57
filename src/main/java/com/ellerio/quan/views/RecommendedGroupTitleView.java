/*
 * Presets the shared recommended-title view with the more-recommended title and icon. Its status
 * switches between loading and replacement, and callers can attach a click listener to the
 * inherited replacement view.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;

/** 推荐更多的标题 */
public class RecommendedGroupTitleView extends RecommendedTitleView {
    public RecommendedGroupTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setName(getContext().getString(R.string.more_recommended));
        setIconResource(R.drawable.ic_recommended_title_recommended);
        // The view starts in the replacement state, not the loading state.
        setLoading(false);
    }

    public RecommendedGroupTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setLoading(boolean isLoading) {
        // true selects the loading status and false selects the replacement status. No other
        // status is set through this method.
        setStatus(isLoading ? ViewStatus.loading : ViewStatus.replacement);
    }

    public void setOnClickReplacementView(View.OnClickListener l) {
        // replacementView is a field inherited from RecommendedTitleView.
        replacementView.setOnClickListener(l);
    }
}
