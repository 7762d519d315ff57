/*
 * Shows a preview of a group the user has not joined and drives the join flow from the join button
 * to the group page. onCreate reads the OpenParams passed by the static start methods, binds the
 * views and a presenter, and calls presenter.reload(); the presenter answers through the
 * GroupDetailView callbacks, above all setGroup. A join click passes through risk, overdue,
 * inactivity and validity checks, an optional verification screen and an optional image upload. It
 * then either sends the join request at once or pays first and joins once onPayResult reports
 * SUCCESS. A coupon code, when given, is fetched after the group loads, shown in a coupon screen,
 * and then applied to the displayed price and the order amount.
 */
package com.ellerio.quan.activities;

import app.join.ImageUploadTask;
import app.join.MultiChannelUploadTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiResult;
import api.ErrorParser;

import app.checkin.GroupDetailView;
import app.checkin.GroupListPresenter;
import app.checkin3.PaySource;
import app.comments.TopicListPresenter;
import app.dialog.EventPeriodDialog;
import app.dialog.GroupStopDialog;
import app.manager.DatabaseManager;
import app.manager.SettingManager;

import api.events.GroupChangedEvent2;
import api.events.GroupEventType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.CouponInfo;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetCouponInfoRequest;
import com.ellerio.quan.network.apireq.request.JoinGroupRequest;
import com.ellerio.quan.presenters.GroupPreviewActivityPresenterImpl;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import analytics.DiscoverSection;
import analytics.EventTracker;

import pay.PayStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Uses the payment support of WXOrderPayActivity and acts as the view half of the presenter
 * pairing.
 */
public class GroupPreviewActivity extends WXOrderPayActivity implements GroupDetailView {
  private static final String TAG = "GroupPreviewActivity";

  @BindView(R.id.multistateview_group_preview)
  MultiStateView mMultiStateView;
  @BindView(R.id.join_button_group_preview)
  TextView mJoinButton;
  @BindView(R.id.price_group_preview)
  TextView mPriceTextView;
  @BindView(R.id.sub_price_group_preview)
  TextView mSubPriceTextView;
  @BindView(R.id.expires_group_preview)
  TextView mExpiresTextView;
  @BindView(R.id.payment_info_group_preview)
  View mPaymentInfoView;
  @BindView(R.id.banner_group_preview)
  SimpleDraweeView mBanner;
  @BindView(R.id.toolbar)
  XmqToolbar mToolbar;
  @BindView(R.id.topic_group_preview)
  RecyclerView mTopicsRecyclerView;
  @BindView(R.id.coupon_info_group_preview)
  TextView mCouponInfoTextView;

  /**
   * Both sources come from OpenSource at launch. mPaySource goes into order creation, and
   * mSAViewSource goes into each EventTracker call.
   */
  public PaySource mPaySource;
  public DiscoverSection mSAViewSource;

  /**
   * Set only by bindPresenter and cleared by unbindPresenter; reload, onRefresh and getAdapter are
   * called on it without null checks.
   */
  private GroupListPresenter presenter;
  private long groupId;
  /**
   * True when the page was opened through startForUnpaidOrder with a non-empty order number; it is
   * only reported to tracking.
   */
  private boolean hasUnpaidOrder;
  /**
   * Inviter given at launch; it is sent with the order, unlike pendingInviterId.
   */
  private Long inviterId;
  /**
   * Holds the join message saved by payAndJoin, not an order number; after a successful payment it
   * is sent as the join request's message.
   */
  private String orderNo;

  /**
   * Uploaded image id saved by payAndJoin, so that the join sent after payment carries it.
   */
  private Long pendingInviterId;
  private LinearLayoutManager layoutManager;
  /**
   * Makes the visit event fire once per page, even though setGroup runs after every reload.
   */
  private boolean sourceTracked;
  /**
   * Filled by the coupon request. It is subtracted from the price shown after the coupon screen
   * returns and from the amount in payAndJoin.
   */
  private CouponInfo coupon;
  private String couponCode;
  /**
   * Null until the first setGroup; click handlers return early while it is null.
   */
  private Group group;

  private enum ShareChannel {
    WxFriend,
    WxMoments,
    CopyUrl,
  }

  @Override
  protected void onDestroy() {
    // Outstanding join and coupon requests are tagged with identityToken(), so cancelling by that
    // tag here stops their callbacks after the page is gone.
    PresenterBinder.destroyPresenter(presenter);
    RequestTagHandler.instance.cancelRequests(identityToken());

    super.onDestroy();
  }

  @Override
  protected boolean supportsExamining() {
    // Dereferences group directly, so it is only valid after setGroup has delivered a group.
    return group.getPolicies().isNeedsExamine();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a valid OpenParams and a positive groupId, the page closes before any layout is
    // inflated.
    if (!parseOpenParams()) {
      finish();
      return;
    }

    getWindow().setBackgroundDrawableResource(R.color.group_preview_page_bg);
    ViewUtils.setStatusBarColor(this, getResources().getColor(R.color.group_preview_page_bg));
    setContentView(R.layout.activity_group_preview);
    // Must run before any @BindView field is touched below.
    ButterKnife.bind(this);

    // initPresenter must come before presenter.reload(); the presenter field is only set once the
    // binder hands it back through bindPresenter.
    initPresenter();
    onPostInit();
    setupTopicsList();
    setupToolbar();
    hideCouponInfo();

    // 点击状态页重新加载
    mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(this::onRetryClicked);
    // Starts in loading state; the error view is the one whose tap reloads.
    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    // The answer comes back through setGroup, which switches the state view to content.
    presenter.reload();

    Logger2.info(TAG, "Source; PaySource: " + mPaySource + "; SASource: " + mSAViewSource + "; InviterId: " + inviterId + "; CouponCode: " + couponCode);
  }

  private void setupToolbar() {
    mToolbar.setOnBackClickListener(this::onBackPressed);
    mToolbar.setOnRightIconClickListener(() -> {
      showMoreActions();
    });
  }

  private boolean parseOpenParams() {
    Object params = getParam2();
    // getParam2 is expected to return the OpenParams object that launch passed to
    // startWithContext; anything else is rejected.
    if ((params instanceof OpenParams) == false) {
      Logger2.warn(TAG, "No open params.");
      return false;
    }

    OpenParams p = (OpenParams) params;
    this.groupId = p.groupId;
    this.hasUnpaidOrder = p.hasUnpaidOrder;
    this.inviterId = p.inviterId;
    // source is optional, and when it is null both source fields stay null.
    if (p.source != null) {
      this.mPaySource = p.source.paySource;
      this.mSAViewSource = p.source.saViewSource;
    }
    this.couponCode = p.couponCode;

    // Checked after copying the fields, so a rejected page still has them set when onCreate
    // finishes it.
    if (groupId <= 0) {
      Logger2.warn(TAG, "Need groupId: " + groupId);
      return false;
    }

    return true;
  }

  private void setupTopicsList() {
    layoutManager = new LinearLayoutManager(this);
    mTopicsRecyclerView.setLayoutManager(layoutManager);

    // The toolbar title and divider start fully transparent, and the scroll listener below fades
    // them in.
    ViewUtils.setAlphaIfChanged(mToolbar.getDivider(), 0);
    ViewUtils.setAlphaIfChanged(mToolbar.getTitleTextView(), 0);

    // 处理toolbar透明度
    // 仅处理折叠逻辑, 逐渐显示toolbar标题
    mTopicsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Offsets in pixels, computed on the first scroll that finds the header and reused after
      // that.
      private Float collapseStart;
      private Float collapseEnd;
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 顶部view折叠过程:
        // 1. 折叠完成之前, top从0到-h1 (相对于屏幕顶部), bottom从h2到0 (相对于屏幕下边框)
        // 2. 折叠完成之后, top从-h1到-h3(列表上移过程), bottom一直为0

        View topView = layoutManager.findViewByPosition(0);
        // When the first list item has scrolled out of the layout, the toolbar keeps whatever
        // alpha it last had.
        if (topView == null) {
          return;
        }

        View headerView = topView.findViewById(R.id.layout_header);  // 顶部折叠内容
        // A header with bottom 0 has no height, so there is nothing to collapse and the alpha
        // stays as it is.
        if (headerView.getBottom() == 0) {
          // 忽略没有顶部view的情况
          return;
        }

        // Both offsets come from the header's position inside the first item, plus 16dp. For
        // example, a header with top 0 and bottom 200 at a density where 16dp is 48px gives start
        // 48 and end 248.
        if (collapseStart == null || collapseEnd == null) {
          // 顶部header折叠时中间点, 额外添加高度16dp
          collapseStart = headerView.getTop() + DensityUtils.dpToPx(16f);
          collapseEnd = headerView.getBottom() + DensityUtils.dpToPx(16f);
        }

        if (collapseStart == null) {
          return;
        }

        // top is the first item's offset from the top of the list. It goes negative as the list
        // scrolls up, so it is compared against the negated offsets.
        float top = topView.getTop();
        if (top > -collapseStart) {
          // 折叠完成之前, toolbar透明
          ViewUtils.setAlphaIfChanged(mToolbar.getDivider(),  0);
          ViewUtils.setAlphaIfChanged(mToolbar.getTitleTextView(),  0);
        } else if (top < -collapseEnd) {
          // 列表上移过程toolbar不透明
          ViewUtils.setAlphaIfChanged(mToolbar.getDivider(),  1);
          ViewUtils.setAlphaIfChanged(mToolbar.getTitleTextView(),  1);
        } else {
          // 折叠完成过程, toolbar逐渐显示
          float alpha = (-collapseStart - top) / (-collapseStart - -collapseEnd);
          ViewUtils.setAlphaIfChanged(mToolbar.getDivider(),  alpha);
          ViewUtils.setAlphaIfChanged(mToolbar.getTitleTextView(),  alpha);
        }
      }
    });
  }

  @OnClick
  void onClickViews(View v) {
    // Clicks that arrive before the group has loaded are ignored.
    if (group == null) {
      return;
    }

    if (v.getId() == R.id.join_button_group_preview) {
      onJoinClicked();
    }
  }

  private void showMoreActions() {
    if (group == null) {
      return;
    }

    // A high-risk group cannot be shared. The user gets an alert that offers the high-risk notice
    // page instead of the actions screen.
    if (group.isHighRisk()) {
      String text = getString(R.string.Cant_forward_local_illegal_group);
      alert(null, text, R.string.known, null, R.string.cancel, this::openHighRiskNoticeFromDialog, true);
      return ;
    }

    // The false flag is passed unchanged into GroupActionData; the actions screen decides its
    // meaning.
    ActionsActivity.ActionData data = new ActionsActivity.ActionData.GroupActionData(group, false);
    ActionsActivity.Param param = new ActionsActivity.Param(data);
    ActionsActivity.Companion.start(param, this);
  }

  private void onJoinClicked() {
    // Any coupon tip shown earlier is hidden as soon as a join is attempted.
    hideCouponInfo();

    // The checks below run in order, and the first one that matches stops the click. Only the
    // inactivity and validity dialogs let the user continue into verifyBeforeJoin.
    if (group.isHighRisk()) {
      String text = getString(R.string.Cant_join_local_illegal_group);
      alert(null, text, R.string.known, null, R.string.cancel, this::openHighRiskNoticeFromAlert, true);
      return;
    }

    // 如果过期不允许参加, 直接提示
    if (group.isPaymentGroup() && GroupUtils.getPaymentGroupOverdueTime(group) < DateUtils2.now()) {
      alert(null, getString(R.string.group_has_overdued), R.string.ok, null, null, null, true);
      return;
    }

    // When the user confirms the inactivity dialog, it goes straight to verifyBeforeJoin, so the
    // deadline check below is skipped in that path.
    if (group.isInactived()) {
      // 社群长期未维护
      new GroupStopDialog(
          this,
          group.getName(),
          group.getPrivilegeUserLastTopicCreateTime(),
          new Function0() {
            @Override
            public Object invoke() {
              verifyBeforeJoin();
              return null;
            }
          }).show();
      return;
    }

    // Deadline mode: the user's own validity end time is compared with now to decide whether to
    // warn about the paid period.
    if (group.isPaymentGroup() &&
        GroupUtils.isDeadlineMode(group.getPolicies().getPayment())) {
      // 若当前用户购买到期
      long target = group.getUserSpecific().getValidityEndTime();
      long now = DateUtils2.now();
      // The gap is divided by 1000 and compared with 2592000 (30 × 86400). A validity end that has
      // already passed gives a negative value, which also shows the period dialog.
      long h = (target - now) / 1000;
      if (h < 2592000L) {

        new EventPeriodDialog(this, group.getName(),
            group.getPolicies().getPayment().getBeginTime(),
            group.getPolicies().getPayment().getEndTime(), new Function0<Unit>() {
          @Override
          public Unit invoke() {
            verifyBeforeJoin();
            return null;
          }
        }).show();
        return;
      }
    }

    // Reached when no check matched or the validity is far enough away.
    verifyBeforeJoin();
  }

  private void verifyBeforeJoin() {
    EventTracker.trackGroupPreviewJoinClick(group, mSAViewSource, hasUnpaidOrder);

    // Groups without examination join directly with no message or image. Otherwise the
    // verification screen is opened and its answer comes back in onActivityResult.
    if (group.getPolicies().isNeedsExamine() == false) {
      onJoinRequested(null, null, false);
    } else {
      // Request code 1000 is matched in onActivityResult.
      JoinGroupMessageVerifyActivity.startForResult(this, group, 1000);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only an OK result from the verification screen continues the join, with the message, image
    // path and original-image flag it returned.
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      JoinGroupMessageVerifyActivity.MessageVerifyResult result =
          JoinGroupMessageVerifyActivity.getReturnResult(this, data);
      if (result != null) {
        onJoinRequested(result.content, result.imagePath, result.original);
      }
    } else if (requestCode == 1001 && coupon != null && coupon.isStartedAndUnused()) {
      // 处理优惠券
      mCouponInfoTextView.setText(getString(R.string.coupon_joingroup_tips, "" + coupon.getQuantity()));
      ViewUtils.setVisibilityIfChanged(mCouponInfoTextView, View.VISIBLE);

      // Coupon branch for request code 1001, opened by loadCoupons. It runs whatever the result
      // code was, as long as a coupon is loaded and usable.
      long amount = 0;
      Group.Payment payment = group.getPolicies().getPayment();
      if (payment != null) {
        amount = payment.getAmount();
      }

      if (group.getPolicies().isAllowJoin()) {
        long payAmount;
        // The coupon never drives the price below zero. For example, 9900 minus a 2000 coupon
        // shows 7900, and a 12000 coupon shows 0.
        if (coupon.getAmount() <= amount) {
          payAmount = amount - coupon.getAmount();
        } else {
          payAmount = 0;
        }
        String priceText = PriceFormatter.formatAmount(payAmount);
        mPriceTextView.setText(getString(R.string.need_to_pay_amount, priceText));
      } else {
        mPriceTextView.setText(" ");
      }

      // 原价
      if (group.getPolicies().isAllowJoin()) {
        // The original price goes into the sub-price view. updateSubPriceText has already given it
        // strike-through paint when a coupon code is present.
        String priceText = PriceFormatter.formatMoneyYuan(amount);
        mSubPriceTextView.setText(priceText);
        ViewUtils.setVisibilityIfChanged(mSubPriceTextView, View.VISIBLE);
      } else {
        ViewUtils.setVisibilityIfChanged(mSubPriceTextView, View.GONE);
      }
    }
  }

  private void hideCouponInfo() {
    ViewUtils.setVisibilityIfChanged(mCouponInfoTextView, View.GONE);
  }

  @Override
  protected void onPayResult(String orderNo, PayStatus result) {
    // Every payment outcome from the base class is routed into the join handling.
    handleJoinResult(result, orderNo);
  }

  private void handleJoinResult(PayStatus result, String orderNo) {
    String payResult = null;

    // Only SUCCESS sends the join request. ERROR and CANCEL re-enable the button, and Examining
    // only shows a toast and leaves the button disabled.
    switch (result) {
      case SUCCESS:
        setJoinBtnText(getString(R.string.group_join_pay_ok_btn));
        setJoinGroupBtnEnable(false);
        // The first argument is the order returned by the payment; the message and image id are
        // the values payAndJoin saved before paying.
        joinGroup(orderNo, this.orderNo, pendingInviterId);
        payResult = "succeeded";
        break;
      case ERROR:
      case CANCEL:
        setJoinGroupBtnEnable(true);
        payResult = "failed";
        break;
      // Counted as succeeded for tracking, even though no join request is sent here.
      case Examining:
        ToastUtils2.postLongRes(R.string.pay_been_accepted_by_wx);
        payResult = "succeeded";
        break;
      default:
        break;
    }

    // The default branch leaves payResult null, so unknown statuses are not tracked.
    if (payResult != null) {
      EventTracker.trackGroupPreviewPay(group, mSAViewSource, hasUnpaidOrder, payResult);
    }
  }

  /**
   * 调用加入接口
   */
  private void joinGroup(String orderNo, String message, Long inviterId) {
    // Response handler for the join request. It is built before the request so that sendRequest
    // can deliver to it later.
    JoinGroupRequest.JoinGroupRequestBaseBuilder builderBase = new JoinGroupRequest.JoinGroupRequestBaseBuilder() {
      @Override
      public void onResult(ApiResult result, JoinGroupRequest.JoinGroupResponse response) {
        // Ignores responses that arrive while the page is closing, since the views and the
        // presenter may already be gone.
        if (isFinishing()) {
          return;
        }

        hideMaskProgress();

        // 异常流程
        if (!result.isSucceed()) {
          // An unpaid payment group reaching this point has just been charged, so its failure uses
          // the message that mentions the completed payment.
          if (group.isPaymentGroup() && !group.getUserSpecific().isPaid()) {
            // 只有付费群才弹"已支付"
            ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.failed_after_paid_error, result));
          } else {
            ToastUtils2.postShort(ErrorParser.getResultMessage(result));
          }

          // 刷新群列表
          presenter.onRefresh();

          // 还原join按钮显示
          setJoinGroupBtnEnable(true);
          return;
        }

        // 非正常流程
        if (JoinGroupRequest.JoinGroupResponse.isExamining(response.getStatus())) {
          // An application awaiting review changes the button label and hides the whole payment
          // block; the button stays disabled.
          String examining = getString(R.string.applying);
          setJoinBtnText(examining);
          setPaymentInfoText(null, null);
          return;
        }

        // 正常流程
        // 允许加入
        if (JoinGroupRequest.JoinGroupResponse.isAllowed(response.getStatus())) {
          // A missing group in an allowed response closes the page with a toast, because there is
          // nothing to open.
          Group responseGroup = response.getGroup();
          if (responseGroup == null) {
            ToastUtils2.postShortRes(R.string.pull_new_group_failure);
            finish();
            return;
          }

          // The joined group is stored in the database and both in-memory managers before the
          // group page opens, so that page and the group list can find it.
          DatabaseManager.getInstance().putGroupAsync(responseGroup);
          SimpleGroupListManager.getInstance().put(responseGroup);
          FullGroupManager.INSTANCE.putFullGroup(responseGroup);

          // 进入群主页
          GroupActivity.start(GroupPreviewActivity.this, responseGroup.getId());

          // 通知群列表更新
          EventBus.getDefault().post(new GroupChangedEvent2(this, GroupEventType.ADD, responseGroup));

          // 关闭当前页面
          finish();
        }
      }
    };

    // Empty strings and a null id are left out of the request rather than sent.
    JoinGroupRequest.JoinGroupRequestBuilder builder = new JoinGroupRequest.JoinGroupRequestBuilder(builderBase, groupId);
    if (TextUtils.isEmpty(orderNo) == false) {
      builder.setOrderNo(orderNo);
    }
    if (TextUtils.isEmpty(message) == false) {
      builder.setMessage(message);
    }
    if (inviterId != null) {
      // The third argument carries the uploaded image id from the upload and payment paths, and it
      // is set as the request's image id.
      builder.setImageId(inviterId);
    }

    JoinGroupRequest request = builder.build();
    // Tagged with identityToken() so that onDestroy can cancel it.
    RequestTagHandler.instance.sendRequest(identityToken(), request);
  }

  private void joinWithInviteToken(String message, String imagePath, boolean isoriginalImage) {
    // The mask stays up until the upload reports failure or success.
    showMaskProgress(getString(R.string.please_wait));


    // 上传图片
    ImageUploadTask.create(imagePath, isoriginalImage, null, new MultiChannelUploadTask.UploadListener() {
      @Override
      public void onTaskFailure(MultiChannelUploadTask task, @Nullable String channel, String msg, @Nullable
          Exception e) {
        // A failed upload undoes the join attempt: the list is refreshed and the button, disabled
        // by onJoinRequested, is enabled again.
        hideMaskProgress();

        ToastUtils2.postLong(msg);
        // 刷新群列表
        presenter.onRefresh();

        // 还原join按钮显示
        setJoinGroupBtnEnable(true);
      }

      @Override
      public void onTaskSuccess(MultiChannelUploadTask task, long imageId) {
        hideMaskProgress();
        // After the upload, the image id replaces the image path in the same pay-or-join choice
        // that onJoinRequested makes.
        if (group.isPaymentGroup() && !group.getUserSpecific().isPaid()) { // 判断该群是否是付费群
          payAndJoin(message, imageId);
        } else {
          joinGroup(null, message, imageId);
        }
      }
    });
  }

  @Override
  public void showEnterpriseInfoDialog(Group group) {
    EnterpriseInfoActivity.Companion.start(this, group.getId());
  }

  /**
   * 创建订单
   */
  private void createOrder(long amount, String inviteToken, Long inviterId) {
    // Uses the group owner's id, so group must be loaded. The page-level inviterId and the
    // couponCode travel with the order.
    startMembershipFeePay(amount,
        groupId, group.getOwner().getId(), inviteToken, inviterId, mPaySource, this.inviterId, couponCode);
  }

  @Override
  public void setGroup(Group group) {
    // Runs on every presenter delivery: it shows the content view and reattaches the adapter.
    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    mTopicsRecyclerView.setAdapter(presenter.getAdapter());
    this.group = group;

    // The visit is tracked on the first delivery only.
    if (!sourceTracked) {
      EventTracker.trackGroupPreviewVisit(group, mSAViewSource, hasUnpaidOrder);
      sourceTracked = true;
    }

    // A coupon is only looked up for groups that have a payment policy, and loadCoupons does
    // nothing without a code.
    if (this.group != null && this.group.getPolicies().getPayment() != null) {
      loadCoupons(couponCode);
    }

    // Called after group is assigned because it reads the group's payment policy.
    updateSubPriceText();
  }

  @Override
  public void setPaymentInfoText(@Nullable String price, @Nullable String expiresAt) {
    // When joining is not allowed, the price view stays visible but shows a blank, so the layout
    // does not shift.
    if (TextUtils.isEmpty(price)) {
      ViewUtils.setVisibilityIfChanged(mPriceTextView, View.GONE);
    } else {
      ViewUtils.setVisibilityIfChanged(mPriceTextView, View.VISIBLE);
      if (group.getPolicies().isAllowJoin()) {
        mPriceTextView.setText(price);
      } else {
        mPriceTextView.setText(" ");
      }
    }

    if (TextUtils.isEmpty(expiresAt)) {
      ViewUtils.setVisibilityIfChanged(mExpiresTextView, View.GONE);
    } else {
      ViewUtils.setVisibilityIfChanged(mExpiresTextView, View.VISIBLE);
      mExpiresTextView.setText(expiresAt);
    }

    // The surrounding payment block is hidden only when both the price and the expiry are empty.
    ViewUtils.setVisibilityIfChanged(mPaymentInfoView, (!TextUtils.isEmpty(price) || !TextUtils.isEmpty(expiresAt))
        ? View.VISIBLE : View.GONE);
  }

  private void updateSubPriceText() {
    // With a coupon code, the sub-price gets strike-through paint and is hidden until the coupon
    // branch of onActivityResult shows it with the original price.
    if (!TextUtils.isEmpty(couponCode)) {
      int flags = mSubPriceTextView.getPaint().getFlags();
      flags |= Paint.STRIKE_THRU_TEXT_FLAG;
      mSubPriceTextView.getPaint().setFlags(flags);
      ViewUtils.setVisibilityIfChanged(mSubPriceTextView, View.GONE);
      return;
    }

    Group.Payment payment = group.getPolicies().getPayment();

    // 价格信息
    if (payment != null &&
        payment.isPeriodMode() &&
        payment.isDailyPriceEnabled()) {
      // 按天收费模式
      long dailyPrice = 0;
      Long amount;
      if (payment != null && (amount = payment.getAmount()) != null) {
        // Integer division by 365 rounds down. For example, 36500 gives 100, and 54750 gives 150.
        dailyPrice = amount / 365L;  // 每天
      }

      if (dailyPrice <= 0) {
        ViewUtils.setVisibilityIfChanged(mSubPriceTextView, View.GONE);
      } else {
        if (group.getPolicies().isAllowJoin()) {
          // dailyPrice is divided by 100 and formatted to two decimals, and a trailing ".00" is
          // removed. For example, 100 becomes "1.00" and then "1", while 150 stays "1.50".
          String annualPrice = String.format(Locale.getDefault(), "%.2f", dailyPrice / 100f)
              .replaceAll("\\.00$", "")
              .replaceAll("\\.0$", "");
          mSubPriceTextView.setText(getString(R.string.Deadline_mode_daily_fee_sub_price, annualPrice));
          ViewUtils.setVisibilityIfChanged(mSubPriceTextView, View.VISIBLE);
        } else {
          ViewUtils.setVisibilityIfChanged(mSubPriceTextView, View.GONE);
        }
      }
    } else {
      ViewUtils.setVisibilityIfChanged(mSubPriceTextView, View.GONE);
    }
  }

  private void initPresenter() {
    TopicListPresenter list = TopicListPresenter.create(groupId);
    // The activity, a presenter made for it and a topic list for groupId are bound together here.
    // The resulting presenter reaches this page through bindPresenter.
    PresenterBinder.bindViewPresenterModel(this, GroupPreviewActivityPresenterImpl.newInstance(this), list);
  }

  private void onPostInit() {

  }

  @SensorsDataInstrumented
  private void onRetryClicked(View v) {
    // Reloads after an error screen tap; the next setGroup switches back to content.
    presenter.reload();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void reportGroup(Group group) {
    if (group != null) {
      TBSX5BrowserActivity.start(this, LinkUrls.reportGroupUrl(group.getId()));
    }
  }

  @Override
  public void unbindPresenter() {
    // Clears the reference so that later presenter calls on this page are not made on a stale
    // instance.
    this.presenter = null;
  }

  @Override
  public void bindPresenter(GroupListPresenter p) {
    this.presenter = p;
  }

  @Override
  public GroupListPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void setJoinBtnText(String text) {
    mJoinButton.setText(text);
  }

  @Override
  public void setJoinGroupBtnEnable(boolean enable) {
    mJoinButton.setEnabled(enable);
  }

  @Override
  public void setShareGroupBtnEnable(boolean enabled) {
    mToolbar.setRightIconViewEnable(enabled);
  }

  @Override
  public void setRefreshing(boolean refreshing) {

  }

  @Override
  public void updateTitle(String title) {
    mToolbar.setTitle(title);

  }

  @Override
  public void closeAfterAlert(String string) {
    // The false argument is passed to alert together with the callback that finishes this page
    // once the alert is acknowledged.
    alert(null, string, R.string.known, this::finishAfterAlert, null, null, false);
  }

  /**
   * The same value is used to tag join requests and is passed to cancelRequests in onDestroy.
   */
  private Object identityToken() {
    // 用作本页面请求的tag
    return hashCode();
  }

  private void finishAfterAlert(AlertDialogPlus dialogPlus) {
    finish();
  }

  /**
   * Carries the start arguments into the new page, where parseOpenParams reads them back.
   */
  private static class OpenParams {
    public long groupId;
    public boolean hasUnpaidOrder;
    public Long inviterId;
    public String couponCode;
    public OpenSource source;
  }

  /**
   * Each public starter funnels into launch with the arguments it does not take left as null.
   */
  public static void start(Context context, long groupId) {
    launch(
        context,
        groupId, null,
        null,
        null,
        null);
  }

  public static void start(Context context, long groupId, @Nullable OpenSource source) {
    launch(
        context,
        groupId, null,
        null,
        source,
        null);
  }

  public static void startForInviter(Context context, long groupId, @Nullable Long inviterId,
                                                      @Nullable OpenSource source,
                                                      @Nullable String couponCode) {
    launch(
        context,
        groupId,
        null,
        inviterId,
        source,
        couponCode
    );
  }

  public static void startForUnpaidOrder(Context context, long groupId, String orderNo) {
    launch(
        context,
        groupId, orderNo,
        null,
        null,
        null
    );
  }

  private static void launch(Context context, long groupId, @Nullable String unpaidOrderNo, @Nullable Long inviterId,
                             @Nullable OpenSource source, @Nullable String couponCode) {

    OpenParams params = new OpenParams();
    params.groupId = groupId;
    // Only whether an unpaid order number was given is kept; the number itself is not stored in
    // the params.
    params.hasUnpaidOrder = !TextUtils.isEmpty(unpaidOrderNo);
    params.inviterId = inviterId;
    params.source = source;
    params.couponCode = couponCode;
    startWithContext(context, GroupPreviewActivity.class, params);
  }

  private void openHighRiskNoticeFromDialog(AlertDialogPlus dialogPlus) {
    // The notice URL comes from the global settings and is opened in the in-app browser.
    TBSX5BrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.high_risk_notice_url);
  }

  private void openHighRiskNoticeFromAlert(AlertDialogPlus dialogPlus) {
    TBSX5BrowserActivity.start(this, SettingManager.getInstance().getSettings().guidance_support.high_risk_notice_url);
  }

  /**
   * Pairs the payment source with the analytics source so that callers pass both in one argument.
   */
  public static class OpenSource {
    public PaySource paySource;
    public DiscoverSection saViewSource;

    public OpenSource(PaySource p, DiscoverSection s) {
      this.paySource = p;
      this.saViewSource = s;
    }

    @Override
    public String toString() {
      return "Source; PaySource: " + paySource + "; SAViewSource: " + saViewSource;
    }
  }

  private void loadCoupons(String couponCode) {
    // Without a coupon code there is nothing to look up.
    if (TextUtils.isEmpty(couponCode)) {
      return;
    }

    GetCouponInfoRequest.GetCouponInfoBuilderBase callback = new GetCouponInfoRequest.GetCouponInfoBuilderBase() {

      @Override
      public void onResult(ApiResult result, GetCouponInfoRequest.GetCouponInfoResponse response) {
        if (isFinishing()) {
          return;
        }

        if (result.isSucceed()) {
          // A successful lookup stores the coupon and opens the coupon screen with request code
          // 1001. Its return triggers the price update in onActivityResult.
          coupon = response.getCoupon();
          CouponInfoActivity.start(GroupPreviewActivity.this, group, coupon, 1001);
        } else {
          Logger2.warn(TAG, ErrorParser.getResultMessage(result));
        }
      }
    };

    GetCouponInfoRequest.GetCouponInfoRequestBuilder builder = new GetCouponInfoRequest.GetCouponInfoRequestBuilder(couponCode, callback);
    // Shares identityToken() with the join request, so onDestroy cancels it as well.
    RequestTagHandler.instance.sendRequest(identityToken(), builder.build());
  }

  private void onJoinRequested(@Nullable String message, @Nullable String imagePath,
                               boolean isOriginalImage) {
    // An image must be uploaded first. Without one, unpaid payment groups go through payment, and
    // every other case joins directly.
    if (!TextUtils.isEmpty(imagePath)) {
      joinWithInviteToken(message, imagePath, isOriginalImage);
    } else if (group.isPaymentGroup() && !group.getUserSpecific().isPaid()) {
      // 是否是付费群
      payAndJoin(message, null);
    } else {
      joinGroup(null, message, null);
    }
    // Runs right after dispatch. The failure paths and ERROR or CANCEL payment results turn the
    // button back on.
    setJoinGroupBtnEnable(false);
  }

  private void payAndJoin(String inviteMessage, Long imageId) {
      // The message and image id are saved because the join request is sent later, from
      // handleJoinResult, after the payment reports SUCCESS.
      this.orderNo = inviteMessage;
      this.pendingInviterId = imageId;

      long amount = 0;
      Group.Payment payment = group.getPolicies().getPayment();
      if (payment != null) {
        amount = payment.getAmount();
        // A started, unused coupon reduces the order amount, with zero as the lower bound. For
        // example, 9900 minus 2000 gives 7900, and minus 12000 gives 0.
        if (coupon != null && coupon.isStartedAndUnused()) {
          amount -= coupon.getAmount();
          if (amount < 0) {
            amount = 0;
          }
        }
      }
      createOrder(amount, inviteMessage, imageId);
  }
}
