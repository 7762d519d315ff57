/*
 * Immutable value that InvitationListRequest builds from one entry of the invitations array.
 * Fields missing from that entry stay at defaults: 0 for id and null for the rest.
 */
package com.ellerio.quan.models;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;

/**
 * An invitation of the user into a group: the group, who invited, and when.
 */
public class GroupInvitation {
    private final long id;
    private final Group group;
    private final Member inviter;
    /**
     * Kept as the server's string, unparsed.
     */
    private final String createTime;

    public GroupInvitation(long id, Group group, Member inviter, String createTime) {
        this.id = id;
        this.group = group;
        this.inviter = inviter;
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public Group getGroup() {
        return group;
    }

    public Member getInviter() {
        return inviter;
    }

    public String getCreateTime() {
        return createTime;
    }
}
