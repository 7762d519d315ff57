/*
 * Shows a group's sharing screen: four share buttons that call the GroupActions presenter and then
 * log the channel, plus entries for payment settings, a discount card, member ranking and income
 * pages, and distribution settings. onCreate reads the Group passed as the activity parameter,
 * inflates the layout, binds views and listeners, then sets the distribution texts and each
 * entry's visibility from the group's policies and whether the session user is the owner. For
 * payment groups it also asks for three members and shows their avatars or an invite placeholder.
 * Both static start methods end in a ShareGroupActivity2 launch.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.manager.FullGroupDelegate;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetMembersRequest;
import com.ellerio.quan.utils.span.CustomUrlSpan;
import com.ellerio.quan.views.ShareGroupHintDialogView;
import com.ellerio.quan.views.XmqToolbar;

import analytics.EventTracker;
import analytics.InviteChannel;
import analytics.RoleResolver;

import app.group.GroupActions;
import app.manager.SettingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiResult;
import api.ErrorParser;
import app.checkin3.GroupType;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 分享星球。
 *
 * @deprecated 已弃用，完全用 {@link ShareGroupActivity2} 替换。
 */
@Deprecated
public class ShareGroupActivity extends BaseActivity {
  /**
   * Set once from the activity parameter in onCreate, and every later method reads it, so none of
   * them can run before parseGroupFromIntent succeeds.
   */
  private Group group;
  /**
   * Built from group in onCreate; the four share buttons hand the actual sharing to it.
   */
  private GroupActions presenter;

  private View wechatShareView; // 微信好友
  private View momentsShareView; // 朋友圈
  private View inviteShareView; // 邀请加入星球
  private View qrCodeShareView; // 生成星球二维码
  private View paymentView;
  private View paymentSettingView;
  private View hintButton; // 提示文案按钮
  private View discountCardView; // 续费折扣卡
  private View manageView;
  private View manageInviteView;
  private View avatarsLayout;
  private View emptyAvatarsView;
  private SimpleDraweeView firstAvatar; // 第一个头像
  private SimpleDraweeView secondAvatar; // 第二个头像
  private SimpleDraweeView thirdAvatar; // 第三个头像
  // 分销
  private View distributionOffView;
  private View distributionOnView;
  private View ownerView;
  private TextView distributionRuleText;
  private View memberView;
  private TextView distributionAgreementText;
  private View memberHintView;
  private TextView distributionAmountText; // 分销收益金额
  // 提示
  private ShareGroupHintDialogView hintDialogView;

  /**
   * One listener serves every clickable view and dispatches on view id. Each of the four share
   * cases first runs the presenter action and then reports the channel through shareByChannel. The
   * ranking and income cases open web pages keyed by the group id, and the ranking URL also
   * carries the session user id.
   */
  private class OnClickListenerImpl implements View.OnClickListener {

    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.distribution_member_recruitment_title: // 成员管理
          TBSX5BrowserActivity.start(ShareGroupActivity.this, LinkUrls.rankingListUrl(group.getId(), Session.INSTANCE.getUserId()));
          break;
        case R.id.distribution_member_revenue_title: // 成员收益
          TBSX5BrowserActivity.start(ShareGroupActivity.this, LinkUrls.incomeUrl(group.getId()));
          break;
        case R.id.share_to_wechat: {
          presenter.shareToWechat(ShareGroupActivity.this);
          shareByChannel(InviteChannel.Wechat);
          break;
        }
        case R.id.share_to_moments: {
          presenter.shareToMoments(ShareGroupActivity.this);
          shareByChannel(InviteChannel.Moments);
          break;
        }
        case R.id.share_to_invite: {
          presenter.shareInviteLink(ShareGroupActivity.this);
          shareByChannel(InviteChannel.InviteUrl);
          break;
        }
        case R.id.get_group_qrcode: {
          presenter.showQrCode(ShareGroupActivity.this);
          shareByChannel(InviteChannel.GroupQRCode);
          break;
        }
        case R.id.distribution_enable: {
          GroupDistributionSettingActivity.start(ShareGroupActivity.this, group);
          break;
        }
        case R.id.hint_button: {
          showHintDialog();
          break;
        }
        case R.id.discount_card_button: {
          DiscountCardActivity.start(v.getContext(), group.getId());
          break;
        }
      }
    }
  }

  /**
   * @deprecated 已弃用，完全用 {@link ShareGroupActivity2} 替换。
   */
  @Deprecated public static void start(Context context, long groupId) {
    // Fetches the full group through FullGroupDelegate and, on success, hands it to start(Context,
    // Group), so the result is a ShareGroupActivity2 launch rather than this activity. The
    // callbacks use the outer context, not validContext. On failure the message is joined to an
    // empty string, so a null errMsg shows as the text null.
    FullGroupDelegate.INSTANCE.getFullGroup(ActivityUtils.getActivity(context), groupId, new FullGroupDelegate.Callback() {
      @Override public void startGetFromServer(Context validContext) {
      }

      @Override public void onSuccess(Context validContext, Group group, boolean isFromServer) {
        start(context, group);
      }

      @Override public void onFailure(Context validContext, String errMsg, long apiCode) {
        ToastUtils.show("" + errMsg);
      }
    }, false);
  }

  /**
   * @deprecated 已弃用，完全用 {@link ShareGroupActivity2} 替换。
   */
  @Deprecated public static void start(Context context, Group group) {
    // Forwards by id only; no other field of the passed Group is used.
    ShareGroupActivity2.Companion.startById(context, group.getId());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without a Group parameter the activity closes at once, before the presenter or any view
    // exists.
    if (!parseGroupFromIntent()) {
      finish();
      return;
    }

    presenter = GroupActions.create(group);
    // The layout must be set before initViews, and initViews must run before the two update
    // methods because they write to the views it finds.
    setContentView(R.layout.activity_share_group);
    initViews();
    updateDistributionTexts();
    updateActionVisibility();

    // Only payment groups load member avatars; for the rest the avatar views keep what the layout
    // shows.
    if (group.isPaymentGroup()) {
      loadGroupMembers();
    }
  }

  /**
   * Returns false when getParam yields null or any non-Group object, leaving group unset.
   */
  private boolean parseGroupFromIntent() {
    Object obj = getParam();
    if (!(obj instanceof Group)) {
      return false;
    }

    group = (Group) obj;
    return true;
  }

  private void initViews() {
    XmqToolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setOnBackClickListener(this::onBackPressed);

    wechatShareView = findViewById(R.id.share_to_wechat);
    momentsShareView = findViewById(R.id.share_to_moments);
    inviteShareView = findViewById(R.id.share_to_invite);
    qrCodeShareView = findViewById(R.id.get_group_qrcode);
    paymentView = findViewById(R.id.payment_setting_button);
    paymentSettingView = findViewById(R.id.show_payment_setting);
    hintButton = findViewById(R.id.hint_button);
    discountCardView = findViewById(R.id.discount_card_button);
    manageView = findViewById(R.id.distribution_member_recruitment_title);
    manageInviteView = findViewById(R.id.distribution_member_revenue_title);
    avatarsLayout = findViewById(R.id.avatars_layout);
    emptyAvatarsView = findViewById(R.id.empty_avatars_view);
    firstAvatar = findViewById(R.id.first_avatar);
    secondAvatar = findViewById(R.id.second_avatar);
    thirdAvatar = findViewById(R.id.third_avatar);

    distributionOffView = findViewById(R.id.distribution_off_select);
    distributionOnView = findViewById(R.id.distribution_on_select);
    ownerView = findViewById(R.id.show_distribution_owner);
    distributionRuleText = findViewById(R.id.distribution_rules);
    memberView = findViewById(R.id.show_distribution_member);
    distributionAgreementText = findViewById(R.id.distribution_agreement);
    memberHintView = findViewById(R.id.show_distribution_member_hint);
    distributionAmountText = findViewById(R.id.distribution_amount_detail);

    hintDialogView = findViewById(R.id.hint_mask_view);

    // All clickable views share this one instance, so a new clickable view needs both a
    // setOnClickListener here and a case in OnClickListenerImpl.
    View.OnClickListener onClickListener = new OnClickListenerImpl();
    wechatShareView.setOnClickListener(onClickListener);
    momentsShareView.setOnClickListener(onClickListener);
    inviteShareView.setOnClickListener(onClickListener);
    qrCodeShareView.setOnClickListener(onClickListener);
    hintButton.setOnClickListener(onClickListener);
    discountCardView.setOnClickListener(onClickListener);
    manageView.setOnClickListener(onClickListener);
    manageInviteView.setOnClickListener(onClickListener);
    findViewById(R.id.distribution_enable).setOnClickListener(onClickListener);

    // style
    ViewUtils.setVisibilityIfChanged(findViewById(R.id.distribution_enable), group.isPaymentGroup() ? View.VISIBLE
                                                                               : View.GONE);
    // Required for the CustomUrlSpan links set in updateDistributionTexts to react to taps.
    distributionRuleText.setMovementMethod(LinkMovementMethod.getInstance());
    distributionAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * 隐藏/显示不同的 Action
   */
  private void updateActionVisibility() {
    // payment may be null; that case goes to the first branch below.
    Group.Payment payment = group.getPolicies().getPayment();
    boolean isOwner = GroupUtils.isOwner(group, Session.INSTANCE.getUserId());
    boolean distributionEnable = group.getPolicies().isDistributionEnable();

    // 如果 payment 没有配置, 或者不是付费星球, 或者不是星主, 不显示付费设置入口
    if (payment == null || group.getType() == GroupType.FREE || !isOwner) {
      // The hint, discount card and manage entries are not touched in this branch, so they keep
      // their layout visibility.
      ViewUtils.setVisibilityIfChanged(paymentSettingView, View.GONE);
      ViewUtils.setVisibilityIfChanged(paymentView, View.GONE);
    } else {
      ViewUtils.setVisibilityIfChanged(paymentSettingView, View.VISIBLE);
      ViewUtils.setVisibilityIfChanged(paymentView, View.VISIBLE);
      // 只有是期限制星球，并且允许用户续费的才显示折扣卡入口
      boolean isDurational = GroupUtils.isDurationPayInfinite(payment);
      boolean allowMemberRenew = group.getPolicies().isAllowMemberRenew();
      ViewUtils.setVisibilityIfChanged(hintButton, View.VISIBLE);
      // The discount card is hidden when GroupUtils.isDurationPayInfinite returns true or members
      // may not renew; a payment for which it returns false, with renewal allowed, shows the card.
      ViewUtils.setVisibilityIfChanged(discountCardView, isDurational || !allowMemberRenew ? View.GONE : View.VISIBLE);
      // 成员管理（收益记录）入口
      ViewUtils.setVisibilityIfChanged(manageView, View.VISIBLE);
      ViewUtils.setVisibilityIfChanged(manageInviteView, View.VISIBLE);
    }

    // These are set on every call, apart from the payment branch above; the on/off pair and the
    // owner/member pair are each exclusive, and memberHintView follows memberView.
    ViewUtils.setVisibilityIfChanged(distributionOffView, distributionEnable ? View.GONE : View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(distributionOnView, distributionEnable ? View.VISIBLE : View.GONE);
    ViewUtils.setVisibilityIfChanged(ownerView, isOwner ? View.VISIBLE : View.GONE);
    ViewUtils.setVisibilityIfChanged(memberView, isOwner ? View.GONE : View.VISIBLE);
    ViewUtils.setVisibilityIfChanged(memberHintView, isOwner ? View.GONE : View.VISIBLE);
  }

  /**
   * 拉取星球成员, 最多 3 个(收费星球)
   */
  private void loadGroupMembers() {
    GetMembersRequest.GetMembersCallback callback = new GetMembersRequest.GetMembersCallback() {
      @Override public void onResult(ApiResult response, GetMembersRequest.GetMembersResponse members) {
        // The response can arrive after the user has left; returning here keeps a finishing
        // activity's views from being updated.
        if (isFinishing()) {
          return;
        }

        // On failure the error is toasted and updateAvatars(null) switches to the invite
        // placeholder.
        if (response.isFailed()) {
          // 请求失败, 默认显示"邀请"头像
          ToastUtils.show(ErrorParser.getResultMessage(response));
          updateAvatars(null);
          return;
        }

        // 按时间升序排列
        ArrayList<Member> memberTimes = new ArrayList<>(members.getMembers());
        // Sorting a new list leaves the response's own list as it is; ascending join time puts the
        // earliest joiner into the first avatar slot.
        Collections.sort(memberTimes, (Member e1, Member e2) -> {
          return Long.compare(e1.getJoinTime(), e2.getJoinTime());
        });
        // 取出有效的成员
        ArrayList<Member> latestMembers = new ArrayList<>();
        // Null entries are dropped here, so the slots receive the non-null members in join order.
        for (Member entry : memberTimes) {
          if (entry != null) {
            latestMembers.add(entry);
          }
        }
        // 更新 UI, 头像或者"邀请"
        updateAvatars(latestMembers);
      }
    };

    // 请求 3 个成员
    // The count of 3 matches the three avatar slots, up to now.
    GetMembersRequest.GetMembersRequestBuilder builder = new GetMembersRequest.GetMembersRequestBuilder(group.getId(), 3L, System.currentTimeMillis(), callback);
    // The builder gets the group id, the count 3, the current time and the callback above; the
    // request is sent with this activity as its first argument.
    RequestTagHandler.instance.sendRequest(this, builder.build());
  }

  /**
   * 更新分销的 TextView
   */
  private void updateDistributionTexts() {
    // 更新分销“开通提示”相关的文案
    String allRuleText = getResources().getString(R.string.distribution_rules_hint);
    String allAgreement = getResources().getString(R.string.distribution_agreement_rules_hint);
    String ruleText = getResources().getString(R.string.distribution_rules);
    String agreementText = getResources().getString(R.string.distribution_agreement);

    // 分销相关文案：分销规则
    SpannableString allRuleSp = new SpannableString(allRuleText);
    // indexOf finds the link words inside the full hint and the span covers start up to but not
    // including end; both the rules and the agreement links go into this one sentence, with URLs
    // read from the SettingManager settings.
    int start = allRuleText.indexOf(ruleText);
    int end = start + ruleText.length();
    String distributionRulesUrl =
        SettingManager.getInstance().getSettings().guidance_support.distribution_rules_url;
    allRuleSp.setSpan(new CustomUrlSpan(
        distributionRulesUrl,
        getResources().getColor(R.color.xmq_custom_url_blue_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // 分销相关文案：分销协议
    start = allRuleText.indexOf(agreementText);
    end = start + agreementText.length();
    String distributionAgreementUrl =
        SettingManager.getInstance().getSettings().guidance_support.distribution_agreement_url;
    allRuleSp.setSpan(new CustomUrlSpan(
        distributionAgreementUrl,
        getResources().getColor(R.color.xmq_custom_url_blue_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    distributionRuleText.setText(allRuleSp);

    // 分销相关文案：开通分销
    SpannableString allAgreementSp = new SpannableString(allAgreement);
    // 规则
    start = allAgreement.indexOf(ruleText);
    // The same two link words are searched again in the second text, so each TextView gets its own
    // spans pointing at the same two URLs.
    end = start + ruleText.length();
    allAgreementSp.setSpan(new CustomUrlSpan(
        distributionRulesUrl,
        getResources().getColor(R.color.xmq_custom_url_blue_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // 协议
    start = allAgreement.indexOf(agreementText);
    end = start + agreementText.length();
    allAgreementSp.setSpan(new CustomUrlSpan(
        distributionAgreementUrl,
        getResources().getColor(R.color.xmq_custom_url_blue_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    distributionAgreementText.setText(allAgreementSp);

    // 更新分销“分成金额”
    String amountText = null;
    // amountText stays null, which clears the TextView, when there is no payment, no amount,
    // distribution is off, or no Distribution object exists.
    Group.Payment payment = group.getPolicies().getPayment();
    if (payment != null && payment.getAmount() != null && group.getPolicies().isDistributionEnable()) {
      // 开通分销之后，才展示分成
      Group.Distribution distribution = group.getPolicies().getDistribution();
      // 计算分成金额
      if (distribution != null) {
        // Example: amount 10000, percentage 50 and commission 20 give nominal
        // (long)(10000*50/100f) = 5000, distributed (long)(5000*20/100f) = 1000 and remaining
        // 4000, so the discount hint gets 4000 and 1000. Both casts drop the fraction.
        long nominalAmount = (long) (payment.getAmount() * distribution.getPercentage() / 100.0f);
        long distributionAmount =
            (long) (nominalAmount * distribution.getCommissionPercentage() / 100.0f);
        long remainingAmount = nominalAmount - distributionAmount;
        String distributionAmountStr = PriceFormatter.formatMoneyWithSpace(distributionAmount, false);
        // A commission of 100 makes the distributed share equal nominal, remaining becomes 0, and
        // the shorter hint with only the distributed amount is used.
        if (remainingAmount == 0) {
          amountText = getResources().getString(R.string.distribution_no_discount_hint,
              distributionAmountStr);
        } else {
          String remainingAmountStr = PriceFormatter.formatMoneyWithSpace(remainingAmount, false);
          amountText = getResources().getString(R.string.distribution_discount_hint,
              remainingAmountStr, distributionAmountStr);
        }
      }
    }
    distributionAmountText.setText(amountText);
  }

  /**
   * A null or empty list shows the invite placeholder. Otherwise slots fill in list order and any
   * slot past the list size is hidden; two members show the first and second avatars and hide the
   * third, and entries after the third are ignored.
   */
  private void updateAvatars(List<Member> latestMembers) {
    if (CollectionUtils.isEmptyOrNull(latestMembers)) {
      // 显示“邀请”文案
      emptyAvatarsView.setVisibility(View.VISIBLE);
      avatarsLayout.setVisibility(View.GONE);
    } else {
      // 显示头像
      emptyAvatarsView.setVisibility(View.GONE);
      avatarsLayout.setVisibility(View.VISIBLE);
      // 最多只显示 3 个头像
      if (latestMembers.size() >= 1) {
        firstAvatar.setVisibility(View.VISIBLE);
        firstAvatar.setImageURI(MemberUtils.getDisplayAvatar(latestMembers.get(0)));
      } else {
        firstAvatar.setVisibility(View.GONE);
      }

      if (latestMembers.size() >= 2) {
        secondAvatar.setVisibility(View.VISIBLE);
        secondAvatar.setImageURI(MemberUtils.getDisplayAvatar(latestMembers.get(1)));
      } else {
        secondAvatar.setVisibility(View.GONE);
      }

      if (latestMembers.size() >= 3) {
        thirdAvatar.setVisibility(View.VISIBLE);
        thirdAvatar.setImageURI(MemberUtils.getDisplayAvatar(latestMembers.get(2)));
      } else {
        thirdAvatar.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 邀请星球按钮上报
   */
  private void shareByChannel(InviteChannel shareChannel) {
    // Reports the tap with the group, the chosen channel and the viewer's role as given by
    // RoleResolver.
    EventTracker.trackShareGroupInviteClick(group, shareChannel, RoleResolver.getGroupRole(group));
  }

  // 显示分销提示页面
  private void showHintDialog() {
    // The hint is a view inside this layout, found in initViews, and is shown in place rather than
    // as a separate window.
    hintDialogView.showInviteState();
  }
}
