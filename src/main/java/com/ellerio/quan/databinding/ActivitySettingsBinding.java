/*
 * Binds the activity_settings layout to twelve typed, non-null view fields under a LinearLayout
 * root. Inflation and binding follow one path: inflate creates the view tree, optionally attaches
 * it, and then delegates to bind. bind resolves each id in turn and builds the object only when
 * all are present; otherwise it throws, naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field, this one is assigned once from a successful lookup, so it is
   * never null in a built binding.
   */
  @NonNull
  public final ForegroundLinearLayout fllCheckUpdate;

  @NonNull
  public final ForegroundTextView ftvAbout;

  @NonNull
  public final ForegroundTextView ftvXmqBlog;

  @NonNull
  public final LabelTextView ltvBlockedUsers;

  @NonNull
  public final LabelTextView ltvClearCache;

  @NonNull
  public final LabelTextView ltvDoNotDisturb;

  @NonNull
  public final LabelTextView ltvGroupState;

  @NonNull
  public final LabelTextView ltvMyPrivacy;

  @NonNull
  public final LabelTextView ltvPhoneNumber;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final ForegroundTextView tvLogout;

  @NonNull
  public final View vRedDot;

  /**
   * Private, so instances come only from bind after all twelve lookups have succeeded.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ForegroundLinearLayout fllCheckUpdate, @NonNull ForegroundTextView ftvAbout,
      @NonNull ForegroundTextView ftvXmqBlog, @NonNull LabelTextView ltvBlockedUsers,
      @NonNull LabelTextView ltvClearCache, @NonNull LabelTextView ltvDoNotDisturb,
      @NonNull LabelTextView ltvGroupState, @NonNull LabelTextView ltvMyPrivacy,
      @NonNull LabelTextView ltvPhoneNumber, @NonNull XmqToolbar tbBar,
      @NonNull ForegroundTextView tvLogout, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.fllCheckUpdate = fllCheckUpdate;
    this.ftvAbout = ftvAbout;
    this.ftvXmqBlog = ftvXmqBlog;
    this.ltvBlockedUsers = ltvBlockedUsers;
    this.ltvClearCache = ltvClearCache;
    this.ltvDoNotDisturb = ltvDoNotDisturb;
    this.ltvGroupState = ltvGroupState;
    this.ltvMyPrivacy = ltvMyPrivacy;
    this.ltvPhoneNumber = ltvPhoneNumber;
    this.tbBar = tbBar;
    this.tvLogout = tvLogout;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached, and its XML layout attributes get no parent to
    // produce LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the inflated root rather than parent. parent, if
    // given, is still used to create that root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // attachToParent true with a null parent reaches addView on null, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any check leaves this block with id set to the id that failed, and control
    // skips straight to the throw.
    missingId: {
      // The reported id depends on this order. If ltv_clear_cache and tv_logout are both missing,
      // ltv_clear_cache is named, since its check breaks first.
      id = R.id.fll_check_update;
      // The generic lookup casts to the declared type. A view with this id but of another class
      // fails with ClassCastException here, rather than taking the missing-id path.
      ForegroundLinearLayout fllCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fllCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ftv_about;
      ForegroundTextView ftvAbout = ViewBindings.findChildViewById(rootView, id);
      if (ftvAbout == null) {
        break missingId;
      }

      id = R.id.ftv_xmq_blog;
      ForegroundTextView ftvXmqBlog = ViewBindings.findChildViewById(rootView, id);
      if (ftvXmqBlog == null) {
        break missingId;
      }

      id = R.id.ltv_blocked_users;
      LabelTextView ltvBlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (ltvBlockedUsers == null) {
        break missingId;
      }

      id = R.id.ltv_clear_cache;
      LabelTextView ltvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (ltvClearCache == null) {
        break missingId;
      }

      id = R.id.ltv_do_not_disturb;
      LabelTextView ltvDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (ltvDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.ltv_group_state;
      LabelTextView ltvGroupState = ViewBindings.findChildViewById(rootView, id);
      if (ltvGroupState == null) {
        break missingId;
      }

      id = R.id.ltv_my_privacy;
      LabelTextView ltvMyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ltvMyPrivacy == null) {
        break missingId;
      }

      id = R.id.ltv_phone_number;
      LabelTextView ltvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ltvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      ForegroundTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      // Declared as plain View, so a view of any class with this id satisfies the lookup.
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, fllCheckUpdate, ftvAbout,
          ftvXmqBlog, ltvBlockedUsers, ltvClearCache, ltvDoNotDisturb, ltvGroupState, ltvMyPrivacy,
          ltvPhoneNumber, tbBar, tvLogout, vRedDot);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
