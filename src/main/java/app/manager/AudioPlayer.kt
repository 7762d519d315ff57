/*
 * Plays a queue of audio items kept in an ObjectBox store, with the stored rows as the source of
 * truth for what plays. Public actions change flags on `ObAudio` rows (`isNowHandlering`,
 * `playWhenReady`, `progress`, `resetProgressPosition`) and persist them. The `currentAudio`
 * observer then reacts by fetching a download URL or by preparing the ExoPlayer. The player and
 * media session are created lazily on first use. A timer and the player listener write the
 * position and duration back into the row, and `release` tears everything down and empties the
 * queue.
 */
package app.manager

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetFileDownloadUrlRequest
import com.ellerio.quan.objectbox.entity.ObAudio
import com.ellerio.quan.objectbox.entity.ObAudioPlayerSettings
import com.ellerio.quan.objectbox.entity.ObAudio_
import com.ellerio.quan.objectbox.entity.ObBlockedUser
import com.ellerio.quan.objectbox.entity.useDurationMs
import com.ellerio.quan.service.AudioForegroundService
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import api.ApiResult
import api.ErrorParser
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.kotlin.query
import okhttp3.OkHttpClient
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min

object AudioPlayer {

    private var player: ExoPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    private var progressTimer: Timer? = null
    private var keepPlaying = false
    /**
     * Resolved on first access, so `ObBoxes` must be usable before any member touching the queue
     * or settings runs.
     */
    private val audioBox by lazy { ObBoxes.audioBox }
    private val settingsBox by lazy { ObBoxes.audioPlayerSettingsBox }
    private var autoPlayNext = true
    //是否是反序播放, 默认为true
    private val reverseOrder = MutableLiveData<Boolean>(true)
    private val speed = MutableLiveData<Float>(1.0f)

    /** True while the playlist runs in ascending order, i.e. it is not reversed. */
    val orderAsc: LiveData<Boolean> = reverseOrder.map { !it }
    /**
     * Emits the first row whose `isNowHandlering` is true, or null when none is marked or the
     * queue is empty.
     */
    @get:JvmName("currentAudioLiveData")
    val currentAudio: LiveData<ObAudio?>
    /**
     * Ordered by `index`, so positions in the emitted list match each row's `index` as long as
     * indexes run 0..n-1.
     */
    private val playlist: LiveData<List<ObAudio>>

    init {
        currentAudio = ObjectBoxLiveData(audioBox.query {
            equal(ObAudio_.isNowHandlering, true)
        }).map { it.firstOrNull() }
        playlist = ObjectBoxLiveData(audioBox.query {
            order(ObAudio_.index)
        })
        // `autoPlayNext` starts as true, so a stored true or a missing settings row hits the early
        // return in `setAutoPlayNext` and writes nothing; only a stored false is rewritten.
        setAutoPlayNext(settingsBox.all.firstOrNull()?.isAutoPlayNext ?: true)
        // 保持播放列表查询处于活跃状态
        playlist.observeForever { }
        // This observer does the actual opening: any persisted current row with `playWhenReady`
        // set leads either to a URL fetch or to `prepareAndPlay`.
        currentAudio.observeForever { item ->
            if (item == null || item.fileId == 0L) return@observeForever
            // While a fetch is running, the persists it triggers re-emit this row, and returning
            // here stops a second request.
            if (item.isRequestingUrl) return@observeForever

            val needOpenAudio = item.playWhenReady

            if (!needOpenAudio) return@observeForever

            // 10 * 60 * 1000 is 600,000 ms, so a URL fetched more than ten minutes ago is fetched
            // again unless the row says it does not expire.
            val expired = (DateUtils2.now() - item.lastFileUrlUpdatedTime) >= 10 * 60 * 1000
            val needRefresh = !item.fileUrlWillNotExpired && expired
            val fileUrl = item.fileUrl
            val urlEmpty = fileUrl.isNullOrBlank()

            if (urlEmpty || needRefresh) {
                // After a successful fetch the row is persisted with the new URL and
                // `playWhenReady` still true, so this observer fires again and takes the else
                // branch.
                fetchFileUrl(item.fileId)
            } else {
                // `playWhenReady` is cleared before the persist on purpose, because the write
                // re-emits this row and would otherwise open the same file again.
                item.playWhenReady = false
                // The flag is read for this open and then put back to its default of true, so only
                // this one open can keep the player position.
                val resetProgressPosition = item.resetProgressPosition
                item.resetProgressPosition = true
                persistAudio(item)
                // For example, progress 0.25 with a duration of 200,000 ms gives a start position
                // of 50,000 ms.
                val position = (item.progress * item.useDurationMs()).toLong()
                // The `!!` cannot fail here, because a null or blank URL took the fetch branch
                // above.
                prepareAndPlay(fileUrl!!, item.fileId, item.hash, position, resetProgressPosition)
            }
        }
    }

    class PlayerEventListener : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                ExoPlayer.STATE_BUFFERING, ExoPlayer.STATE_READY -> syncProgress()
                // A finished track advances only when it was playing and auto-play-next is on;
                // otherwise it stays current, rewound to the start and paused.
                ExoPlayer.STATE_ENDED -> if (playWhenReady && isAutoPlayNext()) playNext() else rewindCurrent()
                else -> {
                    //ExoPlayer.STATE_IDLE
                }
            }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            // Keeps the `speed` LiveData in step when the speed changes from the player or media
            // session side, not only through `setPlaybackSpeed`.
            speed.value = playbackParameters.speed
        }

        override fun onPlayerError(error: PlaybackException) {
            // Stops the player and resets the current row's progress; a format the extractors
            // cannot read gets a fixed message, and any other error shows its message, code name
            // and cause.
            stopPlayback()
            val cause = error.cause
            if (cause is UnrecognizedInputFormatException) {
                ToastUtils2.postShortRes(R.string.audio_source_error)
            } else {
                ToastUtils2.postShort("${error.message} ${error.errorCodeName} ${cause?.message}")
            }
        }
    }

    //定时在主线程同步播放进度
    class ProgressTimerTask : TimerTask() {

        private fun refreshProgressTask() {
            syncProgress()
        }

        /**
         * `Timer` calls `run` on its own background thread, so the sync is posted to the main
         * handler instead of being done here.
         */
        override fun run() {
            MainHandler.post { refreshProgressTask() }
        }
    }

    /**
     * Safe to call repeatedly: the player, with its listeners and the progress timer, and the
     * media session are each built only while their field is null.
     */
    private fun initPlayer() {
        if (player == null) {
            player = ExoPlayer.Builder(App.getAppContext()).build()
            configurePlayer()
            startProgressTimer()
        }
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(App.getAppContext(), "Audio").apply {
                // The connector routes media buttons to `MediaButtonCallback` and exposes the
                // player to the session.
                MediaSessionConnector(this).apply {
                    setMediaButtonEventHandler(MediaButtonCallback())
                    setPlayer(player)
                }
            }
        }
    }

    private fun fetchFileUrl(fileId: Long) {
        val audio = audioBox.query { equal(ObAudio_.fileId, fileId) }.findFirst()
        if (audio == null) {
            Logger2.warn("Audio", "fileId: $fileId 对应ObAudio不存在")
            return
        }
        // The persisted `isRequestingUrl` flag makes the observer skip this row until the result
        // comes back.
        audio.isRequestingUrl = true
        persistAudio(audio)
        val tag = this
        Logger2.info("Audio", "开始获取 fileId: ${audio.fileId} 下载链接")
        val req = GetFileDownloadUrlRequest.Builder(fileId, object : GetFileDownloadUrlRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetFileDownloadUrlRequest.GetFileDownloadUrlResponse?) {
                // The row is looked up again by `fileId` because `saveQueue` or `release` may have
                // removed all rows while the request was running.
                val obAudio = audioBox.query { equal(ObAudio_.fileId, fileId) }.findFirst()
                if (obAudio == null) {
                    Logger2.error("Audio", "获取 fileId: ${audio.fileId} 下载链接. 本地数据已不存在")
                    return
                }
                obAudio.isRequestingUrl = false
                if (!result.isFailed) {
                    obAudio.fileUrl = respData?.downloadUrl
                    obAudio.lastFileUrlUpdatedTime = DateUtils2.now()
                } else {
                    Logger2.error("Audio", "获取 fileId: ${audio.fileId} 下载链接失败")
                    ToastUtils2.postShort("获取文件下载链接失败:${ErrorParser.getResultMessage(result)}")
                    // On failure `playWhenReady` is cleared, so the observer does not start
                    // another fetch for this row.
                    obAudio.playWhenReady = false
                }
                persistAudio(obAudio)
            }
        }).build()
        RequestTagHandler.instance.sendRequest(tag, req)
    }

    /**重置所有的媒体播放状态(如进度,正在播放标识等)*/
    private fun resetAudioState(item: ObAudio) {
        item.isNowHandlering = false
        item.progress = 0f
        item.playWhenReady = false
        item.resetProgressPosition = true
        item.isRequestingUrl = false
    }

    private fun clearNowHandling(nowList: List<ObAudio>) {
        nowList.forEach { resetAudioState(it) }
    }

    /**
     * Leaves the current row marked as current, with progress 0 and not set to play, and pauses
     * the player at position 0.
     */
    private fun rewindCurrent() {
        val nowList = playlist.value ?: return
        nowList.firstOrNull { it.isNowHandlering }?.let {
            pausePlayer()
            player?.seekTo(0)
            resetAudioState(it)
            it.isNowHandlering = true
            persistPlaylist(nowList)
        }
    }

    private fun markPlaying(audio: ObAudio) {
        audio.isNowHandlering = true
        audio.progress = 0f
        audio.playWhenReady = true
    }

    private fun configurePlayer() {
        player?.addAnalyticsListener(EventLogger(null))
        player?.setWakeMode(C.WAKE_MODE_NETWORK)
        player?.setAudioAttributes(
            AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MUSIC).build(),
            true
        )
        player?.addListener(PlayerEventListener())
    }

    private fun startProgressTimer() {
        cancelTimer()
        // The first sync runs after 1,000 ms and then every 400 ms; the earlier `cancelTimer`
        // keeps a second timer from running alongside.
        progressTimer = Timer().apply { schedule(ProgressTimerTask(), 1000, 400) }
    }

    private fun syncProgress() {
        val p = player ?: return
        // The tag is the `fileId` set in `prepareAndPlay`, which links the loaded media back to
        // its row.
        val mediaId = p.currentMediaItem?.localConfiguration?.tag as? Long
        if (mediaId != null) {
            val audio = audioBox.query { equal(ObAudio_.fileId, mediaId) }.findFirst() ?: return
            if (p.playbackState == ExoPlayer.STATE_BUFFERING || p.playbackState == ExoPlayer.STATE_READY) {
                var shouldUpdate = false
                val duration = p.duration
                if (audio.playerDurationMs != duration) {
                    audio.playerDurationMs = duration
                    shouldUpdate = true
                }
                // For example, position 30,000 ms of a 120,000 ms duration stores progress 0.25.
                val progress = (p.currentPosition.toDouble() / audio.useDurationMs()).toFloat()
                if (audio.progress != progress) {
                    audio.progress = progress
                    shouldUpdate = true
                }
                // Writing only on change avoids a store write, and a LiveData emission, on every
                // 400 ms tick.
                if (shouldUpdate) {
                    persistAudio(audio)
                }
            }
        }
    }

    /**
     * With no current row, the first item is made current; otherwise the next index is played, or
     * on the last item the current row is rewound and paused.
     */
    fun playNext() {
        val playlist = playlist.value ?: return
        val current = playlist.firstOrNull { it.isNowHandlering }
        if (current == null) {
            clearNowHandling(playlist)
            playlist.firstOrNull()?.let { markPlaying(it) }
            persistPlaylist(playlist)
            return
        }
        if (current.index != current.audioListCount - 1) {
            clearNowHandling(playlist)
            // Falls back to the current row when the list is shorter than `current.index + 1`.
            val next = playlist.getOrElse(current.index + 1) { current }
            markPlaying(next)
            persistPlaylist(playlist)
        } else {
            pausePlayer()
            player?.seekTo(0)
            resetAudioState(current)
            current.isNowHandlering = true
            persistPlaylist(playlist)
        }
    }

    /**
     * Mirror of `playNext`: at index 0 the current row is rewound and paused instead of moving
     * back.
     */
    fun playPrevious() {
        val playlist = playlist.value ?: return
        val current = playlist.firstOrNull { it.isNowHandlering }
        if (current == null) {
            clearNowHandling(playlist)
            playlist.firstOrNull()?.let { markPlaying(it) }
            persistPlaylist(playlist)
            return
        }
        if (current.index > 0) {
            clearNowHandling(playlist)
            val prev = playlist.getOrElse(current.index - 1) { current }
            markPlaying(prev)
            persistPlaylist(playlist)
        } else {
            pausePlayer()
            player?.seekTo(0)
            resetAudioState(current)
            current.isNowHandlering = true
            persistPlaylist(playlist)
        }
    }

    /**
     * Rows are matched by `dbEntityId`, so an `ObAudio` not in the stored queue is ignored;
     * `markPlaying` sets `playWhenReady`, which the observer turns into playback from position 0.
     */
    fun playAudio(audio: ObAudio) {
        val playlist = playlist.value ?: return
        val item = playlist.firstOrNull { it.dbEntityId == audio.dbEntityId } ?: return
        clearNowHandling(playlist)
        markPlaying(item)
        persistPlaylist(playlist)
    }

    /**
     * Replaces the queue with the audio of the given topics: topics owned by blocked users are
     * skipped, and each remaining topic adds its audio files in order, then its voice answer if it
     * is a `QATopic` that has one.
     */
    fun loadTopicAudios(topics: List<Topic>, fromAudioId: Long, groupId: Long, groupName: String, progress: Float) {
        val store = ObBoxes.boxStore
        val blockedUserBox = store.boxFor(ObBlockedUser::class.java)
        val blockedUsers = blockedUserBox.all
        val audioFilesInfo = mutableListOf<TopicAudioItem>()
        topics.filter { t -> blockedUsers.firstOrNull { it.userId == t.owner.id } == null }
            .forEach { topic ->
                if (!topic.contentFiles.isNullOrEmpty()) {
                    // The `!!` follows from the non-empty check above; the audio filter may still
                    // leave the list empty, which adds nothing.
                    val files = topic.contentFiles?.filterNotNull()?.filter { it.isAudio }!!
                    files.forEachIndexed { fi, f ->
                        audioFilesInfo += TopicAudioItem(VoiceAnswerInfo(file = f), topic, fi, files.size)
                    }
                }
                val voice = (topic as? QATopic)?.answer?.voice
                if (voice != null) {
                    audioFilesInfo += TopicAudioItem(VoiceAnswerInfo(voice = voice), topic, 0, 1)
                }
            }
        val audios = audioFilesInfo.mapIndexed { index, info ->
            val voice = info.content
            val topic = info.topic
            ObAudio().apply {
                fileId = voice.voiceId
                name = voice.name
                topicId = topic.id.toLong()
                this.groupId = groupId
                this.groupName = groupName
                fileDuration = voice.durationMs
                playerDurationMs = voice.durationMs * 1000
                ownerAvatarUrl = topic.owner.avatarUrl
                fileUrl = voice.url
                fileUrlWillNotExpired = voice.hasVoice
                // Every row carries the total queue size, which `playNext` compares with `index`
                // to detect the last item.
                audioListCount = audioFilesInfo.size
                this.index = index
                this.indexInTopicAudios = info.indexInTopicAudios
                this.audiosCountInTopic = info.audiosCountInTopic
                size = voice.size
                hash = voice.hash
                createTime = voice.file?.createTime ?: topic.createTime
            }
        }
        // If no built item has `fromAudioId`, no row is marked, so saving the queue starts
        // nothing.
        val fromAudio = audios.firstOrNull { it.fileId == fromAudioId }
        fromAudio?.apply {
            playWhenReady = true
            isNowHandlering = true
            this.progress = progress
            // A non-zero start progress keeps the position: `prepareAndPlay` then passes false to
            // `setMediaSource`, so the earlier seek stands.
            resetProgressPosition = progress == 0.0f
        }
        // Saving the queue with the marked row re-emits `currentAudio`, and the observer starts
        // playback from there.
        saveQueue(audios)
    }

    fun setPlaybackSpeed(value: Float) {
        speed.value = value
        // When no player exists yet, only the LiveData changes.
        player?.playbackParameters = PlaybackParameters(value)
    }

    fun setAutoPlayNext(value: Boolean) {
        if (autoPlayNext == value) return
        autoPlayNext = value
        // Settings are kept as a single row, so the old row is removed before the new one is
        // stored.
        settingsBox.removeAll()
        settingsBox.put(ObAudioPlayerSettings().apply { isAutoPlayNext = value })
    }

    fun saveQueue(items: List<ObAudio>) {
        // All existing rows are dropped first, so the stored queue is exactly `items`.
        audioBox.removeAll()
        audioBox.put(items)
    }

    fun stopPlayback() {
        player?.stop()
        val nowList = playlist.value ?: return
        // The current row stays marked, with progress reset to 0, so a later `togglePlayPause`
        // reopens it from the start.
        nowList.firstOrNull { it.isNowHandlering }?.let {
            resetAudioState(it)
            it.isNowHandlering = true
            persistPlaylist(nowList)
        }
    }

    fun release() {
        cancelTimer()
        player?.release()
        player = null
        mediaSession?.release()
        mediaSession = null
        // Emptying the queue makes `currentAudio` emit null, so the observer does nothing until a
        // new queue is saved.
        audioBox.removeAll()
        AudioForegroundService.stop(App.getAppContext())
    }

    fun reversePlaylist() {
        // A null value counts as false and becomes true; `postValue` applies it later on the main
        // thread, so a read right after this call may still see the old value.
        reverseOrder.postValue(reverseOrder.value != true)
        val nowList = playlist.value ?: return
        val reversedList = nowList.reversed()
        // Rewriting `index` to the new positions makes the index-ordered playlist query emit the
        // list in reversed order.
        reversedList.forEachIndexed { index, item -> item.index = index }
        persistPlaylist(reversedList)
    }

    fun togglePlayPause() {
        try {
            initPlayer()
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils2.postShortRes(R.string.audio_play_failed)
            return
        }
        // When media is already loaded and ready or buffering, only playback is resumed, and no
        // rows change.
        if (playbackState == ExoPlayer.STATE_READY || playbackState == ExoPlayer.STATE_BUFFERING) {
            player?.playWhenReady = true
            return
        }
        val nowList = playlist.value ?: return

        // The loaded media's tag picks the row when one exists; otherwise the row marked as
        // current is used.
        val mediaId = player?.currentMediaItem?.localConfiguration?.tag as? Long

        val currentPlaying = if (mediaId == null) {
            nowList.firstOrNull { it.isNowHandlering }
        } else {
            nowList.firstOrNull { it.fileId == mediaId }
        }

        if (currentPlaying == null) {
            ToastUtils2.postShortRes(R.string.error_audio_file_not_found)
            // With nothing to resume, the player, session, queue and foreground service are all
            // torn down.
            release()
            return
        }

        val progress = currentPlaying.progress

        clearNowHandling(nowList)

        currentPlaying.isNowHandlering = true
        currentPlaying.playWhenReady = true
        currentPlaying.progress = if (player?.playerError != null) 0f else progress //出错时复位进度
        // With `playWhenReady` set and `resetProgressPosition` false, the observer reopens the
        // file and keeps the seek to the saved progress.
        currentPlaying.resetProgressPosition = false

        persistPlaylist(nowList)
    }

    fun pausePlayer() {
        player?.playWhenReady = false
    }

    fun setKeepPlaying(value: Boolean) {
        keepPlaying = value
    }

    val playerPosition: Long get() = player?.currentPosition ?: 0

    fun isPlaying(): Boolean? = player?.isPlaying

    val playbackState: Int? get() = player?.playbackState

    val playWhenReady: Boolean? get() = player?.playWhenReady

    fun getCurrentAudio() = currentAudio

    fun getPlaylist() = playlist

    fun getKeepPlaying() = keepPlaying

    fun getSpeed() = speed

    fun isAutoPlayNext() = autoPlayNext

    /**
     * True only while the player is actually playing, not merely while media is loaded.
     */
    fun isStreaming() = player?.isPlaying ?: false

    /**
     * Only key-down events for next and previous are handled; any other key returns false so the
     * connector can use its default handling, and key-up events also return false.
     */
    class MediaButtonCallback : MediaSessionConnector.MediaButtonEventHandler {

        override fun onMediaButtonEvent(player: Player, mediaButtonEvent: Intent): Boolean {
            var isHandled = false
            mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.run {
                if (this.action == KeyEvent.ACTION_DOWN) {
                    when (this.keyCode) {
                        KeyEvent.KEYCODE_MEDIA_NEXT -> AudioPlayer.playNext()
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> AudioPlayer.playPrevious()
                        else -> return false
                    }
                    isHandled = true
                }
            }
            return isHandled
        }
    }

    fun getReverseOrder() = reverseOrder

    fun seekToProgress(inProgressArg: Float) {
        // Input is clamped to 0..1, so for example 1.3 becomes 1.0 and -0.2 becomes 0.
        val inProgress = min(1f, max(inProgressArg, 0f))
        if (isStreaming()) {
            val curAudio = currentAudio.value ?: return
            // While playing, the player seeks directly: for example, 0.5 of a 180,000 ms duration
            // seeks to 90,000 ms.
            val seekProgressMs = (curAudio.useDurationMs() * inProgress).toLong()
            player?.seekTo(seekProgressMs)
        } else {
            val list = playlist.value ?: return
            // When not playing, the progress is stored with `playWhenReady`, and the observer
            // reopens the current file at that position.
            val item = list.firstOrNull { it.isNowHandlering } ?: return
            clearNowHandling(list)
            item.isNowHandlering = true
            item.progress = inProgress
            item.playWhenReady = true
            item.resetProgressPosition = false
            persistPlaylist(list)
        }
    }

    private fun persistAudio(item: ObAudio) {
        audioBox.put(item)
    }

    private fun persistPlaylist(items: List<ObAudio>) {
        audioBox.put(items)
    }

    private fun cancelTimer() {
        progressTimer?.cancel()
    }

    private fun prepareAndPlay(
        fileUrl: String,
        fileId: Long,
        hash: String,
        seekToMs: Long,
        resetPosition: Boolean
    ) {
        // The foreground service is started before the player is set up.
        AudioForegroundService.start(App.getAppContext())
        try {
            initPlayer()
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils2.postShort(ex.toString())
            return
        }
        val extractorsFactory = DefaultExtractorsFactory()
            .setConstantBitrateSeekingEnabled(true)
        val dataSourceFactory = DefaultDataSource.Factory(
            App.getAppContext(), OkHttpDataSource.Factory(OkHttpClient())
        )
        val source = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(
                MediaItem.Builder()
                    .setTag(fileId)
                    .setUri(fileUrl)
                    .apply {
                        if (!hash.isBlank()) {
                            // A non-blank hash serves as the cache key, so the same content is
                            // keyed by hash rather than by its changing download URL.
                            this.setCustomCacheKey(hash)
                        }
                    }
                    .build()
            )
        player?.run {
            // The seek comes before `setMediaSource`: with `resetPosition` false that position is
            // kept, and with true playback starts from the default position.
            seekTo(seekToMs)
            playWhenReady = true
            setMediaSource(source, resetPosition)
            prepare()
        }
    }
}
