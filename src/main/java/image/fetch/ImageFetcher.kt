package image.fetch

import image.loader.ImageLoader
import image.result.ImageResult
import image.options.ImageOptions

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
