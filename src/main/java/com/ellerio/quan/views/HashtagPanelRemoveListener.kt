/*
 * Undoes a selection. A hashtag removed from the selected panel is re-enabled by title in the
 * three suggestion panels, then reported through onDeleteTagListener.
 */
package com.ellerio.quan.views

import com.ellerio.quan.data.Hashtag

class HashtagPanelRemoveListener(private val layout: HashtagsSelectorLayout) : HashtagsSelectPanel.OnActionListener() {

    /**
     * Enable changes are ignored, so this listener acts only on removal.
     */
    override fun onHashtagEnableChanged(view: HashtagsSelectPanel, hashtag: Hashtag, hashtagEnable: Boolean) {

    }

    override fun onHashtagRemoved(view: HashtagsSelectPanel, hashtag: Hashtag) {
        layout.binding.vPanelSelectedHashtags.removeHashtag(hashtag.noFlagTitle)
        layout.binding.vPanelRelatedHashtags.setEnableForTitle(hashtag.noFlagTitle, true)
        layout.binding.vPanelGroupOwnerHashtags.setEnableForTitle(hashtag.noFlagTitle, true)
        layout.binding.vPanelRecentsHashtags.setEnableForTitle(hashtag.noFlagTitle, true)
        layout.onDeleteTagListener?.invoke(hashtag)
    }
}
