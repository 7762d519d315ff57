/*
 * Receive side of a channel: receive and receiveCatching suspend, tryReceive returns Any? without
 * suspending, cancel takes an optional cause, and iterator allows for-loops.
 */
package app.channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

/** Specifies a common channel receiver operations. */
public interface ChannelReceiver<out E> {
    public suspend fun receiveCatching(): ChannelResult<E>
	public suspend fun receive(): E

	public fun cancel(cause: CancellationException? = null)

    public operator fun iterator(): ChannelIterator<E>

	public fun tryReceive(): Any?
}
