/*
 * Builds and edits one topic draft (TopicDraft2) for an editor screen and keeps the attached
 * TopicEditorView in step with it. The presenter is made by create from either a StartParam, which
 * holds a new, shared, check-in or edited topic, or a SaveInstanceData from saveState, which
 * restores the editor after the activity is recreated. Pickers are started with request codes, and
 * onActivityResult routes their results to handlers. Each handler changes the draft's local or
 * remote attachment lists, pushes every list to the view through setAttachment and then recomputes
 * button states in updateButtonStates. attachView must run before the methods that use mView
 * without a null check; for a new topic it also starts a 60-second autosave loop, which detachView
 * cancels. submitTopic formats links, checks text length and high-frequency repeats, records the
 * topic's hash and hands the draft to the view.
 */
package app.group;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.ClipboardMonitor;
import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.UrlPatterns;
import com.ellerio.quan.activities.BaseActivity;
import com.ellerio.quan.activities.EditorActivity;
import com.ellerio.quan.activities.HashTagsSelectorActivity;
import com.ellerio.quan.activities.HashtagManagerActivity2;
import com.ellerio.quan.activities.ImagesSelectorActivity;
import com.ellerio.quan.activities.LocalVideoPreviewActivity;
import com.ellerio.quan.activities.MentionActivity;
import com.ellerio.quan.activities.SelectFileActivity;
import com.ellerio.quan.activities.SelectVideoActivity;
import com.ellerio.quan.activities.TopicEditorActivity;
import com.ellerio.quan.activities.TopicEditorActivity.TopicKind;
import com.ellerio.quan.activities.ViewSelectedFileActivity;
import com.ellerio.quan.activities.ViewSelectedImageActivity;
import com.ellerio.quan.data.CommonTopic;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.SolutionTopic;
import com.ellerio.quan.data.TalkTopic;
import com.ellerio.quan.data.TaskTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.TopicCheckin;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.draft2.TopicDraft2.ReferencedTopicData;
import com.ellerio.quan.draft2.TopicType2;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.NetworkUtils2;
import com.ellerio.quan.utils.SelectedFileUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.TopicEditAttachmentsView;
import app.crypto.HashUtils;
import app.image.TopicEditorView;
import app.manager.SettingManager;
import app.manager.TopicHighFrequencyManager;
import app.draft.DraftManager;
import app.draft.DraftStatusChangeEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public class TopicEditorPresenter {
    /**
     * Tag for the Logger2 calls in both constructors.
     */
    private static final String TAG = "TopicEditorActivityPresenter";
    /**
     * Copied from StartParam.keepDraft, so fromTopic callers control it; a presenter restored from
     * SaveInstanceData keeps the default true.
     */
    private boolean allowEdit = true;
    /**
     * Set only through setGroup. While it is null, canViewGroupMembers is false, and saveState
     * leaves SaveInstanceData.groupId null.
     */
    private Group group;
    /**
     * Static, so one value is shared by every presenter in the process; checkClipboardUrl loads it
     * from AppPrefs the first time it finds it null, which lets the same URL stay suppressed after
     * a restart.
     */
    private static String lastClipboardUrl;
    /**
     * A value of -1 means there is no caret to restore. It comes from saved state, attachView uses
     * it once, and attachView then resets it to -1.
     */
    private int cursorPosition = -1;
    /**
     * Saves the draft and then schedules itself again, so it repeats every 60 s while the view's
     * activity is alive; detachView or a dead activity ends the loop.
     */
    private final Runnable autoSaveRunnable = new Runnable() {
        // 更新话题草稿数据
        @Override
        public void run() {
            if (mView != null && ActivityUtils.isAlive(mView.getActivity())) {
                saveDraft();
                startAutoSaveTimer();
            }
        }
    };
    private String groupName = "";
    /**
     * True when the editor was opened with images, files or a video handed in from outside the
     * group (a share into the app), so the group is shown once the topic is submitted.
     */
    private boolean startedWithSharedContent = false;
    /**
     * Becomes true once a clipboard URL has been offered to the view; after that,
     * checkClipboardUrl returns at once for the rest of this presenter's life.
     */
    private boolean urlChecked = false;

    /**
     * Null before attachView or setView and after detachView; only hasContent, saveState,
     * onBackPressed, refreshAttachments and the autosave runnable check it.
     */
    @Nullable
    private TopicEditorView mView;
    /**
     * The one mutable model; both constructors leave it non-null, and every handler edits it in
     * place.
     */
    private TopicDraft2 draft;
    private TopicKind startType;
    /**
     * Non-null when the topic forwards another one; updateButtonStates then disables the image and
     * file buttons.
     */
    private ReferencedTopicData referenceInfo;
    /**
     * Only carried from SaveInstanceData into saveState and back; nothing else in this class reads
     * or assigns it.
     */
    private File cacheFile;
    /**
     * What the last saveDraft wrote, as built by draftSnapshot; null until the first save.
     */
    private String savedSnapshot;

    private boolean canViewGroupMembers() {
        return group != null && CurrentUserUtils.isAllowViewGroupMember(group);
    }

    /**
     * Hashes the same key that saveRecentTopic records. Both callers pass file paths before image
     * paths, so the same draft gives the same MD5 in both places.
     */
    private static boolean isHighFrequentTopic(String topicText, List<String> imagePaths, List<String> filePaths) {
        return TopicHighFrequencyManager.isHighFrequency(HashUtils.md5(buildCacheKey(topicText, imagePaths, filePaths)));
    }

    /**
     * The confirm action of the non-WiFi video dialog in submitTopic. The draft text was already
     * set before that dialog opened, so this only records the hash and submits.
     */
    private void submitAfterConfirm(String finalTopicText, AlertDialogPlus dialog) {
        saveRecentTopic(finalTopicText, draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths());
        noOp();
        mView.submit(draft);
    }

    /**
     * First action of the dialog that onBackPressed shows for a new topic: it writes the draft
     * through saveDraft before closing, so the work is kept.
     */
    private void onDiscardConfirmed(AlertDialogPlus dialog) {
        saveDraft();
        mView.close(true);
    }

    /**
     * The other action of that dialog: it closes without another saveDraft call, so only earlier
     * saves remain.
     */
    private void onCloseConfirmed(AlertDialogPlus dialog) {
        noOp();
        mView.close(true);
    }

    /**
     * Launch arguments for the editor. createCheckinTopic builds one for a new, shared or check-in
     * topic, and fromTopic builds one from an existing topic for editing; create turns either into
     * a presenter.
     */
    public static class StartParam {
        private Long topicId;
        private Long checkinId;
        private Long checkinedDays;
        private String draftKey;
        private long groupId;
        private String groupName;
        private ReferencedTopicData referenceInfo;
        private TopicKind startType;
        private Long taskId;
        private boolean showSolutions;
        private String text;
        /**
         * Becomes the presenter's allowEdit.
         */
        private boolean keepDraft = true;

        // 分享时传过来的图片和video缓存路径
        private List<String> imagePaths = null;
        /**
         * Local paths from a share; initFields trims them to the talk file limit.
         */
        private List<String> filePaths = null;
        private ObVideo localVideo = null;

        // 编辑话题时，传过来的图片和文件信息。(将已经上传的文件带到编辑界面显示)
        private String contentText = null;
        private List<Image> images = null;
        private List<com.ellerio.quan.data.File> files = null;
        private RemoteVideo remoteVideo = null;

        /**
         * Passes a null topicId and null remote content, so the presenter built from it treats the
         * topic as new.
         */
        private StartParam(@Nullable String draftKey, Long groupId, String groupName, ReferencedTopicData referenceInfo, TopicKind startType, Long taskId, Long checkinId, Long checkinedDays, String text, List<String> imagePaths, List<String> filePaths, ObVideo localVideo, RemoteVideo remoteVideo, boolean showSolutions, boolean keepDraft) {
            initFields(draftKey, null, groupId, groupName, referenceInfo, startType, taskId, checkinId, checkinedDays, text, imagePaths, filePaths, null, null, null, localVideo, remoteVideo, showSolutions, keepDraft);
        }

        /**
         * A null topic leaves every field at its default, with startType null and keepDraft true.
         */
        private StartParam(Topic topic) {
            if (topic == null) {
                return;
            }

            // 解析话题数据
            String contentTextValue = null;
            List<Image> imagesValue = null;
            List<com.ellerio.quan.data.File> filesValue = null;
            RemoteVideo remoteVideoValue = null;
            TopicKind type = null;
            Long taskId = null;
            Long checkinId = null;
            Integer checkinedDays = null;
            // Only a SolutionTopic changes this, taking it from its solution's
            // isTaskShowSolutions; every other kind passes true.
            boolean allowShowSolutions = true;
            ReferencedTopicData referenceInfo = null;

            // 获取被引用话题数据
            if (topic instanceof TalkTopic) {
                // Only a TalkTopic can forward another topic; the owner's display name, text and
                // attachment flags are copied so the editor can show a preview of the forwarded
                // topic.
                Topic referencedRootTopic = ((TalkTopic) topic).getReferencedTopic();
                if (referencedRootTopic != null) {
                    referenceInfo = new ReferencedTopicData();
                    referenceInfo.setReferencedRootTopicId(referencedRootTopic.getId());
                    referenceInfo.setReferencedRootTopicOwner(MemberUtils.getDisplayName(referencedRootTopic.getOwner()));
                    referenceInfo.setShowAnswerTopic(referencedRootTopic instanceof SolutionTopic);
                    referenceInfo.setShowImageIcon(!CollectionUtils.isEmptyOrNull(referencedRootTopic.getContentImages()));
                    referenceInfo.setShowFileIcon(!CollectionUtils.isEmptyOrNull(referencedRootTopic.getContentFiles()));
                    referenceInfo.setShowVideoIcon(referencedRootTopic.getVideo() != null);
                    referenceInfo.setReferencedRootTopicText(referencedRootTopic.getContentText());
                }
            }

            // 本类话题编辑
            if (topic instanceof CommonTopic) {
                // Any CommonTopic subtype other than talk, task or solution makes the constructor
                // return early, so all fields stay at their defaults.
                contentTextValue = ((CommonTopic) topic).getContentText();
                imagesValue = ((CommonTopic) topic).getContentImages();
                filesValue = ((CommonTopic) topic).getContentFiles();

                // For a talk topic, the check-in id and day count are kept so an edited check-in
                // stays linked to its check-in.
                if (topic instanceof TalkTopic) {
                    type = TopicKind.talk;
                    TopicCheckin checkin = ((TalkTopic) topic).getCheckin();
                    if (checkin != null) {
                        checkinId = checkin.getCheckinId();
                        checkinedDays = checkin.getCheckinedDays();
                    }

                    allowShowSolutions = true;
                } else if (topic instanceof TaskTopic) {
                    type = TopicKind.task;
                    allowShowSolutions = true;
                } else if (topic instanceof SolutionTopic) {
                    // The task id ties the edited solution back to its task; the presenter stores
                    // it on the draft's solution part.
                    type = TopicKind.solution;
                    SolutionTopic solutionTopic = (SolutionTopic) topic;
                    taskId = solutionTopic.getSolution().getTaskId();
                    allowShowSolutions = solutionTopic.getSolution().isTaskShowSolutions();
                } else {
                    // 其它类型的话题不填充参数
                    return;
                }
            }

            // 以下视频数据为编辑时使用上传过的视频数据,本地文件编辑使用的是上面的字段localVideo
            if(topic instanceof CommonTopic) {
                // The uploaded video is carried as remoteVideo; localVideo is used only for videos
                // picked or shared from the device.
                remoteVideoValue = ((CommonTopic) topic).getVideo();
            }

            // The topic's text goes in as contentText, not text, so the presenter skips its share
            // branch and fills the draft in its edit branch. keepDraft is true here until
            // fromTopic overwrites it.
            initFields(null, topic.getId(), topic.getGroupId(), topic.getGroupName(), referenceInfo, type, taskId, checkinId, checkinedDays == null ? null : checkinedDays.longValue(), null, null, null, contentTextValue, imagesValue, filesValue, null, remoteVideoValue, allowShowSolutions, true);
        }

        /**
         * Copies each non-empty list into a new ArrayList, so later changes to the caller's lists
         * don't reach this object; a null or empty list leaves the field null. Local image and
         * file paths are cut to the talk limits from settings whatever the topic kind: with
         * max_image_count 9 and 12 shared paths, only the first 9 are kept.
         */
        private void initFields(@Nullable String draftKey, Long topicId, Long groupId, String groupName, ReferencedTopicData referenceInfo, TopicKind startType, Long taskId, Long checkinId, Long checkinedDays, String topicText, List<String> imagePaths, List<String> filePaths, String contentText, List<Image> images, List<com.ellerio.quan.data.File> files, ObVideo localVideo, RemoteVideo remoteVideo, boolean showSolutions, boolean keepDraft) {
            this.draftKey = draftKey;
            this.topicId = topicId;
            this.groupId = groupId;
            this.groupName = groupName;
            this.referenceInfo = referenceInfo;
            this.startType = startType;
            this.taskId = taskId;
            this.checkinId = checkinId;
            this.checkinedDays = checkinedDays;
            this.text = topicText;
            this.showSolutions = showSolutions;
            this.keepDraft = keepDraft;

            if (!CollectionUtils.isEmptyOrNull(imagePaths)) {
                this.imagePaths = new ArrayList<>();

                // 过滤所有多余的图片
                int max_image_count = SettingManager.getInstance().getSettings().topic.talk.max_image_count;
                // subList keeps the head of the list, so the images dropped are the ones at the
                // end.
                if (imagePaths.size() > max_image_count) {
                    this.imagePaths.addAll(imagePaths.subList(0, max_image_count));
                } else {
                    this.imagePaths.addAll(imagePaths);
                }
            }

            if (!CollectionUtils.isEmptyOrNull(filePaths)) {
                this.filePaths = new ArrayList<>();

                // 过滤所有多余的文件
                int max_file_count = SettingManager.getInstance().getSettings().topic.talk.max_file_count;
                // Same trimming as for images, using max_file_count.
                if (filePaths.size() > max_file_count) {
                    this.filePaths.addAll(filePaths.subList(0, max_file_count));
                } else {
                    this.filePaths.addAll(filePaths);
                }
            }

            this.contentText = contentText;
            // Remote images and files from an edited topic are copied without any count limit.
            if (!CollectionUtils.isEmptyOrNull(images)) {
                this.images = new ArrayList<>();
                this.images.addAll(images);
            }

            if (!CollectionUtils.isEmptyOrNull(files)) {
                this.files = new ArrayList<>();
                this.files.addAll(files);
            }

            if (localVideo != null) {
                this.localVideo = localVideo;
            }

            if (remoteVideo != null) {
                this.remoteVideo = remoteVideo;
            }
        }
    }

    /**
     * Builds a new draft. Step order matters: the edit branch runs after the share branch and sets
     * the text again from contentText, and the type is set last from startType.
     */
    private TopicEditorPresenter(StartParam startParam) {
        // keepDraft doubles as the edit permission reported by isAllowEdit.
        allowEdit = startParam.keepDraft;

        Logger2.log(TAG, "TopicEditorActivityPresenter(StartParam); " +
                "mGroupId=" + startParam.groupId +
                ", param.mGroupName=" + startParam.groupName
        );

        // Creates the draft with the group's id and name and a null third argument.
        draft = TopicDraft2.Companion.create(startParam.groupId, startParam.groupName, null);

       // 一起带过去打卡编号或者打卡总天数
        draft.getTopicContent().getTalkOrCreate().setCheckinId(startParam.checkinId);
        // Check-in id and day count are always written to the talk part, null included, so a
        // check-in topic carries them into submission.
        draft.getTopicContent().getTalkOrCreate().setCheckinedDays(startParam.checkinedDays);

        this.groupName = startParam.groupName;
        // Text alone does not count; only shared images, files or a local video make
        // shouldShowGroup true.
        startedWithSharedContent = !CollectionUtils.isEmptyOrNull(startParam.imagePaths)
                || !CollectionUtils.isEmptyOrNull(startParam.filePaths) || startParam.localVideo != null;
        // Reference data fills the talk part's preview, and its root id is saved as well;
        // hasContent treats a positive referenced id as content.
        this.referenceInfo = startParam.referenceInfo;
        if (referenceInfo != null) {
            draft.getTopicContent().getTalkOrCreate().setReferencedTopicData(referenceInfo);

            // 记录引用的话题根 ID
            draft.getTopicContent().getTalkOrCreate().setReferencedTopicId(referenceInfo.getReferencedRootTopicId());
        }

        startType = startParam.startType;
        // Written for every kind; submitTopic may overwrite it for a new task topic from the
        // view's checkbox.
        draft.getTopicContent().getTaskOrCreate().setShowSolutions(startParam.showSolutions);
        // With an empty key, the draft keeps whatever id create gave it; saveDraft skips drafts
        // without an id.
        if (!TextUtils.isEmpty(startParam.draftKey)) {
            draft.setDraftId(startParam.draftKey);
        }

        // Text, images and files are set together only when at least one of them is present; a
        // null list is stored as null, not as an empty list.
        if(!CollectionUtils.isEmptyOrNull(startParam.imagePaths) || !CollectionUtils.isEmptyOrNull(startParam.filePaths) || !TextUtils.isEmpty(startParam.text)) {
            draft.getTopicContent().setText(startParam.text);
            draft.getTopicContent().setImagePaths(startParam.imagePaths == null ? null : new ArrayList<String>(startParam.imagePaths));
            draft.getTopicContent().setFilePaths(startParam.filePaths == null ? null : new ArrayList<String>(startParam.filePaths));
        }

        // 本地视频适配
        if (startParam.localVideo != null) {
            // The video path points at the video's local cache file. setLocalVideo runs even when
            // the video is null, which clears any earlier value.
            draft.getTopicContent().setVideoPath(startParam.localVideo.toLocalCacheFile());
        }
        draft.getTopicContent().setLocalVideo(startParam.localVideo);

        //以下部分为编辑话题专用
        if( startParam.topicId !=null && startParam.topicId > 0 ) {
            // A positive topic id marks an edit. isNewTopic, the disabled video button and the
            // back-press dialog all depend on it.
            draft.setTopicId(startParam.topicId);
            draft.getTopicContent().setText(startParam.contentText);
            if( !CollectionUtils.isEmptyOrNull(startParam.images) ) {
                draft.getTopicContent().setRemoteImages(startParam.images);
            }
            if( !CollectionUtils.isEmptyOrNull(startParam.files) ) {
                draft.getTopicContent().setRemoteFiles(startParam.files);
            }
            if (startParam.remoteVideo!=null){
                draft.getTopicContent().setRemoteVideo(startParam.remoteVideo);
            }
        }

        // Set for every kind; it stays null unless the topic is a solution.
        draft.getTopicContent().getSolutionOrCreate().setTaskId(startParam.taskId);
        // Both check-in and talk starts produce a TALK draft; a kind not listed here leaves the
        // type as create set it.
        switch (startParam.startType) {
            case checkin:
            case talk:
                draft.getTopicContent().setType(TopicType2.TALK);
                break;
            case task:
                draft.getTopicContent().setType(TopicType2.TASK);
                break;
            case solution:
                draft.getTopicContent().setType(TopicType2.SOLUTION);
                break;
        }
    }

    /**
     * The saved startType and referenceInfo come back as they were, and the saved draft keeps its
     * type; a draft created here because none was saved is set to TALK.
     */
    private TopicEditorPresenter(SaveInstanceData instanceData) {
        // The saved draft, caret and fields are restored as they were; if no draft was saved, a
        // new one is created with the saved group id and a null name, while groupName keeps the
        // saved value.
        Logger2.log(TAG, "TopicEditorActivityPresenter(SaveInstanceData); " +
                "mGroupId=" + instanceData.groupId +
                ", mGroupName=" + instanceData.groupName +
                ", mTopicDraft=" + instanceData.draft
        );

        cacheFile = instanceData.cacheFile;
        draft = instanceData.draft;
        cursorPosition = instanceData.cursorPosition;
        groupName = instanceData.groupName;
        referenceInfo = instanceData.referenceInfo;
        startType = instanceData.startType;
        if (draft == null) {
            draft = TopicDraft2.Companion.create(instanceData.groupId, null, null);
            draft.getTopicContent().setType(TopicType2.TALK);
        }
    }

    /**
     * Builds the dedup key in a fixed order: the trimmed text, then sorted copies of the first
     * list, then the second, with no separators. For example, text " hi ", images [b, a] and no
     * files give "hiab". Sorting copies means the order of attachments does not change the key,
     * and the draft's lists are left as they are.
     */
    private static String buildCacheKey(String topicText, List<String> imagePaths, List<String> filePaths) {
        String key;
        // A null text stays null, and StringBuilder appends it as "null".
        String topicContent = topicText != null ? topicText.trim() : topicText;
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(topicContent);

        if (!CollectionUtils.isEmptyOrNull(imagePaths)) {
            List<String> tempImagePathList = new ArrayList<>(imagePaths);
            Collections.sort(tempImagePathList);
            for (String path : tempImagePathList) {
                keyBuilder.append(path);
            }
        }

        if (!CollectionUtils.isEmptyOrNull(filePaths)) {
            List<String> tempFilePathList = new ArrayList<>(filePaths);
            Collections.sort(tempFilePathList);
            for (String path : tempFilePathList) {
                keyBuilder.append(path);
            }
        }

        // A final trim removes whitespace that might end the last path.
        key = keyBuilder.toString().trim();
        return key;
    }

    /**
     * Stores a timestamp under the MD5 key only if the key isn't already marked high-frequency;
     * isHighFrequentTopic reads the same records on the next submit.
     */
    private static void saveRecentTopic(String topicText, List<String> filePathList, List<String> imagePathList) {
        String key = HashUtils.md5(buildCacheKey(topicText, filePathList, imagePathList));
        if (!TopicHighFrequencyManager.isHighFrequency(key)) {
            TopicHighFrequencyManager.recordTopic(key, System.currentTimeMillis());
        }
    }

    // 编辑区按钮状态更新
    private void updateButtonStates() {
        // An attachment kind counts as empty only when both its local and remote lists are empty.
        // Text is the view's full text after trimming, so text made only of spaces leaves the OK
        // button disabled.
        boolean emptyImage = CollectionUtils.isEmptyOrNull(draft.getTopicContent().getImagePaths()) && CollectionUtils.isEmptyOrNull(draft.getTopicContent().getRemoteImages());
        boolean emptyFile = CollectionUtils.isEmptyOrNull(draft.getTopicContent().getFilePaths()) && CollectionUtils.isEmptyOrNull(draft.getTopicContent().getRemoteFiles());
        boolean emptyVideo = draft.getTopicContent().getLocalVideo() == null && draft.getTopicContent().getRemoteVideo() == null;
        boolean emptyTopicText = mView.getFullText().trim().isEmpty();
        boolean isEdit = (draft.getTopicId() != null && draft.getTopicId() > 0);//是否是编辑话题
        boolean enable = !(emptyImage && emptyFile && emptyTopicText && emptyVideo);

        // Enabled if any of text, images, files or video is present.
        mView.setOkButtonEnable(enable);

        // 转发话题时，只能发送文本，不能带图片和文件。
        if (referenceInfo != null) {
            // A forwarded topic may carry only text.
            mView.setFileButtonEnable(false);
            mView.setImageButtonEnable(false);
        } else {
            // Images, files and video exclude each other: a button stays enabled while its own
            // kind is present, or when the other two are empty. With two images and no files or
            // video, the file button is false, the image button true and the video button false.
            mView.setFileButtonEnable(!emptyFile || emptyImage && emptyVideo); // 如果现在就是空的，那么只有在图和视频都为空的时候才可能可以选文件了
            mView.setImageButtonEnable(!emptyImage || emptyFile && emptyVideo); // 如果现在是空的，那么只有在文和视频都为空的时候才可能可以选图片了
        }

        // A video can't be added or changed while editing an existing topic.
        if (isEdit) {
            mView.setVideoButtonEnable(false);
        } else {
            mView.setVideoButtonEnable(!emptyVideo || emptyFile && emptyImage); // 如果现在是空的，那么只有在文和图片都为空的时候才可能可以选视频了
        }

        // The watermark option shows only for a video on a new topic.
        if (!emptyVideo) {
            mView.setVideoWatermarkVisible(!isEdit);// 编辑话题时不显示视频水印选项
        } else {
            mView.setVideoWatermarkVisible(false);
        }

        // 有视频的时候不让拖动
        if (!emptyVideo) {
            // Each drag setting below overrides the one before it. Dragging is off with a video,
            // and for images or files it is allowed only when that kind is all local or all
            // remote, because moveImage and moveFile apply the same indexes to both lists.
            mView.setAttachmentTouchDragEnable(false);
        }

        if (!emptyImage) {
            mView.setAttachmentTouchDragEnable(!CollectionUtils.isEmptyOrNull(draft.getTopicContent().getImagePaths()) && CollectionUtils.isEmptyOrNull(draft.getTopicContent().getRemoteImages()) ||
                    CollectionUtils.isEmptyOrNull(draft.getTopicContent().getImagePaths()) && !CollectionUtils.isEmptyOrNull(draft.getTopicContent().getRemoteImages()));
        }

        if (!emptyFile) {
            mView.setAttachmentTouchDragEnable(!CollectionUtils.isEmptyOrNull(draft.getTopicContent().getFilePaths()) && CollectionUtils.isEmptyOrNull(draft.getTopicContent().getRemoteFiles()) ||
                    CollectionUtils.isEmptyOrNull(draft.getTopicContent().getFilePaths()) && !CollectionUtils.isEmptyOrNull(draft.getTopicContent().getRemoteFiles()));
        }
    }

    /**
     * Returns null for a null argument or any other type, so callers must check the result.
     */
    public static TopicEditorPresenter create(Object extraData) {
        TopicEditorPresenter presenter = null;
        if (extraData != null) {
            if (extraData instanceof SaveInstanceData) {
                presenter = new TopicEditorPresenter((SaveInstanceData) extraData);
            } else if (extraData instanceof StartParam) {
                presenter = new TopicEditorPresenter((StartParam) extraData);
            }
        }

        return presenter;
    }

    /**
     * showSolutions is unboxed when passed to the constructor, so it must not be null.
     */
    public static StartParam createCheckinTopic(String draftKey, long groupId, String groupName, ReferencedTopicData referenceInfo, TopicKind type, Long taskId, Long checkinId, Long checkinedDays, String text, List<String> imagePaths, List<String> filePaths, ObVideo localVideo, RemoteVideo remoteVideo, Boolean showSolutions, boolean keepDraft) {
        return new StartParam(draftKey, groupId, groupName, referenceInfo, type, taskId, checkinId, checkinedDays, text, imagePaths, filePaths, localVideo, remoteVideo, showSolutions, keepDraft);
    }

    /**
     * Returns Object so callers can pass the result straight to create; it is null for a null
     * topic.
     */
    public static Object fromTopic(Topic topic, boolean keepDraft) {
        StartParam param = null;
        if (topic != null) {
            param = new StartParam(topic);
            param.keepDraft = keepDraft;
        }
        return param;
    }

    // 点击视频预览
    public void previewLocalVideo(TopicEditAttachmentsView.VideoAttachment videoAttachment) {
        // Uploaded videos can't be previewed here and only show a toast. The local preview opens
        // with request code 1009, so its OK result also goes through onVideoSelected, which clears
        // the video unless an ObVideo comes back.
        Activity activity = mView.getActivity();
        if (activity == null) {
            return;
        }

       if (videoAttachment.remoteVideo != null) {
            ToastUtils2.postShort(activity.getResources().getString(R.string.preview_remote_video_tips));
            return;
        }

        ObVideo localVideo = videoAttachment.obVideo;
        if (localVideo == null) {
            return;
        }

        LocalVideoPreviewActivity.Companion.start(activity, localVideo, 1009);
    }

    public void selectVideo() {
        // 有话题正在发布时不能选择视频
        long topicPublishingCount = DraftManager.Companion.getInstance(null).countPublishing(getGroupId());
        // Any draft of this group still publishing blocks video selection.
        if (topicPublishingCount > 0) {
            ToastUtils2.postShort(App.getAppContext().getString(R.string.hint_is_publishing_can_not_select_video));
            return;
        }

        // 选择视频
        SelectVideoActivity.startForResult(mView.getActivity(), 1009);
    }

    /**
     * Handles only RESULT_OK results with a known request code and returns false otherwise, so the
     * caller can pass the result on. Most pickers hand back a parsed extraData; the image picker
     * and the selected-image viewer are read from the Intent instead.
     */
    public boolean onActivityResult(BaseActivity activity, Intent data, int requestCode, int resultCode, Object extraData) {
        boolean handled = resultCode == Activity.RESULT_OK;
        if (handled) {
            switch (requestCode) {
                case 1007:
                    onHashtagsSelected(extraData);
                    break;
                case 1009:
                    onVideoSelected(extraData);
                    break;
                case 1002:
                    // A null result from getResult is turned into an empty list by
                    // onImagesSelected.
                    onImagesSelected(ImagesSelectorActivity.Companion.getResult(activity, data));
                    break;
                case 1005:
                    onFilesSelected(extraData);
                    break;
                case 1003:
                    onMentionSelected(extraData);
                    break;

                // Result of viewSelectedImages.
                case 1004:
                    onSelectedImagesChanged(data);
                    break;

                case 1006:
                    onSelectedFilesChanged(extraData);
                    break;
                case 1008:
                    onGroupHashtagUpdated();
                    break;
                default:
                    handled = false;
            }
        }

        return handled;
    }

    public void onBackPressed() {
        if (mView == null) {
            return;
        }

        KeyboardUtils.hideKeyboard(mView.getActivity());
        // With nothing entered, the editor closes without a dialog.
        if (!hasContent()) {
            mView.close(true);
            return;
        }

        //是否是新建话题
        if (isNewTopic()) {
            // New topic: the user chooses between saving a draft and closing, or closing as is.
            mView.alert(null, R.string.title_discard_draft, R.string.hint_discard_draft,
                    (dialog) -> onDiscardConfirmed(dialog),
                    R.string.save_draft,
                    (dialog) -> onCloseConfirmed(dialog),
                    true);
        } else {
            // Editing an existing topic: the dialog can only discard the changes or cancel;
            // nothing is saved as a draft.
            mView.alert(null, R.string.title_discard_topic_modify, R.string.hint_discard_topic_modify,
                    (dialog) -> onDiscardAndClose(dialog),
                    R.string.cancel,
                    null,
                    true);
        }
    }

    /**
     * Returns null without a view. Otherwise the view's text is copied into the draft first, so
     * the restored draft holds what was typed, not what was last saved.
     */
    @Nullable
    public Object saveState() {
        Object data = null;

        if (mView == null) {
            return data;
        }

        String allText = mView.getFullText();
        draft.getTopicContent().setText(allText);

        SaveInstanceData instanceData = new SaveInstanceData();
        instanceData.draft = draft;
        instanceData.cacheFile = cacheFile;
        // The caret goes back through attachView, clamped to the text length there.
        instanceData.cursorPosition = mView.getSelectionStart();
        if (group != null) {
            instanceData.groupId = group.getId();
        }

        instanceData.groupName = groupName;
        instanceData.referenceInfo = referenceInfo;
        instanceData.startType = startType;
        data = instanceData;

        return data;
    }

    public void onHashtagsSelected(Object extraData) {
        if (!(extraData instanceof HashTagsSelectorActivity.ResultData)) {
            return;
        }

        // An empty selection inserts nothing.
        List tags = ((HashTagsSelectorActivity.ResultData) extraData).getSelectedHashtags();
        if (CollectionUtils.isEmptyOrNull(tags)) {
            return;
        }

        String hashtags = RichTextCodec.formatHashtags(tags);
        // The trailing space keeps the next typed text out of the hashtag span.
        Spannable spannable = SpannableMaker.getDefault().withHashtags(hashtags + " ");
        mView.insertHashtag(spannable);
    }

    public void onMentionSelected(Object extraData) {
        if (!(extraData instanceof MentionActivity.SelectedMembersHolder)) {
            return;
        }

        List selectedMembers = ((MentionActivity.SelectedMembersHolder) extraData).getMembers();
        if (CollectionUtils.isEmptyOrNull(selectedMembers)) {
            return;
        }

        String mentions = RichTextCodec.formatMentions(selectedMembers);
        // As with hashtags, the trailing space ends the mention span.
        Spannable spannable = SpannableMaker.getDefault().withLinks(mentions + " ");
        mView.insertMention(spannable);
    }

    public void onFilesSelected(Object extraData) {
        if (!(extraData instanceof SelectFileActivity.SelectedFiles)) {
            return;
        }

        List<String> selectedFiles = ((SelectFileActivity.SelectedFiles) extraData).getFilePaths();

        // 1. 保存选择的文件
        draft.getTopicContent().getFilePathsOrCreate().addAll(selectedFiles);
        // Appends to the local file list, creating it if needed; the count limit was already
        // passed to the picker by selectFiles.
        mView.setAttachment(draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths(), draft.getTopicContent().getRemoteImages(), draft.getTopicContent().getRemoteFiles(), draft.getTopicContent().getLocalVideo(), draft.getTopicContent().getRemoteVideo());

        // 2. 更新编辑区界面上的按钮状态
        updateButtonStates();
    }

    public void onImagesSelected(ImagesSelectorActivity.ResultParams extraData) {
        ImagesSelectorActivity.ResultParams resultParams;
        // A null result is handled as an empty selection, so the view and buttons are still
        // refreshed.
        if (extraData == null) {
            resultParams = new ImagesSelectorActivity.ResultParams(new ArrayList<>());
        } else {
            resultParams = extraData;
        }

        draft.getTopicContent().getImagePathsOrCreate().addAll(resultParams.getImageList());
        mView.setAttachment(draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths(), draft.getTopicContent().getRemoteImages(), draft.getTopicContent().getRemoteFiles(), draft.getTopicContent().getLocalVideo(), draft.getTopicContent().getRemoteVideo());
        // 2. 更新编辑区界面上的按钮状态
        updateButtonStates();
    }

    public void onVideoSelected(Object extraData) {
        ObVideo localVideo = null;

        // Any extraData that isn't an ObVideo clears the local video and its path; a remote video
        // is left untouched.
        if (extraData instanceof ObVideo) {
            localVideo = (ObVideo) extraData;
        }

        // 本地视频适配
        draft.getTopicContent().setVideoPath(localVideo != null ? localVideo.toLocalCacheFile() : null);
        draft.getTopicContent().setLocalVideo(localVideo);
        mView.setAttachment(draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths(), draft.getTopicContent().getRemoteImages(), draft.getTopicContent().getRemoteFiles(), draft.getTopicContent().getLocalVideo(), draft.getTopicContent().getRemoteVideo());
        // 2. 更新编辑区界面上的按钮状态
        updateButtonStates();
    }

    public void onSelectedFilesChanged(Object extraData) {
        if (!(extraData instanceof ViewSelectedFileActivity.SelectedFiles)) {
            return;
        }

        List currentSelectedFiles = ((ViewSelectedFileActivity.SelectedFiles) extraData).getFiles();
        // Compares only totals: if the viewer returns as many files as local plus remote, nothing
        // was removed and nothing changes. With 2 local and 1 remote file and 2 returned, both
        // lists are rebuilt.
        if ((draft.getTopicContent().getFilePaths() == null ? 0 : draft.getTopicContent().getFilePaths().size()) + (draft.getTopicContent().getRemoteFiles() == null ? 0 : draft.getTopicContent().getRemoteFiles().size()) == currentSelectedFiles.size()) {
            return;
        }

        // 1. 保存选择的文件
        draft.getTopicContent().setFilePaths(new ArrayList<>(SelectedFileUtils.extractPaths(currentSelectedFiles)));
        // Local paths are replaced by those found in the returned list, and the remote list keeps
        // only files still selected.
        SelectedFileUtils.retainSelectedFiles(draft.getTopicContent().getRemoteFiles(), currentSelectedFiles);
        mView.setAttachment(draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths(), draft.getTopicContent().getRemoteImages(), draft.getTopicContent().getRemoteFiles(), draft.getTopicContent().getLocalVideo(), draft.getTopicContent().getRemoteVideo());

        // 2. 更新编辑区界面上的按钮状态
        updateButtonStates();
    }

    public void onSelectedImagesChanged(Intent data) {
        // The viewer returns local URIs and HTTP URLs in one list; they are split so the local
        // paths and the uploaded images can be updated separately.
        ViewSelectedImageActivity.SelectResult selectResult = ViewSelectedImageActivity.exportResult((BaseActivity) mView.getActivity(), data);
        List<String> currentSelectedImages = SelectedFileUtils.filterLocalUris(selectResult.getPaths());
        List<String> currentImageUrls = SelectedFileUtils.filterHttpUrls(selectResult.getPaths());
        // The draft is left alone only when both the local and the remote counts match what came
        // back.
        if ((draft.getTopicContent().getImagePaths() == null ? 0 : draft.getTopicContent().getImagePaths().size()) == currentSelectedImages.size() && (draft.getTopicContent().getRemoteImages() == null ? 0 : draft.getTopicContent().getRemoteImages().size()) == currentImageUrls.size()) {
            return;
        }

        draft.getTopicContent().setImagePaths(new ArrayList<>(currentSelectedImages));
        SelectedFileUtils.retainSelectedImages(draft.getTopicContent().getRemoteImages(), currentImageUrls);
        mView.setAttachment(draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths(), draft.getTopicContent().getRemoteImages(), draft.getTopicContent().getRemoteFiles(), draft.getTopicContent().getLocalVideo(), draft.getTopicContent().getRemoteVideo());

        // 2. 更新编辑区界面上的按钮状态
        updateButtonStates();
    }

    public boolean hasContent() {
        if (mView == null) {
            return false;
        }
        // A forwarded topic counts as content even with no text, so back-press always asks and
        // saveDraft always writes it.
        Long topicId = draft.getTopicContent().getTalkOrCreate().getReferencedTopicId();
        if (topicId != null && topicId > 0) {
            return true;
        }

        // Text is trimmed, so whitespace alone is not content.
        String topicText = mView.getFullText().trim();
        ArrayList<String> imagePaths = draft.getTopicContent().getImagePaths();
        ArrayList<String> filePaths = draft.getTopicContent().getFilePaths();

        List<Image> images = draft.getTopicContent().getRemoteImages();
        List<com.ellerio.quan.data.File> files = draft.getTopicContent().getRemoteFiles();
        return !TextUtils.isEmpty(topicText)
                || !CollectionUtils.isEmptyOrNull(imagePaths)
                || !CollectionUtils.isEmptyOrNull(filePaths)
                || !CollectionUtils.isEmptyOrNull(images)
                || !CollectionUtils.isEmptyOrNull(files)
                || draft.getTopicContent().getLocalVideo() != null
                || draft.getTopicContent().getRemoteVideo() != null;
    }

    /**
     * True when there is content and the text or attachments differ from what saveDraft last wrote.
     */
    public boolean hasUnsavedChanges() {
        // savedSnapshot is null until the first save, so any content counts as unsaved before
        // then.
        return hasContent() && !draftSnapshot().equals(savedSnapshot);
    }

    private String draftSnapshot() {
        // Joins the text and the string forms of every attachment list and video with "|", for
        // example "hi|[a.jpg]|null|null|null|null|null". It needs an attached view, and it detects
        // a change only when the string form changes.
        return mView.getFullText() + "|" + draft.getTopicContent().getImagePaths()
                + "|" + draft.getTopicContent().getFilePaths()
                + "|" + draft.getTopicContent().getRemoteImages()
                + "|" + draft.getTopicContent().getRemoteFiles()
                + "|" + draft.getTopicContent().getLocalVideo()
                + "|" + draft.getTopicContent().getRemoteVideo();
    }

    //是否是新建的话题
    /**
     * Whether the group screen opens after a submit: only for a new topic started with shared
     * content.
     */
    public boolean shouldShowGroup() {
        // startedWithSharedContent is fixed at construction; isNewTopic reads the draft's topic id
        // each time.
        return startedWithSharedContent && isNewTopic();
    }

    public boolean isNewTopic() {
        // A null or non-positive id means the topic has not been published yet.
        Long topicId = draft.getTopicId();
        return (topicId == null || topicId <= 0);
    }

    public void moveFile(int fromPosition, int toPosition, TopicEditAttachmentsView.FileAttachment fileAttachment) {
        // The same indexes are applied to local paths and to remote files, and each list moves
        // only when both indexes fall inside it. Both lists are read without null checks, so both
        // must exist.
        List<String> tmpSelectedFiles = draft.getTopicContent().getFilePaths();
        if (fromPosition >= 0 && fromPosition < tmpSelectedFiles.size() && toPosition >= 0 && toPosition < tmpSelectedFiles.size()) {
            tmpSelectedFiles.add(toPosition, tmpSelectedFiles.remove(fromPosition));
        }

        List<com.ellerio.quan.data.File> attachmentFileList = draft.getTopicContent().getRemoteFiles();
        if (fromPosition >= 0 && fromPosition < attachmentFileList.size() && toPosition >= 0 && toPosition < attachmentFileList.size()) {
            attachmentFileList.add(toPosition, attachmentFileList.remove(fromPosition));
        }
    }

    public void moveImage(int fromPosition, int toPosition, TopicEditAttachmentsView.ImageAttachment imageAttachment) {
        // Same two-list move as moveFile, for local image paths and uploaded images.
        List<String> tmpSelectedImages = draft.getTopicContent().getImagePaths();
        if (fromPosition >= 0 && fromPosition < tmpSelectedImages.size() && toPosition >= 0 && toPosition < tmpSelectedImages.size()) {
            tmpSelectedImages.add(toPosition, tmpSelectedImages.remove(fromPosition));
        }

        List<Image> attachmentImageList = draft.getTopicContent().getRemoteImages();
        if (fromPosition >= 0 && fromPosition < attachmentImageList.size() && toPosition >= 0 && toPosition < attachmentImageList.size()) {
            attachmentImageList.add(toPosition, attachmentImageList.remove(fromPosition));
        }
    }


    /**
     * Drops the file from the draft: an uploaded file by id, a local one by path.
     */
    public void removeFile(TopicEditAttachmentsView.FileAttachment fileAttachment) {
        if (fileAttachment.isRemote()) {
            List<com.ellerio.quan.data.File> files = draft.getTopicContent().getRemoteFiles();
            // Walks from the end so that removing an item does not shift the indexes still to be
            // checked; every remote file with the same id is removed.
            for (int i = files.size() - 1; i >= 0; i--) {
                Long id = files.get(i).getId();
                if (id != null && id == fileAttachment.getFileId()) {
                    files.remove(i);
                }
            }
        } else {
            // List.remove(Object) removes only the first equal path.
            draft.getTopicContent().getFilePaths().remove(fileAttachment.getFilePath());
        }
        refreshAttachments();
    }

    /**
     * Drops the image from the draft: an uploaded image by id, a local one by path.
     */
    public void removeImage(TopicEditAttachmentsView.ImageAttachment imageAttachment) {
        // Same rule as removeFile: remote images are removed by id, walking from the end, and a
        // local path's first match is removed.
        if (imageAttachment.isRemote()) {
            List<Image> images = draft.getTopicContent().getRemoteImages();
            for (int i = images.size() - 1; i >= 0; i--) {
                Long id = images.get(i).getId();
                if (id != null && id == imageAttachment.getImageId()) {
                    images.remove(i);
                }
            }
        } else {
            draft.getTopicContent().getImagePaths().remove(imageAttachment.getImagePath());
        }
        refreshAttachments();
    }

    public void removeVideo(TopicEditAttachmentsView.VideoAttachment videoAttachment) {
        // All three video fields are cleared, so any kind of video disappears and the buttons for
        // images and files can open again.
        draft.getTopicContent().setVideoPath(null);
        draft.getTopicContent().setLocalVideo(null);
        draft.getTopicContent().setRemoteVideo(null);
        refreshAttachments();
    }

    /**
     * Does nothing without a view; otherwise it pushes every attachment list and recomputes the
     * buttons.
     */
    private void refreshAttachments() {
        if (mView == null) {
            return;
        }
        mView.setAttachment(draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths(), draft.getTopicContent().getRemoteImages(), draft.getTopicContent().getRemoteFiles(), draft.getTopicContent().getLocalVideo(), draft.getTopicContent().getRemoteVideo());
        updateButtonStates();
    }

    /**
     * 说明：将话题编辑中已经存在的信息保存到草稿中
     */
    public void saveDraft() {
        // An empty editor is never stored, so autosave doesn't leave blank drafts.
        if (!hasContent()) {
            return;
        }

        // A draft without an id is not stored either.
        String text = draft.getDraftId();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The view's text is copied into the draft before storing, since typed text is only
        // written back here, in saveState and in submitTopic.
        draft.getTopicContent().setText(mView.getFullText());
        DraftManager.Companion.getInstance(null).putDraft2(draft, false);
        // The snapshot is taken after the store, so hasUnsavedChanges compares against what was
        // written.
        savedSnapshot = draftSnapshot();

        // 抛出操作草稿状态事件
        DraftStatusChangeEvent event = new DraftStatusChangeEvent(draft);
        // Other screens learn about the change through EventBus.
        EventBus.getDefault().post(event);
    }

    public void detachView() {
        if (mView != null) {
            // Clipboard monitoring started by attachView is stopped before the view reference is
            // dropped.
            ClipboardMonitor.stop(mView.getActivity());
            mView = null;

            // The autosave loop runs only for new topics, so only then is it cancelled.
            if (isNewTopic()) {
                MainHandler.cancel(autoSaveRunnable);
            }
        }
    }

    public void attachView(TopicEditorView view) {
        mView = view;

        // Text is restored from the draft; if that is empty, a forwarded topic's text fills the
        // editor with the caret at 0.
        String topicText = draft.getTopicContent().getText();
        ReferencedTopicData topicData;
        boolean emptyTopicText = TextUtils.isEmpty(topicText);
        boolean fromReferenceData = false;
        if (emptyTopicText) {
            topicData = draft.getTopicContent().getTalkOrCreate().getReferencedTopicData();
            if (topicData != null) {
                topicText = topicData.getReferencedRootTopicText();
                fromReferenceData = true;
            }
        }

        if (!TextUtils.isEmpty(topicText)) {
            // 计算恢复显示的光标位置
            if (cursorPosition > topicText.length()) {
                // A saved caret beyond the text is pulled back to its end: caret 50 with 20
                // characters becomes 20.
                cursorPosition = topicText.length();
            }

            // 替换网页链接
            topicText = EditorActivity.replaceWebUrl(topicText);
            // Web URLs are replaced before the spans are built, so the text length can change;
            // that is why the caret is clamped again against the spannable.
            Spannable spannable = SpannableMaker
                    .newInstance()
                    .setGroupId(draft.getGroupId())
                    .setIconSize(mView.getTextSize())
                    .withLinks(topicText);

            if (fromReferenceData) {
                mView.setText(spannable, 0);
            } else if (cursorPosition >= 0) {
                mView.setText(spannable, Math.min(cursorPosition, spannable.length()));
            } else {
                mView.setText(spannable);
            }

            // Cleared so a later attach doesn't restore the same caret again.
            cursorPosition = -1;
        }

        // Attachments and button states are always pushed, even when there is no text.
        mView.setAttachment(draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths(), draft.getTopicContent().getRemoteImages(), draft.getTopicContent().getRemoteFiles(), draft.getTopicContent().getLocalVideo(), draft.getTopicContent().getRemoteVideo());
        // 2. 更新编辑区界面上的按钮状态
        updateButtonStates();

        ClipboardMonitor.start(mView.getActivity());

        if (isNewTopic()) {
            // 只有新话题发表，才会每分钟自动保存。
            MainHandler.cancel(autoSaveRunnable);
            // Cancelling first keeps a repeated attach from queuing a second loop.
            startAutoSaveTimer();
        }
    }

    // 只有新建话题时，才会必须启动定时器，每一分钟自动保存草稿。
    private void startAutoSaveTimer() {
        // One delayed post; the runnable schedules the next one itself.
        MainHandler.postDelayed(autoSaveRunnable, 60000L);
    }

    public void checkClipboardUrl() {
        // Offers at most one URL per presenter.
        if (urlChecked) {
            return;
        }

        String clipboardTxt = ClipboardUtils.readClipboard();
        if (TextUtils.isEmpty(clipboardTxt)) {
            return;
        }

        String url = null;
        // Only the first URL found in the clipboard text is used.
        Matcher matcher = UrlPatterns.WEB_URL.matcher(clipboardTxt);
        if (matcher.find()) {
            url = clipboardTxt.substring(matcher.start(), matcher.end());
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Loads the last offered URL from preferences once per process.
        if (lastClipboardUrl == null) {
            lastClipboardUrl = AppPrefs.getInstance().getLatestClipboardUrl();
        }

        // 同一个链接，这个页面不再提示了，除非隔个App从剪贴板获取一个其它的链接，再
        // 过来这里
        if (url.equals(lastClipboardUrl)) {
            // The same URL is never offered twice; only a different URL copied later is offered.
            return;
        }

        // Stored before it is shown, so it won't be offered again even if this editor closes.
        lastClipboardUrl = url;
        AppPrefs.getInstance().setLatestClipboardUrl(lastClipboardUrl);
        mView.setUrlText(lastClipboardUrl);
        urlChecked = true;
    }

    public void onViewSelectedFiles(TopicEditAttachmentsView.FileAttachment fileAttachment) {
        List<com.ellerio.quan.data.File> currentSelectedFiles = draft.getTopicContent().getRemoteFiles();
        List<String> currentSelectedFilePaths = draft.getTopicContent().getFilePaths();

        // Uploaded files come first, then local paths; the viewer's result goes to
        // onSelectedFilesChanged through request code 1006.
        List<ViewSelectedFileActivity.FileInfo> selectedFiles = new ArrayList<>();
        selectedFiles.addAll(SelectedFileUtils.toSelectedFiles(currentSelectedFiles));
        selectedFiles.addAll(SelectedFileUtils.toSelectedPaths(currentSelectedFilePaths));

        ViewSelectedFileActivity.startForResult(mView.getActivity(), selectedFiles, 1006);
    }

    public void selectFiles() {
        Settings settings = SettingManager.getInstance().getSettings();

        // 计算最多可以选择的文件数量。
        int maxSelectableFileCount = settings.topic.talk.max_file_count;
        // The limit counts uploaded files and local paths. With a maximum of 5 and 2 already
        // attached, the picker may return up to 3.
        List<com.ellerio.quan.data.File> tmpFiles = draft.getTopicContent().getRemoteFiles();
        // Local and uploaded files count together against the same limit.
        List<String> tmpFilePaths = draft.getTopicContent().getFilePaths();
        int attachedCount = (tmpFiles == null ? 0 : tmpFiles.size()) + (tmpFilePaths == null ? 0 : tmpFilePaths.size());
        if (attachedCount > 0) {
            maxSelectableFileCount -= attachedCount;
            if (maxSelectableFileCount <= 0) {
                ToastUtils2.postShort(StringResUtils.getFormattedString(R.string.hint_max_selected_file_count_reached, settings.topic.talk.max_file_count));
                return;
            }
        }

        // Only the remaining number of slots is passed to the picker.
        SelectFileActivity.startForResult(mView.getActivity(), maxSelectableFileCount, 1005);
    }


    public void viewSelectedImages(TopicEditAttachmentsView.ImageAttachment imageAttachment) {
        List<Image> attachmentImageList = draft.getTopicContent().getRemoteImages();
        List<String> tmpSelectedImages = draft.getTopicContent().getImagePaths();

        // Uploaded image URLs come first, then local paths converted to file URIs.
        List<String> selectedImageUrls = new ArrayList<>();
        selectedImageUrls.addAll(SelectedFileUtils.extractImageUrls(attachmentImageList));
        selectedImageUrls.addAll(SelectedFileUtils.toFileUris(tmpSelectedImages));

        // Every position is put in the set passed to the viewer as unselected, from 0 to the list
        // size minus 1.
        Set<Integer> unSelectedImagePosSet = new HashSet<>();
        for (int i = 0; i < selectedImageUrls.size(); i++) {
            unSelectedImagePosSet.add(i);
        }

        // This is -1 when the tapped image's URI isn't in the list.
        int initialPos = selectedImageUrls.indexOf(imageAttachment.getImageUri());
        Settings settings = SettingManager.getInstance().getSettings();
        // The list size is passed as the viewer's count limit, so it can't add images; its result
        // goes through request code 1004 to onSelectedImagesChanged.
        ViewSelectedImageActivity.startForResult(mView.getActivity(), selectedImageUrls, initialPos, unSelectedImagePosSet, settings.topic.max_image_size, selectedImageUrls.size(), 1004);
    }

    public void selectImages() {
        Settings settings = SettingManager.getInstance().getSettings();

        // 计算最多可以选择的图片数量。
        int maxSelectableImageCount = settings.topic.talk.max_image_count;
        // Uploaded images are subtracted first, and a toast stops the picker once they fill the
        // limit.
        List<Image> attachmentImageList = draft.getTopicContent().getRemoteImages();
        if (attachmentImageList != null && attachmentImageList.size() > 0) {
            maxSelectableImageCount -= attachmentImageList.size();
            if (maxSelectableImageCount <= 0) {
                ToastUtils2.postShort(StringResUtils.getFormattedString(R.string.hint_max_selected_image_count_reached, settings.topic.talk.max_image_count));
                return;
            }
        }
        // Local paths are then subtracted without a check: with a limit of 9, 3 uploaded and 4
        // local images, the picker gets 2.
        int maxImagesCount = maxSelectableImageCount - draft.getTopicContent().getImagePathsOrCreate().size();
        ImagesSelectorActivity.Companion.start(mView.getActivity(), maxImagesCount, settings.topic.max_image_size, 1002);
    }

    public void selectMention() {
        if (!canViewGroupMembers()) {
            return;
        }

        // A user who can't view group members gets no feedback; the method just returns.
        MentionActivity.startForResult(mView.getActivity(), draft.getGroupId(), 1003);
    }


    /**
     * 说明：提交话题实现
     */
    public void submitTopic(Map<String, String> mapUrl2Text) {
        // 1. 更新话题数据。
        boolean isNewTopic = draft.getTopicContent().getType() == TopicType2.TASK && (draft.getTopicId() == null || draft.getTopicId() <= 0);
        // The show-solutions checkbox is read only for a task topic that has not been published
        // yet, and only when the checkbox is visible.
        if (isNewTopic && mView.isCheckBoxAllowShowSolutionsInFlowVisible()) {
            boolean allowShowSolutionsInFlow = mView.isCheckedAllowShowSolutionsInFlow();
            draft.getTopicContent().getTaskOrCreate().setShowSolutions(allowShowSolutionsInFlow);
        }

        //给视频水印赋值
        if (draft.getTopicContent().getLocalVideo() != null) {
            // The watermark choice is written onto the local video just before submission.
            draft.getTopicContent().getLocalVideo().setEnableWatermark(mView.isCheckedWatermark());
        }

        // 2. 验证话题文字是否符合要求，验证图片和文件数量是否符合要求。
        String topicText = mView.getFullText();

        // 把链接替换成带标题的网页链接
        if (mapUrl2Text != null && mapUrl2Text.size() > 0) {
            // Each URL in the text is replaced by a formatted link titled with its mapped text; a
            // blank title falls back to the URL. formattedLink is quoted, so it is inserted as
            // literal text.
            Iterator<Map.Entry<String, String>> iterator = mapUrl2Text.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String url = entry.getKey();
                String text = entry.getValue();
                // A title that is null or only whitespace falls back to the URL itself.
                if (text == null || (text = text.trim()).length() == 0) {
                    text = url;
                }

                String formattedLink = RichTextCodec.formatWebLink(url, text, null);
                if (!TextUtils.isEmpty(formattedLink)) {
                    // Each occurrence of the URL is replaced with the formatted link.
                    topicText = topicText.replaceAll(HtmlUtils.toUnicodeEscapes(url), Matcher.quoteReplacement(formattedLink));
                }
            }
        }

        // 文本长度不能超过最大长度
        Settings settings = SettingManager.getInstance().getSettings();
        // The limit comes from the talk settings for every kind and is checked against the text
        // after link formatting, measured by RichTextCodec for this group.
        int maxTextLength = settings.topic.talk.max_text_length;
        int currentTextLength = RichTextCodec.getTextLength(topicText, draft.getGroupId());
        if (currentTextLength > maxTextLength) {
            ToastUtils2.postShortRes(R.string.hint_max_text_length_exceeded);
            return;
        }

        // 高频重复的话题给出提示
        if (isHighFrequentTopic(topicText, draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths())) {
            // A repeat blocks submission and only shows a notice; the hash is not recorded again.
            mView.alert(R.string.dialog_title_hint, R.string.high_frequency_topic, R.string.ok, null, null, null, true);
            return;
        }

        // 转发话题没有文字时使用默认文字
        if (draft.getTopicContent().getTalkOrCreate().getReferencedTopicId() != null && TextUtils.isEmpty(topicText)) {
            // The default text replaces empty text only after the frequency check, so that check
            // used the empty text.
            topicText = App.getAppContext().getResources().getString(R.string.only_forwarded_content_hint);
        }

        // Set before the WiFi prompt so that the confirm path submits the same text.
        draft.getTopicContent().setText(topicText);

        // A local video on a connection without WiFi asks for confirmation first; the alert text
        // is copied into a final variable for the lambda.
        if (draft.getTopicContent().getLocalVideo() != null && !NetworkUtils2.isWifiConnected(mView.getActivity())) {
            String alertText = topicText;
            mView.alert(null, "正在使用非WIFI网络，是否继续使用流量上传视频？", R.string.ok, dialog -> submitAfterConfirm(alertText, dialog), R.string.cancel, null, true);
            return;
        }

        // The hash is recorded before submitting, so the next identical submit can be flagged.
        saveRecentTopic(topicText, draft.getTopicContent().getFilePaths(), draft.getTopicContent().getImagePaths());

        noOp();
        mView.submit(draft);
    }

    @Deprecated
    private void noOp() {

    }

    /**
     * Its result, request code 1008, only tells the view to refresh the group's hashtags.
     */
    public void openHashtagManager() {
        HashtagManagerActivity2.Companion.startForResult(mView.getActivity(), draft.getGroupId(), 1008);
    }

    /**
     * Lets the view recompute the buttons after its own text changes.
     */
    public void refreshState() {
        updateButtonStates();
    }

    /**
     * An object that saveState returns and create accepts back; callers handle it only as an
     * Object.
     */
    private static class SaveInstanceData {

        private TopicDraft2 draft;
        private File cacheFile;
        /**
         * Taken from the view's selection start at save time.
         */
        private int cursorPosition;
        /**
         * Null when no group was set before saving.
         */
        private Long groupId;
        private String groupName;
        private ReferencedTopicData referenceInfo;
        private TopicKind startType;
    }

    public void onGroupHashtagUpdated() {
        mView.onGroupOwnerHashtagUpdate();
    }

    /**
     * Used when abandoning edits to an existing topic: it closes without saving anything.
     */
    private void onDiscardAndClose(AlertDialogPlus dialog) {
        mView.close(true);
    }

    //-----------以下是暴露出去的基本数据等接口,不包含具体的逻辑
    public boolean isAllowEdit() {
        // The keepDraft value from StartParam, or true after a restore.
        return allowEdit;
    }

    public void setView(TopicEditorView editorView) {
        // Only assigns the view; unlike attachView it restores no text, starts no clipboard
        // monitor and no autosave.
        mView = editorView;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    public long getGroupId() {
        // Read from the draft, so it works before setGroup has been called.
        return draft.getGroupId();
    }

    public String getGroupName() {
        return groupName;
    }

    public ReferencedTopicData getReferenceInfo() {
        return referenceInfo;
    }

    public TopicDraft2 getDraft() {
        return draft;
    }

    public TopicKind getStartType() {
        return startType;
    }

    public Long getEditingTopic() {
        // Null or non-positive for a topic not yet published.
        return draft.getTopicId();
    }

    public void selectHashtags() {
        // Its result comes back through request code 1007 to onHashtagsSelected.
        HashTagsSelectorActivity.Companion.startForGroup(mView.getActivity(), draft.getGroupId(), 1007, null);
    }
}
