/*
 * Inflates or wraps the dynamic and system notice layout and holds its state container, toolbar,
 * two hint texts, list view and root as typed fields. The inflate overloads inflate without
 * attaching, add the root to the parent only on request, and pass it to bind. bind resolves the
 * children in a fixed order and throws with the resource name of the first missing one. vRoot and
 * getRoot both yield the root LinearLayout.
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
import com.ellerio.quan.views.DynamicAndSystemNoticeListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityDynamicAndSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvTopHint;

  @NonNull
  public final TextView tvTopHint0;

  @NonNull
  public final DynamicAndSystemNoticeListView vGroups;

  /**
   * Refers to the same object that getRoot returns, so changes made through either affect one
   * view.
   */
  @NonNull
  public final LinearLayout vRoot;

  private ActivityDynamicAndSystemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvTopHint, @NonNull TextView tvTopHint0,
      @NonNull DynamicAndSystemNoticeListView vGroups, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
    this.tvTopHint = tvTopHint;
    this.tvTopHint0 = tvTopHint0;
    this.vGroups = vGroups;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicAndSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout params, and false keeps it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicAndSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_and_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicAndSystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, so when both tvTopHint and vGroups are absent the exception
    // names tvTopHint, the first one reached.
    missingId: {
      id = R.id.msvContainer;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tvTopHint;
      TextView tvTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint == null) {
        break missingId;
      }

      id = R.id.tvTopHint0;
      TextView tvTopHint0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHint0 == null) {
        break missingId;
      }

      id = R.id.vGroups;
      DynamicAndSystemNoticeListView vGroups = ViewBindings.findChildViewById(rootView, id);
      if (vGroups == null) {
        break missingId;
      }

      // vRoot is not looked up because findChildViewById searches only the children of rootView,
      // and this ID belongs to the root itself; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ActivityDynamicAndSystemNoticeBinding((LinearLayout) rootView, msvContainer, tbBar,
          tvTopHint, tvTopHint0, vGroups, vRoot);
    }
    // getResourceName turns the int ID back into its package:type/name form, so the message reads
    // like "Missing required view with ID: <package>:id/vGroups".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
