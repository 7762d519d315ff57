/*
 * Ties the fragment_scope_dynamics layout to a binding with a LinearLayout root and three required
 * children: two FrameLayouts and a DynamicsListView. inflate produces the tree and calls bind, and
 * bind either returns the fully built object or throws a NullPointerException with the resource
 * name of the first child it fails to find.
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
import com.ellerio.quan.views.dynamic.DynamicsListView;

public final class FragmentScopeDynamicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout lfFooter;

  @NonNull
  public final FrameLayout lfHeader;

  @NonNull
  public final DynamicsListView vDynamicList;

  /**
   * Invoked only by bind after lf_footer, lf_header and v_dynamic_list were all found.
   */
  private FragmentScopeDynamicsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout lfFooter, @NonNull FrameLayout lfHeader,
      @NonNull DynamicsListView vDynamicList) {
    this.rootView = rootView;
    this.lfFooter = lfFooter;
    this.lfHeader = lfHeader;
    this.vDynamicList = vDynamicList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScopeDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because the inflater is told not to attach, it returns the layout root rather than parent, so
   * bind receives the right view; with attachToParent true a null parent fails at addView.
   */
  @NonNull
  public static FragmentScopeDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scope_dynamics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * lf_footer is checked before lf_header, so if only the header is missing the error names
   * lf_header, and if both are missing it names lf_footer.
   */
  @NonNull
  public static FragmentScopeDynamicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lf_footer;
      FrameLayout lfFooter = ViewBindings.findChildViewById(rootView, id);
      if (lfFooter == null) {
        break missingId;
      }

      id = R.id.lf_header;
      FrameLayout lfHeader = ViewBindings.findChildViewById(rootView, id);
      if (lfHeader == null) {
        break missingId;
      }

      id = R.id.v_dynamic_list;
      DynamicsListView vDynamicList = ViewBindings.findChildViewById(rootView, id);
      if (vDynamicList == null) {
        break missingId;
      }

      // Casts only after all three lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new FragmentScopeDynamicsBinding((LinearLayout) rootView, lfFooter, lfHeader,
          vDynamicList);
    }
    // For example "com.ellerio.quan:id/lf_footer" if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
