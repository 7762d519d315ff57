/*
 * Lets the owner of a paid, time-limited group renew it for one year. onCreate checks that the
 * passed Group qualifies, then shows the renewal period, the group's name, owner and background,
 * and a policy text with two link spans. The renew button opens a confirmation dialog, then
 * GroupRenewInputConfirmActivity with request code 1000. A confirmed result sends the renewal
 * request. On success the returned group is written to the database, the in-memory managers and
 * the event bus, a discount card screen is opened, and this activity finishes.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.SetGroupRenewalsRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.ClickableLinkMovementMethod;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.span.CustomUrlSpan;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;

import java.util.Calendar;

import app.manager.DatabaseManager;
import app.manager.SettingManager;

import api.ApiResult;
import api.ErrorParser;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;

import org.greenrobot.eventbus.EventBus;

public class GroupRenewActivity extends BaseActivity {

    /**
     * Set by parseParam and assumed non-null by the bind methods, which run only after it
     * succeeds.
     */
    private Group group;

    public static void start(Context context, Group group) {
        startWithContext(context, GroupRenewActivity.class, group);
    }

    /**
     * Uses the group returned by the server, which shadows the field, so every store receives the
     * updated group.
     */
    private void onRenewSuccess(SetGroupRenewalsRequest.SetGroupRenewalsResponse response) {
        Group group = response.getGroup();

        // 更新数据库和内存中的数据
        DatabaseManager.getInstance().putGroupAsync(group);
        SimpleGroupListManager.getInstance().put(group);
        // The UPDATE event is posted after the stores are updated, so listeners that read them see
        // the renewed group.
        FullGroupManager.INSTANCE.putFullGroup(group);
        EventBus.getDefault().post(new GroupChangedEvent2(this, GroupEventType.UPDATE, group));

        ToastUtils2.postShortRes(R.string.renew_group_success);

        AppPrefs.getInstance().setRenewGroupShowTimes(group.getId(), 10L);
        DiscountCardActivity.start(this, group.getId(), true);

        finish();
    }

    /**
     * Accepts only a Group that the current user owns and that has a payment policy, is a payment
     * group, and whose paid duration is not infinite. Each rejection logs its reason, and onCreate
     * then finishes.
     */
    private boolean parseParam() {
        Object param = getParam2();
        if (param == null || !(param instanceof Group)) {
            Logger2.log("GroupRenewActivity", "getParam get null or not a group.");
            return false;
        }

        group = (Group) param;
        if (!CurrentUserUtils.isGroupOwner(group)) {
            Logger2.log("GroupRenewActivity", "current user not group owner.");
            return false;
        }
        Group.Payment payment = group.getPolicies().getPayment();
        if (payment == null || !group.isPaymentGroup()) {
            Logger2.log("GroupRenewActivity", "group do not a payment group.");
            return false;
        }

        // 年限属于无限制的不允许续费
        if (GroupUtils.isDurationPayInfinite(payment)) {
            Logger2.log("GroupRenewActivity", "group is a Infinite payment.");
            return false;
        }

        return true;
    }

    /**
     * The mask progress is shown before sending and hidden in the callback on both success and
     * failure.
     */
    private void requestRenew() {
        showMaskProgress();

        SetGroupRenewalsRequest.SetGroupRenewalsRequestBaseBuilder baseBuilder =
                new SetGroupRenewalsRequest.SetGroupRenewalsRequestBaseBuilder() {
            @Override
            public void onResult(ApiResult apiResult, SetGroupRenewalsRequest.SetGroupRenewalsResponse response) {
                hideMaskProgress();
                if (!apiResult.isFailed()) {
                    onRenewSuccess(response);
                } else {
                    String error = ErrorParser.getResultMessage(apiResult);
                    ToastUtils2.postShort(error);
                }
            }
        };

        SetGroupRenewalsRequest.SetGroupRenewalsRequestBuilder builder =
                new SetGroupRenewalsRequest.SetGroupRenewalsRequestBuilder(group.getId(),baseBuilder);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the one passed to launchForResult in openInputConfirm. The
        // renewal is sent only when the confirm screen reports success.
        if (requestCode == 1000) {
            if (GroupRenewInputConfirmActivity.Companion.isConfirmSucceed(data)) {
                requestRenew();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and status bar color are applied before validation, so they are set even when
        // the activity finishes right away.
        setContentView(R.layout.activity_group_renew);
        setWindowBgStatusBarColorResource(R.color.group_renew_statusbar_bg_color);

        if (!parseParam()) {
            Logger2.log("GroupRenewActivity", "parseParam failed!!");
            finish();
            return;
        }

        bindPaymentInfo();
        bindGroupInfo();
        initToolbar();
    }

    private void showRenewDialog() {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(R.string.renew_check);
        // The confirm button does not renew directly; it opens the input confirmation screen,
        // whose result drives requestRenew.
        dialog.setPositiveButton(R.string.renew_check_ok, dialog2 -> onRenewDialogConfirm(dialog2));
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    private void onRenewDialogConfirm(AlertDialogPlus dialog) {
        openInputConfirm();
    }

    private void openInputConfirm() {
        GroupRenewInputConfirmActivity.Companion.launchForResult(this, 1000);
    }

    private void initToolbar() {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(() -> {finish();});
        findViewById(R.id.renew_btn).setOnClickListener(v -> onRenewClick(v));
    }

    @SensorsDataInstrumented
    private void onRenewClick(View v) {
        showRenewDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindGroupInfo() {
        TextView ownerTextView = findViewById(R.id.member_name_tv);
        ownerTextView.setText(group.getOwner().getName());

        TextView groupNameTextView = findViewById(R.id.group_name_tv);
        groupNameTextView.setText(group.getName());

        SimpleDraweeView avatarDraweeView = findViewById(R.id.group_avatar_riv);
        avatarDraweeView.setImageURI(GroupUtils.getBackgroundUri(group));
    }

    /**
     * The new period starts one year after the payment begin time, or now if that point has
     * already passed, and lasts one year. Example: a begin time 5 months ago gives a period from 7
     * to 19 months from now. A begin time 14 months ago gives a period from now to 12 months from
     * now.
     */
    private void bindPaymentInfo() {
        TextView payTimeTv = findViewById(R.id.pay_time_tv);
        // 根据开始时间，获取一年的可续费时长
        Group.Payment payment = group.getPolicies().getPayment();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(payment.getBeginTime());
        calendar.add(Calendar.YEAR, 1);
        long preTime = calendar.getTimeInMillis();

        // 如果之前已经过期了，则从当前时间开始计算
        if (preTime < DateUtils2.now()) {
            preTime = DateUtils2.now();
        }
        // 续费时间为一年
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(preTime);
        calendar.add(Calendar.YEAR, 1);
        long newTime = calendar.getTimeInMillis();
        payTimeTv.setText(getString(R.string.one_year, DateUtils2.formatSlashDate(preTime), DateUtils2.formatSlashDate(newTime)));
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(payment.getBeginTime());
        calendar.add(Calendar.YEAR, 2);

        TextView renewTextView = findViewById(R.id.renew_time_tv);
        renewTextView.setText(StringResUtils.getFormattedString(R.string.renew_expires, DateUtils2.formatSlashDate(newTime)));

        final TextView policyTv = findViewById(R.id.policy_tv);
        policyTv.setMovementMethod(new ClickableLinkMovementMethod());

        final String helpText = getString(R.string.renew_recharge_tip);
        SpannableString policyString = new SpannableString(helpText);
        String serviceStr = getString(R.string.quan_yun_service_agreement);

        // Each link span is attached only if its phrase occurs in the tip text, so a missing
        // phrase leaves that part as plain text instead of passing an index of -1 to setSpan.
        int serviceStart = helpText.indexOf(serviceStr);
        if (serviceStart != -1) {
            String url = getString(R.string.url_quan_yun_service_agreement);
            CustomUrlSpan urlServiceSpan = new CustomUrlSpan(url, Color.rgb(0x56, 0x78, 0x95));
            policyString.setSpan(urlServiceSpan, serviceStart, serviceStart + serviceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String ownerStr = getString(R.string.group_rule_tip);
        int ownerStart = helpText.indexOf(ownerStr);

        if (ownerStart != -1) {
            Settings settings = SettingManager.getInstance().getSettings();
            // The owner-rules link target comes from the server settings held by SettingManager,
            // not from a string resource.
            CustomUrlSpan urlOwnerSpan = new CustomUrlSpan(settings.guidance_support.owner_rules_url, Color.rgb(0x56, 0x78, 0x95));
            policyString.setSpan(urlOwnerSpan, ownerStart, ownerStart + ownerStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        policyTv.setText(policyString);
    }


}
