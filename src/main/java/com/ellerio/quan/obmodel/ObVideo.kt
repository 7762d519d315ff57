/*
 * Tracks one video chosen for upload: its local uri and media metadata, the remote id and URL once
 * uploaded, and upload progress. JSON carries the metadata and remote fields, while sizes, upload
 * flags and the OSS relation are marked to be left out. Each to...State method sets all three
 * flags together, so at most one of uploading, last failed and upload-when-ready is true at a
 * time.
 */
package com.ellerio.quan.obmodel

import android.net.Uri

import com.ellerio.quan.App
import com.ellerio.quan.network.apireq.GsonParser

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlin.jvm.Transient
import io.objectbox.relation.ToOne

import com.google.gson.annotations.SerializedName

import app.storage.StorageHub

@Entity
class ObVideo {
    /** Set by the cursor on put, as ObjectBox needs for the entity's relations. */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null


    @Id
    @SerializedName("db_id")
    var dbId: Long = 0

    @SerializedName("remote_video_id")
    var remoteVideoId: Long? = null  // 视频上传后的远程视频Id

    @SerializedName("local_video_content_id")
    var localVideoContentId: Long = 0 // 用于关联本地 Content URI

    @SerializedName("mime_type")
    var mimeType: String = ""

    @SerializedName("uri")
    var uri: Uri? = null

    @SerializedName("name")
    var name: String = "?"

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("duration_ms")
    var durationMs: Long = 0

    @SerializedName("enable_watermark")
    var enableWatermark: Boolean = false

    /**
     * Marked to be left out of JSON, like the other progress fields below, so they stay local.
     */
    @GsonParser.ExcludeFromJson
    var totalSize: Long = 0

    @SerializedName("remote_video_url")
    var remoteVideoUrl: String = ""

    @GsonParser.ExcludeFromJson
    var currentUploadedSize: Long = 0

    @GsonParser.ExcludeFromJson
    var isUploading: Boolean = false

    @GsonParser.ExcludeFromJson
    var isLastUploadFailed: Boolean = false

    @GsonParser.ExcludeFromJson
    var isUploadWhenReady: Boolean = false // 是否在准备就绪后开始上传

    /**
     * Link to the OSS record used for the upload. It is marked to be left out of JSON.
     */
    @GsonParser.ExcludeFromJson
    @JvmField
    var obObAliyunOSS: ToOne<ObAliyunOSS> = ToOne(this, ObVideo_.obObAliyunOSS)

    // 上传状态

    fun toLocalCacheFile(): String {
        // A missing uri yields an empty path instead of a cache file.
        if (uri == null) return ""
        // Returns the absolute path of the file that StorageHub.getCacheFile gives for this uri
        // and name.
        return StorageHub.instance.getCacheFile(App.getAppContext(), uri!!, name).absolutePath
    }

    fun isUploaded(): Boolean {
        // Null and 0 both count as not uploaded. For example, an id of 0 gives false and 42 gives
        // true.
        return remoteVideoId != null && remoteVideoId != 0L
    }

    fun toSuccessState() {
        isUploading = false
        isLastUploadFailed = false
        isUploadWhenReady = false
    }

    fun toFailedState() {
        isUploading = false
        isLastUploadFailed = true
        isUploadWhenReady = false
    }

    fun toUploadingState() {
        isUploading = true
        isLastUploadFailed = false
        isUploadWhenReady = false
    }

    fun toPreUploadSuccessState() {
        isUploading = false
        isLastUploadFailed = false
        isUploadWhenReady = true
    }

    /**
     * Sets the same flags as toPreUploadSuccessState: only upload-when-ready is true.
     */
    fun toReadyState() {
        isUploading = false
        isLastUploadFailed = false
        isUploadWhenReady = true
    }

}
