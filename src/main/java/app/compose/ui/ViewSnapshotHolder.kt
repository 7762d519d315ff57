package app.compose.ui

import android.view.View
import concurrency.CoroutineLauncher
import concurrency.DispatcherProvider
import java.io.File

/** Holds a [View] that can be captured to a file. */
class ViewSnapshotHolder {

    var view: View? = null

    /**
     * Switches to the dispatcher from [DispatcherProvider.background] and captures [view] to a file;
     * returns null when no view is set.
     */
    suspend fun loadViewFile(): File? =
        CoroutineLauncher.runOn(DispatcherProvider.background()) {
            // The view is read on the background dispatcher. If it is null, the result is null and
            // nothing is captured.
            view?.let { ComposeCapture.captureViewToFile(it) }
        }

}
