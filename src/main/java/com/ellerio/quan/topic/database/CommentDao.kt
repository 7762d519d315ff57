/*
 * Room data-access interface for comments: it upserts comment rows and reads either every comment
 * of one topic or a single comment together with its direct replies.
 */
package com.ellerio.quan.topic.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ellerio.quan.database.model.CommentPO

@Dao
interface CommentDao {
    /**
     * REPLACE overwrites any existing row whose key matches, so inserting the same comment again
     * updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertComments(vararg comment: CommentPO)

    @Query("select * from commentpo where topicId is :topicId")
    @Transaction
    fun getTopicComments(topicId: Long): List<CommentPO>

    @Query("select * from commentpo where commentId = :commentId or parentId = :commentId")
    @Transaction
    fun getCommentAndReplies(commentId: Long): List<CommentPO>
}
