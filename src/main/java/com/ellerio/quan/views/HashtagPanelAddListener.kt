/*
 * Handles a hashtag picked from a suggestion panel of a HashtagsSelectorLayout. Duplicates are
 * refused with a toast, and so are privileged tags when the member is not privileged. Otherwise
 * the tag moves into the selected panel and is disabled in the three suggestion panels.
 */
package com.ellerio.quan.views

import com.ellerio.quan.R
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.utils.ToastUtil

class HashtagPanelAddListener(private val layout: HashtagsSelectorLayout) : HashtagsSelectPanel.OnActionListener() {

    override fun onHashtagEnableChanged(view: HashtagsSelectPanel, hashtag: Hashtag, hashtagEnable: Boolean) {
        // Duplicates are compared by noFlagTitle, so two Hashtag objects with the same title count
        // as one.
        if (layout.binding.vPanelSelectedHashtags.containsHashtag(hashtag.noFlagTitle, true)) {
            ToastUtil.postShortRes(R.string.model_moment_pick_same_hashtag_hint)
            return
        }

        // A tag with null properties is treated as not privileged and passes this check.
        if (!layout.privilegedMember) {
            val hashtagProperties = hashtag.properties
            if (hashtagProperties != null && hashtagProperties.privileged) {
                ToastUtil.postShortRes(R.string.view_hashtag_selector_layout_not_privileged)
                return
            }
        }

        layout.binding.vPanelSelectedHashtags.addHashtag(hashtag)
        // Disabling by title in every suggestion panel stops the tag being offered again.
        // HashtagPanelRemoveListener re-enables it on removal.
        layout.binding.vPanelRelatedHashtags.setEnableForTitle(hashtag.noFlagTitle, false)
        layout.binding.vPanelGroupOwnerHashtags.setEnableForTitle(hashtag.noFlagTitle, false)
        layout.binding.vPanelRecentsHashtags.setEnableForTitle(hashtag.noFlagTitle, false)
        // A null title is passed as an empty string. onActionListener fires before the keyword is
        // cleared, and onAddTagListener fires after.
        layout.onActionListener?.invoke(layout, hashtag.noFlagTitle.orEmpty())
        layout.setKeyword("")

        layout.onAddTagListener?.invoke(hashtag)
    }
}
