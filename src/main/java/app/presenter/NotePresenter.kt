/*
 * Opens a note's detail screen from a link once logged in, and falls back to the start screen when
 * no param is given. The splash view is closed either way.
 */
package app.presenter

import app.param.NoteParam
import com.ellerio.quan.activities.NoteDetailActivity
import com.ellerio.quan.activities.StartActivity
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.AppLogger

class NotePresenter(param: NoteParam?) : SplashViewPresenter<NoteParam>(param) {

    override fun start() {
        if (Session.isLogined) {
            openNoteDetail(param)
        } else {
            showLogin()
        }
    }

    override fun onLoginSuccess() {
        openNoteDetail(param)
    }

    private fun openNoteDetail(param: NoteParam?) {
        AppLogger.log(TAG, "openNoteDetail(), noteId=${param?.noteId}")
        // apply returns the non-null param, so the elvis branch runs only when param itself is
        // null.
        param?.apply {
            NoteDetailActivity.launch(noteId)
        } ?: StartActivity.start(view.context)
        view.close()
    }

    companion object {
        private const val TAG = "ViewNotePresenter"
    }

}
