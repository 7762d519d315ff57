/*
 * A screen for writing a question addressed to one group member, optionally with images, then
 * submitting it free or after a paid order. A static entry point loads the group through
 * FullGroupDelegate, passes a questionee Gate, and launches this activity with an EditorDraft as
 * its start parameter. onCreate loads the full group again and builds the UI only on success.
 * While the editor is open, the text and images are saved as a local draft on pause, every 60
 * seconds and on exit confirmation. Submission builds a TopicDraft2, hands it to DraftManager to
 * publish, opens the group and removes the local draft.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.draft2.TopicType2;
import com.ellerio.quan.fragments.PaymentChooserFragment;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetSelfGroupStatisticsRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.SelectedFileUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.HorizontalScrollLayout;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import api.ApiResult;
import api.events.DraftChangedEvent;
import org.greenrobot.eventbus.EventBus;
import app.checkin3.FeeType;
import app.draft.DraftManager;
import app.draft.PaymentDraftManager;
import app.gate.Gate;
import app.manager.SettingManager;
import app.manager.ThumbnailCache;
import pay.PayStatus;
import app.text.StringUtils;
import text.SimpleTextWatcher;

/**
 * 编写问题的界面.
 */
public class QuestionEditorActivity extends WXOrderPayActivity {

    /**
     * Read once when the activity object is constructed; it sets both the input LengthFilter and
     * the denominator of the character counter.
     */
    private final int maxTextLength = SettingManager.getInstance().getSettings().topic.question.max_text_length;
    private final int freeAction = 1;
    private final int payAction = 2;

    private XmqToolbar toolbar;
    private EditText contentEditText;
    private CheckBox anonymousCheckBox;
    private TextView countTextView;

    private View paymentView;
    private PaymentChooserFragment paymentFragment;

    private TextView freeLimitTextView;
    private View freeLimitView;

    /**
     * Mutated in place and never reassigned, so the list passed to
     * HorizontalScrollLayout.setObjects and the one saved into drafts is always this same object.
     */
    private final List<String> selectedImages = new ArrayList<>();
    private boolean imagesOriginal = false;

    private Group group;

    private EditorDraft draft;

    private boolean hasSavedDraft = false; // 进入编辑时草稿是否已存在

    /**
     * A single instance so that MainHandler.cancel in onDestroy removes exactly the callback that
     * scheduleAutoSave posted.
     */
    private final Runnable autoSaveRunnable = () -> QuestionEditorActivity.this.autoSave();

    /**
     * Start parameter for the editor, built by LaunchEditorTask and read back in loadArguments;
     * draftId is rewritten by setupUi, deleteDraft and discardDraftAndFinish.
     */
    static class EditorDraft {
        public String draftId;
        public long groupId;
        public String groupName;
        public long memberId;
        public String groupTitle;
        public String groupAvatar;
        public String content;
        public final List<String> imageList = new ArrayList<>();

        /**
         * authorId is stored as memberId, and authorName and authorAvatar as groupTitle and
         * groupAvatar; the image list is copied into this object's own list, and a null list
         * leaves it empty.
         */
        EditorDraft(String draftId, long groupId, String groupName, long authorId, String authorName,
                    String authorAvatar, String content, List<String> imageList) {
            this.draftId = draftId;
            this.groupId = groupId;
            this.groupName = groupName;
            this.memberId = authorId;
            this.groupTitle = authorName;
            this.groupAvatar = authorAvatar;
            this.content = content;
            if (imageList != null) {
                this.imageList.addAll(imageList);
            }
        }
    }

    /**
     * Nothing is started here directly: the group is fetched first, and StartEditorCallback then
     * runs the questionee Gate, which launches the editor only if it passes.
     */
    public static void startForResult(Activity activity, String draftId,
                                      long groupId, String groupName, long authorId,
                                      String groupTitle, String groupAvatar, String topicContent,
                                      List<String> imageList, int requestCode) {
        FullGroupDelegate fullGroupDelegate = FullGroupDelegate.INSTANCE;
        Long id = Long.valueOf(groupId);
        fullGroupDelegate.getFullGroup(id, new StartEditorCallback(activity, groupId, authorId,
                draftId, groupName, groupTitle, groupAvatar, topicContent, imageList, requestCode), false);
    }

    /**
     * Succeeds only when the start parameter is an EditorDraft with positive groupId and memberId;
     * on success its images are copied into selectedImages, otherwise onCreate finishes the
     * activity.
     */
    private boolean loadArguments() {
        Object startParam = getParam2();
        if (startParam instanceof EditorDraft) {
            draft = ((EditorDraft) startParam);
            if (draft.groupId > 0 && draft.memberId > 0) {
                selectedImages.clear();
                selectedImages.addAll(draft.imageList);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only after the group has loaded, so group is normally non-null here. An empty draftId
     * means a new question, which gets a fresh UUID so autosave has a key; a non-empty one marks
     * an existing draft, which changes what discarding does.
     */
    private void setupUi() {
        if (TextUtils.isEmpty(draft.draftId)) {
            hasSavedDraft = false;
            draft.draftId = UUID.randomUUID().toString();
        } else {
            hasSavedDraft = true;
        }

        setContentView(R.layout.activity_write_question);

        // The order matters: the views must exist before the image list, payment chooser, enabled
        // state and listeners touch them.
        initViews();
        refreshImageList();
        initPaymentChooser();
        setEditEnabled(true);

        bindListeners();
        loadFreeQuestionLimit();
        scheduleAutoSave();

        // Delayed by 250 ms; showKeyboard checks isFinishing because the activity may close before
        // the callback runs.
        MainHandler.postDelayed(() -> showKeyboard(), 250);
    }

    private void initViews() {
        toolbar = (XmqToolbar) findViewById(R.id.tb);
        toolbar.setSubTitle(draft.groupTitle);
        contentEditText = (EditText) findViewById(R.id.et_content);
        anonymousCheckBox = (CheckBox) findViewById(R.id.cb_hidden_author_name);
        countTextView = (TextView) findViewById(R.id.tv_count);
        paymentView = findViewById(R.id.ll_fee);
        freeLimitTextView = (TextView) findViewById(R.id.tv_free_limit);
        freeLimitView = findViewById(R.id.v_free_limit);

        // Caps typed input at maxTextLength characters.
        contentEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxTextLength) });
        countTextView.setText("(0/" + maxTextLength + ")");

        // With no group, or a group that allows anonymous questions, the checkbox keeps its layout
        // visibility.
        if (group != null && !group.allowAnonymousQuestion()) {
            ViewUtils.setVisibilityIfChanged(anonymousCheckBox, View.GONE);
        }

        HorizontalScrollLayout horizontalScrollLayout = (HorizontalScrollLayout) findViewById(R.id.hsrl_select_images);
        horizontalScrollLayout.setViewCreator(new ImageViewCreator());

        contentEditText.setText(draft.content);

        // A negative free-question count hides the free-limit row. Otherwise it shows the policy
        // count at once, and loadFreeQuestionLimit may later replace it with the count still left.
        if (group != null && group.getPolicies().getFreeQuestionsLimitCount() >= 0) {
            ViewUtils.setVisibilityIfChanged(freeLimitTextView, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(freeLimitView, View.VISIBLE);
            freeLimitView.setOnClickListener(v -> QuestionEditorActivity.this.onFreeLimitClick(v));
            updateFreeLimitText(group.getPolicies().getFreeQuestionsLimitCount());
        } else {
            ViewUtils.setVisibilityIfChanged(freeLimitTextView, View.GONE);
            ViewUtils.setVisibilityIfChanged(freeLimitView, View.GONE);
        }
    }

    /**
     * Whitespace-only text counts as empty. This also returns false before setupUi has run,
     * because contentEditText is still null, so saveDraft and onBackPressed are safe to call then.
     */
    public boolean isValidDraft() {
        return contentEditText != null
                && !TextUtils.isEmpty(contentEditText.getText().toString().trim());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a usable EditorDraft there is nothing to edit, so the activity closes before any
        // group lookup.
        if (!loadArguments()) {
            finish();
            return;
        }

        // The UI is built only in onSuccess. On failure the message is shown as a toast and the
        // activity finishes without ever calling setContentView.
        FullGroupDelegate fullGroupDelegate = FullGroupDelegate.INSTANCE;
        Long id = Long.valueOf(draft.groupId);
        fullGroupDelegate.getFullGroup(this, id, new FullGroupDelegate.Callback() {
            @Override
            public void startGetFromServer(Context context) {

            }

            @Override
            public void onSuccess(Context context, Group group, boolean from) {
                QuestionEditorActivity.this.group = group;
                setupUi();
            }

            @Override
            public void onFailure(Context context, String msg, long from) {
                ToastUtils2.postLong("" + msg);
                finish();
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        // Stops the 60-second autosave loop so it does not keep posting after the activity is
        // gone.
        MainHandler.cancel(autoSaveRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Saves on every pause. saveDraft does nothing if the text is blank or draftId has been
        // cleared, which is how submit and discard stop the final pause from writing the draft
        // back.
        saveDraft();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the current selection into the start parameter's image list, which loadArguments
        // copies into selectedImages.
        Object object = getParam2();
        if (object instanceof EditorDraft) {
            EditorDraft draft = (EditorDraft) object;
            draft.imageList.clear();
            draft.imageList.addAll(selectedImages);
        }
        super.onSaveInstanceState(outState);
    }

    private void scheduleAutoSave() {
        // Delay of 60 × 1000 = 60000 ms, i.e. one minute; autoSave re-posts itself, so this runs
        // repeatedly.
        MainHandler.postDelayed(autoSaveRunnable, 60 * 1000);
    }

    private void autoSave() {
        // Once the activity is finishing, the loop stops by not rescheduling.
        if (isFinishing()) {
            return;
        }
        saveDraft();
        scheduleAutoSave();
    }

    private void showKeyboard() {
        if (isFinishing()) {
            return;
        }
        KeyboardUtils.showSoftInput(this, contentEditText);
    }

    /**
     * Three cases in priority order: an open payment chooser handles back itself; non-blank text
     * asks whether to keep it; otherwise the default back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (paymentFragment != null && paymentFragment.isVisible()) {
            paymentFragment.onBackPressed();
        } else if (isValidDraft()){
            showExitConfirm();
        } else {
            super.onBackPressed();
        }
    }

    private void showExitConfirm() {
        AlertDialogPlus alertDialogPlus = new AlertDialogPlus(this);
        alertDialogPlus.setMessage(R.string.are_you_sure_to_exit_edit);
        alertDialogPlus.setPositiveButton(R.string.save_draft, (confirmDialog) ->
                QuestionEditorActivity.this.saveDraftAndFinish(confirmDialog));
        alertDialogPlus.setNegativeButton(R.string.delete, (confirmDialog) ->
                QuestionEditorActivity.this.discardDraftAndFinish(confirmDialog));
        alertDialogPlus.show();
    }

    private void saveDraftAndFinish(AlertDialogPlus confirmDialog) {
        // finish leads to onPause, which calls saveDraft again with the same data.
        saveDraft();
        finish();
    }

    /**
     * A draft that existed before this session is left stored as it was; clearing draftId makes
     * the pause-time save skip it. A new draft, which autosave may already have stored, is
     * removed, and deleteDraft also clears draftId.
     */
    private void discardDraftAndFinish(AlertDialogPlus confirmDialog) {
        if (!hasSavedDraft) {
            deleteDraft();
        } else {
            draft.draftId = null;
        }
        finish();
    }

    /**
     * Stores the current, unnormalized text, images and questionee under draft.draftId. Unlike
     * buildTopicDraft, it carries the draftId and leaves out the anonymous flag.
     */
    private void saveDraft() {
        if (!isValidDraft()) {
            return;
        }
        if (TextUtils.isEmpty(draft.draftId)) {
            return;
        }

        TopicDraft2.Companion factory = TopicDraft2.Companion;
        TopicDraft2 topicDraft2 = factory.create(draft.groupId, draft.groupName, TopicType2.QA);

        topicDraft2.setDraftId(draft.draftId);
        topicDraft2.getTopicContent().getQaOrCreate().setQuestioneeId(draft.memberId);
        topicDraft2.getTopicContent().getQaOrCreate().setQuestioneeName(draft.groupTitle);
        topicDraft2.getTopicContent().getQaOrCreate().setQuestioneeAvatarUrl(draft.groupAvatar);
        topicDraft2.getTopicContent().setText(contentEditText.getText().toString());
        topicDraft2.getTopicContent().getImagePathsOrCreate().addAll(selectedImages);

        // The false flag here, versus true in publishAndOpenGroup, is the only difference between
        // saving locally and publishing. DraftChangedEvent then lets EventBus subscribers refresh.
        DraftManager draftManager = DraftManager.Companion.getInstance(null);
        draftManager.putDraft2(topicDraft2, false);
        EventBus eventHub = EventBus.getDefault();
        DraftChangedEvent event = new DraftChangedEvent();
        eventHub.post(event);
    }

    /**
     * While enabled, the payment entry is enabled only if the text has non-whitespace content;
     * when disabled, both are turned off.
     */
    private void setEditEnabled(boolean enabled) {
        if (isFinishing()) { return; }
        // 内容编辑框的enabled一定与enabled一致
        ViewUtils.setEnabledIfChanged(contentEditText, enabled);

        if (!enabled) {
            ViewUtils.setEnabledIfChanged(paymentView, false);
        } else {
            // 价格设定框enabled需要和内容编辑框同时满足条件
            ViewUtils.setEnabledIfChanged(paymentView, isValidDraft());
        }
    }

    private void bindListeners() {
        toolbar.setOnCancelClickListener(this::onBackPressed);

        contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher enables the payment entry for any non-zero length, including
                // whitespace-only text; showPaymentChooser still rejects blank text through
                // isValidDraft.
                if (s.length() > 0) {
                    paymentView.setEnabled(true);
                } else {
                    paymentView.setEnabled(false);
                }
                // For example, 12 characters with a limit of 200 show "(12/200)".
                countTextView.setText("(" + s.length() + "/" + maxTextLength + ")");
            }
        });

        ViewOnClickListener listener = new ViewOnClickListener();
        paymentView.setOnClickListener(listener);
        findViewById(R.id.ib_add_image).setOnClickListener(listener);
    }

    /**
     * Shows the explanation dialog, then reports the click to Sensors Data tracking.
     */
    @SensorsDataInstrumented
    private void onFreeLimitClick(View v) {
        showLimitDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showLimitDialog() {
        AlertDialogPlus alertDialogPlus = new AlertDialogPlus(QuestionEditorActivity.this);
        alertDialogPlus.setMessage(R.string.free_limit_tip);
        alertDialogPlus.setPositiveButton(R.string.ok, null);
        alertDialogPlus.show();
    }

    /**
     * The fragment is created once and reused for every show and dismiss. It gets the policy's
     * free count only when that count is non-negative, matching the visibility rule in initViews.
     */
    private void initPaymentChooser() {
        if (group != null && group.getPolicies().getFreeQuestionsLimitCount() >= 0) {
            paymentFragment = new PaymentChooserFragment(group.getPolicies().getFreeQuestionsLimitCount());
        } else {
            paymentFragment = new PaymentChooserFragment();
        }

        paymentFragment.setOnSelectResultListener(new PaymentResultListener());
    }

    /**
     * Request code 1 comes from openImagePicker and 2 from OnImageClickListener. Cancelled or
     * failed results leave the selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                onImagesSelected(data); // 选择图片结果
            } else if (requestCode == 2) {
                onViewImagesResult(data); // 查看图片结果
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Guarded by isValidDraft so blank questions never reach payment, even if the payment entry
     * was clicked while enabled.
     */
    private void showPaymentChooser() {
        if (!isValidDraft()) {
            return;
        }

        // commitAllowingStateLoss avoids the exception a plain commit throws after the instance
        // state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_chooser, paymentFragment)
                .commitAllowingStateLoss();

        KeyboardUtils.hideSoftInput(this, contentEditText);

        // The status bar color is switched while the chooser is shown; dismissPaymentChooser
        // restores it.
        setStatusBarColorResource(R.color.background);
    }

    private void dismissPaymentChooser() {
        setStatusBarColorResource(R.color.primary_dark);
        getSupportFragmentManager().beginTransaction()
                .remove(paymentFragment)
                .commitAllowingStateLoss();
    }

    private void openImagePicker() {
        Settings settings = SettingManager.getInstance().getSettings();
        // The picker may add only the remaining slots; for example, a maximum of 9 with 3 selected
        // allows 6 more.
        int countLeft = settings.topic.question.max_image_count - selectedImages.size();
        ImagesSelectorActivity.Companion.start(this, countLeft, settings.topic.max_image_size, 1);
    }

    /**
     * An empty selection hides the strip entirely instead of showing an empty scroller.
     */
    private void refreshImageList() {
        HorizontalScrollLayout horizontalScrollLayout = (HorizontalScrollLayout) findViewById(R.id.hsrl_select_images);
        View selectImagesLayout = horizontalScrollLayout;

        if (CollectionUtils.isEmptyOrNull(selectedImages)) {
            ViewUtils.setVisibilityIfChanged(selectImagesLayout, View.GONE);
            return;
        }
        ViewUtils.setVisibilityIfChanged(selectImagesLayout, View.VISIBLE);

        horizontalScrollLayout.setObjects(selectedImages);
    }

    /**
     * Replaces the whole selection, because both result paths return the full list rather than a
     * change.
     */
    private void setImages(List<String> imagePathList) {
        selectedImages.clear();
        selectedImages.addAll(imagePathList);
        refreshImageList();
    }

    /**
     * Asks the server only when the policy enables a free-question limit; the initial text from
     * initViews stays if the request fails or the activity is finishing.
     */
    private void loadFreeQuestionLimit() {
        if (group != null && group.getPolicies().isFreeQuestionsLimit()) {
            RequestBuilder<GetSelfGroupStatisticsRequest> builder =
                    new GetSelfGroupStatisticsRequest.Builder(
                            group.getId(), new GetSelfGroupStatisticsRequest.GetSelfGroupStatisticsRequestOptions() {
                        @Override
                        public void onResult(ApiResult result, GetSelfGroupStatisticsRequest.GetSelfGroupStatisticsResponse response) {
                            if (!result.isFailed()) {
                                if (!isFinishing()) {
                                    // Remaining free questions this month are the policy count
                                    // minus the count used, clamped at zero. For example, 3 − 1
                                    // gives 2, and 3 − 5 gives −2, which becomes 0. Both the label
                                    // and the payment chooser receive the result.
                                    long limit = group.getPolicies().getFreeQuestionsLimitCount()
                                            - response.getMonthlyFreeQuestionsCount();
                                    if (limit < 0) {
                                        limit = 0;
                                    }
                                    updateFreeLimitText(limit);
                                    paymentFragment.updateFreeQuestionsLimitCount(limit);
                                }
                            }

                        }

                    });
            RequestTagHandler.instance.sendRequest("QuestionEditorActivity", builder.execute());
        }
    }

    /**
     * Clearing draftId afterwards makes later saveDraft calls, including the one in onPause,
     * return without writing.
     */
    private void deleteDraft() {
        if (!TextUtils.isEmpty(draft.draftId)) {
            DraftManager.Companion.getInstance(null).removeDraft(draft.draftId);
            draft.draftId = null;
            EventBus eventHub = EventBus.getDefault();
            DraftChangedEvent event = new DraftChangedEvent();
            eventHub.post(event);
        }
    }

    private void payWithPoints(int form) {
        // The chosen price is multiplied by 100 before starting the fee payment; for example, 5
        // becomes 500.
        int money = form * 100;
        startQuestionFeePay(money, draft.memberId);
    }

    /**
     * Publishing happens before the local draft is deleted. The deletion also clears draftId, so
     * the pause during finish does not store the submitted text as a draft again.
     */
    private void submitFreeQuestion() {
        if (!isValidDraft()) {
            return;
        }

        TopicDraft2 qaTopicDraft = buildTopicDraft();
        Logger2.log("QuestionEditorActivity", "freeQuestion; QATopicDraft: " + qaTopicDraft);
        publishAndOpenGroup(qaTopicDraft);
        deleteDraft();
        finishWithParam(qaTopicDraft);
        finish();
    }

    private TopicDraft2 buildTopicDraft() {
        // Unlike saveDraft, the text is passed through StringUtils.normalize, and the anonymous
        // checkbox state is included; no draftId is set.
        String content = StringUtils.normalize(contentEditText.getText().toString());
        boolean anonymous = anonymousCheckBox.isChecked();

        TopicDraft2.Companion factory = TopicDraft2.Companion;
        TopicDraft2 topicDraft2 = factory.create(draft.groupId, draft.groupName, TopicType2.QA);

        topicDraft2.getTopicContent().getQaOrCreate().setQuestioneeId(draft.memberId);
        topicDraft2.getTopicContent().getQaOrCreate().setQuestioneeName(draft.groupTitle);
        topicDraft2.getTopicContent().getQaOrCreate().setQuestioneeAvatarUrl(draft.groupAvatar);
        topicDraft2.getTopicContent().setText(content);
        topicDraft2.getTopicContent().getQaOrCreate().setAnonymous(anonymous);
        topicDraft2.getTopicContent().getImagePathsOrCreate().addAll(selectedImages);

        return topicDraft2;
    }

    private void publishAndOpenGroup(TopicDraft2 draft) {
        // this.draft refers to the activity's EditorDraft, since the parameter shadows the field
        // name.
        DraftManager.Companion.getInstance(null).putDraft2(draft, true);
        GroupActivity.start(this, this.draft.groupId);
    }

    private void onImagesSelected(Intent data) {
        ImagesSelectorActivity.Companion companion = ImagesSelectorActivity.Companion;
        // The picker returns the full list to use, which replaces the current selection.
        ImagesSelectorActivity.ResultParams export = companion.getResult(this, data);
        imagesOriginal = export.isComplete();
        setImages(export.getImageList());
    }

    private void onViewImagesResult(Intent data) {
        ViewSelectedImageActivity.SelectResult result = ViewSelectedImageActivity.exportResult(this, data);
        // Only a change in count is treated as an edit. If the viewer returns as many paths as are
        // selected, the result is ignored.
        if (selectedImages.size() == result.getPaths().size()) {
            return;
        }
        List<String> imgPaths = result.getPaths();
        // Only file-URI entries from the viewer are kept as the new selection.
        List<String> imgUriList = SelectedFileUtils.filterFileUris(imgPaths);
        setImages(imgUriList);
    }

    @Override
    protected void onPayResult(String orderId, PayStatus status) {
        // Only a successful payment publishes; other statuses leave the pending draft held by
        // PaymentDraftManager.
        if (status == PayStatus.SUCCESS) {
            handlePaymentResult(orderId, true);
        }
    }

    /**
     * The question is rebuilt from the current UI each time. Unpaid calls store it against the
     * order number; paid calls drop that stored copy, publish, and close the editor.
     */
    private void handlePaymentResult(String orderId, boolean paid) {
        TopicDraft2 topicDraft2 = buildTopicDraft();
        topicDraft2.getTopicContent().getQaOrCreate().setOrderNo(orderId);

        Logger2.log("QuestionEditorActivity", "paymentQuestion: paid=" + paid + " ,TopicDraft=" + topicDraft2);

        if (paid) {
            PaymentDraftManager.INSTANCE.removeDraft(orderId);
            publishAndOpenGroup(topicDraft2);
            deleteDraft();
            finishWithParam(topicDraft2);
            finish();
        } else {
            PaymentDraftManager.INSTANCE.putDraft(orderId, topicDraft2);
        }
    }

    @Override
    protected void onPrepayOrderCreated(FeeType orderType, String orderId) {
        Logger2.log("QuestionEditorActivity", "onWxPayOrderCreated: orderType="+ orderType + ", orderNo=" + orderId);
        handlePaymentResult(orderId, false);
    }


    private void updateFreeLimitText(long limitCount) {
        // Formats the count into the free-limit string resource.
        String limit = getString(R.string.free_limit_text, limitCount);
        freeLimitTextView.setText(limit);
    }

    /**
     * All three outcomes close the chooser first, then free submits directly and paid starts the
     * fee payment.
     */
    private class PaymentResultListener implements PaymentChooserFragment.OnSelectResultListener {

        @Override
        public void onFreeQuestionSelected() {
            dismissPaymentChooser();
            submitFreeQuestion();
        }

        @Override
        public void onPaymentQuestionSelected(int price) {
            dismissPaymentChooser();
            payWithPoints(price);
        }

        @Override
        public void onCancel() {
            dismissPaymentChooser();
        }
    }

    private class ViewOnClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Both clicks are routed by view id; the tracking call runs for either.
            switch (v.getId()) {
                case R.id.ll_fee:
                    showPaymentChooser();
                    break;
                case R.id.ib_add_image:
                    openImagePicker();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class OnImageClickListener implements View.OnClickListener {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Tag values are the image paths set in ImageViewCreator; other clicks are only
            // tracked.
            if (!(v.getTag() instanceof String)) { // 点击的不是图片
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Every index from 0 to n−1 is marked available. For example, with 3 images and a
            // click on the second, the viewer opens at index 1 with {0, 1, 2} and indexV 3.
            List<String> uriList = SelectedFileUtils.toFileUris(QuestionEditorActivity.this.selectedImages);
            Set<Integer> available = new HashSet<>();
            for (int i = 0; i < uriList.size(); i++) {
                available.add(i);
            }

            int indexV = uriList.size();

            ViewSelectedImageActivity.startForResult(QuestionEditorActivity.this,
                    uriList,
                    QuestionEditorActivity.this.selectedImages.indexOf(v.getTag()),
                    available,
                    SettingManager.getInstance().getSettings().topic.max_image_size,
                    indexV,
                    2);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 选择发布的照片.
     */
    private class ImageViewCreator extends HorizontalScrollLayout.ViewCreator {

        @Override
        public View createView(int index, Object object, View convertView) {
            String imagePath = (String) object;
            String displayFilePath = "file://" + imagePath;

            String imgPath = displayFilePath.substring(7);
            String thumbnailPath = ThumbnailCache.getInstance().getExistingThumbnail(imgPath);
            if (!TextUtils.isEmpty(thumbnailPath)) {
                displayFilePath = "file://" + thumbnailPath;
            }

            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(QuestionEditorActivity.this);
            simpleDraweeView.setImageURI(displayFilePath);
            // The tag keeps the original path, not the thumbnail, because OnImageClickListener
            // looks it up in selectedImages.
            simpleDraweeView.setTag(object); // 用于点击查看图片

            simpleDraweeView.setOnClickListener(new OnImageClickListener());

            return simpleDraweeView;
        }
    }

    /**
     * Holds every launch argument until the group lookup finishes, then passes them on to
     * LaunchEditorTask.
     */
    private static class StartEditorCallback extends FullGroupDelegate.Callback {
        private final Activity activity;
        private final long groupId;
        private final long memberId;
        private final String draftId;
        private final String groupName;
        private final String groupTitle;
        private final String groupAvatar;
        private final String content;
        private final List imageList;
        private final int requestCode;

        StartEditorCallback(Activity activity, long groupId, long memberId,
                         String draftId, String groupName, String groupTitle, String groupAvatar,
                         String content, List imageList, int requestCode)  {
            super();
            this.activity = activity;
            this.groupId = groupId;
            this.memberId = memberId;
            this.draftId = draftId;
            this.groupName = groupName;
            this.groupTitle = groupTitle;
            this.groupAvatar = groupAvatar;
            this.content = content;
            this.imageList = imageList;
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess(Context context, @NonNull Group group, boolean state) {
            Gate gate = Gate.Companion.forQuestionee(activity, groupId, memberId);
            gate.then(
                    new LaunchEditorTask(StartEditorCallback.this, activity));
            gate.check();
        }

        @Override
        public void onFailure(Context context, @Nullable String msg, long from) {
            // NOP
        }

        /**
         * A Gate used only as a pass callback. onPass packs the stored arguments into an
         * EditorDraft and starts the editor for a result with the caller's request code.
         */
        private static class LaunchEditorTask extends Gate {
            final StartEditorCallback outer;

            LaunchEditorTask(StartEditorCallback callback, Context context) {
                super(context);
                outer = callback;
            }

            @Override
            public void onPass() {
                Activity activity = outer.activity;
                QuestionEditorActivity.EditorDraft draft = new QuestionEditorActivity.EditorDraft(
                        outer.draftId,
                        outer.groupId,
                        outer.groupName,
                        outer.memberId,
                        outer.groupTitle,
                        outer.groupAvatar,
                        outer.content,
                        outer.imageList);
                BaseActivity.startForResult(activity, QuestionEditorActivity.class, draft, outer.requestCode);
            }
        }
    }
}
