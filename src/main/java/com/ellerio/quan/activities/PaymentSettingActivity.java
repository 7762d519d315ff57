/*
 * Shows the payment form for one group and saves a changed amount to the server. onCreate reads
 * the Group passed through start and places a GroupPaymentFragment built from the group's current
 * payment. That fragment then calls back into this activity through PaymentListener. Saving sends
 * only the new amount through UpdateGroupDelegate while a progress mask covers the screen. The
 * activity closes on success or when nothing changed, and stays open with the mask removed on
 * failure.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.ellerio.quan.R;
import com.ellerio.quan.fragments.GroupPaymentFragment;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Group.Payment;
import com.ellerio.quan.utils.ToastUtils;

import account.session.UpdateGroupDelegate;

/**
 * 支付设置界面。
 */
public class PaymentSettingActivity extends BaseActivity implements GroupPaymentFragment.PaymentListener {
    /**
     * Set only by parseParameter; once onCreate gets past that check, the group, its policies and
     * its payment are non-null, which the listener methods rely on.
     */
    private Group group;

    public static void start(Activity activity, Group group) {
        startWithContext(activity, PaymentSettingActivity.class, group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_setting);
        if (!parseParameter()) {
            finish();
            return;
        }

        Payment payment = group.getPolicies().getPayment();
        getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_container, GroupPaymentFragment.newInstance(this, payment))
          .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          .commit();
    }

    /**
     * False when the param is not a Group or it has no payment. onCreate then finishes before
     * any fragment is added.
     */
    private boolean parseParameter() {
        Object object = getParam();
        boolean result = true;
        if (object != null && object instanceof Group) {
            group = (Group) object;
            // 安全检查
            result = (group.getPolicies() != null && group.getPolicies().getPayment() != null);
        } else {
            result = false;
        }
        return result;
    }

    //---------  PaymentFragmentListener  ------------

    // 点击保存
    @Override
    public void onPaymentFragmentFinish(long amount) {
        // An unchanged amount closes the screen without sending a request.
        Long current = group.getPolicies().getPayment().getAmount();
        // The Long is unboxed for the comparison; a null stored amount always counts as changed,
        // so the request is sent.
        if (current != null && current == amount) {
            // 未修改
            finish();
            return;
        }

        showMaskProgress();
        UpdateGroupDelegate request = UpdateGroupDelegate.create(this, "PaymentSettingActivity", this);
        request.getRequest().setPaymentAmount(amount);
        // The group id is unboxed to a primitive long, so the group passed in must carry an id.
        request.updateGroup(group.getId().longValue(), new UpdateGroupDelegate.UpdateGroupCallback() {
              @Override
              public void onSuccess(Group updatedGroup) {
                  hideMaskProgress();
                  finish();
              }

              @Override
              public boolean readyForResult() {
                  // Reports false once the activity is finishing, so the delegate can tell whether
                  // the result is still wanted.
                  return !isFinishing();
              }

              @Override
              public void onFailure(String message) {
                  // A blank message shows no toast; either way the mask is removed and the screen
                  // stays open so the user can save again.
                  if (!TextUtils.isEmpty(message)) {
                      ToastUtils.show(message);
                  }
                  hideMaskProgress();
              }
          });
    }

    @Override
    public void onPaymentFragmentBack(long amount) {
        // The amount is ignored: backing out closes the screen without saving.
        finish();
    }

    @Override
    public void onSetPaymentPeroid() {
        // This screen sets the amount only; the period is set where the group's joining is.
    }
}
