/*
 * Coupon card for the membership store list, showing a coupon's amount, the prices around it and a
 * live status area. bind stores the coupon, fills the price texts and starts a self-repeating
 * refresh. Every 100ms, updateCountdown chooses one of three groups from the coupon's state (not
 * started, counting down, or used/expired) and rewrites its texts. The loop runs only while the
 * hosting activity is alive and a coupon is bound, and refreshScheduled keeps a repeated bind from
 * starting a second loop.
 */
package com.ellerio.quan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.CouponInfo;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.ViewUtils;

public class MembershipCouponCardView extends FrameLayout {

    private TextView titleView;

    private TextView quantityView;
    private TextView amountView;
    private TextView amountValueView;
    private TextView originalPriceView;
    private TextView remainAmountView;
    private TextView durationView;
    private TextView statusLabelView;
    private TextView expireTimeView;
    private TextView countdownTipView;
    private TextView countdownView;
    private ImageView statusIconView;
    private TextView statusTextView;

    private View notStartedGroup;
    private View countingGroup;
    private View usedGroup;

    /**
     * Coupon currently shown. It is null until bind is called, and the refresh loop stops while it
     * is null.
     */
    private CouponInfo coupon;

    private View clickableView;

    private OnCouponActionListener onActionListener;

    /**
     * True while a 100ms refresh tick is pending. It is cleared when the loop stops, so the next
     * bind restarts it.
     */
    private boolean refreshScheduled;

    public MembershipCouponCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.membership_store_list_coupon_item_layout, this);

        titleView = findViewById(R.id.title_textview);

        quantityView = findViewById(R.id.quantity_textview);
        amountView = findViewById(R.id.amount_textview);
        amountValueView = findViewById(R.id.amount_value_textview);
        originalPriceView = findViewById(R.id.original_price_textview);
        remainAmountView = findViewById(R.id.remain_amount_textview);
        durationView = findViewById(R.id.duration_textview);
        statusLabelView = findViewById(R.id.status_label_textview);
        expireTimeView = findViewById(R.id.expire_time_textview);
        countdownTipView = findViewById(R.id.countdown_tip_textview);
        countdownView = findViewById(R.id.countdown_textview);
        statusIconView = findViewById(R.id.status_icon_imageview);
        statusTextView = findViewById(R.id.status_textview);
        notStartedGroup = findViewById(R.id.not_started_group);
        countingGroup = findViewById(R.id.counting_group);
        usedGroup = findViewById(R.id.used_group);

        clickableView = findViewById(R.id.click_view_holder);
        clickableView.setOnClickListener(v -> onItemClick(v));
    }

    @SensorsDataInstrumented
    private void onItemClick(View v) {
        if (onActionListener != null) {
            // Passes the card itself so the host can tell which coupon was tapped. Tracking runs
            // whether or not a listener is set.
            onActionListener.onCouponClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 页面存活期间每 100ms 刷新一次倒计时
    private void scheduleRefresh() {
        // Stopping once the activity is no longer alive ends the loop with the page instead of
        // posting ticks indefinitely.
        if (ActivityUtils.isActivityAlive(getContext()) && coupon != null) {
            refreshScheduled = true;
            updateCountdown();
            // postDelayed runs the next tick on the UI thread through this view, and that tick
            // re-checks the same conditions before updating.
            postDelayed(() -> { scheduleRefresh(); }, 100L);
        } else {
            refreshScheduled = false;
        }
    }

    private void showUsedState(long endTime, CouponInfo.Status couponStatus) {
        ViewUtils.setVisibilityIfChanged(notStartedGroup, View.GONE);
        ViewUtils.setVisibilityIfChanged(countingGroup, View.GONE);
        ViewUtils.setVisibilityIfChanged(usedGroup, View.VISIBLE);

        // Expiry by time is checked first, so a coupon past its end time shows as expired even if
        // its status is used or used up.
        if (endTime <= System.currentTimeMillis()) {
            statusIconView.setImageResource(R.mipmap.ic_coupon_expired);
            statusTextView.setText(R.string.expired);
        } else if (couponStatus == CouponInfo.Status.USED_UP) {
            statusIconView.setImageResource(R.mipmap.ic_coupon_used_up);
            statusTextView.setText(R.string.used_up);
        } else if (couponStatus == CouponInfo.Status.USED) {
            statusIconView.setImageResource(R.mipmap.ic_coupon_used);
            statusTextView.setText(R.string.used);
        } else {
            // Any other status that reaches the used state is also shown as expired.
            statusIconView.setImageResource(R.mipmap.ic_coupon_expired);
            statusTextView.setText(R.string.expired);
        }

        applyTextColors(true);
    }

    @SuppressLint("DefaultLocale")
    private void showNotStartedState(long beginTime) {
        ViewUtils.setVisibilityIfChanged(notStartedGroup, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(countingGroup, View.GONE);
        ViewUtils.setVisibilityIfChanged(usedGroup, View.GONE);

        // Whole seconds until the start, truncated. For example, 5,400,000ms away gives 5400s,
        // which is over an hour, so the start date is shown instead of a countdown.
        long remainSeconds = (beginTime - System.currentTimeMillis()) / 1000;
        if (remainSeconds > 60 * 60) {
            statusLabelView.setText(R.string.not_started);
            expireTimeView.setText(DateUtils2.formatWithTemplate("yyyy/MM/dd HH:mm", beginTime));
        } else {
            // Within an hour, the seconds are split into hh : mm : ss. For example, 3599s gives 00
            // : 59 : 59, and exactly 3600s gives 01 : 00 : 00.
            long hours = remainSeconds / (60 * 60);
            long minutes = (remainSeconds % (60 * 60)) / 60;
            long seconds = remainSeconds % 60;
            statusLabelView.setText(R.string.not_started_in);
            expireTimeView.setText(String.format("%02d : %02d : %02d", hours, minutes, seconds));
        }

        applyTextColors(false);
    }

    @SuppressLint("DefaultLocale")
    private void showStartedState(long endTime) {
        ViewUtils.setVisibilityIfChanged(notStartedGroup, View.GONE);
        ViewUtils.setVisibilityIfChanged(countingGroup, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(usedGroup, View.GONE);

        long remainSeconds = (endTime - System.currentTimeMillis()) / 1000;
        // Clamped at zero so a coupon that has just ended shows 00 : 00 : 00 rather than negative
        // numbers until its state changes.
        if (remainSeconds < 0) {
            remainSeconds = 0;
        }

        // More than an hour left shows the end date; otherwise the remaining time is shown. For
        // example, 125s gives 0 hours, 2 minutes and 5 seconds, shown as 00 : 02 : 05.
        if (remainSeconds > 60 * 60) {
            countdownTipView.setText(R.string.valid_until);
            countdownView.setText(DateUtils2.formatWithTemplate("yyyy/MM/dd HH:mm", endTime));
        } else {
            long hours = remainSeconds / (60 * 60);
            long minutes = (remainSeconds % (60 * 60)) / 60;
            long seconds = remainSeconds % 60;
            countdownTipView.setText(R.string.expire_countdown);
            countdownView.setText(String.format("%02d : %02d : %02d", hours, minutes, seconds));
        }

        applyTextColors(false);
    }

    private void updateCountdown() {
        long beginTime = coupon.getValidityBeginTime();
        long endTime = coupon.getValidityEndTime();

        // The state comes from the coupon's own checks. The begin and end times only drive the
        // texts inside each state.
        if (coupon.isNotStarted()) {
            showNotStartedState(beginTime);
        } else if (coupon.isStartedAndUnused()) {
            showStartedState(endTime);
        } else {
            showUsedState(endTime, coupon.getStatus());
        }
    }

    private void applyTextColors(boolean isInvalid) {
        // Each color keeps the same RGB but uses alpha 0x80 instead of 0xff in the invalid state,
        // so a used or expired card looks faded.
        titleView.setTextColor(isInvalid ? 0x80d28057 : 0xffd28057);
        quantityView.setTextColor(isInvalid ? 0x80f36651 : 0xfff36651);
        amountView.setTextColor(isInvalid ? 0x80f1634f : 0xfff1634f);
        amountValueView.setTextColor(!isInvalid ? 0xfff1634f : 0x80f1634f);
        remainAmountView.setTextColor(isInvalid ? 0x80cf8c57 : 0xffcf8c57);
        durationView.setTextColor(!isInvalid ? 0xffcf8c57 : 0x80cf8c57);
    }

    public MembershipCouponCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void bind(CouponInfo coupon, long priceBeforeDiscount, long priceAfterDiscount) {
        // Rebinding swaps the coupon that the running loop reads, so the next tick shows the new
        // coupon without a second loop.
        this.coupon = coupon;

        quantityView.setText(getResources().getString(R.string.coupon_quantity_prefix, "" + this.coupon.getQuantity()));
        String amountStr = PriceFormatter.formatMoney(this.coupon.getAmount(), false, false, true, false);
        amountValueView.setText(amountStr);

        String originalPriceStr = PriceFormatter.formatMoney(priceBeforeDiscount, false, false, true, false);
        originalPriceView.setText(getResources().getString(R.string.price_after_coupon_format, originalPriceStr));
        // ORs strike-through into the paint's existing flags, so the flags already set are kept.
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The remaining price never goes below zero. A price of 5000 with a coupon amount of 8000
        // gives 0, while a price of 8000 with an amount of 5000 gives 3000.
        String remainStr = PriceFormatter.formatMoney(this.coupon.getAmount() > priceBeforeDiscount ?
                0 : priceBeforeDiscount - this.coupon.getAmount(), false, false, true, false);
        remainAmountView.setText(getResources().getString(R.string.price_after_discount, remainStr));
        // A zero or negative discounted price hides this line with INVISIBLE, keeping its space;
        // its text is still set below.
        ViewUtils.setVisibilityIfChanged(durationView, priceAfterDiscount > 0 ? View.VISIBLE : View.INVISIBLE);
        String discountedPriceStr = PriceFormatter.formatMoney(priceAfterDiscount, false, false, true, false);
        durationView.setText(getResources().getString(R.string.price_after_discount_2, discountedPriceStr));

        // Starts the loop only if no tick is pending, so repeated binds on the same card do not
        // stack several 100ms loops.
        if (!refreshScheduled) {
            scheduleRefresh();
        }
    }

    public void setOnActionListener(OnCouponActionListener listener) {
        onActionListener = listener;
    }

    public interface OnCouponActionListener {
        void onCouponClick(MembershipCouponCardView view);
    }
}
