/*
 * View-binding holder for subview_create_group, whose root is a LinearLayout holding a toolbar and
 * two custom subviews. The inflate overloads build the layout detached, optionally add it to a
 * parent, then pass the new root to bind. bind resolves the three children and casts the root.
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
import com.ellerio.quan.views.CreateGroupSubView01;
import com.ellerio.quan.views.CreateGroupSubView02;
import com.ellerio.quan.views.XmqToolbar;

public final class SubviewCreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final CreateGroupSubView01 vView01;

  @NonNull
  public final CreateGroupSubView02 vView02;

  private SubviewCreateGroupBinding(@NonNull LinearLayout rootView, @NonNull XmqToolbar toolbar,
      @NonNull CreateGroupSubView01 vView01, @NonNull CreateGroupSubView02 vView02) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vView01 = vView01;
    this.vView02 = vView02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the result is detached and inflated without parent layout
   * params.
   */
  @NonNull
  public static SubviewCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent only supplies layout params, and attaching is left to
    // addView, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.subview_create_group, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewCreateGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_view01;
      CreateGroupSubView01 vView01 = ViewBindings.findChildViewById(rootView, id);
      if (vView01 == null) {
        break missingId;
      }

      id = R.id.v_view02;
      CreateGroupSubView02 vView02 = ViewBindings.findChildViewById(rootView, id);
      if (vView02 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups pass. A root of another class
      // therefore fails with ClassCastException rather than a missing-view error.
      return new SubviewCreateGroupBinding((LinearLayout) rootView, toolbar, vView01, vView02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
