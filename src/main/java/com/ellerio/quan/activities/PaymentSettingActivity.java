package com.ellerio.quan.activities;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.ellerio.quan.R;
import com.ellerio.quan.fragments.PaymentSettingFragment;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.models.Group.Payment;
import com.ellerio.quan.models.Group.PaymentOption;
import com.ellerio.quan.requests.PaymentRequest;
import com.ellerio.quan.utils.ToastUtils;

/**
 * 支付设置界面。
 */
public class PaymentSettingActivity extends BaseActivity implements PaymentSettingFragment.PaymentFragmentListener {
    private Group group;

    public static void start(Activity activity, Group group) {
        startWithParam(activity, PaymentSettingActivity.class, group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_setting);
        if (!parseParameter()) {
            finish();
            return;
        }

        // The cast relies on parseParameter having rejected any group whose payment is not a
        // PaymentOption.
        PaymentOption paymentOption = (PaymentOption) group.getPaymentInfo().getPayment();
        getSupportFragmentManager().beginTransaction()
          .b(R.id.fl_container, PaymentSettingFragment.newInstance(this, getString(R.string.save), paymentOption))
          .a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          .c();
    }

    /**
     * False when the param is not a Group or its payment is not a PaymentOption. onCreate then
     * finishes before any fragment is added.
     */
    private boolean parseParameter() {
        Object object = getParam();
        boolean result = true;
        if (object != null && object instanceof Group) {
            group = (Group) object;
            // 安全检查
            result = (group.getPaymentInfo().getPayment() instanceof PaymentOption);
        } else {
            result = false;
        }
        return result;
    }

    //---------  PaymentFragmentListener  ------------

    // 点击保存
    @Override
    public void onPaymentFragmentNext(Payment payment) {
        // An unchanged payment closes the screen without sending a request.
        if (group.getPaymentInfo().getPayment().equals(payment)) {
            // 未修改
            finish();
            return;
        }

        // The mask stays up until the request calls back. Success closes the screen; failure hides
        // the mask and keeps the screen open so the user can save again.
        showMaskProgress();
        PaymentRequest request = PaymentRequest.create(this, "PaymentSettingActivity", this);
        request.setPayment(payment);
        request.execute(group.getId().longValue(), new PaymentRequest.PaymentRequestCallback() {
              @Override
              public void onSuccess(Group updatedGroup) {
                  hideMaskProgress();
                  finish();
              }

              @Override
              public boolean isAlive() {
                  return !isFinishing();
              }

              @Override
              public void onFailure(String message) {
                  if (!TextUtils.isEmpty(message)) {
                      ToastUtils.show(message);
                  }
                  hideMaskProgress();
              }
          });
    }

    @Override
    public void onPaymentFragmentBack(PaymentOption updatedPaymentOption) {
        finish();
    }
}
