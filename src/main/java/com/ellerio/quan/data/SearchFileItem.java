/*
 * Mutable holder that bundles a File, a Group and a topic id.
 */
package com.ellerio.quan.data;

import androidx.annotation.NonNull;

public class SearchFileItem {
    private Group mGroup;
    private File mFile;
    /**
     * A primitive long, so it can never be null and defaults to 0 when unset.
     */
    private long mTopicId;

    public SearchFileItem(@NonNull Group group,
                          @NonNull File file,
                          long topicId) {
        mGroup = group;
        mFile = file;
        mTopicId = topicId;
    }

    public File getFile() {
        return mFile;
    }

    public Group getGroup() {
        return mGroup;
    }

    public long getTopicId() {
        return mTopicId;
    }

    public void setFile(File file) {
        mFile = file;
    }

    public void setGroup(Group group) {
        mGroup = group;
    }

    public void setTopicId(long topicId) {
        mTopicId = topicId;
    }

    @Override
    public String toString() {
        return "SearchFileItem{" +
                "mGroup=" + mGroup +
                ", mFile=" + mFile +
                ", mTopicId=" + mTopicId +
                '}';
    }
}
