/*
 * Binds the fragment_dynamics_tab layout, whose root is a FrameLayout holding a toolbar, a text
 * view and a marker view. Creation always goes through bind, whether it is called directly or
 * through either inflate overload. bind requires all three children and otherwise throws an
 * exception naming the first absent id. getRoot returns the FrameLayout that bind received.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class FragmentDynamicsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final AlphaTextView vRelatedMe;

  /**
   * Declared as plain View, so the layout may use any view type for this id; bind does not require
   * anything more specific.
   */
  @NonNull
  public final View vRelatedMeRedDot;

  private FragmentDynamicsTabBinding(@NonNull FrameLayout rootView, @NonNull XmqToolbar toolbar,
      @NonNull AlphaTextView vRelatedMe, @NonNull View vRelatedMeRedDot) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vRelatedMe = vRelatedMe;
    this.vRelatedMeRedDot = vRelatedMeRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params here; adding to parent is done explicitly
    // just below, when requested.
    View root = inflater.inflate(R.layout.fragment_dynamics_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicsTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_related_me;
      AlphaTextView vRelatedMe = ViewBindings.findChildViewById(rootView, id);
      if (vRelatedMe == null) {
        break missingId;
      }

      id = R.id.v_related_me_red_dot;
      View vRelatedMeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRelatedMeRedDot == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, matching the FrameLayout type
      // that getRoot declares.
      return new FragmentDynamicsTabBinding((FrameLayout) rootView, toolbar, vRelatedMe,
          vRelatedMeRedDot);
    }
    // id is left at the value set just before the failing lookup; a missing v_related_me, for
    // example, yields that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
