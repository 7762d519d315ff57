/*
 * Builds the data behind a group-statistics achievement card from an Achievement DTO. Each factory
 * in the companion picks one GroupStatType and copies its own subset of DTO and Session fields.
 * Any field a factory skips keeps its constructor default (empty string, 0, or DateTime.now()
 * taken at construction), so a view should read only the fields that matter for the card's type.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data2.Achievement
import com.ellerio.quan.utils.DateUtils2
import org.joda.time.DateTime
import org.joda.time.Instant

/**
 * 小组统计-图鉴中间卡片
 */
data class AchievementCardEntity(//卡片的个人头像
    val avatar: String = "",
    //groupOwnerAvatar是小组主人的头像
    val groupOwnerAvatar: String = "",

    val avatarName: String = "",
    val groupName: String = "",
    val groupCreateTime: DateTime = DateTime.now(),
    val achievementTime: DateTime = DateTime.now(),
    val memberCount: Int = 0,
    val topicCount: Int = 0,
    //小组统计内自己发的话题总数
    val selfPublishTopicCount: Int = 0,
    val digestCount: Int = 0,
    val likedCount: Int = 0,
    val achievementDuration: String = "",

    //相关小组关注者数量
    val achievementFollowerCount: Int = 0,
    //成就达成时，相关小组的加入成员总数
    val achievementMemberCount: Int = 0,
    //生成card的type的原因
    val type: GroupStatType = GroupStatType.Unknown,

    val qrCodeUrl: String = ""
) {

    /**
     * Factories are called on the class itself, as in
     * AchievementCardEntity.createMembersCard(dto); a missing nested value never throws, since
     * each ?. chain falls back to an empty string or 0.
     */
    companion object Factory2 {

        /**
         * Card about the current user's membership: the avatar and name come from Session, the
         * owner's avatar goes to groupOwnerAvatar, and the counts are the user's own, so
         * topicCount stays 0 while selfPublishTopicCount holds the topics.
         */
        fun createMembershipCard(achievementDTO: Achievement): AchievementCardEntity {
            val type = GroupStatType.MembershipDuration
            // A null achieve_time becomes epoch millis 0, so the card then shows the Unix epoch
            // start in the default zone; the other three factories do the same.
            return AchievementCardEntity(
                avatar = Session.userAvatarUrl,
                groupOwnerAvatar = achievementDTO.group?.owner?.avatar_url ?: "",
                avatarName = Session.userName,
                groupName = achievementDTO.group?.name ?: "",
                achievementTime = Instant.ofEpochMilli(achievementDTO.achieve_time?.time() ?: 0).toDateTime(),
                achievementDuration = achievementDTO.joined_duration ?: "",
                memberCount = achievementDTO.group?.statistics?.members?.count?.toInt() ?: 0,
                selfPublishTopicCount = achievementDTO.user?.statistics?.topics_count?.toInt() ?: 0,
                digestCount = achievementDTO.user?.statistics?.digests_count?.toInt() ?: 0,
                likedCount = achievementDTO.user?.statistics?.liked_count?.toInt() ?: 0,
                type = type,
                qrCodeUrl = achievementDTO.invite_url ?: "",
            )
        }

        /**
         * Card about the group's member count: avatar and name are the group owner's, the counts
         * are group-wide, and the DTO's number becomes achievementMemberCount; a missing
         * create_time falls back to DateUtils2.now() rather than 0.
         */
        fun createMembersCard(achievementDTO: Achievement): AchievementCardEntity {
            val type = GroupStatType.MembersCount
            return AchievementCardEntity(
                avatar = achievementDTO.group?.owner?.avatar_url ?: "",
                groupOwnerAvatar = "",
                avatarName = achievementDTO.group?.owner?.name ?: "",
                groupName = achievementDTO.group?.name ?: "",
                groupCreateTime = Instant.ofEpochMilli(achievementDTO.group?.create_time?.time() ?: DateUtils2.now()).toDateTime(),
                achievementTime = Instant.ofEpochMilli(achievementDTO.achieve_time?.time() ?: 0).toDateTime(),
                memberCount = achievementDTO.group?.statistics?.members?.count?.toInt() ?: 0,
                topicCount = achievementDTO.group?.statistics?.topics?.topics_count?.toInt() ?: 0,
                digestCount = achievementDTO.group?.statistics?.topics?.digests_count?.toInt() ?: 0,
                achievementDuration = achievementDTO.joined_duration ?: "",
               achievementMemberCount = achievementDTO.number?.toInt() ?: 0,
                type = type,
                qrCodeUrl = achievementDTO.invite_url ?: ""
            )
        }

        /**
         * Same group-wide fields as createMembersCard, but achievementDuration comes from
         * created_duration, and groupCreateTime and achievementMemberCount keep their defaults.
         */
        fun createGroupAgeCard(achievementDTO: Achievement): AchievementCardEntity {
            val type = GroupStatType.GroupAge
            return AchievementCardEntity(
                avatar = achievementDTO.group?.owner?.avatar_url ?: "",
                groupOwnerAvatar = "",
                avatarName = achievementDTO.group?.owner?.name ?: "",
                groupName = achievementDTO.group?.name ?: "",
                achievementTime = Instant.ofEpochMilli(achievementDTO.achieve_time?.time() ?: 0).toDateTime(),
                achievementDuration = achievementDTO.created_duration ?: "",
                memberCount = achievementDTO.group?.statistics?.members?.count?.toInt() ?: 0,
                topicCount = achievementDTO.group?.statistics?.topics?.topics_count?.toInt() ?: 0,
                digestCount = achievementDTO.group?.statistics?.topics?.digests_count?.toInt() ?: 0,

                type = type,
                qrCodeUrl = achievementDTO.invite_url ?: ""
            )
        }

        /**
         * 我的关注者总数
         */
        fun createFollowersCard(achievementDTO: Achievement): AchievementCardEntity {
            // Here the DTO's number is the follower count and the QR code uses footprint_url
            // instead of invite_url; avatar and name come from Session and every statistics count
            // stays 0.
            val type = GroupStatType.FollowersCount
            return AchievementCardEntity(
                avatar = Session.userAvatarUrl,
                groupOwnerAvatar = "",
                avatarName = Session.userName,
                groupName = achievementDTO.group?.name ?: "",
                achievementTime = Instant.ofEpochMilli(achievementDTO.achieve_time?.time() ?: 0).toDateTime(),
                achievementDuration = achievementDTO.joined_duration ?: "",
                achievementFollowerCount = achievementDTO.number?.toInt() ?: 0,
                type = type,
                qrCodeUrl = achievementDTO.footprint_url ?: ""
            )
        }
    }
}
