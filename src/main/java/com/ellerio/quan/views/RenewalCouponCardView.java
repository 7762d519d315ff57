/*
 * Coupon card that shows an amount and a quantity, plus a status area that follows the coupon's
 * validity over time. setCoupon fills the fixed fields and, if no refresh loop is running, starts
 * scheduleRefresh, which re-evaluates the state every 100 ms while the host activity is active.
 * updateState picks one of three layouts: not started, valid with a use button, or used or expired
 * with a status text. The use button reports its clicks to the OnActionListener.
 */
package com.ellerio.quan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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

/**
 * 续费优惠券卡片控件。
 */
public class RenewalCouponCardView extends FrameLayout {

    /**
     * 优惠券点击事件。
     */
    public interface OnActionListener {
        /**
         * 去使用按钮点击事件。
         *
         * @param view 当前控件。
         */
        void onUseClick(RenewalCouponCardView view);
    }

    private OnActionListener actionListener;

    private TextView amountView;
    private TextView quantityView;
    private TextView statusView;
    private View validityRow;
    private TextView validityLabel;
    private TextView validityDateView;
    private View useButton;

    private CouponInfo couponInfo;
    /**
     * True while a refresh loop is posted; it stops repeated setCoupon calls from starting a
     * second loop.
     */
    private boolean couponLoaded;

    public RenewalCouponCardView(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RenewalCouponCardView(@NonNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.renewal_coupon_card_view, this);

        amountView = findViewById(R.id.amount);
        quantityView = findViewById(R.id.quantity);
        statusView = findViewById(R.id.status);
        validityRow = findViewById(R.id.validity_row);
        validityLabel = findViewById(R.id.validity_label);
        validityDateView = findViewById(R.id.validity_date);
        useButton = findViewById(R.id.useButton);
        useButton.setOnClickListener(v -> onUseButtonClick(v));
    }

    @SensorsDataInstrumented
    private void onUseButtonClick(View v) {
        if (actionListener != null) {
            actionListener.onUseClick(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void scheduleRefresh() {
        // The loop ends once the activity is no longer active or there is no coupon, and clearing
        // the flag lets the next setCoupon start it again.
        if (!ActivityUtils.isActive(getContext()) || couponInfo == null) {
            couponLoaded = false;
            return;
        }
        couponLoaded = true;
        updateState();
        // Posting itself again keeps the shown state current, so a coupon that reaches its start
        // or end time changes layout within about 100 ms.
        postDelayed(() -> scheduleRefresh(), 100);
    }

    private void showUsedState(long endTime, CouponInfo.Status couponStatus) {
        ViewUtils.setVisibilityIfChanged(statusView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(validityRow, GONE);
        ViewUtils.setVisibilityIfChanged(useButton, GONE);
        // The time is checked before the status, so a coupon past its end time shows the expired
        // text even if it is also used up.
        if (endTime <= System.currentTimeMillis()) {
            statusView.setText(R.string.common_use_coupon_status_time_expired);
        } else if (couponStatus == CouponInfo.Status.USED_UP) {
            statusView.setText(R.string.common_use_coupon_status_used_up);
        } else if (couponStatus == CouponInfo.Status.USED) {
            statusView.setText(R.string.common_use_coupon_status_used);
        } else {
            statusView.setText(R.string.common_use_coupon_status_time_expired);
        }
    }

    @SuppressLint("DefaultLocale")
    private void showNotStartedState(long startTime) {
        ViewUtils.setVisibilityIfChanged(statusView, GONE);
        ViewUtils.setVisibilityIfChanged(validityRow, VISIBLE);
        ViewUtils.setVisibilityIfChanged(useButton, GONE);
        validityLabel.setText(R.string.roll_coupon_available_start);
        validityDateView.setText(
            DateUtils2.formatWithTemplate("yyyy/MM/dd HH:mm",
                startTime));
    }

    @SuppressLint("DefaultLocale")
    private void showValidState(long endTime) {
        ViewUtils.setVisibilityIfChanged(statusView, GONE);
        ViewUtils.setVisibilityIfChanged(validityRow, VISIBLE);
        ViewUtils.setVisibilityIfChanged(useButton, VISIBLE);
        validityLabel.setText(R.string.roll_coupon_available_end);
        validityDateView.setText(
            DateUtils2.formatWithTemplate("yyyy/MM/dd HH:mm",
                endTime));
    }

    private void updateState() {
        long validityBeginTime = couponInfo.getValidityBeginTime();
        long validityEndTime = couponInfo.getValidityEndTime();
        // The checks run in order: not started first, then started and unused, and everything else
        // counts as used or expired.
        if (couponInfo.isNotStarted()) {
            showNotStartedState(validityBeginTime);
        } else if (couponInfo.isStartedAndUnused()) {
            showValidState(validityEndTime);
        } else {
            showUsedState(validityEndTime, couponInfo.getStatus());
        }
    }

    public void setCoupon(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        // couponInfo must not be null here, because it is dereferenced before the refresh loop's
        // null check.
        String amountTxt = PriceFormatter.formatMoney(couponInfo.getAmount(), false, false, true, false);
        amountView.setText(amountTxt);
        quantityView.setText(getResources().getString(R.string.roll_coupon_quantity,
            "" + this.couponInfo.getQuantity()));
        // When a loop is already running, the new coupon is shown on its next tick rather than
        // immediately.
        if (!couponLoaded) {
            scheduleRefresh();
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }
}
