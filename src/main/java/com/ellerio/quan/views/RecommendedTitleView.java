/*
 * Base title bar for recommendation blocks, showing a name with a leading icon and one of three
 * states. setStatus switches among a replacement control, a progress bar and a rank view, and
 * keeps the default view visible except in the allRank state. Subclasses choose the state and
 * reach the inflated views through protected fields, which are filled once either constructor has
 * run init.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 推荐内容标题控件基类。
 */
public abstract class RecommendedTitleView extends FrameLayout {
    /**
     * 视图状态。
     */
    protected enum ViewStatus {
        replacement(1), // 换一批视图状态
        loading(2), // 加载中视图状态
        allRank(3); // 全部排行视图状态。
        public final int mIndex;

        ViewStatus(int index) {
            mIndex = index;
        }

        /**
         * Looks up a state by its mIndex: for example, 2 gives loading, while an index that
         * matches no constant, such as 0, returns null.
         */
        public static ViewStatus getStatus(int index) {
            ViewStatus[] mStatus = ViewStatus.values();
            for (ViewStatus status : mStatus) {
                if (status.mIndex == index) {
                    return status;
                }
            }
            return null;
        }
    }

    protected Drawable iconDrawable;

    protected String name;

    protected ViewStatus status;

    private TextView nameView;
    protected View replacementView;
    protected View defaultView;
    protected ProgressBar progressBar;
    protected TextView rankView;
    public RecommendedTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.recommended_title_view, this);
        nameView = findViewById(R.id.name);
        replacementView = findViewById(R.id.replacement);
        progressBar = findViewById(R.id.progressBar);
        defaultView = findViewById(R.id.default_view);
        rankView = findViewById(R.id.ranking);
    }

    public void setIconDrawable(Drawable drawable) {
        iconDrawable = drawable;
        nameView.setCompoundDrawables(iconDrawable, null, null, null);
    }

    public void setIconResource(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // Bounds must be set because setCompoundDrawables draws the drawable at its current
        // bounds; without them the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setIconDrawable(drawable);
    }

    public void setName(String n) {
        name = n;
        nameView.setText(n);
    }

    protected void setStatus(ViewStatus status) {
        this.status = status;
        ViewUtils.setVisibilityIfChanged(replacementView,
            status == ViewStatus.replacement ? VISIBLE : INVISIBLE);
        ViewUtils.setVisibilityIfChanged(progressBar, status == ViewStatus.loading ? VISIBLE : INVISIBLE);
        // The rank view and the default view swap with GONE: allRank shows only the rank view, and
        // any other state, including null, shows only the default view.
        ViewUtils.setVisibilityIfChanged(rankView, status == ViewStatus.allRank ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(defaultView, status == ViewStatus.allRank ? GONE : VISIBLE);
    }

    public RecommendedTitleView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
