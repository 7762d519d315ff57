/*
 * Pairs a drawable with a flag telling whether it was sampled; equals and hashCode both use the
 * two fields, so results compare by value.
 */
package image.fetch

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable,
    val sampled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DrawableResult) {
            return drawable == other.drawable && sampled == other.sampled
        }
        return false
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + sampled.hashCode()
        return result
    }
}
