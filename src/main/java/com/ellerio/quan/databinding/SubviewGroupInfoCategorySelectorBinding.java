/*
 * Inflates or binds a layout whose root is a FrameLayout containing one required LinearLayout,
 * vVerticalList. The one-argument inflate delegates with no parent and no attaching. The
 * three-argument form inflates without attaching, adds the result to parent if asked, and then
 * binds the new root. bind casts the root and looks up vVerticalList, and throws with that view's
 * resource name when it is absent.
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

public final class SubviewGroupInfoCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout vRoot;

  @NonNull
  public final LinearLayout vVerticalList;

  private SubviewGroupInfoCategorySelectorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vRoot, @NonNull LinearLayout vVerticalList) {
    this.rootView = rootView;
    this.vRoot = vRoot;
    this.vVerticalList = vVerticalList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupInfoCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupInfoCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.subview_group_info_category_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupInfoCategorySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the given view is not a FrameLayout.
      FrameLayout vRoot = (FrameLayout) rootView;

      id = R.id.v_vertical_list;
      LinearLayout vVerticalList = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalList == null) {
        break missingId;
      }

      return new SubviewGroupInfoCategorySelectorBinding((FrameLayout) rootView, vRoot,
          vVerticalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
