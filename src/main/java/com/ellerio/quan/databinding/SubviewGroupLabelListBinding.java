/*
 * Binds a layout with a FrameLayout root that holds a LinearLayout, a FrameLayout and a
 * HorizontalScrollView, each found by id. inflate creates the root from
 * R.layout.subview_group_label_list without attaching, adds it to parent on request, and binds it.
 * bind can also be called on an existing root. The binding is constructed only once all three ids
 * resolve.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewGroupLabelListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout vLabelsLayout;

  @NonNull
  public final FrameLayout vOpenSelector;

  @NonNull
  public final HorizontalScrollView vScrollView;

  private SubviewGroupLabelListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout vLabelsLayout, @NonNull FrameLayout vOpenSelector,
      @NonNull HorizontalScrollView vScrollView) {
    this.rootView = rootView;
    this.vLabelsLayout = vLabelsLayout;
    this.vOpenSelector = vOpenSelector;
    this.vScrollView = vScrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_group_label_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupLabelListBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out to the throw with id set to that lookup, so v_labels_layout is
    // reported first when several views are missing.
    missingId: {
      id = R.id.v_labels_layout;
      LinearLayout vLabelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vLabelsLayout == null) {
        break missingId;
      }

      id = R.id.v_open_selector;
      FrameLayout vOpenSelector = ViewBindings.findChildViewById(rootView, id);
      if (vOpenSelector == null) {
        break missingId;
      }

      id = R.id.v_scroll_view;
      HorizontalScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) {
        break missingId;
      }

      // rootView is cast here, after the lookups, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-id message.
      return new SubviewGroupLabelListBinding((FrameLayout) rootView, vLabelsLayout, vOpenSelector,
          vScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
