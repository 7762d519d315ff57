package app.channel

import kotlinx.coroutines.internal.e0_2
import kotlinx.coroutines.internal.q_2

/** Specifies a common channel sender operations. */
public interface ChannelSender<in E> {
	public fun pollElement(): Any?
	public fun deliver(value: E)
	/**
	 * Unlike deliver, this returns an e0_2 result instead of nothing.
	 */
	public fun tryOffer(value: E, otherOp: q_2.b_2): e0_2
}
