/*
 * Lets the user enter a reason and request a refund for one order. start wraps the order id in a
 * RefundParam that BaseActivity carries across the launch, and onCreate reads it back. The
 * toolbar's confirm button turns on only while the trimmed reason is non-empty. A tap then needs a
 * bound phone or an identity that is verified or in review, then a confirmation dialog, and only
 * after that does submitRefund send the request. On success the screen closes; on failure an alert
 * is shown.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.ApplyRefundsRequest;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;

import api.ApiResult;
import api.ErrorParser;
import app.manager.IdentityManager;
import text.SimpleTextWatcher;

public class ApplyRefundActivity extends BaseActivity {

    private XmqToolbar toolbar;
    private EditText reasonInput;

    /**
     * Set only by readParam in onCreate, before any view is wired, so every later request sees the
     * launched order.
     */
    private long orderId;

    /**
     * Reads the reason when the submit is confirmed, not when it was typed. The mask progress
     * shown first is hidden in the callback on both the success and the failure branch, so it
     * never stays up after a reply.
     */
    private void submitRefund() {
        showMaskProgress();

        final String reason = reasonInput.getText().toString();
        ApplyRefundsRequest.BaseBuilder callback = new ApplyRefundsRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult result, ApplyRefundsRequest.Response response) {
                hideMaskProgress();

                if (result.isSucceed()) {
                    ToastUtils2.postShortRes(R.string.toast_refund_success);
                    finish();
                } else {
                    String msg;
                    // A result with code 20301 shows the server's own message as is; any other
                    // failure is formatted into the toast_refund_fail string.
                    if (result.getCode() == 20301) {
                        msg = ErrorParser.getResultMessage(result);
                    } else {
                        //noinspection deprecation
                        msg = ErrorParser.formatWithResult(R.string.toast_refund_fail, result);
                    }
                    // A single-button alert that cannot be cancelled and has no listener; the
                    // screen stays open with the reason kept, so the user can edit it and retry.
                    alert(null, msg, R.string.btn_got_it, null, null, null, false);
                }
            }
        };
        ApplyRefundsRequest.Builder builder = new ApplyRefundsRequest.Builder(orderId, callback);
        builder.setMessage(reason);

        RequestTagHandler.instance
                .sendRequest(this, builder.build());
    }

    private void showKeyboard() {
        // Runs from the delayed post in initReasonInput and may fire after the user has already
        // left, so nothing is done while finishing.
        if (isFinishing()) {
            return;
        }
        KeyboardUtils.showSoftInput(ApplyRefundActivity.this, reasonInput);
    }

    private void onBindPhoneConfirmed(AlertDialogPlus dialog) {
        PhoneBindingActivity.start(this);
    }

    private void onConfirmClick() {
        // TextUtils.isEmpty is true for both null and "", so either counts as no phone.
        boolean hasPhone = !TextUtils.isEmpty(Session.INSTANCE.getAccounts().getPhoneNumber());
        boolean isVerified = IdentityManager.getInstance().isVerifiedOrInReview();

        // Either a phone or a verified (or in-review) identity is enough; only when both are
        // missing is the user sent to bind a phone, and the refund is not submitted.
        if (!hasPhone && !isVerified) {
            alert(null, R.string.alert_need_bind_phone, R.string.alert_go_to_bind, this::onBindPhoneConfirmed,
                    R.string.cancel, null, true);

            return;
        }

        alert(null, R.string.alert_submit_refund, R.string.btn_got_it,
                this::onSubmitConfirmed,
                R.string.cancel, null, true);
    }

    private void onSubmitConfirmed(AlertDialogPlus dialog) {
        submitRefund();
    }

    /**
     * Returns false when there is no param or it is not a RefundParam, for example when the screen
     * was started without going through start.
     */
    private boolean readParam() {
        Object o = getParam2();
        if (o != null && o instanceof RefundParam) {
            RefundParam param = (RefundParam) o;

            this.orderId = param.orderId;

            return true;
        }

        Logger2.warn("ApplyRefundActivity", "getParam get null or not instanceof Param!!");
        return false;
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        //只有当编辑框有输入内容时该按钮才可用
        toolbar.setConfirmButtonEnable(false);
        toolbar.setOnConfirmClickListener(this::onConfirmClick);
        toolbar.setOnBackClickListener(this::finish);
    }

    private void initReasonInput() {
        reasonInput = findViewById(R.id.reason_input);

        // Input is capped at 100 characters.
        InputFilter[] filters = {
                new InputFilter.LengthFilter(100),
        };
        reasonInput.setFilters(filters);

        reasonInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means a reason of only spaces leaves the confirm button disabled.
                String content = editable.toString().trim();
                boolean validForConfirm = content.length() > 0;
                // 有退款原因时确定按钮才可用
                toolbar.setConfirmButtonEnable(validForConfirm);
            }
        });

        // The keyboard opens 500 ms after setup instead of at once; showKeyboard skips it if the
        // screen is already closing.
        MainHandler.postDelayed(this::showKeyboard, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);

        // BaseActivity has already restored the param inside super.onCreate. Without an order id
        // the screen closes before any listener is set.
        if (!readParam()) {
            finish();
            return;
        }

        initToolbar();
        initReasonInput();
    }

    /**
     * The order id travels as a registered object, not as an Intent extra. From a non-Activity
     * context, startWithContext adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, long orderId) {
        RefundParam param = new RefundParam(orderId);
        BaseActivity.startWithContext(context, ApplyRefundActivity.class, param);
    }

    /**
     * The constructor is private, so only start can build the param that readParam accepts.
     */
    private static class RefundParam {
        long orderId;
        private RefundParam(long orderId) {
            this.orderId = orderId;
        }
    }
}
