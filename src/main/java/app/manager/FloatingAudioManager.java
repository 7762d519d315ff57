/*
 * Keeps the floating audio player's last state for the logged-in user and persists it in a
 * SharedPreferences file named from that user's id. getInstance builds the singleton on first use
 * and calls load again whenever Session reports a different user id from the one loaded. load
 * reads each field and turns a playing status into a paused one. It marks the data invalid and
 * closed when any required field is missing, then reduces the status to left pause, right pause or
 * closed. The setters and clear change memory only; saveState writes the fields back with apply.
 */
package app.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.DeviceInfo;
import com.ellerio.quan.views.FloatingAudioView;

/**
 * 悬浮播放控件的控制管理类
 */
public class FloatingAudioManager {

    private static volatile FloatingAudioManager instance;
    private SharedPreferences preferences;
    private String avatarUrl; // 头像地址
    private Long audioUriId; // audioId
    private String audioUri; // url
    private String token; // token
    private long topicId; // topic id
    private long groupId; // group id
    private FloatingAudioView.Status2 status;
    private float positionX; // x坐标
    private float positionY; // y坐标
    /**
     * Set by load from the field checks, set false by clear, and open to direct change through
     * setValid.
     */
    private boolean valid; // 数据是否有效
    /**
     * Compared with the session user id on every getInstance call to detect a switch of user.
     */
    private long loadedUserId; // user id whose file is loaded

    public static FloatingAudioManager getInstance() {
        if (instance == null) {
            synchronized (FloatingAudioManager.class) {
                if (instance == null) {
                    // State is loaded for the logged-in user and loaded again, from that
                    // user's preferences file, when the logged-in user changes.
                    FloatingAudioManager tmp = new FloatingAudioManager();
                    tmp.load();
                    instance = tmp;
                }
            }
        }
        if (instance.loadedUserId != Session.INSTANCE.getUserId()) {
            synchronized (FloatingAudioManager.class) {
                // The second check inside the lock keeps two threads that both saw a mismatch from
                // loading twice.
                if (instance.loadedUserId != Session.INSTANCE.getUserId()) {
                    instance.load();
                }
            }
        }
        return instance;
    }

    public void saveState() {
        // apply writes asynchronously. A null status is stored as the close value.
        preferences.edit()
            .putString("key_avatar", avatarUrl)
            .putString("key_audio_uri", audioUri)
            .putLong("key_audio_uri_id", audioUriId)
            .putString("key_token", token)
            .putLong("key_topic_id", topicId)
            .putLong("key_group_id", groupId)
            .putFloat("key_position_x", positionX)
            .putFloat("key_position_y", positionY)
            .putInt("key_status", status == null ? FloatingAudioView.Status2.close.mValue : status.mValue)
            .apply();
    }

    private void load() {
        long userId = Session.INSTANCE.getUserId();
        loadedUserId = userId;
        // Per-user file: user 42 gives "floating_audio_manager42".
        preferences = App.getInstance().getSharedPreferences("floating_audio_manager" + userId, Context.MODE_PRIVATE);
        avatarUrl = preferences.getString("key_avatar", null);
        audioUri = preferences.getString("key_audio_uri", null);
        audioUriId = preferences.getLong("key_audio_uri_id", 0);
        token = preferences.getString("key_token", null);
        topicId = preferences.getLong("key_topic_id", 0);
        groupId = preferences.getLong("key_group_id", 0);
        positionX = preferences.getFloat("key_position_x", 0);
        // The default y is one third of the screen height; for example, a height of 2400 gives
        // 800.
        positionY = preferences.getFloat("key_position_y", DeviceInfo.getScreenHeight(App.getInstance()) / 3);
        status = FloatingAudioView.Status2.getStatusByValue(preferences.getInt("key_status", FloatingAudioView.Status2.close.mValue));

        // 播放中的记录，强制转为暂停状态
        if (FloatingAudioView.Status2.isPlay(status)) {
            // Restored state never starts as playing. setPaused keeps the left or right side of
            // the status.
            setPaused();
        }

        // 验证数据的有效性
        if (TextUtils.isEmpty(avatarUrl)
            || TextUtils.isEmpty(audioUri)
            || audioUriId == null || audioUriId == 0
            || TextUtils.isEmpty(token)
            || topicId <= 0
            || groupId <= 0) {
            status = FloatingAudioView.Status2.close;
            valid = false;
        } else {
            valid = true;
        }

        // 显示状态只保留暂停和关闭两种状态
        if (FloatingAudioView.Status2.isLeft(status)) {
            status = FloatingAudioView.Status2.leftPause;
        } else if (FloatingAudioView.Status2.isRight(status)) {
            status = FloatingAudioView.Status2.rightPause;
        } else {
            status = FloatingAudioView.Status2.close;
        }
    }

    /**
     * 清理数据
     */
    public void clear() {
        // Memory only: the preferences file keeps the old values until saveState is called.
        avatarUrl = null;
        audioUri = null;
        audioUriId = 0L;
        token = null;
        topicId = 0;
        groupId = 0;
        status = FloatingAudioView.Status2.close;
        valid = false;
    }

    public Long getAudioUriId() {
        return audioUriId;
    }


    public String getAudioUri() {
        return audioUri;
    }

    /**
     * 获取音频播放信息
     */
    public AudioPlayManager.PlayInfo getAudioInfo() {
        return new AudioPlayManager.PlayInfo(avatarUrl, groupId, topicId, audioUriId);
    }

    public String getToken() {
        return token;
    }

    public boolean hasAudio() {
        // Checks only the uri and topic id, not valid or the other fields.
        return !TextUtils.isEmpty(audioUri) && topicId > 0;
    }

    public void setAudioUriId(Long audioUriId) {
        this.audioUriId = audioUriId;
    }

    public void setAudioUri(String audioUri) {
        this.audioUri = audioUri;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setPaused() {
        // Any status that is not on the right side, including close, becomes leftPause; setPlaying
        // below works the same way with the play states.
        status = FloatingAudioView.Status2.isRight(status) ? FloatingAudioView.Status2.rightPause : FloatingAudioView.Status2.leftPause;
    }

    public void setPlaying() {
        status = FloatingAudioView.Status2.isRight(status) ? FloatingAudioView.Status2.rightPlay : FloatingAudioView.Status2.leftPlay;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
