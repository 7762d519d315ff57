/*
 * Inflates or wraps a ranking card layout that has a ConstraintLayout root, a barrier, three image
 * views, and title and description texts, and keeps typed references to all of them. Both inflate
 * overloads end in bind. bind finds the six children in the root's subtree in a fixed order, stops
 * at the first missing one to report its id, and otherwise builds the holder. The root is exposed
 * twice, as the private rootView and as the public vRoot.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemGroupRankingCard2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, so it is found and required like any other child.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ResizeableSimpleDraweeView fsdvGroupBg01;

  @NonNull
  public final ResizeableSimpleDraweeView fsdvGroupBg02;

  @NonNull
  public final ResizeableSimpleDraweeView fsdvGroupBg03;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same object as rootView, so it gives direct access to the root from a field.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  private ItemGroupRankingCard2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull ResizeableSimpleDraweeView fsdvGroupBg01,
      @NonNull ResizeableSimpleDraweeView fsdvGroupBg02,
      @NonNull ResizeableSimpleDraweeView fsdvGroupBg03, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.fsdvGroupBg01 = fsdvGroupBg01;
    this.fsdvGroupBg02 = fsdvGroupBg02;
    this.fsdvGroupBg03 = fsdvGroupBg03;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRankingCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRankingCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the card root instead of parent; parent supplies only layout params here, and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_ranking_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRankingCard2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The barrier is checked first, so a layout lacking both it and a background image reports
      // barrier_right.
      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      // The three background views are checked in the order 01, 02, 03; the first absent one is
      // the id reported.
      id = R.id.fsdv_group_bg_01;
      ResizeableSimpleDraweeView fsdvGroupBg01 = ViewBindings.findChildViewById(rootView, id);
      if (fsdvGroupBg01 == null) {
        break missingId;
      }

      id = R.id.fsdv_group_bg_02;
      ResizeableSimpleDraweeView fsdvGroupBg02 = ViewBindings.findChildViewById(rootView, id);
      if (fsdvGroupBg02 == null) {
        break missingId;
      }

      id = R.id.fsdv_group_bg_03;
      ResizeableSimpleDraweeView fsdvGroupBg03 = ViewBindings.findChildViewById(rootView, id);
      if (fsdvGroupBg03 == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only below the
      // root. Since this comes after all six lookups, a root of the wrong type fails here with
      // ClassCastException, and only when every child was found.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      // rootView and vRoot are passed as one object, cast twice.
      return new ItemGroupRankingCard2Binding((ConstraintLayout) rootView, barrierRight,
          fsdvGroupBg01, fsdvGroupBg02, fsdvGroupBg03, tvDescription, tvTitle, vRoot);
    }
    // Reached only through a break; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
