/*
 * Shows a single coupon as a full-screen card over a translucent status bar, then closes with a
 * fade. The static start method builds a CouponParams from the group's payment and distribution
 * policies and passes it to the new activity. onCreate reads those params back and picks either
 * the membership card or the renewal card by the coupon's purchase type. Acting on either card
 * ends the activity with RESULT_OK. Closing it ends the activity without setting a result.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.CouponInfo;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.MembershipCouponCardView;
import com.ellerio.quan.views.RenewalCouponCardView;

import app.checkin3.PurchaseType;

public class CouponInfoActivity extends BaseActivity {
    /**
     * Filled by hasParams in onCreate, before any view is bound; bindCouponCard reads it and
     * assumes coupon is non-null.
     */
    public CouponParams mParams;

    private MembershipCouponCardView membershipCard;
    private RenewalCouponCardView renewalCard;
    private View closeView;

    private void bindViews() {
        membershipCard = findViewById(R.id.activity_coupon_info_membership_card_view);
        renewalCard = findViewById(R.id.activity_coupon_info_renewal_card_view);
        closeView = findViewById(R.id.activity_coupon_info_close);

        membershipCard.setOnActionListener(this::onMembershipCouponAction);
        renewalCard.setOnActionListener(this::onRenewalCouponAction);
        closeView.setOnClickListener(this::onCloseClick);
    }

    /**
     * Both card actions return RESULT_OK with an empty Intent, so the caller learns only that the
     * coupon was acted on, not which card was used.
     */
    private void onMembershipCouponAction(MembershipCouponCardView membershipCouponCardView) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void onRenewalCouponAction(RenewalCouponCardView renewalCouponCardView) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Exactly one card is shown; any purchase type other than MEMBERSHIP or RENEWAL closes the
     * activity instead.
     */
    private void bindCouponCard() {
        if (mParams.coupon.getType() == PurchaseType.MEMBERSHIP) {
            // Only the membership card receives the payment and distribution amounts that start
            // computed.
            membershipCard.bind(mParams.coupon, mParams.paymentAmount, mParams.distributionAmount);
            ViewUtils.setVisibilityIfChanged(membershipCard, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(renewalCard, View.GONE);
        } else if (mParams.coupon.getType() == PurchaseType.RENEWAL) {
            renewalCard.setCoupon(mParams.coupon);
            ViewUtils.setVisibilityIfChanged(membershipCard, View.GONE);
            ViewUtils.setVisibilityIfChanged(renewalCard, View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Besides checking the type, this stores the params in mParams as a side effect, so it must
     * run before bindCouponCard.
     */
    private boolean hasParams() {
        Object params = getParam2();
        if (!(params instanceof CouponParams)) {
            return false;
        }
        mParams = (CouponParams) params;
        return (mParams.coupon != null);
    }

    /**
     * Returns silently without launching when group or coupon is null, or when the group has no
     * payment policy.
     */
    public static void start(Activity activity, @Nullable Group group, CouponInfo coupon, int requestCode) {
        if (group == null || coupon == null) {
            return;
        }

        CouponParams params = new CouponParams();
        params.coupon = coupon;
        Group.Payment payment = group.getPolicies().getPayment();
        if (payment == null) {
            return;
        }
        params.paymentAmount = payment.getAmount();
        Group.Distribution distribution = group.getPolicies().getDistribution();
        if (distribution != null && distribution.isEnabled()) {
            // The distribution share is the percentage of the price left after the coupon. For
            // example, payment 5000, coupon 1000 and 20 percent give (4000 * 0.2) = 800. The float
            // product is truncated toward zero by the long cast.
            long distributionAmount = (long) ((params.paymentAmount - coupon.getAmount()) * (distribution.getPercentage() / 100.0F));
            // A coupon worth more than the payment makes the difference negative, so the share is
            // clamped to 0.
            if (distributionAmount < 0) {
                distributionAmount = 0;
            }
            // When distribution is missing or disabled, distributionAmount keeps its default of 0.
            params.distributionAmount = distributionAmount;
        }
        startForResult(activity, CouponInfoActivity.class, params, requestCode);
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        // The fade is applied after super.finish so that every exit path, including the card
        // actions, leaves the same way it entered.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasParams()) {
            finish();
            return;
        }

        // Clearing the translucent flag and drawing the bar background are both needed for
        // setStatusBarColor to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // semi-transparent black status bar
        getWindow().setStatusBarColor(0x99000000);

        setContentView(R.layout.activity_coupon_info);

        bindViews();
        bindCouponCard();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // No result is set here, so the caller receives Android's default RESULT_CANCELED.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static class CouponParams {
        public CouponInfo coupon;
        public long paymentAmount;
        public long distributionAmount;
    }
}
