package net.cydatix

import okio.ByteString.Companion.decodeHex

/** Handling deflate specific constants. */
object DeflateConstants {
    /**
     * An empty deflate block. Its last 4 bytes are stripped from compressed messages and appended
     * again before decompression.
     */
    val DEFLATE_TAIL = "000000ffff".decodeHex()
}
