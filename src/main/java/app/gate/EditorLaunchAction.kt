/*
 * Gate that, once passed, opens the editor with the parameters given at construction, and reports
 * itself as final.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.activities.EditorActivity

class EditorLaunchAction(
    context: Context,
    private val editorParams: EditorActivity.StartEditorParam
) : Gate(context) {

    override fun isFinal(): Boolean {
        return true
    }

    override fun onPass() {
        EditorActivity.startEditor(context, editorParams)
    }
}
