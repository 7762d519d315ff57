/*
 * Gson model of the JSON reply read by the upload task's completion handler. Every field has a
 * default, so absent fields leave it unsucceeded with code 0 and no data.
 */
package app.upload.qiniu

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class UploadResp(
    @SerializedName("succeeded")
    val succeeded: Boolean = false,

    @SerializedName("code")
    val code: Long = 0L,

    @SerializedName("info")
    val info: String? = null,

    @SerializedName("resp_data")
    val respData: RespData? = null
) {
    /**
     * Only the id matching the uploaded file's type is read; the others may stay null.
     */
    @StabilityInferred(parameters = 0)
    data class RespData(
        @SerializedName("image_id")
        val imageId: Long? = null,

        @SerializedName("file_id")
        val fileId: Long? = null,

        @SerializedName("voice_id")
        val voiceId: Long? = null,

        @SerializedName("video_id")
        val videoId: Long? = null
    )
}
