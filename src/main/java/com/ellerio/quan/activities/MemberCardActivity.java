/*
 * Builds and shares a member card for the signed-in user in one group. The group and alias passed
 * to start are read back in onCreate, the card view is filled from local data, and then up to
 * three requests run: the member number (only when the group policy enables it), the member
 * summary stats, and the invite link for the QR code. Each callback does nothing once the activity
 * is finishing. While the activity lives, an EventBus subscription keeps the alias current. Each
 * share button fetches the invite link again and renders the card content view to an image through
 * saveImage.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.UserUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.request.GetGroupMemberSummaryRequest;
import com.ellerio.quan.network.apireq.request.GetMemberRequest;
import com.ellerio.quan.utils.ShareChannel;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.MemberCardView;
import com.ellerio.quan.views.XmqToolbar;

import app.image.ImageSaver;
import app.image.ResultCallback;

import org.greenrobot.eventbus.ThreadMode;

import api.ApiResult;
import api.ErrorParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.events.AliasChangedEvent;

import invite.GroupQrRequest;

import app.checkin3.ShareTarget;

/**
 * Implements ImageSaver so that the saveImage override can pin what gets rendered for sharing,
 * whatever the caller passes in.
 */
public class MemberCardActivity extends WeiboBaseActivity implements ImageSaver {

    /**
     * Every bind method writes through this view, so it must be set by initViews before
     * loadMemberData or any event handler runs.
     */
    private MemberCardView memberCardView;

    /**
     * Non-null once readArguments succeeds; onEvent, loadMemberData and showShareCard dereference
     * it without checks.
     */
    private Group group;

    /**
     * Alias passed to start, which may be null or empty; bindAlias then falls back to the session
     * user name.
     */
    private String alias;

    /**
     * Holds the joined-days value from the summary response (set in setMemberInfo), not the member
     * number. It stays 0 until that response arrives, so a Weibo share made earlier formats 0 into
     * the share text.
     */
    private long number;

    /**
     * Carries the group and alias through startWithContext; readArguments gets it back via
     * getParam2.
     */
    private static class StartArgs {
        public Group group;
        public String alias;

        public StartArgs(Group group, String alias) {
            this.group = group;
            this.alias = alias;
        }
    }

    /**
     * Returns true only when the parameter is a StartArgs whose group is non-null. A null alias is
     * still accepted.
     */
    private boolean readArguments() {
        boolean ok = false;
        Object params = getParam2();
        if (params instanceof StartArgs) {
            StartArgs startArgs = ((StartArgs)params);
            group = startArgs.group;
            alias = startArgs.alias;
            ok = group != null;
        }
        return ok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initToolbar and initViews, which look views up by id. A
        // missing group finishes the activity before any request is sent or the EventBus
        // subscriber is registered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card);
        if (!readArguments()) {
            finish();
            return;
        }

        initToolbar();
        initViews();
        loadMemberData();

        // 让activity能接收EventBus事件。
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so that alias events stop reaching the card view once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the view can be touched directly. Events for other groups
     * are dropped by comparing the unboxed group id with the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliasChangedEvent event) {
        if (group.getId().longValue() == event.getGroupId()) {
            bindAlias(event.getAlias());
        }
    }

    private void initToolbar() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(() -> onBackPressed());
    }

    private void initViews() {
        memberCardView = (MemberCardView) findViewById(R.id.member_card_view);
        // The modify click is routed through onModifyClick so that the analytics click tracking
        // runs after the alias editor is opened.
        memberCardView.setOnModifyClickListener(view -> onModifyClick(view));

        BottomShareLayoutView shareLayoutView = (BottomShareLayoutView)findViewById(R.id.share_ll);
        shareLayoutView.setOnActionListener(new ShareClickListener());
    }

    @SensorsDataInstrumented
    private void onModifyClick(View view) {
        openGroupAlias();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the alias currently shown on the card rather than the field, so edits applied through
     * events are passed on. An empty alias opens nothing.
     */
    private void openGroupAlias() {
        String alias = memberCardView.getMemberAlias();
        if (!TextUtils.isEmpty(alias)) {
            GroupAliasActivity.start(this, group, alias);
        }
    }

    /**
     * Local data is bound first so the card shows group, avatar and alias immediately. The network
     * results then overwrite the number, alias, stats and QR code as each one arrives, in any
     * order.
     */
    private void loadMemberData() {
        bindGroup(group);
        bindAvatar(UserUtils.getDisplayAvatarUrl(Session.INSTANCE.getUser()));
        bindAlias(alias);
        // When member numbers are disabled, the number area is hidden and no member request is
        // sent.
        if (group.getPolicies().isEnableMemberNumber()) {
            memberCardView.setShowNumber(true);

            GetMemberRequest.GetMemberRequestBase getMemberCallback = new GetMemberRequest.GetMemberRequestBase() {
                @Override
                public void onResult(ApiResult apiResult, GetMemberRequest.GetMemberResponse getMemberResponse) {
                    // Results arriving after finish() are dropped so a closing activity's views
                    // are not updated.
                    if (isFinishing()) {
                        return;
                    }
                    if (!apiResult.isFailed()) {
                        Member member = getMemberResponse.getMember();

                        //展示会员编号
                        bindNumber(member.getNumber());
                        //绑定群个性签名
                        bindAlias(member.getAlias());
                    }
                    else {
                        ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                    }
                }
            };
            // Both requests are keyed by the group id and the current session user id, so the card
            // always describes the signed-in user.
            RequestBuilder<GetMemberRequest> getMemberBuilder = new GetMemberRequest.GetMemberBuilder(group.getId(), Session.INSTANCE.getUserId(), getMemberCallback);
            RequestTagHandler.instance.sendRequest(this, getMemberBuilder.build());

        }else{
            memberCardView.setShowNumber(false);
        }


        // 加载成员统计信息
        GetGroupMemberSummaryRequest.GetGroupMemberSummaryRequestBuilder getGroupMemberSummaryCallback = new GetGroupMemberSummaryRequest.GetGroupMemberSummaryRequestBuilder() {
            @Override
            public void onResult(ApiResult apiResult, GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse getGroupMemberSummaryResponse) {
                if (isFinishing()) {
                    return;
                }
                if (!apiResult.isFailed()) {
                    setMemberInfo(getGroupMemberSummaryResponse.getJoinedDays(), getGroupMemberSummaryResponse.getTopicsCount(), getGroupMemberSummaryResponse.getLikedCount());
                }
                else {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                }
            }
        };
        RequestBuilder<GetGroupMemberSummaryRequest> summaryBuilder = new GetGroupMemberSummaryRequest.GetGroupMemberSummaryBuilder(group.getId(), Session.INSTANCE.getUserId(), getGroupMemberSummaryCallback);
        RequestTagHandler.instance.sendRequest(this, summaryBuilder.build());

        // A null share target marks this as the display fetch; the QR code shown on the card comes
        // from this link.
        GroupQrRequest.create(group.getId()).withLoading(true)
                .request(this, null, new GroupQrRequest.InviteLinkCallback() {
                    @Override
                    public void onFailure(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils2.postLong(error);
                    }

                    // Nothing was changed before this request, so a cancel needs no undo.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSuccess(String inviteLink, Long expireTime) {
                        if (isFinishing()) {
                            return;
                        }
                        bindQrCode(inviteLink);
                    }
                });
    }

    /**
     * Only joinedDays is kept in a field, where it becomes the number used in the Weibo share
     * text; all three values go to the stats area.
     */
    private void setMemberInfo(long joinedDays, long topicsCount, long likedCount) {
        number = joinedDays;
        memberCardView.setStats(joinedDays, topicsCount, likedCount);
    }

    private void bindGroup(Group group) {
        // The background URI is converted to a string because the view takes a URL string.
        memberCardView.setGroupBgUrl(GroupUtils.getBackgroundUri(group).toString());
        memberCardView.setGroupName(group.getName());
    }

    private void bindAvatar(String url) {
        memberCardView.setAvatarUrl(url);
    }

    private void bindNumber(Long number) {
        memberCardView.setNumber(number);
    }

    /**
     * A null or empty alias falls back to the session user name. For example, an AliasChangedEvent
     * carrying "" shows the user name rather than a blank alias.
     */
    private void bindAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            alias = Session.INSTANCE.getUserName();
        }
        memberCardView.setMemberAlias(alias);
    }

    private void bindQrCode(String qrCode) {
        memberCardView.setQrCode(qrCode);
    }

    /**
     * Maps each share button to a channel and a target. Share types other than WeChat, Moments and
     * WeiBo fall through the switch and do nothing.
     */
    private class ShareClickListener implements BottomShareLayoutView.OnShareActionListener {

        @Override
        public void onShareClick(BottomShareLayoutView.ShareType action) {
            switch (action) {
                case WeChat:
                    showShareCard(ShareChannel.withWxSession(), ShareTarget.ShareToWechat);
                    break;
                case Moments:
                    showShareCard(ShareChannel.withWxTimeline(), ShareTarget.ShareToMoments);
                    break;
                case WeiBo:
                    showShareCard(ShareChannel.withWeibo(), ShareTarget.ShareToWeibo);
                    break;
            }
        }
    }

    private void showShareCard(final ShareChannel.ShareParams shareParams, ShareTarget shareTarget) {
        // The modify button is hidden before the card is captured. It is shown again on link
        // cancel, on link failure, and when the image save succeeds or fails; the failure paths
        // skip this once finishing.
        memberCardView.setShowModifyButton(false);
        GroupQrRequest.create(group.getId())
                .withLoading(true)
                .request(this, shareTarget, new GroupQrRequest.InviteLinkCallback() {
                    @Override
                    public void onFailure(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils2.postLong(error);
                        memberCardView.setShowModifyButton(true);
                    }

                    @Override
                    public void onCancel() {
                        memberCardView.setShowModifyButton(true);
                    }

                    @Override
                    public void onSuccess(String inviteLink, Long expireTime) {
                        if (isFinishing()) {
                            return;
                        }
                        // The QR code is refreshed with the newly issued link before capture, so
                        // the shared image carries the link fetched for this share.
                        memberCardView.setQrCode(inviteLink);
                        // 微博分享时补充分享文案
                        if (shareParams != null && shareParams.channel == ShareChannel.WEIBO) {
                            // Only Weibo gets text, formatted from the group name, the joined-days
                            // number and the invite link.
                            shareParams.content = getString(R.string.watb_default_member_card_share_bubble, group.getName(), number, inviteLink);
                        }

                        // The view and config arguments are overridden by saveImage below. Passing
                        // Boolean.TRUE asks for the saved image to be shared with shareParams.
                        saveImage(memberCardView.getContentView(), shareParams, Bitmap.Config.ARGB_8888, null, new ResultCallback<Void, String>() {
                            @Override
                            public void onFailure(String error) {
                                if (isFinishing()) {
                                    return;
                                }
                                memberCardView.setShowModifyButton(true);
                            }

                            @Override
                            public void onSuccess(Void result) {
                                if (isFinishing()) {
                                    return;
                                }
                                memberCardView.setShowModifyButton(true);
                            }
                        }, Boolean.TRUE, null);
                    }
                });
    }

    /**
     * Wraps the group and alias in StartArgs; onCreate finishes at once if the group is null.
     */
    public static void start(Context context, Group group, String alias) {
        startWithContext(context, MemberCardActivity.class, new StartArgs(group, alias));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Only the share parameters, width, callback and share flag pass through. The bitmap config is
     * forced to ARGB_8888 and the file name to null.
     */
    @Override
    public void saveImage(View view, ShareChannel.ShareParams shareParams, Bitmap.Config config, Integer width,
            ResultCallback callback, Boolean share, String fileName) {
        // 始终保存名片内容视图
        ImageSaver.DefaultImpls.saveImage(this, memberCardView.getContentView(), shareParams, Bitmap.Config.ARGB_8888, width, callback, share, null);
    }
}
