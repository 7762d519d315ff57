package view.background

import com.ellerio.quan.views.ListDialog

/**
 * Highlights the view's background while the dialog is shown.
 */

class ViewBackgroundCallback(private var controller: ViewBackgroundController) : ListDialog.DialogCallbacks {
    override fun onDismissed() {
        controller.restoreBackground()
    }

    override fun onShown() {
        controller.setHighlightBackground()
    }

    /**
     * This must run before setHighlightBackground, or restoring would bring back the highlight.
     */
    override fun onPreShow() {
        controller.saveBackground()
    }
}
