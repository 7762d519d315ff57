/*
 * Abstract base, extending q_2, that declares the send-resume, close, element-taking and
 * completion callbacks. onCancelled does nothing unless overridden.
 */
package app.channel

import kotlinx.coroutines.internal.e0_2
import kotlinx.coroutines.internal.q_2

public abstract class ChannelNode : q_2() {

	public abstract fun tryResumeSend(otherOp: q_2.b_2?): e0_2?
	public abstract fun completeClosed(closed: Closed<*>)
	public abstract fun takeElement(): Any?
	public abstract fun complete()
	public open fun onCancelled() {}
}
