/*
 * Event data naming a group and its renewal-enabled state before the failed update.
 */
package com.ellerio.quan.activities

data class GroupUpdateRenewFailedEvent(
    val groupId: Long,
    val oldStateEnableRenew: Boolean,
)
