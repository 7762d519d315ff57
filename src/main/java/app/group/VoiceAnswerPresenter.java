/*
 * Records a spoken answer to a Q&A topic, plays it back and saves it as an answer draft. setModel
 * fixes one mp3 path per topic and current user, and the recorder, the AudioPlayManager calls and
 * the draft all share it. A 100 ms timer tracks recording length and stops recording near the
 * configured limit. Playback events, filtered by this presenter's tag, move an integer state that
 * setState mirrors to the view. EventBus registration happens once both model and view are set and
 * is undone in onDestroy.
 */
package app.group;

import android.text.TextUtils;

import api.events.TopicIdHolder;
import app.checkin.PostPageView;
import app.checkin.TopicDetailPresenter;
import app.checkin.TopicSource;
import app.draft.DraftManager;
import app.gate.Gate;
import app.manager.AudioPlayManager;
import app.manager.SettingManager;
import app.player.MediaDurationReader;
import app.recorder.AudioRecorder;
import app.storage.StorageHub;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.EditorActivity;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.identifier.IdentifiableMultipleObject;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.draft2.AnswerDraft2;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import audioevent.PauseEvent;
import audioevent.PlayCompletionEvent;
import audioevent.PlayErrorEvent;
import audioevent.PlayProgressEvent;
import audioevent.PreparedEvent;
import audioevent.ResumeEvent;
import audioevent.StopEvent;

/**
 * 问答话题语音回复（录音、试听、提交）的presenter。
 */
public class VoiceAnswerPresenter implements TopicDetailPresenter {
    private TopicSource model;
    private PostPageView view;
    /**
     * Stage code, also pushed to the view: 0 after reset or discard, 1 once recording starts, 2
     * after recording stops or playback stops or fails, 3 while playing, 4 when paused, and 5
     * after playback completes.
     */
    private int state = 0;
    private File voiceFile;
    private AudioRecorder recorder;
    /**
     * Interval timer started in beginRecording and disposed in releaseRecorder, or by itself once
     * model or view is gone.
     */
    private Disposable timerSubscription;

    /**
     * Positive action of the discard dialog: deletes the recording and closes the page.
     */
    private void onDiscardClicked(AlertDialogPlus dialog) {
        deleteVoiceFile();
        this.view.close();
    }

    /**
     * Runs on the main thread every 100 ms. Recording stops 600 ms before the configured maximum,
     * e.g. at 59 400 ms elapsed with a 60 s limit; until then the view shows elapsed / maximum.
     */
    private void onRecordTick(final long startMillis, Long aLong) throws Throwable {
        final long maxRecordMillis = SettingManager.getInstance().getSettings().topic.answer.max_voice_length * 1000L;
        // 页面已解绑时停止计时
        if (!this.hasModelAndView()) {
            this.timerSubscription.dispose();
            return;
        }

        long currentGapMillis = DateUtils2.now() - startMillis;
        if (currentGapMillis >= maxRecordMillis - 600) {
            this.showLoading();
        } else {
            this.view.showProgress(0);
            this.view.showMessage(DateUtils2.formatDurationClock(currentGapMillis) + " / " + DateUtils2.formatDurationClock(maxRecordMillis));
        }
    }

    /**
     * Pauses the shared player rather than stopping it, so refreshComments can resume later.
     */
    private void stopPlayback() {
        AudioPlayManager.getInstance().pause();
        this.setState(4);
    }

    private void startPlayback(final AudioPlayManager.PlayInfo playInfo, boolean tryResume) {
        if (this.voiceFile == null || !this.voiceFile.exists()) {
            ToastUtils2.postShortRes(R.string.quan_load_replay_failed);
            return;
        }

        final String playSource = "file://" + this.voiceFile.getAbsolutePath();
        if (tryResume) {
            AudioPlayManager.getInstance().resume(playInfo, playSource, null, this.getTag());
        } else {
            AudioPlayManager.getInstance().play(playInfo, playSource, null, this.getTag(), 200L);
        }
    }

    /**
     * Disposes the timer before stopping the recorder; with a null recorder it only disposes the
     * timer.
     */
    private void releaseRecorder() {
        if (this.timerSubscription != null) {
            this.timerSubscription.dispose();
        }

        if (this.recorder == null)
            return;

        this.recorder.stop();
        this.recorder = null;
    }
    private void deleteVoiceFile() {
        if (this.voiceFile != null && this.voiceFile.isFile()) {
            this.voiceFile.delete();
        }
    }
    /**
     * Registers only when both model and view are set and it is not already registered, so
     * setModel and attachView can come in either order.
     */
    private void registerEventBus() {
        if (this.hasModelAndView()) {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }
    }
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setModel(TopicSource model) {
        this.model = model;

        final String privateVoicePath = StorageHub.INSTANCE.getPrivateStorage().getFilesDir2(true, "audios").getAbsolutePath();
        // One file per topic and user, e.g. topic 42 and user 7 give "<audios dir>/42_7.mp3".
        this.voiceFile = new File(privateVoicePath + "/" + this.model.getTopicId() + "_" + Session.INSTANCE.getUserId() + ".mp3");

        // 注册事件
        this.registerEventBus();
    }

    @Override
    public void attachView(PostPageView view) {
        this.view = view;
        this.registerEventBus();
    }

    /**
     * Returns true when it acted, by stopping a recording or showing the discard dialog. The
     * dialog appears only for an unanswered question whose questionee is the current user and that
     * has a non-empty recording. The topic is cast to QATopic, so it must be one here.
     */
    public boolean checkPendingRecord() {
        if (this.view == null)
            return false;

        QATopic qaModel = (QATopic) this.model.getTopic();
        final boolean isRecording = this.recorder != null && this.recorder.isRecording();
        if (isRecording) {
            this.showLoading();
            return true;
        }

        final boolean hasVoiceFile = (this.voiceFile != null && this.voiceFile.exists()
                && this.voiceFile.isFile() && this.voiceFile.length()>0);
        final boolean isPendingAnswer = qaModel.getAnswer() == null;
        if (isPendingAnswer && qaModel.getQuestion().getQuestionee() != null
                && hasVoiceFile
                && Objects.equals(Session.INSTANCE.getUserId(), qaModel.getQuestion().getQuestionee().getId())
                ) {
            AlertDialogPlus dialog = new AlertDialogPlus(this.view.getContext());
            dialog.setMessage(R.string.quan_unanswered_question_voice_discard);
            dialog.setCancelable(false);
            dialog.setNegativeButton(R.string.action_cancel, null);
            dialog.setPositiveButton(R.string.action_discard, dlg -> {
                this.onDiscardClicked(dlg);
            });
            dialog.show();
            return true;
        } else {
            return false;
        }
    }
    /**
     * Stops this presenter's playback and any recording and returns to state 0, keeping the file.
     */
    public void reset() {
        this.stopRecorderPlayback();
        this.releaseRecorder();

        this.setState(0);
    }

    @Override
    public void showLoading() {
        this.releaseRecorder();
        this.setState(2);
        this.setRecordingProgress(0);
        this.resetTimeLabel();
    }

    @Override
    public void showEmpty() {
        this.beginRecording();
    }

    @Override
    public void showContent() {
        // Only a QATopic opens the answer editor; the Gate check runs against the topic's group.
        Topic topicModel = this.model.getTopic();
        long topicId = topicModel.getId();
        long groupId = topicModel.getGroupId();

        QATopic qaModel = topicModel instanceof QATopic ? (QATopic) topicModel: null;
        if (qaModel == null)
            return;

        // 跳转到编辑页
        EditorActivity.StartEditorParam startEditorParam = EditorActivity.StartEditorParam.createAnswer(
                topicId, groupId,
                this.view.isLoading(), this.view.isActive(),
                topicModel.getOwner(), qaModel
        );
        Gate.Companion.forGroupWithParam(this.view.getContext(), groupId, startEditorParam).check();
    }

    public void beginRecording() {
        if (this.recorder != null && this.recorder.isRecording())
            return;

        final long startMillis = DateUtils2.now();

        // The timer starts before the recorder; if start() throws, releaseRecorder disposes it
        // again and the state does not change.
        this.timerSubscription = io.reactivex.rxjava3.core.Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(ui.RxSchedulers.mainThread())
                .subscribe(v -> onRecordTick(startMillis, v), e -> onTimerError(e), ()->onTimerComplete());

        this.recorder = new AudioRecorder(this.voiceFile);
        try {
            this.recorder.start();
            this.setState(1);
        } catch (Exception e) {
            Logger2.error("AnswerViewPresenterImpl", e.toString());
            ToastUtils2.postShortRes(R.string.quan_record_failed);
            this.releaseRecorder();
        }
    }
    /**
     * The code is stored even without a view, so handlers and onDestroy still see it; codes 0 to 5
     * go to showErrorCode unchanged.
     */
    public void setState(int state) {
        this.state = state;
        if (this.view == null)
            return;

        switch (state) {
            case 0:
                this.view.showErrorCode(0);
                break;
            case 1:
                this.view.showErrorCode(1);
                break;
            case 2:
                this.view.showErrorCode(2);
                break;
            case 3:
                this.view.showErrorCode(3);
                break;
            case 4:
                this.view.showErrorCode(4);
                break;
            case 5:
                this.view.showErrorCode(5);
                break;
        }
    }
    @Override
    public void loadMore() {
        this.stopRecorderPlayback();
        this.setState(0);
        this.deleteVoiceFile();
    }
    @Override
    public void onBackPressed() {
        Topic topic = this.model.getTopic();
        if (!(topic instanceof QATopic)) {
            ToastUtils2.postShortRes(R.string.quan_toast_topic_delete);
            return;
        }

        IdentifiableMultipleObject qatopic = (QATopic) topic;

        if (this.voiceFile == null || !this.voiceFile.isFile()) {
            ToastUtils2.postShortRes(R.string.quan_voice_saved);
            return;
        }

        long duration = MediaDurationReader.readDuration(this.voiceFile);
        if (duration <= 0) {
            ToastUtils2.postShortRes(R.string.quan_means_time_is_zero);
            return;
        }
        if (duration < SettingManager.getInstance().getSettings().topic.answer.min_voice_length * 1000) {
            ToastUtils2.postShortRes(R.string.quan_less_than_minus_voice_length);
            return;
        }

        // 向上取整到秒。
        duration = ((duration + 999) / 1000);

        // 保存草稿，并通过事件总线通知。
        final long groupId = topic.getGroupId();
        final String groupName = topic.getGroupName();
        // The stored length is in whole seconds, rounded up above, e.g. 1001 ms becomes 2 and 3000
        // ms becomes 3.
        AnswerDraft2 draft = AnswerDraft2.AnswerDraftFactory.createDraft(groupId, groupName, topic.getId());

        draft.setVoicePath(this.voiceFile.getAbsolutePath());
        draft.setVoiceLength(duration);
        draft.setFreeAnswer(this.view.isLoading());
        draft.setSilenced(this.view.isActive());

        DraftManager.Companion.getInstance(null).putDraft2(draft, false);

        // This presenter also receives the posted holder, and its matching topic id closes its own
        // page.
        EventBus.getDefault().post(new TopicIdHolder(qatopic.getId()));
    }

    @Override
    public void refreshComments() {
        if (AudioPlayManager.getInstance().isPlaying()) {
            this.stopPlayback();
        } else {
            this.startPlayback(null, AudioPlayManager.getInstance().isPaused());
        }
    }
    @Override
    public void onDestroy() {
        // Unregisters first, so no event changes state during teardown.
        this.unregisterEventBus();

        if (this.state == 3 || this.state == 4) {
            AudioPlayManager.getInstance().stopByToken(this.getTag());
        }

        this.releaseRecorder();

        this.stopRecorderPlayback();
    }

    public void setRecordingProgress(int progress) {
        this.view.showProgress(progress);
    }

    /**
     * Priority 2 runs ahead of default-priority subscribers; any holder for this topic closes the
     * page.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEvent(TopicIdHolder topicHolder) {
        if (topicHolder.getTopicId() == this.model.getTopicId()) {
            if (this.view != null)
                this.view.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PreparedEvent event) {
        if (!event.getTag().equals(this.getTag()))
            return;

        // Both prepared and resumed playback count as playing, state 3.
        this.setState(3);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResumeEvent event) {
        if (!event.getTag().equals(this.getTag()))
            return;

        this.setState(3);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayCompletionEvent event) {
        if (!event.getTag().equals(this.getTag()))
            return;

        this.setState(5);
        this.resetTimeLabel();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayProgressEvent event) {
        // The label updates only while playing. The position is duration times progress, e.g. 30
        // 000 ms at 0.5 gives 15 000 ms.
        if (this.state != 3 || !event.getTag().equals(this.getTag()))
            return;

        long currentPlayPosition = (long) (event.getDuration() * event.getProgress());
        String asset = DateUtils2.formatDurationClock(currentPlayPosition);
        this.view.showMessage(asset + " / " + DateUtils2.formatDurationClock(event.getDuration()));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayErrorEvent event) {
        if (!event.getTag().equals(this.getTag()))
            return;

        final String errorMsg = StringResUtils.getString(R.string.quan_play_fail);
        // The player's message is appended only when it is non-empty.
        ToastUtils2.postShort(!TextUtils.isEmpty(event.getMessage()) ? errorMsg + ", " + event.getMessage() : errorMsg);
        this.setState(2);
        this.resetTimeLabel();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopEvent event) {
        // A stop that arrives while already in state 2 changes nothing, so the label is not reset
        // twice.
        if (this.state == 2 || !event.getTag().equals(this.getTag()))
            return;

        this.setState(2);
        this.resetTimeLabel();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseEvent event) {
        if (!event.getTag().equals(this.getTag()))
            return;

        if (this.state == 4)
            return;

        this.setState(4);
    }

    private boolean hasModelAndView() {
        return this.view != null && this.model != null;
    }
    /**
     * This fixed tag serves both as the playback token and as the event filter, so playback under
     * any other tag is ignored.
     */
    private String getTag() {
        return "AnswerViewPresenterImpl";
    }
    /**
     * A timer error ends recording the same way as reaching the limit.
     */
    private void onTimerError(Throwable e) throws Throwable {
        // 计时出错时结束录音
        this.showLoading();
    }

    /**
     * Completion of the timer ends recording the same way as reaching the limit.
     */
    private void onTimerComplete() throws Throwable {
        // 计时结束时结束录音
        this.showLoading();
    }

    private void stopRecorderPlayback() {
        AudioPlayManager.getInstance().stopByToken(this.getTag());
    }

    private void resetTimeLabel() {
        final long durationMillis = MediaDurationReader.readDuration(this.voiceFile);
        // Shows zero against the full length of the recorded file.
        this.view.showMessage("00:00 / " + DateUtils2.formatDurationClock(durationMillis));
    }
    @Override
    public void clearModel() {
        this.model = null;
    }

    @Override
    public TopicSource getModel() {
        return this.model;
    }

    @Override
    public PostPageView getView() {
        return this.view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
