/*
 * Lets the user enter a bank card number and two more fields, request a verification code for that
 * card, and then submit the card through WalletManager. onCreate builds the views and then loads
 * identity info, closing the screen unless the identity document is an ID card. A successful code
 * request stores a reference in bindToken, and updateSubmitState needs that reference before it
 * enables submit. The shared countdownSeconds counter drives the send-code button through
 * startCountdown and tickCountdown. After a successful submit the activity returns RESULT_OK to
 * the caller that launched it through start.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Wallet;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetBankCardVerifyCodeRequest;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;

import text.SimpleTextWatcher;

import app.manager.WalletManager;
import app.manager.IdentityManager;

import api.ApiResult;
import api.ErrorParser;

import app.checkin3.CardInfo;
import app.checkin3.IdentityDocType;

public class BindBankCardActivity extends BaseActivity {
    private TextView bankNameView;
    private TextView bankTypeView;
    private EditText cardNumberInput;
    private EditText nameInput;
    private EditText idCardInput;
    private TextView sendCodeButton;
    private View submitButton;

    /**
     * Seconds left before the send-code button is usable again. Zero or below means no countdown
     * is running, and updateSubmitState checks this before it enables that button.
     */
    private int countdownSeconds;
    /**
     * Reference from the last successful verification code response. It stays null until then,
     * which keeps submit disabled, and it is passed to submitWithdrawal.
     */
    private String bindToken;

    private void requestVerifyCode() {
        // Set before the request goes out so that startCountdown, called at the end, shows the
        // wait text and disables the button at once. A failed reply resets it to 0, so the next
        // tick re-enables the button.
        countdownSeconds = 60; // seconds
        // Spaces are stripped so a grouped entry such as "6222 0000" is sent as digits only,
        // matching the length rule in updateSubmitState.
        String cardNumber = cardNumberInput.getText().toString().replaceAll(" ", "");
        String phoneNumber = nameInput.getText().toString();
        GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeRequestBuilder callback = new GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeRequestBuilder() {
            @Override
            public void onResult(ApiResult result, GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeResponse response) {
                // The reply can arrive after the screen has started closing, and in that case it
                // is ignored.
                if (BindBankCardActivity.this.isFinishing()) {
                    return;
                }
                if (result.isFailed()) {
                    countdownSeconds = 0;
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result));
                    return;
                }
                // Storing the reference and rechecking at once enables submit when the other
                // fields are already valid.
                bindToken = response.getReference();
                updateSubmitState();
            }
        };
        GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeBuilder requestBuilder = new GetBankCardVerifyCodeRequest.GetBankCardVerifyCodeBuilder(callback);
        requestBuilder.setBankAccount(cardNumber);
        requestBuilder.setPhoneNumber(phoneNumber);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.build());
        // The countdown starts without waiting for the reply, so the button stays disabled while
        // the request is in flight.
        startCountdown();
    }

    private void submitBankCard() {
        String cardNumber = cardNumberInput.getText().toString().replaceAll(" ", "");
        String nameNumber = nameInput.getText().toString();
        String idCard = idCardInput.getText().toString();
        // The mask stays up until one of the two callbacks below hides it.
        showMaskProgress(getString(R.string.default_pulling_data));
        WalletManager.getInstance().submitWithdrawal(cardNumber, nameNumber, idCard, bindToken, new WalletManager.WalletCallback() {
            @Override
            public void onError(long error, String errMsg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils2.postLong(errMsg);
                hideMaskProgress();
            }

            @Override
            public void onWalletResult(Wallet wallet) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils2.postShortRes(R.string.bind_alipay_success);
                hideMaskProgress();
                // RESULT_OK reaches the caller of start, which opened this screen with
                // startActivityForResult.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Renders the current countdown and, while it is above zero, schedules tickCountdown one
     * second later. Each tick decrements and calls back here, so 60 reaches 0 after 60 seconds,
     * and then the text resets and the button is enabled.
     */
    private void startCountdown() {
        if (countdownSeconds <= 0) {
            sendCodeButton.setText(R.string.send_verification_code_x);
            ViewUtils.setEnabledIfChanged(sendCodeButton, true);
        } else {
            sendCodeButton.setText(getString(R.string.send_verification_code_wait_x_s_y, countdownSeconds));
            ViewUtils.setEnabledIfChanged(sendCodeButton, false);
            MainHandler.postDelayed(this::tickCountdown, 1000);
        }
    }

    private void initViews() {
        XmqToolbar toolbar = findViewById(R.id.toolbar_layout);
        toolbar.setOnBackClickListener(this::onBackPressed);
        bankNameView = findViewById(R.id.text_view_bank_name);
        bankTypeView = findViewById(R.id.text_view_bank_type);
        cardNumberInput = findViewById(R.id.edit_text_card_number);
        nameInput = findViewById(R.id.edit_text_name);
        idCardInput = findViewById(R.id.edit_text_id_card);
        sendCodeButton = findViewById(R.id.text_view_send_code);
        submitButton = findViewById(R.id.button_submit);

        findViewById(R.id.text_view_bind_help).setOnClickListener(v -> onHelpClick(v));
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        };
        cardNumberInput.addTextChangedListener(watcher);
        nameInput.addTextChangedListener(watcher);
        idCardInput.addTextChangedListener(watcher);
        sendCodeButton.setOnClickListener(v -> onSendCodeClick(v));
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        // Runs once so both buttons start in the state that matches the empty fields, which leaves
        // them disabled.
        updateSubmitState();
    }

    /**
     * Ends the one-second loop once the activity is finishing, so no further ticks are posted.
     */
    private void tickCountdown() {
        if (isFinishing()) {
            return;
        }
        countdownSeconds--;
        startCountdown();
    }

    private void showHelpDialog() {
        AlertDialogPlus dlg = new AlertDialogPlus(this);
        dlg.setTitle(R.string.help);
        dlg.setMessage(R.string.bind_alipay_help);
        dlg.setPositiveButton(R.string.i_know_it, null);
        dlg.show();
    }

    private void updateSubmitState() {
        String cardNumber = cardNumberInput.getText().toString().replaceAll(" ", "");
        String nameNumber = nameInput.getText().toString();
        String idCard = idCardInput.getText().toString();
        // Submit needs 13 to 19 characters after removing spaces, plus both other fields
        // non-empty and a token from a successful code request. For example, "6222 0000 0000 0"
        // becomes 13 characters and passes the length check.
        ViewUtils.setEnabledIfChanged(submitButton, 13 <= cardNumber.length() && cardNumber.length() <= 19 && !TextUtils.isEmpty(nameNumber) && !TextUtils.isEmpty(idCard) && bindToken != null);
        // Send-code uses the same card length rule and a non-empty second field, but not the third
        // field or the token. It stays disabled while a countdown is running.
        ViewUtils.setEnabledIfChanged(sendCodeButton, 13 <= cardNumber.length() && cardNumber.length() <= 19 && !TextUtils.isEmpty(nameNumber) && countdownSeconds <= 0);
    }

    // restart -------------------------------------------------------------------------------------
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        // The request code given here comes back to the caller with RESULT_OK after a successful
        // bind.
        activity.startActivityForResult(intent, requestCode);
    }

    // override ------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        initViews();
        // Runs after initViews because the callback writes into the text views that initViews
        // looks up.
        loadCardInfo();
    }

    /**
     * Each click handler does its work first and then reports the click to the Sensors Data
     * auto-track helper.
     */
    @SensorsDataInstrumented
    private void onHelpClick(View v) {
        showHelpDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSendCodeClick(View v) {
        requestVerifyCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(View v) {
        submitBankCard();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadCardInfo() {
        IdentityManager.getInstance().refresh(new IdentityManager.IdentityCallback() {
            @Override
            public void onError(ApiResult result) {
                // Without identity info the screen cannot be filled, so it closes after showing
                // the error.
                ToastUtils2.postLong(ErrorParser.getResultMessage(result));
                finish();
            }

            @Override
            public void onResult(@NonNull CardInfo cardInfo, @Nullable String blurName, @Nullable IdentityDocType docType, @Nullable String docNumber) {
                // Only an ID card identity is accepted. Any other type, including null, closes the
                // screen with a prompt to bind an identity.
                if (docType != IdentityDocType.ID_CARD) {
                    ToastUtils2.postLongRes(R.string.h_wallet_pls_bind_identity);
                    finish();
                    return;
                }
                bankNameView.setText(blurName);
                bankTypeView.setText(docNumber);
            }
        });
    }
}
