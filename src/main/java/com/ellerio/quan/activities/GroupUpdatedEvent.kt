package com.ellerio.quan.activities

import com.ellerio.quan.data.Group

/**
 * Event data holding a group as it stands after an update made from a dialog.
 */
data class GroupUpdatedEvent(
    val group: Group,
)
