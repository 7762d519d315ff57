/*
 * Adds a hashtag when a clicked HashtagView carries a Hashtag as its tag. It applies the same
 * duplicate and privilege checks and the same panel updates as HashtagPanelAddListener. Here,
 * however, both callbacks run before the keyword is cleared.
 */
package com.ellerio.quan.views

import com.ellerio.quan.R
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.utils.ToastUtil

class HashtagViewClickListener(private val layout: HashtagsSelectorLayout) : HashtagView.HashtagViewListener {

    override fun onHashtagClick(hashtagView: HashtagView, title: String?, hashtagEnable: Boolean) {
        // Views whose tag is null or not a Hashtag are ignored. The title and hashtagEnable
        // arguments are unused, so the tag is the only source of the hashtag.
        val tag = hashtagView.tag ?: return
        if (tag !is Hashtag) return
        val hashtag = tag

        // Duplicates are matched on noFlagTitle, hidden selected hashtags included.
        if (layout.binding.vPanelSelectedHashtags.containsHashtag(hashtag.noFlagTitle, true)) {
            ToastUtil.postShortRes(R.string.model_moment_pick_same_hashtag_hint)
            return
        }

        // Tags with null properties count as non-privileged and are always allowed by this check.
        if (!layout.privilegedMember) {
            val hashtagProperties = hashtag.properties
            if (hashtagProperties != null && hashtagProperties.privileged) {
                ToastUtil.postShortRes(R.string.view_hashtag_selector_layout_not_privileged)
                return
            }
        }

        // Selecting disables the title in the related, group-owner and recent panels so it cannot
        // be picked twice. The removal listener reverses this.
        layout.binding.vPanelSelectedHashtags.addHashtag(hashtag)
        layout.binding.vPanelRelatedHashtags.setEnableForTitle(hashtag.noFlagTitle, false)
        layout.binding.vPanelGroupOwnerHashtags.setEnableForTitle(hashtag.noFlagTitle, false)
        layout.binding.vPanelRecentsHashtags.setEnableForTitle(hashtag.noFlagTitle, false)
        layout.onActionListener?.invoke(layout, hashtag.noFlagTitle.orEmpty())
        layout.onAddTagListener?.invoke(hashtag)
        // Runs after both callbacks, so they are invoked while the keyword is still set.
        layout.setKeyword("")
    }

    override fun onHashtagDelete(hashtagView: HashtagView) {

    }
}
