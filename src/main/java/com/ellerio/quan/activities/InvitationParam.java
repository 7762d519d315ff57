package com.ellerio.quan.activities;

/**
 * What InvitationActivity is started with: the group the invitations were opened from (may be
 * null).
 */
class InvitationParam {
    final Long groupId;

    InvitationParam(Long groupId) {
        this.groupId = groupId;
    }
}
