/*
 * Binds the account-management layout to typed view references. inflate builds
 * R.layout.activity_account_manage and passes its root to bind, which requires three descendant
 * views and wraps them with the root in one object with final fields. If a view is missing,
 * binding stops with an exception that names the first absent ID.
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

public final class ActivityAccountManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelTextView ltvDeleteSelf;

  @NonNull
  public final LabelTextView ltvPhone;

  @NonNull
  public final XmqToolbar toolbar;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private ActivityAccountManageBinding(@NonNull LinearLayout rootView,
      @NonNull LabelTextView ltvDeleteSelf, @NonNull LabelTextView ltvPhone,
      @NonNull XmqToolbar toolbar) {
    this.rootView = rootView;
    this.ltvDeleteSelf = ltvDeleteSelf;
    this.ltvPhone = ltvPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManageBinding bind(@NonNull View rootView) {
    LabelTextView ltvDeleteSelf;
    LabelTextView ltvPhone;
    XmqToolbar toolbar;
    int id;
    // Lookups run in this order. For example, if ltvDeleteSelf is found but ltvPhone is not, id
    // stays at R.id.ltvPhone and toolbar is never searched.
    missingId: {
      id = R.id.ltvDeleteSelf;
      ltvDeleteSelf = ViewBindings.findChildViewById(rootView, id);
      if (ltvDeleteSelf == null) {
        break missingId;
      }

      id = R.id.ltvPhone;
      ltvPhone = ViewBindings.findChildViewById(rootView, id);
      if (ltvPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityAccountManageBinding((LinearLayout) rootView, ltvDeleteSelf, ltvPhone,
          toolbar);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
