/*
 * Holds the display fields of one group card, and only groupDesc may be null.
 */
package com.ellerio.quan.fragments

data class GroupInfoCardEntity(
        val groupId: Long,
        val topicId: Long,
        val groupName: String,
        val groupBackground: String,
        val groupDesc: String?,
        val ownerName: String,
        val memberCount: Long
) {
}
