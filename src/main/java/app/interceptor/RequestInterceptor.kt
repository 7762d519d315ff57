package app.interceptor

import request.ClickPosition
import request.ImageRequest
import size.Size

/**
 * Intercepts a request passed through its [Chain].
 */
public interface RequestInterceptor {

	/**
	 * Returns a [ClickPosition] for the given chain.
	 */
	public suspend fun intercept(chain: Chain): ClickPosition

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
