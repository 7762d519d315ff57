/*
 * Group summary; Room flattens the @Embedded owner's fields unprefixed beside the group columns,
 * and description defaults to empty.
 */
package com.ellerio.quan.database.model

import androidx.room.Embedded

data class EmbeddedGroupInfoInPreviewTopic(
    val groupId: Long,
    val groupName: String,
    val groupDescription: String = "",
    val groupBackgroundUrl: String,
    val groupType: String,
    @Embedded val groupOwner: EmbeddedBasicMember,
    val groupEstimatedMembersCount: String,
    val amIGroupMember: Boolean
)
