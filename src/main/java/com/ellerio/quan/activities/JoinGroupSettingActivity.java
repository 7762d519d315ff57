/*
 * Lets a group owner change join rules: whether joining is allowed, the daily price, the payment
 * amount and the period expiry mode. The setting fragment lives in frame_main, and the payment and
 * period fragments are stacked above it in their own frames. They are animated in when shown, and
 * on leaving they are animated out and then removed, while currentFragment tracks the top one for
 * back presses. Each change goes through UpdateGroupDelegate behind a mask progress: GroupCallback
 * stores the returned group and hides the mask, and refreshGroup reloads the full group and
 * redraws the setting fragment.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import account.session.GetGroupDelegate;
import account.session.UpdateGroupDelegate;

import app.checkin3.ExpiryType;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.fragments.GroupPaymentFragment;
import com.ellerio.quan.fragments.JoinGroupSettingFragment;
import com.ellerio.quan.fragments.SetPeroidModeFragment;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewAnimations;
import com.ellerio.quan.views.AlertDialogPlus;

import anim.AnimationEndListener;

/**
 * 入群设置界面
 */
public class JoinGroupSettingActivity extends BaseActivity implements
    JoinGroupSettingFragment.Listener,
    SetPeroidModeFragment.OnPeroidModeListener,
    GroupPaymentFragment.PaymentListener {

  /**
   * Used both as the log tag and as the tag passed to every UpdateGroupDelegate.
   */
  static final String TAG = "JoinGroupSettingActivity";

  /**
   * Assigned in checkGroupOwnership during onCreate and later replaced by update callbacks, the
   * onStart fetch and refreshGroup; the update methods and onStart read its id without a null
   * check.
   */
  private Group group;
  // 界面片段
  private JoinGroupSettingFragment settingFragment;
  private GroupPaymentFragment paymentFragment;
  private SetPeroidModeFragment peroidModeFragment;
  /**
   * Back-press target, moving setting → payment → period as panels open and back again as they
   * close.
   */
  private Fragment currentFragment;

  public static void start(Context context, Group group) {
    startWithContext(context, JoinGroupSettingActivity.class, group);
  }

  /**
   * 删除界面片段
   */
  private void removeFragment(Fragment fragment) {
    // Null is a no-op here.
    if (fragment == null) {
      return;
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.remove(fragment);
    transaction.commit();
  }

  /**
   * 设置是否允许加入群组
   */
  private void updateAllowJoin(final boolean allowJoin) {
    // The mask stays up until GroupCallback.cleanup hides it.
    showMaskProgress();

    UpdateGroupDelegate delegate = UpdateGroupDelegate.create(this,
        TAG, this);
    delegate.getRequest().setAllowJoin(allowJoin);

    // Both outcomes refresh, so after a failure the setting view is redrawn from the stored group
    // and the toggle shows its previous state again.
    delegate.updateGroup(group.getId(), new GroupCallback() {
      @Override
      public void onSuccess(final Group group) {
        super.onSuccess(group);
        refreshGroup();
      }

      @Override
      public void onFailure(final String errMsg) {
        super.onFailure(errMsg);
        refreshGroup();
      }
    });
  }


  /**
   * The field is nulled and the back target moved at once, while the removal itself waits for the
   * hide animation and uses the fragment reference captured by animateOutFragment.
   */
  private void backToSettingFromPayment() {
    animateOutFragment(R.id.frame_payment, paymentFragment);
    paymentFragment = null;
    currentFragment = settingFragment;
  }

  /**
   * 设置入群付款
   */
  @Override
  public void onPaymentFragmentFinish(long amount) {
    // An unchanged amount sends no request; for example, 500 entered against a stored 500 just
    // closes the panel.
    if (amount == group.getPolicies().getPayment().getAmount()) {
      backToSettingFromPayment();
    } else {
      updatePaymentAmount(amount);
    }
  }

  /**
   * 退出入群付款界面
   */
  @Override
  public void onPaymentFragmentBack(long amount) {
    // The amount is ignored, so leaving this way discards any edit.
    backToSettingFromPayment();
  }


  private void backToPaymentFromPeroidMode() {
    animateOutFragment(R.id.frame_peroid, peroidModeFragment);
    peroidModeFragment = null;
    currentFragment = paymentFragment;
  }

  /**
   * 退出入群付款周期
   */
  @Override
  public void onPeroidModeFragmentBack() {
    backToPaymentFromPeroidMode();
  }

  /**
   * Only success is overridden, so on failure GroupCallback's toast shows and the payment panel
   * stays open for another try.
   */
  private void updatePaymentAmount(final long value) {
    showMaskProgress();

    UpdateGroupDelegate delegate = UpdateGroupDelegate.create(this,
        TAG, this);
    delegate.getRequest().setPaymentAmount(value);

    delegate.updateGroup(group.getId(), new GroupCallback() {
      @Override
      public void onSuccess(final Group group) {
        super.onSuccess(group);
        backToSettingFromPayment();
        refreshGroup();
      }
    });
  }

  /** 设置是否启用每日价格
   * @param value true - 启用,false - 不启用*/
  private void updateDailyPrice(final boolean value) {
    showMaskProgress();

    UpdateGroupDelegate delegate = UpdateGroupDelegate.create(this,
        TAG, this);
    delegate.getRequest().setDailyPriceEnable(value);
    delegate.updateGroup(group.getId(), new GroupCallback() {
      @Override
      public void onSuccess(final Group group) {
        super.onSuccess(group);
        refreshGroup();
        // The toast text is chosen by the requested value, not read back from the returned group.
        ToastUtils2.postShortRes(value ? R.string.group_daily_price_enable_success : R.string.group_daily_price_disable_success);
      }

      @Override
      public void onFailure(final String errMsg) {
        super.onFailure(errMsg);
        refreshGroup();
      }
    });
  }

  private void replaceFragment(int fragmentId, Fragment fragment) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // No fragment transition is used; the slide is done on the container view by ViewAnimations
    // instead.
    transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
    transaction.replace(fragmentId, fragment);
    transaction.commit();
    // Every replace makes the new fragment the back-press target.
    currentFragment = fragment;
  }

  private void showSettingFragment() {
    // init fragment
    settingFragment = JoinGroupSettingFragment.newInstance(this, group);
    // show fragment
    replaceFragment(R.id.frame_main, settingFragment);
  }

  private void showPaymentFragment() {
    paymentFragment = GroupPaymentFragment.newInstance(this, group.getPolicies().getPayment());
    // The container frame, not the fragment, is what animateInView animates.
    View root = findViewById(R.id.frame_payment);
    replaceFragment(R.id.frame_payment, paymentFragment);
    animateInView(root);
  }

  private void animateOutFragment(int id, final Fragment fragment) {
    View root = findViewById(id);
    ViewAnimations.hideTop(this, root, new AnimationEndListener() {
      @Override
      public void onAnimationEnd(final Animation animation) {
        // Removal waits until the hide animation ends, so the fragment's content stays visible
        // while it slides out.
        removeFragment(fragment);
      }
    });
  }

  private void showPeroidModeFragment() {
    // init fragment
    peroidModeFragment = SetPeroidModeFragment.newInstance();
    // show fragment
    View root = findViewById(R.id.frame_peroid);
    replaceFragment(R.id.frame_peroid, peroidModeFragment);
    animateInView(root);
  }

  private void refreshGroup() {
    // Before showSettingFragment has run, this does nothing, and group is not reloaded either.
    if (settingFragment != null) {
      // The full group from FullGroupManager is preferred; if it returns null, the current group
      // is kept and redrawn.
      Group g = FullGroupManager.INSTANCE.getFullGroup(group.getId());
      if (g != null) {
        group = g;
      }
      settingFragment.updateViews(group);
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStatusBarColorResource(R.color.white);
    setContentView(R.layout.activity_join_group_setting);

    // check group ownership
    if (!checkGroupOwnership()) {
      finish();
      return;
    }

    // init view
    showSettingFragment();
  }

  @Override
  public void onBackPressed() {
    // A BaseFragment on top handles the back press itself; otherwise the activity's default back
    // handling runs.
    if (currentFragment instanceof BaseFragment) {
      ((BaseFragment) currentFragment).onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // The group is fetched on every start so that changes made elsewhere show up.
    GetGroupDelegate.create(group.getId()).fetch(new GetGroupDelegate.GetGroupCallback() {
      @Override
      public boolean readyForResult() {
        return true;
      }

      @Override
      public void onSuccess(final Group group) {
        if (group != null) {
          // A result is applied only if the activity is still at least CREATED, which means it has
          // not been destroyed.
          if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            JoinGroupSettingActivity.this.group = group;
            refreshGroup();
          }
        }
      }

      // A failed fetch is ignored, and the current group stays in place.
      @Override
      public void onFailure(final String errMsg, final long errno) {

      }
    });
  }

  /**
   * 检查群主
   */
  private boolean checkGroupOwnership() {
    Object param = getParam2();
    // The instanceof test alone already rejects null, so any missing or non-Group parameter fails
    // the check.
    if (param == null || !(param instanceof Group)) {
      return false;
    }

    group = (Group) param;

    boolean isGroupOwner = CurrentUserUtils.isGroupOwner(group);
    // A non-owner is logged with their user name and id and then rejected by the false return.
    if (!isGroupOwner) {
      Session session = Session.INSTANCE;
      Logger2.error(TAG, "opt error! user:"+session.getUserName()+", id:"+session.getUserId()+" enter join group setting; groupName:"+group.getId()+", groupId:"+group.getId());
    }

    return isGroupOwner;
  }

  @Override
  public void onJoinGroupSettingFragmentBack() {
    finish();
  }

  @Override
  public void onAllowJoinGroup(boolean allowJoin) {
    // Disabling needs confirmation, but enabling is applied at once; cancelling refreshes so the
    // toggle returns to the stored state.
    if (!allowJoin) {
      alert(null, getString(R.string.disable_join_group_content_text),
          R.string.disable_join_group_confirm_text,
          this::disableJoinGroup,
          R.string.disable_join_group_cancel_text,
          this::cancelAllowJoin, false);
    } else {
      updateAllowJoin(true);
    }
  }

  private void disableJoinGroup(AlertDialogPlus dialog) {
    updateAllowJoin(false);
  }

  private void cancelAllowJoin(AlertDialogPlus dialog) {
    refreshGroup();
  }

  @Override
  public void onSetDailyPriceEnable(boolean enable) {
    updateDailyPrice(enable);
  }

  @Override
  public void onSetPayment() {
    showPaymentFragment();
  }

  @Override
  public void onSetPaymentPeroid() {
    showPeroidModeFragment();
  }

  @Override
  public void onSetPeroidMode() {
    alert(null, getString(R.string.peroid_mode_tips_content_text), R.string.disable_join_group_confirm_text,
        this::confirmPeroidMode,
        R.string.disable_join_group_cancel_text, null, true);
  }

  private void confirmPeroidMode(AlertDialogPlus dialog) {
    updatePeroidMode();
  }

  /**
   * Sets the expiry type to PERIOD, and on success closes both stacked panels.
   */
  void updatePeroidMode() {
    showMaskProgress();

    UpdateGroupDelegate delegate = UpdateGroupDelegate.create(this,
        TAG, this);
    delegate.getRequest().setExpiryType(ExpiryType.PERIOD);
    delegate.updateGroup(group.getId(), new GroupCallback() {
      @Override
      public void onSuccess(final Group group) {
        super.onSuccess(group);
        // The order matters: closing the period panel first sets currentFragment to
        // paymentFragment, then closing payment sets it to settingFragment. Swapped,
        // currentFragment would end at paymentFragment, which was just nulled.
        backToPaymentFromPeroidMode();
        backToSettingFromPayment();
        refreshGroup();
      }
    });
  }

  /**
   * 显示片段动画
   */
  private void animateInView(View view) {
    // Paired with ViewAnimations.hideTop in animateOutFragment.
    ViewAnimations.showTop(this, view, 300);
  }

  /**
   * Shared base for every update request: success stores the returned group, failure toasts the
   * message, and cleanup hides the mask. Overrides call super to keep these steps.
   */
  class GroupCallback extends UpdateGroupDelegate.UpdateGroupCallback {

    @Override
    public void onSuccess(final Group group) {
      JoinGroupSettingActivity.this.group = group;
    }

    @Override
    public void onFailure(final String errMsg) {
      ToastUtils2.postShort(errMsg);
    }

    @Override
    public void cleanup() {
      hideMaskProgress();
    }
  }

}
