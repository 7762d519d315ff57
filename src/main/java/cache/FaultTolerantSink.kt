/*
 * Wraps a sink so that IOExceptions from write, flush or close go to onException instead of being
 * thrown.
 */
package cache

import df.c_2
import df.g0_2
import df.l_2
import java.io.IOException

internal class FaultTolerantSink(
    delegate: g0_2,
    private val onException: (IOException) -> Unit
) : l_2(delegate) {
    /**
     * Once the first failure occurs, writes stop reaching the delegate but still skip byteCount
     * bytes of source, so callers see the data as consumed. Flush and close are still attempted.
     */
    private var hasErrors = false

    override fun write(source: c_2, byteCount: Long) {
        if (hasErrors) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }
}
