package com.ellerio.quan.activities;

import java.util.List;

/**
 * What NetworkFileActivity previews: the files, the one shown (index), the group and sender they
 * came from and when they were sent.
 */
class NetworkFileParam {
    final List files;
    int index;
    final String groupName;
    final String senderName;
    final Long time;
    final boolean isInGroup;

    NetworkFileParam(List files, int index, String groupName, String senderName, Long time, boolean isInGroup) {
        this.files = files;
        this.index = index;
        this.groupName = groupName;
        this.senderName = senderName;
        this.time = time;
        this.isInGroup = isInGroup;
    }
}
