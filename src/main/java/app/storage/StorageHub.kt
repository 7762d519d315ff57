package app.storage

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * 存储管理器
 */
object StorageHub {
    private val sharedStorage = SharedStorage()
    /**
     * Constructing this instance runs a cache trim when StorageHub is first accessed.
     */
    private val privateStorage = PrivateStorage()
    private val fileCache = ContentUriFileCache()
    private val contentUriFileCache = fileCache

    /** The one hub, as callers name it (`StorageHub.instance`). */
    @JvmField
    val instance: StorageHub = this

    fun getFileCache(): ContentUriFileCache = fileCache

    fun getPrivateStorage(): PrivateStorage = privateStorage

    fun getSharedStorage(): SharedStorage = sharedStorage

    /** Copies a content uri into the cache (once) and gives the cached file. */
    fun getCacheFile(context: Context, uri: Uri, filename: String? = null): File =
        contentUriFileCache.getCacheFile(context, uri, filename)

}
