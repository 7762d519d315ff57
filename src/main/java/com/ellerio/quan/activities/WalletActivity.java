/*
 * Presents the signed-in user's wallet: a total balance that counts up from the last value stored
 * for that user, the available, settlement and deposit amounts, and entry points to withdrawal,
 * WeChat binding, the tax notice, enterprise info and the transaction list. onCreate wires the
 * views and binds a presenter. Every onStart calls updateAmount, which redraws the balances from
 * WalletManager and enables the withdraw button only when no WeChat binding is needed. Withdrawing
 * runs as a chain: if the settlement agreement must be signed, the agreement page opens with
 * request code 100, onActivityResult signs it on the server, and on success goWithdrawOrVerify
 * sends the user to withdrawal or to identity verification.
 */
package com.ellerio.quan.activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.Wallet;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.AgreeAgreementsRequest;
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.WalletMoneyTextView;
import com.ellerio.quan.views.WalletMoneyTextView2;
import com.ellerio.quan.views.XmqToolbar;

import app.group.AmountPresenter;

import app.checkin.CommentView;
import app.checkin.RewardAmountView;

import app.checkin3.AgreementType;

import app.manager.IdentityManager;
import app.manager.SettingManager;
import app.manager.WalletManager;

import app.comments.WalletPresenter;

import api.ApiConfig;
import api.ApiResult;
import api.ErrorParser;

import account.session.BindWeChatDelegate;
import account.session.SessionRefreshDelegate;

import app.share.WeChatShare;

public class WalletActivity extends BaseActivity implements View.OnClickListener, RewardAmountView {
    public static final String TAG = "WalletActivity";

    private TextView amountText;

    private WalletMoneyTextView availableMoneyView;
    private WalletMoneyTextView settlementMoneyView;
    private WalletMoneyTextView2 depositMoneyView;

    /**
     * Set only by bindPresenter and cleared by unbindPresenter; onStart calls it directly, so it
     * must already be bound when the activity starts.
     */
    private CommentView presenter;

    /**
     * The withdraw button; updateAmount disables it while WeChat binding is needed, and
     * signSettlementAgreement re-enables it when its request returns.
     */
    private View settlementButton;

    /**
     * Reads the wallet and the last total stored for the current user, fills the three sub-amount
     * views, then either animates the total or sets it directly.
     */
    @SuppressLint("DefaultLocale")
    private void updateBalanceDisplay() {
        User user = Session.INSTANCE.getUser();
        long oldAmount = AppPrefs.getInstance().getOldAmount(user.getUserId());
        final Wallet wallet = WalletManager.getInstance().getWallet();

        // 更新提现金额和保证金
        availableMoneyView.setMoney(wallet.getAvailableAmount());
        settlementMoneyView.setMoney(wallet.getSettlementAmount());
        depositMoneyView.setMoney(wallet.getDepositAmount());

        // 根据情况显示保证金
        ViewUtils.setVisibilityIfChanged(depositMoneyView, wallet.getDepositAmount() > 0 ? View.VISIBLE : View.GONE);

        // Animates only when the total is non-zero and differs from the stored one; e.g. stored
        // 1000 and wallet 3000 animates, while stored 3000 and wallet 3000 just shows the number.
        if (wallet.getAmount() != 0 && wallet.getAmount() != oldAmount) {
            // The 0–100 integer values are never read; updateAnimatedAmount uses the animated
            // fraction, which the AccelerateInterpolator makes start slow and speed up over the
            // 1000 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
            valueAnimator.setInterpolator(new AccelerateInterpolator(1));
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(updatedAnimation -> updateAnimatedAmount(wallet, oldAmount, updatedAnimation));
            valueAnimator.start();
        } else {
            // On this path the stored old amount is not updated, so a zero balance leaves the
            // previous record in place.
            final String amountStr = PriceFormatter.formatMoneyWithSpace(wallet.getAmount(), true);
            amountText.setText(amountStr);
        }
    }

    /**
     * Final step of the withdraw chain, reached both directly and after a successful agreement
     * signing.
     */
    private void goWithdrawOrVerify() {
        if (IdentityManager.getInstance().isAuthenticated()) {
            // 已认证，进入提现页
            startWithdraw();
        } else {
            // 未认证，进入实名认证页
            IdentityEditorActivity.start(this);
        }
    }

    /**
     * Entry point of the withdraw button: an agreement still flagged as must-update is shown
     * first; otherwise the flow goes straight to the identity check.
     */
    private void onSettlementAgreementClick() {
        if (SettingManager.getInstance().isMustUpdatedAgreement(AgreementType.SETTLEMENT_AGREEMENT)) {
            final String url =
                    SettingManager.getInstance().getSettings().guidance_support.settlement_agreement_url;
            final String title = getString(R.string.title_settlement_agreement);

            // Request code 100 is the one onActivityResult checks before signing.
            UserAgreementActivity.start(this, 100, null, new UserAgreementActivity.AgreementItem(url, title));
        } else {
            // 协议已经同意，检查申请条件（实名认证等等），必要时补充条件
            goWithdrawOrVerify();
        }
    }

    /**
     * Sends the agree-agreement request for the settlement agreement, tagged to this activity; the
     * callback handles both success and failure.
     */
    private void signSettlementAgreement() {
        AgreeAgreementsRequest.AgreeAgreementsBaseBuilder builder =
                new AgreeAgreementsRequest.AgreeAgreementsBaseBuilder() {
                    @Override
                    public void onResult(ApiResult apiResult, AgreeAgreementsRequest.AgreeAgreementsResponse response) {
                        // 签过这个协议了，取消提示显示结算协议按钮
                        if (!apiResult.isFailed()) {
                            // Cleared before the isFinishing check, so the flag is dropped even if
                            // the page closed while the request was in flight.
                            SettingManager.getInstance().removeMustUpdatedAgreement(AgreementType.SETTLEMENT_AGREEMENT);
                        }

                        if (isFinishing()) {
                            return;
                        }

                        // Re-enabled on both success and failure so the user can try again.
                        ViewUtils.setEnabledIfChanged(settlementButton, true);

                        if (apiResult.isFailed()) {
                            ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                        } else {
                            // 成功了，继续提现的流程
                            goWithdrawOrVerify();
                        }
                    }
                };

        AgreeAgreementsRequest.AgreeAgreementsRequestBuilder requestBuilder =
                new AgreeAgreementsRequest.AgreeAgreementsRequestBuilder(builder);
        requestBuilder.setType(AgreementType.SETTLEMENT_AGREEMENT);
        RequestTagHandler.instance.sendRequest(WalletActivity.this, requestBuilder.execute());
    }

    /**
     * Animation frame callback: interpolates linearly from oldAmount to wallet.getAmount() by the
     * animated fraction and, on the final frame, stores the total so the next visit does not
     * animate again.
     */
    private void updateAnimatedAmount(Wallet wallet, long oldAmount, ValueAnimator updatedAnimation) {
        float animValue = updatedAnimation.getAnimatedFraction();

        if (animValue == 1) {
            // 最后完成了，本地记录金额
            long newAmount = WalletManager.getInstance().getWallet().getAmount();
            final String amountStr = PriceFormatter.formatMoneyWithSpace(newAmount, true);
            amountText.setText(amountStr);
            // Stored under the current user's id, matching the per-user lookup in
            // updateBalanceDisplay.
            AppPrefs.getInstance().setOldAmount(newAmount, Session.INSTANCE.getUserId());
        } else {
            long numberDifference = wallet.getAmount() - oldAmount;
            // The cast truncates toward zero; e.g. oldAmount 1000, new amount 3000 and fraction
            // 0.3333 give 1000 + 2000 × 0.3333 = 1666.6, shown as 1666.
            long currentAmount = (long) (oldAmount + numberDifference * animValue);
            final String amountStr = PriceFormatter.formatMoneyWithSpace(currentAmount, true);
            amountText.setText(amountStr);
        }
    }

    /**
     * Opened from the question mark on the settlement amount; the click is tracked after the
     * browser is started.
     */
    @SensorsDataInstrumented
    private void onWithdrawRulesClick(View view) {
        String url = SettingManager.getInstance().getSettings().guidance_support.withdraw_rules_url;
        TBSX5BrowserActivity.start(WalletActivity.this, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same pattern for the deposit view's question mark, using the deposit detail URL.
     */
    @SensorsDataInstrumented
    private void onDepositDetailClick(View view) {
        String url = SettingManager.getInstance().getSettings().guidance_support.deposit_detail_url;
        TBSX5BrowserActivity.start(WalletActivity.this, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Static because it needs only the view's context; a null association state is treated the
     * same as not bound.
     */
    @SensorsDataInstrumented
    private static void onEnterpriseClick(View view) {
        Context context = view.getContext();
        Boolean isAssociatedEnterprise = Session.INSTANCE.getAssociatedEnterprise();
        if (isAssociatedEnterprise != null && isAssociatedEnterprise) {
            // 已绑定过企业，进入企业信息页
            UserEnterpriseInfoActivity.start(context);
        } else {
            // 未绑定过企业，进入说明页
            TBSX5BrowserActivity.start(context, "https://web.example/mweb/enterprise/association_notes.html");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The click listener is always attached, and onClick checks needBindWeChat again before
     * binding; visibility is set only here, during onCreate.
     */
    private void setupWeChatBindView() {
        // 绑定微信按钮
        TextView bindWeChatButton = findViewById(R.id.txt_bind_wechat);
        bindWeChatButton.setOnClickListener(this);
        if (CurrentUserUtils.needBindWeChat()) {
            bindWeChatButton.setVisibility(View.VISIBLE);
        } else {
            bindWeChatButton.setVisibility(View.GONE);
        }
    }

    private void initMoneyViews() {
        amountText = findViewById(R.id.txt_total_money);

        availableMoneyView = findViewById(R.id.wmoney_available);
        settlementMoneyView = findViewById(R.id.wmoney_settlement);
        depositMoneyView = findViewById(R.id.wmoney_deposit);

        // 点结算金额右侧的问号直接查看提现规则，不需要签订结算协议
        settlementMoneyView.setOnQuestionClickListener(this::onWithdrawRulesClick);
        depositMoneyView.setOnQuestionClickListener(this::onDepositDetailClick);
        String actionText = getString(R.string.yes_i_understand);
        String title = getString(R.string.title_deposit_detail);
        Session session = Session.INSTANCE;
        // Built from the session's user name, id, unique id, phone number and the API user agent,
        // then handed to the deposit view with the confirm text and title.
        final String customerUrl =
                LinkUrls.customerServiceUrl(session.getUserName(),
                        session.getUserId(),
                        session.getUser().getUniqueId(),
                        session.getAccounts().getPhoneNumber(),
                        ApiConfig.INSTANCE.getUserAgent());
        depositMoneyView.setDescription(actionText, title, customerUrl);
    }

    /**
     * Hands this activity, a new AmountPresenter and the model from WalletPresenter.create() to
     * PresenterBinder.
     */
    private void launchPaymentPage() {
        // 绑定钱包页的 Presenter
        PresenterBinder.bindViewPresenterModel(WalletActivity.this, new AmountPresenter(), WalletPresenter.create());
    }

    private void initTaxNotice() {
        // 初始化税费说明入口
        Settings settings = SettingManager.getInstance().getSettings();
        View taxNoticeView = findViewById(R.id.view_tax_notice);
        taxNoticeView.setOnClickListener(v -> onTaxNoticeClick(settings, v));
        ViewUtils.setVisibilityIfChanged(taxNoticeView, settings.user_specific.show_tax_returns_notice ? View.VISIBLE : View.GONE);
    }

    private void initToolbar() {
        XmqToolbar toolbar = findViewById(R.id.mtb_toolbar);
        // Back on the toolbar goes through onBackPressed, so it also opens MainActivity; confirm
        // opens the transaction list.
        toolbar.setOnBackClickListener(this::onBackPressed);
        toolbar.setOnConfirmClickListener(this::openTransactionList);
    }

    private void initSettlementButton() {
        settlementButton = findViewById(R.id.txt_withdraw);
        settlementButton.setOnClickListener(this);
    }

    /**
     * Session association has three states: true or false sets the label text at once, while null
     * means not known yet, so the label stays hidden until a session refresh answers.
     */
    private void initEnterpriseLabel() {
        final LabelTextView enterpriseLabel = findViewById(R.id.ltv_enterprise_info);
        Boolean isAssociatedEnterprise = Session.INSTANCE.getAssociatedEnterprise();
        if (isAssociatedEnterprise != null) {
            ViewUtils.setVisibilityIfChanged(enterpriseLabel, View.VISIBLE);
            enterpriseLabel.setText(getString(isAssociatedEnterprise ? R.string.view_enterprise_info : R.string.bind_enterprise));
        } else {
            ViewUtils.setVisibilityIfChanged(enterpriseLabel, View.GONE);
            // Both callbacks make the label visible; a success reads the refreshed state, treating
            // null as not bound.
            SessionRefreshDelegate.refreshSession(new SessionRefreshDelegate.SessionRefreshCallback() {
                @Override
                public void onSuccess(GetUserInfoRequest.GetUserInfoResponse response) {
                    ViewUtils.setVisibilityIfChanged(enterpriseLabel, View.VISIBLE);
                    Boolean refreshedAssociated = Session.INSTANCE.getAssociatedEnterprise();
                    enterpriseLabel.setText(getString(refreshedAssociated != null && refreshedAssociated
                            ? R.string.view_enterprise_info
                            : R.string.bind_enterprise));
                }

                @Override
                public void onFailure(long errorCode, String errorMsg) {
                    // On failure the label falls back to the bind-enterprise text.
                    ViewUtils.setVisibilityIfChanged(enterpriseLabel, View.VISIBLE);
                    enterpriseLabel.setText(getString(R.string.bind_enterprise));
                }
            });
        }
        // Attached in every case; onEnterpriseClick reads the session state at click time, not the
        // state used for the label.
        enterpriseLabel.setOnClickListener(WalletActivity::onEnterpriseClick);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed result for request 100 whose data says the user agreed leads to
        // signing; a cancel or refusal leaves the flow where it was.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (UserAgreementActivity.getResultForIsAgree(data)) {
                // 同意签约协议，请求签约
                signSettlementAgreement();
            }
        }
    }

    /**
     * After the default back handling, MainActivity is started as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainActivity.start(WalletActivity.this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Dispatches the withdraw and WeChat-binding buttons; any other id only reaches the
        // tracking call.
        switch (v.getId()) {
            case R.id.txt_withdraw:
                onSettlementAgreementClick();
                break;
            case R.id.txt_bind_wechat:
                // Without WeChat installed, a toast is shown and binding is skipped.
                if (!WeChatShare.getInstance().isInstalled()) {
                    ToastUtils2.postShortRes(R.string.request_want_install_wechat);
                    break;
                }

                // Checked again here because the button's visibility was fixed in onCreate and may
                // be out of date.
                if (CurrentUserUtils.needBindWeChat()) {
                    BindWeChatDelegate.create(WalletActivity.this).bindWeChat(TAG);
                }
                break;
        }
        // Runs for every click, including the early break when WeChat is missing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        setStatusBarColorResource(R.color.white);

        // The money views and settlement button must exist before onStart calls updateAmount, and
        // the presenter is bound here before onStart calls hideCommentInput.
        initToolbar();
        setupWeChatBindView();
        initMoneyViews();
        initSettlementButton();
        initTaxNotice();
        launchPaymentPage();
        initEnterpriseInfo();
    }

    private void startWithdraw() {
        WithdrawActivity2.start(WalletActivity.this);
    }

    /**
     * Only delegates to initEnterpriseLabel.
     */
    private void initEnterpriseInfo() {
        initEnterpriseLabel();
    }

    @SensorsDataInstrumented
    private static void onTaxNoticeClick(Settings settings, View v) {
        TBSX5BrowserActivity.start(v.getContext(), settings.guidance_support.tax_returns_notice_url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openTransactionList() {
        TransactionListActivity.Companion.start(this);
    }

    public void toHelpView(View view) {
        String url = SettingManager.getInstance().getSettings().guidance_support.faq_url;
        TBSX5BrowserActivity.start(WalletActivity.this, url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws from whatever WalletManager holds each time the page becomes visible, for
        // example after returning from withdrawal.
        updateAmount();
        presenter.hideCommentInput();
    }

    /**
     * Overrides the RewardAmountView method, so besides onStart it can be called by whoever holds
     * this view.
     */
    @Override
    public void updateAmount() {
        // 必须要微信绑定了才能提现
        updateBalanceDisplay();
        ViewUtils.setEnabledIfChanged(settlementButton, !CurrentUserUtils.needBindWeChat());
    }

    @Override
    public void bindPresenter(CommentView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter = null;
    }

    @Override
    public CommentView getPresenter() {
        return presenter;
    }
}
