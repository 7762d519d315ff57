package app.storage

/**
 * 存储管理器
 */
object StorageHub {
    private val sharedStorage = SharedStorage()
    /**
     * Constructing this instance runs a cache trim when StorageHub is first accessed.
     */
    private val privateStorage = PrivateStorage()
    private val fileCache = ImageFileFactory()

    fun getFileCache(): ImageFileFactory = fileCache

    fun getPrivateStorage(): PrivateStorage = privateStorage

    fun getSharedStorage(): SharedStorage = sharedStorage

}
