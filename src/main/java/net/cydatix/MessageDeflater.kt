/*
 * Compresses a buffer's contents in place with raw deflate. One Deflater stays alive across
 * messages and is reset before each message only when context takeover is disabled.
 */
package net.cydatix

import okio.Buffer
import okio.ByteString
import okio.DeflaterSink
import java.io.Closeable
import java.util.zip.Deflater

class MessageDeflater(private val noContextTakeover: Boolean) : Closeable {
    private val deflatedBytes = Buffer()
    private val deflater: Deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink: DeflaterSink = DeflaterSink(deflatedBytes, deflater)

    /**
     * Compresses the contents of buffer using deflate algorithm. The compressed result will be stored
     * again in buffer.
     */
    fun compress(buffer: Buffer) {
        // The staging buffer must be empty on entry; each call drains it fully back into buffer at
        // the end.
        require(deflatedBytes.size == 0L)
        if (noContextTakeover) {
            deflater.reset()
        }
        deflaterSink.write(buffer, buffer.size)
        deflaterSink.flush()
        // Only 4 bytes are cut even though the whole tail is matched; output that lacks the tail
        // gets one 0x00 byte instead.
        if (deflatedBytes.endsWith(DeflateConstants.DEFLATE_TAIL)) {
            val newSize = deflatedBytes.size - 4
            deflatedBytes.readAndWriteUnsafe().use { cursor -> cursor.resizeBuffer(newSize) }
        } else {
            deflatedBytes.writeByte(0x00)
        }

        buffer.write(deflatedBytes, deflatedBytes.size)
    }

    private fun Buffer.endsWith(suffix: ByteString): Boolean = rangeEquals(size - suffix.size, suffix)

    override fun close() {
        deflaterSink.close()
    }
}
