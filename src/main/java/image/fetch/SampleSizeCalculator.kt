package image.fetch

import androidx.annotation.Px
import coil.size.Scale as ContentScaleType
import kotlin.math.max
import kotlin.math.min

object SampleSizeCalculator {

    /**
     * Calculates a power-of-two sample size for reducing an image that is
     * larger than what's needed.
     *
     * @param srcWidth Width of the image, data source.
     * @param srcHeight Height of the image, data source.
     * @param dstWidth Width of destination to be displayed on.
     * @param dstHeight Height of destination to be displayed on.
     * @return Size to reduce image to or 1.
     */
    @JvmStatic
    fun calculateInSampleSize(
        @Px srcWidth: Int,
        @Px srcHeight: Int,
        @Px dstWidth: Int,
        @Px dstHeight: Int,
        scale: ContentScaleType
    ): Int {
        // Integer division and then highestOneBit round down to a power of two, e.g. 1000 / 300 =
        // 3 gives 2. A zero destination size throws ArithmeticException.
        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)

        // Example: a 4000x2000 source and a 1000x1000 destination give 4 and 2. FIT takes 4
        // (1000x500), while FILL takes 2 (2000x1000), so both sides still cover the destination.
        val sampleSize = when (scale) {
            ContentScaleType.FIT -> max(widthSample, heightSample)
            ContentScaleType.FILL -> min(widthSample, heightSample)
        }
        // A source smaller than the destination gives a ratio of 0, so the result is raised to 1.
        return sampleSize.coerceAtLeast(1)
    }

    /**
     * Uses contentScale (FIT, FILL) to calculate the factor by which the source
     * must be scaled to fit or fill the destination.
     *
     * @param srcWidth Width of the image in pixels, data source.
     * @param srcHeight Height of the image in pixels, data source.
     * @param dstWidth Width of destination to be displayed on.
     * @param dstHeight Height of destination to be displayed on.
     * @param scale ScaleType FIT or FILL of source to be displayed on destination.
     * @return Factor to multiply the source size by.
     */
    @JvmStatic
    fun calculateScaleFactor(
        @Px srcWidth: Int,
        @Px srcHeight: Int,
        @Px dstWidth: Int,
        @Px dstHeight: Int,
        scale: ContentScaleType
    ): Double {
        // Double division, so a zero source size yields Infinity rather than throwing.
        val widthRatio = dstWidth.toDouble() / srcWidth
        val heightRatio = dstHeight.toDouble() / srcHeight

        // Example: a 2000x1000 source and a 500x500 destination give 0.25 and 0.5. FIT takes 0.25
        // (500x250), and FILL takes 0.5 (1000x500).
        return when (scale) {
            ContentScaleType.FIT -> min(widthRatio, heightRatio)
            ContentScaleType.FILL -> max(widthRatio, heightRatio)
        }
    }

    /**
     * Uses contentScale (FIT, FILL) to calculate the factor by which the source
     * must be scaled to fit or fill the destination.
     *
     * @param srcWidth Width of the image in pixels, data source.
     * @param srcHeight Height of the image in pixels, data source.
     * @param dstWidth Width of destination to be displayed on.
     * @param dstHeight Height of destination to be displayed on.
     * @param scaleType ScaleType FIT or FILL of source to be displayed on destination.
     * @return Factor to multiply the source size by.
     */
    @JvmStatic
    fun calculateScale(
        @Px srcWidth: Double,
        @Px srcHeight: Double,
        @Px dstWidth: Double,
        @Px dstHeight: Double,
        scaleType: ContentScaleType
    ): Double {
        // Same rule as calculateScaleFactor, applied to fractional sizes.
        val widthRatio = dstWidth / srcWidth
        val heightRatio = dstHeight / srcHeight

        return when (scaleType) {
            ContentScaleType.FIT -> min(widthRatio, heightRatio)
            ContentScaleType.FILL -> max(widthRatio, heightRatio)
        }
    }
}
