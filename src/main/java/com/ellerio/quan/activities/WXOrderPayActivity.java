/*
 * Abstract base activity that takes a fee payment through the WeChat app and then checks the
 * result with the server. A start*Pay method fills an OrderParams, and startPay validates it.
 * createWeChatOrder checks the WeChat prerequisites and asks the server for a prepay order, then
 * sendWeChatPayRequest hands the signed fields to the WeChat app. When the activity resumes, the
 * pending prepay id is used to read the status recorded in PayOrderCache, and the order is
 * confirmed with the server through up to three status queries. The outcome reaches subclasses
 * through onPayResult. mPrepayId, mIsIdle and mNeedSubmitRetry carry this state across the
 * asynchronous steps and across activity recreation.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ellerio.quan.PushConfigProvider;
import com.ellerio.quan.R;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.CheckWeChatOrderRequest;
import com.ellerio.quan.network.apireq.request.CreateWeChatOrderRequest;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.AlertDialogPlus;

import java.io.Serializable;

import api.ApiResult;
import api.ErrorParser;

import app.checkin3.FeeType;
import app.checkin3.OrderStatus;
import app.checkin3.PaySource;

import app.manager.PayOrderCache;

import account.session.BindWeChatDelegate;

import app.share.WeChatShare;

import pay.PayStatus;

/** 
 * 支持创建微信订单，去微信支付，处理支付结果的基类页面
 */
public abstract class WXOrderPayActivity extends BaseActivity {

    private static final String TAG = "WXOrderPayActivity";

    /**
     * Key used both for saved instance state and for launching intent extras that carry a pending
     * prepay id.
     */
    private static final String EXTRA_CACHE_PREPAY_ID = "extra_cache_prepay_id";

    /**
     * Process-wide flag, so WeChatShare.ensureInitialized runs only the first time
     * checkPrerequisites runs in any subclass instance.
     */
    private static boolean s_hasInitWXSDK = false;

    /**
     * Set only after the WeChat app accepted the pay request. While non-empty, the next onResume
     * looks up its result. It is cleared after that lookup or when sending fails.
     */
    private String mPrepayId;
    /**
     * Holds the last parameters given to startPay, which "pay again" reuses through
     * createWeChatOrder.
     */
    private OrderParams mOrderParams;

    private ProgressDialog mProgressDialog;
    /**
     * False while the progress dialog is up; onBackPressed refuses to leave in that state.
     */
    private boolean mIsIdle = true;

    /**
     * Reset to true for each new order. The first failed or unresolved status check shows a dialog
     * and clears the flag, so later failures retry on their own after 1.5 s.
     */
    private boolean mNeedSubmitRetry = true;


    /**
     * The inviter goes into extraId, the group name into remark, the image into rewardId and the
     * coupon into note. The method returns false only when validation fails. It returns true once
     * order creation was attempted, even if checkPrerequisites then stops it.
     */
    protected boolean startMembershipFeePay(
            long money, long groupId, long inviterId, String groupName, 
            Long imageId, PaySource source, Long promotionId, String couponCode) {
        OrderParams params = new OrderParams();
        params.feeType = FeeType.MEMBERSHIP_FEE;
        params.amount = money;
        params.groupId = groupId;
        params.extraId = inviterId;
        params.source = source;
        params.remark = groupName;
        params.rewardId = imageId;
        params.promoId = promotionId;
        params.note = couponCode;
        return startPay(params);
    }

    /**
     * The group id is stored in extraId, not groupId, and validation accepts any QUESTION_FEE
     * whose amount is positive.
     */
    protected boolean startQuestionFeePay(long money, long groupId) {
        OrderParams params = new OrderParams();
        params.feeType = FeeType.QUESTION_FEE;
        params.amount = money;
        params.extraId = groupId;
        return startPay(params);
    }

    /**
     * The apply id is stored in groupId, so the membership/renewal validation rule requires it to
     * be positive.
     */
    protected boolean startRenewalFeePay(long money, long applyId, String couponCode) {
        OrderParams params = new OrderParams();
        params.feeType = FeeType.RENEWAL_FEE;
        params.amount = money;
        params.groupId = applyId;
        params.note = couponCode;
        return startPay(params);
    }

    protected boolean startRewardTopicPay(long money, long topicId) {
        OrderParams params = new OrderParams();
        params.feeType = FeeType.REWARD_TOPIC;
        params.amount = money;
        params.topicId = topicId;
        return startPay(params);
    }

    protected boolean startRewardCommentPay(long money, long commentId) {
        OrderParams params = new OrderParams();
        params.feeType = FeeType.REWARD_COMMENT;
        params.amount = money;
        params.commentId = commentId;
        return startPay(params);
    }

    /**
     * The target user id goes into extraId, which is the field validated for REWARD_USER.
     */
    protected boolean startRewardUserPay(long money, long groupId, long userId) {
        OrderParams params = new OrderParams();
        params.feeType = FeeType.REWARD_USER;
        params.amount = money;
        params.groupId = groupId;
        params.extraId = userId;
        return startPay(params);
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while an order is being created or checked.
        if (mIsIdle) {
            super.onBackPressed();
        } else {
            ToastUtils2.postShortRes(R.string.cant_quit);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over intent extras, so a prepay id stored before recreation is
        // recovered; on a fresh start it can come from the launching intent.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (bundle != null) {
            mPrepayId = bundle.getString(EXTRA_CACHE_PREPAY_ID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(mPrepayId)) {
            // The check is posted with a 300 ms delay rather than run inline.
            // resumePendingPayResult therefore re-checks isFinishing, and it clears the id so any
            // repeated posts do nothing.
            MainHandler.postDelayed(this::resumePendingPayResult, 300);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the pending id so a payment started before recreation can still be resolved on
        // the next resume.
        outState.putString(EXTRA_CACHE_PREPAY_ID, mPrepayId);
    }

    /**
     * Reads the status stored in PayOrderCache under the pending prepay id and dispatches it to
     * handleWxPayResult.
     */
    private void resumePendingPayResult() {
        if (isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(mPrepayId)) {
            PayOrderCache.PayOrderInfo info = PayOrderCache.getInstance(this).findByPrepayId(mPrepayId);
            if (info != null) {
                handleWxPayResult(info.status, info.orderNo);
            } else {
                Logger2.error(TAG, "WXOrderPayInfo is null, mPrepayId = " + mPrepayId);
            }

            // Cleared even when no cache entry exists, so the same result is never processed
            // twice.
            mPrepayId = null;
        }
    }

    private boolean startPay(OrderParams orderParams) {
        // Stored before validation so the error log below can print the rejected parameters.
        mOrderParams = orderParams;

        if (!isOrderParamsValid()) {
            ToastUtils2.postLongRes(R.string.service_error_have_report);
            Logger2.error(TAG, "sendWXPay(); mOrderParams: " + mOrderParams);
            return false;
        }

        createWeChatOrder();
        return true;
    }

    /**
     * Each fee type needs its own positive id, and an unlisted fee type is rejected. For example,
     * REWARD_TOPIC with amount 100 and topicId null returns false, while QUESTION_FEE with amount
     * 100 returns true.
     */
    private boolean isOrderParamsValid() {
        Logger2.info(TAG, "Open params: " + mOrderParams);

        if (mOrderParams.amount <= 0L) {
            return false;
        } else if (FeeType.MEMBERSHIP_FEE.equals(mOrderParams.feeType) || FeeType.RENEWAL_FEE.equals(mOrderParams.feeType)) {
            return mOrderParams.groupId != null && mOrderParams.groupId > 0L;
        } else if (FeeType.QUESTION_FEE.equals(mOrderParams.feeType)) {
            return true;
        } else if (FeeType.REWARD_TOPIC.equals(mOrderParams.feeType)) {
            return mOrderParams.topicId != null && mOrderParams.topicId > 0L;
        } else if (FeeType.REWARD_COMMENT.equals(mOrderParams.feeType)) {
            return mOrderParams.commentId != null && mOrderParams.commentId > 0L;
        } else if (FeeType.REWARD_USER.equals(mOrderParams.feeType)) {
            return mOrderParams.extraId != null && mOrderParams.extraId > 0L;
        }

        return false;
    }

    private void createWeChatOrder() {
        if (!checkPrerequisites()) {
            return;
        }

        // Guards the "pay again" path, which calls this method without going through startPay.
        if (mOrderParams == null) {
            return;
        }

        // A new order gets a fresh chance to ask the user before retrying status checks.
        mNeedSubmitRetry = true;
        showLoading(getString(R.string.ordering));

        CreateWeChatOrderRequest.CreateWeChatOrderRequestBase listener = new CreateWeChatOrderRequest.CreateWeChatOrderRequestBase() {
            @Override
            public void onResult(ApiResult apiResult, CreateWeChatOrderRequest.WeChatOrderResponse response) {
                if (isFinishing()) {
                    return;
                }

                // A failed request falls through to hideLoading and onCreateOrderFailed with this
                // apiResult, so the toast can include the server's error.
                if (apiResult.isFailed()) {
                    Logger2.error(TAG, "Create we chat pay order failed; money: "
                            + mOrderParams.amount + "; error: " + apiResult.describeFailure()
                            + "; ReqId: " + apiResult.getRequestId());

                } else {
                    String prepayId = response.getPrepayId();
                    String orderNo = response.getOrderNo();
                    Logger2.info(TAG, "Create we chat pay order success; money: " + mOrderParams.amount + "; prepayId: " + prepayId + "; orderNo: " + orderNo);
                    // Both ids are needed: the prepay id is needed by WeChat, and the order number
                    // is needed for the later status check.
                    if (!TextUtils.isEmpty(prepayId) && !TextUtils.isEmpty(orderNo)) {
                        hideLoading();

                        // 回调
                        onPrepayOrderCreated(mOrderParams.feeType, orderNo);

                        // 去微信支付
                        sendWeChatPayRequest(
                                orderNo,
                                response.getPartnerId(),
                                prepayId,
                                response.getPackageValue(),
                                response.getNonceStr(),
                                response.getTimestamp(),
                                response.getSign());

                        // Skips the failure handling below once the request has gone to WeChat.
                        return;

                    } else {
                        Logger2.error(TAG, "Create we chat pay order failed; money: "
                                + mOrderParams.amount + "; prepayId: " + prepayId + "; orderNo: " + orderNo
                                + "; error: " + apiResult.describeFailure() + "; ReqId: " + apiResult.getRequestId());
                        // The request itself succeeded, so the result is dropped and the generic
                        // failure text is shown instead of a server error.
                        apiResult = null;
                    }
                }

                hideLoading();
                onCreateOrderFailed(apiResult);
            }
        };

        // Null Long fields are passed to the builder as they are. The inviter setter receives
        // promoId, while the membership inviter travels in extraId through setUserId.
        CreateWeChatOrderRequest.CreateWeChatOrderBuilder builder = new CreateWeChatOrderRequest.CreateWeChatOrderBuilder(mOrderParams.amount, mOrderParams.feeType, listener);
        builder.setGroupId(mOrderParams.groupId);
        builder.setSource(mOrderParams.source);
        builder.setInviterId(mOrderParams.promoId);
        builder.setTopicId(mOrderParams.topicId);
        builder.setCommentId(mOrderParams.commentId);
        builder.setMessage(mOrderParams.remark);
        builder.setImageId(mOrderParams.rewardId);
        builder.setUserId(mOrderParams.extraId);
        builder.setCouponCode(mOrderParams.note);

        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Initializes the SDK once, then requires an installed WeChat app and a bound WeChat account.
     * Returning false stops order creation without calling onPayResult.
     */
    private boolean checkPrerequisites() {
        if (!s_hasInitWXSDK) {
            WeChatShare.ensureInitialized(getApplicationContext());
            s_hasInitWXSDK = true;
        }

        if (!WeChatShare.getInstance().isInstalled()) {
            ToastUtils2.postLongRes(R.string.we_chat_not_installed);
            return false;
        }

        if (CurrentUserUtils.needBindWeChat()) {
            // Confirming this dialog only starts the binding flow; no order is created from here.
            showBindWeChatDialog();
            return false;
        }

        return true;
    }

    private void showBindWeChatDialog() {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(R.string.need_bind_wechat_content);
        dialog.setPositiveButton(R.string.bind, this::onBindWeChatConfirmed);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    private void onBindWeChatConfirmed(AlertDialogPlus dialog) {
        BindWeChatDelegate.create(this).bindWeChat(TAG);
    }

    private void sendWeChatPayRequest(
            String orderNo, String partnerId, String prepayId, String packageValue,
            String nonceStr, String timeStamp, String sign) {
        // The appId comes from local config, while every other PayReq field comes from the
        // server's order response.
        String appId = PushConfigProvider.getAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;

        // sendReq reports whether the request was handed to the WeChat app. Only then are the
        // prepay id and order number saved, both in the field and in PayOrderCache, so the result
        // can be found on resume.
        final boolean sendSuccess = api.sendReq(req);
        if (sendSuccess) {
            mPrepayId = prepayId;
            PayOrderCache.getInstance(this).addPayInfo(this, prepayId, orderNo);

        } else {
            mPrepayId = null;
            Logger2.error(TAG, "send pay req to WeChat APP failed; appId: " + appId
                    + "; partnerId: " + partnerId
                    + "; prepayId: " + prepayId + "; packageValue: " + packageValue
                    + "; nonceStr: " + nonceStr + "; sign: " + sign);

            // A request that could not be sent counts as a failed order and ends as CANCEL.
            onCreateOrderFailed(null);
        }

        Logger2.info(TAG, "send pay request to WeChat APP: " + sendSuccess + "; mPrepayId = " + mPrepayId);
    }

    /**
     * Shows the failure toast, then reports CANCEL with a null order number, since no order was
     * confirmed.
     */
    private void onCreateOrderFailed(ApiResult apiResult) {
        if (apiResult == null) {
            ToastUtils2.postLongRes(R.string.create_order_failed);

        } else {
            ToastUtils2.postLong(ErrorParser.formatWithResult(R.string.create_order_failed, apiResult));
        }
        onPayResult(null, PayStatus.CANCEL);
    }

    private void onPayError() {
        ToastUtils2.postLongRes(R.string.pay_error);
        onPayResult(null, PayStatus.ERROR);
    }

    /**
     * The pay-again dialog is shown and CANCEL is reported at once. If the user then pays again,
     * the subclass gets a second onPayResult for the new attempt.
     */
    private void onPayCancelled() {
        showRetryPaymentDialog();
        onPayResult(null, PayStatus.CANCEL);
    }

    private void showRetryPaymentDialog() {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(R.string.check_pay_status_tip2);
        dialog.setPositiveButton(R.string.pay_again, this::onRetryPaymentConfirmed);
        dialog.setNegativeButton(R.string.cancel, null);
        // Not cancelable, so the user must choose either to pay again with the same mOrderParams
        // or to cancel.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onRetryPaymentConfirmed(AlertDialogPlus dialog) {
        createWeChatOrder();
    }

    /**
     * Receives a null order number for failures before an order is known, and the order number
     * once the server has been asked about it.
     */
    protected abstract void onPayResult(String orderNo, PayStatus status);

    protected void onPrepayOrderCreated(FeeType feeType, String orderNo) {
    }

    protected void onLoadingShown() {
    }

    protected void onLoadingHidden() {
    }

    /**
     * When a subclass returns true, a status still unresolved after all retries is reported as
     * Examining instead of ERROR.
     */
    protected boolean supportsExamining() {
        return false;
    }

    private void showLoading(String message) {
        // A dialog that is already showing is kept with its old message; only the idle flag and
        // the hook are updated.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, message, true, false);
        }
        mIsIdle = false;

        onLoadingShown();
    }

    private void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Dropped after dismissal so the next showLoading creates a fresh dialog.
            mProgressDialog = null;
        }
        mIsIdle = true;

        onLoadingHidden();
    }

    /**
     * retryCount is the number of retries left. SUCCEEDED finishes as success after 100 ms,
     * REFUNDED offers paying again, and any other status follows the unresolved path. Starting
     * from 2: the first failure shows a dialog that re-queries with 1, the next failure waits 1.5
     * s and queries with 0, and a third failure reports the final status. That makes at most three
     * queries.
     */
    private void queryOrderStatus(final String orderNo, final int retryCount) {
        showLoading(getString(R.string.check_pay_status));

        CheckWeChatOrderRequest.CheckWeChatOrderBuilderBase listener = new CheckWeChatOrderRequest.CheckWeChatOrderBuilderBase() {
            @Override
            public void onResult(ApiResult apiResult, CheckWeChatOrderRequest.CheckWeChatOrderResponse response) {
                if (isFinishing()) {
                    return;
                }
                
                if (apiResult.isFailed()) {
                    handleCheckOrderRequestFailed(apiResult, orderNo, retryCount);
                } else {
                    OrderStatus status = response.getResult();
                    if (status == OrderStatus.SUCCEEDED) {
                        scheduleSuccessCheck(orderNo);

                    } else if (status == OrderStatus.REFUNDED) {
                        handleCheckOrderFailedStatus(orderNo, apiResult, response);

                    } else {
                        handleCheckOrderUnknownStatus(orderNo, retryCount, apiResult, response);
                    }
                }
            }
        };

        RequestBuilder<CheckWeChatOrderRequest> builder = new CheckWeChatOrderRequest.CheckWeChatOrderRequestBuilder(orderNo, listener);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * No onPayResult is reported here; what happens next depends on the user's choice in the
     * pay-again dialog.
     */
    private void handleCheckOrderFailedStatus(String orderNo, ApiResult apiResult, CheckWeChatOrderRequest.CheckWeChatOrderResponse response) {
        Logger2.error(TAG, "handleCheckOrderNo Failed Status; orderNo: " + orderNo
                + "; orderResult: " + response.getResult() + "; ReqId: " + apiResult.getRequestId());
        showRetryPaymentDialog();
        hideLoading();
    }

    private void handleCheckOrderRequestFailed(ApiResult apiResult, final String orderNo, final int retryCount) {
        // While retries remain, the user is asked once per order, and later failures are retried
        // automatically.
        if (retryCount > 0) {
            // 提示用户要不要重试
            if (mNeedSubmitRetry) {
                mNeedSubmitRetry = false;
                showRetryDialog(orderNo, retryCount);

            } else {
                // 直接进行重试
                MainHandler.postDelayed(() -> retryOrderCheck(orderNo, retryCount), 1500);
            }

        } else {
            Logger2.error(TAG,
                    "handleCheckOrderNo Request Failed; orderNo: " + orderNo
                            + "; Error: " + ErrorParser.getResultMessage(apiResult) + "; ReqId: " + apiResult.getRequestId());
            ToastUtils2.postLong(getString(R.string.check_pay_status_tip));
            hideLoading();
            // Retries are used up, so the result is reported as ERROR with the order number.
            finishPayWithStatus(orderNo, PayStatus.ERROR);
        }
    }

    /**
     * Same retry rules as a failed request, but the final status can be Examining when the
     * subclass supports it.
     */
    private void handleCheckOrderUnknownStatus(final String orderNo, final int retryCount,
                                               ApiResult apiResult, CheckWeChatOrderRequest.CheckWeChatOrderResponse response) {
        if (retryCount > 0) {
            if (mNeedSubmitRetry) {
                mNeedSubmitRetry = false;
                showRetryDialog(orderNo, retryCount);

            } else {
                MainHandler.postDelayed(() -> retryOrderCheckUnknown(orderNo, retryCount), 1500);
            }

        } else {
            Logger2.error(TAG,
                    "handleCheckOrderNo Unknown Status; orderNo: " + orderNo
                            + "; orderResult: " + response.getResult() + "; ReqId: " + apiResult.getRequestId());
            ToastUtils2.postLong(getString(R.string.check_pay_status_tip));
            hideLoading();
            // With supportsExamining returning false, an order still pending after three checks
            // ends as ERROR.
            finishPayWithStatus(orderNo, supportsExamining() ? PayStatus.Examining : PayStatus.ERROR);
        }
    }

    /**
     * Both buttons lead to a fresh query with one fewer retry left; only their labels differ.
     */
    private void showRetryDialog(String orderNo, int retryCount) {
        AlertDialogPlus dialog = new AlertDialogPlus(this);
        dialog.setMessage(R.string.pay_result_check);
        dialog.setPositiveButton(R.string.service_error_retry, v -> onRetryPositive(orderNo, retryCount, v));
        dialog.setNegativeButton(R.string.service_error_wait, v -> onRetryNegative(orderNo, retryCount, v));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void onRetryPositive(String orderNo, int retryCount, AlertDialogPlus dialog) {
        queryOrderStatus(orderNo, retryCount - 1);
    }

    private void onRetryNegative(String orderNo, int retryCount, AlertDialogPlus dialog) {
        queryOrderStatus(orderNo, retryCount - 1);
    }

    /**
     * Runs 1.5 s after being posted, so it skips the query if the activity is closing by then.
     */
    private void retryOrderCheck(String orderNo, int retryCount) {
        if (isFinishing()) {
            return;
        }

        queryOrderStatus(orderNo, retryCount - 1);
    }

    /**
     * Runs 100 ms after a SUCCEEDED check, and the isFinishing guard covers an activity closed in
     * that gap.
     */
    private void finishWithSuccess(String orderNo) {
        if (isFinishing()) {
            return;
        }

        hideLoading();
        finishPaySuccess(orderNo);
    }

    private void retryOrderCheckUnknown(String orderNo, int retryCount) {
        if (isFinishing()) {
            return;
        }

        queryOrderStatus(orderNo, retryCount - 1);
    }

    /**
     * status is the string recorded in PayOrderCache. An empty or unrecognised status is treated
     * like "success" and checked with the server; only "cancel" and "error" skip the server check.
     */
    private void handleWxPayResult(String status, String orderId) {
        Logger2.info(TAG, "handlerWXPayResult(); status: " + status + "; orderNo: " + orderId);

        if (TextUtils.isEmpty(status)) {
            queryOrderAfterResult(true, orderId);
            return;
        }

        // A reported success is still verified against the remote order status.
        switch (status) {
            case "success":
                queryOrderAfterResult(true, orderId);
                break;

            case "cancel":
                onPayCancelled();
                break;

            case "error":
                onPayError();
                break;

            default:
                queryOrderAfterResult(true, orderId);
                break;
        }
    }

    /**
     * Every call in this class passes true, so the result is checked on the server with two
     * retries; false would report success after 100 ms without asking.
     */
    private void queryOrderAfterResult(boolean queryRemote, String orderId) {
        if (queryRemote) {
            queryOrderStatus(orderId, 2);
        } else {
            MainHandler.postDelayed(() -> finishWithSuccessDelayed(orderId), 100);
        }
    }

    private void finishWithSuccessDelayed(String orderNo) {
        if (isFinishing()) {
            return;
        }

        hideLoading();
        finishPaySuccess(orderNo);
    }

    private void finishPaySuccess(String orderNo) {
        onPayResult(orderNo, PayStatus.SUCCESS);
    }

    private void finishPayWithStatus(String orderNo, PayStatus status) {
        onPayResult(orderNo, status);
    }

    private void scheduleSuccessCheck(String orderNo) {
        MainHandler.postDelayed(() -> finishWithSuccess(orderNo), 100);
    }

    /**
     * Starts the given activity in a new task, which lets a non-Activity context launch it, with
     * the pay status and prepay id as extras.
     */
    public static void startWXPayResultOnNewTask(Context context, Class<? extends Activity> cls,
                                                 PayStatus payResult, String prepayId) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, cls));
        intent.putExtra("extra_in_pay_status", payResult);
        intent.putExtra("extra_in_prepay_id", prepayId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Serializable holder of one order request. The boxed ids stay null unless the starter sets
     * them, and extraId holds an inviter, group or user id depending on fee type.
     */
    private static class OrderParams implements Serializable {
        public FeeType feeType;

        public Long groupId;
        public Long extraId;

        public Long promoId;
        public Long rewardId;
        public Long topicId;
        public Long commentId;

        public String remark;

        // Amount
        public long amount;

        public PaySource source;

        public String note;

        @Override
        public String toString() {
            // Only type, source, group, topic, comment and amount are printed, so validation and
            // creation logs omit extraId, remark and note.
            return "OrderParams{" +
                    "mType='" + feeType + '\'' +
                    ", mSource=" + source +
                    ", mGroupId=" + groupId +
                    ", mTopicId=" + topicId +
                    ", mCommentId=" + commentId +
                    ", mAmount=" + amount +
                    '}';
        }
    }

}
