/*
 * Hosts the topic editor for talk, task, solution and check-in posts, acting as the view a
 * TopicEditorPresenter drives. Most static starters funnel into start, which fetches the group and
 * passes a permission gate through EditorLaunchCallback before the activity is opened with a
 * presenter parameter. The screen begins on a loading view; onPostCreate builds the presenter from
 * that parameter and fetches the full group. For talk posts it first loads answerers, check-ins
 * and tasks in parallel, and bindGroupData then wires listeners, hints, selectors and permissions.
 * The content view appears only once the video configuration request completes, and drafts are
 * saved on pause and shortly after resume.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.data.Answerer;
import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.data.CheckinUserSpecific;
import com.ellerio.quan.data.CheckinWrapper;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.data.SolutionTopic;
import com.ellerio.quan.data.TalkTopic;
import com.ellerio.quan.data.TaskTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.draft2.Draft;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.draft2.TopicType2;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.DeleteSelfGroupHashtagsRequest;
import com.ellerio.quan.network.apireq.request.GetCheckinRequest;
import com.ellerio.quan.network.apireq.request.GetGroupAnswerersRequest;
import com.ellerio.quan.network.apireq.request.GetGroupCheckinsRequest;
import com.ellerio.quan.network.apireq.request.GetGroupTaskTopicsRequest;
import com.ellerio.quan.network.retrofit.Resp;
import com.ellerio.quan.network.retrofit.service.CheckinService;
import com.ellerio.quan.objectbox.entity.ObShareCheckinInfo;
import com.ellerio.quan.objectbox.entity.ObShareCheckinInfo_;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.GroupFlagUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ValueHolder;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.ChooseAttachmentView;
import com.ellerio.quan.views.ParseUrlView;
import com.ellerio.quan.views.PublishCheckinSelector;
import com.ellerio.quan.views.PublishDoTaskSelector;
import com.ellerio.quan.views.PublishQuestionSelector;
import com.ellerio.quan.views.ReferencedTopicShortView;
import com.ellerio.quan.views.TopicEditAttachmentsView;
import com.ellerio.quan.views.TopicEditView;
import com.ellerio.quan.views.XmqToolbar;

import dagger.hilt.android.AndroidEntryPoint;

import app.group.TopicEditorPresenter;
import app.group.UserProfilePresenter;
import app.cache.RankingCache;
import app.checkin2.CheckinStatus2;
import app.checkin2.TopicEditorService;
import app.draft.DraftManager;
import app.draft.DraftNavigator;
import app.image.ResultCallback;
import app.image.TopicEditorView;
import app.manager.ActivityStackManager;
import app.manager.ObBoxes;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.random.Random;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiResult;
import api.ErrorParser;
import api.events.GroupOwnerHashtagsChangedEvent;

import text.SimpleTextWatcher;

import org.apache.commons.lang3.RandomUtils;

@AndroidEntryPoint
public class TopicEditorActivity extends Hilt_TopicEditorActivity implements TopicEditorView,
        TopicEditView.OnTopicEditListener {

    private static final String TAG = "TopicEditorActivity";

    private XmqToolbar toolbar;
    private TopicEditView editView;// 编辑器View

    private View selectorContainer;
    private View checkinButton;
    private PublishCheckinSelector checkinSelector;
    private View taskButton;
    private PublishDoTaskSelector taskSelector;
    private View questionButton;
    private PublishQuestionSelector questionSelector;
    /**
     * Called without a null check by loadVideoConfig, so it must be set before bindGroupData runs.
     */
    TopicEditorService videoConfigService;
    /**
     * Used only by refreshCheckinStatus, which also needs it set before bindGroupData runs.
     */
    CheckinService checkinService;

    private ChooseAttachmentView chooseAttachmentView;
    private TopicEditAttachmentsView attachmentsView;
    private ParseUrlView parseUrlView;
    private ReferencedTopicShortView referencedTopicView;// 显示引用话题
    private CheckBox solutionsInFlowCheckBox;
    private final AttachmentListener attachmentListener = new AttachmentListener();
    private CheckBox watermarkCheckBox;
    private View helpButton;
    private TopicEditorPresenter presenter;
    /**
     * Computed in bindGroupData and false until then, so onResume won't raise the keyboard and
     * hidePublishSelectors does nothing before the group is bound.
     */
    private boolean hasPublishPermission;
    /**
     * The three lists below are reused by the selector requests in loadGroupSelectors; each
     * callback clears its own list before refilling it, so repeated loads never duplicate entries.
     */
    private final ArrayList<Answerer> answerers = new ArrayList<>();
    private final ArrayList<Checkin> checkins = new ArrayList<>();
    private final ArrayList<TaskTopic> tasks = new ArrayList<>();

    private View loadingView;
    private View contentView;
    private View noPermissionView;

    /**
     * True only after the matching request succeeded. bindGroupData treats a failed load as
     * possibly non-empty and keeps that selector button visible.
     */
    private boolean answerersLoaded;
    private boolean checkinsLoaded;
    private boolean tasksLoaded;

    /**
     * Mirrors the hashtags currently in the editor text; updateHashtags rebuilds it on every text
     * change.
     */
    private final Set<String> hashtagNames = new HashSet<>();
    /**
     * Set in bindListeners when the publish-hashtag hint is due, and cleared the first time the
     * hashtag panel is opened.
     */
    private boolean labelRedPointShown = false;

    private boolean firstLayoutPending = true;

    /**
     * Set by close(); finish() skips reopening the check-in list when the close came from the
     * user.
     */
    private boolean closedByUser = false;

    private static final List<String> EXCLUDED_PARSE_HOSTS = Arrays.asList("mp.weixin.qq.com", "zsxq.com", "xiaomiquan.com"); // 黑名单中的Host不再解析
    /**
     * A copied link the user accepted in setUrlText. It is kept out of the edit text, and
     * getFullText appends it; deleting the link preview sets it back to null.
     */
    private String hideUrl;
    private boolean urlRemoved;

    @Override
    protected boolean shouldObserveAudio() {
        return false;
    }

    @Override
    protected void onPopupAction(@NonNull PopupDialogActivity.PopupType actionType,
            @Nullable Object payload) {

    }

    /**
     * checkin shares the TALK draft type with talk, so check-in posts are stored as talk drafts.
     * Every current constant has a branch, so the trailing null is reached by none of them.
     */
    public enum TopicKind {
        talk,
        task,
        solution,
        checkin;

        public TopicType2 getDraftType() {
            if (this == talk || this == checkin) {
                return TopicType2.TALK;
            } else if (this == task) {
                return TopicType2.TASK;
            } else if (this == solution) {
                return TopicType2.SOLUTION;
            }
            return null;
        }
    }

    /**
     * Validates and normalises the kind, then starts an asynchronous group fetch; the editor opens
     * later, only if the fetch succeeds and the gate built by EditorLaunchCallback passes.
     */
    public static void start(Activity activity, @Nullable String draftKey, long groupId, String groupName,
            @Nullable TopicDraft2.ReferencedTopicData referencedTopic, @NonNull TopicKind kind, @Nullable Long taskId,
            @Nullable Long checkinId, @Nullable Long checkinedDays, String text, List<String> imagePaths,
            List<String> filePaths, int requestCode, ObVideo localVideo, RemoteVideo remoteVideo, boolean keepDraft,
            boolean showSolutions) {
        // A solution must name the task it answers, so a missing taskId fails at the call site
        // instead of inside the editor.
        if (kind == TopicKind.solution && taskId == null) {
            throw new IllegalArgumentException("solution type, taskId == null");
        }
        // Any positive check-in id overrides the kind passed in. For example, kind talk with
        // checkinId 42 becomes checkin, while a null id or 0 leaves the kind unchanged.
        if ((checkinId != null) && (checkinId > 0)) {
            kind = TopicKind.checkin;
        }
        // 1. 请求服务器，获取最新群信息
        // 2. 权限守卫
        FullGroupDelegate.INSTANCE.getFullGroup(activity, Long.valueOf(groupId), new EditorLaunchCallback(kind, activity, groupId, draftKey, groupName, referencedTopic, taskId, checkinId, checkinedDays, text, imagePaths, filePaths, localVideo, remoteVideo, keepDraft, showSolutions, requestCode), false);
    }

    /**
     * Skips the group fetch and the permission gate used by start, and opens the editor directly
     * with a parameter built from the existing topic.
     */
    public static void startForEditor(Activity activity, Topic topic, int topicListRequestCode, boolean forwardTopic) {
        BaseActivity.startForResult(activity, TopicEditorActivity.class, TopicEditorPresenter.fromTopic(topic, forwardTopic), topicListRequestCode);
    }

    /**
     * Builds reference data so the new talk quotes the given topic, then launches through start as
     * a talk with keepDraft true.
     */
    public static void startForReferencedTopic(Activity activity, @NonNull Topic topic, int topicListRequestCode) {
        TopicDraft2.ReferencedTopicData referenced = new TopicDraft2.ReferencedTopicData();
        long groupId = topic.getGroupId();
        String groupName = topic.getGroupName();

        Topic rootTopic = null;
        Topic curTopic = null;
        // Only a talk can carry a reference of its own. When it does, the new post points at that
        // root topic instead of the talk being forwarded.
        if (topic instanceof TalkTopic) {
            rootTopic = ((TalkTopic) topic).getReferencedTopic();
        }
        // For example, forwarding talk B that quotes topic A stores A as the root, and B is kept
        // as text of the form "//" + mention of B's owner + ": " + B's text.
        if (rootTopic != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("//").append(RichTextCodec.formatAtMention(topic.getOwner())).append(": ").append(topic.getContentText());
            referenced.setReferencedTopicText(builder.toString());
            curTopic = rootTopic;
        } else {
            curTopic = topic;
        }

        // Id, owner name, answer flag, attachment icons and text all describe the root topic, not
        // the forwarded one, when a chain exists.
        referenced.setReferencedRootTopicId(curTopic.getId());
        referenced.setReferencedRootTopicOwner(MemberUtils.getDisplayName(curTopic.getOwner()));
        referenced.setShowAnswerTopic(curTopic instanceof SolutionTopic);
        referenced.setShowImageIcon(!CollectionUtils.isEmpty(curTopic.getContentImages()));
        referenced.setShowFileIcon(!CollectionUtils.isEmpty(curTopic.getContentFiles()));
        referenced.setShowVideoIcon(curTopic.getVideo() != null);
        referenced.setReferencedRootTopicText(curTopic.getContentText());

        // No text, images or files are passed, so only the reference data carries content into the
        // editor.
        start(activity, null, groupId, groupName, referenced, TopicEditorActivity.TopicKind.talk, null, null, null,
                null, null, null, topicListRequestCode, null, null, true, false);
    }

    /**
     * Request code 0 is used, like startForTalk and startForCheckin.
     */
    public static void startForTask(Activity activity, long groupId, String groupName) {
        start(activity, null, groupId, groupName, null, TopicEditorActivity.TopicKind.task, null, null, null, null,
                null, null, 0, null, null, true, false);
    }

    /**
     * showSolutionsToTalkFeed becomes the showSolutions flag of start and later sets forSolution
     * in submit when it is false.
     */
    public static void startForSolution(Activity activity, long groupId, String groupName, Long taskId, int topicListRequestCode, boolean showSolutionsToTalkFeed) {
        start(activity, null, groupId, groupName, null, TopicEditorActivity.TopicKind.solution, taskId, null, null, null, null, null, topicListRequestCode, null, null, true, showSolutionsToTalkFeed);
    }

    /**
     * Prefills the editor with one formatted hashtag followed by a space; with an empty
     * hashtagText the label stays "" and the text is empty.
     */
    public static void startForHashtagTalk(Activity activity, long groupId, String groupName, String hashtagText, int topicListRequestCode) {
        TopicEditorActivity.TopicKind kind = TopicEditorActivity.TopicKind.talk;
        CharSequence label = "";
        if (!TextUtils.isEmpty(hashtagText)) {
            String labelName = Hashtag.Companion.getRLFlagTitle(hashtagText);
            // The Hashtag is built with id 0 and the derived title only so RichTextCodec can
            // format it; label.toString() drops the spans, so only plain text reaches start.
            Hashtag hashtag = new Hashtag();
            hashtag.setHashtag_id(0L);
            hashtag.setTitle(labelName);
            label = SpannableMaker.getDefault().withHashtags(RichTextCodec.formatHashtag(hashtag) + " ");
        }
        start(activity, null, groupId, groupName, null, kind, null, null, null, label.toString(), null, null, topicListRequestCode, null, null, true, true);
    }

    public static void startForTalk(Activity activity, long groupId, String groupName) {
        start(activity, null, groupId, groupName, null, TopicEditorActivity.TopicKind.talk, null, null, null, null, null, null, 0, null, null, true, false);
    }

    /**
     * Any Number is widened to a Long day count, keeping null as null. The group name passed is
     * empty, and checkinId is always positive-checked by start.
     */
    public static void startForCheckin(Activity activity, long groupId, long checkinId, Number checkinedDays) {
        start(activity, null, groupId, "", null, TopicEditorActivity.TopicKind.checkin, null, checkinId, checkinedDays != null ? Long.valueOf(checkinedDays.longValue()) : null, null, null, null, 0, null, null, true, false);
    }

    /**
     * Looks the draft up by key and hands it to DraftNavigator instead of opening this activity
     * directly.
     */
    public static void startEditDraft(Activity activity, String draftKey) {
        Draft draft = DraftManager.Companion.getInstance(null).getDraft(draftKey, null);
        DraftNavigator.INSTANCE.openDraft(activity, draft, true, 0);
    }

    /**
     * Replaces the whole text and puts the cursor at its end.
     */
    @Override
    public void setText(CharSequence text) {
        editView.setText(text);
        editView.setSelection(editView.getContentEditText().length());
    }

    /**
     * The cursor is clamped into the text range. With a 10-character text, 15 becomes 10 and -3
     * becomes 0.
     */
    @Override
    public void setText(CharSequence text, int cursorPos) {
        editView.setText(text);
        if (cursorPos < 0) {
            cursorPos = 0;
        } else if (cursorPos > editView.getContentEditText().length()) {
            cursorPos = editView.getContentEditText().length();
        }
        editView.setSelection(cursorPos);
    }

    @Override
    public int getSelectionStart() {
        return editView.getSelectionStart();
    }

    /**
     * Appends the hidden link after a blank line. For text "hi" and link u the result is "hi\n\n"
     * + u; empty text gives u alone, and no link gives the text unchanged.
     */
    @Override
    public String getFullText() {
        String text = getText();
        if (TextUtils.isEmpty(hideUrl)) {
            return text;
        } else {
            if (TextUtils.isEmpty(text)) {
                return hideUrl;
            } else {
                return text + "\n\n" + hideUrl;
            }
        }
    }

    public String getText() {
        return editView.getText();
    }

    public String getHideUrl() {
        return hideUrl;
    }

    /**
     * Chooses one of three layouts. Files take precedence: if any local or remote file exists,
     * only files are shown at 57 dp. Otherwise a video shows at 134 dp, and otherwise images show
     * at 57 dp.
     */
    @Override
    public void setAttachment(List<String> fileUris,
            List<String> picUris,
            List<Image> remotePicList,
            List<File> remoteFileList,
            ObVideo video,
            RemoteVideo remoteVideo) {
        // With no attachment of any kind, the whole container (the parent view) is hidden.
        if (CollectionUtils.isEmpty(fileUris) && CollectionUtils.isEmpty(picUris)
                && CollectionUtils.isEmpty(remotePicList) && CollectionUtils.isEmpty(remoteFileList)
                && (video == null) && (remoteVideo == null)) {
            ViewUtils.setVisibilityIfChanged((View) attachmentsView.getParent(), View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged((View) attachmentsView.getParent(), View.VISIBLE);
            ViewGroup.LayoutParams params = attachmentsView.getLayoutParams();
            if (CollectionUtils.isEmpty(fileUris) && CollectionUtils.isEmpty(remoteFileList)) {
                if ((video == null) && (remoteVideo == null)) {
                    params.height = (int) DensityUtils.dpToPx(57.0F);
                    attachmentsView.setLayoutParams(params);
                    List<TopicEditAttachmentsView.ImageAttachment> attachmentList = new ArrayList<>();
                    // Remote images are listed before newly picked local ones; for example, two
                    // remote and one local yield [remote, remote, local].
                    if (!CollectionUtils.isEmpty(remotePicList)) {
                        for (Image image : remotePicList) {
                            attachmentList.add(TopicEditAttachmentsView.createRemoteImageAttachment(image.getId(), image.getUrl()));
                        }
                    }
                    if (!CollectionUtils.isEmpty(picUris)) {
                        for (String uri : picUris) {
                            attachmentList.add(TopicEditAttachmentsView.createImageAttachment(uri));
                        }
                    }
                    attachmentsView.setImageUris(attachmentList);
                } else {
                    params.height = (int) DensityUtils.dpToPx(134.0F);
                    attachmentsView.setLayoutParams(params);

                    // The view receives both the local and the remote video, and either may be
                    // null.
                    TopicEditAttachmentsView.VideoAttachment videoAttachment = new TopicEditAttachmentsView.VideoAttachment();
                    videoAttachment.obVideo = video;
                    videoAttachment.remoteVideo = remoteVideo;
                    attachmentsView.setVideo(videoAttachment);
                }
            } else {
                params.height = (int) DensityUtils.dpToPx(57.0F);
                attachmentsView.setLayoutParams(params);
                List<TopicEditAttachmentsView.FileAttachment> attachmentList = new ArrayList<>();
                // As with images, files already on the server come first, then newly picked local
                // files.
                if (!CollectionUtils.isEmpty(remoteFileList)) {
                    for (File file : remoteFileList) {
                        attachmentList.add(TopicEditAttachmentsView.createRemoteFileAttachment(file.getId(), file.getName()));
                    }
                }
                if (!CollectionUtils.isEmpty(fileUris)) {
                    for (String uri : fileUris) {
                        attachmentList.add(TopicEditAttachmentsView.createFileAttachment(uri));
                    }
                }
                attachmentsView.setFileNames(attachmentList);
            }
        }
    }

    /**
     * Null-safe so the presenter may ask before the views are bound; an unbound checkbox counts as
     * unchecked.
     */
    @Override
    public boolean isCheckedWatermark() {
        return (watermarkCheckBox == null) ? false : watermarkCheckBox.isChecked();
    }

    @Override
    public boolean isCheckedAllowShowSolutionsInFlow() {
        return (solutionsInFlowCheckBox == null) ? false : solutionsInFlowCheckBox.isChecked();
    }

    /**
     * Unlike the two checks above, this reads the view directly, so it needs bindViews to have
     * run.
     */
    @Override
    public boolean isCheckBoxAllowShowSolutionsInFlowVisible() {
        return solutionsInFlowCheckBox.getVisibility() == View.VISIBLE;
    }

    public boolean isCheckBoxWatermarkVisible() {
        return watermarkCheckBox.getVisibility() == View.VISIBLE;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Earlier editor instances are finished before this one is set up, so at most one editor stays
     * on the stack.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        ActivityStackManager.getInstance().finishActivitiesOf(TopicEditorActivity.class);
        super.onCreate(savedState);
        applyStatusBarColor();
        setContentView(R.layout.activity_topic_editor);
        bindViews();
        // Content stays invisible until loadVideoConfig reports completion from bindGroupData;
        // until then the loading view covers the screen.
        contentView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // Registered here and unregistered in onDestroy; the subscriber is onEvent for hashtag
        // changes.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Detaching first stops the presenter from calling back into views that are being torn
        // down.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Presenter state is pushed through setParam2, the same channel setupPresenter reads with
     * getParam2, so a recreated activity builds its presenter from the saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (presenter != null) {
            Object param = presenter.saveState();
            if (param != null) {
                setParam2(param);
            }
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreate has bound the views, so the presenter can attach to them. A missing or
     * unparseable parameter finishes the activity at once.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!setupPresenter()) {
            Logger2.error(TAG, "setupPresenter failed!");
            finish();
            return;
        }
        presenter.attachView(TopicEditorActivity.this);

        // The group is fetched again even when start already fetched it, because this path also
        // serves startForEditor and recreated activities.
        FullGroupDelegate.INSTANCE.getFullGroup(TopicEditorActivity.this, Long.valueOf(presenter.getGroupId()), new FullGroupDelegate.Callback() {
            @Override
            public void startGetFromServer(Context context) {

            }

            @Override
            public void onSuccess(Context context, @NonNull Group group, boolean isFullUpdated) {
                presenter.setGroup(group);
                // Only talk posts need the question, check-in and task selectors, so only talk
                // posts load them before binding; other kinds bind straight away.
                if (presenter.getStartType() == TopicKind.talk) {
                    loadGroupSelectors(group);
                } else {
                    bindGroupData();
                }
            }

            @Override
            public void onFailure(Context context, String serverMessage, long errorCode) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null; the editor then closes.
                ToastUtils2.postLong("" + serverMessage);
                TopicEditorActivity.this.finish();
            }
        }, false);
    }

    /**
     * Saves only when the presenter reports unsaved changes.
     */
    @Override
    protected void onPause() {
        if (presenter.hasUnsavedChanges()) {
            presenter.saveDraft();
        }
        super.onPause();
    }

    /**
     * The keyboard is raised after 400 ms only when publishing is allowed, no selector is open and
     * no attachment panel is showing. An autosave follows 600 ms later and is skipped if the
     * activity is finishing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (hasPublishPermission && !checkinSelector.isShowing() && !taskSelector.isShowing() && !questionSelector.isShowing() && (editView != null)) {
            if ((chooseAttachmentView != null) && !chooseAttachmentView.isPanelShowing()) {
                editView.postDelayed(this::showEditorKeyboard, 400L);
            }
        }
        MainHandler.postDelayed(() -> autoSaveDraft(), 600L);
    }

    /**
     * The presenter gets the first chance at every result, with the parameter taken from the
     * returned intent; only unhandled results reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object param = data == null ? null : takeParam(data);
        if (presenter.onActivityResult(this, data, requestCode, resultCode, param)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back closes the topmost layer first, in order: check-in selector, task selector, question
     * selector, attachment panel, and only then lets the presenter decide whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (checkinSelector.isShowing()) {
            checkinSelector.setShowAnimated(true);
        } else if (taskSelector.isShowing()) {
            taskSelector.setShowAnimated(true);
        } else if (questionSelector.isShowing()) {
            questionSelector.hide(true);
        } else {
            if (chooseAttachmentView.isPanelShowing()) {
                hideAttachmentPanel(false);
            } else {
                presenter.onBackPressed();
            }
        }
    }

    /**
     * The toolbar home button goes straight to the presenter, skipping the layered dismissal of
     * onBackPressed. Both paths record the click before returning.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.onBackPressed();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    /**
     * Records whether the user asked to close, which changes what finish() does next.
     */
    @Override
    public void close(boolean closedByUser) {
        this.closedByUser = closedByUser;
        finish();
    }

    /**
     * When a check-in editor closes without the user asking, for example after a submit, the
     * check-in's topic list is opened unless one is already on the stack. Any exception there is
     * logged so super.finish() always runs.
     */
    @Override
    public void finish() {
        try {
            if (!closedByUser) {
                if (presenter != null) {
                    if (presenter.getStartType() == TopicKind.checkin) {
                        if (!ActivityStackManager.getInstance().hasActivity(CheckinTopicsActivity.class)) {
                            Long checkinId = presenter.getDraft().getTopicContent().getTalkOrCreate().getCheckinId();
                            if (checkinId != null) {
                                CheckinTopicsActivity.Companion.start(TopicEditorActivity.this, checkinId, presenter.getGroupId(), "");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
        super.finish();
    }

    /**
     * Looks each view up once; it must follow setContentView, and every other method assumes these
     * fields are set.
     */
    private void bindViews() {
        contentView = findViewById(R.id.v_content);
        loadingView = findViewById(R.id.v_loading);
        checkinSelector = findViewById(R.id.v_publish_checkin_selector);
        taskSelector = findViewById(R.id.v_publish_do_task_selector);
        questionSelector = findViewById(R.id.v_publish_question_selector);

        toolbar = findViewById(R.id.v_toolbar);
        solutionsInFlowCheckBox = findViewById(R.id.cb_send_task_to_flow);
        editView = findViewById(R.id.v_content_edit_view);
        noPermissionView = findViewById(R.id.v_no_publish_topic_permission);

        selectorContainer = findViewById(R.id.v_checkin_and_doTask);
        checkinButton = findViewById(R.id.v_checkin);
        taskButton = findViewById(R.id.v_doTask);
        questionButton = findViewById(R.id.v_question);
        referencedTopicView = findViewById(R.id.v_referenced_topic);
        chooseAttachmentView = findViewById(R.id.v_choose_attachment);
        attachmentsView = findViewById(R.id.v_attachments_layout);
        parseUrlView = findViewById(R.id.v_parse_url);
        watermarkCheckBox = findViewById(R.id.cb_enable_video_watermark);
        helpButton = findViewById(R.id.iv_question_video);
    }

    /**
     * Skips drafts without a positive check-in id. Otherwise it sends two requests for the same
     * check-in: one updates the draft's day count and the editor hint, and the other caches the
     * user's status locally.
     */
    private void refreshCheckinStatus() {
        Long checkinId = presenter.getDraft().getTopicContent().getTalkOrCreate().getCheckinId();
        if ((checkinId == null) || (checkinId <= 0)) {
            return;
        }

        // fetch checkin status from server
        GetCheckinRequest.BaseBuilder callback = new GetCheckinRequest.BaseBuilder() {
            @Override
            public void onResult(@NonNull ApiResult apiResult, GetCheckinRequest.Response resp) {
                if (TopicEditorActivity.this.isFinishing()) {
                    return;
                }

                if (!apiResult.isFailed()) {
                    CheckinUserSpecific userSpecific = resp.getCheckin().getUserSpecific();
                    // A missing user record leaves 0 days and not checked in today, which selects
                    // the generic check-in hint below.
                    int checkinedDays = 0;
                    boolean checkinedToday = false;
                    if (userSpecific != null) {
                        checkinedDays = userSpecific.getCheckinedDays();
                        checkinedToday = userSpecific.getCheckinedToday();
                    }

                    presenter.getDraft().getTopicContent().getTalkOrCreate().setCheckinedDays((long) checkinedDays);
                    presenter.getDraft().getTopicContent().getTalkOrCreate().setCheckinedToday(checkinedToday);

                    Logger2.debug(TAG, "CheckinUserSpecific: groupId=" + presenter.getGroupId() + ", checkinId=" + checkinId + ", checkinedDays=" + checkinedDays + ", checkinedToday=" + checkinedToday);

                    // A positive count picks the hint that takes the day count; for example, 3
                    // days formats that string with 3.
                    if (checkinedDays > 0) {
                        editView.getContentEditText().setHint(getString(R.string.tid_edit_hint_checkin_days, checkinedDays));
                    } else {
                        editView.getContentEditText().setHint(R.string.tid_edit_hint_checkin);
                    }
                } else {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                }
            }
        };

        RequestBuilder<GetCheckinRequest> builder = new GetCheckinRequest.Builder(presenter.getGroupId(), checkinId, callback);
        RequestTagHandler.instance.sendRequest(this, builder.execute());

        // Only the success path does anything; errors and completion are ignored, so a failed call
        // leaves the cached status as it was.
        checkinService.getCheckin(presenter.getGroupId(), checkinId).subscribe(new Observer<Resp<CheckinWrapper>>() {
            @Override
            public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable d) {

            }

            @Override
            public void onNext(@NonNull Resp<CheckinWrapper> resp) {
                Checkin checkin = resp.getRespData().getCheckin();
                if (checkin != null) {
                    if (checkin.getUserSpecific() != null) {
                        int learnedDays = checkin.getUserSpecific().getCheckinedDays();
                        boolean amIcheckinToday = checkin.getUserSpecific().getCheckinedToday();

                        ObShareCheckinInfo checkinInfo = new ObShareCheckinInfo();
                        checkinInfo.setAmICheckinToday(amIcheckinToday);
                        checkinInfo.setMyCheckinedDays(learnedDays);
                        checkinInfo.setCheckinId(checkinId);
                        ObBoxes boxes = ObBoxes.INSTANCE;
                        // Deleting every row with this check-in id before the put keeps a single
                        // cached row per check-in.
                        boxes.getShareCheckinBox().query().equal(ObShareCheckinInfo_.checkinId, checkinId).build().remove();
                        boxes.getShareCheckinBox().put(checkinInfo);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * LinkedHashSet keeps the hashtags in order of first appearance, and duplicates collapse. The
     * attachment view receives the ordered set, and the field keeps an unordered copy.
     */
    private void updateHashtags() {
        LinkedHashSet<String> allNames = RichTextCodec.extractHashtags(getText());
        hashtagNames.clear();
        hashtagNames.addAll(allNames);
        chooseAttachmentView.setHashtags(allNames);
    }

    /**
     * Restores ADJUST_RESIZE because the emoji and hashtag panels switch the window to ADJUST_PAN
     * while they are open.
     */
    private void hideAttachmentPanel(boolean showKeyboard) {
        chooseAttachmentView.resetPanels();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (showKeyboard) {
            KeyboardUtils.showKeyboard(this, editView.getContentEditText());
        }
    }

    /**
     * Does nothing when the selector row is already gone or publishing is not allowed. Otherwise
     * it swaps the row for the label title and bottom container.
     */
    private void hidePublishSelectors() {
        if (selectorContainer.getVisibility() == View.GONE || !hasPublishPermission) return;
        ViewUtils.setVisibilityIfChanged(selectorContainer, View.GONE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.tid_label_title), View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.etai_bottom_container), View.VISIBLE);
        editView.showLabelArea();
    }

    /**
     * Runs from bindGroupData, after the presenter has the group, because the titles, hints and
     * checkbox state below read group and draft data.
     */
    private void bindListeners() {
        toolbar.setOnCancelClickListener(this::onBackPressed);
        toolbar.setOnConfirmClickListener(TopicEditorActivity.this::submitDraft);

        checkinButton.setOnClickListener(this::onCheckinButtonClick);
        taskButton.setOnClickListener(this::onTaskButtonClick);
        questionButton.setOnClickListener(this::onQuestionButtonClick);
        questionSelector.setOnActionListener(new PublishQuestionSelector.OnActionListener() {
            @Override
            public void onAnswererSelected(PublishQuestionSelector selector, Answerer answerer) {
                Member member = answerer.getMember();
                if (member == null) {
                    Logger2.warn(TAG, "onStartClick, get member null");
                    return;
                }
                if (CurrentUserUtils.equalsId(member.getId())) {
                    ToastUtils2.postShortRes(R.string.tid_question_self);
                    return;
                }
                QuestionEditorActivity.startForResult(TopicEditorActivity.this, null,
                        presenter.getGroupId(), presenter.getGroupName(),
                        member.getId(), MemberUtils.getDisplayName(member),
                        MemberUtils.getDisplayAvatar(member), null, null,
                        0);
                finish();
            }

            // Opens the answerer's answers list with their answer count.
            @Override
            public void onAnswererRemoved(PublishQuestionSelector selector, Answerer answerer) {
                UserAnswersActivity.start(TopicEditorActivity.this, presenter.getGroupId(), presenter.getGroupName(), answerer.getMember(), answerer.getAnswersCount());
            }

            @Override
            public void onAnswererTapped(PublishQuestionSelector selector, Answerer answerer) {
                UserProfilePresenter.Params params = new UserProfilePresenter.Params(answerer.getMemberId());
                params.groupId = presenter.getGroupId();
                UserDetailsActivity.Companion.start(TopicEditorActivity.this, params);
            }

            // Each selector restores the keyboard 250 ms after it hides and tints the status bar
            // green while it is shown.
            @Override
            public void onShowingChanged(@NonNull PublishQuestionSelector selector, boolean isShow) {
                if (!isShow) {
                    editView.postDelayed(this::restoreKeyboard, 250L);
                }
                setStatusBarColorResource(isShow ? R.color.xmq_light_green_color_03 : R.color.xmq_white_bg_01);
            }

            private void restoreKeyboard() {
                KeyboardUtils.showKeyboard(TopicEditorActivity.this, editView.getContentEditText());
            }
        });
        checkinSelector.setOnActionListener(new PublishCheckinSelector.CheckinSelectorListener() {
            @Override
            public void onCheckinClick(@NonNull PublishCheckinSelector selector, @NonNull Checkin checkin) {
                Long checkinId = checkin.getCheckinId();
                String checkinName = checkin.getTitle();

                CheckinTopicsActivity.Companion.start(TopicEditorActivity.this, (checkinId != null) ? checkinId : 0L, presenter.getGroupId(), (checkinName == null) ? "" : checkinName);
            }

            @Override
            public void onManageRequested(@NonNull PublishCheckinSelector selector) {
                onGoPublish(selector);
            }

            @Override
            public void onVisibilityChanged(@NonNull PublishCheckinSelector selector, boolean isShow) {
                if (!isShow) {
                    editView.postDelayed(this::restoreKeyboard, 250L);
                }
                setStatusBarColorResource(isShow ? R.color.xmq_light_green_color_03 : R.color.xmq_white_bg_01);
            }

            @Override
            public void onGoPublish(@NonNull PublishCheckinSelector selector) {
                SetCheckinActivity.Companion.launch(TopicEditorActivity.this, presenter.getGroupId(), null);
                finish();
            }

            // Offers to join when the user has not joined an ongoing check-in. Otherwise it
            // restarts the editor as a check-in post for it, and only when the check-in has an id.
            @Override
            public void onCheckinLongClick(@NonNull PublishCheckinSelector selector, @NonNull Checkin checkin) {
                // 群成员未加入
                CheckinUserSpecific userSpecific = checkin.getUserSpecific();
                if ((userSpecific != null) && !userSpecific.getJoined() && checkin.isOngoingStatus()) {
                    RequestJoinCheckinsActivity.start(TopicEditorActivity.this, checkin, presenter.getGroupId());
                } else {
                    if (checkin.getCheckinId() != null) {
                        Integer totalCheckinedDays = checkin.getCheckinDays();
                        startForCheckin(TopicEditorActivity.this, presenter.getGroupId(), checkin.getCheckinId(), (totalCheckinedDays == null ? null : Long.valueOf(totalCheckinedDays.longValue())));
                        finish();
                    }
                }
            }

            private void restoreKeyboard() {
                KeyboardUtils.showKeyboard(TopicEditorActivity.this, editView.getContentEditText());
            }
        });
        taskSelector.setOnActionListener(new PublishDoTaskSelector.TaskSelectorListener() {
            @Override
            public void onTaskClick(@NonNull PublishDoTaskSelector selector, @NonNull TaskTopic task) {
                TopicActivity.TopicParam param = new TopicActivity.TopicParam(task.getId());
                param.setShareAllowed(false);
                param.setGroupId(task.getGroupId());
                TopicActivity.start(TopicEditorActivity.this, param);
            }

            @Override
            public void onGoPublish(@NonNull PublishDoTaskSelector selector) {
                startForTask(TopicEditorActivity.this, presenter.getGroupId(), presenter.getGroupName());
                finish();
            }

            @Override
            public void onVisibilityChanged(@NonNull PublishDoTaskSelector selector, boolean isShow) {
                if (!isShow) {
                    editView.postDelayed(this::restoreKeyboard, 250L);
                }
                setStatusBarColorResource(isShow ? R.color.xmq_light_green_color_03 : R.color.xmq_white_bg_01);
            }

            // Long-pressing a task starts a solution editor for it with request code 0 and
            // solutions shown in the feed, then closes this one.
            @Override
            public void onTaskLongClick(@NonNull PublishDoTaskSelector selector, @NonNull TaskTopic task) {
                startForSolution(TopicEditorActivity.this, presenter.getGroupId(), presenter.getGroupName(), task.getId(), 0, true);
                finish();
            }

            private void restoreKeyboard() {
                KeyboardUtils.showKeyboard(TopicEditorActivity.this, editView.getContentEditText());
            }
        });
        helpButton.setOnClickListener(this::showHelpDialog);

        // True when the draft's solution part already names a positive task id. For a task start
        // it hides the flow checkbox, which is shown otherwise.
        boolean isTaskDraft = (presenter.getDraft().getTopicContent().getSolutionOrCreate().getTaskId() != null) && (presenter.getDraft().getTopicContent().getSolutionOrCreate().getTaskId() > 0);
        if (presenter.getStartType() == TopicKind.task) {
            toolbar.setTitle(getString(R.string.tid_title_assign_to));

            toolbar.setSubTitle(presenter.getGroupName());
            solutionsInFlowCheckBox.setVisibility(isTaskDraft ? View.GONE : View.VISIBLE);
        } else if (presenter.getStartType() == TopicKind.solution) {
            toolbar.setTitle(getString(R.string.tid_title_answer_task));
            toolbar.setSubTitle(presenter.getGroupName());
        } else if (presenter.getStartType() == TopicKind.checkin) {
            toolbar.setTitle(getString(R.string.tid_title_add_checkin));
        } else {
            // A talk with a positive referenced root id is a forward: it gets the forward title
            // with the group as subtitle. Any other talk shows just the group name.
            TopicDraft2.ReferencedTopicData referencedTopicData = presenter.getReferenceInfo();
            if ((referencedTopicData != null) && (referencedTopicData.getReferencedRootTopicId() != null) && (referencedTopicData.getReferencedRootTopicId() > 0)) {
                toolbar.setTitle(getString(R.string.tid_title_forward_talk));
                toolbar.setSubTitle(presenter.getGroupName());
            } else {
                toolbar.setTitle(presenter.getGroupName());
            }
        }

        TextView itemTitle = findViewById(R.id.tid_label_title);
        View container = findViewById(R.id.tid_talk_label_container);
        editView.bindLabelViews(itemTitle, container);
        editView.setGroupId(presenter.getDraft().getGroupId());
        editView.setViewListener(TopicEditorActivity.this);
        // Each edit re-extracts the hashtags, and the first non-empty text hides the selector row.
        editView.getContentEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateHashtags();
                if (selectorContainer.getVisibility() != View.GONE && (s.toString().length() > 0)) {
                    hidePublishSelectors();
                }
            }
        });

        switch (presenter.getStartType()) {
            case task:
                editView.getContentEditText().setHint(R.string.tid_edit_hint_task);
                break;
            case solution:
                editView.getContentEditText().setHint(randomSolutionHintResId());
                break;
            case checkin:
                // Check-in posts start with an empty hint; refreshCheckinStatus sets the real one
                // once the server answers.
                editView.getContentEditText().setHint("");
                break;
            default:

                boolean randomMode = false;
                Group group = presenter.getGroup();
                if (group != null) {
                    // 创建仍持续小于1年
                    if (GroupUtils.isManagerOrPartner(group, Session.INSTANCE.getUserId()) && ((System.currentTimeMillis() - group.getCreateTime()) <= 31536000000L)) {
                        randomMode = (Random.Default.nextInt() % 2) == 0;
                    }
                }
                if (randomMode) {
                    editView.getContentEditText().setHint(R.string.tid_edit_hint_group_random);
                } else {
                    editView.getContentEditText().setHint(R.string.tid_edit_hint_group);
                }
        }

        chooseAttachmentView.setViewClickListener(attachmentListener);
        attachmentsView.setOnActionListener(new AttachmentsItemListener());
        // Attachments can be reordered by dragging; the moves reach the presenter through
        // AttachmentsItemListener.
        setAttachmentTouchDragEnable(true);

        parseUrlView.setOnDelClickListener((view, url) -> onParseUrlDeleted(view, url));
        // The preview stays hidden until a link is accepted in setUrlText, and links on the
        // excluded hosts are passed to the view as not to be parsed.
        parseUrlView.setExcludeParseUrls(EXCLUDED_PARSE_HOSTS);
        ViewUtils.setVisibilityIfChanged(parseUrlView, View.GONE);

        // The hashtag hint dot shows until the first hashtag panel click, which clears the flag
        // for this user.
        if (GroupFlagUtils.shouldShowPublishHashtag(Session.INSTANCE.getUserId())) {
            chooseAttachmentView.setLabelRedPointViewVisible(true);
            labelRedPointShown = true;
        }
    }

    @SensorsDataInstrumented
    private void onCheckinButtonClick(View view) {
        // The keyboard is hidden before a selector opens, and the selector listener brings it back
        // when the selector hides again.
        KeyboardUtils.hideKeyboard(this, editView.getContentEditText());
        checkinSelector.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTaskButtonClick(View view) {
        KeyboardUtils.hideKeyboard(this, editView.getContentEditText());
        taskSelector.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onQuestionButtonClick(View view) {
        KeyboardUtils.hideKeyboard(this, editView.getContentEditText());
        questionSelector.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void showHelpDialog(View view) {
        AlertDialogPlus dialog = new AlertDialogPlus(view.getContext());
        dialog.setMessage(getResources().getString(R.string.tid_edit_help_dialog_content));
        dialog.setPositiveButton(getResources().getString(R.string.tid_edit_know_it), null);
        dialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * RandomUtils.nextInt's upper bound is exclusive, so rand is 0, 1 or 2, which always indexes
     * the three-entry array.
     */
    private int randomSolutionHintResId() {
        int rand = RandomUtils.nextInt(0, 3);
        int[] hints = {R.string.tid_edit_hint_solution_1, R.string.tid_edit_hint_solution_2, R.string.tid_edit_hint_solution_3};
        return hints[rand];
    }

    /**
     * Drops the hidden link so getFullText no longer appends it, and lets the presenter recompute
     * state such as the confirm button.
     */
    private void onParseUrlDeleted(ParseUrlView view, String url) {
        urlRemoved = true;
        hideUrl = null;
        presenter.refreshState();
        ViewUtils.setVisibilityIfChanged(parseUrlView, View.GONE);
    }

    /**
     * Runs 400 ms after binding, so it checks isFinishing in case the editor has already closed.
     */
    private void refocusEditor() {
        if (isFinishing()) {
            return;
        }

        KeyboardUtils.showKeyboard(this, editView.getContentEditText());
    }

    private void showEditorKeyboard() {
        KeyboardUtils.showKeyboard(this, editView.getContentEditText());
    }

    /**
     * The titles parsed for the previewed link go along with the submit.
     */
    private void submitDraft() {
        presenter.submitTopic(parseUrlView.getUrlTitleMap());
    }

    /**
     * Called by the presenter once a topic is ready to publish: the draft is stored, the ranking
     * score is notified, and the group page may open before this screen closes.
     */
    @Override
    public void submit(TopicDraft2 draft) {
        Logger2.debug(TAG, "Publish TopicDraft: " + draft);
        DraftManager.Companion.getInstance(null).updateDraft(draft);

        RankingCache.RankingUpdater.notifyPublishScore(presenter.getGroupId());

        boolean forSolution = false;
        // forSolution is true only for a solution whose draft hides it from the talk feed, and it
        // is passed on to GroupActivity.
        if ((draft.getTopicContent().getType() == TopicType2.SOLUTION) && !draft.getTopicContent().getSolutionOrCreate().getShowSolutions()) forSolution = true;

        if (presenter.shouldShowGroup()) {
            GroupActivity.start(TopicEditorActivity.this, presenter.getGroupId(), true, forSolution);
        }

        // Confirm is disabled before finish, so the toolbar cannot submit again while the activity
        // closes.
        toolbar.setConfirmButtonEnable(false);
        finish();
    }

    @Override
    public void setOkButtonEnable(boolean enable) {
        if (toolbar != null) {

            toolbar.setConfirmButtonEnable(enable);
        }
    }

    /**
     * Asks before attaching a copied link. The message shows at most 80 characters, so a
     * 120-character link shows its first 80 followed by " ...".
     */
    @Override
    public void setUrlText(String url) {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setTitle(R.string.add_copied_link_title);
        if (url.length() > 80) {
            dialog.setMessage(url.substring(0, 80) + " ...");
        } else {
            dialog.setMessage(url);
        }
        dialog.setPositiveButton(R.string.add_link, shownDialog -> applyHideUrl(url, shownDialog));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    /**
     * Stores the link, shows its preview and lets the presenter refresh its state.
     */
    private void applyHideUrl(String url, AlertDialogPlus dialog) {
        hideUrl = url;
        updateUrlPreview(url);
        presenter.refreshState();
    }

    /**
     * Runs 600 ms after each resume, skips a finishing activity, and logs any save failure instead
     * of crashing.
     */
    private void autoSaveDraft() {
        if (isFinishing()) {
            return;
        }

        try {
            presenter.saveDraft();
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
    }

    /**
     * Returns false when no parameter was passed or the presenter can't be built from it;
     * onPostCreate then finishes the activity.
     */
    private boolean setupPresenter() {
        Object param = getParam2();
        if (param == null) {
            Logger2.error(TAG, "param empty.");
            return false;
        }
        presenter = TopicEditorPresenter.create(param);
        if (presenter == null) {
            Logger2.error(TAG, "setupPresenter TopicEditorActivityPresenter.newInstance get null!!");
            return false;
        }

        return true;
    }

    @Override
    public void insertMention(CharSequence mentionName) {
        editView.insertMention(mentionName);
    }

    @Override
    public void insertHashtag(CharSequence labelName) {
        editView.insertLabel(labelName);
    }

    /**
     * Every text change lets the presenter re-evaluate its state.
     */
    @Override
    public void onEditTextChanged(String text) {
        presenter.refreshState();
    }

    /**
     * Typing the hashtag or mention trigger character opens the matching picker through the
     * presenter.
     */
    @Override
    public void onInputLabelChar() {
        presenter.selectHashtags();
    }

    @Override
    public void onInputMentionChar() {
        presenter.selectMention();
    }

    /**
     * Touching the scroll area closes selectors and panels and brings the keyboard back.
     */
    @Override
    public void onTouchDownUpScrollView() {
        hidePublishSelectors();
        hideAttachmentPanel(true);
    }

    /**
     * Sends three requests in parallel that share one counter. Whichever callback raises it to 3
     * calls bindGroupData. For example, if answerers, then tasks, then check-ins return, the
     * check-in callback binds.
     */
    private void loadGroupSelectors(Group group) {
        ValueHolder<Integer> counter = new ValueHolder<>(0);

        // 设置提问选择器的前提参数
        questionSelector.setPrerequisiteParams(group);

        // 获取答疑人列表
        GetGroupAnswerersRequest.GetGroupAnswerersRequestBase listener = new GetGroupAnswerersRequest.GetGroupAnswerersRequestBase() {
            @Override
            public void onResult(ApiResult apiResult, GetGroupAnswerersRequest.GetGroupAnswerersResponse response) {
                Integer localCounter;
                // The counter is raised before the isFinishing check, so a callback that returns
                // early still counts toward three.
                localCounter = counter.value;
                counter.value = localCounter + 1;
                if (isFinishing()) {
                    return;
                }

                answerers.clear();
                if (!apiResult.isFailed()) {
                    answerersLoaded = true;
                    List<Answerer> newlist = new ArrayList<>(response.getAnswerers());
                    // The owner's description is refreshed from the answerer data, and the owner
                    // is moved to the front; for example, [A, owner, B] becomes [owner, A, B].
                    long ownerId = group.getOwner().getId();
                    Answerer foundOwner = null;
                    for (Answerer answerer : newlist) {
                        if (answerer.getMemberId() == ownerId) {
                            // patch latest intro to owner
                            group.getOwner().setDescription(answerer.getMember().getDescription());
                            foundOwner = answerer;
                            break;
                        }
                    }
                    // Move group owner's data to the first place
                    if (foundOwner != null) {
                        newlist.remove(foundOwner);
                        newlist.add(0, foundOwner);
                    }
                    answerers.addAll(newlist);
                } else {
                    answerersLoaded = false;
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                }

                // 如果答疑人列表结果为空，手动添加班级群主为答疑人。
                if (answerers.size() == 0) {
                    Answerer.Builder builder = new Answerer.Builder();
                    builder.setAnswersCount(0);
                    builder.setTopicsCount(0);
                    builder.setLikedCount(0);
                    builder.setMember(group.getOwner());
                    Answerer answerer = builder.build();
                    answerers.add(answerer);
                }
                questionSelector.setAnswerers(answerers);

                // all three requests finished
                if (counter.value >= 3) {
                    presenter.setGroup(group);
                    bindGroupData();
                }
            }
        };

        RequestBuilder<GetGroupAnswerersRequest> builder = new GetGroupAnswerersRequest.GetGroupAnswerersBuilder(group.getId(), listener);
        RequestTagHandler.instance.sendRequest(this, builder.execute());

        // 获取打卡列表
        GetGroupCheckinsRequest.GroupCheckinsBuilderBase checkinListener = new GetGroupCheckinsRequest.GroupCheckinsBuilderBase() {
            @Override
            public void onResult(@NonNull ApiResult apiResult, GetGroupCheckinsRequest.GetGroupCheckinsResponse response) {
                Integer localCounter;
                localCounter = counter.value;
                counter.value = localCounter + 1;
                if (isFinishing()) {
                    return;
                }

                checkins.clear();
                if (apiResult.isFailed()) {
                    checkinsLoaded = false;
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    checkinsLoaded = true;
                    checkins.addAll(response.getCheckins());
                }
                // Managers receive the list with a flag that bindGroupData also uses to keep the
                // check-in button visible for them.
                checkinSelector.setCheckins(checkins, GroupUtils.isManager(group, Session.INSTANCE.getUserId()));

                // all three requests finished
                if (counter.value >= 3) {
                    presenter.setGroup(group);
                    bindGroupData();
                }
            }
        };

        GetGroupCheckinsRequest.GroupCheckinsBuilder checkinsBuilder = new GetGroupCheckinsRequest.GroupCheckinsBuilder(group.getId(), checkinListener);
        // Only ongoing check-ins are requested, at most 5.
        checkinsBuilder.setScope(GetGroupCheckinsRequest.CheckinScope.ONGOING);
        checkinsBuilder.setCount(5L);
        RequestTagHandler.instance.sendRequest(this, checkinsBuilder.execute());

        // 获取任务列表
        GetGroupTaskTopicsRequest.BuilderBase taskListener = new GetGroupTaskTopicsRequest.BuilderBase() {
            @Override
            public void onResult(@NonNull ApiResult apiResult, GetGroupTaskTopicsRequest.GetGroupTaskTopicsResponse resp) {
                Integer localCounter;
                localCounter = counter.value;
                counter.value = localCounter + 1;
                if (isFinishing()) {
                    return;
                }

                // Only this callback guards against a missing presenter, closing the editor rather
                // than binding.
                if (TopicEditorActivity.this.presenter == null) {
                    finish();
                    return;
                }

                tasks.clear();
                if (apiResult.isFailed()) {
                    tasksLoaded = false;
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    tasksLoaded = true;
                    List<Topic> topics = resp.getTopics();
                    // Only TaskTopic entries are kept from the returned topics; other topic types
                    // are dropped.
                    for (Topic topic : topics) {
                        if (topic instanceof TaskTopic) {
                            tasks.add((TaskTopic) topic);
                        }
                    }
                }
                taskSelector.setTasks(tasks, GroupUtils.isManager(group, Session.INSTANCE.getUserId()));

                // all three requests finished
                if (counter.value >= 3) {
                    presenter.setGroup(group);
                    bindGroupData();
                }
            }
        };
        // Requests up to 10 task topics for the group.
        GetGroupTaskTopicsRequest.GetGroupTaskTopicsBuilder taskBuilder = new GetGroupTaskTopicsRequest.GetGroupTaskTopicsBuilder(group.getId(), null, 10L, true, taskListener);
        RequestTagHandler.instance.sendRequest(this, taskBuilder.execute());
    }

    /**
     * Applies the fetched group to the whole screen, once the group (and, for talk, the three
     * selector lists) are ready; it also attaches listeners and starts the video config and
     * check-in status requests.
     */
    private void bindGroupData() {
        Group group = presenter.getGroup();
        // Non-talk kinds always count as allowed here, since they already passed the permission
        // gate in start; talk needs canPublishTalk.
        hasPublishPermission = (presenter.getStartType() != TopicKind.talk)
                || GroupUtils.canPublishTalk(group, Session.INSTANCE.getUserId());
        Logger2.debug(TAG, "mHasPublishPermission: " + hasPublishPermission);
        // Selectors appear only for a new talk with no topic being edited. A plain member with
        // check-ins loaded but empty and tasks failed to load sees the question and task buttons
        // but not the check-in button.
        if (!presenter.isNewTopic() || (presenter.getStartType() != TopicKind.talk) || (presenter.getEditingTopic() != null)) {
            hidePublishSelectors();
        } else {
            boolean isManagerOrOwner = GroupUtils.isManager(group, Session.INSTANCE.getUserId());
            updateSelectorsVisibility(true, isManagerOrOwner || !checkinsLoaded || !checkinSelector.getCheckins().isEmpty(),
                    isManagerOrOwner || !tasksLoaded || !taskSelector.getTasks().isEmpty());
        }

        // For a new topic the label title and bottom container start hidden; hidePublishSelectors
        // shows them later.
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.tid_label_title), (presenter.getEditingTopic() == null) ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.etai_bottom_container), (presenter.getEditingTopic() == null) ? View.GONE : View.VISIBLE);

        if (!chooseAttachmentView.isPanelShowing()) {
            editView.postDelayed(this::refocusEditor, 400L);
        }

        bindListeners();

        // Waits for the keyboard to be measured. The first height above 200 becomes the attachment
        // panel height, so the panels open at the keyboard's size.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = KeyboardUtils.getKeyboardHeight(TopicEditorActivity.this);
                        if (height > 200) {
                            chooseAttachmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            chooseAttachmentView.setAttachmentPanelHeight(height);
                        }
                    }
                });

        presenter.setView(TopicEditorActivity.this);

        // Editing an existing topic can submit at once, while a new topic starts with confirm
        // disabled until the presenter enables it.
        toolbar.setConfirmButtonEnable(!presenter.isNewTopic());
        chooseAttachmentView.setHashtagCounts(group.getId(), Session.INSTANCE.getUserId(), group.getOwner().getId());
        chooseAttachmentView.setHashtagManagerButtonVisible(GroupUtils.isManager(group, Session.INSTANCE.getUserId()));

        // The loading view is replaced only after the video config request ends, on success or
        // failure.
        loadVideoConfig(new ResultCallback<Void, Void>() {
            @Override
            public void onComplete(@Nullable Void v1, @Nullable Void v2) {
                if (isFinishing()) {
                    return;
                }
                contentView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });

        refreshCheckinStatus();

        // 引用话题
        TopicDraft2.ReferencedTopicData referenced = presenter.getReferenceInfo();
        // A quoting post shows the referenced topic and disables the image, video and file
        // buttons.
        if (referenced != null) {
            referencedTopicView.setTopicOwner(referenced.getReferencedRootTopicOwner());
            referencedTopicView.setShowAnswerTopic(referenced.getShowAnswerTopic());
            referencedTopicView.setAttachmentIcons(referenced.getShowImageIcon(), referenced.getShowFileIcon(), referenced.getShowVideoIcon());
            referencedTopicView.setTopicText(RichTextCodec.resolveText(referenced.getReferencedRootTopicText(), presenter.getGroupId()));
            ViewUtils.setVisibilityIfChanged(referencedTopicView, View.VISIBLE);
            chooseAttachmentView.setImageButtonEnable(false);
            chooseAttachmentView.setVideoButtonEnable(false);
            chooseAttachmentView.setFileButtonEnable(false);
        } else {
            ViewUtils.setVisibilityIfChanged(referencedTopicView, View.GONE);
        }

        // Without permission, the editor, link preview, labels and attachment bar are disabled or
        // hidden, and the no-permission view is shown instead.
        if (!hasPublishPermission) {
            editView.getContentEditText().setHint("");
            ViewUtils.setEnabledIfChanged(editView, false);
            ViewUtils.setVisibilityIfChanged(parseUrlView, View.GONE);
            ViewUtils.setVisibilityIfChanged(findViewById(R.id.tid_label_title), View.GONE);
            ViewUtils.setVisibilityIfChanged(findViewById(R.id.etai_bottom_container), View.GONE);
            ViewUtils.setEnabledIfChanged(chooseAttachmentView, false);
            ViewUtils.setVisibilityIfChanged(noPermissionView, View.VISIBLE);
        } else {
            // Non-talk kinds never show the selector row, so the label area is revealed here
            // directly.
            if (presenter.getStartType() != TopicKind.talk) {
                ViewUtils.setVisibilityIfChanged(findViewById(R.id.tid_label_title), View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(findViewById(R.id.etai_bottom_container), View.VISIBLE);
                editView.showLabelArea();
            }
            ViewUtils.setVisibilityIfChanged(noPermissionView, View.GONE);
        }
    }

    /**
     * An empty url hides the preview and clears its url list; otherwise the preview holds exactly
     * that one url.
     */
    private void updateUrlPreview(String url) {
        ViewUtils.setVisibilityIfChanged(parseUrlView, TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        parseUrlView.setCurrentUrls(TextUtils.isEmpty(url) ? Collections.emptyList() : Collections.singletonList(url));
    }

    /**
     * Calls the callback's onComplete on every path. onSuccess follows only an HTTP success, even
     * when the body is null, and the video button changes only while the activity is at least
     * CREATED.
     */
    private void loadVideoConfig(ResultCallback<Void, Void> callback) {
        videoConfigService.fetchVideo(presenter.getGroupId()).enqueue(new Callback<Resp<CheckinStatus2>>() {
            @Override
            public void onResponse(Call<Resp<CheckinStatus2>> call, Response<Resp<CheckinStatus2>> response) {
                if (response.isSuccessful()) {
                    Resp<CheckinStatus2> resp = response.body();
                    if (resp != null) {
                        CheckinStatus2 data = resp.getRespData();
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                            chooseAttachmentView.setVideoButtonVisible(data.getAcquired());
                        }
                    }
                    callback.onSuccess(null);
                }
                callback.onComplete(null, null);
            }

            @Override
            public void onFailure(Call<Resp<CheckinStatus2>> call, Throwable t) {
                callback.onComplete(null, null);
            }
        });
    }

    /**
     * If any of the three buttons is wanted the row shows with just those buttons; if none is
     * wanted it falls back to hidePublishSelectors.
     */
    private void updateSelectorsVisibility(boolean qaVisible, boolean checkinVisible, boolean taskVisible) {
        if (qaVisible || checkinVisible || taskVisible) {
            ViewUtils.setVisibilityIfChanged(selectorContainer, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(questionButton, qaVisible ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibilityIfChanged(checkinButton, checkinVisible ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibilityIfChanged(taskButton, taskVisible ? View.VISIBLE : View.GONE);
        } else {
            hidePublishSelectors();
        }
    }

    /**
     * Hides the keyboard and switches to ADJUST_PAN so the emoji panel takes the keyboard's place;
     * hideAttachmentPanel switches back.
     */
    private void showEmojiPanel() {
        KeyboardUtils.hideKeyboard(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        chooseAttachmentView.setEmotionPanelVisible(true);
    }

    private void requestEditorFocus() {
        editView.getContentEditText().requestFocus();
    }

    public void setVideoButtonVisible(boolean visible) {
        chooseAttachmentView.setVideoButtonVisible(visible);
    }

    @Override
    public void setImageButtonEnable(boolean enable) {
        chooseAttachmentView.setImageButtonEnable(enable);
    }

    @Override
    public void setFileButtonEnable(boolean enable) {
        chooseAttachmentView.setFileButtonEnable(enable);
    }

    @Override
    public void setVideoButtonEnable(boolean enable) {
        chooseAttachmentView.setVideoButtonEnable(enable);
    }

    @Override
    public int getTextSize() {
        return (int) editView.getContentEditText().getTextSize();
    }

    @Override
    public void setVideoWatermarkVisible(boolean visible) {
        watermarkCheckBox.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
    }

    @Override
    public void setAttachmentTouchDragEnable(boolean enableTouchDrag) {
        attachmentsView.setTouchDragEnable(enableTouchDrag);
    }

    /**
     * Toggles the hashtag panel: closing it restores the keyboard, and opening it hides the
     * keyboard as the emoji panel does.
     */
    private void toggleHashtagPanel() {
        if (chooseAttachmentView.isHashtagPanelShowing()) {
            hideAttachmentPanel(true);
        } else {
            KeyboardUtils.hideKeyboard(this);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            chooseAttachmentView.setHashtagPanelVisible(true);
        }
    }

    /**
     * Both this presenter callback and the event below reload the hashtag counts for the current
     * group, and both skip a null group.
     */
    @Override
    public void onGroupOwnerHashtagUpdate() {
        Group group = presenter.getGroup();
        if (group != null) {
            chooseAttachmentView.setHashtagCounts(group.getId(), Session.INSTANCE.getUserId(), group.getOwner().getId());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupOwnerHashtagsChangedEvent event) {
        Group group = presenter.getGroup();
        if (group != null) {
            chooseAttachmentView.setHashtagCounts(group.getId(), Session.INSTANCE.getUserId(), group.getOwner().getId());
        }
    }

    private void applyStatusBarColor() {
        setWindowBgStatusBarColorResource(R.color.xmq_white_bg_01);
    }

    /**
     * Forwards attachment taps, removals and drag moves to the presenter, which owns the
     * attachment lists and later calls setAttachment.
     */
    private class AttachmentsItemListener implements TopicEditAttachmentsView.OnAttachmentListener {
        @Override
        public void onFileClicked(int position, TopicEditAttachmentsView.FileAttachment data) {
            presenter.onViewSelectedFiles(data);
        }

        @Override
        public void onImageClicked(int position, TopicEditAttachmentsView.ImageAttachment data) {
            presenter.viewSelectedImages(data);
        }

        @Override
        public void onVideoClicked(TopicEditAttachmentsView.VideoAttachment data) {
            presenter.previewLocalVideo(data);
        }

        @Override
        public void onFileMoved(int from, int to, TopicEditAttachmentsView.FileAttachment data) {
            presenter.moveFile(from, to, data);
        }

        @Override
        public void onFileRemoved(int pos, TopicEditAttachmentsView.FileAttachment data) {
            presenter.removeFile(data);
        }

        @Override
        public void onImageRemoved(int pos, TopicEditAttachmentsView.ImageAttachment data) {
            presenter.removeImage(data);
        }

        @Override
        public void onImageMoved(int from, int to, TopicEditAttachmentsView.ImageAttachment data) {
            presenter.moveImage(from, to, data);
        }

        @Override
        public void onVideoRemoved(TopicEditAttachmentsView.VideoAttachment data) {
            presenter.removeVideo(data);
        }
    }

    /**
     * Handles the attachment bar below the editor. Most actions first hide the publish selectors,
     * then either change the editor directly or defer to the presenter.
     */
    private class AttachmentListener implements ChooseAttachmentView.ChooseAttachmentListener {
        @Override
        public void onHashtagAddClick() {
            presenter.selectHashtags();
        }

        @Override
        public void onEmojiButtonClick() {
            // The editor is focused before toggling so the emoji panel and keyboard switch against
            // the content field.
            hidePublishSelectors();

            requestEditorFocus();
            if (TopicEditorActivity.this.chooseAttachmentView.isEmotionPanelShowing()) {
                hideAttachmentPanel(true);
            } else {
                showEmojiPanel();
            }
        }

        @Override
        public void onHashtagClick(Hashtag hashtagModel) {
            // A picked hashtag is inserted as a formatted span followed by a space.
            TopicEditorActivity.this.insertHashtag(SpannableMaker.getDefault().withHashtags(RichTextCodec.formatHashtag(hashtagModel) + " "));
        }

        @Override
        public void onHashtagManageClick() {
            presenter.openHashtagManager();
        }

        @Override
        public void onFileClick() {
            hidePublishSelectors();
            presenter.selectFiles();
        }

        @Override
        public void onImageClick() {
            hidePublishSelectors();
            presenter.selectImages();
        }

        /**
         * Deletes the user's hashtag history for the draft's group; on success the panel is told
         * the result, and a failure shows a toast.
         */
        @Override
        public void onClearHashtagsClick() {
            DeleteSelfGroupHashtagsRequest.DeleteSelfGroupHashtagsRequestOptions listener = new DeleteSelfGroupHashtagsRequest.DeleteSelfGroupHashtagsRequestOptions() {
                @Override
                public void onResult(ApiResult apiResult, DeleteSelfGroupHashtagsRequest.DeleteSelfGroupHashtagsResponse resp) {
                    if (isFinishing()) {
                        return;
                    }

                    if (apiResult.isFailed()) {
                        ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                    } else {
                        chooseAttachmentView.setCompleteClearLastHashtags(apiResult.isSucceed());
                    }
                }
            };

            RequestBuilder<DeleteSelfGroupHashtagsRequest> builder = new DeleteSelfGroupHashtagsRequest.Builder(presenter.getDraft().getGroupId(), listener);
            RequestTagHandler.instance.sendRequest(this, builder.execute());
        }

        @Override
        public void onEmojiSelected(String emoji) {
            hidePublishSelectors();

            // Emoji icons are sized to the editor's current text size before insertion.
            Spannable span = SpannableMaker.newInstance().setIconSizeDp(editView.getContentEditText().getTextSize()).emojify(emoji);
            editView.insertText(span);
        }

        @Override
        public void onDeleteClick() {
            editView.deleteLastChar();
        }

        @Override
        public void onHashtagPanelClick() {
            hidePublishSelectors();

            requestEditorFocus();
            toggleHashtagPanel();

            // The first hashtag panel click clears the hint dot and records the flag for this
            // user, so the dot does not return.
            if (labelRedPointShown) {
                chooseAttachmentView.setLabelRedPointViewVisible(false);
                GroupFlagUtils.hidePublishHashtag(Session.INSTANCE.getUserId());
                labelRedPointShown = false;
            }
        }

        @Override
        public void onVideoClick() {
            hidePublishSelectors();
            presenter.selectVideo();
        }
    }

}
