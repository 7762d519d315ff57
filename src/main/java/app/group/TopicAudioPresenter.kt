/*
 * Drives an AudioPlayView for one reward voice clip described by the model's rewardInfo, using the
 * inherited state and progress. refreshState and updateProgressView push these values to the view.
 * A seek moves the shared AudioPlayer when it is already playing this clip's url; otherwise it
 * posts an AudioProgress event carrying the voiceId.
 */
package app.group

import app.checkin.AudioPlayView
import app.checkin.RewardPresenter
import app.checkin.TopicRewardPresenter
import com.ellerio.quan.utils.DateUtils2
import app.manager.AudioPlayer
import app.manager.AudioProgress
import org.greenrobot.eventbus.EventBus

class TopicAudioPresenter : PlaybackPresenterBase(), RewardPresenter {

    private var view: AudioPlayView? = null

    private var model:TopicRewardPresenter? = null

    private fun postSeekEvent(progress : Float) {
        model?.rewardInfo?.let {
            EventBus.getDefault().post(AudioProgress(it.voiceId, progress))
        }
    }

    private fun updateProgressView() {
        // Shows the remaining time: length times 1000 times the unplayed fraction. For example,
        // length 60 at progress 0.25 gives 45000. Nothing happens without both a view and a model.
        val view = view ?: return
        val model = model ?: return
        view.setProgress(progress)
        view.setDurationText(DateUtils2.formatDurationClock((model.rewardInfo.length.toFloat() * 1000 * (1f.minus(progress))).toLong()))
    }

    override fun refreshState() {
        val view = view ?: return
        // States 0 to 3 call show, loading, hide and play; other values leave the view unchanged.
        when (state) {
            0 -> view.show()
            1 -> view.setLoadingStatus()
            2 -> view.hide()
            3 -> view.play()
        }
    }

    override fun showRewardDialog() {
        refreshState()
        updateProgressView()
    }

    override fun setRewardProgress(progress: Float) {
        val audioPlayer = AudioPlayer
        val playingUrl = audioPlayer.currentAudio.value?.fileUrl
        val rewardUrl  = model?.rewardInfo?.url
        if (playingUrl != rewardUrl) { // 没有正在播放的语音，或者播放的语音不是同一段
            postSeekEvent(progress)
        } else {
            audioPlayer.seekToProgress(progress)
        }
    }

    override fun onRewardClick() {
        model ?: return
        // State 0 starts playback through a seek event at 0, state 2 pauses, and state 3 toggles
        // play and pause. State 1 does nothing, and without a model nothing happens.
        when (state) {
            0 -> postSeekEvent(0F)
            2 -> pauseAudio()
            3 -> resumeAudio()
        }
    }

    override fun onDestroy() {

    }

    override fun setModel(model: TopicRewardPresenter) {
        this.model = model
    }

    override fun getModel():TopicRewardPresenter? {
        return model
    }

    override fun clearModel() {
        model = null
    }

    override fun attachView(view: AudioPlayView) {
        this.view =view
    }

    override fun getView(): AudioPlayView? {
        return view
    }

    override fun detachView() {
        view = null
    }
}
