package app.interceptor

import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

/**
 * Intercepts a request passed through its [Chain].
 */
public interface RequestInterceptor {

	/**
	 * Returns an [ImageResult] for the given chain.
	 */
	public suspend fun intercept(chain: Chain): ImageResult

	/**
	 * A link in the interceptor chain.
	 */
	public interface Chain {
		/** Returns the ImageRequest of this chain. */
		public fun request(): ImageRequest

		/** The size this chain works with. */
		public val size: Size
	}
}
