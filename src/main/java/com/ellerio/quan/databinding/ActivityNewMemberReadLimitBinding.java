/*
 * Binds the new-member read-limit layout to typed fields. Its root is a ScrollView, and getRoot
 * returns that type. inflate creates the tree from R.layout.activity_new_member_read_limit and
 * calls bind. bind looks up nine children by id and builds the binding only when all of them
 * exist; otherwise it throws NullPointerException naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityNewMemberReadLimitBinding implements ViewBinding {
  /**
   * The root passed to bind, held as ScrollView; the cast in bind fixes this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etLimitDay;

  @NonNull
  public final LinearLayout rlPreView;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlSettingLimit;

  @NonNull
  public final SwitchView svReadLimit;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvInputWarn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; bind supplies every argument only after each lookup returned non-null.
   */
  private ActivityNewMemberReadLimitBinding(@NonNull ScrollView rootView,
      @NonNull EditText etLimitDay, @NonNull LinearLayout rlPreView,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlSettingLimit,
      @NonNull SwitchView svReadLimit, @NonNull XmqToolbar toolbar, @NonNull TextView tvInputWarn,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.etLimitDay = etLimitDay;
    this.rlPreView = rlPreView;
    this.rlSetting = rlSetting;
    this.rlSettingLimit = rlSettingLimit;
    this.svReadLimit = svReadLimit;
    this.toolbar = toolbar;
    this.tvInputWarn = tvInputWarn;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMemberReadLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, shapes the root's layout params during inflation. Attaching is done
   * separately, so the inflated root, not the parent, reaches bind.
   */
  @NonNull
  public static ActivityNewMemberReadLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_member_read_limit, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id, then looks it up, then breaks out on null. After a break, id names
   * the first view that is absent.
   */
  @NonNull
  public static ActivityNewMemberReadLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_limit_day;
      EditText etLimitDay = ViewBindings.findChildViewById(rootView, id);
      if (etLimitDay == null) {
        break missingId;
      }

      id = R.id.rl_pre_view;
      LinearLayout rlPreView = ViewBindings.findChildViewById(rootView, id);
      if (rlPreView == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_setting_limit;
      RelativeLayout rlSettingLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingLimit == null) {
        break missingId;
      }

      id = R.id.sv_read_limit;
      SwitchView svReadLimit = ViewBindings.findChildViewById(rootView, id);
      if (svReadLimit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_input_warn;
      TextView tvInputWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvInputWarn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      // This lookup matches a view of any class, unlike the typed ones before it, which throw
      // ClassCastException on a mismatched class.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // If rootView is not a ScrollView, the cast throws ClassCastException after all lookups have
      // passed.
      return new ActivityNewMemberReadLimitBinding((ScrollView) rootView, etLimitDay, rlPreView,
          rlSetting, rlSettingLimit, svReadLimit, toolbar, tvInputWarn, tvTitle, vLine);
    }
    // Builds the error message from the resource name of the id stored before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
