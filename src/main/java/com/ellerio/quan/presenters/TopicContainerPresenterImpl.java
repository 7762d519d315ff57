/*
 * Drives a topic detail screen. It sits between a TopicContainerView and a TopicDetailModel, feeds
 * the comment list through nested RecyclerView adapters, and records and plays back an audio
 * answer with MediaRecorder and the shared AudioPlayer. It also keeps the list in step with
 * EventBus events about comments, likes, follows, group exits and topic removal. The expected
 * order is create, attachView (which registers with EventBus), attachModel (which derives the
 * recording path), bindUserInfo (which supplies the DialogManager and TopicStore used by dialogs
 * and by loaded results), then loadTopic. LoadTopicTask builds UI state on a background thread and
 * applies it on the main thread. recordState changes only through setRecordState and decides what
 * the single record button does next.
 */
package com.ellerio.quan.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.ColorValues;
import com.ellerio.quan.CommentSpans;
import com.ellerio.quan.ContentParser;
import com.ellerio.quan.R;
import com.ellerio.quan.TextSeparators;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.activities.LargeGalleryActivity;
import com.ellerio.quan.activities.UserDetailsActivity;
import com.ellerio.quan.common.ThreadPools;
import com.ellerio.quan.common.TopicViewState;
import com.ellerio.quan.contracts.topiccontainer.TopicContainerPresenter;
import com.ellerio.quan.contracts.topiccontainer.TopicContainerView;
import com.ellerio.quan.contracts.topiccontainer.TopicDetailModel;
import com.ellerio.quan.contracts.topicsession.TopicSession;
import com.ellerio.quan.contracts.topicsession.TopicUpdate;
import com.ellerio.quan.events.AudioTopicEvent;
import com.ellerio.quan.events.CommentAddedEvent;
import com.ellerio.quan.events.CommentLikeEvent;
import com.ellerio.quan.events.GroupExitEvent;
import com.ellerio.quan.events.PublishEvent;
import com.ellerio.quan.events.topic.CommentActionEvent;
import com.ellerio.quan.events.topic.CommentRemovedEvent;
import com.ellerio.quan.events.topic.CommentUpdateEvent;
import com.ellerio.quan.events.topic.FollowEvent;
import com.ellerio.quan.events.topic.TopicRefreshEvent;
import com.ellerio.quan.events.topic.TopicRemovedEvent;
import com.ellerio.quan.input.CommentEditorView;
import com.ellerio.quan.input.EditorDataSource;
import com.ellerio.quan.input.InputModel;
import com.ellerio.quan.input.InputView;
import com.ellerio.quan.listeners.OnDialogClickListener;
import com.ellerio.quan.managers.AppConfig;
import com.ellerio.quan.managers.AudioCacheStore;
import com.ellerio.quan.models.AudioDraft;
import com.ellerio.quan.models.AudioTopic;
import com.ellerio.quan.models.Comment;
import com.ellerio.quan.models.CommentImage;
import com.ellerio.quan.models.CurrentUser;
import com.ellerio.quan.models.Group;
import com.ellerio.quan.models.GroupMember;
import com.ellerio.quan.models.Topic;
import com.ellerio.quan.models.audio.AudioRecord;
import com.ellerio.quan.models.helpers.MemberDisplayHelper;
import com.ellerio.quan.models.helpers.MemberIdentityHelper;
import com.ellerio.quan.models.helpers.TopicConverter;
import com.ellerio.quan.models.pending.PendingComment;
import com.ellerio.quan.models.repository.GroupRepository;
import com.ellerio.quan.network.ApiResponse;
import com.ellerio.quan.network.request.RequestManager;
import com.ellerio.quan.network.request.api.CommentListRequest;
import com.ellerio.quan.uistate.TopicUiState;
import com.ellerio.quan.uistate.builder.TopicUiStateBuilder;
import com.ellerio.quan.utils.AudioPlayer;
import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils;
import com.ellerio.quan.utils.DialogManager;
import com.ellerio.quan.utils.FontUtils;
import com.ellerio.quan.utils.LogUtils;
import com.ellerio.quan.utils.PresenterHelper;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.StorageConfig;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.TopicStore;
import com.ellerio.quan.views.foreground.ForegroundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Owns two adapters: CommentDetailAdapter for top-level rows, and one LittleCommentAdapter per
 * bound row for replies. Both read their data straight from detailModel and from each comment's
 * children list.
 */
public class TopicContainerPresenterImpl implements TopicContainerPresenter {
    /**
     * Null before attachView and after detachView; handlers that call isViewAttached skip their
     * work while it is null.
     */
    private TopicContainerView containerView;
    /**
     * Set by attachModel; supplies the topic, the top-level comments, the hot comments and the
     * added-comment list that the adapters and event handlers read and mutate in place.
     */
    private TopicDetailModel detailModel;

    /**
     * Hands the attached view to the input layer as its InputView; returns null while the view is
     * detached.
     */
    @Override
    public InputView getViewDelegate() {
        return getView();
    }

    /**
     * Hands the attached model to the input layer as its InputModel; returns null while the model
     * is detached.
     */
    @Override
    public InputModel getModelDelegate() {
        return getDetailModel();
    }

    /**
     * Log tag used when preparing the MediaRecorder fails.
     */
    private static final String TAG = "TopicContainerPresenterImpl";
    /**
     * Built in the constructor and used for the comment editor, activity results, pause and reset;
     * cleanup releases it.
     */
    private InputPresenter inputPresenter;
    /**
     * Created at field initialisation, so it exists before bindUserInfo binds it to the
     * DialogManager and TopicStore. Its detail is what the share, menu and back-press paths check
     * for.
     */
    private TopicSession topicSession = TopicSessionFactory.create();
    private DialogManager dialogManager;
    private TopicStore topicStore;
    /**
     * Each LoadTopicTask is added when it starts and removes itself when it posts or is cancelled;
     * cancelTasks cancels whatever is still listed.
     */
    private List<AsyncTask> runningTasks = new ArrayList<>();
    private CommentDetailAdapter adapter;
    /**
     * One recording target per topic and user, derived in attachModel; it is used as the recorder
     * output, the playback source and the file deleted on cancel.
     */
    private File audioFile;
    /**
     * Record button state as dispatched by onRecordButtonClick: 0 starts recording, 1 stops it, 2
     * plays the result, 3 finishes playback.
     */
    private int recordState = 0;
    /**
     * timerSubscription updates the elapsed recording time once per second; progressSubscription
     * polls the playback position every 200 ms while playing.
     */
    private Subscription timerSubscription, progressSubscription;
    /**
     * Non-null only between startRecording creating it and releaseRecorder releasing it.
     */
    private MediaRecorder recorder;
    private Activity activity;

    /**
     * Builds the input presenter and the comment adapter eagerly; the adapter touches detailModel
     * only when the list binds rows, so attachModel can come later.
     */
    private TopicContainerPresenterImpl(Activity activity) {
        inputPresenter = InputPresenter.create(activity, 1);
        adapter = new CommentDetailAdapter();
        this.activity = activity;
    }

    /**
     * Only way to build the presenter, since the constructor is private.
     */
    public static TopicContainerPresenterImpl create(Activity activity) {
        return new TopicContainerPresenterImpl(activity);
    }

    @Override
    public void attachView(TopicContainerView view) {
        containerView = view;
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        containerView = null;
    }

    @Override
    public void attachModel(TopicDetailModel model) {
        detailModel = model;
        String path = StorageConfig.get().getAudioDir();
        audioFile = new File(path + "/" + detailModel.getTopicId() + "_" + CurrentUser.get().getUserId() + ".amr");
    }

    @Override
    public void detachModel() {
        detailModel = null;
    }

    @Override
    public void release() {
        RequestManager.get().cancel(getTag());
        EventBus.getDefault().unregister(this);
        PresenterHelper.release(topicSession);
    }

    public TopicContainerView getView() {
        return containerView;
    }

    public TopicDetailModel getDetailModel() {
        return detailModel;
    }

    @Override
    public void bindUserInfo(DialogManager dialogManager, TopicStore store) {
        this.dialogManager = dialogManager;
        this.topicStore = store;
        topicSession.bind(this.dialogManager, this.topicStore);
        inputPresenter.bind(this.dialogManager);
    }

    @Override
    public void applyTopicUpdate(TopicUpdate topicUpdate) {
        PresenterHelper.attachUpdate(topicUpdate, topicSession);
    }

    @Override
    public void applyFeed(CommentEditorView commentEditorView) {
        PresenterHelper.attachEditor(commentEditorView, inputPresenter, ThreadPools.mainExecutor());
    }

    @Override
    public void submitLike(boolean isLike) {
        if (isViewAttached()) {
            detailModel.requestTopic(isLike, containerView);
        }
    }

    @Override
    public void loadTopic(Topic topic) {
        if (topic == null) {
            throw new NullPointerException("topic");
        }
        // execute returns the task itself, so the list holds the running task for later
        // cancellation.
        runningTasks.add(new LoadTopicTask(topic, false).execute());
    }

    @Override
    public boolean dispatchEvent(int requestCode, int resultCode, Object data) {
        return inputPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void pauseInput() {
        inputPresenter.pause();
    }

    @Override
    public void resetRecording() {
        inputPresenter.reset();
        stopPlayback();
        releaseRecorder();
        containerView.stopRecordAnimation();
        setRecordState(0);
    }

    @Override
    public void cleanup() {
        cancelTasks();

        PresenterHelper.release(topicSession);
        PresenterHelper.release(inputPresenter);
    }

    @Override
    public void onTopicClicked() {
        dialogManager.openGroup(topicSession.getDetail().getTopic().getGroupId());
    }

    @Override
    public void cancelRecording() {
        stopPlayback();
        setRecordState(0);
        if (audioFile != null && audioFile.isFile()) {
            audioFile.delete();
        }
    }

    @Override
    public void sendRecording() {
        Topic topic = topicSession.getDetail().getTopic();
        if (!(topic instanceof AudioTopic)) {
            ToastUtils.show("\u53d1\u9001\u5931\u8d25");
            return;
        }

        AudioTopic audioTopic = (AudioTopic) topic;
        if (audioFile == null || !audioFile.isFile()) {
            ToastUtils.show("\u5f55\u97f3\u6587\u4ef6\u4e0d\u5b58\u5728");
            return;
        }

        // Loading into the player is how the duration in milliseconds is read.
        AudioPlayer.get().load(audioFile);
        int duration = AudioPlayer.get().getDuration();
        if (duration <= 0) {
            ToastUtils.show("\u65e0\u6cd5\u83b7\u53d6\u97f3\u9891\u957f\u5ea6");
            return;
        }

        // The minimum is configured in seconds and compared in milliseconds. For example, a 3 s
        // minimum gives 3000 ms, so a 2500 ms recording is rejected.
        if (duration < (AppConfig.get().getConfig().getMinRecordSeconds() * 1000)) {
            ToastUtils.show("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed");
            return;
        }

        //删除前一版本的录音
        removeAudioCache(audioTopic);

        // 将duration由毫秒转换成秒,并且向上取整
        duration = (duration + 999) / 1000;
        long groupId = topic.getGroupId();
        // The draft stores the rounded-up seconds. For example, 2001 ms becomes (2001 + 999) /
        // 1000 = 3 and 2000 ms becomes 2, so the stored length never understates the recording.
        AudioDraft audioDraft = new AudioDraft.Builder()
                .groupId(groupId)
                .path(audioFile.getAbsolutePath())
                .duration((long) duration)
                .build();

        // The store returns the saved record, which is converted into an AudioTopic and posted
        // together with the record so other subscribers can show the pending answer.
        AudioRecord audioRecord = AudioCacheStore.get().insert(audioTopic, audioDraft);
        AudioTopic record = TopicConverter.toAudioTopic(audioRecord);
        EventBus.getDefault().post(new AudioTopicEvent(record, audioRecord));

        // The screen closes only after the event is posted.
        containerView.close();
    }

    @Override
    public void startRecording() {
        timerSubscription = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }

                    @Override
                    public void onNext(Long seconds) {
                        // interval first emits 0 after one second, so one is added. For example,
                        // the first tick shows 1 s and the third shows 3 s, passed to formatTime
                        // in milliseconds.
                        containerView.setRecordTime(AudioPlayer.get().formatTime((seconds + 1L) * 1000L));
                    }
                });

        // MediaRecorder requires the audio source, then the output format, then the output file
        // and encoder, all before prepare. This setup follows that order.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        recorder.setOutputFile(audioFile.getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        // The configured maximum is in seconds. When it is reached the recorder reports
        // MAX_DURATION_REACHED to onRecorderInfo, which stops the recording.
        recorder.setMaxDuration(AppConfig.get().getConfig().getMaxRecordSeconds() * 1000);

        recorder.setOnInfoListener(this::onRecorderInfo);

        recorder.setOnErrorListener(this::onRecorderError);

        // If prepare or start throws, the error is logged, a toast is shown and the recorder is
        // released. The state stays where it was and the record animation never starts.
        try {
            recorder.prepare();
            recorder.start();
            setRecordState(1);

            recorder.getMaxAmplitude();
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.toString());
            ToastUtils.show("\u5c1d\u8bd5\u51c6\u5907\u5f55\u97f3\u5931\u8d25,\u8bf7\u91cd\u8bd5");
            releaseRecorder();
            return;
        }

        //开启录音动态效果
        containerView.startRecordAnimation();
    }

    /**
     * Only the max-duration notice stops recording; every other info code is ignored.
     */
    void onRecorderInfo(MediaRecorder mr, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                stopRecording();
                break;
        }
    }

    /**
     * Any recorder error ends recording the same way as a manual stop, keeping whatever was
     * written to the file.
     */
    void onRecorderError(MediaRecorder mr, int what, int extra) {
        stopRecording();
    }

    public void stopRecording() {
        // The recorder is released first so the file is finished before loadAudioForPlayback reads
        // its duration. The state then moves to 2 and the total length is shown.
        releaseRecorder();
        setRecordState(2);
        loadAudioForPlayback();

        containerView.stopRecordAnimation();
    }

    public void playRecording() {
        // Needs an existing file. The state moves to 3 only when the player reports onPrepared,
        // and from then on the shown time follows the player position.
        if (audioFile == null || !audioFile.exists()) {
            ToastUtils.show("\u64ad\u653e\u5931\u8d25");
            return;
        }

        AudioPlayer.get().load(audioFile);
        AudioPlayer.get().setCallback(new AudioPlayer.Callback() {
            @Override
            public void onBuffering() {
            }

            @Override
            public void onPrepared() {
                setRecordState(3);
                progressSubscription = Observable.interval(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable error) {

                            }

                            @Override
                            public void onNext(Long seconds) {
                                containerView.setRecordTime(AudioPlayer.get()
                                        .formatTime(AudioPlayer.get().getPosition()));
                            }
                        });
            }

            @Override
            public void onSeek() {
            }

            // When playback ends, the position poller is cancelled, the state returns to 2 and the
            // full duration is shown again in place of the last position.
            @Override
            public void onStop() {
                if (progressSubscription != null) {
                    progressSubscription.unsubscribe();
                    progressSubscription = null;
                }

                setRecordState(2);
                loadAudioForPlayback();
            }

            @Override
            public void onError() {
                if (progressSubscription != null) {
                    progressSubscription.unsubscribe();
                    progressSubscription = null;
                }

                setRecordState(2);
                ToastUtils.show("\u64ad\u653e\u5931\u8d25");
                loadAudioForPlayback();
            }

            @Override
            public void onRelease() {

            }
        });
    }

    /**
     * The state is stored even while the view is detached, so the button dispatch stays
     * consistent. Values outside 0 to 3 are stored but never forwarded to the view.
     */
    public void setRecordState(int state) {
        this.recordState = state;
        if (containerView != null) {
            switch (state) {
                case 0:
                    containerView.setRecordState(0);
                    break;
                case 1:
                    containerView.setRecordState(1);
                    break;
                case 2:
                    containerView.setRecordState(2);
                    break;
                case 3:
                    containerView.setRecordState(3);
                    break;
            }
        }
    }

    /**
     * Stops playback, shows the full duration again and goes back to the ready-to-play state 2.
     */
    public void finishPlayback() {
        stopPlayback();
        loadAudioForPlayback();
        setRecordState(2);
    }

    @Override
    public void onRecordButtonClick() {
        switch (recordState) {
            case 0:
                startRecording();
                break;
            case 1:
                stopRecording();
                break;
            case 2:
                playRecording();
                break;
            case 3:
                finishPlayback();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (containerView != null) {
            if (containerView.isPanelShown()) {
                containerView.hidePanel();
            } else {
                if (topicSession == null || topicSession.getDetail() == null
                        || topicSession.getDetail().getTopic() == null) {
                    containerView.close();
                } else {
                    Topic topic = topicSession.getDetail().getTopic();
                    if (topic instanceof AudioTopic) {
                        AudioTopic audioAopic = (AudioTopic) topic;
                        File file = AudioPlayer.get().getCurrentFile();
                        // Audio counts as present only when the player's current file exists, is a
                        // regular file and is not empty.
                        boolean audioExists = file != null && file.exists() && file.isFile() && file.length() > 0;

                        boolean textExists = !TextUtils.isEmpty(containerView.getInputText());

                        boolean contentExists = audioExists || textExists;

                        // Example: no answer yet, the answerer id equals the current user id, and
                        // the input holds "hi", so the dialog is shown. If an answer already
                        // exists, the screen closes without asking.
                        boolean shouldConfirmExit = audioAopic.getAnswer() == null
                                && audioAopic.getQuestion().getAnswerer() != null
                                && contentExists
                                && CurrentUser.get().getUserId().equals(audioAopic.getQuestion().getAnswerer().getUserId());
                        if (shouldConfirmExit) {
                            // The dialog cannot be cancelled, so only its buttons dismiss it; only
                            // the positive button closes the screen.
                            new AlertDialog.Builder(containerView.getContext()).setMessage(R.string.exit_edit_notify)
                                    .setCancelable(false)
                                    .setNegativeButton(R.string.cancel, new OnDialogClickListener() {
                                    })
                                    .setPositiveButton(R.string.exit, new OnDialogClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            containerView.close();
                                        }
                                    }).show();
                        } else {
                            containerView.close();
                        }
                    } else {
                        containerView.close();
                    }
                }
            }
        }
    }

    @Override
    public void toggleSubscription() {
        if (detailModel.getTopic() != null) {
            if (detailModel.getTopic().isSubscribed()) {
                detailModel.setSubscribed(false);
            } else {
                detailModel.setSubscribed(true);
            }
        }
    }

    @Override
    public void showCommentInput() {
        EditorDataSource.Builder builder = new EditorDataSource.Builder();
        builder.setHint(StringResUtils.getString(R.string.input_your_viewpoint));
        inputPresenter.getEditor().setDataSource(builder);
        containerView.showCommentEditor();
    }

    @Override
    public void showShareDialog() {
        if (topicSession == null || topicSession.getDetail() == null) {
            return;
        }

        if (!isShareAllowed()) {
            ToastUtils.show(R.string.not_allow_share_notify);
            return;
        } else if (isHighRiskGroup()) {
            dialogManager.showMessage(R.string.high_risk_group_not_allow_share);
            return;
        }

        ArrayList<Integer> optionNameList = new ArrayList<>();
        ArrayList<Runnable> optionActionList = new ArrayList<>();
        // Labels and actions are paired by index: label i runs action i when chosen.
        optionNameList.add(R.string.send_to_we_chat);
        optionActionList.add(this::showHideOptions);
        optionNameList.add(R.string.send_to_moments);
        optionActionList.add(this::showShareOptions);
        dialogManager.showOptions(optionNameList, optionActionList);
    }

    /**
     * Passes the model's topic to the DialogManager's WeChat share; nothing happens before the
     * session detail, model and dialog manager are all present.
     */
    void showHideOptions() {
        if (topicSession == null || topicSession.getDetail() == null) {
            return;
        }

        if (detailModel != null && dialogManager != null) {
            dialogManager.shareToWeChat(detailModel.getTopic(), null);
        }
    }

    /**
     * Passes the model's topic to the DialogManager's moments share, with the same guards as
     * showHideOptions.
     */
    void showShareOptions() {
        if (topicSession == null || topicSession.getDetail() == null) {
            return;
        }

        if (detailModel != null && dialogManager != null) {
            dialogManager.shareToMoments(detailModel.getTopic(), null);
        }
    }

    @Override
    public void refreshComments() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) {
            containerView.setCommentsVisible(true);
        } else {
            containerView.setCommentsVisible(false);
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setFollowing(boolean following) {
        detailModel.setFollowing(following);
    }

    @Override
    public void showAddCommentInput() {
        EditorDataSource.Builder builder = new EditorDataSource.Builder();
        builder.setFocused(true);
        builder.setHint("\u6dfb\u52a0\u56de\u7b54");
        inputPresenter.getEditor().setDataSource(builder);
        containerView.showAnswerEditor();
    }

    @Override
    public void showInputReplyText(TopicUiState uiState) {
        topicSession.setUiState(uiState);
    }

    @Override
    public void loadMoreComments() {
        detailModel.loadMoreComments();
    }

    @Override
    public void refreshView() {
        containerView.refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentAddedEvent commentAdded) {
        if (detailModel == null) {
            return;
        }

        if (containerView == null) {
            return;
        }

        if (detailModel.getTopicId() != commentAdded.getTopicId()) {
            return;
        }
        detailModel.getAddedComments().add(commentAdded.getComment());
        containerView.refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupExitEvent event) {
        Group group = (Group) CollectionUtils.findById(event.getGroups(),
                topicSession.getDetail().getTopic().getGroupId());
        if (group != null) {
            switch (event.getType()) {
                case REMOVE:
                    ToastUtils.show(StringResUtils.getFormattedString(R.string.exited_the_group, group.getName()));
                    containerView.close();
                    break;
                case EXIT:
                    containerView.close();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (detailModel.getTopic() != null && event.getTopicId() == detailModel.getTopicId()) {
            containerView.setSubscribed(event.isFollowing());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentActionEvent event) {
        if (!isViewAttached()) {
            return;
        }

        if (event.getSource() != containerView) {
            return;
        }

        boolean autoPlay = (Boolean) event.getResult();
        // Action 1 shows the refreshing spinner when the flag is set. Action 2 reloads the event's
        // topic, passing the flag so bindResult clears the matching indicator. Action 3 shows the
        // message, then closes when the flag is set or stops loading otherwise.
        switch (event.getAction()) {
            case 1:
                if (autoPlay) {
                    containerView.setRefreshing(true);
                }
                break;
            case 2:
                runningTasks.add(new LoadTopicTask(event.getTopic(), autoPlay).execute());
                break;
            case 3:
                ToastUtils.show(event.getMessage());
                if (autoPlay) {
                    containerView.close();
                } else {
                    containerView.setLoading(false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(CommentLikeEvent event) {
        List<Comment> comments = detailModel.getComments();
        boolean find = false;
        for (Comment comment : comments) {
            if (!comment.getId().equals(event.getCommentId())) {
                continue;
            }

            comment.setLiked(event.isLiked());
            if (event.isLiked()) {
                comment.setLikeCount(comment.getLikeCount() + 1);
            } else {
                comment.setLikeCount(comment.getLikeCount() - 1);
            }

            find = true;
            refreshComments();
            break;
        }

        // Hot comments are searched whether or not the first loop found the id.
        List<Comment> hotComments = detailModel.getHotComments();
        for (Comment comment : hotComments) {
            if (!comment.getId().equals(event.getCommentId())) {
                continue;
            }

            comment.setLiked(event.isLiked());
            if (event.isLiked()) {
                comment.setLikeCount(comment.getLikeCount() + 1);
            } else {
                comment.setLikeCount(comment.getLikeCount() - 1);
            }
            find = true;
            refreshComments();
            break;
        }

        if (!find) {
            // Flattens each top-level comment's children into one stream. Observable.from runs
            // synchronously here, so onCompleted refreshes the list once after every match is
            // updated.
            Observable.from(comments).flatMap(new Func1<Comment, Observable<Comment>>() {
                @Override
                public Observable<Comment> call(Comment comment) {
                    return Observable.from(comment.getChildren());
                }
            }).filter(comment -> comment.getId().equals(event.getCommentId())).subscribe(new Subscriber<Comment>() {
                @Override
                public void onCompleted() {
                    refreshComments();
                }

                @Override
                public void onError(Throwable error) {

                }

                @Override
                public void onNext(Comment comment) {
                    comment.setLiked(event.isLiked());
                    if (event.isLiked()) {
                        comment.setLikeCount(comment.getLikeCount() + 1);
                    } else {
                        comment.setLikeCount(comment.getLikeCount() - 1);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onEvent(CommentUpdateEvent event) {
        if (event.getTopicId() != detailModel.getTopic().getId()) {
            return;
        }

        switch (event.getAction()) {
            case 1:
                // Replies stay two levels deep. A reply to top-level P, or to any child of P, is
                // appended to P's children and P's child count grows by one. Example: 3 becomes 4.
                if (event.getParentId() != null) {
                    for (Comment comment : detailModel.getComments()) {
                        List<Comment> comments = comment.getChildren();
                        if (comment.getId().equals(event.getParentId())) {
                            comments.add(event.getComment());
                            comment.setChildCount(comment.getChildCount() + 1);
                            refreshComments();
                            break;
                        }
                        boolean find = false;
                        for (Comment child : comments) {
                            if (child.getId().equals(event.getParentId())) {
                                comments.add(event.getComment());
                                comment.setChildCount(comment.getChildCount() + 1);
                                refreshComments();
                                find = true;
                                break;
                            }
                        }
                        if (find) {
                            break;
                        }
                    }
                } else {
                    detailModel.getHotComments().add(event.getComment());
                    refreshComments();
                }
                //更新话题的评论数量
                long commentCount = detailModel.getTopic().getCommentCount();
                // Incremented once per add event, whichever list received the comment.
                commentCount++;
                detailModel.getTopic().setCommentCount(commentCount);
                containerView.setCommentCount(detailModel.getTopic().getCommentCount());
                break;
            case 2:
                // The search covers hot comments first, then each top-level comment's children;
                // only the first match is replaced.
                List<Comment> comments = detailModel.getHotComments();
                boolean find = false;
                //先在父节点中查找
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).getLocalKey().equals(event.getLocalKey())) {
                        comments.set(i, event.getComment());
                        find = true;
                        refreshComments();
                        break;
                    }
                }

                if (find) {
                    break;
                }

                //查找不到,再到子节点中查找
                for (Comment comment : detailModel.getComments()) {
                    List<Comment> commentsChild = comment.getChildren();
                    find = false;
                    for (int i = 0; i < commentsChild.size(); i++) {
                        if (commentsChild.get(i).getLocalKey().equals(event.getLocalKey())) {
                            commentsChild.set(i, event.getComment());
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        refreshComments();
                        break;
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicRemovedEvent event) {
        if (isViewAttached() && event.getTopicId() == detailModel.getTopicId()) {
            containerView.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicRefreshEvent event) {
        if (isViewAttached()) {
            submitLike(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishEvent event) {
        publishTopic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(CommentRemovedEvent event) {
        if (detailModel.getTopic().getId() != event.getTopicId()) {
            return;
        }
        long commentCount = 1;

        switch (event.getAction()) {
            case 2:
                List<Comment> comments = detailModel.getComments();
                for (Comment comment : comments) {
                    // Comments without a pending local key are matched by server id; pending ones
                    // are matched by local key.
                    if (!(event.getComment().getLocalKey() instanceof PendingComment)) {
                        if (comment.getId().equals(event.getComment().getId())) {
                            commentCount = comment.getChildCount() + 1;
                            // The loop breaks right after remove, so the for-each iterator is
                            // never advanced over the modified list.
                            comments.remove(comment);
                            break;
                        }

                        //如果comment的评论中有一样的一条评论,要删除,同时更新comment评论数
                        List<Comment> children = comment.getChildren();
                        boolean find = false;
                        for (Comment child : children) {
                            if (child.getId().equals(event.getComment().getId())) {
                                children.remove(child);
                                comment.setChildCount(comment.getChildCount() - 1);
                                find = true;
                                break;
                            }
                        }

                        if (find) {
                            break;
                        }
                        continue;
                    }

                    if (comment.getLocalKey().equals(event.getComment().getLocalKey())) {
                        commentCount = comment.getChildCount() + 1;
                        comments.remove(comment);
                        break;
                    }

                    List<Comment> children = comment.getChildren();
                    boolean find = false;
                    for (Comment child : children) {
                        // Pending children are matched by local key only; the parent's child count
                        // is not changed on this path.
                        if (child.getLocalKey() instanceof PendingComment
                                && child.getLocalKey().equals(event.getComment().getLocalKey())) {
                            children.remove(child);
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        break;
                    }
                }

                // Hot comments are checked after the main list, by local key for pending comments
                // and otherwise by id.
                comments = detailModel.getHotComments();
                for (Comment comment : comments) {
                    if (event.getComment().getLocalKey() instanceof PendingComment
                            && comment.getLocalKey().equals(event.getComment().getLocalKey())) {
                        commentCount = comment.getChildCount() + 1;
                        comments.remove(comment);
                        break;
                    }
                    if (comment.getId().equals(event.getComment().getId())) {
                        commentCount = comment.getChildCount() + 1;
                        comments.remove(comment);
                        break;
                    }
                }

                refreshComments();

                //更新话题评论数
                commentCount = detailModel.getTopic().getCommentCount() - commentCount;
                if (commentCount < 0) {
                    commentCount = 0;
                }
                detailModel.getTopic().setCommentCount(commentCount);
                containerView.setCommentCount(detailModel.getTopic().getCommentCount());
                break;
        }
    }

    /**
     * Tag grouping this presenter's network requests, so release can cancel them all with one
     * call.
     */
    private Object getTag() {
        return this.hashCode();
    }

    /**
     * A group missing from the repository counts as not shareable.
     */
    private boolean isShareAllowed() {
        Group group = GroupRepository.get().findById(detailModel.getTopic().getGroupId());
        return group != null && group.isShareEnabled();
    }

    /**
     * Banned groups are treated like high-risk ones; a group missing from the repository counts as
     * neither.
     */
    private boolean isHighRiskGroup() {
        Group group = GroupRepository.get().findById(detailModel.getTopic().getGroupId());
        return group != null && (group.isHighRisk() || group.isBanned());
    }

    /**
     * Deletes the first cached audio record for this topic within its group, so the insert in
     * sendRecording leaves one draft per topic.
     */
    private void removeAudioCache(AudioTopic topic) {
        List<AudioRecord> topicList = AudioCacheStore.get().listByGroup(topic.getGroupId());
        for (AudioRecord topicAudio : topicList) {
            if (!topicAudio.getTopicId().equals(topic.getId())) {
                continue;
            }

            AudioCacheStore.get().delete(topicAudio.getId());
            break;
        }
    }

    /**
     * Unsubscribes the ticker and resets, then releases the recorder. Nulling it makes a second
     * call skip the recorder part.
     */
    private void releaseRecorder() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }

        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Cancels the position poller before stopping the shared player.
     */
    private void stopPlayback() {
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }
        AudioPlayer.get().stop();
    }

    /**
     * Loads the file only to read its length, shows that length, then stops so nothing starts
     * playing.
     */
    private void loadAudioForPlayback() {
        AudioPlayer.get().load(audioFile);
        String duration = AudioPlayer.get().formatTime(AudioPlayer.get().getDuration());
        containerView.setRecordTime(duration);
        AudioPlayer.get().stop();
    }

    private void removeTask(AsyncTask task) {
        runningTasks.remove(task);
    }

    /**
     * cancel(true) may interrupt doInBackground. Clearing the list here leaves each task's later
     * removeTask with nothing to remove.
     */
    private void cancelTasks() {
        for (AsyncTask task : runningTasks) {
            task.cancel(true);
        }
        runningTasks.clear();
    }

    private boolean isViewAttached() {
        return containerView != null;
    }

    /**
     * Does nothing until a topic is loaded; otherwise marks the session for refresh with state
     * rebuilt from that topic.
     */
    private void publishTopic() {
        if (topicSession == null) {
            return;
        }

        if (topicSession.getDetail() == null) {
            return;
        }

        Topic topic = topicSession.getDetail().getTopic();
        if (topic == null) {
            return;
        }

        TopicUiState uiState = TopicUiStateBuilder.of(topic).build();
        topicSession.setNeedRefresh(true);
        topicSession.setUiState(uiState);
    }

    /**
     * Always offers copying the comment's plain text. Delete is added only when the session detail
     * allows it. Labels and actions are paired by index, as in showShareDialog.
     */
    private void showCommentMenu(Comment comment) {
        if (comment == null) {
            return;
        }

        if (topicSession == null || topicSession.getDetail() == null) {
            return;
        }

        List<Integer> optionLabelList = new ArrayList<>();
        List<Runnable> actionList = new ArrayList<>();

        optionLabelList.add(android.R.string.copy);
        actionList.add(() -> ClipboardUtils.copy(ContentParser.toPlainText(comment.getText(), null)));

        boolean isOwner = topicSession.getDetail().canDelete(comment);
        if (isOwner) {
            optionLabelList.add(R.string.delete);
            actionList.add(() -> confirmDeleteComment(comment));
        }

        dialogManager.showOptions(optionLabelList, actionList);
    }

    /**
     * Needs the model, view and dialog manager; the deletion runs only after the user confirms.
     */
    void confirmDeleteComment(Comment comment) {
        if (detailModel == null || containerView == null || dialogManager == null) {
            return;
        }
        dialogManager.showConfirm(R.string.want_to_delete_comment, () -> deleteComment(comment));
    }

    void deleteComment(Comment comment) {
        detailModel.deleteComment(comment, containerView);
    }

    /**
     * Sets the reply target to the comment's id and builds the hint from a fixed prefix and the
     * owner's display name.
     */
    private void replyToComment(Comment comment) {
        EditorDataSource.Builder builder = new EditorDataSource.Builder();
        builder.setReplyTo(comment.getId());
        builder.setHint("\u56de\u590d" + MemberDisplayHelper.getDisplayName(comment.getOwner()));
        inputPresenter.getEditor().setDataSource(builder);
        containerView.showCommentEditor();
    }

    /**
     * Builds the topic's UI state off the main thread, then applies it on the main thread. isLike
     * chooses whether completion clears the refreshing or the loading indicator. The execute
     * params are not used.
     */
    private class LoadTopicTask extends AsyncTask<Object, Void, TopicUiState> {
        private Topic topic;
        private boolean isLike;

        LoadTopicTask(Topic topic, boolean isLike) {
            this.topic = topic;
            this.isLike = isLike;
        }

        @Override
        protected TopicUiState doInBackground(Object... params) {
            return buildUiState(params);
        }

        @Override
        protected void onPostExecute(TopicUiState topicUiState) {
            bindResult(topicUiState);
        }

        @Override
        protected void onCancelled(TopicUiState topicUiState) {
            onCancelledResult(topicUiState);
        }

        protected TopicUiState buildUiState(Object... params) {
            return TopicUiStateBuilder.ofType(topic, 1).build();
        }

        /**
         * Pushes counts, subscription and bar visibility to the view first, then the
         * audio-specific layout, then resets the session with the new state and stores the topic.
         */
        protected void bindResult(TopicUiState uiState) {
            if (isLike) {
                containerView.setRefreshing(false);
            } else {
                containerView.setLoading(false);
            }

            containerView.setLikeCount(topic.getLikeCount());
            containerView.setHeaderVisible(true);
            containerView.setFooterVisible(true);
            containerView.setCommentCount(topic.getCommentCount());
            containerView.setSubscribed(topic.isSubscribed());
            containerView.setCommentBarVisible(true);
            // An audio topic is shown in one of three ways. If answered, the answer is shown. If
            // unanswered and the current user is the designated answerer, the recorder is shown.
            // Anyone else sees a waiting view with the question and an author label.
            AudioTopic audioTopic = null;
            if (topic instanceof AudioTopic) {
                audioTopic = (AudioTopic) topic;
            }
            if (audioTopic != null) {
                if (audioTopic.isAnswered()) {
                    containerView.showAnswer();
                    containerView.setAnswerVisible(true);
                    containerView.setCommentBarVisible(true);
                } else {
                    containerView.setCommentBarVisible(false);
                    GroupMember answerer = audioTopic.getQuestion().getAnswerer();
                    Long authorId = answerer == null ? null : answerer.getUserId();
                    containerView.setAnswerVisible(false);
                    if (authorId != null && authorId.equals(CurrentUser.get().getUserId())) {
                        containerView.showRecorder();
                        // Only the view's indicator is reset to 0; the presenter's recordState
                        // field is not changed here.
                        containerView.setRecordState(0);
                    } else {
                        containerView.showWaitingForAnswer();
                        GroupMember member = audioTopic.getQuestion().getQuestioner();
                        String authorName = AppConfig.get().getTexts().getNormalText();
                        // The alternate author text is used only when the asker is the current
                        // user and the question's anonymous id is neither null nor zero.
                        boolean enableAltText = audioTopic.getQuestion().getAnonymousId() != null
                                && !audioTopic.getQuestion().getAnonymousId().equals(0L);
                        if (member != null &&
                                CurrentUser.get().getUserId().equals(member.getUserId()) &&
                                enableAltText) {
                            authorName = AppConfig.get().getTexts().getAltText();
                        }
                        containerView.showAuthor(audioTopic.getQuestion().getContent(), authorName);
                    }
                }
            }
            // The session is reset before the new state and view state are attached, so nothing
            // from a previous load carries over.
            PresenterHelper.reset(topicSession);
            TopicViewState viewState = TopicViewState.of(topic);
            topicSession.setNeedRefresh(true);
            topicSession.setUiState(uiState);
            PresenterHelper.attachViewState(topicSession, viewState);

            // Requires bindUserInfo to have supplied the store.
            topicStore.put(topic);

            removeTask(this);
        }

        protected void onCancelledResult(TopicUiState uiState) {
            removeTask(this);
        }
    }

    /**
     * Row for a top-level or hot comment, with its replies shown in a nested list driven by
     * LittleCommentAdapter.
     */
    class CommentDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_avatar)
        ForegroundImageView mSdvAvatar;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.like_count)
        TextView mLikeCount;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_comment_content)
        TextView mTvCommentContent;
        @BindView(R.id.iv_image)
        SimpleDraweeView mIvImage;
        @BindView(R.id.rv_little_comments)
        RecyclerView mRvLittleComments;

        private Comment comment;
        private LittleCommentAdapter littleCommentAdapter;

        public CommentDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested list gets its layout manager once per holder; bind only swaps its
            // adapter.
            mRvLittleComments.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            mTvCommentContent.setTypeface(FontUtils.getTypeface());
            // LinkMovementMethod makes spans inside the content clickable; the plain click
            // listener still handles taps elsewhere on the text.
            mTvCommentContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvCommentContent.setOnClickListener(this::onCommentClick);
            mTvCommentContent.setOnLongClickListener(this::onCommentLongClick);
            itemView.setOnClickListener(this::onLikeCountClick);
            itemView.setOnLongClickListener(this::onLikeCountLongClick);
        }

        /**
         * Tapping your own comment opens the menu; tapping anyone else's starts a reply to it.
         * Does nothing before bind.
         */
        void onCommentClick(View v) {
            if (comment == null) {
                return;
            }

            if (comment.getOwner().getUserId().equals(CurrentUser.get().getUserId())) {
                showCommentMenu(comment);
            } else {
                replyToComment(comment);
            }
        }

        /**
         * Returns true to consume the long press, so no click follows it.
         */
        boolean onCommentLongClick(View v) {
            if (comment == null) {
                return false;
            }

            showCommentMenu(comment);
            return true;
        }

        /**
         * Row taps behave like content taps: menu for your own comment, reply otherwise.
         */
        void onLikeCountClick(View v) {
            if (comment == null) {
                return;
            }

            if (comment.getOwner().getUserId().equals(CurrentUser.get().getUserId())) {
                showCommentMenu(comment);
            } else {
                replyToComment(comment);
            }
        }

        /**
         * Returns true to consume the long press, so no click follows it.
         */
        boolean onLikeCountLongClick(View v) {
            if (comment == null) {
                return false;
            }

            showCommentMenu(comment);
            return true;
        }

        @OnClick({
                R.id.sdv_avatar, R.id.tv_user_name, R.id.like_count, R.id.iv_image,
        })
        void click(View v) {
            // Avatar and name open the owner's profile in the topic's group; the like count
            // toggles the like through the model; the image opens the image dialog at index 0.
            if (comment == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.sdv_avatar:
                case R.id.tv_user_name:
                    UserDetailsActivity.start(activity, comment.getOwner().getUserId(),
                            detailModel.getTopic().getGroupId());
                    break;
                case R.id.like_count:
                    detailModel.likeComment(
                            comment.getId(),
                            !comment.isLiked());
                    break;
                case R.id.iv_image:
                    dialogManager.showImages(comment.getImages(), 0);
                    break;
            }
        }

        /**
         * A null comment hides the row. Otherwise the row shows avatar, name (in the author color
         * when the owner wrote the topic), like state, time, content (hidden when its span is
         * empty) and only the first image.
         */
        public void bind(Comment comment) {
            if (comment == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);

            this.comment = comment;
            mSdvAvatar.setImageURI(comment.getOwner().getAvatarUrl());

            boolean isOwner = MemberIdentityHelper.isAuthor(detailModel.getTopic(), comment.getOwner().getUserId());
            mTvUserName.setTextColor(isOwner ? ThemeColors.OWNER_NAME_COLOR : ColorValues.NAME_COLOR);
            mTvUserName.setText(MemberDisplayHelper.getDisplayName(comment.getOwner()));

            // Zero likes show an empty label rather than 0; for example, 5 shows "5".
            mLikeCount.setText(comment.getLikeCount() == 0 ? "" : comment.getLikeCount() + "");
            mLikeCount.setTextColor(comment.isLiked() ? ColorValues.LIKED_COLOR : ColorValues.UNLIKED_COLOR);
            Drawable likeDrawable = ContextCompat.getDrawable(
                    activity, comment.isLiked() ? R.mipmap.ic_topic_detail_comment_like_already : R.mipmap.ic_topic_detail_comment_like_normal);
            mLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, likeDrawable, null);

            mTvTime.setText(DateUtils.formatTime(comment.getCreateTime()));

            SpannableString content = CommentSpans.buildContentSpan(
                    comment.getText(),
                    detailModel.getTopic() == null ? null : detailModel.getTopic().getGroupId());
            if (TextUtils.isEmpty(content)) {
                mTvCommentContent.setVisibility(View.GONE);
            } else {
                mTvCommentContent.setVisibility(View.VISIBLE);
                mTvCommentContent.setText(content);
            }

            if (comment.getImages() != null && comment.getImages().size() > 0) {
                mIvImage.setVisibility(View.VISIBLE);
                mIvImage.setImageURI(((CommentImage) comment.getImages().get(0)).getUrl());
                // Replaces the click listener bound at construction, so tapping the image opens
                // LargeGalleryActivity at index 0.
                mIvImage.setOnClickListener(v -> openImage(comment, v));
            } else {
                mIvImage.setVisibility(View.GONE);
            }

            // A new adapter per bind, built on this comment's own children list, so replies added
            // by event handlers appear after notify.
            littleCommentAdapter = new LittleCommentAdapter(comment);
            mRvLittleComments.setAdapter(littleCommentAdapter);
        }

        void openImage(Comment comment, View v) {
            LargeGalleryActivity.start(activity, comment.getImages(), 0, true);
        }
    }

    /**
     * Top-level comments come first, then hot comments. Example: 3 comments and 2 hot comments
     * give 5 rows, and position 4 binds hot comment 4 − 3 = 1.
     */
    class CommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_detail, parent, false);
            return new CommentDetailViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Comment comment = null;
            if (position < detailModel.getComments().size()) {
                comment = detailModel.getComments().get(position);
                CommentDetailViewHolder holder = (CommentDetailViewHolder) viewHolder;
                holder.bind(comment);
            } else {
                comment = detailModel.getHotComments().get(position - detailModel.getComments().size());
                CommentDetailViewHolder holder = (CommentDetailViewHolder) viewHolder;
                holder.bind(comment);
            }
        }

        @Override
        public int getItemCount() {
            return detailModel.getComments().size() + detailModel.getHotComments().size();
        }
    }

    /**
     * Lists the replies of one parent and, while fewer are loaded than the parent's child count, a
     * trailing "load more" row.
     */
    class LittleCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Comment> comments = new ArrayList<>();
        private Comment parentComment;

        public LittleCommentAdapter(Comment parentComment) {
            this.comments = parentComment.getChildren(); //引用传参数对象相同 所以初始化只能赋值 不能new一个新的
            this.parentComment = parentComment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case VIEW_TYPE_MORE:
                    View vm = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_little_comment, parent, false);
                    viewHolder = new LoadMoreViewHolder(vm);
                    ((LoadMoreViewHolder) viewHolder).itemView.setOnClickListener(this::loadMore);
                    break;
                case VIEW_TYPE_COMMENT:
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_little_comment, parent, false);
                    viewHolder = new LittleCommentViewHolder(v);
                    break;
            }
            return viewHolder;
        }

        /**
         * Asks for 20 replies starting 1 after the last loaded reply's create time; for example,
         * 1000 gives 1001. On success they are appended and the list rebinds. The footer exists
         * only when at least one reply is loaded.
         */
        void loadMore(View v) {
            int commentSize = comments.size();
            // Tagged with the presenter's getTag, so release cancels it.
            CommentListRequest commonRequest = (CommentListRequest) new CommentListRequest.Builder(parentComment.getId(), 20L,
                    comments.get(commentSize - 1).getCreateTime() + 1L, new CommentListRequest.Callback() {
                @Override
                protected void onResult(ApiResponse ret, CommentListRequest.Result data) {
                    if (ret.isSuccess()) {
                        List<Comment> commentList = data.getComments();
                        comments.addAll(commentList);
                        notifyDataSetChanged();
                    }
                }
            }).build();
            RequestManager.get().add(getTag(), commonRequest);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!hasMore() || position < comments.size()) {
                LittleCommentViewHolder vh = (LittleCommentViewHolder) holder;
                vh.bind(comments.get(position));
            }
        }

        @Override
        public int getItemCount() {
            if (comments.size() == 0 || !hasMore()) {
                return comments.size();
            } else {
                return comments.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return hasMore() && position == comments.size() ? VIEW_TYPE_MORE : VIEW_TYPE_COMMENT;
        }

        /**
         * Compares the loaded size with the parent's reported child count.
         */
        private boolean hasMore() {
            return this.comments.size() < parentComment.getChildCount();
        }
    }

    /**
     * Bare holder for the footer row; LittleCommentAdapter attaches the load-more click.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Reply row: author, optional reply target, separator and content combined in one TextView,
     * plus like count and first image.
     */
    class LittleCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_like_count)
        TextView mTvCommentLikeCount;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.sdv_image)
        SimpleDraweeView mSdvImage;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        private Comment comment;

        public LittleCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTvComment.setTypeface(FontUtils.getTypeface());
            mTvComment.setMovementMethod(LinkMovementMethod.getInstance());
            mTvComment.setOnClickListener(this::onCommentClick);
            mTvComment.setOnLongClickListener(this::onCommentLongClick);
            mLlContainer.setOnClickListener(this::onLikeCountClick);
            mLlContainer.setOnLongClickListener(this::onLikeCountLongClick);
        }

        /**
         * Tapping your own reply opens the menu; anyone else's starts a reply to it. Does nothing
         * before bind.
         */
        void onCommentClick(View v) {
            if (comment == null) {
                return;
            }

            if (comment.getOwner().getUserId().equals(CurrentUser.get().getUserId())) {
                showCommentMenu(comment);
            } else {
                replyToComment(comment);
            }
        }

        /**
         * Row taps behave like content taps: menu for your own reply, reply otherwise.
         */
        void onLikeCountClick(View v) {
            if (comment == null) {
                return;
            }

            if (comment.getOwner().getUserId().equals(CurrentUser.get().getUserId())) {
                showCommentMenu(comment);
            } else {
                replyToComment(comment);
            }
        }

        /**
         * Returns true to consume the long press, so no click follows it.
         */
        boolean onCommentLongClick(View v) {
            if (comment == null) {
                return false;
            }

            showCommentMenu(comment);
            return true;
        }

        boolean onLikeCountLongClick(View v) {
            if (comment == null) {
                return false;
            }

            showCommentMenu(comment);
            return true;
        }

        @OnClick({
                R.id.tv_comment_like_count, R.id.sdv_image
        })
        void click(View v) {
            // The like count toggles the reply's like through the model; the image opens the image
            // dialog at index 0.
            switch (v.getId()) {
                case R.id.tv_comment_like_count:
                    detailModel.likeComment(
                            comment.getId(),
                            !comment.isLiked());
                    break;
                case R.id.sdv_image:
                    dialogManager.showImages(comment.getImages(), 0);
                    break;
            }
        }

        /**
         * Builds one span from the author name (in the owner color when they wrote the topic), a
         * fixed label plus the target user when it is a reply, a separator, and the content. The
         * group id falls back to 0 before the topic is loaded.
         */
        public void bind(Comment comment) {
            if (comment == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            this.comment = comment;
            itemView.setVisibility(View.VISIBLE);

            SpannableStringBuilder commentSpan = new SpannableStringBuilder();

            Topic topic = detailModel.getTopic();
            GroupMember fromMember = comment.getOwner();
            long groupId = topic == null ? 0 : topic.getGroupId();
            boolean isOwner = MemberIdentityHelper.isAuthor(topic, fromMember.getUserId());
            commentSpan.append(isOwner ?
                    CommentSpans.buildColoredUserSpan(groupId, fromMember, ThemeColors.OWNER_NAME_COLOR) :
                    CommentSpans.buildUserSpan(groupId, fromMember));
            if (comment.getReplyTo() != null) {
                commentSpan.append(CommentSpans.buildTextSpan("\u56de\u590d", 0xff808080))
                        .append(CommentSpans.buildUserSpan(groupId, comment.getReplyTo()));
            }

            commentSpan.append(TextSeparators.separator());
            commentSpan.append(CommentSpans.buildContentSpan(comment.getText(), groupId));
            mTvComment.setText(commentSpan);
            mTvCommentLikeCount.setText(comment.getLikeCount() == 0 ? "" : comment.getLikeCount() + "");
            mTvCommentLikeCount.setTextColor(comment.isLiked() ? ColorValues.LIKED_COLOR : ColorValues.UNLIKED_COLOR);

            Drawable likeDrawable2 = ContextCompat.getDrawable(activity,
                    comment.isLiked() ? R.mipmap.ic_topic_detail_comment_like_already
                            : R.mipmap.ic_topic_detail_comment_like_normal);
            mTvCommentLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, likeDrawable2, null);
            if (!CollectionUtils.isEmpty(comment.getImages())) {
                mSdvImage.setVisibility(View.VISIBLE);
                mSdvImage.setImageURI(((CommentImage) comment.getImages().get(0)).getUrl());
            } else {
                mSdvImage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Row types for LittleCommentAdapter: the footer is VIEW_TYPE_MORE and every reply is
     * VIEW_TYPE_COMMENT.
     */
    private static final int VIEW_TYPE_MORE = 1;
    private static final int VIEW_TYPE_COMMENT = 2;

}
