/*
 * Shows the user's invite codes as rows built by hand inside a LinearLayout, fetched from the
 * server when the screen opens and again on each retry. loadCodes sends the request, and its
 * callback shows the retry view or the empty text, or stores the codes and calls renderCodes. The
 * four view states are switched only through setStateVisibility. Whether a code has been shared is
 * kept locally in AppPrefs, so sharing and revoking only change that mark and redraw every row.
 * Each row's buttons carry their InviteCode as a view tag, which onClick reads to decide what to
 * do.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetInviteCodesRequest;
import com.ellerio.quan.network.apireq.request.GetInviteCodesRequest.GetInviteCodesBaseBuilder;
import com.ellerio.quan.network.apireq.request.GetInviteCodesRequest.GetInviteCodesBuilder;
import com.ellerio.quan.network.apireq.request.GetInviteCodesRequest.GetInviteCodesResponse;
import com.ellerio.quan.network.apireq.request.GetInviteCodesRequest.InviteCode;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.CenterContentTextView;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiResult;
import api.ErrorParser;
import app.file2.ImageUtils2;
import app.share.WeChatShare;

/**
 * 邀请码列表界面。
 *
 */
public class InviteCodesActivity extends BaseActivity implements View.OnClickListener {
    private View retryView = null;
    private View loadingView = null;
    private View emptyView = null;
    private View footerView = null;
    private LinearLayout codesContainer = null;
    /**
     * Holds the fetched codes: renderCodes sorts it in place, an empty result clears it, and a
     * successful load adds the returned codes to it.
     */
    private List<InviteCode> inviteCodes = new ArrayList<>();  // 有效的邀请码显示在前面

    /**
     * Takes no extras, because the list always comes from the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteCodesActivity.class);
        context.startActivity(intent);
    }

    /**
     * The views must be bound before loadCodes, because its first step, showLoading, changes their
     * visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_codes);
        bindViews();
        loadCodes();
    }

    @Override
    protected void onDestroy() {
        // Uses the same activity as the key that loadCodes passes to sendRequest.
        RequestTagHandler.instance.cancelRequests(this);
        super.onDestroy();
    }

    /**
     * The retry view is not looked up here because it sits in a ViewStub and only exists once
     * setStateVisibility inflates it.
     */
    private void bindViews() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::finish);

        loadingView = findViewById(R.id.loading_container);
        emptyView = findViewById(R.id.text_empty);
        footerView = findViewById(R.id.wx_hint_container);
        codesContainer = (LinearLayout) findViewById(R.id.codes_container);
    }

    /**
     * 显示加载中界面。
     */
    private void showLoading() {
        setStateVisibility(true, false, false, false);
    }

    /**
     * 显示重试界面。
     */
    private void showRetry() {
        setStateVisibility(false, true, false, false);
    }

    /**
     * 显示为空界面。
     */
    private void showEmpty() {
        // The empty and list states show the footer; the loading and retry states hide it.
        setStateVisibility(false, false, true, true);
    }

    /**
     * 设置各个主要子View的显示状态。
     */
    private void setStateVisibility(boolean showLoading, boolean showRetry,
                                    boolean showEmpty, boolean showFooter) {
        ViewUtils.setVisibilityIfChanged(loadingView, showLoading ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(emptyView, showEmpty ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(footerView, showFooter ? View.VISIBLE : View.GONE);
        if (showRetry) {
            // A ViewStub can be inflated only once and is removed from the layout when it is, so
            // the inflated root is found by its own id and cached in retryView; later calls only
            // toggle it.
            if (retryView == null) {
                ((ViewStub) findViewById(R.id.retry_stub)).inflate();
                retryView = findViewById(R.id.retry_container);
                retryView.setOnClickListener(this::onRetryClick);
            }
            retryView.setVisibility(View.VISIBLE);
        } else {
            // Before the first failure there is no retry view, so there is nothing to hide.
            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载所有邀请码。
     */
    private void loadCodes() {
        // Every load, including a retry, starts from the loading state; the callback then replaces
        // it with exactly one of retry, empty or list.
        showLoading();
        GetInviteCodesBaseBuilder builder = new GetInviteCodesBaseBuilder() {
            @Override
            public void onResult(ApiResult apiResult, GetInviteCodesResponse result) {
                if (apiResult.isFailed()) {
                    showRetry();
                    // If the retry layout's root is a CenterContentTextView, the error text with
                    // its code is shown inside it; any other root leaves the message to a toast.
                    if (retryView instanceof CenterContentTextView) {
                        ((CenterContentTextView) retryView).setText(getString(R.string.error_with_code_and_message, ErrorParser.getResultMessage(apiResult)));
                    } else {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(apiResult));
                    }
                    return;
                }

                // A null list and an empty list are treated alike: the stored codes are dropped,
                // and only the empty text and footer show.
                if (CollectionUtils.isEmptyOrNull(result.getInviteCodes())) {
                    inviteCodes.clear();
                    showEmpty();
                    return;
                }

                inviteCodes.addAll(result.getInviteCodes());
                // 已经失效的邀请码显示到最下面
                renderCodes();
            }
        };
        GetInviteCodesRequest request = new GetInviteCodesBuilder(builder).build();
        RequestTagHandler.instance.sendRequest(this, request);
    }

    /**
     * 绘制所有邀请码。
     */
    private void renderCodes() {
        // Runs after the load and again after each share or revoke, so it rebuilds every row from
        // the stored list instead of updating a single row.
        List<InviteCode> codes = inviteCodes;
        setStateVisibility(false, false, false, true);
        // 按照是否有效排序，有效的在前面
        Collections.sort(codes, (o1, o2) -> compareCodes(o1, o2));

        // Clearing first keeps each redraw from stacking a second copy of every row.
        codesContainer.removeAllViews();
        for (InviteCode inviteCode : codes) {
            boolean isValid = inviteCode.isValid();
            boolean isShared = AppPrefs.getInstance().isInviteCodeShared(inviteCode.getInviteCode());
            // A row is shareable only if the server marks the code valid and it has no local
            // shared mark; this flag picks both the text color and whether the separator shows.
            boolean isEnabled = isValid && (!isShared);

            View itemView = LayoutInflater.from(this).inflate(R.layout.item_invite_code, codesContainer, false);
            TextView tvInviteCode = itemView.findViewById(R.id.tv_invite_code);
            TextView tvCancel = itemView.findViewById(R.id.tv_cancel);
            IconButton btnShare = itemView.findViewById(R.id.btn_share);
            TextView tvStatus = itemView.findViewById(R.id.tv_status);
            TextView tvGroup = itemView.findViewById(R.id.tv_group);
            View separatorView = itemView.findViewById(R.id.view_separator);

            tvInviteCode.setText(inviteCode.getInviteCode());
            tvInviteCode.setTextColor(isEnabled ? ThemeColors.themeColorL : ThemeColors.themeColorTone);
            // There are three row states: an invalid code shows the expired status and the group
            // link; a valid shared code shows the not-used status and the cancel link; a valid
            // unshared code shows only the share button.
            if (!isValid) {
                ViewUtils.setVisibilityIfChanged(tvStatus, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(tvGroup, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(tvCancel, View.GONE);
                ViewUtils.setVisibilityIfChanged(btnShare, View.GONE);
                tvStatus.setText(StringResUtils.getString(R.string.invite_code_status_expired));
            } else if (isShared) {
                ViewUtils.setVisibilityIfChanged(tvStatus, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(tvCancel, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(tvGroup, View.GONE);
                ViewUtils.setVisibilityIfChanged(btnShare, View.GONE);
                tvStatus.setText(StringResUtils.getString(R.string.invite_code_status_not_used));
            } else {
                ViewUtils.setVisibilityIfChanged(tvStatus, View.GONE);
                ViewUtils.setVisibilityIfChanged(tvGroup, View.GONE);
                ViewUtils.setVisibilityIfChanged(tvCancel, View.GONE);
                ViewUtils.setVisibilityIfChanged(btnShare, View.VISIBLE);
            }
            ViewUtils.setVisibilityIfChanged(separatorView, isEnabled ? View.GONE : View.VISIBLE);  // 不可分享的邀请码显示分割线

            // The tag lets the single onClick handler recover which code a tapped view belongs to.
            btnShare.setTag(inviteCode);
            tvGroup.setTag(inviteCode);
            tvCancel.setTag(inviteCode);
            btnShare.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
            tvGroup.setOnClickListener(this);

            codesContainer.addView(itemView);
        }
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        loadCodes();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Views without an InviteCode tag are only tracked and otherwise ignored; the click is
        // tracked on every path.
        Object tag = v.getTag();
        if (!(tag instanceof InviteCode)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        InviteCode inviteCode = (InviteCode) tag;
        switch (v.getId()) {
            // Share shares at once; cancel asks first, then takes back the code's shared mark.
            case R.id.btn_share:
                shareCode(inviteCode);
                break;
            case R.id.tv_cancel:
                confirmRevoke(inviteCode);
                break;
            case R.id.tv_group:
                openGroupOf(inviteCode);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 确认取消分享邀请码。
     */
    private void confirmRevoke(InviteCode inviteCode) {
        // Only the confirm button has an action; cancel just dismisses the dialog.
        alert(null, getString(R.string.confirm_revoke_invite_code_share_tips), R.string.confirm, dialog -> onRevokeConfirmed(inviteCode, dialog), R.string.cancel, null, true);
    }

    /**
     * 用户确定取消分享指定的邀请码：清除分享标记，该邀请码重新显示为可分享。
     */
    private void onRevokeConfirmed(InviteCode inviteCode, AlertDialogPlus dialog) {
        // Only the local mark is cleared and no request is sent; the redraw turns the row back to
        // the share state.
        AppPrefs.getInstance().clearInviteCodeShared(inviteCode.getInviteCode());
        renderCodes();
    }

    private void shareCode(InviteCode inviteCode) {
        // Without WeChat nothing is marked or shared; the two messages are joined into one toast.
        if (!WeChatShare.getInstance().isInstalled()) {
            ToastUtils2.postShort(getString(R.string.wx_no_installed_2nd_tips) + "\uff0c" + getString(R.string.install_wechat_first));
            return;
        }
        // The code is marked shared before the avatar loads and before WeChat reports anything, so
        // the row changes at once even if the share is never completed.
        AppPrefs.getInstance().setInviteCodeShared(inviteCode.getInviteCode());  // 立即更新UI
        renderCodes();
        // share via WeChat
        User currentUser = Session.INSTANCE.getUser();
        // The avatar loads asynchronously; the share itself happens in shareWithAvatar once the
        // bitmap arrives.
        ImageLoader.loadBitmap(Uri.parse(currentUser.getAvatarUrl()), this, bitmap -> shareWithAvatar(currentUser, inviteCode, bitmap));
    }

    /**
     * 打开邀请码指定的圈子。
     */
    private void openGroupOf(InviteCode inviteCode) {
        // A code with no group id cannot be opened, so only a toast is shown.
        Long groupId = inviteCode.getGroupId();
        if (groupId == null) {
            ToastUtils2.postShortRes(R.string.open_group_failed);
            return;
        }
        // A group found in SimpleGroupListManager opens its full page; any other group opens only
        // as a preview.
        if (SimpleGroupListManager.getInstance().get(groupId) == null) {
            GroupPreviewActivity.start(this, groupId);
        } else {
            GroupActivity.start(this, groupId, false);
        }
    }

    private void shareWithAvatar(User currentUser, InviteCode inviteCode, Bitmap avatar) {
        byte[] avatarBytes = null;
        // A missing avatar still shares, just without thumbnail bytes; the bitmap is recycled
        // right after conversion, so it must not be used after this point.
        if (avatar != null) {
            avatarBytes = ImageUtils2.bitmapToBytes(avatar, true);
            avatar.recycle();
        }
        String title = getString(R.string.inviting_who_to_join_xmq, currentUser.getName());
        WeChatShare.getInstance().shareWebpageWithDesc(avatarBytes, title, getString(R.string.i_invite_u_share_desc), inviteCode.getUrl());
    }

    /**
     * Orders valid codes before invalid ones and treats all other pairs as equal. Collections.sort
     * is stable, so server order is kept within each group: [A invalid, B valid, C valid] becomes
     * [B, C, A].
     */
    private static int compareCodes(InviteCode o1, InviteCode o2) {
        if (o1.isValid() == o2.isValid()) return 0;
        return o1.isValid() ? -1 : 1;
    }

}
