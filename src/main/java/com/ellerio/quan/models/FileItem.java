/*
 * Pairs a shared file with the topic and group it came from, which FileOpener needs in order to
 * open it.
 */
package com.ellerio.quan.models;

import com.ellerio.quan.data.File;

/**
 * A file of a cluster with the topic and group it was shared in.
 */
public class FileItem {
    private final File file;
    private final long topicId;
    private final long groupId;

    public FileItem(File file, long topicId, long groupId) {
        this.file = file;
        this.topicId = topicId;
        this.groupId = groupId;
    }

    public File getFile() {
        return file;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getGroupId() {
        return groupId;
    }

    /**
     * Name, size and time are read from the wrapped file on each call, so a null file makes them
     * throw.
     */
    public String getName() {
        return file.getName();
    }

    public long getSize() {
        return file.getSize();
    }

    public long getTime() {
        return file.getCreateTime();
    }
}
