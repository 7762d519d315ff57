/*
 * Mutable pair of a Group and a Topic. The @NonNull marks on the constructor are not enforced at
 * runtime, and the setters accept any value.
 */
package com.ellerio.quan.data;

import androidx.annotation.NonNull;

public class SearchTopicItem {

    private Group mGroup;
    private Topic mTopic;

    public SearchTopicItem(@NonNull Group group,
                           @NonNull Topic topic) {
        mGroup = group;
        mTopic = topic;
    }

    public Group getGroup() {
        return mGroup;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public void setGroup(Group group) {
        mGroup = group;
    }

    public void setTopic(Topic topic) {
        mTopic = topic;
    }

}
