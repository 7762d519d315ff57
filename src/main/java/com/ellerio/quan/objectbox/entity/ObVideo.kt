/*
 * ObjectBox entity holding one video's metadata, with Gson names for its JSON keys.
 * toLocalCacheFile turns the uri and name into a cache file path through StorageHub.
 */
package com.ellerio.quan.objectbox.entity

import android.net.Uri

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.App
import com.ellerio.quan.network.apireq.GsonParser

import io.objectbox.annotation.Entity

import app.storage.StorageHub

@Entity
class ObVideo {
    @SerializedName("db_id")
    var dbId: Long = 0
    @SerializedName("name")
    var name: String = "?"              //视频名字
    @SerializedName("width")
    var width: Int = 0                  //视频宽度
    @SerializedName("height")
    var height: Int = 0                 //视频高度
    /**
     * totalSize has no serialized name and carries the GsonParser exclusion marker, so its value
     * is not written out with the other keys.
     */
    @GsonParser.ExcludeFromJson
    var totalSize: Long = 0             //视频总大小
    @SerializedName("duration_ms")
    var durationMs: Long = 0            //视频播放时间
    @SerializedName("mime_type")
    var mimeType: String = ""           //视屏类型
    @SerializedName("uri")
    var uri: Uri? = null                //主要访问的uri
    @SerializedName("local_video_content_id")
    var localVideoContentId: Long = 0   //本地相册中的视频id
    @SerializedName("enable_watermark")
    var enableWatermark: Boolean = false

    /**
     * 返回缓存下的文件路径, uri 为空时返回空字符串
     */
    fun toLocalCacheFile(): String {
        // When uri is null the result is an empty string, never null, so callers must check for ""
        // rather than for null.
        return if (uri != null) StorageHub.instance.getCacheFile(App.getAppContext(), uri!!, name).absolutePath else ""
    }
}
