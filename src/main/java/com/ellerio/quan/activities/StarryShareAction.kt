/*
 * Opens the activity's starry share URL in TBSX5BrowserActivity, then closes the dialog.
 */
package com.ellerio.quan.activities

class StarryShareAction(private val activity: ComposeDialogActivity): () -> Unit {
    override fun invoke() {
        TBSX5BrowserActivity.start(activity, activity.starryShareUrl)
        activity.close()
    }
}
