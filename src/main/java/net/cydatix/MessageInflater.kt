package net.cydatix

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

class MessageInflater(private val noContextTakeover: Boolean) : Closeable {
    private val inflatedBytes = Buffer()
    /**
     * nowrap=true expects raw deflate input, matching MessageDeflater.
     */
    private val inflater: Inflater = Inflater(true)
    private val inflaterSource: InflaterSource = InflaterSource(inflatedBytes, inflater)

    /**
     * Decompresses the contents of buffer using inflate algorithm. The decompressed result will be
     * stored again in buffer.
     */
    fun decompress(buffer: Buffer) {
        require(inflatedBytes.size == 0L)
        if (noContextTakeover) {
            inflater.reset()
        }

        // appending extra tail as expected by inflator.
        inflatedBytes.writeAll(buffer)
        // This restores the 00 00 ff ff tail the sender stripped.
        inflatedBytes.writeInt(0x0000ffff)
        // bytesRead keeps counting across messages unless reset, so the target is measured from
        // the current total.
        val totalBytesToRead = inflater.bytesRead + inflatedBytes.size
        // Inflated output is appended to the buffer, which writeAll emptied. The loop runs until
        // the tail is consumed too.
        do {
            inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesToRead)
    }

    override fun close() {
        inflaterSource.close()
    }
}
