/*
 * Shows one question topic: the owner's avatar and name, the ask-who line, the question text and
 * images, the time, owner or guest marks, and, for the user the question was put to, the asker's
 * history and an ignore control. Construction inflates the layout, binds fields and clicks through
 * Butter Knife, and then attaches text and click handlers. showUser fills every section from a
 * TopicViewAttributes in one pass. A TopicDetailView2 presenter is attached by bindPresenter and
 * cleared by unbindPresenter; it receives clicks and long presses, and handlers that use it do
 * nothing while it is null.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.ComposeDialogActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.ClickableLinkMovementMethod;
import com.ellerio.quan.utils.DraftTextUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

import app.file.TopicViewAttributes;

import com.ellerio.quan.utils.CollectionUtils;

import app.checkin.AudioPlayView;
import app.checkin.TopicDetailView2;
import app.checkin.TopicPageView;

import java.util.Objects;

import app.comment.TopicActions;

public class TopicQuestionViewImpl extends ForegroundLinearLayout implements TopicPageView {

    @BindView(R.id.ll_questioner_info)
    View llQuestionerInfo;
    @BindView(R.id.tv_questioner_join_time)
    TextView tvQuestionerJoinTime;
    @BindView(R.id.tv_questioner_ask_times)
    TextView tvQuestionerAskTimes;
    @BindView(R.id.id_topic_content_view_user_avatar_btn)
    SimpleDraweeView mAvatarView;
    @BindView(R.id.id_topic_content_view_user_name_btn)
    TextView mUserNameView;
    @BindView(R.id.id_ignore)
    View mIgnore;
    @BindView(R.id.id_ignore_tips)
    View mIgnoreTips;
    @BindView(R.id.ll_ignore)
    View llIgnore;
    @BindView(R.id.id_topic_content_view_content_rl)
    RelativeLayout mTopicContent;
    @BindView(R.id.tag_group_owner)
    TextView mGroupOwnerMark;
    @BindView(R.id.tag_guest)
    View mGuestMark;
    @BindView(R.id.id_topic_content_view_text_tv)
    TextView mTextView;
    @BindView(R.id.id_topic_content_view_ask_who_textView)
    TextView mAskWhoTextView;
    @BindView(R.id.id_topic_content_view_timestamp_tv)
    TextView mTimeView;
    @BindView(R.id.id_topic_content_view_images)
    ImagesInTopicView mImages;
    @BindView(R.id.id_topic_content_view_owner_crown)
    ImageView mCrownView;
    @BindView(R.id.id_topic_preview_operation_btn)
    ImageButton mOperationBtn;

    /**
     * Null before bindPresenter and after unbindPresenter, so every use checks it first.
     */
    private TopicDetailView2 presenter;

    public TopicQuestionViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs);
    }

    public TopicQuestionViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    /**
     * The ignore row appears only for QA topics whose question was put to the signed-in user; any
     * other topic hides it. The comparison calls equals on the questionee id, passing the session
     * user id.
     */
    private void setupIgnoreVisibility(TopicViewAttributes attributes) {
        Topic topic = attributes.getTopic();

        if (!(topic instanceof QATopic)) {
            llIgnore.setVisibility(GONE);

            return;
        }

        QATopic qaTopic = (QATopic) topic;
        boolean isQuestionOwner = qaTopic.getQuestion().getQuestionee().getId().equals(Session.INSTANCE.getUserId());
        if (isQuestionOwner) {
            llIgnore.setVisibility(VISIBLE);
        } else {
            llIgnore.setVisibility(GONE);
        }
    }

    /**
     * Images come only from a QA topic's question. Other topics, and questions with a null or
     * empty image list, hide the image grid.
     */
    private void setupImages(TopicViewAttributes attributes) {
        Topic topic = attributes.getTopic();

        if (topic instanceof QATopic) {
            QATopic qaTopic = (QATopic) topic;
            boolean hasImage = !CollectionUtils.isEmptyOrNull(qaTopic.getQuestion().getImages());

            if (hasImage) {
                mImages.showImages(qaTopic.getQuestion().getImages(), true);
                mImages.setVisibility(VISIBLE);

                return;
            }
        }

        mImages.setVisibility(GONE);
    }

    /**
     * The question text span takes priority over the general text. If the question span exists but
     * yields a null spannable, the view is hidden rather than falling back to the general text.
     * The plain string is stored as the view's tag next to the spannable.
     */
    private void setupContent(TopicViewAttributes attributes) {
        SpannableStringBuilder spannable = null;
        String tag = "";

        if (attributes.getQuestionTextSpan() != null) {
            spannable = attributes.getQuestionTextSpan().getSpannable();
            tag = attributes.getQuestionTextSpan().getText();
        } else if (attributes.getText() != null) {
            spannable = attributes.getText().getSpannable();
            tag = attributes.getText().getText();
        }

        if (spannable == null) {
            ViewUtils.setVisibilityIfChanged(mTextView, GONE);

            return;
        }

        mTextView.setText(spannable);
        mTextView.setTag(tag);
        ViewUtils.setVisibilityIfChanged(mTextView, VISIBLE);
    }

    private void setupUserName(TopicViewAttributes.OwnerNameAttribute ownerName) {
        mUserNameView.setText(ownerName.getName());
        mUserNameView.setTextColor(ownerName.getColor());
    }

    private void initLayout(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_topic_question, this);
        ButterKnife.bind(this, this);

        setupTextViews();
        setupClickListeners();
    }

    /**
     * Callback for the OK button of the ignore dialog. It returns quietly when no presenter is
     * bound or the presenter has no topic; otherwise it removes that topic through TopicActions.
     */
    private void ignoreTopic(AlertDialogPlus dialog) {
        if (presenter == null) {
            return;
        }
        Topic topic = presenter.getTopic();
        if (topic == null) {
            return;
        }

        TopicActions.INSTANCE.removeTopic(topic);
    }

    @Override
    public TopicDetailView2 getPresenter() {
        return presenter;
    }

    @Override
    public void bindPresenter(TopicDetailView2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter = null;
    }


    /**
     * Reached through the debounced listeners set by the view binding. The avatar and the name
     * both lead to showFollowButton, and the operation button calls showImage with null. Any other
     * id falls through the switch.
     */
    @OnClick({R.id.id_topic_content_view_user_avatar_btn, R.id.id_topic_content_view_user_name_btn, R.id.id_topic_preview_operation_btn})
    void onClick(View view) {
        if (presenter == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.id_topic_content_view_user_avatar_btn:
            case R.id.id_topic_content_view_user_name_btn:
                presenter.showFollowButton();

                break;
            case R.id.id_topic_preview_operation_btn:
                presenter.showImage(null);

                break;
        }
    }

    /**
     * This layout has no audio player, so callers receive null.
     */
    @Override
    public AudioPlayView getAudioPlayView() {
        return null;
    }

    /**
     * The three mark methods always switch the crown, the owner label and the guest mark together.
     * The result is one of three states: nothing shown, crown plus owner label, or crown plus
     * guest mark.
     */
    public void hideOwnerMarks() {
        ViewUtils.setVisibilityIfChanged(mCrownView, GONE);
        ViewUtils.setVisibilityIfChanged(mGroupOwnerMark, GONE);
        ViewUtils.setVisibilityIfChanged(mGuestMark, GONE);
    }

    /**
     * The owner label's text is chosen by setupMark; this method only makes the label visible.
     */
    public void showOwnerCrown() {
        ViewUtils.setVisibilityIfChanged(mCrownView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(mGroupOwnerMark, VISIBLE);
        ViewUtils.setVisibilityIfChanged(mGuestMark, GONE);

        mCrownView.setImageResource(R.drawable.icon_topic_crown);
    }

    /**
     * The crown view is reused with the guest icon, and the owner label is hidden.
     */
    public void showGuestMark() {
        ViewUtils.setVisibilityIfChanged(mCrownView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(mGuestMark, VISIBLE);
        ViewUtils.setVisibilityIfChanged(mGroupOwnerMark, GONE);

        mCrownView.setImageResource(R.drawable.icon_topic_guest_mark);
    }

    /**
     * Crown state 1 shows the owner marks and 2 shows the guest mark. State 0 and any other value
     * hide all three.
     */
    private void setupCrown(TopicViewAttributes attributes) {
        switch (attributes.getCrownState()) {
            case 0:
                hideOwnerMarks();
                break;
            case 1:
                showOwnerCrown();
                break;
            case 2:
                showGuestMark();
                break;
            default:
                hideOwnerMarks();
                break;
        }
    }

    /**
     * The span is flattened with toString before DraftTextUtils formats it, so any spans it
     * carried are not kept. A null span hides the line.
     */
    private void setupAskWho(CharSequence askWhoSpan) {
        if (askWhoSpan == null) {
            ViewUtils.setVisibilityIfChanged(mAskWhoTextView, GONE);
        } else {
            CharSequence draftText = DraftTextUtils.formatText(askWhoSpan.toString());
            mAskWhoTextView.setText(draftText);

            ViewUtils.setVisibilityIfChanged(mAskWhoTextView, VISIBLE);
        }
    }

    /**
     * Picks only the owner label's text; its visibility is set by setupCrown, which showUser calls
     * next. Partner owners get the column label and other owners get the group-owner label. When
     * FullGroupManager returns no group for the id, the label keeps its previous text.
     */
    private void setupMark(TopicViewAttributes attributes) {
        Group fullGroup = FullGroupManager.INSTANCE.getFullGroup(attributes.getGroupId());
        if (fullGroup == null) {
            return;
        }

        if (GroupUtils.isPartner(fullGroup, attributes.getTopicOwnerId())) {
            mGroupOwnerMark.setText(StringResUtils.getString(R.string.tag_topic_zhihu_column));
        } else {
            mGroupOwnerMark.setText(StringResUtils.getString(R.string.tag_topic_group_owner));
        }
    }

    /**
     * The asker's details are shown only to the user the question was put to, using a null-safe
     * comparison with the session id. A null question count leaves the ask-times text as it was.
     * Otherwise the count is appended to the prefix string, so a count of 5 is shown as the prefix
     * followed by 5.
     */
    private void setupOwnerDetail(TopicViewAttributes attributes) {
        QATopic topic = null;
        if (attributes.getTopic() instanceof QATopic) {
            topic = (QATopic) attributes.getTopic();
        }

        if (topic == null) {
            llQuestionerInfo.setVisibility(GONE);
            return;
        }

        boolean visibility = Objects.equals(Session.INSTANCE.getUserId(), topic.getQuestion().getQuestionee().getId());
        if (!visibility) {
            llQuestionerInfo.setVisibility(GONE);
            return;
        }

        llQuestionerInfo.setVisibility(VISIBLE);

        Long questionOwnerTotalQuestionsCount = topic.getQuestion().getOwnerDetailQuestionsCount();
        if (questionOwnerTotalQuestionsCount != null) {
            tvQuestionerAskTimes.setText(getContext().getString(R.string.topic_total_questions_count) + questionOwnerTotalQuestionsCount);
        }
        tvQuestionerJoinTime.setText(topic.getReadableQuestionOwnerJoinTime());
    }

    /**
     * Every section is rewritten on each call, so a reused view takes on the new topic. The
     * exceptions are the owner label and the ask-times text, which stay unchanged when their data
     * is missing.
     */
    @Override
    public void showUser(TopicViewAttributes attributes) {
        setAvatar(attributes.getOwnerAvatarUri());
        setupUserName(attributes.getOwnerNameAttribute());
        setupAskWho(attributes.getAskWhoSpan());
        setupContent(attributes);
        setupImages(attributes);
        setTime(attributes.getCreateTime());
        setupMark(attributes);
        setupCrown(attributes);
        setOperationBtnVisible(attributes.isShowOperationBtn());
        setupOwnerDetail(attributes);
        setupIgnoreVisibility(attributes);
    }

    public void setOperationBtnVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mOperationBtn, visible ? VISIBLE : GONE);
    }

    /**
     * Returning false leaves the long press unconsumed, so the TextView's own long-press handling
     * still runs after the menu request.
     */
    private boolean onContentLongClick(View v) {
        if (presenter != null) {
            presenter.showMoreMenu(v);
        }

        return false;
    }


    /**
     * mIgnore asks for confirmation before ignoring the question, and mIgnoreTips opens the
     * ignore-question tip screen.
     */
    private void setupClickListeners() {

        mIgnore.setOnClickListener(v -> onIgnoreClick(v));
        mIgnoreTips.setOnClickListener(v -> onIgnoreTipsClick(v));
    }

    /**
     * Static because it needs only the clicked view's context. The click is then reported to the
     * Sensors Data SDK.
     */
    @SensorsDataInstrumented
    private static void onIgnoreTipsClick(View v) {
        ComposeDialogActivity.launchIgnoreQuestionTip(v.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * ClickableLinkMovementMethod lets links in both text views respond to taps. Only the question
     * text gets the long-press menu.
     */
    private void setupTextViews() {
        mTextView.setMovementMethod(new ClickableLinkMovementMethod());
        mAskWhoTextView.setMovementMethod(new ClickableLinkMovementMethod());

        mTextView.setOnLongClickListener(v -> onContentLongClick(v));
    }

    private void setAvatar(Uri uri) {
        mAvatarView.setImageURI(uri);
    }

    private void setTime(String timeText) {
        mTimeView.setText(timeText);
    }

    /**
     * The dialog's OK button calls ignoreTopic, and Cancel has no listener. The click is reported
     * to analytics after the dialog is shown.
     */
    @SensorsDataInstrumented
    private void onIgnoreClick(View v) {
        AlertDialogPlus dialog = new AlertDialogPlus(v.getContext());
        dialog.setMessage(R.string.tip_ignore_question);
        dialog.setPositiveButton(R.string.all_ok, this::ignoreTopic);
        dialog.setNegativeButton(R.string.all_cancel, null);
        dialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
