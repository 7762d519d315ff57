/*
 * Shows GroupActivityEx's topics through a BaseAdapter that holds the activity's own list by
 * reference, so changes to that list appear once the adapter is notified. Rows reuse their binding
 * through the row view's tag.
 */
package com.ellerio.quan.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.databinding.SubviewTopicSummaryBinding;
import com.ellerio.quan.utils.DateUtils;

import java.util.List;

/**
 * Shows the topics of {@link GroupActivityEx} as summaries: author, group, text and time.
 */
class TopicSummaryAdapter extends BaseAdapter {
    /**
     * The same list object as the activity's; it is a raw type, so items are cast to Topic when
     * drawn.
     */
    private final List topics;

    TopicSummaryAdapter(GroupActivityEx activity) {
        this.topics = activity.topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubviewTopicSummaryBinding binding;
        // A fresh view stores its binding in its tag, and a recycled view gives it back, so each
        // view is inflated once.
        if (convertView == null) {
            binding = SubviewTopicSummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (SubviewTopicSummaryBinding) convertView.getTag();
        }
        Topic topic = (Topic) topics.get(position);
        Member owner = topic.getOwner();
        // A topic without an owner leaves the creator empty.
        binding.tvCreator.setText(owner == null ? null : owner.getName());
        binding.tvGroupName.setText(topic.getGroupName());
        binding.tvText.setText(topic.getContentText());
        binding.tvTime.setText(DateUtils.format(topic.getCreateTime(), "yyyy-MM-dd HH:mm"));
        return binding.getRoot();
    }
}
