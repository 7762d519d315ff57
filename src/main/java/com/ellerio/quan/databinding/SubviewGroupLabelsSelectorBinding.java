/*
 * Binds a layout whose root is a LinearLayout containing a FrameLayout, a plain View and a
 * LinearLayout, found by the ids v_close_btn, v_gray_mask and v_labels_layout. Both inflate
 * methods end by calling bind on a freshly inflated root; the short form passes no parent and does
 * not attach. bind returns a binding only when all three views exist. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewGroupLabelsSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout vCloseBtn;

  @NonNull
  public final View vGrayMask;

  @NonNull
  public final LinearLayout vLabelsLayout;

  private SubviewGroupLabelsSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout vCloseBtn, @NonNull View vGrayMask,
      @NonNull LinearLayout vLabelsLayout) {
    this.rootView = rootView;
    this.vCloseBtn = vCloseBtn;
    this.vGrayMask = vGrayMask;
    this.vLabelsLayout = vLabelsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupLabelsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupLabelsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Adding to parent is done separately, so bind inspects the
    // returned root, not parent. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.subview_group_labels_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupLabelsSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is close button, gray mask, then labels layout; this decides which id is
    // reported when more than one is missing.
    missingId: {
      id = R.id.v_close_btn;
      FrameLayout vCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (vCloseBtn == null) {
        break missingId;
      }

      id = R.id.v_gray_mask;
      View vGrayMask = ViewBindings.findChildViewById(rootView, id);
      if (vGrayMask == null) {
        break missingId;
      }

      id = R.id.v_labels_layout;
      LinearLayout vLabelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vLabelsLayout == null) {
        break missingId;
      }

      return new SubviewGroupLabelsSelectorBinding((LinearLayout) rootView, vCloseBtn, vGrayMask,
          vLabelsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
