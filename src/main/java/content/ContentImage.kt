/*
 * Holds one MediaStore image row. Equality and hashing depend only on uri, while ordering depends
 * only on addedTime.
 */
package content

import android.net.Uri

class ContentImage(
    var _id: Long = 0,
    var uri: Uri? = null,
    var displayName: String? = null,
    var size: Long = 0,
    var addedTime: Long = 0,
    var width: Int = 0,
    var height: Int = 0,
    var bucketId: Long = 0,
    var bucketDisplayName: String? = null
) : Comparable<ContentImage> {

    /**
     * Two images are equal when their classes match and their uris are equal, including when both
     * are null. Id, size and every other field are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || ContentImage::class.java != other.javaClass) {
            return false
        }

        val that = other as ContentImage
        if (this.uri != that.uri) {
            return false
        }

        return true
    }

    /**
     * Sorts newest first: addedTime 5000 against 3000 returns -1, and equal times return 0.
     */
    override fun compareTo(other: ContentImage): Int {
        return if (this.addedTime > other.addedTime) {
            -1
        } else {
            if (this.addedTime < other.addedTime) 1 else 0
        }
    }

    /**
     * Hashes only uri, with 0 for a null uri, so equal images always share a hash.
     */
    override fun hashCode(): Int {
        return if (uri != null) uri!!.hashCode() else 0
    }

    override fun toString(): String {
        return ("ContentImage(" +
                "_id=" + _id +
                ", uri=" + uri +
                ", displayName=" + displayName +
                ", size=" + size +
                ", addedTime=" + addedTime +
                ", width=" + width +
                ", height=" + height +
                ", bucketId=" + bucketId +
                ", bucketDisplayName=" + bucketDisplayName +
                ")")
    }
}
