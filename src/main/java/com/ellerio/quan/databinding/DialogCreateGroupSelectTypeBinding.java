/*
 * Binds the dialog_create_group_select_type layout, a FrameLayout root holding two check boxes and
 * two linear layouts. Both inflate overloads end in bind, which requires all four children. A
 * layout edit that removes one of them therefore fails when the binding is created, not later when
 * the field is used.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogCreateGroupSelectTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbFreeGroup;

  @NonNull
  public final CheckBox cbPayGroup;

  @NonNull
  public final LinearLayout vFreeGroup;

  @NonNull
  public final LinearLayout vPayGroup;

  /**
   * Private; only bind calls it, after all four lookups have returned non-null views.
   */
  private DialogCreateGroupSelectTypeBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbFreeGroup, @NonNull CheckBox cbPayGroup,
      @NonNull LinearLayout vFreeGroup, @NonNull LinearLayout vPayGroup) {
    this.rootView = rootView;
    this.cbFreeGroup = cbFreeGroup;
    this.cbPayGroup = cbPayGroup;
    this.vFreeGroup = vFreeGroup;
    this.vPayGroup = vPayGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root is neither attached nor given parent-derived layout
   * params.
   */
  @NonNull
  public static DialogCreateGroupSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind gets the layout root. It attaches afterwards only when asked,
   * which needs a non-null parent.
   */
  @NonNull
  public static DialogCreateGroupSelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_group_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order. For example, with cb_free_group and cb_pay_group present
   * but v_free_group absent, the block breaks with id set to v_free_group, v_pay_group is never
   * looked up, and the exception names v_free_group.
   */
  @NonNull
  public static DialogCreateGroupSelectTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_free_group;
      CheckBox cbFreeGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbFreeGroup == null) {
        break missingId;
      }

      id = R.id.cb_pay_group;
      CheckBox cbPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbPayGroup == null) {
        break missingId;
      }

      id = R.id.v_free_group;
      LinearLayout vFreeGroup = ViewBindings.findChildViewById(rootView, id);
      if (vFreeGroup == null) {
        break missingId;
      }

      id = R.id.v_pay_group;
      LinearLayout vPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (vPayGroup == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root must be a FrameLayout for the cast.
      return new DialogCreateGroupSelectTypeBinding((FrameLayout) rootView, cbFreeGroup, cbPayGroup,
          vFreeGroup, vPayGroup);
    }
    // The reported name is the one resource id that stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
