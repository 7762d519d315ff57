/*
 * Shows a group's rule settings, six switches and several link entries, and serves as the view of
 * GroupRuleEditViewPresenter. The Group passed to newInstance is read in onCreate. onCreateView
 * wires every listener and binds a presenter built from that group. The presenter then sets switch
 * states, labels, visibilities and the read-only mode through the GroupRuleEditView methods, while
 * taps and switch changes go straight back to it. When the presenter sets the reload flag,
 * onResume fetches the full group and replaces the presenter with one built from the fresh data,
 * and onDestroyView unbinds the current presenter.
 */
package com.ellerio.quan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.SpanTextBuilder;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.SwitchView;

import app.group.GroupRuleEditViewPresenter;

import app.image.GroupRuleEditView;

import app.manager.SettingManager;

public class GroupRuleEditorFragment extends BaseFragment implements GroupRuleEditView, SwitchView.OnClickCheckedChangedListener, View.OnClickListener {
    /**
     * Preference key for a one-time flag that records the join-type entry has been opened; its red
     * dot shows until the flag is stored.
     */
    private static final String JOIN_TYPE_ONE_TIME_RED_DOT = "JOIN_TYPE_ONE_TIME_RED_DOT";
    private View mRoot;
    /**
     * Taken from the fragment parameter and replaced after a reload; while it is null no presenter
     * is created.
     */
    private Group mGroup;
    /**
     * Created once and rebound each time the view is created; reloadGroupData replaces it with a
     * new instance.
     */
    private GroupRuleEditViewPresenter mPresenter;
    /**
     * Written only through setNeedReloadOnResume by the presenter and read in onResume.
     */
    private boolean mNeedReloadOnResume;

    private void parseParameter() {
        final Object param = getParam();
        // newInstance passes the Group itself as the parameter; any other type leaves mGroup null.
        if (!(param instanceof Group)) {
            return;
        }
        mGroup = (Group) param;
    }

    /**
     * 设置星球筛选规则文字开关描述。
     */
    private void setMemberNumberDesc() {
        SwitchView filterMemberNumber = (SwitchView) mRoot.findViewById(R.id.switch_filter_number_member);
        String name = getString(R.string.filter_number_member);
        String description = getString(R.string.filter_number_member_desc);
        Settings settings = SettingManager.getInstance().getSettings();
        String target = settings.guidance_support.member_number_url;
        int color = getResources().getColor(R.color.link_text);
        // Joins the switch name and description and attaches a URL span, in the link color, that
        // targets the configured member_number_url.
        SpannableString titleWithLink = SpanTextBuilder.INSTANCE.build(name, description,
                SpanTextBuilder.INSTANCE.createUrlSpan(target, color), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same text is passed for both subtitle arguments.
        filterMemberNumber.setSubtitles(titleWithLink, titleWithLink);
    }

    private void setSwitchViewCheck(int viewId, boolean check) {
        // Returns when the presenter calls before onCreateView has stored the root.
        if (null == mRoot) {
            return;
        }
        SwitchView switchView = (SwitchView) mRoot.findViewById(viewId);
        switchView.setChecked(check);
    }

    private void setupListener() {
        ((SwitchView) mRoot.findViewById(R.id.switch_view)).setListener(this);
        ((SwitchView) mRoot.findViewById(R.id.switch_with_member_only)).setListener(this);
        ((SwitchView) mRoot.findViewById(R.id.switch_filter_number_member)).setListener(this);
        ((SwitchView) mRoot.findViewById(R.id.switch_secret_chat)).setListener(this);
        ((SwitchView) mRoot.findViewById(R.id.switch_parse_book_title)).setListener(this);
        ((SwitchView) mRoot.findViewById(R.id.switch_allow_search_qr_code)).setListener(this);
        // Plain click entries for distribution, topic privilege, join type, join notification,
        // selected lord and content management, all handled in onClick.
        mRoot.findViewById(R.id.btn_distribution).setOnClickListener(this);
        mRoot.findViewById(R.id.img_topic_privilege).setOnClickListener(this);
        mRoot.findViewById(R.id.img_join_type).setOnClickListener(this);
        mRoot.findViewById(R.id.img_join_notification_type).setOnClickListener(this);
        mRoot.findViewById(R.id.img_selected_lord).setOnClickListener(this);
        mRoot.findViewById(R.id.manage_content_view).setOnClickListener(this);

        // Needs mRoot, so it runs here after onCreateView has stored the root.
        setMemberNumberDesc();
    }

    private void setupPresenter() {
        // Without a group no presenter exists, and the views keep their layout defaults.
        if (null == mGroup) {
            return;
        }
        if (null == mPresenter) {
            mPresenter = GroupRuleEditViewPresenter.create(mGroup);
        }
        // Binding makes this fragment the presenter's view; onDestroyView undoes it and the next
        // onCreateView binds the same presenter again.
        mPresenter.bindView(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each entry delegates to the presenter, and the click is sent to analytics after the
        // switch for every view.
        switch (v.getId()) {
            case R.id.btn_distribution:
                // 打开运营和分成详情页。
                mPresenter.openDistributionRule();
                break;
            case R.id.img_topic_privilege:
                // 编辑帖子和成员可见权限。
                mPresenter.openTopicPrivilegeSettings();
                break;
            case R.id.img_join_type:
                // 编辑加入类型。
                AppPrefs.getInstance().setOneTimeRedDot(JOIN_TYPE_ONE_TIME_RED_DOT, true);
                ((LabelTextView) mRoot.findViewById(R.id.img_join_type)).setRedDotVisible(false);
                // The flag is stored and the dot hidden before opening, so onViewCreated keeps the
                // dot hidden on later visits.
                mPresenter.openJoinGroupSetting();
                break;
            case R.id.img_selected_lord:
                mPresenter.openGroupPage();
                break;
            case R.id.img_join_notification_type:
                // 入群消息通知
                mPresenter.openJoinNotificationSetting();
                break;
            case R.id.manage_content_view:
                mPresenter.openContentManage();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClickCheckedChanged(SwitchView switchView, boolean checked) {
        // Each switch maps to one presenter setter, and the checked state is passed as-is;
        // unmatched ids do nothing.
        switch (switchView.getId()) {
            case R.id.switch_allow_search_qr_code:
                mPresenter.setAllowSearch(checked);
                break;
            case R.id.switch_parse_book_title:
                mPresenter.setParseBookTitle(checked);
                break;
            case R.id.switch_filter_number_member:
                mPresenter.setEnableMemberNumber(checked);
                break;
            case R.id.switch_secret_chat:
                mPresenter.setPrivateChat(checked);
                break;
            case R.id.switch_view:
                mPresenter.setSharePolicy(checked);
                break;
            case R.id.switch_with_member_only:
                mPresenter.setViewMembers(checked);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseParameter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.group_rule_editor_fragment, container, false);
        mRoot = root;
        setupListener();
        setupPresenter();
        return root;
    }

    @Override
    public void onDestroyView() {
        // The presenter outlives the view: it is unbound here but kept, so a recreated view
        // rebinds the same instance.
        if (null != mPresenter) {
            mPresenter.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is not cleared here; it stays under the presenter's control, so every resume
        // reloads while it is set.
        if (mNeedReloadOnResume) {
            reloadGroupData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRoot is the same view passed in; the red dot shows until onClick has stored the
        // one-time flag.
        View jointType = mRoot.findViewById(R.id.img_join_type);
        LabelTextView labelTextView = jointType instanceof LabelTextView ? (LabelTextView) jointType : null;
        if (labelTextView != null) {
            labelTextView.setRedDotVisible(!AppPrefs.getInstance().isOneTimeRedDot(JOIN_TYPE_ONE_TIME_RED_DOT));
        }
    }

    @Override
    public void setAllowParseBookTitle(boolean isAllow) {
        setSwitchViewCheck(R.id.switch_parse_book_title, isAllow);
    }

    @Override
    public void setAllowSearch(boolean isAllow) {
        setSwitchViewCheck(R.id.switch_allow_search_qr_code, isAllow);
    }

    @Override
    public void setCollectMemberProfiles(boolean visible, boolean isGrowGroup) {
        LabelTextView selectedLordView = (LabelTextView) mRoot.findViewById(R.id.img_selected_lord);
        ViewUtils.setVisibilityIfChanged(selectedLordView, visible ? View.VISIBLE : View.GONE);
        // The same entry is labelled by group kind: grow groups get the lord-image string, and
        // others get the distribution rule string.
        String text = getString(isGrowGroup ? R.string.content_member_lord_img : R.string.distribution_rule);
        selectedLordView.setLabel(text);
    }

    @Override
    public void setDistributionPolicyViewVisible(boolean visible) {
        View distributionPolicyView = mRoot.findViewById(R.id.btn_distribution);
        ViewUtils.setVisibilityIfChanged(distributionPolicyView, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnableMemberNumber(boolean isEnable) {
        setSwitchViewCheck(R.id.switch_filter_number_member, isEnable);
    }

    @Override
    public void setEnableWatermark(boolean isEnable) {
    }

    @Override
    public void setJoinTypeText(String text, int textColor) {
        LabelTextView joinGroupTypeView = (LabelTextView) mRoot.findViewById(R.id.img_join_type);
        joinGroupTypeView.setLabel(text);
        joinGroupTypeView.setLabelColor(textColor);
    }

    @Override
    public void setNeedReloadOnResume(boolean needed) {
        mNeedReloadOnResume = needed;
    }

    @Override
    public void setPrivateChatPolicy(boolean isAllow) {
        setSwitchViewCheck(R.id.switch_secret_chat, isAllow);
    }

    @Override
    public void setPrivateChatPolicyViewVisible(boolean visible) {
        View privatePolicyView = mRoot.findViewById(R.id.switch_secret_chat);
        ViewUtils.setVisibilityIfChanged(privatePolicyView, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReadOnlyModel() {
        // 分享权限禁止设置。
        mRoot.findViewById(R.id.switch_view).setEnabled(false);
        // 仅成员可见。
        mRoot.findViewById(R.id.switch_with_member_only).setEnabled(false);
        mRoot.findViewById(R.id.switch_filter_number_member).setEnabled(false);
        // 成员私聊禁止设置。
        mRoot.findViewById(R.id.switch_secret_chat).setEnabled(false);
        // 允许搜索禁止设置。
        mRoot.findViewById(R.id.switch_allow_search_qr_code).setEnabled(false);
        // 允许解析书名禁止设置。
        mRoot.findViewById(R.id.switch_parse_book_title).setEnabled(false);

        // Entries that only lead to editing screens are hidden rather than disabled: join
        // notification, selected lord and content management.
        LabelTextView joinGroupNotificationView = (LabelTextView) mRoot.findViewById(R.id.img_join_notification_type);
        ViewUtils.setVisibilityIfChanged(joinGroupNotificationView, View.GONE);

        LabelTextView selectedLordView = (LabelTextView) mRoot.findViewById(R.id.img_selected_lord);
        ViewUtils.setVisibilityIfChanged(selectedLordView, View.GONE);


        LabelTextView manageContentView = (LabelTextView) mRoot.findViewById(R.id.manage_content_view);
        ViewUtils.setVisibilityIfChanged(manageContentView, View.GONE);

        // The join-type entry stays visible as plain text, and its label drawables and red dot are
        // removed.
        LabelTextView joinGroupTypeView = mRoot.findViewById(R.id.img_join_type);
        // 入群方式禁止设置。
        joinGroupTypeView.setOnClickListener(null);
        joinGroupTypeView.setClickable(false);
        joinGroupTypeView.removeLabelDrawables();
        joinGroupTypeView.setRedDotVisible(false);
        // 帖子和成员可见权限禁止设置。
        LabelTextView topicPrivilegeView = ((LabelTextView) mRoot.findViewById(R.id.img_topic_privilege));
        // The topic privilege entry shows a fixed text in place of its label.
        topicPrivilegeView.setText(getString(R.string.rule_view_without_operate_privilege));
    }

    @Override
    public void setSharePolicy(boolean isAllow) {
        setSwitchViewCheck(R.id.switch_view, isAllow);
    }

    @Override
    public void setViewMembersPolicy(boolean isAllow) {
        setSwitchViewCheck(R.id.switch_with_member_only, isAllow);
    }

    @Override
    public void showCreateTopicPrivilegeRedPoint(boolean show) {
        // The label icon serves as the red point for the topic privilege entry.
        LabelTextView mManageRulesView = (LabelTextView) mRoot.findViewById(R.id.img_topic_privilege);
        mManageRulesView.setLabelIconVisible(show);
    }

    public static GroupRuleEditorFragment newInstance(Context context, Group group) {
        // The Group is passed directly as the parameter, which is the type parseParameter accepts.
        return newInstanceWithParam(context, GroupRuleEditorFragment.class, group);
    }

    private void reloadGroupData() {
        // Only a presenter sets the reload flag, and a presenter exists only after mGroup was
        // non-null, so mGroup has an id here.
        FullGroupDelegate.INSTANCE.getFullGroup(this, mGroup.getId(), new FullGroupDelegate.Callback() {
            @Override
            public void onSuccess(Context context, Group group, boolean isMember) {
                // The result is dropped when the activity is no longer alive.
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                mGroup = group;
                if (mPresenter != null) {
                    // The old presenter is unbound before replacement, so only the new one drives
                    // the view.
                    mPresenter.unbind();
                }
                // The new presenter is built from the freshly fetched group and bound at once.
                mPresenter = GroupRuleEditViewPresenter.create(mGroup);
                mPresenter.bindView(GroupRuleEditorFragment.this);
            }

            @Override
            public void onFailure(Context context, String errMsg, long stateCode) {

            }
        }, true);
    }
}
