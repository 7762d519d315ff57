/*
 * Immutable snapshot of one user's standing in a group (join and achievement times, own topic,
 * word, read, like and comment counts) beside the group's totals, hashtags and image URLs.
 */
package com.ellerio.quan.activities

import org.joda.time.DateTime

/**
 * Only joinedDuration may be null; every other value must be supplied when constructing.
 */
class GroupSummary(
    val avatarUrl: String,
    val myName: String,
    val groupName: String,
    val joinTime: DateTime,
    val achievementTime: DateTime,
    val groupMemberCount: Long,
    val groupId: Long,
    val myCreatedTopicsCount: Long,
    val myCreatedWordsCount: Long,
    val myReadCount: Long,
    val myLikeCount: Long,
    val myCommentCount: Long,
    val groupTopicsCount: Long,
    val groupWordsCount: Long,
    val hashtagCount: Long,
    val hashtags: List<String>,
    val qrcodeUrl: String,
    val joinedDuration: String?
)
