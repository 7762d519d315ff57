package app.channel

import java.util.concurrent.CancellationException

/** Specifies a common channel receiver operations. */
public interface ChannelReceiver<out E> {
    public suspend fun receiveCatching(): ChannelResults<E>
	public suspend fun receive(): E

	/**
	 * The cause defaults to null, so callers may cancel without giving any reason.
	 */
	public fun cancel(cause: CancellationException? = null)

    public operator fun iterator(): ApiResultUtils<E>

	public fun tryReceive(): Any?
}
