/*
 * Lets the user enter a withdrawal amount, checks it against a minimum and a maximum, and passes a
 * valid amount to presenter.withdraw. Results come back through the WithdrawView callbacks. The
 * limits start at built-in defaults, are overridden by non-zero settings values, and are then
 * capped by the wallet's withdrawable balance; updateAmount applies them again. Typed text goes
 * through a filter that admits only amounts with at most two decimals. A text watcher then strips
 * leading zeros, updates the tip line and enables the button only for amounts inside the limits.
 * Amounts are compared as hundredths of the typed decimal.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.contracts.WithdrawContract;
import text.SimpleTextWatcher;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.presenters.WithdrawPresenterImpl;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;

import app.manager.SettingManager;
import app.manager.WalletManager;

import org.apache.commons.lang3.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提现活动.
 *
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener, WithdrawContract.WithdrawView {

    private WithdrawContract.WithdrawPresenter presenter;

    private EditText amountInput;
    private Button withdrawButton;

    private TextView tipsView;
    /**
     * Limits are in hundredths of the typed amount: 200 * 1000 = 200000 and 1000 correspond to
     * typed values of 2000.00 and 10.00.
     */
    private long maxAmount = 200 * 1000;
    private long minAmount = 1000;


    /**
     * Start Activity.
     *
     * @param context Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw);

        // Views are bound first because refreshLimits writes to tipsView and the filters are set
        // on amountInput.
        bindViews();
        refreshLimits();
        setupInputFilters();
        attachPresenter();
    }

    private void bindViews() {
        XmqToolbar toolbar = findViewById(R.id.tb_bar);
        toolbar.setOnBackClickListener(() -> finish());

        amountInput = findViewById(R.id.et_num);
        tipsView = findViewById(R.id.tv_withdrawTips);

        withdrawButton = findViewById(R.id.btn_withdraw);
        withdrawButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the withdraw button reaches the amount checks. Any other id goes straight to the
        // tracking call.
        switch (v.getId()) {
            case R.id.btn_withdraw:
                // The range is checked again here in hundredths. For example, text 9.99 parses to
                // 999, which is below the default minimum of 1000, so only a toast is shown.
                long amount = parseAmount(amountInput.getText().toString());
                if (amount < minAmount) {
                    ToastUtils.show("金额太小了");
                    // Each early return records the click itself, because the shared tracking call
                    // at the end is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (amount > maxAmount) {
                    ToastUtils.show("金额太大了");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Clearing the text re-enters the watcher with empty input, which keeps the button
                // disabled until a new valid amount is typed.
                clearAmountInput();
                withdrawButton.setEnabled(false);
                presenter.withdraw(amount);
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void updateAmount() {
        // Recomputes the limits from the current settings and wallet balance, and resets the tip.
        refreshLimits();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showWithdrawFailedDialog(String message) {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setTitle(R.string.withdraw_failed);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.setPositiveButton(getString(R.string.got_it), null);
        dialog.show();
    }

    @Override
    public void showWithdrawSuccessDialog(Transaction transaction) {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setTitle(R.string.withdraw_success);
        dialog.setCancelable(false);
        // A null transaction shows the literal text null in place of the number.
        dialog.setMessage(getString(R.string.withdraw_success_message, transaction == null ? "null" : transaction.getTransactionNumber()));
        dialog.setPositiveButton(getString(R.string.got_it), null);
        dialog.show();
    }

    @Override
    public void bindPresenter(WithdrawContract.WithdrawPresenter presenter) {
        // presenter stays null until this is called. onClick calls presenter.withdraw, so binding
        // must happen before a valid withdraw tap.
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter = null;
    }

    @Override
    public WithdrawContract.WithdrawPresenter getPresenter() {
        return presenter;
    }

    private void attachPresenter() {
        PresenterBinder.bindViewPresenter(this, new WithdrawPresenterImpl());
    }

    private void clearAmountInput() {
        amountInput.setText("");
    }

    /**
     * Refresh maximum and minimum amount.
     */
    private void refreshLimits() {
        Settings.UserSpecific.Withdraw limits = SettingManager.getInstance().getSettings().user_specific.withdraw;
        // A zero in settings means no override, and the current value stays. Example: settings max
        // 0, min 500 and balance 150000 give maxAmount 150000 and minAmount 500.
        if (limits.max_amount != 0) {
            maxAmount = limits.max_amount;
        }
        if (limits.min_amount != 0) {
            minAmount = limits.min_amount;
        }
        long balance = WalletManager.getInstance().getWallet().getWithdrawableAmount();
        // The balance cap runs after the settings override, so the lower of the two wins. A
        // balance below minAmount leaves no amount that passes both checks.
        if (balance < maxAmount) {
            maxAmount = balance;
        }

        updateTips(0);
    }

    @Override
    protected void onDestroy() {
        PresenterBinder.destroyPresenter(presenter);
        super.onDestroy();
    }

    /**
     * Type 0 shows the limits in gray and type 1 the out-of-range warning in orange. Any other
     * value leaves the tip as it is.
     */
    private void updateTips(int type) {
        switch (type) {
            case 0:
                tipsView.setText(getString(R.string.withdraw_limited_every_time,
                        PriceFormatter.formatAmount(maxAmount), (minAmount / 100)));
                tipsView.setTextColor(ContextCompat.getColor(this, R.color.gray));
                break;

            case 1:
                tipsView.setText(R.string.range_out_of_withdraw);
                tipsView.setTextColor(ContextCompat.getColor(this, R.color.orange));
                break;

            default:
                break;
        }
    }

    private void setupInputFilters() {
        // Filters apply in array order, so the amount check sees the edit first and the length
        // filter then caps the text at 8 characters.
        InputFilter filterDigit = (source, start, end, dest, dstart, dend) -> filterAmount(source, start, end, dest, dstart, dend);

        InputFilter filterLength = new InputFilter.LengthFilter(8);

        InputFilter filters[] = new InputFilter[]{filterDigit, filterLength};

        amountInput.setFilters(filters);
        amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the button and restores the limits tip.
                if (TextUtils.isEmpty(s)) {
                    withdrawButton.setEnabled(false);
                    updateTips(0);
                    return;
                }

                // Digits-only text with leading zeros, such as 05, is rewritten to 5 and the
                // cursor moves to the end. That setText re-enters this watcher, and the second
                // pass does the range check.
                Pattern patten = Pattern.compile("^0+[1-9]+\\d*$");
                Matcher matcher = patten.matcher(s);
                if (matcher.find()) {
                    String sub = StringUtils.stripStart(s.toString(), "0");
                    amountInput.setText(sub);
                    amountInput.setSelection(amountInput.getText().length());
                } else {
                    String amountStr = s.toString();
                    long amount = parseAmount(amountStr);
                    // Above the maximum the warning tip shows and the button is disabled.
                    // Otherwise the limits tip shows and the button is enabled only from minAmount
                    // upward.
                    if (amount > maxAmount) {
                        updateTips(1);
                        withdrawButton.setEnabled(false);
                    } else {
                        updateTips(0);
                        if (amount >= minAmount && amount <= maxAmount) {
                            withdrawButton.setEnabled(true);
                        } else {
                            withdrawButton.setEnabled(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Util functions to filter only number and dot input.
     * Only one dot is permitted.
     * Only two decimal places are permitted.
     *
     * @param source Origin input character sequence.
     * @param start  Start position of origin input character sequence filter.
     * @param end    End position of origin input character sequence to filter.
     * @param dest   Destination character sequence.
     * @param dstart Start position of destination character sequence to filter.
     * @param dend   End position of destination character sequence to filter.
     * @return Null to accept original character. Non null to reject original character.
     */
    private static CharSequence filterAmount(CharSequence source, int start, int end,
                                             Spanned dest, int dstart, int dend) {
        // If the existing text and the inserted text together hold more than one dot, the edit is
        // rejected by returning an empty replacement.
        int dotCountInSource = StringUtils.countMatches(source, ".");
        int dotCountInDest = StringUtils.countMatches(dest, ".");
        if (dotCountInSource + dotCountInDest > 1) {
            return "";
        }
        String sourceInput = source.toString();
        String destInput = dest.toString();
        String resultInput;

        // For a deletion (empty source or end 0), the replaced range is cut out of dest. Otherwise
        // the whole source is spliced into that range, giving the text as it would be after the
        // edit.
        if ("".equals(sourceInput) || end == 0) {
            resultInput = destInput.substring(0, dstart) + destInput.substring(dend, destInput.length());
        } else {
            resultInput = destInput.substring(0, dstart) + sourceInput + destInput.substring(dend, destInput.length());
        }

        // The candidate must be a number without a leading zero and with up to two decimals, a 0
        // followed by one nonzero digit, or 0 with up to two decimals. For example, 12.34 and 0.5
        // pass, while 12.345 and 00 are rejected.
        Matcher digitMatcher = Pattern.compile("(^[1-9]\\d*\\.?(?:\\.\\d{0,2})?$)|(^0[1-9]$)|(^0\\.?(?:\\.\\d{0,2})?$)")
                .matcher(resultInput);
        if (!digitMatcher.find()) {
            return "";
        } else {
            return null;
        }
    }

    private long parseAmount(String text) {
        // Empty text, two or more dots and unparseable text all return 0, which is below any
        // positive minimum.
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        if (StringUtils.countMatches(text, ".") >= 2) {
            return 0;
        }
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
        // Round to whole cents so that values like 10.29 are not truncated to 1028.
        return Math.round(amount * 100);
    }
}
