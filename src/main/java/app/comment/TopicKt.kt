/*
 * Topic extension helpers. One checks the local ObjectBox blocked-user table for the topic's
 * owner. The other builds a short display string, falling back to an owner-and-group sentence when
 * the content text is blank.
 */
package app.comment

import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.RichTextCodec
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.objectbox.entity.ObBlockedUser
import com.ellerio.quan.objectbox.entity.ObBlockedUser_
import app.manager.ObBoxes

fun Topic.hasBlockedOwner(): Boolean {
    val builder = ObBoxes.boxStore.boxFor(ObBlockedUser::class.java).query()
    builder.equal(ObBlockedUser_.userId, getOwner().getId())
    val query = builder.build()
    // The query is closed in finally even if count throws.
    try {
        return query.count() > 0
    } finally {
        query.close()
    }
}

fun Topic.displayText(): String {
    val showText = RichTextCodec.resolveText(contentText, groupId)
    // At most the first 30 characters are kept. For example, 45 characters become 30, and 10 stay
    // whole.
    var text = showText.substring(0, Math.min(30, showText.length))
    if (text.isBlank()) {
        val group = SimpleGroupListManager.getInstance().get(groupId)
        // The group name comes from the cached list first, then the topic's own group, and is
        // empty if neither is present.
        val useGroupName = group?.name ?: this.group?.name ?: ""
        text = App.getAppContext().getString(R.string.post_user_in_group,
                owner.getName(), useGroupName)
    }
    return text
}
