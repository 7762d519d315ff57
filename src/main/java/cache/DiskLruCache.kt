/*
 * Adapts an LruCache to the Cache interface. String keys are hashed before every lookup or edit.
 * Each entry holds two files: metadata at index 0 and data at index 1. Private Snapshot and Editor
 * wrappers map the two properties onto those indexes and pass every other call straight through.
 * Each wrapper can produce the other through edit() and snapshot().
 */
package cache

import df.f_2
import df.j_2
import df.z_2
import he.j0_2

internal class DiskLruCache internal constructor(
    internal val maxSize: Long,
    internal val directory: z_2,
    override val fileSystem: j_2,
    cleanupDispatcher: j0_2,
) : Cache {
    /**
     * valueCount 2 creates the two file slots that both wrappers read by index. Changing the count
     * or swapping 0 and 1 would break the metadata and data mapping.
     */
    private val lruCache = LruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    /**
     * Returns null when the underlying cache has no entry for the hashed key.
     */
    override fun get(key: String): Cache.Snapshot? {
        val lruSnapshot = lruCache[key.hash()] ?: return null
        return Snapshot(lruSnapshot)
    }

    override fun edit(key: String): Cache.Editor? {
        return lruCache.edit(key.hash() )?.let{ Editor(it) }
    }

    private class Snapshot(
        private val snapshot: LruCache.Snapshot
    ) : Cache.Snapshot {
        override val metadata: z_2
            get() = snapshot.getFile(0)
        override val data: z_2
            get() = snapshot.getFile(1)

        override fun edit(): Cache.Editor? {
            return snapshot.edit()?.let{ Editor(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    private class Editor(
        private val editor: LruCache.Editor
    ) : Cache.Editor {

        override val metadata: z_2
            get() = editor.getFile(0)

        override val data: z_2
            get() = editor.getFile(1)

        override fun commit() {
            editor.commit()
        }

        override fun snapshot(): Cache.Snapshot? {
            return editor.snapshot()?.let { Snapshot(it) }
        }

    }

    // Hashes the key into the name used by the underlying LRU cache.
    private fun String.hash() = f_2.d.c(this).z().l()

    companion object
}
