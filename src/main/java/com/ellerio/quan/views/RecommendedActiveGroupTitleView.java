/*
 * Presets the shared recommended-title view with the active partner group title, its icon and the
 * allRank status. It also lets callers attach a click listener to the inherited rank view.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;

/** 活跃群组推荐的标题 */
public class RecommendedActiveGroupTitleView extends RecommendedTitleView {
    public RecommendedActiveGroupTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs after the superclass constructor, so the inherited views that the setters update
     * already exist.
     */
    private void initView(Context context) {
        setName(getContext().getString(R.string.recommend_active_partners_group));
        setIconResource(R.drawable.ic_recommended_title_active);
        setStatus(RecommendedTitleView.ViewStatus.allRank);
    }

    public RecommendedActiveGroupTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnClickAllRankView(View.OnClickListener l) {
        // rankView is a field inherited from RecommendedTitleView.
        rankView.setOnClickListener(l);
    }
}
