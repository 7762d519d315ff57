/*
 * Shows one group's attributes and settings to the current user: a header of members with payment
 * validity and join time, labels that open related screens, and a switch that controls whether the
 * user accepts the group's dynamics. onCreate checks the group id and loads the group
 * asynchronously. Only after that load does initData find the views, fill them, send the member,
 * preference and group requests, attach listeners and register for EventBus events. The loaded
 * group, the cached member list and the current user's member model are shared state. Network
 * responses and group or member events rewrite that state, and views are refreshed from it, with
 * role checks deciding which labels show. Every request is sent with this activity as its tag, so
 * onDestroy can cancel those still running.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import spans.TagSpan;

import com.hjq.shape.view.ShapeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupPreferencesRequest;
import com.ellerio.quan.network.apireq.request.GetMemberRequest;
import com.ellerio.quan.network.apireq.request.GetRoleMembersRequest;
import com.ellerio.quan.network.apireq.request.SetGroupPreferencesRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.GroupFlagUtils;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.SpanTextBuilder;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.CircleMembersLayout;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

import analytics.EventTracker;
import analytics.RoleResolver;

import api.ApiResult;
import api.ErrorParser;

import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import api.events.MemberChangedEvent;
import events.MemberNameChangedEvent;

import app.cache.AcceptDynamicsGroupCache;

import app.checkin3.GroupType;
import app.checkin3.MemberCategory;

import app.group.UserProfilePresenter;

import account.session.GetGroupDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupAttributeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the failure and warning messages on this screen.
     */
    private final static String TAG = "GroupAttributeActivity";

    private XmqToolbar toolbar;
    private TextView joinTimeView;
    private TextView numberView;
    private IconButton actionButton;
    private CircleMembersLayout membersLayout;

    private LabelTextView ownerLabel;
    private LabelTextView nameLabel;
    private SwitchView acceptDynamicSwitch;
    private LabelTextView inviteGuestLabel;
    private TextView webLinkView;
    private LabelTextView invitePartnerLabel;
    private LabelTextView membersLabel;
    private LabelTextView ruleLabel;
    private LabelTextView hashtagLabel;
    private LabelTextView specialColumnLabel;
    private LabelTextView menuLabel;
    private ShapeView moreView1;
    private ShapeView moreView2;
    private ShapeView moreView3;
    private LabelTextView paymentLabel;
    private LabelTextView shareLabel;
    private ConstraintLayout privilegedLayout;

    /**
     * Read from the launch parameter by parseGroupId; onCreate finishes the screen when it is
     * missing or not positive.
     */
    private long groupId;
    /**
     * Null until FullGroupDelegate calls onSuccess, then replaced by any UPDATE event for the same
     * id; every method after initData dereferences it without a null check.
     */
    private Group group;
    /**
     * The current user's entry in the members layout. refreshGroupInfo first builds it from the
     * session, buildMemberItems may replace it with the entry from the server list, and the
     * nickname events and the preferences alias edit its nickname in place.
     */
    private CircleMembersLayout.MemberModel currentUserMember;
    /**
     * Last member list from fetchMembers, in owner, partners, guests, others order; the
     * MemberChangedEvent handler removes entries from it and rebuilds the layout from what is
     * left.
     */
    private final List<Member> members = new ArrayList<>();
    /**
     * While true, setAcceptDynamic returns at once. It is raised around programmatic setChecked
     * calls so that a listener call they trigger sends no request.
     */
    private boolean dynamicRequesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a positive Long parameter passes; anything else logs, closes the screen and skips
        // setContentView entirely.
        if (!parseGroupId()) {
            Logger2.e(TAG, "ParseGroup failed!");
            finish();
            return;
        }
        setContentView(R.layout.activity_group_attribute);
        // The group arrives through the callback, possibly later than onCreate returns, so all
        // view setup waits in initData instead of running here.
        FullGroupDelegate.INSTANCE.getFullGroup(this, groupId, new FullGroupDelegate.Callback() {
            @Override
            public void startGetFromServer(Context context) {
            }

            @Override
            public void onSuccess(Context context, Group group, boolean fromCache) {
                // The group must be stored before initData, because every init step reads it.
                GroupAttributeActivity.this.group = group;
                initData();
            }

            @Override
            public void onFailure(Context context, String errorMessage, long errorCode) {
                // Appending an empty string turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtils2.postLong(errorMessage + "");
                finish();
            }
        }, false);
    }

    /**
     * Order matters here: views are looked up before updateViews and refreshGroupInfo fill them,
     * and listeners are bound after they exist. EventBus registration comes last so the event
     * handlers, which dereference group, membersLayout and ownerLabel, never run before this
     * setup.
     */
    private void initData() {
        initToolbar();
        initMembersLayout();
        initViews();
        updateViews();
        refreshGroupInfo();
        updateActionButton();
        // Users not allowed to view all members get only owner, partners and guests; see
        // fetchMembers.
        fetchMembers(CurrentUserUtils.isAllowViewGroupMember(group));
        fetchAcceptDynamic();
        GetGroupDelegate.create(group.getId()).fetch(null);
        bindListeners();
        EventBus.getDefault().register(this);
    }

    /**
     * Example: a parameter of Long 42 sets groupId to 42 and returns true; an Integer 42 fails the
     * instanceof test, and Long 0 is stored but returns false.
     */
    private boolean parseGroupId() {
        final Object param = getParam2();
        if (!(param instanceof Long)) {
            return false;
        }
        groupId = (long) param;
        return groupId > 0;
    }

    private void initViews() {
        joinTimeView = findViewById(R.id.join_time);
        numberView = findViewById(R.id.account_view);
        actionButton = findViewById(R.id.i_btn_action);
        ownerLabel = findViewById(R.id.label_owner);
        nameLabel = findViewById(R.id.label_name);
        acceptDynamicSwitch = findViewById(R.id.switch_view);
        inviteGuestLabel = findViewById(R.id.label_invite_guest);
        webLinkView = findViewById(R.id.report);
        invitePartnerLabel = findViewById(R.id.label_invite_partner);
        membersLabel = findViewById(R.id.label_members);
        ruleLabel = findViewById(R.id.label_rule);
        hashtagLabel = findViewById(R.id.label_hashtag);
        menuLabel = findViewById(R.id.label_menu);
        paymentLabel = findViewById(R.id.label_payment);
        specialColumnLabel = findViewById(R.id.label_special_column);
        shareLabel = findViewById(R.id.label_share);
        privilegedLayout = findViewById(R.id.cl_privileged);
        moreView1 = findViewById(R.id.more_1);
        moreView2 = findViewById(R.id.more_2);
        moreView3 = findViewById(R.id.more_3);
        // Needs menuLabel and ruleLabel, so it runs only after they are looked up above.
        updateRedDots();

        // Without LinkMovementMethod the click span on the title's "?" would never receive taps.
        acceptDynamicSwitch.getTitleTextView().setMovementMethod(LinkMovementMethod.getInstance());
        // The trailing " ?" is the anchor that the span builder below replaces with an icon and a
        // click target.
        String alertString = getResources().getString(R.string.group_attribute_accept_dynamic_title) + " ?";

        SpanTextBuilder builder = SpanTextBuilder.INSTANCE;

        // Both spans go on the "?": a 16 by 16 dp alert image and a click span that opens the info
        // dialog through onAlertClick.
        SpannableString alertSpan = builder.build(alertString, "?", Arrays.asList(new CharacterStyle[]{
                builder.imageSpan(R.drawable.alert,
                        (int) DensityUtils.dpToPx(16), (int) DensityUtils.dpToPx(16)),
                builder.clickSpan(this::onAlertClick, null, null, null)
        }), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        acceptDynamicSwitch.setTitle(alertSpan);

        // The privileged block is shown only to members that GroupUtils counts as privileged for
        // the session user id.
        if (GroupUtils.isPrivilegedMember(group, Session.INSTANCE.getUserId())) {
            privilegedLayout.setVisibility(View.VISIBLE);
        } else {
            privilegedLayout.setVisibility(View.GONE);
        }
    }

    private void initMembersLayout() {
        membersLayout = findViewById(R.id.circle_members_view);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
    }

    /**
     * Fills the header: owner, current user, group name, number, payment line and join time. It
     * runs once from initData, so the UPDATE event handler refreshes the name and payment line
     * separately.
     */
    private void refreshGroupInfo() {
        final String groupName = group.getName();
        boolean isOwner = CurrentUserUtils.isGroupOwner(group);
        // Owners do not see their own join time, so the view is hidden for them.
        ViewUtils.setVisibilityIfChanged(joinTimeView, isOwner ? View.GONE : View.VISIBLE);
        if (!group.isEnableMemberNumber() && isOwner) {
            // 加入时间不显示的时候将操作按钮往上提一下。
            setActionButtonTopMargin(0);
        } else {
            setActionButtonTopMargin(DensityUtils.dpToPxInt(this, 25));
        }
        // Formatted before the layout calls but only shown at the end, through the join-time
        // placeholder string.
        final String joinTimeString = DateUtils2.formatChineseDateSpaced(group.getUserSpecific().getJoinTime());
        // Read from the code alone, the two flags are the owner check and a literal true; their
        // meaning is inside CircleMembersLayout.
        membersLayout.refreshMembers(isOwner, true);
        membersLayout.setGroupName(groupName);
        membersLayout.setNumber(group.getNumber());
        updatePaymentInfo();

        Member owner = group.getOwner();
        membersLayout.setOwnerMember(toMemberItem(owner));

        // Update 'current user' member
        currentUserMember = createCurrentUserMember();
        updateCurrentUserMember(currentUserMember);

        joinTimeView.setText(getResources().getString(R.string.group_attribute_join_time_placeholder, joinTimeString));
    }

    /**
     * Changes the margin only when the button has margin params and the value differs, so
     * setLayoutParams and the layout pass it triggers are skipped when nothing changes.
     */
    private void setActionButtonTopMargin(int topMargin) {
        final ViewGroup.LayoutParams layoutParams = actionButton.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        final ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginParams.topMargin == topMargin) {
            return;
        }
        marginParams.topMargin = topMargin;
        actionButton.setLayoutParams(marginParams);
    }

    private CircleMembersLayout.MemberModel createCurrentUserMember() {
        return new CircleMembersLayout.MemberModel(Session.INSTANCE.getUserId(),
                Session.INSTANCE.getUserName(), Session.INSTANCE.getUserAvatarUrl());
    }

    /**
     * Names over 12 characters are cut to 12 plus an ellipsis. Example: a 15-character name
     * becomes its first 12 characters followed by "…", 13 characters in all. A null name is passed
     * on unchanged.
     */
    private void setNameLabel(String rawGroupName) {
        String labelName = rawGroupName;
        if (rawGroupName != null && labelName.length() > 12) {
            labelName = rawGroupName.substring(0, 12) + "…";
        }
        nameLabel.setLabel(labelName);
    }

    /**
     * Zero is treated as "no number" and leaves the current text as it is.
     */
    private void setNumberText(long number) {
        if (numberView != null && number != 0) {
            numberView.setText(getString(R.string.account_id_title, number));
        }
    }

    /**
     * All labels share onClick, which picks the action by view id; the members layout and the
     * switch get their own method references.
     */
    private void bindListeners() {
        toolbar.setOnBackClickListener(this::onBackPressed);
        membersLayout.setOnItemClickListener(this::onMemberClick);
        membersLayout.setOnGroupNumberClickListener(this::showGroupNumberMenu);
        ownerLabel.setOnClickListener(this);
        nameLabel.setOnClickListener(this);
        inviteGuestLabel.setOnClickListener(this);
        invitePartnerLabel.setOnClickListener(this);
        membersLabel.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        ruleLabel.setOnClickListener(this);
        hashtagLabel.setOnClickListener(this);
        menuLabel.setOnClickListener(this);
        paymentLabel.setOnClickListener(this);
        specialColumnLabel.setOnClickListener(this);
        webLinkView.setOnClickListener(this);
        moreView3.setOnClickListener(this);
        moreView2.setOnClickListener(this);
        moreView1.setOnClickListener(this);
        shareLabel.setOnClickListener(this);
        acceptDynamicSwitch.setListener(this::onSwitchChanged);
    }

    /**
     * Each red dot stays visible until its one-time flag is stored as true; onClick stores the
     * flag when the rule or menu label is tapped.
     */
    private void updateRedDots() {
        menuLabel.setRedDotVisible(!AppPrefs.getInstance().isOneTimeRedDot("MenuOneTimeRedDot"));
        ruleLabel.setRedDotVisible(!AppPrefs.getInstance().isOneTimeRedDot("GroupOneTimeRedDot"));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Ids with no case fall through the switch, but the Sensors tracking call after it still
        // runs for every click.
        switch (view.getId()) {
            case R.id.label_owner:
                openMemberCard();
                break;
            case R.id.label_name:
                openGroupInformation();
                break;
            case R.id.label_invite_guest:
                openInviteGuest();
                break;
            case R.id.label_share:
                TBSX5BrowserActivity.start(GroupAttributeActivity.this, LinkUrls.lotteryUrl(group.getId()));
                break;
            case R.id.label_invite_partner:
                openInvitePartner();
                break;
            case R.id.label_members:
                MembersManagerActivity.start(this, group.getId());
                break;
            case R.id.label_rule:
                // The flag is saved and the dots are refreshed before leaving, so the rule dot is
                // already gone when the user returns.
                AppPrefs.getInstance().setOneTimeRedDot("GroupOneTimeRedDot", true);
                updateRedDots();
                openGroupRule();
                break;
            case R.id.report:
                TBSX5BrowserActivity.start(this, LinkUrls.reportGroupUrl(group.getId()));
                break;
            case R.id.label_hashtag:
                openHashtagManager();
                break;
            case R.id.i_btn_action:
                // The share handler runs whether the button is drawn in its apply or its share
                // style; updateActionButton changes only its look.
                shareGroup();
                //埋点
                EventTracker.trackShareGroupClick(group, RoleResolver.getGroupRole(group));
                break;
            case R.id.label_menu:
                AppPrefs.getInstance().setOneTimeRedDot("MenuOneTimeRedDot", true);
                updateRedDots();
                GroupMenuActivity.launch(this, groupId);
                break;
            // This label is the exit or refund entry; updateViews sets its text to match the
            // branch onExitClicked will take.
            case R.id.label_payment:
                onExitClicked();
                break;
            case R.id.label_special_column:
                SpecialColumnActivity.Companion.start(this, group.getId());
                // Clears the special-column flag after launching, and updateMiddleIcons reads the
                // same flag on the next onResume.
                GroupFlagUtils.hideSpecialColumn();
                break;
            case R.id.more_1:
                TBSX5BrowserActivity.start(this, LinkUrls.shortLinkThird());
                EventTracker.trackPromotionalDocumentClick(groupId,"MoreView_1");
                break;
            case R.id.more_2:
                TBSX5BrowserActivity.start(this, LinkUrls.shortLinkFirst());
                EventTracker.trackPromotionalDocumentClick(groupId,"MoreView_2");
                break;
            case R.id.more_3:
                TBSX5BrowserActivity.start(this, LinkUrls.shortLinkFourth());
                EventTracker.trackPromotionalDocumentClick(groupId,"MoreView_3");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Within the refund window a paid member goes to the refund request; everyone else goes
     * through the exit rules in exitGroup.
     */
    private void onExitClicked() {
        if (isMembershipValid()) {
            openApplyRefund();
        } else {
            exitGroup();
        }
    }

    /**
     * True only for a paid, non-owner member of a payment group within the window. 259200000 ms is
     * 3 × 24 × 3600 × 1000, three days. Example: paid 2 days ago gives a difference of 172800000,
     * below the limit, so true; 4 days ago gives 345600000, so false.
     */
    private boolean isMembershipValid() {
        if (group.isPaymentGroup() &&
                !CurrentUserUtils.isGroupOwner(group) &&
                group.getUserSpecific().isPaid()) {
            final long membershipPayTime = group.getUserSpecific().getMembershipPayTime();
            // 三天内可以申请退款。
            final long maxValidDuration = 259200000L;
            final long timeDiff = DateUtils2.now() - membershipPayTime;
            if (timeDiff < maxValidDuration) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tapped span is ignored; any tap on the "?" opens the same dialog.
     */
    private void onAlertClick(TagSpan tagSpan) {
        showInfoDialog();
    }

    /**
     * Inflated with a null parent, so the custom view gets its layout params from the dialog; the
     * positive button has no listener and only closes the dialog.
     */
    private void showInfoDialog() {
        final AlertDialogPlus alertDialog = new AlertDialogPlus(this);
        alertDialog.setTitle(R.string.refund_deposit_title);
        LayoutInflater inflater = LayoutInflater.from(this);
        View refundLayout = inflater.inflate(R.layout.dialog_refund_deposit, null);
        alertDialog.setCustomView(refundLayout);
        alertDialog.setPositiveButton(R.string.common_know, null);
        alertDialog.show();
    }

    /**
     * A null model from the layout is ignored; otherwise the profile opens scoped to this group
     * through params.groupId.
     */
    private void onMemberClick(CircleMembersLayout.MemberModel memberModel) {
        if (memberModel != null) {
            final UserProfilePresenter.Params params = new UserProfilePresenter.Params(memberModel.userId);
            params.groupId = group.getId();
            UserDetailsActivity.Companion.start(this, params);
        }
    }

    /**
     * A single-item menu whose only entry copies the group number.
     */
    private void showGroupNumberMenu() {
        final ListDialog.ItemListener copyListener = this::onGroupNumberCopy;
        ListDialog listDialog = new ListDialog(this);
        listDialog.addItemResource(R.string.copy, copyListener);
        listDialog.show();
    }

    private void onGroupNumberCopy(Object data) {
        // The number is copied as its decimal text.
        ClipboardUtils.copyToClipboard(group.getNumber() + "");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Requests started here were passed to sendRequest with this activity, and the same
        // activity is passed here before the activity is destroyed.
        RequestTagHandler.instance.cancelRequests(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupChangedEvent2 event) {
        // UPDATE events may carry several groups; only the one whose id matches this screen's
        // group is taken, and the event is dropped if none matches.
        if (event.getEventType() == GroupEventType.UPDATE) {
            // Update group
            final Group latestGroup = CollectionUtils.findById(event.getGroups(), group.getId());
            if (latestGroup == null) {
                return;
            }
            this.group = latestGroup;
            // Refreshes only the name, labels, payment line and action button; the member list and
            // join time keep their earlier values.
            updateGroupName(latestGroup.getName());
            updateViews();
            updatePaymentInfo();
            updateActionButton();
        } else if (event.getEventType() == GroupEventType.EXIT) {
            // Any EXIT group event closes this screen.
            finish();
        }
    }

    private void updateGroupName(String newGroupName) {
        membersLayout.setGroupName(newGroupName);
        setNameLabel(newGroupName);
    }

    /**
     * Runs from initData and on every matching UPDATE event, and recomputes each label's text and
     * visibility from the roles in the current group.
     */
    private void updateViews() {
        boolean isOwner = CurrentUserUtils.isGroupOwner(group);
        boolean isAdmin = CurrentUserUtils.isGroupAdmin(group);
        boolean isManager = CurrentUserUtils.isGroupManager(group);
        // 群主或管理员显示群名称，其他人显示群简介
        int nameTitleId = isOwner || isAdmin ? R.string.group_attribute_group_name : R.string.group_brief;
        nameLabel.setText(getString(nameTitleId));
        // ruleLabel
        int ruleTitleId = isOwner ? R.string.group_rule_manager : R.string.group_rule_brief;
        ruleLabel.setText(getString(ruleTitleId));

        // Only owners get the owner's display name here; for other users the label holds whatever
        // updateCurrentUserMember last wrote.
        if (isOwner) {
            ownerLabel.setLabel(MemberUtils.getDisplayName(group.getId(), group.getOwner()));
        }
        setNameLabel(group.getName());
        final long membersCount = group.getMembersCount();
        // Managers see the exact member count, while others see the rough description from
        // MemberUtils.
        if (isManager)
            membersLabel.setLabel(membersCount + "");
        else
            membersLabel.setLabel(MemberUtils.getMemberCountCursoryDesc(membersCount));
        //分享抽奖 支付群 且是群主 显示分享抽奖
        if (group.getType() == GroupType.PAY && isOwner) {
            shareLabel.setVisibility(View.VISIBLE);
        } else {
            shareLabel.setVisibility(View.GONE);
        }
        ViewUtils.setVisibilityIfChanged(inviteGuestLabel, isManager ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(invitePartnerLabel, isOwner ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(membersLabel, CurrentUserUtils.isAllowViewGroupMember(group) ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(hashtagLabel, isOwner || isAdmin ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(menuLabel, isOwner || isAdmin ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(numberView, isMemberNumberVisible() ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(specialColumnLabel, GroupUtils.isManagerOrPartner(group, Session.INSTANCE.getUserId()) ? View.VISIBLE : View.GONE);

        // Starts from the locally stored value, defaulting to false, until fetchAcceptDynamic
        // brings the server value.
        boolean acceptDynamic = AppPrefs.getInstance().getCustomBoolean(buildAcceptDynamicKey(), false);
        setAcceptDynamicChecked(acceptDynamic);

        // The label's text and color follow the same refund-window check that onExitClicked uses
        // when it is tapped.
        if (isMembershipValid()) {
            paymentLabel.setText(R.string.apply_refund);
            paymentLabel.setTextColor(ThemeColors.themeColorL);
        } else {
            paymentLabel.setTextColor(ThemeColors.themeColorJ);
            paymentLabel.setText(R.string.group_attribute_group_info_exit);
        }
    }

    /**
     * Owners never see their own member number, even when member numbers are enabled.
     */
    private boolean isMemberNumberVisible() {
        return group.isEnableMemberNumber() && !CurrentUserUtils.isGroupOwner(group);
    }

    /**
     * One key per user and group. Example: user 7 in group 42 gives "_AcceptDynamicsKey_7_42".
     */
    private String buildAcceptDynamicKey() {
        return "_AcceptDynamicsKey_" + Session.INSTANCE.getUserId() + "_" + group.getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateMiddleIcons();
    }

    private void updateMiddleIcons() {
        // onResume can run before the group has loaded and initViews has run; the null checks skip
        // the update until both exist.
        if (ruleLabel != null && group != null) {
            ruleLabel.setMiddleIconVisible(GroupFlagUtils.shouldShowShareAdmire(group));
            hashtagLabel.setMiddleIconVisible(GroupFlagUtils.shouldShowManageHashtag(group));
            nameLabel.setMiddleIconVisible(GroupFlagUtils.shouldShowEditGroupInfo(group));
            specialColumnLabel.setMiddleIconVisible(GroupFlagUtils.shouldShowSpecialColumn());
        }
    }

    /**
     * 群昵称变更时更新当前用户的昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberNameChangedEvent event) {
        // Only the current user's nickname is tracked here. An empty nickname falls back to the
        // session user name, and nothing happens before refreshGroupInfo has created
        // currentUserMember.
        if (group.getId() == event.getGroupId() && currentUserMember != null) {
            String newNickname = event.getNickname();
            if (TextUtils.isEmpty(newNickname))
                newNickname = Session.INSTANCE.getUserName();
            currentUserMember.nickname = newNickname;
            updateCurrentUserMember(currentUserMember);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberChangedEvent event) {
        // Only REMOVE and EXIT events for this group change the list; everything else returns
        // early.
        if (event.getGroupId() != group.getId()) {
            return;
        }
        final GroupEventType eventType = event.getType();
        if (eventType != GroupEventType.REMOVE && eventType != GroupEventType.EXIT) {
            return;
        }
        // The layout is rebuilt only when at least one removed id was actually in the cached list,
        // so unrelated removals cause no redraw.
        boolean dirty = false;
        for (Member member : event.getMembers()) {
            boolean removed = CollectionUtils.removeById(members, member.getId()) != null;
            if (removed) {
                dirty = true;
            }
        }
        if (dirty) {
            membersLayout.setAllMembers(buildMemberItems(members));
            if (currentUserMember != null) {
                updateCurrentUserMember(currentUserMember);
            }
        }
    }

    /**
     * Orders the layout entries with the owner first and, when the current user is not the owner,
     * the current user second. Example: [owner 1, user 2, current 3] gives [1, 3, 2]. It also
     * updates currentUserMember as a side effect.
     */
    private List<CircleMembersLayout.MemberModel> buildMemberItems(List<Member> members) {
        final List<CircleMembersLayout.MemberModel> memberItems = new ArrayList<>();
        if (members == null) {
            return memberItems;
        }
        final long ownerId = group.getOwner().getId();
        final long currentUserId = Session.INSTANCE.getUserId();
        for (Member member : members) {
            final CircleMembersLayout.MemberModel memberItem = toMemberItem(member);
            // toMemberItem returns null for null members and ids that are missing or not positive,
            // so those are skipped.
            if (memberItem != null) {
                memberItems.add(memberItem);
            }
        }
        CircleMembersLayout.MemberModel tempMember = null;
        CircleMembersLayout.MemberModel tempCurrentMember = null;
        for (CircleMembersLayout.MemberModel item : memberItems) {
            if (item.userId == ownerId) {
                tempMember = item;
            } else if (item.userId == currentUserId) {
                tempCurrentMember = item;
            }
        }
        // When the owner is not in the fetched page, the owner entry is built from the group
        // record instead.
        if (tempMember == null) {
            tempMember = toMemberItem(group.getOwner());
        }
        if (tempMember != null) {
            // The owner is removed and inserted at index 0, so it appears once, at the front.
            memberItems.remove(tempMember);
            memberItems.add(0, tempMember);
        }
        // When the current user is the owner, the owner entry is the current user entry, and
        // nothing is placed at index 1.
        if (ownerId == currentUserId) {
            currentUserMember = tempMember;
        } else {
            if (tempCurrentMember != null) {
                memberItems.remove(tempCurrentMember);
                currentUserMember = tempCurrentMember;
            } else {
                // With the current user missing from the page, the session-based model from
                // refreshGroupInfo is inserted in its place.
                tempCurrentMember = currentUserMember;
            }
            if (tempCurrentMember != null) {
                memberItems.add(1, tempCurrentMember);
            }
        }
        return memberItems;
    }

    /**
     * Returns null for a null member or an id that is null or not positive. The nickname is the
     * group-specific display name, and the member number is the badge that fetchMembers later
     * shows.
     */
    private CircleMembersLayout.MemberModel toMemberItem(Member member) {
        final Long memberId = member != null ? member.getId() : null;
        if (memberId == null || memberId <= 0) {
            return null;
        }
        final String nickname = MemberUtils.getDisplayName(group.getId(), member);
        return new CircleMembersLayout.MemberModel(memberId, nickname, MemberUtils.getDisplayAvatar(member), member.getNumber());
    }

    private void exitGroup() {
        // An owner of a payment group that still has other members gets an alert and cannot exit;
        // all other cases go to the confirmation screen.
        if (CurrentUserUtils.isGroupOwner(group)) {
            if (group.getMembersCount() > 1 && group.isPaymentGroup()) {
                alert(R.string.group_attribute_group_info_exit, R.string.group_attribute_group_cannot_exit_as_owner,
                        R.string.common_know, null, null, null, true);
                return;
            }
        }
        ExitGroupConfirmActivity.start(this, group.getId());
    }

    private void openGroupInformation() {
        // Clears the edit-info flag before opening, so updateMiddleIcons hides the icon on return.
        GroupFlagUtils.hideEditGroupInfo(group);
        GroupInformationActivity.start(this, group.getId());
    }

    private void openInviteGuest() {
        InviteGuestActivity.start(this, group);
    }

    private void openInvitePartner() {
        InvitePartnerActivity.start(this, group);
    }

    private void openMemberCard() {
        // Passes the label's current text, which updateCurrentUserMember and updateViews keep up
        // to date.
        MemberCardActivity.start(this, group, ownerLabel.getLabel());
    }

    private void shareGroup() {
        // When sharing is not allowed, an alert with a confirm button is shown instead of the
        // share screen.
        if (CurrentUserUtils.isAllowShareGroup(group)) {
            ShareGroupActivity2.Companion.startById(this, group.getId());
        } else {
            alert(null, R.string.group_share_group_allowed_down,
                    R.string.confirm, null, null, null, true);
        }
    }

    private void setAcceptDynamic(boolean checked) {
        // Set while the switch is changed by code, so the listener call it causes does not start a
        // request.
        if (dynamicRequesting) {
            return;
        }
        SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase onAcceptDynamicListener = new SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase() {
            @Override
            public void onResult(ApiResult result, SetGroupPreferencesRequest.SetGroupPreferencesResponse response) {
                // Responses that arrive after the screen starts finishing change neither the
                // stored value nor the switch.
                if (!isFinishing()) {
                    if (result.isSucceed()) {
                        // The stored preference and the shared cache are updated only after the
                        // server confirms the change.
                        AppPrefs.getInstance().setCustomBoolean(buildAcceptDynamicKey(), checked);
                        AcceptDynamicsGroupCache.INSTANCE.setAccepted(group.getId(), checked);
                    } else {
                        ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.accept_dynamic_failed, result));
                        // On failure the switch is set back to its previous state, with the guard
                        // raised so that reverting does not send another request.
                        dynamicRequesting = true;
                        setAcceptDynamicChecked(!checked);
                        dynamicRequesting = false;
                    }
                }
            }
        };
        SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder builder = new SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder(group.getId(), onAcceptDynamicListener);
        builder.setAcceptDynamics(checked);
        // Tagged with this activity so onDestroy can cancel it.
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Loads the server's accept-dynamics value and the user's alias in this group. It stores the
     * value under the same key that updateViews reads, then updates the switch and the current
     * user's nickname.
     */
    private void fetchAcceptDynamic() {
        GetGroupPreferencesRequest.GetGroupPreferencesRequestBase callback = new GetGroupPreferencesRequest.GetGroupPreferencesRequestBase() {
            @Override
            public void onResult(ApiResult result, GetGroupPreferencesRequest.GetGroupPreferencesResponse response) {
                if (isFinishing()) {
                    return;
                }
                if (result.isFailed()) {
                    Logger2.w(TAG, "Get group accept dynamic failed.");
                    return;
                }
                boolean dynamic = response.getAcceptDynamics();
                AppPrefs.getInstance().setCustomBoolean(buildAcceptDynamicKey(), dynamic);
                // The guard keeps this programmatic change from being sent back to the server
                // through the switch listener.
                dynamicRequesting = true;
                setAcceptDynamicChecked(dynamic);
                dynamicRequesting = false;
                String alias = response.getAlias();
                // An empty alias leaves the nickname unchanged.
                if (!TextUtils.isEmpty(alias) && currentUserMember != null) {
                    currentUserMember.nickname = alias;
                    updateCurrentUserMember(currentUserMember);
                }
            }
        };
        RequestBuilder<GetGroupPreferencesRequest> builder =
                new GetGroupPreferencesRequest.GetGroupPreferencesBuilder(group.getId(), callback);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Switch listener. The new state goes straight to setAcceptDynamic, which sends it unless the
     * guard flag is raised.
     */
    private void onSwitchChanged(SwitchView view, boolean isOpen) {
        acceptDynamic(isOpen);
    }

    private void acceptDynamic(boolean checked) {
        setAcceptDynamic(checked);
    }

    private void setAcceptDynamicChecked(boolean isChecked) {
        acceptDynamicSwitch.setChecked(isChecked);
    }

    /**
     * Owners are shown in the owner slot and others in the current-user slot; either way the owner
     * label shows this model's nickname.
     */
    private void updateCurrentUserMember(CircleMembersLayout.MemberModel memberModel) {
        if (CurrentUserUtils.isGroupOwner(group)) {
            membersLayout.setOwnerMember(memberModel);
        } else {
            membersLayout.setCurrentUserMember(memberModel);
        }

        ownerLabel.setLabel(memberModel.nickname);
    }

    /**
     * When the group is not a payment group or has no payment policy, the title is cleared with an
     * empty string and color 0. Otherwise one of three texts is chosen: forever, trial end date,
     * or validity end date, with the wording for privileged members where the code provides one.
     */
    private void updatePaymentInfo() {
        String paymentInfo = "";
        int textColor = 0;
        if (group.isPaymentGroup() && group.getPolicies() != null && group.getPolicies().getPayment() != null) {
            final boolean isInfinite = GroupUtils.isDurationPayInfinite(group.getPolicies().getPayment());
            final boolean isPrivilegedMember = GroupUtils.isPrivilegedMember(group, Session.INSTANCE.getUserId());
            textColor = getResources().getColor(isPrivilegedMember ? R.color.shenhuiToHeise : R.color.grey_89);
            if (isInfinite) {
                final int stringId = isPrivilegedMember ?
                        R.string.group_attribute_group_valid_until_expired_forever_me :
                        R.string.group_attribute_group_valid_until_expired_forever;
                paymentInfo = getString(stringId);
            } else {
                final Long trialEndTime = group.getUserSpecific().getTrialEndTime();
                // A trial end time takes priority over the validity end time when the duration is
                // not infinite.
                if (trialEndTime != null) {
                    paymentInfo = getString(R.string.group_attribute_group_valid_until_trialing, DateUtils2.formatSlashDate(trialEndTime));
                } else {
                    final int stringId = isPrivilegedMember ?
                            R.string.group_attribute_group_valid_until_me :
                            R.string.group_attribute_group_valid_until;
                    paymentInfo = getString(stringId, DateUtils2.formatSlashDate(group.getUserSpecific().getValidityEndTime()));
                }
            }
        }
        membersLayout.setTitle(paymentInfo, textColor);
    }

    /**
     * The apply style is used only when the user is not on a trial, the policy allows distribution
     * and distribution is enabled; in every other case the button keeps the share style.
     */
    private void updateActionButton() {
        boolean canApply = false;
        if (group.getUserSpecific().getTrialEndTime() == null) {
            final Group.Policies policies = group.getPolicies();
            if (policies.isAllowEnableDistribution()) {
                final Group.Distribution policyDistribution = policies.getDistribution();
                if (policyDistribution != null && policyDistribution.isEnabled()) {
                    canApply = true;
                }
            }
        }
        actionButton.setTextColor(canApply ? ThemeColors.themeColorJ : ThemeColors.themeColorB);
        actionButton.setBackgroundResource(canApply ? R.drawable.bg_apply_icon : R.drawable.bg_share_icon);
        actionButton.setIcon(canApply ? R.drawable.icon_icon_hongbao_shenqing : R.drawable.icon_fenxiang);
    }

    private void openApplyRefund() {
        ApplyRefundActivity.start(this, group.getId());
    }

    private void openGroupRule() {
        GroupRuleActivity.start(this, group.getId());
    }

    private void openHashtagManager() {
        GroupFlagUtils.hideManageHashtag(group);
        HashtagManagerActivity2.Companion.start(this, group.getId());
    }

    /**
     * Requests at most 12 members across the chosen roles. On success the list becomes owner,
     * partners, guests, then others, it is pushed to the layout, and it is then cached in the
     * members field for later removal events.
     */
    private void fetchMembers(boolean allowShowAll) {
        GetRoleMembersRequest.GetRoleMembersOptions callback = new GetRoleMembersRequest.GetRoleMembersOptions() {
            @Override
            public void onResult(ApiResult result, GetRoleMembersRequest.GetRoleMembersResult data) {
                if (isFinishing()) {
                    return;
                }
                if (result.isFailed()) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.group_member_list, result));
                    return;
                }

                Member owner = data.getOwner();
                List<Member> partners = data.getPartners();
                List<Member> guests = data.getGuests();
                List<Member> others = data.getOtherMembers();
                // This local list shadows the field, which is why the field is set through the
                // outer class name below.
                List<Member> members = new ArrayList<>();
                // The owner is added even if null; toMemberItem filters it out in
                // buildMemberItems.
                members.add(owner);
                members.addAll(partners);
                members.addAll(guests);
                members.addAll(others);

                membersLayout.setAllMembers(buildMemberItems(members));
                if (currentUserMember != null) {
                    updateCurrentUserMember(currentUserMember);
                }
                // The badge of the current user's entry is reused when present; otherwise the
                // number is fetched separately with fetchMemberNumber.
                if (group.isEnableMemberNumber()) {
                    if (currentUserMember != null && currentUserMember.badge != null) {
                        setNumberText(currentUserMember.badge);
                    } else {
                        fetchMemberNumber();
                    }
                }
                GroupAttributeActivity.this.members.clear();
                GroupAttributeActivity.this.members.addAll(members);
            }
        };
        GetRoleMembersRequest.GetRoleMembersBuilder builder = new GetRoleMembersRequest.GetRoleMembersBuilder(group.getId(), callback);
        if (allowShowAll) {
            builder.setRoles(MemberCategory.OWNER, MemberCategory.PARTNERS, MemberCategory.GUESTS, MemberCategory.OTHER_MEMBERS);
        } else {
            builder.setRoles(MemberCategory.OWNER, MemberCategory.PARTNERS, MemberCategory.GUESTS);
        }
        // The count asks the server for a limited page, not the whole membership.
        builder.setCount(12);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Fetches only the current user's member record in this group, so its number can fill
     * numberView; failures and a null number leave the text unchanged.
     */
    private void fetchMemberNumber() {
        GetMemberRequest.GetMemberRequestBase callback = new GetMemberRequest.GetMemberRequestBase() {
            @Override
            public void onResult(ApiResult result, GetMemberRequest.GetMemberResponse data) {
                if (isFinishing() || result.isFailed()) {
                    return;
                }
                Member member = data.getMember();
                if (member.getNumber() != null) {
                    setNumberText(member.getNumber());
                }
            }
        };
        RequestBuilder<GetMemberRequest> getMemberBuilder = new GetMemberRequest.GetMemberBuilder(group.getId(),
                Session.INSTANCE.getUserId(), callback);
        RequestTagHandler.instance.sendRequest(this, getMemberBuilder.execute());
    }

    /**
     * Launch entry point; parseGroupId rejects the screen unless the parameter arrives as a
     * positive Long.
     */
    public static void start(Context context, long groupId) {
        startWithContext(context, GroupAttributeActivity.class, groupId);
    }
}
