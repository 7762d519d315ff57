/*
 * Holds one image as three size variants (thumbnail, large and original), with Jackson mapping
 * each field to a snake_case JSON key. fromImage builds one from an Image by copying its
 * dimensions and URLs into the matching EmbeddedImageInfo.
 */
package com.ellerio.quan.database.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data.Image

/**
 * original has no default, so every constructor call must pass it, while thumbnail and large may
 * be left out and stay null.
 */
data class ImagePO(
    @JsonProperty("image_id")
    var imageId: Long,

    @JsonProperty("type")
    var type: String,

    @JsonProperty("thumbnail")
    var thumbnail: EmbeddedImageInfo? = null,

    @JsonProperty("large")
    var large: EmbeddedImageInfo? = null,

    @JsonProperty("original")
    var original: EmbeddedImageInfo?
) {
    companion object {
        /**
         * Always fills all three sizes, even when the Image lacks some of them. Only the original
         * carries a byte size; thumbnail and large leave size null.
         */
        fun fromImage(image: Image): ImagePO {
            // The Image's plain width, height and url fill the large variant; id is widened with
            // toLong.
            return ImagePO(
                imageId = image.id.toLong(),
                type = image.type,
                thumbnail = EmbeddedImageInfo(
                    width = image.thumbnailWidth,
                    height = image.thumbnailHeight,
                    url = image.thumbnailUrl,
                    size = null
                ),
                large = EmbeddedImageInfo(
                    width = image.width,
                    height = image.height,
                    url = image.url,
                    size = null
                ),
                original = EmbeddedImageInfo(
                    width = image.originalWidth,
                    height = image.originalHeight,
                    url = image.originalUrl,
                    size = image.originalSize
                )
            )
        }
    }
}
