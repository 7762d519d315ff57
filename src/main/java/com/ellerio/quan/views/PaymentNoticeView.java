/*
 * Shows the paid-join notice for a group: a highlighted line naming the group and how long access
 * lasts, a line of clickable policy and refund links, and a remark. bindGroup derives a remark
 * from the group's price and join policy. bindGroupDetails turns the payment's duration mode into
 * text. Both end in bindNotice, which builds the spans and sets visibility. The short or long
 * variant of each string is chosen by a boolean read once from XML attributes at construction.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.ClickableLinkMovementMethod;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.span.CustomUrlSpan;

import java.util.Calendar;

import app.manager.SettingManager;

public class PaymentNoticeView extends FrameLayout {

    private TextView noticeText;
    private TextView linkText;
    private TextView actionText;
    private TextView remarkText;

    /**
     * Selects the short string resources; false unless the layout sets attribute index 0 of the
     * PaymentNoticeView styleable.
     */
    private boolean useShortText;

    public PaymentNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.include_payment_notice, this);
        noticeText = findViewById(R.id.notice_text);
        linkText = findViewById(R.id.link_text);
        actionText = findViewById(R.id.action_payment_text);
        remarkText = findViewById(R.id.remark_text);

        // Without this movement method, the URL spans built in bindNotice would be drawn but would
        // not respond to taps.
        linkText.setMovementMethod(new ClickableLinkMovementMethod());

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaymentNoticeView);
            // Reads the first attribute of the styleable array and keeps the current false value
            // as the default; the TypedArray is recycled right after because the framework pools
            // these instances.
            useShortText = a.getBoolean(0, useShortText);
            a.recycle();
        }
    }

    public PaymentNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void bindGroup(Group group) {
        Group.Payment payment = group.getPolicies().getPayment();
        String remark;
        // A null remark makes bindNotice hide the notice, links and action unless the caller
        // forces them; that happens for groups without a payment or not flagged as payment groups.
        if (payment == null || !group.isPaymentGroup()) {
            remark = null;
        } else {
            // When joining is allowed, the remark is the amount formatted as yuan; otherwise it is
            // a single space, which TextUtils.isEmpty treats as non-empty, so the notice stays
            // visible with a blank remark.
            remark = group.getPolicies().isAllowJoin() ? PriceFormatter.formatMoneyYuan(payment.getAmount().longValue())
                    : " ";
        }
        bindGroupDetails(group, false, remark);
    }

    public void bindGroupDetails(Group group, boolean alwaysShowRemark, String remark) {
        String durationDesc;
        Group.Payment payment = group.getPolicies().getPayment();
        // The duration text is picked in two passes. The first covers infinite-pay, period and
        // fixed-date cases. The second replaces that result when the duration is infinite or the
        // payment is in deadline or period mode, so the first value survives only when none of
        // those three hold.
        if (payment != null) {
            if (GroupUtils.isDurationPayInfinite(payment)) {
                durationDesc = GroupUtils.getDurationByChineseUnit(payment.getDuration());
            } else if (payment.isPeriodMode()) {
                durationDesc = GroupUtils.getDurationByChineseUnit(payment.getDuration())
                        + getResources().getString(R.string.duration_since_user_join_group);
            } else {
                Group.UserSpecific us = group.getUserSpecific();
                // Missing user-specific data formats both dates from 0 instead of failing.
                durationDesc = StringResUtils.getFormattedString(R.string.duration_since_user_join_to, DateUtils2.formatSlashDate(us != null ? us.getValidityBeginTime() : 0), DateUtils2.formatSlashDate(us != null ? us.getValidityEndTime() : 0));
            }
            if (payment.isDurationInfinite()) {
                durationDesc = getResources().getString(R.string.duration_forever_valid);
            } else if (payment.isDeadlineMode()) {
                long validityBeginTime = 0;
                long validityEndTime = 0;
                Group.UserSpecific userSpecific = group.getUserSpecific();
                if (userSpecific != null) {
                    validityBeginTime = userSpecific.getValidityBeginTime();
                    validityEndTime = userSpecific.getValidityEndTime();
                }
                durationDesc = StringResUtils.getFormattedString(R.string.duration_since_user_join_to, DateUtils2.formatSlashDate(validityBeginTime), DateUtils2.formatSlashDate(validityEndTime));
            } else if (payment.isPeriodMode()) {
                // Period mode shows a window from now to one year later; adding one to the YEAR
                // field keeps the same month and day, so the end lands on the same calendar day of
                // the next year.
                long startMS = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startMS);
                calendar.add(Calendar.YEAR, 1);
                long endMS = calendar.getTimeInMillis();
                durationDesc = StringResUtils.getFormattedString(R.string.duration_since_user_join_to,
                        DateUtils2.formatSlashDate(startMS), DateUtils2.formatSlashDate(endMS));
            }
        } else {
            // No payment yields a single space rather than null, so bindNotice takes the
            // highlighted branch, not the classic one.
            durationDesc = " ";
        }
        bindNotice(group.getName(), durationDesc, alwaysShowRemark, remark);
    }

    public void bindNotice(String circleName, String durationDesc, boolean alwaysShowRemark, String remark) {
        // 付费提示
        if (durationDesc == null) {
            // A null duration selects the classic template, which fills in only the group name.
            String text = getResources().getString(useShortText ? R.string.tip_join_circle_need_fee_classic_short : R.string.tip_join_circle_need_fee_classic, circleName);
            noticeText.setText(text);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            String text = getResources().getString(useShortText ? R.string.tip_join_circle_need_fee_short : R.string.tip_join_circle_need_fee, circleName, durationDesc);
            SpannableString s = new SpannableString(text);
            int highlightColor = 0xFFFF620D;
            // The highlight runs from the first occurrence of the duration text to the end of the
            // string, so any template text after the duration is coloured as well, in a fixed
            // opaque highlight colour.
            s.setSpan(new ForegroundColorSpan(highlightColor),
                    text.indexOf(durationDesc),
                    text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(s);
            noticeText.setText(sb);
        }

        // 服务协议
        SpannableStringBuilder policyLinks = new SpannableStringBuilder();
        // The link line is rebuilt on every call in this order: a lead-in label, the terms link,
        // the joining text, the refund link, then a space and a refund tip. Both links take their
        // URLs from the global settings and share one link colour.
        policyLinks.append(StringResUtils.getString(useShortText ? R.string.label_payment_notice_policy_short : R.string.label_payment_notice_policy));

        String text = getResources().getString(R.string.label_terms_of_use);
        SpannableString s = new SpannableString(text);
        s.setSpan(new CustomUrlSpan(SettingManager.getInstance().getSettings().guidance_support.user_agreement_url, 0xFF567895),
                0,
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyLinks.append(s);

        policyLinks.append(getResources().getString(R.string.notice_association));

        text = getResources().getString(R.string.notice_refund_detail);
        s = new SpannableString(text);
        s.setSpan(new CustomUrlSpan(SettingManager.getInstance().getSettings().guidance_support.refund_help_url,
                        0xFF567895),
                0,
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyLinks.append(s);

        policyLinks.append(" ").append(StringResUtils.getString(R.string.label_link_refund_tip));
        linkText.setText(policyLinks);

        // 备注
        if (!alwaysShowRemark && TextUtils.isEmpty(remark)) {
            ViewUtils.setVisibilityIfChanged(noticeText, View.GONE);
            ViewUtils.setVisibilityIfChanged(linkText, View.GONE);
            ViewUtils.setVisibilityIfChanged(actionText, View.GONE);
            remarkText.setText(remark);
        } else {
            ViewUtils.setVisibilityIfChanged(noticeText, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(linkText, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(actionText, View.VISIBLE);
            remarkText.setText(remark);
        }
    }

}
