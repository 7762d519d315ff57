/*
 * Retrofit endpoints for the current user's notes: a time-paged list, a single fetch, deletion,
 * and like or unlike. List results arrive in NotesWrapper and single notes in NoteWrapper.
 */
package com.ellerio.quan.network.retrofit.service

import com.ellerio.quan.network.retrofit.Resp

import org.joda.time.DateTime

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The getSelfNotes defaults are evaluated on each call. end_time becomes the current moment as
 * Joda's ISO-8601 string, and count becomes 30. Passing an earlier end_time requests older pages.
 * Every method returns a Call that must be executed or enqueued.
 */
interface NoteService {

    /**
     * 获取自身笔记列表
     */
    @GET("users/self/notes")
    fun getSelfNotes(
        @Query("end_time") endTime: String = DateTime.now().toString(),
        @Query("count") count: Long = 30
    ): Call<Resp<NotesWrapper>>

    /**
     * 获取笔记
     */
    @GET("notes/{note_id}")
    fun getNote(@Path("note_id") noteId: Long): Call<Resp<NoteWrapper>>

    /**
     * 删除笔记
     */
    @DELETE("notes/{note_id}")
    fun deleteNote(@Path("note_id") noteId: Long): Call<Resp<Any>>

    /**
     * 点赞笔记
     */
    @POST("notes/{note_id}/likes")
    fun likeNote(@Path("note_id") noteId: Long): Call<Resp<Any>>

    /**
     * 取消点赞笔记
     */
    @DELETE("notes/{note_id}/likes")
    fun unlikeNote(@Path("note_id") noteId: Long): Call<Resp<Any>>

}
