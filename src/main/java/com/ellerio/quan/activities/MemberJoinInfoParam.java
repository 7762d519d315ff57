package com.ellerio.quan.activities;

import java.util.List;

/**
 * What MemberJoinInfoActivity is started with: the group, the time up to which the user has seen
 * its new members, and the members already at hand.
 */
class MemberJoinInfoParam {
    final long groupId;
    final long readTime;
    final List members;

    MemberJoinInfoParam(long groupId, long readTime, List members) {
        this.groupId = groupId;
        this.readTime = readTime;
        this.members = members;
    }
}
