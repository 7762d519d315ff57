/*
 * Screen for withdrawing wallet balance: the user picks a withdrawal type, types an amount in
 * yuan, and submits it through WalletManager. The chosen type lives in selectedType.
 * applyDefaultType normalises it, and updateWalletView turns it into the shown balance, bank
 * suffix and amount hint. updateAmountHint also decides whether submit is enabled. Wallet figures
 * are read from WalletManager on each redraw and are not kept in fields; redraws come from fetch
 * callbacks, the refresh listener, and WalletChangedEvent, which is received only between onCreate
 * and onDestroy. Every asynchronous callback returns early once the activity is finishing.
 */
package com.ellerio.quan.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.Wallet;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.WithdrawTypeSelectorView2;
import com.ellerio.quan.views.WithdrawWalletItemView;
import com.ellerio.quan.views.XmqToolbar;

import api.events.WalletChangedEvent;

import java.math.BigDecimal;

import app.manager.IdentityManager;
import app.manager.SettingManager;
import app.manager.WalletManager;

import text.SimpleTextWatcher;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.checkin3.IdentityDocType;
import app.checkin3.WithdrawChannel;

public class WithdrawActivity2 extends BaseActivity {
    private WithdrawWalletItemView    walletItemView;   // 提现卡片视图

    private EditText       amountInput;    // 输入金额的文本框
    private TextView       amountHintView; // 展示可提现金额和最小提现金额的提示
    private View           submitButton;   // 提交按钮

    /**
     * Option panel for choosing the withdrawal type; whether it is visible decides what the back
     * key does.
     */
    private WithdrawTypeSelectorView2 typeSelector;

    /**
     * Current withdrawal type; null until initData restores the saved choice and applyDefaultType
     * fills it. It decides which balance is shown, which limits apply and which channel
     * submitWithdraw sends.
     */
    private WithdrawWalletItemView.WalletType selectedType;

    /**
     * Opens the screen with a plain intent; no extras are passed or read.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity2.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw2);

        // Views must exist before initData, because initData calls updateWalletView, which writes
        // into them.
        initViews();
        initData();

        // Registered only after the views are set up, so an early WalletChangedEvent cannot reach
        // null views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no wallet event is delivered to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to BindBankCardActivity in onAddBankCard; a successful
        // bind switches the type to bank card and redraws.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            selectedType = WithdrawWalletItemView.WalletType.BANK_CARD;
            updateWalletView();
        }
    }

    @Override
    public void onBackPressed() {
        // While the type selector is visible, the back key goes to the panel instead of leaving
        // the screen.
        if (typeSelector.isViewVisible()) {
            typeSelector.setPanelShown(true);
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        XmqToolbar toolbar = findViewById(R.id.toolbar);
        // Toolbar back shares onBackPressed, so it gets the same selector handling.
        toolbar.setOnBackClickListener(this::onBackPressed);

        walletItemView     = findViewById(R.id.wallet_view);
        amountInput        = findViewById(R.id.amount_input);
        amountHintView     = findViewById(R.id.amount_hint_view);
        submitButton       = findViewById(R.id.submit_button);

        typeSelector = findViewById(R.id.withdraw_type_selector_view);

        // Tapping the wallet card opens the type options, built from the current balances.
        walletItemView.setOnActionListener(new WithdrawWalletItemView.WalletItemListener() {
            @Override
            public void onPrimaryClick(WithdrawWalletItemView view) {
                updateTypeSelector();
            }
        });

        submitButton.setOnClickListener(this::submitWithdraw);

        // Cleared before the watcher is added, so this reset does not call updateAmountHint while
        // selectedType is still null.
        amountInput.setText("");
        amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateAmountHint();
            }
        });

        typeSelector.setPanelShown(false);
        typeSelector.setOnActionListener(new WithdrawTypeSelectorView2.TypeSelectorListener() {
            @Override
            public void onWalletSelected(WithdrawTypeSelectorView2 view, WithdrawWalletItemView.WalletType type) {
                selectedType = type;
                updateWalletView();
            }

            @Override
            public void onDismiss(WithdrawTypeSelectorView2 view) {
            }

            @Override
            public void onAddBankCard(WithdrawTypeSelectorView2 view) {
                // The result comes back to onActivityResult with request code 100.
                BindBankCardActivity.start(WithdrawActivity2.this, 100);
            }

            @Override
            public void onCancel(WithdrawTypeSelectorView2 view) {
                // Opens the withdrawal rules page, whose address is taken from the current
                // settings, in TBSX5BrowserActivity.
                final Settings settings = SettingManager.getInstance().getSettings();
                TBSX5BrowserActivity.start(view.getContext(), settings.guidance_support.withdraw_rules_url);
            }

            @Override
            public void onRowInfoClick(WithdrawTypeSelectorView2 view) {
                // Asks for confirmation first; accepting runs confirmAndRefreshWallet.
                showWithdrawConfirmDialog();
            }
        });
    }


    private void initData() {
        // The last type is stored per user id; if the lookup returns null, applyDefaultType
        // chooses one.
        selectedType = AppPrefs.getInstance().getLastWithdrawType(Session.INSTANCE.getUserId(), null); // load last record

        applyDefaultType();

        // Draws from the wallet WalletManager already holds, so the screen fills before the fetch
        // below returns.
        updateWalletView();

        WalletManager.getInstance().fetchWallet(new WalletManager.WalletCallback() {
            @Override
            public void onWalletResult(Wallet wallet) {
                // The fetch is asynchronous; once the activity is finishing, its views are left
                // alone.
                if (isFinishing()) return;

                // Redraws from WalletManager.getWallet() rather than from the wallet argument.
                updateWalletView();
            }

            @Override
            public void onError(long code, String message) {
                if (isFinishing()) return;

                // A failed fetch only shows the server message; the screen keeps the earlier
                // wallet figures.
                ToastUtils2.postLong(message);
            }
        });

    }

    @SuppressLint("DefaultLocale")
    private void updateWalletView() {
        // Refreshes the wallet card and then the hint. WX_WALLET_OLD shows the old wallet balance;
        // every other type, BANK_CARD included, shows the red-packet balance.
        final Wallet wallet = WalletManager.getInstance().getWallet();
        long oldWxWalletAmount = wallet.getWxWalletAvailableAmount();
        long newWxWalletAmount = wallet.getWxRedPacketAvailableAmount();

        // Must run before setType, because selectedType may still be null, or may be WX_WALLET
        // while an old balance exists.
        applyDefaultType();

        walletItemView.setType(selectedType);

        // 1.可提现金额
        if (selectedType == WithdrawWalletItemView.WalletType.WX_WALLET_OLD) {
            walletItemView.setAmount(oldWxWalletAmount);
        } else {
            walletItemView.setAmount(newWxWalletAmount);
        }

        // 2. 绑定的银行账号
        if (selectedType == WithdrawWalletItemView.WalletType.BANK_CARD) {
            // The bank account suffix is written only for BANK_CARD.
            walletItemView.setBankAccountSuffix(wallet.getBankCardAccountSuffix());
        }

        // Called last, so the hint and the button follow the type and balances just applied.
        updateAmountHint();
    }

    @SuppressLint("DefaultLocale")
    private void updateAmountHint() {
        // All amounts here are in fen (1 yuan = 100). WX_WALLET_OLD lowers the minimum to 30 when
        // the old balance is under 100, and enables submit only when min <= amount <=
        // min(withdrawable, old balance). Example: old balance 80 and withdrawable 500. Input
        // "0.2" gives 20, which is under 30, so the red too-small hint shows and submit is off.
        // "0.5" gives 50 and submit is on. "0.9" gives 90, above 80, so submit is off.
        final Settings.UserSpecific.Withdraw withdraw = SettingManager.getInstance().getSettings().user_specific.withdraw;
        final Wallet wallet = WalletManager.getInstance().getWallet();
        long withdrawable = wallet.getWithdrawableAmount();
        long minAmount = withdraw.min_amount; // 最小提现金额
        long oldWxWalletAmount = wallet.getWxWalletAvailableAmount(); // 老微信余额提现
        long newWxWalletAmount = wallet.getWxRedPacketAvailableAmount(); // 新微信提现

        long amount = parseInputAmount();

        if (selectedType == WithdrawWalletItemView.WalletType.WX_WALLET_OLD) {
            if (oldWxWalletAmount < 100) {
                // Only the local minimum changes; the settings value is left as is.
                minAmount = 30;// 老微信余额不足1元时, 最小提现金额为30分
            }
            // Requiring amount > 0 keeps an empty field from showing the red warning; when the
            // minimum is above zero, the check below still disables submit.
            if (0 < amount && amount < minAmount) {
                // 小于最小提现金额, 则直接提示最小提现金额
                amountHintView.setTextColor(getResources().getColor(R.color.colorRebateRed));
                amountHintView.setText(getString(R.string.withdraw_amount_too_small, PriceFormatter.formatAmount(minAmount)));
            } else {
                amountHintView.setTextColor(getResources().getColor(R.color.darkGrey));
                amountHintView.setText(getString(R.string.withdraw_max_amount_hint, PriceFormatter.formatAmount(withdrawable), PriceFormatter.formatAmount(minAmount)));
            }

            // 判断是否要置灰按钮
            ViewUtils.setEnabledIfChanged(submitButton, !(amount < minAmount || amount > Math.min(withdrawable, oldWxWalletAmount)));
        } else {
            // 新渠道提现, 按公共指标提示
            amountHintView.setTextColor(getResources().getColor(R.color.darkGrey));
            // Other types get no too-small warning, only the general hint. They keep the settings
            // minimum and are capped at min(withdrawable, red-packet balance), BANK_CARD included.
            amountHintView.setText(getString(R.string.withdraw_max_amount_hint, PriceFormatter.formatAmount(withdrawable), PriceFormatter.formatAmount(minAmount)));
            // 判断是否要置灰按钮
            ViewUtils.setEnabledIfChanged(submitButton, amount >= minAmount && amount <= Math.min(withdrawable, newWxWalletAmount));
        }
    }

    /**
     * Parses yuan and returns fen. BigDecimal.valueOf uses the double's shortest decimal text, so
     * "12.34" gives exactly 1234, and longValue drops extra digits, so "1.239" gives 123. Empty
     * input and any parse error give 0, which keeps submit disabled whenever the minimum is above
     * zero.
     */
    private long parseInputAmount() {
        try {
            String amountStr = amountInput.getText().toString().trim();
            if (amountStr.length() == 0) return 0;
            final double value = Double.parseDouble(amountStr);
            return BigDecimal.valueOf(value).movePointRight(2).longValue(); // 元转分
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Picks a type when none is set: WX_WALLET_OLD if the old wallet still has a balance, else
     * WX_WALLET. Then, whenever the old balance is above zero, a WX_WALLET choice is switched to
     * WX_WALLET_OLD, while WX_WALLET_NEW and BANK_CARD are kept. It runs on every
     * updateWalletView, so the rule is reapplied after each refresh.
     */
    private void applyDefaultType() {
        final Wallet wallet = WalletManager.getInstance().getWallet();
        if (selectedType == null) {
            if (wallet.getWxWalletAvailableAmount() > 0) {
                selectedType = WithdrawWalletItemView.WalletType.WX_WALLET_OLD;
            } else {
                selectedType = WithdrawWalletItemView.WalletType.WX_WALLET;
            }
        }
        if (wallet.getWxWalletAvailableAmount() > 0) {
            if (selectedType == WithdrawWalletItemView.WalletType.WX_WALLET) {
                selectedType = WithdrawWalletItemView.WalletType.WX_WALLET_OLD;
            }
        }
    }

    /**
     * Maps server error codes to a reaction; any code not listed gets a non-cancelable failure
     * dialog showing the server text.
     */
    private void showWithdrawError(long code, String error) {
        if (code == 1024) {
            // Opens the identity editor at once and also toasts the message, with no dialog first.
            IdentityEditorActivity.start(this);
            ToastUtils2.postLong(error);
        } else if (code == 16918) {
            alert(null, getString(R.string.withdraw_need_identify),
                    R.string.withdraw_jump_to_identify, this::openIdentityEditor,
                    R.string.cancel, null, true);
        } else if (code == 16917) {
            String alertStr = getString(R.string.withdraw_identify_is_bind);
            alert(getString(R.string.withdraw_note2), alertStr, R.string.yes,
                    null, null, null, true);
        } else if (code == 16925) {
            // The monthly cap is in fen; dividing by 100 and then by 10000 shows it in units of
            // ten thousand yuan with two decimals, so 5,000,000 fen shows as 5.00.
            alert(null,
                    getString(R.string.error_withdraw_exceed_max_month, String.format("%.2f", SettingManager.getInstance().getSettings().user_specific.withdraw.max_month_amount / 100f / 10000f)),
                    R.string.view, this::openAssociationNotes, R.string.cancel, null, true);
        } else {
            AlertDialogPlus alertDialog = new AlertDialogPlus(this);
            alertDialog.setTitle(R.string.withdraw_withdraw_fail);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(error);
            alertDialog.setPositiveButton(getString(R.string.yes), null);
            alertDialog.show();
        }
    }

    private void openIdentityEditor(AlertDialogPlus unused) {
        // Reached from the 16918 dialog; unlike the 1024 path, it calls the two-argument start
        // with true.
        IdentityEditorActivity.start(this, true);
    }

    private void openAssociationNotes(AlertDialogPlus unused) {
        // Reached from the 16925 dialog; opens a fixed notes page in TBSX5BrowserActivity.
        TBSX5BrowserActivity.start(this, "https://app.example/mweb/enterprise/association_notes.html");
    }

    /**
     * Uses the channel reported by the callback, not selectedType. BANK_CARD gets an in-audit
     * dialog with a message only. Other channels get the in-audit title, and the message holds the
     * order number and tip only for WX_WALLET with a transaction, so WX_TRANSFER gets an empty
     * message.
     */
    private void showWithdrawResult(WithdrawChannel channel, @Nullable Transaction transaction) {
        if (channel == WithdrawChannel.BANK_CARD) {
            AlertDialogPlus alertDialog = new AlertDialogPlus(this);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(R.string.withdraw_in_audit);
            alertDialog.setPositiveButton(getString(R.string.yes), null);
            alertDialog.show();
        } else {
            String alertStr = "";
            if (channel == WithdrawChannel.WX_WALLET && transaction != null) {
                alertStr += getString(R.string.withdraw_order_id, transaction.getTransactionNumber());
                alertStr += getString(R.string.withdraw_success_tip);
            }
            AlertDialogPlus alertDialog = new AlertDialogPlus(this);
            alertDialog.setTitle(R.string.withdraw_in_audit);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(alertStr);
            alertDialog.setPositiveButton(getString(R.string.yes), null);
            alertDialog.show();
        }
    }

    /**
     * Hides the keyboard before the options appear, then gives the panel both balances, the bank
     * suffix and whether the identity type is ID_CARD.
     */
    private void updateTypeSelector() {
        // wallet click
        // show withdraw selector view.
        KeyboardUtils.hideSoftInput(this, amountInput);

        final Wallet wallet = WalletManager.getInstance().getWallet();
        long wxWalletAvailableAmount = wallet.getWxWalletAvailableAmount();

        // Only ID_CARD counts; any other type, or null, gives false.
        boolean isIdCardValid = IdentityManager.getInstance().getIdType() == IdentityDocType.ID_CARD;

        long newWxRedPacketAmount = wallet.getWxRedPacketAvailableAmount();

        typeSelector.showOptions(wxWalletAvailableAmount, newWxRedPacketAmount,
                isIdCardValid, wallet.getBankCardAccountSuffix());
    }

    /**
     * Only the positive button does anything; cancel closes the dialog without a refresh.
     */
    private void showWithdrawConfirmDialog() {
        AlertDialogPlus alertDialog = new AlertDialogPlus(this);
        alertDialog.setTitle(R.string.bank_card_withdraw_title);
        alertDialog.setMessage(R.string.bank_card_withdraw_content);
        alertDialog.setPositiveButton(R.string.bank_card_withdraw_bind_card, this::confirmAndRefreshWallet);
        alertDialog.setNegativeButton(R.string.cancel, null);
        alertDialog.show();
    }

    private void confirmAndRefreshWallet(AlertDialogPlus unused) {
        // The panel call comes before the refresh starts; the listener toasts and redraws once the
        // wallet comes back.
        typeSelector.setPanelShown(true);
        WalletManager.getInstance().refreshWallet(new WithdrawResultListener(this));
    }

    /**
     * Saves selectedType for this user before sending, so initData restores it next time even if
     * the request fails. The button is disabled at once to block repeat taps, and comes back only
     * when updateWalletView or a text edit runs updateAmountHint again. Type to channel:
     * WX_WALLET_OLD goes to WX_WALLET, WX_WALLET and WX_WALLET_NEW go to WX_TRANSFER, and
     * BANK_CARD goes to BANK_CARD.
     */
    @SensorsDataInstrumented
    private void submitWithdraw(View view) {
        // 保存选择的提现渠道
        AppPrefs.getInstance().setLastWithdrawType(Session.INSTANCE.getUserId(), selectedType);

        // The same fen value the enabled check used, read again from the field.
        long withdrawAmount = parseInputAmount(); // 提现金额单位: 分
        ViewUtils.setEnabledIfChanged(submitButton, false);
        WithdrawChannel targetChannel = null;
        if (selectedType == WithdrawWalletItemView.WalletType.WX_WALLET_OLD) {
            targetChannel = WithdrawChannel.WX_WALLET;
        } else if (selectedType == WithdrawWalletItemView.WalletType.WX_WALLET || selectedType == WithdrawWalletItemView.WalletType.WX_WALLET_NEW) {
            targetChannel = WithdrawChannel.WX_TRANSFER;
        } else if (selectedType == WithdrawWalletItemView.WalletType.BANK_CARD) {
            targetChannel = WithdrawChannel.BANK_CARD;
        }
        WalletManager.getInstance().queryTransaction(withdrawAmount, targetChannel, new WalletManager.TransactionCallback() {
            @Override
            public void onTransactionResult(WithdrawChannel channel, Transaction transaction, @Nullable Wallet wallet) {
                if (isFinishing()) return;

                // Redraws first, so balances and button state reflect the result before the dialog
                // appears.
                updateWalletView();

                showWithdrawResult(channel, transaction);
            }

            @Override
            public void onError(long code, String error) {
                if (isFinishing()) return;

                // The redraw turns submit back on if the typed amount is still within limits, so
                // the user can retry.
                updateWalletView();

                showWithdrawError(code, error);
            }
        });
        // Reports the click to the analytics SDK after the request has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        
    }

    /**
     * Callback for the refresh started from the confirm dialog; a static class that holds an
     * explicit activity reference and checks isFinishing before touching it.
     */
    private static final class WithdrawResultListener implements WalletManager.WalletCallback {
        final WithdrawActivity2 activity;

        WithdrawResultListener(WithdrawActivity2 activity) {
            this.activity = activity;
        }

        @Override
        public void onWalletResult(Wallet wallet) {
            if (activity.isFinishing()) return;

            ToastUtils2.postLongRes(R.string.withdraw_refreshed_wallet);

            // A BANK_CARD choice is cleared and defaulted again, so after the refresh the screen
            // moves to WX_WALLET_OLD or WX_WALLET.
            if (activity.selectedType == WithdrawWalletItemView.WalletType.BANK_CARD) {
                activity.selectedType = null;
                activity.applyDefaultType();
            }

            activity.updateWalletView();
        }

        @Override
        public void onError(long code, String error) {
            if (activity.isFinishing()) return;

            // On failure the type and views stay as they were; only the message is shown.
            ToastUtils2.postLong(error);
        }
    }

    /**
     * Delivered on the main thread because updateWalletView writes to views; events arrive only
     * while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WalletChangedEvent e) {
        updateWalletView();
    }
}
