/*
 * Predicate matching likes owned by the session user. A like whose owner id is null never matches.
 */
package app.gate

import com.ellerio.quan.data.Like
import com.ellerio.quan.data.session.Session

object OwnLikeFilter : (Like) -> Boolean {
    override fun invoke(like: Like): Boolean {
        val id = like.owner.id
        return id != null && id == Session.userId
    }
}
