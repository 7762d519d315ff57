/*
 * Wraps the views of the fragment_speed_list layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind, which finds eight children by ID, stops at the first one
 * absent, and only then calls the private constructor. A binding exists only with every field
 * filled, and the fields hold references to the live views rather than copies.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class FragmentSpeedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llSpeedContainer;

  @NonNull
  public final TextView tv050;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv150;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHeader;

  private FragmentSpeedListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llSpeedContainer, @NonNull TextView tv050, @NonNull TextView tv10,
      @NonNull TextView tv150, @NonNull TextView tv20, @NonNull TextView tvClose,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.divider = divider;
    this.llSpeedContainer = llSpeedContainer;
    this.tv050 = tv050;
    this.tv10 = tv10;
    this.tv150 = tv150;
    this.tv20 = tv20;
    this.tvClose = tvClose;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent generates LayoutParams for the inflated root, and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own root rather than parent, which is
    // the view bind needs. Attaching is done by hand afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if tv_1_50 is
    // absent, divider, ll_speed_container, tv_0_50 and tv_1_0 were found, id is left at
    // R.id.tv_1_50, and the message ends in that ID's resource name.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_speed_container;
      LinearLayout llSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedContainer == null) {
        break missingId;
      }

      id = R.id.tv_0_50;
      TextView tv050 = ViewBindings.findChildViewById(rootView, id);
      if (tv050 == null) {
        break missingId;
      }

      id = R.id.tv_1_0;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_1_50;
      TextView tv150 = ViewBindings.findChildViewById(rootView, id);
      if (tv150 == null) {
        break missingId;
      }

      id = R.id.tv_2_0;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new FragmentSpeedListBinding((ConstraintLayout) rootView, divider, llSpeedContainer,
          tv050, tv10, tv150, tv20, tvClose, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
