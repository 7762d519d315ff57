/*
 * Adapts HashtagsSelectPanel events for a HashtagsSelectPanelView. Privileged hashtags are refused
 * with a toast unless the view is set privileged. Selections, clear clicks and manage clicks are
 * forwarded to the view's listener, if one is set.
 */
package com.ellerio.quan.views

import com.ellerio.quan.R
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.utils.ToastUtil

class HashtagPanelListener(private val panelView: HashtagsSelectPanelView) : HashtagsSelectPanel.OnActionListener() {

    override fun onHashtagEnableChanged(view: HashtagsSelectPanel, hashtag: Hashtag, hashtagEnable: Boolean) {
        if (!panelView.isSetPrivileged()) {
            val hashtagProperties = hashtag.properties
            if (hashtagProperties != null && hashtagProperties.privileged) {
                ToastUtil.postShortRes(R.string.view_hashtag_selector_layout_not_privileged)
                return
            }
        }

        // No duplicate check or panel change happens here; the receiving listener decides what a
        // selection does.
        panelView.getListener()?.onHashtagSelected(panelView, hashtag)
    }

    /**
     * A clear click is reported as onPanelClick.
     */
    override fun onClearClick(view: HashtagsSelectPanel) {
        panelView.getListener()?.onPanelClick(panelView)
    }

    override fun onManagerClick(view: HashtagsSelectPanel) {
        panelView.getListener()?.onManageClick(panelView)
    }
}
