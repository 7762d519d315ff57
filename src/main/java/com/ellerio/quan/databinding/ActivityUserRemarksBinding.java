/*
 * Binds the activity_user_remarks layout, whose root is a LinearLayout, to two typed fields,
 * elRemarks and tbBar. inflate produces the view tree and delegates to bind, which finds both
 * views by id below the root and throws a NullPointerException naming the first id it cannot find.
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
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityUserRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditLayout elRemarks;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityUserRemarksBinding(@NonNull LinearLayout rootView,
      @NonNull EditLayout elRemarks, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.elRemarks = elRemarks;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless, so the returned view is always the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.activity_user_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRemarksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.elRemarks;
      EditLayout elRemarks = ViewBindings.findChildViewById(rootView, id);
      if (elRemarks == null) {
        break missingId;
      }

      // Checked after elRemarks, so if both are missing the error names elRemarks.
      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though both lookups
      // succeeded.
      return new ActivityUserRemarksBinding((LinearLayout) rootView, elRemarks, tbBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
