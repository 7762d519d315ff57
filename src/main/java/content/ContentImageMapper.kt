/*
 * Turns image lists into lookups keyed by each image's uri string. A null list gives an empty
 * result.
 */
package content

object ContentImageMapper {

    /**
     * When images share a uri string, only the last one is kept.
     */
    fun indexById(images: List<ContentImage>?): Map<String, ContentImage> {
        val map: MutableMap<String, ContentImage> = HashMap()
        if (null == images) {
            return map
        }
        for (image in images) {
            map[image.uri.toString()] = image
        }
        return map
    }

    /**
     * Keeps the input order and any duplicate uris.
     */
    fun idList(images: List<ContentImage>?): List<String> {
        val ids: MutableList<String> = ArrayList()
        if (null == images) {
            return ids
        }
        for (image in images) {
            ids.add(image.uri.toString())
        }
        return ids
    }
}
