/*
 * Exposes a toolbar and three text views from the activity_user_enterprise_info layout as typed
 * final fields, with a LinearLayout as root. Both inflate overloads end in bind, which finds each
 * of the four children by ID and throws for the first one missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityUserEnterpriseInfoBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot, since no public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAssociatedTime;

  @NonNull
  public final TextView tvEnterpriseName;

  private ActivityUserEnterpriseInfoBinding(@NonNull LinearLayout rootView,
      @NonNull XmqToolbar tbBar, @NonNull TextView tvAmount,
      @NonNull TextView tvAssociatedTime, @NonNull TextView tvEnterpriseName) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.tvAmount = tvAmount;
    this.tvAssociatedTime = tvAssociatedTime;
    this.tvEnterpriseName = tvEnterpriseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEnterpriseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. The root is then
    // attached by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_enterprise_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEnterpriseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_associated_time;
      TextView tvAssociatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAssociatedTime == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_name;
      TextView tvEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseName == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a root that is not a
      // LinearLayout fails at this point with ClassCastException.
      return new ActivityUserEnterpriseInfoBinding((LinearLayout) rootView, tbBar, tvAmount,
          tvAssociatedTime, tvEnterpriseName);
    }
    // For example, a layout lacking tv_amount would be reported with a resource name ending in
    // id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
