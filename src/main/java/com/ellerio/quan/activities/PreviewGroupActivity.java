/*
 * Shows a preview of a group before the user joins it and drives the join flow. onCreate reads the
 * OpenParams passed through start and binds a GroupListPresenter that supplies the topic list and
 * calls the view methods here, such as setGroup, setJoinBtnText and setPaymentInfoText. A join tap
 * checks risk and overdue state and may detour through the verify-message screen. It may then
 * upload an image and take payment through the inherited membership-fee flow, and it ends in
 * submitJoinOrder. The join button stays disabled while a join is in flight and is re-enabled when
 * upload, payment or the join request fails or is cancelled; verifyMessage and pendingId carry
 * data across the asynchronous payment step.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellerio.quan.R;
import analytics.DiscoverSection;
import analytics.EventTracker;
import app.checkin.GroupDetailView;
import app.checkin.GroupListPresenter;
import app.checkin3.PaySource;
import app.comments.TopicListPresenter;
import app.join.ImageUploadTask;
import app.join.MultiChannelUploadTask;
import app.manager.SettingManager;
import api.ApiResult;
import api.ErrorParser;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.JoinGroupRequest;
import com.ellerio.quan.presenters.GroupPreviewActivityPresenterImpl;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;
import pay.PayStatus;

import org.greenrobot.eventbus.EventBus;

public class PreviewGroupActivity extends WXOrderPayActivity implements GroupDetailView {
    private static final String TAG = "PreviewGroupActivity";

    @BindView(R.id.tb_bar)
    XmqToolbar mToolbar;
    @BindView(R.id.rv_topics)
    RecyclerView mTopicsRecyclerView;
    @BindView(R.id.v_payment_info)
    View mPaymentInfoView;
    @BindView(R.id.tv_price)
    TextView mPriceTextView;
    @BindView(R.id.tv_expires)
    TextView mExpiresTextView;
    @BindView(R.id.v_join)
    TextView mJoinButton;

    /**
     * Assigned only through bindPresenter and cleared by unbindPresenter; onCreate, upload failure
     * and join failure all call reload on it.
     */
    private GroupListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Taken from OpenParams; parseOpenParams rejects values of zero or below.
     */
    private long groupId;
    /**
     * Null until setGroup delivers it; both click handlers return early while it is null.
     */
    private Group group;

    // 支付信息.
    private String verifyMessage;
    /**
     * Set in startPay and read back in handlePayResult, because the pay result arrives later
     * through onPayResult without them; holds the uploaded photo id, or null for a text-only join.
     */
    private Long pendingId;

    // 访问事件是否上报.
    private boolean visitReported;
    /**
     * Stays null when the activity is opened without SourceParams; passed to startMembershipFeePay
     * in createOrder.
     */
    public PaySource mPaySource;
    /**
     * Stays null without SourceParams; passed as the view source to each EventTracker call here.
     */
    public DiscoverSection mSAViewSource;

    private enum ShareTarget {
        WxFriend,
        WxMoments,
        CopyUrl
    }

    /**
     * 预览圈时需要额外提供的参数.
     * 埋点需要.
     */
    public static class SourceParams {
        public PaySource paySource;
        public DiscoverSection saSource;

        public SourceParams(PaySource paySource, DiscoverSection saSource) {
            this.paySource = paySource;
            this.saSource = saSource;
        }

        public String describe() {
            return "Source:" + "\nPaySource: " + paySource + "\nSASource: " + saSource;
        }

        @Override
        public String toString() {
            return "Source; PaySource: " + paySource + "; SAViewSource: " + saSource;
        }
    }

    /**
     * Carries the group id and optional sources from start into the new activity; parseOpenParams
     * reads it back through getParam.
     */
    private static class OpenParams {
        public long groupId;
        public SourceParams sources;

        public OpenParams(long groupId, SourceParams sources) {
            this.groupId = groupId;
            this.sources = sources;
        }
    }

    /**
     * Opens the preview with no sources, so mPaySource and mSAViewSource stay null.
     */
    public static void start(Context context, long groupId) {
        start(context, groupId, null);
    }

    public static void start(Context context, long groupId, SourceParams source) {
        startWithContext(context, PreviewGroupActivity.class, new OpenParams(groupId, source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parameters are checked before any layout is set, so an invalid launch finishes without
        // inflating views.
        if (!parseOpenParams()) {
            finish();
            return;
        }

        getWindow().setBackgroundDrawableResource(R.color.white);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        setContentView(R.layout.activity_preview_group2);
        ButterKnife.bind(this);

        // setupRecyclerView and reload both read the presenter field, which only bindPresenter
        // assigns, so the binding in setupPresenter has to come first.
        setupPresenter();
        setupEmptyViews();
        setupRecyclerView();
        bindToolbarListeners();

        // Starts the first load; clicks are ignored until setGroup has been called.
        presenter.reload();

        Logger.d(TAG, "Source; PaySource: " + mPaySource + "; SASource: " + mSAViewSource);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, then cancels pending requests carrying requestTag, the same tag
        // submitJoinOrder sends under.
        PresenterBinder.destroyPresenter(presenter);
        Object requestTag = requestTag();
        RequestTagHandler.instance.cancelRequests(requestTag);
        super.onDestroy();
    }

    @OnClick
    void onClickViews(View view) {
        // Ignore taps until the group has loaded, since every join check reads it.
        if (group == null) {
            return;
        }
        final int id = view.getId();
        if (id == R.id.v_join) {
            onJoinClick();
        }
    }

    private void onJoinClick() {
        // Two blocking cases come first: a high-risk group gets an alert whose second button opens
        // the risk notice, and a payment group whose overdue time is already in the past cannot be
        // joined.
        if (group.isHighRisk()) {
            alert(null,
                    getString(R.string.can_not_join_group_with_high_risk),
                    R.string.confirm, null,
                    R.string.lock_group_details,
                    this::openJoinRiskDetails,
                    true);
            return;
        } else if (group.isPaymentGroup() && GroupUtils.getPaymentGroupOverdueTime(group) < DateUtils2.now()) {
            alert(null,
                    getString(R.string.can_not_join_group_after_renew),
                    R.string.got_it, null, null, null, true);
            return;
        }
        // The click is tracked only after both blocking checks pass.
        EventTracker.trackGroupPreviewJoinClick(group, mSAViewSource, false);
        // Groups without examination join at once with no message or image; otherwise the verify
        // screen reports back to onActivityResult under request code 1000.
        if (!group.getPolicies().isNeedsExamine()) {
            joinOrPay(null, null, false);
        } else {
            // 需要填写验证信息加入.
            JoinGroupMessageVerifyActivity.startForResult(this, group, 1000);
        }
    }

    /**
     * Opens the high-risk notice URL taken from the app settings.
     */
    private void openJoinRiskDetails(AlertDialogPlus dialog) {
        TBSX5BrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.high_risk_notice_url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 continues the join; a cancelled verify screen leaves
        // the button enabled, since it was never disabled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    JoinGroupMessageVerifyActivity.MessageVerifyResult result = JoinGroupMessageVerifyActivity.getReturnResult(this, data);
                    if (result != null) {
                        // The verify result's image path is passed as joinContent, so a non-empty
                        // path makes joinOrPay upload first.
                        joinOrPay(result.content, result.imagePath, result.original);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Chooses one of three paths: upload an image first, pay for a payment group the user has not
     * paid for, or submit the join directly. For example a paid, unpaid group with text only goes
     * to startPay with pendingId null.
     */
    private void joinOrPay(String verifyMessage, String joinContent, boolean contentOriginal) {
        // 加入可能需要交费, 加入信息可能包含图片.
        if (!TextUtils.isEmpty(joinContent)) {
            // 需要上传图片.
            uploadAndJoin(verifyMessage, joinContent, contentOriginal);
        } else {
            // 纯文本消息, 直接发送.
            if (group.isPaymentGroup()
                    && !group.getUserSpecific().isPaid()) {
                // 付费圈且不能免费加入, 则提交支付.
                startPay(verifyMessage, null);
            } else {
                // 免费加入, 直接提交入圈信息.
                submitJoinOrder(null, verifyMessage, null);
            }
        }

        // 禁用按钮, 直到入圈结束都需要禁用加入按钮.
        setJoinGroupBtnEnable(false);
    }

    /**
     * Stores the message and pending photo id in fields because the order result comes back later
     * through onPayResult, which carries neither. A group with no payment plan orders an amount of
     * 0.
     */
    private void startPay(String verifyMessage, Long pendingId) {
        this.verifyMessage = verifyMessage;
        this.pendingId = pendingId;

        Group.Payment plan = group.getPolicies().getPayment();
        createOrder(plan != null ? plan.getAmount() : 0, verifyMessage, pendingId);
    }

    private void createOrder(long amount, String verifyMessage, Long pendingId) {
        // Passes the group owner's id, the message, the pending photo id and mPaySource to the
        // inherited membership-fee flow.
        startMembershipFeePay(amount, groupId, group.getOwner().getId(), verifyMessage, pendingId, mPaySource, null, null);
    }

    @Override
    protected void onPayResult(String orderNo, PayStatus wxPayResult) {
        handlePayResult(wxPayResult, orderNo);
    }

    /**
     * Maps the payment outcome to UI and tracking. SUCCESS submits the join with the order number
     * and the fields saved by startPay; Examining only shows a toast; ERROR and CANCEL re-enable
     * the button for a retry. Only SUCCESS and Examining are tracked, both as succeeded, and
     * statuses outside these cases change nothing.
     */
    private void handlePayResult(PayStatus wxPayResult, String orderNo) {
        Boolean payResult = null;
        switch (wxPayResult) {
            case SUCCESS: {
                // 支付成功才提交订单信息.
                setJoinBtnText(getString(R.string.waiting_check_order));
                setJoinGroupBtnEnable(false);
                submitJoinOrder(orderNo, verifyMessage, pendingId);
                payResult = true;
                break;
            }

            case Examining: {
                // 创圈人审核中, 提示.
                ToastUtils.showShort(R.string.group_owner_examining);
                payResult = true;
                break;
            }

            case ERROR:
            case CANCEL: {
                // 支付未完成, 允许重试, 不统计.
                setJoinGroupBtnEnable(true);
                break;
            }
        }
        if (payResult != null) {
            EventTracker.trackGroupPreviewPay(group, mSAViewSource, false, payResult ? "succeeded" : "failed");
        }
    }

    /**
     * The activity's hash code serves as the request tag, shared by submitJoinOrder and the
     * cancellation in onDestroy.
     */
    private Object requestTag() {
        return PreviewGroupActivity.this.hashCode();
    }

    @Override
    protected boolean supportsExamining() {
        return group.getPolicies().isNeedsExamine();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void bindPresenter(GroupListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }

    @Override
    public GroupListPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void setJoinGroupBtnEnable(boolean enable) {
        mJoinButton.setEnabled(enable);
    }

    @Override
    public void setJoinBtnText(String text) {
        mJoinButton.setText(text);
    }

    @Override
    public void setPaymentInfoText(String priceText, String expireText) {
        // Each text view hides when its text is empty, and the container hides only when both are
        // empty; for example a price with no expiry shows the container with just the price.
        if (TextUtils.isEmpty(priceText)) {
            ViewUtils.setVisibilityIfChanged(mPriceTextView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mPriceTextView, View.VISIBLE);
            mPriceTextView.setText(priceText);
        }
        if (TextUtils.isEmpty(expireText)) {
            ViewUtils.setVisibilityIfChanged(mExpiresTextView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mExpiresTextView, View.VISIBLE);
            mExpiresTextView.setText(expireText);
        }
        ViewUtils.setVisibilityIfChanged(mPaymentInfoView, TextUtils.isEmpty(priceText)
                && TextUtils.isEmpty(expireText) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setGroup(Group group) {
        this.group = group;

        // The visit event fires once per activity instance, even if setGroup is called again after
        // a reload.
        if (!visitReported) {
            EventTracker.trackGroupPreviewVisit(this.group, mSAViewSource, false);
            visitReported = true;
        }
    }

    @Override
    public void updateTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void showEnterpriseInfoDialog(Group group) {
        EnterpriseInfoActivity.Companion.start(this, group.getId());
    }

    @Override
    public void setShareGroupBtnEnable(boolean enable) {
        mToolbar.setRightIconViewEnable(enable);
    }

    @Override
    public void closeAfterAlert(String message) {
        // The alert's only button finishes the activity.
        alert(null, message, R.string.confirm, this::closeOnConfirm, null, null, false);
    }

    private void closeOnConfirm(AlertDialogPlus dialog) {
        finish();
    }

    @Override
    public void reportGroup(Group group) {
        if (group != null) {
            ReportActivity.startReportGroup(this, group.getId());
        }
    }

    private void bindToolbarListeners() {
        // Back goes through onBackPressed; the right toolbar icon is the share action.
        mToolbar.setOnBackClickListener(this::onBackPressed);
        mToolbar.setOnRightIconClickListener(this::onShareClick);
    }

    private void onShareClick() {
        if (group == null) {
            return;
        }
        // High-risk groups cannot be shared; the alert's second button opens the same risk notice
        // as on the join path.
        if (group.isHighRisk()) {
            alert(null,
                    getString(R.string.can_not_share_group_with_high_risk),
                    R.string.confirm, null,
                    R.string.lock_group_details,
                    this::openShareRiskDetails,
                    true);
            return;
        }

        final ActionsActivity.ActionData content = new ActionsActivity.ActionData.GroupActionData(group, false);
        ActionsActivity.Param item = new ActionsActivity.Param(content);
        ActionsActivity.Companion.start(item, PreviewGroupActivity.this);
    }

    private void openShareRiskDetails(AlertDialogPlus dialog) {
        TBSX5BrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.high_risk_notice_url);
    }

    /**
     * The photo is uploaded first. Its id then goes either into startPay as pendingId or straight
     * into the join request. A failure reloads the group and enables the button again.
     */
    private void uploadAndJoin(String verifyMessage, String joinContent, boolean contentOriginal) {
        // The mask stays up until one of the two upload callbacks hides it.
        showMaskProgress(getString(R.string.sending_content));
        ImageUploadTask.create(joinContent, contentOriginal,
                null, new MultiChannelUploadTask.UploadListener() {
                    @Override
                    public void onTaskSuccess(MultiChannelUploadTask uploadTask, long photoId) {
                        hideMaskProgress();
                        // The payment check runs when the upload finishes, against the group held
                        // at that moment.
                        if (group.isPaymentGroup() && !group.getUserSpecific().isPaid()) {
                            // 付费圈且不能免费加入, 则先支付.
                            startPay(verifyMessage, photoId);
                        } else {
                            // 免费加入, 直接提交入圈信息.
                            submitJoinOrder(null, verifyMessage, photoId);
                        }
                    }

                    @Override
                    public void onTaskFailure(MultiChannelUploadTask uploadTask, String statusCode, String errorMsg, Exception exception) {
                        hideMaskProgress();
                        ToastUtils.showShort(errorMsg);

                        // Reload refreshes the group state before the button is re-enabled for
                        // another try.
                        presenter.reload();
                        setJoinGroupBtnEnable(true);
                    }
                });
    }

    /**
     * Sends the join request with whichever of order number, message and photo id are present;
     * empty strings and a null id are left out. The response callback returns at once if the
     * activity is finishing.
     */
    private void submitJoinOrder(String orderNo, String joinMessage, Long attachedPhotoId) {
        JoinGroupRequest.JoinGroupRequestBuilder builder = new JoinGroupRequest.JoinGroupRequestBuilder(new JoinGroupRequest.JoinGroupRequestBaseBuilder() {
            @Override
            public void onResult(ApiResult response, JoinGroupRequest.JoinGroupResponse result) {
                if (isFinishing()) {
                    return;
                }
                hideMaskProgress();
                if (response.isSucceed()) {
                    // Awaiting a manager: the button text changes and the payment info is hidden,
                    // while the button stays disabled.
                    if (JoinGroupRequest.JoinGroupResponse.isExamining(result.getStatus())) {
                        final String text = getString(R.string.waiting_manager_examine);
                        setJoinBtnText(text);
                        setPaymentInfoText(null, null);
                    } else if (JoinGroupRequest.JoinGroupResponse.isAllowed(result.getStatus())) {
                        // This local group from the response shadows the field; the failure branch
                        // below reads the field instead.
                        final Group group = result.getGroup();

                        if (group == null) {
                            ToastUtils.show(R.string.join_group_error_resp_refresh_group);
                            finish();
                        } else {
                            // The joined group is cached in both managers before GroupActivity
                            // opens and the change event is posted.
                            SimpleGroupListManager.getInstance().put(group);
                            FullGroupManager.INSTANCE.putFullGroup(group);

                            GroupActivity.start(PreviewGroupActivity.this, group.getId());
                            EventBus.getDefault().post(new GroupChangedEvent2(this, GroupEventType.ADD, group));
                            finish();
                        }
                    }
                } else {
                    // Reaching here for a payment group the user had not paid for means the join
                    // followed a successful payment, so the toast says payment went through but
                    // joining failed.
                    if (group.isPaymentGroup() && !group.getUserSpecific().isPaid()) {
                        // 已支付, 但是入圈失败.
                        ToastUtils.show(ErrorParser.formatWithResult(R.string.pay_success_but_join_group_failed, response));
                    } else {
                        ToastUtils.show(ErrorParser.getResultMessage(response));
                    }
                    // Reload and re-enable so the user can retry.
                    presenter.reload();
                    setJoinGroupBtnEnable(true);
                }
            }
        }, groupId);
        if (!TextUtils.isEmpty(joinMessage)) {
            builder.setMessage(joinMessage);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            builder.setOrderNo(orderNo);
        }
        if (attachedPhotoId != null) {
            builder.setImageId(attachedPhotoId);
        }

        JoinGroupRequest request = builder.build();
        // Sent under requestTag so onDestroy can cancel it.
        RequestTagHandler.instance.sendRequest(requestTag(), request);
    }

    /**
     * Returns false, and onCreate then finishes, when getParam does not give an OpenParams or the
     * group id is zero or negative. Sources are copied before the id check and may stay null.
     */
    private boolean parseOpenParams() {
        Object params = getParam();
        if (!(params instanceof OpenParams)) {
            Logger.e(TAG, "No open params.");
            return false;
        }
        OpenParams openParams = (OpenParams) params;
        groupId = openParams.groupId;
        if (openParams.sources != null) {
            mPaySource = openParams.sources.paySource;
            mSAViewSource = openParams.sources.saSource;
        }
        if (groupId <= 0) {
            Logger.e(TAG, "Need groupId: " + groupId);
            return false;
        }
        return true;
    }

    private void setupPresenter() {
        // Built from this view and bound together with a topic list model for groupId; the
        // presenter field itself is set through bindPresenter.
        GroupListPresenter presenter = GroupPreviewActivityPresenterImpl.newInstance(this);
        PresenterBinder.bindViewPresenterModel(this, presenter, TopicListPresenter.create(groupId));
    }

    private void setupEmptyViews() {
    }

    /**
     * Fades the toolbar divider and title in as the group name in the first list item scrolls
     * under the toolbar.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mTopicsRecyclerView.setLayoutManager(layoutManager);

        // 初始化的时候要先设为 0
        ViewUtils.setAlphaIfChanged(mToolbar.getDivider(), 0.0f);
        ViewUtils.setAlphaIfChanged(mToolbar.getTitleTextView(), 0.0f);

        mTopicsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Pixel offsets measured once from the group name view, each padded by 16dp; null
            // until that view has been laid out.
            private Float startOffset, endOffset;

            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                // When the first item is off screen this returns, leaving the alpha at its last
                // value.
                View adapterView = layoutManager.findViewByPosition(0);
                if (adapterView == null) {
                    return;
                }

                View view = adapterView.findViewById(R.id.group_name_tv);

                if (view.getBottom() == 0) {
                    // 还没有布局完成, 先不计算.
                    return;
                }

                // Measured on the first scroll after layout and then cached, so later layout
                // changes of the name view are not picked up.
                if (startOffset == null || endOffset == null) {
                    startOffset = DensityUtils.dpToPx(16.0f) + view.getTop();
                    endOffset = DensityUtils.dpToPx(16.0f) + view.getBottom();
                }

                if (startOffset == null) {
                    return;
                }

                // The first item's top goes negative as the list scrolls up.
                float viewTop = adapterView.getTop();
                if (viewTop > -startOffset) {
                    // 分割线和标题还是隐藏的
                    ViewUtils.setAlphaIfChanged(mToolbar.getDivider(), 0.0f);
                    ViewUtils.setAlphaIfChanged(mToolbar.getTitleTextView(), 0.0f);
                } else if (viewTop < -endOffset) {
                    // 分割线和标题完全显示
                    ViewUtils.setAlphaIfChanged(mToolbar.getDivider(), 1.0f);
                    ViewUtils.setAlphaIfChanged(mToolbar.getTitleTextView(), 1.0f);
                } else {
                    // 过渡区间, 按滑动位置计算透明度
                    float alpha = (-startOffset - viewTop) / (-startOffset - -endOffset);
                    ViewUtils.setAlphaIfChanged(mToolbar.getDivider(), alpha);
                    ViewUtils.setAlphaIfChanged(mToolbar.getTitleTextView(), alpha);
                }
            }
        });

        // Reads the presenter field, so the presenter must already be bound.
        mTopicsRecyclerView.setAdapter(presenter.getAdapter());
    }
}
