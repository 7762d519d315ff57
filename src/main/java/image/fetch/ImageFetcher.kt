package image.fetch

import coil.ImageLoader
import coil.request.ImageResult
import coil.request.Options as ImageOptions

/**
 * Produces a drawable result for a loaded image source.
 */
interface ImageFetcher {

    /**
     * Suspends until the drawable is ready, and reports whether it was sampled.
     */
    suspend fun fetch(): DrawableResult

    /**
     * Builds one fetcher for each image result, using the given options and loader.
     */
    interface Factory {
        fun create(
            result: ImageResult,
            options: ImageOptions,
            imageLoader: ImageLoader
        ): ImageFetcher
    }
}
