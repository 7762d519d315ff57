/*
 * Topic title bar that sets its own name and icon and maps a loading flag onto the base class
 * states. Its init runs only after the base constructor has inflated the views it uses.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;

/**
 * 推荐话题标题控件。
 */
public class RecommendedTopicTitleView extends RecommendedTitleView {
    public RecommendedTopicTitleView(@NonNull Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendedTopicTitleView(@NonNull Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setName(getContext().getString(R.string.common_recommended_topic_title));
        setIconResource(R.drawable.ic_nativead_topic);
        setLoading(false);
    }

    public View getReplacementView() {
        return replacementView;
    }

    public void setLoading(boolean loading) {
        // Only the loading and replacement states are used here; this class never selects allRank.
        setStatus(loading ? ViewStatus.loading : ViewStatus.replacement);

    }

    /**
     * The listener goes straight onto the replacement control and replaces any listener already
     * set there.
     */
    public void setOnClickReplacementView(OnClickListener listener) {
        replacementView.setOnClickListener(listener);
    }
}
