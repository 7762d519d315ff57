/*
 * Plays one audio source at a time through a single shared MediaPlayer and announces each state
 * change on EventBus, tagging every event with the caller's token. play stops any current player
 * and prefers a cached local file when one exists. It then restores a saved position fraction,
 * mirrors the track into FloatingAudioManager and prepares the player asynchronously.
 * PreparedListener starts playback, seeks to the restored fraction and starts a Timer that calls
 * reportProgress on every tick. The listed progress paths save the position fraction to
 * PlayProgressStore, keyed by duration and sourceId, and completion or error clears it. pause,
 * resume and stop update FloatingAudioManager and start or stop AudioForegroundService to match.
 */
package app.manager;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import api.ApiConfig;

import app.player.PlayProgressStore;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.service.AudioForegroundService;
import com.ellerio.quan.service.JobService;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.StringResUtils;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import audioevent.PauseEvent;
import audioevent.PlayCompletionEvent;
import audioevent.PlayErrorEvent;
import audioevent.PlayProgressEvent;
import audioevent.PreparedEvent;
import audioevent.ResumeEvent;
import audioevent.StopEvent;

public class AudioPlayManager {

    private static final String TAG = "AudioPlayManager";

    /**
     * Null startOffset or duration become 0, while sourceId keeps its boxed value, so it may stay
     * null.
     */
    public static class PlayInfo {
        public long duration;
        public String title;
        public Long sourceId;
        public long startOffset;

        public PlayInfo(String title, Long startOffset, Long duration, Long sourceId) {
            this.title = title;
            this.duration = duration == null ? 0 : duration;
            this.startOffset = startOffset == null ? 0 : startOffset;
            this.sourceId = sourceId;
        }
    }

    /**
     * Tick period of the progress Timer; every play call replaces it, and playFromStart passes the
     * same 600.
     */
    private long            progressIntervalMs = 600;
    /**
     * Identifies the current play request: every posted event carries it, and stopByToken and
     * resume compare callers' tokens against it.
     */
    private String          token = "";
    private String          source;
    private Long            mediaId;
    private PlayInfo        playInfo;
    private MediaPlayer     player;
    private Timer           progressTimer;
    private boolean         looping;
    /**
     * Saved position as a fraction of the duration, read in play and applied by PreparedListener
     * once playback has started; reset to 0 after completion or error.
     */
    private float           startProgress;
    private static AudioPlayManager single;

    /**
     * createInstance checks for null again under the class lock, so two callers that both saw null
     * still share one instance.
     */
    public static AudioPlayManager getInstance() {
        if (single == null) {
            createInstance();
        }
        return single;
    }

    private AudioPlayManager() {

    }

    private static void createInstance() {
        synchronized (AudioPlayManager.class) {
            if (single == null) {
                single = new AudioPlayManager();
            }
        }
    }

    /**
     * generateRequestId is called on each build, so each play request sends its own X-Request-Id
     * alongside the token and version headers.
     */
    private Map<String, String> buildRequestHeaders() {
        Map<String, String> headers = new ArrayMap<>();

        ApiConfig config = ApiConfig.INSTANCE;
        headers.put("User-Agent", config.getUserAgent());
        headers.put("Authorization", config.getAccessToken());
        headers.put("X-Request-Id", config.generateRequestId());
        headers.put("X-Version", config.getApiVersion());

        return headers;
    }

    /**
     * Stores position divided by duration: 30000 ms into a 120000 ms track saves 0.25.
     * reportProgress posts this to the main thread on each tick while playing.
     */
    private void saveProgress() {
        if (                           playInfo != null
                && playInfo.duration > 0L  && playInfo.sourceId > 0L
                                           && player != null) {
            String key = PlayProgressStore.buildKey(playInfo.duration, playInfo.sourceId);
            float progress = 1.0f * player.getCurrentPosition() / player.getDuration();
            PlayProgressStore.saveProgress(key, progress);
        }
    }

    /**
     * The Timer is cancelled before the player is released, so no further ticks start against the
     * player being torn down.
     */
    private void resetPlayer() {
        FloatingAudioManager audioManager = FloatingAudioManager.getInstance();
        if (audioManager.hasAudio()) {
            audioManager.setPaused();
            audioManager.setValid(true);
            audioManager.saveState();
        }
        cancelProgressTimer();
        releasePlayer();
    }

    /**
     * The field is cleared first, so isPlaying, pause and reportProgress see no player at once.
     * The stop, reset and release calls then run on a separate thread, away from the caller. If
     * stop throws IllegalStateException because the player never reached a stoppable state, the
     * error is only logged and reset and release still run.
     */
    private void releasePlayer() {
        MediaPlayer playerTmp = player;
        player = null;
        if (playerTmp != null) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        playerTmp.stop();
                    } catch (IllegalStateException e) {
                        Logger2.warn(TAG, e.toString());
                    }
                    playerTmp.reset();
                    playerTmp.release();
                }
            }.start();
        }
    }

    /**
     * Builds "What: …, Extra: …" from the two codes, using string resources for the known
     * constants and the raw number otherwise; what=700 gives "What: 700". Returning false makes
     * MediaPlayer also call the completion listener, so the player is then reset and a completion
     * event follows the error event.
     */
    private class ErrorListener implements MediaPlayer.OnErrorListener {

        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            String text = "What: ";
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    text += StringResUtils.getString(R.string.media_error_server_died);
                    break;
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    text += StringResUtils.getString(R.string.media_error_unknown);
                    break;
                default:
                    text += what;
                    break;
            }
            text += ", Extra: ";
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_IO:
                    text += StringResUtils.getString(R.string.media_error_io);
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    text += StringResUtils.getString(R.string.media_error_malformed);
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    text += StringResUtils.getString(R.string.media_error_unsupported);
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    text += StringResUtils.getString(R.string.media_error_timed_out);
                    break;
                default:
                    text += extra;
                    break;
            }
            notifyError(text);
            if (                           AudioPlayManager.this.playInfo != null
                    && AudioPlayManager.this.playInfo.duration > 0L  && AudioPlayManager.this.playInfo.sourceId > 0L) {
                // Dropping the saved record means the next play of this item starts at the
                // beginning instead of at the failing position.
                PlayProgressStore.removeRecord(PlayProgressStore.buildKey
                        (playInfo.duration, playInfo.sourceId));
                AudioPlayManager.this.startProgress = 0;
            }
            AudioForegroundService.stop(App.getAppContext());
            return false;
        }
    }

    /**
     * The player is reset before the completion event is posted, so subscribers already see
     * isPlaying() as false. The saved position is then removed, so a finished track replays from
     * its start.
     */
    private class CompletionListener implements MediaPlayer.OnCompletionListener {

        public void onCompletion(MediaPlayer mediaPlayer) {
            resetPlayer();
            EventBus.getDefault().post(new PlayCompletionEvent(token));
            if (                           AudioPlayManager.this.playInfo != null
                    && AudioPlayManager.this.playInfo.duration > 0L  && AudioPlayManager.this.playInfo.sourceId > 0L) {
                PlayProgressStore.removeRecord(PlayProgressStore.buildKey
                        (playInfo.duration, playInfo.sourceId));
                AudioPlayManager.this.startProgress = 0;
            }
            AudioForegroundService.stop(App.getAppContext());
        }
    }

    /**
     * PreparedEvent is posted before start. The seek comes after start because seekToFraction does
     * nothing unless the player is playing.
     */
    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            EventBus.getDefault().post(new PreparedEvent(token));
            mediaPlayer.start();
            if (AudioPlayManager.this.startProgress > 0) {
                seekToFraction(startProgress);
            }
            progressTimer = new Timer();
            // The first tick runs at once (delay 0) and then every progressIntervalMs, on the
            // Timer's own thread.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    reportProgress();
                }
            }, 0, progressIntervalMs);
            AudioForegroundService.start(App.getAppContext());
        }
    }

    /**
     * Only logs the current token; the buffered percentage is ignored.
     */
    private class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            Logger2.info(TAG, "onBufferingUpdate, mToken:" + token);
        }
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Runs on the Timer thread. The player is read once into a local, so a concurrent
     * releasePlayer that nulls the field cannot swap it mid-call. Any exception from a player
     * released meanwhile is caught and logged.
     */
    private void reportProgress() {
        MediaPlayer currentPlayer = player;
        if (currentPlayer == null) {
            return;
        }
        try {
            if (currentPlayer.isPlaying()) {
                int duration = currentPlayer.getDuration();
                // A duration of -1 or 0 means there is no usable length yet, so no fraction is
                // reported; otherwise 45000 of 180000 ms posts 0.25.
                if (duration == -1 || duration == 0) {
                    return;
                }
                float fractionPlayed = (float)currentPlayer.getCurrentPosition() / (float)duration;
                EventBus.getDefault().post(new PlayProgressEvent(token, fractionPlayed, duration));
                if (                           AudioPlayManager.this.playInfo != null
                        && AudioPlayManager.this.playInfo.duration > 0L  && AudioPlayManager.this.playInfo.sourceId > 0L) {
                    // The save is posted to the main thread rather than run on the Timer thread.
                    MainHandler.post(AudioPlayManager.this::saveProgress);
                }
            }
        } catch (Exception e) {
            Logger2.warn(TAG, e.toString());
        }
    }

    /**
     * Converts a fraction to milliseconds: 0.5 of a 200000 ms track seeks to 100000. Does nothing
     * when not playing or when the duration is unknown (-1).
     */
    public void seekToFraction(float fraction) {
        if (!isPlaying()) {
            return;
        }
        int duration = player.getDuration();
        if (duration != -1) {
            player.seekTo((int) (fraction * duration));
        }
    }

    public void play(
            PlayInfo playInfo,
            @NonNull String source,
            Long mediaId,
            @NonNull String token,
            long progressIntervalMs
    ) {
        // Only one player exists, so any existing one is stopped and its listeners told before a
        // new one is built.
        if (player != null) {
            stop();
        }

        if (mediaId != null) {
            FileCacheManager cacheManager = FileCacheManager.getInstance();
            File cacheFile = cacheManager.getCacheFile(mediaId);
            if (cacheFile.exists()) {
                source = "file://" + cacheFile.getAbsolutePath();
            }
        }
        App.getAppContext().startService(new Intent(App.getAppContext(), JobService.class));

        // The fields are set before the listeners can fire, so every event from the new player
        // carries the new token.
        this.progressIntervalMs = progressIntervalMs;
        this.token              = token;
        this.source             = source;
        this.mediaId            = mediaId;
        this.playInfo           = playInfo;
        this.player             = new MediaPlayer();
        this.player.setOnErrorListener(this.errorListener);
        this.player.setOnCompletionListener(this.completionListener);
        this.player.setOnPreparedListener(this.preparedListener);
        this.player.setOnBufferingUpdateListener(this.bufferingListener);
        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Without playInfo there is no store key, so playback starts from 0.
        if (this.playInfo != null) {
            this.startProgress = PlayProgressStore.getProgressOf(this.playInfo.duration, this.playInfo.sourceId);
        } else {
            this.startProgress = 0;
        }

        if (this.playInfo != null) {
            FloatingAudioManager audioManager = FloatingAudioManager.getInstance();
            audioManager.setAvatarUrl(this.playInfo.title);
            audioManager.setAudioUri(source);
            audioManager.setAudioUriId(mediaId);
            audioManager.setToken(token);
            audioManager.setGroupId(this.playInfo.startOffset);
            audioManager.setTopicId(this.playInfo.duration);
            audioManager.setValid(true);
            audioManager.setPlaying();
            audioManager.saveState();
        } else {
            FloatingAudioManager audioManager = FloatingAudioManager.getInstance();
            audioManager.clear();
            audioManager.saveState();
        }

        try {
            Map<String, String> headers = buildRequestHeaders();
            Uri uri = Uri.parse(source);
            player.setDataSource(App.getInstance(), uri, headers);
            // Returns immediately; playback actually begins in PreparedListener once preparation
            // completes.
            player.prepareAsync();
        } catch (Exception e) {
            // Errors while setting the source are reported and the new player is released.
            notifyError(e.toString());
            releasePlayer();
        }
    }

    /**
     * StopEvent is posted while the old token is still current and before the player is reset, so
     * subscribers get the stop for the request that is ending.
     */
    public void stop() {
        FloatingAudioManager audioManager = FloatingAudioManager.getInstance();
        if (audioManager.hasAudio()) {
            audioManager.setPaused();
            audioManager.setValid(true);
            audioManager.saveState();
        }
        notifyStop();
        resetPlayer();
        AudioForegroundService.stop(App.getAppContext());
    }

    /**
     * A caller holding a stale token cannot stop a newer request.
     */
    public void stopByToken(@NonNull String token) {
        if (token.equals(this.token)) {
            stop();
        }
    }

    /**
     * The position is saved before pausing, as a fraction of the duration, and here sourceId is
     * checked for null before unboxing. The foreground service is stopped while paused.
     */
    public void pause() {
        if (player == null) {
            return;
        }
        FloatingAudioManager audioManager = FloatingAudioManager.getInstance();
        if (audioManager.hasAudio()) {
            audioManager.setPaused();
            audioManager.setValid(true);
            audioManager.saveState();
        }
        if (playInfo != null && playInfo.duration > 0L && playInfo.sourceId != null && playInfo.sourceId > 0L) {
            PlayProgressStore.saveProgress(
                    PlayProgressStore.buildKey(playInfo.duration, playInfo.sourceId),
                    1.0f * player.getCurrentPosition() / player.getDuration()
            );
        }
        player.pause();
        notifyPause();
        AudioForegroundService.stop(App.getAppContext());
    }

    /**
     * With no player, playback starts afresh, using a 600 ms interval. When the token and source
     * both match the current ones, the existing player simply continues. Otherwise the current
     * request is stopped and the new one started from its saved position. Any exception stops
     * everything.
     */
    public void resume(PlayInfo playInfo, @NonNull String source, Long mediaId, @NonNull String token) {
        if (player == null) {
            playFromStart(playInfo, source, mediaId, token);
            return;
        }
        try {
            if (token.equals(this.token) && source.equals(this.source)) {
                FloatingAudioManager audioManager = FloatingAudioManager.getInstance();
                if (audioManager.hasAudio()) {
                    audioManager.setPlaying();
                    audioManager.setValid(true);
                    audioManager.saveState();
                }
                notifyResume();
                player.start();
                AudioForegroundService.start(App.getAppContext());
            } else {
                Logger2.warn(TAG, "resumePlay token not match！");
                // Passing the current token makes stopByToken always stop. Afterwards player is
                // null, so play does not call stop a second time.
                stopByToken(this.token);
                playFromStart(playInfo, source, mediaId, token);
            }
        } catch (Exception e) {
            stop();
            Logger2.error(TAG, e);
        }
    }

    private void notifyResume() {
        EventBus.getDefault().post(new ResumeEvent(token));
    }

    private void notifyStop() {
        EventBus.getDefault().post(new StopEvent(token));
    }

    private void notifyError(String err) {
        EventBus.getDefault().post(new PlayErrorEvent(token, err));
    }

    private void notifyPause() {
        EventBus.getDefault().post(new PauseEvent(token));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void playFromStart(
            PlayInfo playInfo,
            @NonNull String source,
            Long mediaId,
            @NonNull String token
    ) {
        play(playInfo, source, mediaId, token, 600);
    }

    /**
     * One instance of each listener is reused for every MediaPlayer that play creates; each reads
     * the manager's current fields.
     */
    private final ErrorListener errorListener = new ErrorListener();
    private final CompletionListener completionListener = new CompletionListener();
    private final PreparedListener preparedListener = new PreparedListener();
    private final BufferingListener bufferingListener = new BufferingListener();

    /**
     * Requires a position above 1 ms, so a player that exists but has not yet started playing
     * counts as neither paused nor playing.
     */
    public boolean isPaused() {
        return player != null && !player.isPlaying()
                && player.getCurrentPosition() > 1;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
