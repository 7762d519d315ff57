/*
 * Room data-access interface for locally kept comments in the localcommentpo table. It saves
 * comments, lists them by topic, deletes given ones and wipes them all.
 */
package com.ellerio.quan.topic.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.fasterxml.jackson.core.JsonProcessingException

@Dao
interface LocalCommentDao {

    /**
     * REPLACE means inserting a comment whose jobId already exists overwrites that row instead of
     * failing.
     */
    @JvmSuppressWildcards
    @Throws(JsonProcessingException::class)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocalComment(vararg localComment: LocalCommentPO?)


    @JvmSuppressWildcards
    @Throws(JsonProcessingException::class)
    @Query("select * from localcommentpo where replyTopicId = :topicId")
    fun getTopicLocalComments(topicId: Long): List<LocalCommentPO?>?


    @JvmSuppressWildcards
    @Delete
    fun deleteLocalComment(vararg localComment: LocalCommentPO?)


    /**
     * Removes every row, across all topics.
     */
    @Query("delete from localcommentpo")
    fun clearLocalComments()

}
