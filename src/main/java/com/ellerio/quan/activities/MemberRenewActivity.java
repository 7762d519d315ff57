/*
 * Shows the renewal price, discount and validity period for the Group passed as the launch
 * parameter, and starts a renewal payment through the base class's startRenewalFeePay. onCreate
 * reads the Group, inflates the layout, then initViews resets the price views before loadRenewInfo
 * fills them from the GetGroupRenewals response. That response also stores the amount in
 * renewTime. The pay button sends renewTime, and a successful onPayResult shows a toast, refetches
 * the group and finishes.
 */
package com.ellerio.quan.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupRenewalsRequest;
import com.ellerio.quan.views.PaymentNoticeView;
import com.ellerio.quan.views.XmqToolbar;

import api.ApiResult;
import api.ErrorParser;
import pay.PayStatus;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.TimeUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;
import account.session.GetGroupDelegate;

/**
 * 续费界面，显示续费信息，发起续费支付。
 * {@link GroupMemberRenewalActivity}
 */
@Deprecated
public class MemberRenewActivity extends WXOrderPayActivity {
    private Group group;
    /**
     * Holds result.getAmount() from the renewal response and is passed as the first argument to
     * startRenewalFeePay; it is 0 until a load succeeds.
     */
    private long renewTime;

    private View loadingView;
    private View contentView;
    private TextView oldPriceView;
    private TextView priceView;
    private TextView durationView;

    private View discountTipView;
    private View noDiscountView;
    private TextView discountView;

    private PaymentNoticeView paymentNoticeView;

    private void initViews() {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);

        loadingView = findViewById(R.id.ll_loading);
        contentView = findViewById(R.id.scroll_view);

        oldPriceView = findViewById(R.id.tv_old_price);
        priceView = findViewById(R.id.tv_price);
        durationView = findViewById(R.id.tv_duration);

        discountTipView = findViewById(R.id.ll_discount_tip);
        discountView = findViewById(R.id.tv_discount);
        noDiscountView = findViewById(R.id.tv_no_discount);

        paymentNoticeView = findViewById(R.id.payment_notice_view);

        // strike through the old price and hide it until the renew info is loaded.
        Paint paint = oldPriceView.getPaint();
        // The strike-through flag is OR-ed in, so the paint's other flags are kept.
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtils.setVisibilityIfChanged(oldPriceView, View.GONE);
        priceView.setText("");
        durationView.setText("");

        ViewUtils.setVisibilityIfChanged(discountTipView, View.GONE);
        ViewUtils.setVisibilityIfChanged(noDiscountView, View.GONE);

        OnClickListenerImpl clickListener = new OnClickListenerImpl();
        findViewById(R.id.btn_do_pay).setOnClickListener(clickListener);
    }

    private void loadRenewInfo() {
        // loading state.
        ViewUtils.setVisibilityIfChanged(loadingView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(contentView, View.INVISIBLE);

        GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilderBase responseCallback = new GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilderBase() {
            @Override
            public void onResult(ApiResult response, GetGroupRenewalsRequest.GetGroupRenewalsResponse result) {
                if (isFinishing()) {
                    return;
                }

                ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);

                // On failure or a null result the loading view is hidden but the content stays
                // invisible; there is only a toast and no retry.
                if (response.isFailed() || result == null) {
                    ToastUtils.show(ErrorParser.formatWithResult(R.string.load_renew_info_error, response));
                    return;
                }
                ViewUtils.setVisibilityIfChanged(contentView, View.VISIBLE);

                long baseTime = result.getBeginTime();

                // 如果是收费圈子，且不是截止日期模式，还需要判断是否已经到期。
                Group.Payment payment = group.getPolicies().getPayment();
                // For a paid group that is not in deadline mode, a begin time in the past is moved
                // to now. For example, an expired membership renews from today. If payment is null
                // or the group is in deadline mode, the returned begin time is kept.
                if ((null != payment) && !GroupUtils.isDeadlineMode(payment)) {
                    // 如果当前时间超过基准时间，把当前时间设置为基准时间；
                    if (baseTime < TimeUtils.now()) {
                        baseTime = TimeUtils.now();
                    }
                }
                // 365 天
                final long end = baseTime + 31536000000L;
                final String validity = StringResUtils.getFormattedString(R.string.info_renew_validity, TimeUtils.formatDate(baseTime), TimeUtils.formatDate(end));
                final String name = group.getName();
                paymentNoticeView.bindNotice(name, validity, true, null);

                String unit = result.getDuration();
                String duration = "";
                // A unit that is neither yearly nor infinite leaves the duration label empty.
                if (GroupUtils.isDurationYearUnit(unit)) {
                    duration = getString(R.string.price_unit_per_year);
                } else if (GroupUtils.isInfiniteDuration(unit)) {
                    duration = getString(R.string.price_unit_lifetime);
                }
                // set original price.
                long oldPrice = result.getOriginalAmount();
                // set price.
                renewTime = result.getAmount();
                // set discount.
                long discount = result.getDiscountedPercentage();

                showPrice(renewTime, duration);
                showDiscount(oldPrice, duration, discount);
            }
        };

        GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilder builder = new GetGroupRenewalsRequest.GetGroupRenewalsRequestBuilder(group.getId(), responseCallback);
        RequestTagHandler.instance.sendRequest(this, builder.build());
    }

    private boolean readGroup() {
        Object obj = getParam();
        if (obj instanceof Group) {
            group = (Group) obj;

            return true;
        }
        return false;
    }

    @SuppressLint("DefaultLocale")
    private void showDiscount(long oldPrice, String duration, long discount) {
        // A discount below 0 or at 100 and above counts as no discount. Otherwise the value is
        // shown divided by ten, for example 85 becomes "8.5".
        if ((discount < 0) || (discount >= 100)) {
            ViewUtils.setVisibilityIfChanged(oldPriceView, View.GONE);
            ViewUtils.setVisibilityIfChanged(discountTipView, View.GONE);

            ViewUtils.setVisibilityIfChanged(noDiscountView, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(oldPriceView, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(discountTipView, View.VISIBLE);

            ViewUtils.setVisibilityIfChanged(noDiscountView, View.GONE);

            // oldPrice / 100 is long division, so 9950 gives 99, and the duration text is appended
            // to it.
            String oldPriceString = getString(R.string.renew_old_price, oldPrice / 100 + duration);
            oldPriceView.setText(oldPriceString);
            // The format uses the default locale, which the DefaultLocale suppression on this
            // method covers.
            String discountString = String.format("%.1f", discount / 10f);
            discountView.setText(discountString);
        }
    }

    private void showPrice(long price, String duration) {
        priceView.setText(PriceFormatter.formatMoneyYuan(price));
        durationView.setText(duration);
    }

    /** 只支持微信续费 */
    private void submitRenewal() {
        // Goes through the base class's renewal payment. The outcome arrives later in onPayResult.
        startRenewalFeePay(renewTime, group.getId(), null);
    }

    /**
     * Refetches the group so its renewal info is refreshed, then closes this screen; orderId is
     * not read here.
     */
    private void onRenewSuccess(String orderId) {
        ToastUtils.show(R.string.toast_pay_success);

        // 更新圈子信息（续费信息）
        GetGroupDelegate.create(group.getId()).fetch(null);

        // 结束当前页面
        finish();
    }

    /**
     * Start MemberRenewActivity with group information,
     * then start {@link GroupMemberRenewalActivity}.
     *
     * @param context start activity.
     * @param group group information.
     */
    public static void start(Context context, Group group) {
        // It launches this activity and then GroupMemberRenewalActivity from the same context,
        // both with the same group.
        BaseActivity.startWithContext(context, MemberRenewActivity.class, group);
        GroupMemberRenewalActivity.start(context, group, null);
    }

    @Override
    protected void onPayResult(String order, PayStatus result) {
        // Statuses other than SUCCESS are ignored here, so the page stays open.
        if (result == PayStatus.SUCCESS) {
            onRenewSuccess(order);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Group parameter the activity finishes before any layout or request.
        if (!readGroup()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_member_renew);
        initViews();
        loadRenewInfo();
    }

    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_do_pay) {
                submitRenewal();
            }
        }
    }
}
