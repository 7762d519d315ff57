/*
 * Holds one earned achievement: its type, title and text, when it was achieved, and who issued it.
 */
package com.ellerio.quan.activities

import org.joda.time.DateTime

data class AchievementEntity(
    val id: Long,

    val title: String,
    val type: AchievementType,
    val description: String,

    val achieveTime: DateTime,

    val issuerName: String,
    val issuerAvatar: String
)
