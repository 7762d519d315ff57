/*
 * Groups ContentImages under one album id and name, and orders buckets for display.
 */
package content

data class ContentBucket(
    var bucketId: Long? = null,
    var bucketDisplayName: String? = null,
    val images: ArrayList<ContentImage> = ArrayList()
) : Comparable<ContentBucket> {
    /**
     * The cover is the first image. In the bucket built by queryImages that is the first row of a
     * query sorted newest first.
     */
    val coverImage: ContentImage?
        get() = if (images.size > 0) images[0] else null

    /**
     * Buckets without images sort first. Otherwise the bucket whose cover has the larger addedTime
     * sorts first: covers at 2000 and 1000 give -1, putting this bucket ahead.
     */
    override fun compareTo(other: ContentBucket): Int {
        val coverImageA = this.coverImage
        val coverImageB = other.coverImage
        if (coverImageA == null && coverImageB == null) {
            return 0
        }
        if (coverImageA == null) {
            return -1
        }
        if (coverImageB == null) {
            return 1
        }
        val lastTimeA = coverImageA.addedTime
        val lastTimeB = coverImageB.addedTime
        if (lastTimeA > lastTimeB) {
            return -1
        }
        return if (lastTimeA < lastTimeB) {
            1
        } else 0

    }
}
