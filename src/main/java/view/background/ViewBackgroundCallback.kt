package view.background

import com.ellerio.quan.views.ListDialog

/**
 * Highlights the view's background while the dialog is shown.
 */

class ViewBackgroundCallback(private var vh: ViewBackgroundController) : ListDialog.DialogCallbacks {
    override fun onDismissed() {
        vh.restoreBackground()
    }

    override fun onShown() {
        vh.setHighlightBackground()
    }

    /**
     * This must run before setHighlightBackground, or restoring would bring back the highlight.
     */
    override fun onPreShow() {
        vh.saveBackground()
    }
}
