/*
 * Card that lists recommended topics under a title bar, and hides its content area until at least
 * one topic is bound. setTopics keeps exactly one item view per topic: it appends or trims
 * children, binds each topic through RecommendViewBinder and tags the item with it. One shared
 * click listener turns an item click back into its Topic for onTopicClick. Title bar action clicks
 * become onTitleAction, and getReplacementView and setLoading pass straight through to the title
 * bar.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binder.RecommendViewBinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

/**
 * 推荐话题列表卡片，包含推荐话题标题和列表。
 */
public class RecommendedTopicsCardView extends FrameLayout {

    /**
     * 处理多个子 View 点击事件
     */
    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // With no listener the click is only tracked, and nothing else happens.
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Object tag = v.getTag();
            // Only views tagged with a Topic are reported; any other click is tracked without a
            // callback.
            if (tag instanceof Topic) {
                actionListener.onTopicClick(RecommendedTopicsCardView.this, (Topic) tag);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * View 事件监听器。
     */
    public interface OnActionListener {
        /**
         * 点击事件。
         */
        void onTopicClick(RecommendedTopicsCardView view, Topic topic);

        /**
         * 动作事件。
         */
        void onTitleAction(RecommendedTopicsCardView view);
    }

    /**
     * Shared by every item view, so items are told apart by their tag rather than by separate
     * listener instances.
     */
    private final OnClickListenerImpl clickListener = new OnClickListenerImpl();
    private OnActionListener actionListener;

    private View contentView;
    private RecommendedTitleView2 titleView;
    private ViewGroup topicContainer;

    public RecommendedTopicsCardView(@NonNull Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendedTopicsCardView(@NonNull Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.recommended_topics_card_view, this);
        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.title);
        topicContainer = findViewById(R.id.topic_container);
        titleView.setTitle(getResources().getString(R.string.common_recommended_topic_title));
        titleView.setOnActionListener(v -> onTitleViewClick(v));
        // Hidden at first, so an empty card shows only its title until setTopics receives at least
        // one topic.
        ViewUtils.setVisibilityIfChanged(contentView, GONE);
    }

    private void onTitleViewClick(RecommendedTitleView2 view) {
        if (actionListener != null) {
            actionListener.onTitleAction(this);
        }
    }

    /**
     * Returns the title bar's own replacement control, which callers can use, for example, to
     * position or animate against it.
     */
    public View getReplacementView() {
        return titleView.getReplacementView();
    }

    public void setLoading(boolean loading) {
        titleView.setLoading(loading);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public void setTopics(List<Topic> topics) {
        if (topics == null) {
            topics = Collections.emptyList();
        }
        // Existing children are reused: with 2 children and 4 topics, two rows are appended; with
        // 4 children and 1 topic, three rows are removed from the end below.
        while (topics.size() > topicContainer.getChildCount()) {
            RecommendedTopicItemView itemView = new RecommendedTopicItemView(getContext());
            // Rows created here always show their bottom divider.
            itemView.setShowBottomDivider(true);
            itemView.setOnClickListener(clickListener);
            topicContainer.addView(itemView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        while (topics.size() < topicContainer.getChildCount()) {
            topicContainer.removeViewAt(topicContainer.getChildCount() - 1);
        }
        // Every row is rebound and re-tagged, so a reused row carries only the current topic.
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            RecommendedTopicItemView itemView =
                (RecommendedTopicItemView) topicContainer.getChildAt(i);
            RecommendViewBinder.bindTopic(itemView, topic);
            itemView.setTag(topic);
        }
        // A null or empty list hides the content area again.
        ViewUtils.setVisibilityIfChanged(contentView, topics.size() == 0 ? GONE : VISIBLE);
    }
}
