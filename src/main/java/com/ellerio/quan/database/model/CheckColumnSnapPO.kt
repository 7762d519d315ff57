/*
 * Room row snapshotting a column's topic count and latest attach time at each check.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import androidx.room.Index

import org.joda.time.DateTime

/**
 * The index leads with checkTime, so time-based lookups can use it whether or not groupId is also
 * given.
 */
@Entity(
    primaryKeys = ["groupId","checkTime","columnId"],
    indices = [Index(value = ["checkTime","groupId"])]
)
data class CheckColumnSnapPO(
    val groupId:Long,
    val checkTime:DateTime,
    val columnId:Long,
    val topicCount:Long,
    val lastTopicAttachTime:DateTime
)
