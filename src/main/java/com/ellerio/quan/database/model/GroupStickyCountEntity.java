package com.ellerio.quan.database.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Sticky topic count of one group, stored under the group id (assigned, not generated).
 */
@Entity
public class GroupStickyCountEntity {

    @Id(assignable = true)
    public long groupId;

    public long stickyCount;

    public GroupStickyCountEntity() {
    }

    public GroupStickyCountEntity(long groupId, long stickyCount) {
        this.groupId = groupId;
        this.stickyCount = stickyCount;
    }
}
