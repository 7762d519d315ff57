/*
 * Holds playback state and progress for subclasses to render in refreshState; pause and resume go
 * to AudioPlayer.
 */
package app.group

import app.manager.AudioPlayer

abstract class PlaybackPresenterBase {

    var state: Int = 0

    var progress: Float = 0f

    abstract fun refreshState()

    protected fun pauseAudio(){
        AudioPlayer.pausePlayer()
    }
    protected fun resumeAudio(){
        AudioPlayer.togglePlayPause()
    }

    companion object
}
