/*
 * Wraps the examination layout and exposes seven of its child views as final fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves every child once and then creates the instance. bind can also be called
 * directly on a tree that is already inflated, and the fields then point into that same hierarchy,
 * whose root getRoot returns.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityExaminationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final FrameLayout flBulkOperation;

  @NonNull
  public final ListView lvExamination;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvPass;

  /**
   * Private, so an instance only comes out of bind after every child has been found; that is what
   * lets each field be marked non-null.
   */
  private ActivityExaminationBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll,
      @NonNull FrameLayout flBulkOperation, @NonNull ListView lvExamination,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar, @NonNull TextView tvIgnore,
      @NonNull TextView tvPass) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.flBulkOperation = flBulkOperation;
    this.lvExamination = lvExamination;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
    this.tvIgnore = tvIgnore;
    this.tvPass = tvPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached, and no parent generates
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still lets the parent generate layout params
    // for the root. The returned view is also the layout's own root; LayoutInflater would return
    // the parent instead when attaching.
    View root = inflater.inflate(R.layout.activity_examination, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise addView is invoked on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExaminationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.fl_bulk_operation;
      FrameLayout flBulkOperation = ViewBindings.findChildViewById(rootView, id);
      if (flBulkOperation == null) {
        break missingId;
      }

      id = R.id.lv_examination;
      ListView lvExamination = ViewBindings.findChildViewById(rootView, id);
      if (lvExamination == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityExaminationBinding((LinearLayout) rootView, cbSelectAll, flBulkOperation,
          lvExamination, msvContainer, tbBar, tvIgnore, tvPass);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if
    // cb_select_all is found but fl_bulk_operation is not, the message ends in a name of the form
    // package:id/fl_bulk_operation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
