/*
 * Reacts to phone-state broadcasts by pausing the app's two audio sources when a call rings or is
 * answered, and resuming them when the line goes idle. It also posts a matching CallStateEvent on
 * the default EventBus. Each source carries its own marker across broadcasts: AudioPlayer's
 * keepPlaying flag and AudioPlayManager's looping flag are set when this receiver pauses that
 * source, then read and cleared on idle, so only audio the call interrupted is restarted.
 */
package com.ellerio.quan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ellerio.quan.utils.Logger2;

import app.manager.FloatingAudioManager;
import app.manager.AudioPlayManager;
import app.manager.AudioPlayer;

import api.events.CallStateEvent;

import org.greenrobot.eventbus.EventBus;

public class CallStateReceiver extends BroadcastReceiver {

    public CallStateReceiver() {
        Logger2.log("CallStateReceiver", "CallStateReceiver()");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The state extra chooses the branch, and any other value is ignored. The incoming number
        // may be absent and is only used in log text.
        String action = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(action)) {

            // 首先，暂停当前正在播放的音频
            if (AudioPlayer.INSTANCE.isStreaming()) {
                // Marks the stream as interrupted by the call so the idle branch knows to restart
                // it.
                AudioPlayer.INSTANCE.setKeepPlaying(true);
                AudioPlayer.INSTANCE.pausePlayer();
            }

            // 其次，暂停当前正在播放的语音
            if (AudioPlayManager.getInstance().isPlaying()) {
                AudioPlayManager.getInstance().pause();
                // Looping is set after pausing and serves as the marker that the idle branch
                // checks together with isPaused.
                AudioPlayManager.getInstance().setLooping(true);
            }

            EventBus.getDefault().post(new CallStateEvent(CallStateEvent.State.ringing));
            Logger2.log("CallStateReceiver", "Phone: Ringing, " + number);
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(action)) {

            // 首先，暂停当前正在播放的音频
            if (AudioPlayer.INSTANCE.isStreaming()) {
                // Same pause as the ringing branch, so a call that goes off-hook without ringing
                // first, such as an outgoing one, still pauses audio.
                AudioPlayer.INSTANCE.setKeepPlaying(true);
                AudioPlayer.INSTANCE.pausePlayer();
            }


            // 其次，暂停当前正在播放的语音
            if (AudioPlayManager.getInstance().isPlaying()) {
                AudioPlayManager.getInstance().pause();
                AudioPlayManager.getInstance().setLooping(true);
            }

            EventBus.getDefault().post(new CallStateEvent(CallStateEvent.State.off_hook));
            Logger2.log("CallStateReceiver", "Phone: OffHook, " + number);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(action)) {

            // 首先，恢复音频的播放
            if (AudioPlayer.INSTANCE.getKeepPlaying()) {
                // The toggle resumes only because keepPlaying was set while pausing. The flag is
                // then cleared unconditionally so a repeated idle broadcast does not toggle again.
                AudioPlayer.INSTANCE.togglePlayPause();
            }
            AudioPlayer.INSTANCE.setKeepPlaying(false);

            // 其次，恢复当前语音播放
            if (AudioPlayManager.getInstance().isPaused()
                    && AudioPlayManager.getInstance().isLooping()) {
                // Playback restarts from the audio info, URI, URI id and token held by
                // FloatingAudioManager, not from state kept in this receiver.
                AudioPlayManager.getInstance().resume(
                        FloatingAudioManager.getInstance().getAudioInfo(),
                        FloatingAudioManager.getInstance().getAudioUri(),
                        FloatingAudioManager.getInstance().getAudioUriId(),
                        FloatingAudioManager.getInstance().getToken());
            }
            // Cleared even when nothing resumed, so the marker never outlives the call.
            AudioPlayManager.getInstance().setLooping(false);

            EventBus.getDefault().post(new CallStateEvent(CallStateEvent.State.idle));
            Logger2.log("CallStateReceiver", "Phone: Idle, " + number);
        }
    }
}
