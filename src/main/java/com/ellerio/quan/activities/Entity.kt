package com.ellerio.quan.activities

import org.joda.time.DateTime

/**
 * One achievement card in the list: what obtain makes from a server summary.
 */
data class Entity(
    val id: Long,
    val title: String,
    val type: AchievementType,
    val description: String,
    val achieveTime: DateTime,
    val issuerName: String,
    val issuerAvatar: String,
)
