package app.video

import com.ellerio.quan.data.Image

/**
 * An image of a previewed topic: the url shown and the image's size in pixels (0 when unknown).
 */
class ImageMapper(
    private val url: String,
    private val width: Int,
    private val height: Int,
) {
    fun url(): String = url

    fun width(): Int = width

    fun height(): Int = height

    companion object {
        /**
         * Takes the image's middle url (url, then original, then thumbnail) and its main size.
         */
        fun fromImage(image: Image): ImageMapper = ImageMapper(image.middleUrl ?: "", image.width, image.height)
    }
}
