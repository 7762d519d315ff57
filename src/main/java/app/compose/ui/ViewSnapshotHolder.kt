package app.compose.ui

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Holds a [View] that can be captured to a file. */
class ViewSnapshotHolder {

    var view: View? = null

    /**
     * Switches to the IO dispatcher and captures [view] to a file;
     * returns null when no view is set.
     */
    suspend fun loadViewFile(): File? =
        withContext(Dispatchers.IO) {
            // The view is read on the background dispatcher. If it is null, the result is null and
            // nothing is captured.
            view?.let { it.captureViewToFile() }
        }

}
