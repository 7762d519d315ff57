/*
 * Shows a locked preview of a topic for users who have not joined its group, or whose membership
 * needs renewal, along with a summary card of that group. The nested factory decides for each
 * topic whether this preview is needed and packs the topic, inviter id and source into a
 * PreviewParam. onCreateView reads that parameter back before binding views, then fills the topic
 * area and the group card. Taps on the action counters or the group card lead to a renew dialog, a
 * join preview or the group itself, depending on membership, and each exit path finishes the
 * hosting activity.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.GroupManager;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.presenters.TopicPreviewPresenter;
import com.ellerio.quan.views.TopicPreviewImpl;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import converter.TopicConverter;

import analytics.Analytics;

import render.TopicRenderInfo;

import preview.PreviewType;

import utils.FragmentHelper;
import com.ellerio.quan.utils.StringResUtils;
import utils.TopicViewBinder;

public class PreviewTopicFragment extends BaseFragment {
    private static final String TAG = "PreviewTopicFragment";

    @BindView(R.id.fp_topic)
    TopicPreviewImpl mTopicView;
    @BindView(R.id.sv_fp_sv)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_g_action_like_count)
    TextView mLikeCountTextView;
    @BindView(R.id.tv_g_action_view_more)
    TextView mViewMoreTextView;
    @BindView(R.id.tv_g_action_comment_count)
    TextView mCommentCountTextView;
    @BindView(R.id.iv_g_background)
    ForegroundSimpleDraweeView mBackground;
    @BindView(R.id.tv_g_group_name)
    TextView mGroupNameTextView;
    @BindView(R.id.tv_g_desc)
    TextView mGroupDescriptionTextView;
    @BindView(R.id.tv_g_info)
    TextView mGroupInfoTextView;

    /**
     * Set only by parseParameter; every click handler and setup method reads it, so they all
     * depend on onCreateView having returned a view.
     */
    private Topic mTopic;
    /**
     * Both this and mInviterId may be null; they are passed unchanged to
     * GroupPreviewActivity.startForInviter.
     */
    private GroupPreviewActivity.PreviewSource mSource;
    private Long mInviterId;

    //region: life circle

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preview_topic, container, false);

        // Parsing runs before binding: without a usable PreviewParam the fragment returns no view,
        // and setupTopicData and setupGroupData, which need mTopic, are never reached.
        if (!parseParameter()) {
            return null;
        }

        ButterKnife.bind(this, rootView);

        // Both setup calls need the views bound on the line above.
        setupTopicData();
        setupGroupData();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only a TopicActivity host is asked to show its renew dialog; any other host leaves
        // activity null and nothing happens.
        TopicActivity activity = null;
        if (getActivity() instanceof TopicActivity) {
            activity = (TopicActivity) getActivity();
        }
        if (activity != null) {
            activity.tryShowRenewDialog();
        }
    }

    //endregion

    //region: click callbacks

    @OnClick({R.id.tv_g_action_like_count, R.id.tv_g_action_view_more, R.id.tv_g_action_comment_count})
    public void onGroupActionViewClick(View view) {
        // Members are pointed to renewal and non-members to the join preview; both paths go
        // through a confirm dialog before leaving.
        if (CurrentUserUtils.joinedGroup(mTopic.getGroupId())) {
            showRenewDialog();
        } else {
            showPreviewDialog();
        }
    }

    @OnClick(R.id.fl_g_desc)
    public void onGroupInfoClick(View view) {
        // Unlike the counters, the group card navigates at once without a dialog.
        if (CurrentUserUtils.joinedGroup(mTopic.getGroupId())) {
            openGroupActivity();
        } else {
            openPreviewGroupActivity();
        }
    }

    //endregion

    //region: private methods

    private void openRenewActivity() {
        GroupMemberRenewalActivity.start(getContext(), GroupManager.getInstance().get(mTopic.getGroupId()), null);

        // Finishing after starting the next screen keeps this preview off the back stack; the
        // other open methods do the same.
        close();
    }

    private void openGroupActivity() {
        GroupActivity.start(getContext(), mTopic.getGroupId());

        close();
    }

    private void openPreviewGroupActivity() {
        GroupPreviewActivity.startForInviter(getContext(), mTopic.getGroupId(), mInviterId, mSource, null);

        close();
    }

    private void showRenewDialog() {
        // The message depends on whether the cached full group records a trial end time; with no
        // cached group, or no trial end, the general renewal text is used. Either confirm button
        // leads to openRenewActivity.
        Group group = FullGroupManager.INSTANCE.getFullGroup(mTopic.getGroupId());
        if (group != null && group.getUserSpecific().getTrialEndTime() != null) {
            ((BaseActivity) getActivity()).alert(null, R.string.alert_membership_renew_content_1, R.string.alert_membership_renew_confirm, listener -> openRenewActivity(), R.string.cancel, null, true);
        } else {
            ((BaseActivity) getActivity()).alert(null, R.string.alert_membership_view_renew_content, R.string.alert_membership_view_renew_confirm, listener -> openRenewActivity(), R.string.cancel, null, true);
        }
    }

    private void showPreviewDialog() {
        ((BaseActivity) getActivity()).alert(null, R.string.alert_membership_view_preview_content, R.string.alert_membership_view_preview_confirm, listener -> openPreviewGroupActivity(), R.string.cancel, null, true);
    }

    private void close() {
        // supportFinishAfterTransition finishes the host activity, playing a shared-element return
        // transition first if one is set up.
        getActivity().supportFinishAfterTransition();
    }

    private void setupTopicData() {
        // The presenter reaches the fragment through FragmentHelper and is given the converted
        // topic content; TopicViewBinder then joins it to the view with render info derived from
        // the same topic.
        TopicPreviewPresenter topicPreviewPresenter = new TopicPreviewPresenter(FragmentHelper.of(this));

        TopicRenderInfo renderInfo = TopicRenderInfo.fromTopic(mTopic);
        topicPreviewPresenter.setContent(TopicConverter.from(mTopic).convert());
        TopicViewBinder.bind(mTopicView, topicPreviewPresenter, renderInfo);
    }

    private boolean parseParameter() {
        // A missing parameter or one of another type yields null and so a false result.
        PreviewParam param = (getParam() instanceof PreviewParam) ? (PreviewParam) getParam() : null;
        if (param == null) {
            return false;
        }

        // A PreviewParam whose topic is null is also rejected; only a param carrying a topic sets
        // the three fields.
        if (param.topic != null) {
            mTopic = param.topic;
            mSource = param.source;
            mInviterId = param.inviterId;

            // The source name is logged, or a fixed placeholder text when no source was passed.
            String sourceString = "Source: All Null";
            if (mSource != null) {
                sourceString = mSource.getName();
            }

            Analytics.log(sourceString);

            return true;
        }

        return false;
    }

    private void setupGroupData() {
        // The cached full group is preferred; the group embedded in the topic is the fallback when
        // the cache has none.
        Group group = FullGroupManager.INSTANCE.getFullGroup(mTopic.getGroupId());
        if (group == null) {
            group = mTopic.getGroup();
        }

        mGroupNameTextView.setText(mTopic.getGroupName());
        mLikeCountTextView.setText(StringResUtils.getFormattedString(R.string.group_like_count, mTopic.getLikesCount()));
        mCommentCountTextView.setText(StringResUtils.getFormattedString(R.string.group_comment_count, mTopic.getCommentsCount()));
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder description
        // resource.
        String description = TextUtils.isEmpty(group.getDescription()) ? StringResUtils.getString(R.string.empty_string_group_description) : group.getDescription();
        mGroupDescriptionTextView.setText(description);
        String hostInfo = StringResUtils.getFormattedString(R.string.group_host_info, group.getOwner().getName(), group.getEstimatedMembersCount());
        mGroupInfoTextView.setText(hostInfo);
        mBackground.setImageURI(GroupUtils.getBackgroundUri(group));

        // Only an answered QATopic gets the answers label; unanswered QA topics and every other
        // topic type show the comments label.
        if (mTopic instanceof QATopic && ((QATopic) mTopic).isAnswered()) {
            mViewMoreTextView.setText(StringResUtils.getString(R.string.view_answers));
        } else {
            mViewMoreTextView.setText(StringResUtils.getString(R.string.view_comments));
        }
    }

    //endregion

    public static class PreviewTopicFragmentFactory extends TopicActivity.FragmentFactory {
        /**
         * Returns a preview fragment or null. PreviewType.ALL always yields null; a non-member, or
         * PREVIEW_OMITTED, gets a preview carrying the given source. Reaching the third branch
         * means the user joined and the type is neither of those; if the group needs renewal and a
         * cached full group exists, a topic created at or after the membership end time is
         * previewed with no source. Example: membership end 1000 and topic created 1200 gives a
         * preview; created 900 gives null, as does a missing cached group.
         */
        @Override
        public Fragment createFragment(Context context, Topic topic, boolean onPreview, @Nullable Long inviterId, @Nullable GroupPreviewActivity.PreviewSource source, @Nullable PreviewType previewType) {
            if (previewType == PreviewType.ALL) {
                return null;
            } else if (!CurrentUserUtils.joinedGroup(topic.getGroupId()) || previewType == PreviewType.PREVIEW_OMITTED) {
                return createPreviewFragment(context, topic, inviterId, source);
            } else if (CurrentUserUtils.joinedGroup(topic.getGroupId()) && GroupUtils.needsRenew(topic.getGroupId())) {
                //话题在会员到期之后发表时，显示预览
                Group group = FullGroupManager.INSTANCE.getFullGroup(topic.getGroupId());
                if (group != null) {
                    if (topic.getCreateTime() >= group.getUserSpecific().getMembershipEndTime()) {
                        return createPreviewFragment(context, topic, inviterId, null);
                    }
                }
            }
            return null;
        }

        /**
         * Wraps the arguments in a PreviewParam, which parseParameter later reads through
         * getParam.
         */
        private Fragment createPreviewFragment(Context context, Topic topic, @Nullable Long inviterId, @Nullable GroupPreviewActivity.PreviewSource source) {
            return BaseFragment.newInstanceWithParam(context, PreviewTopicFragment.class,
                    new PreviewParam(topic, inviterId, source));
        }
    }

    /**
     * Carries the factory's arguments into the fragment; the fields are package-private so
     * parseParameter reads them directly.
     */
    public static class PreviewParam {
        Topic topic;
        @Nullable
        Long inviterId;
        @Nullable
        GroupPreviewActivity.PreviewSource source;

        public PreviewParam(Topic topic, @Nullable Long inviterId, @Nullable GroupPreviewActivity.PreviewSource source) {
            this.topic = topic;
            this.inviterId = inviterId;
            this.source = source;
        }
    }
}
