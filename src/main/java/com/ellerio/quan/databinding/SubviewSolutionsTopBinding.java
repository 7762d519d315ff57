/*
 * Inflates the subview_solutions_top layout, or wraps one already inflated, and exposes its
 * ConstraintLayout root with twenty-one required child views in public final fields. Many fields
 * come in numbered sets of three, No1 to No3: an avatar, a ConstraintLayout container, a
 * like-count TextView, a name TextView and a crown ImageView. Only No2 and No3 also have Empty
 * LinearLayout counterparts. bind resolves all twenty-one ids in field order and builds the
 * instance only if every one is found. The first absent id ends the search and is reported by
 * resource name in a NullPointerException.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class SubviewSolutionsTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the No1 avatar is a ResizeableSimpleDraweeView; No2 and No3 are plain SimpleDraweeView,
   * so code that needs the resizeable type can use avatarNo1 alone.
   */
  @NonNull
  public final ResizeableSimpleDraweeView avatarNo1;

  @NonNull
  public final SimpleDraweeView avatarNo2;

  @NonNull
  public final SimpleDraweeView avatarNo3;

  @NonNull
  public final ConstraintLayout solutionsTopNo1;

  @NonNull
  public final ConstraintLayout solutionsTopNo2;

  /**
   * Has no No1 counterpart; only No2 and No3 carry a separate Empty LinearLayout next to their
   * ConstraintLayout container.
   */
  @NonNull
  public final LinearLayout solutionsTopNo2Empty;

  @NonNull
  public final ConstraintLayout solutionsTopNo3;

  @NonNull
  public final LinearLayout solutionsTopNo3Empty;

  /**
   * Declared as plain View, so only View methods are available without a cast; vSolutionsTop is
   * typed the same way.
   */
  @NonNull
  public final View solutionsTopRuler;

  /**
   * An AlphaTextView rather than a plain TextView, so bind's typed assignment requires the layout
   * to use that class under tv_all.
   */
  @NonNull
  public final AlphaTextView tvAll;

  @NonNull
  public final TextView tvLikeCountNo1;

  @NonNull
  public final TextView tvLikeCountNo2;

  @NonNull
  public final TextView tvLikeCountNo3;

  @NonNull
  public final TextView tvNameNo1;

  @NonNull
  public final TextView tvNameNo2;

  @NonNull
  public final TextView tvNameNo3;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final ImageView vCrownNo1;

  @NonNull
  public final ImageView vCrownNo2;

  @NonNull
  public final ImageView vCrownNo3;

  @NonNull
  public final View vSolutionsTop;

  /**
   * Takes the root plus the twenty-one children in the same order bind finds them. Arguments are
   * positional, so adding a view means changing this signature, the field list and the call in
   * bind together.
   */
  private SubviewSolutionsTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ResizeableSimpleDraweeView avatarNo1, @NonNull SimpleDraweeView avatarNo2,
      @NonNull SimpleDraweeView avatarNo3, @NonNull ConstraintLayout solutionsTopNo1,
      @NonNull ConstraintLayout solutionsTopNo2, @NonNull LinearLayout solutionsTopNo2Empty,
      @NonNull ConstraintLayout solutionsTopNo3, @NonNull LinearLayout solutionsTopNo3Empty,
      @NonNull View solutionsTopRuler, @NonNull AlphaTextView tvAll,
      @NonNull TextView tvLikeCountNo1, @NonNull TextView tvLikeCountNo2,
      @NonNull TextView tvLikeCountNo3, @NonNull TextView tvNameNo1, @NonNull TextView tvNameNo2,
      @NonNull TextView tvNameNo3, @NonNull TextView tvNoMore, @NonNull ImageView vCrownNo1,
      @NonNull ImageView vCrownNo2, @NonNull ImageView vCrownNo3, @NonNull View vSolutionsTop) {
    this.rootView = rootView;
    this.avatarNo1 = avatarNo1;
    this.avatarNo2 = avatarNo2;
    this.avatarNo3 = avatarNo3;
    this.solutionsTopNo1 = solutionsTopNo1;
    this.solutionsTopNo2 = solutionsTopNo2;
    this.solutionsTopNo2Empty = solutionsTopNo2Empty;
    this.solutionsTopNo3 = solutionsTopNo3;
    this.solutionsTopNo3Empty = solutionsTopNo3Empty;
    this.solutionsTopRuler = solutionsTopRuler;
    this.tvAll = tvAll;
    this.tvLikeCountNo1 = tvLikeCountNo1;
    this.tvLikeCountNo2 = tvLikeCountNo2;
    this.tvLikeCountNo3 = tvLikeCountNo3;
    this.tvNameNo1 = tvNameNo1;
    this.tvNameNo2 = tvNameNo2;
    this.tvNameNo3 = tvNameNo3;
    this.tvNoMore = tvNoMore;
    this.vCrownNo1 = vCrownNo1;
    this.vCrownNo2 = vCrownNo2;
    this.vCrownNo3 = vCrownNo3;
    this.vSolutionsTop = vSolutionsTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSolutionsTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent-derived layout params are applied, so the
    // caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSolutionsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated ConstraintLayout rather than parent. The
    // manual addView afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subview_solutions_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSolutionsTopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar_no1;
      // The generic return type lets each lookup assign straight to the field's class. A view of
      // another class under the id throws ClassCastException rather than being reported as
      // missing.
      ResizeableSimpleDraweeView avatarNo1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarNo1 == null) {
        break missingId;
      }

      id = R.id.avatar_no2;
      SimpleDraweeView avatarNo2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarNo2 == null) {
        break missingId;
      }

      id = R.id.avatar_no3;
      SimpleDraweeView avatarNo3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarNo3 == null) {
        break missingId;
      }

      // Lookups follow field order, so when several views are missing, the one reported is the
      // earliest in this sequence.
      id = R.id.solutions_top_no1;
      ConstraintLayout solutionsTopNo1 = ViewBindings.findChildViewById(rootView, id);
      if (solutionsTopNo1 == null) {
        break missingId;
      }

      id = R.id.solutions_top_no2;
      ConstraintLayout solutionsTopNo2 = ViewBindings.findChildViewById(rootView, id);
      if (solutionsTopNo2 == null) {
        break missingId;
      }

      id = R.id.solutions_top_no2_empty;
      LinearLayout solutionsTopNo2Empty = ViewBindings.findChildViewById(rootView, id);
      if (solutionsTopNo2Empty == null) {
        break missingId;
      }

      id = R.id.solutions_top_no3;
      ConstraintLayout solutionsTopNo3 = ViewBindings.findChildViewById(rootView, id);
      if (solutionsTopNo3 == null) {
        break missingId;
      }

      id = R.id.solutions_top_no3_empty;
      LinearLayout solutionsTopNo3Empty = ViewBindings.findChildViewById(rootView, id);
      if (solutionsTopNo3Empty == null) {
        break missingId;
      }

      id = R.id.solutions_top_ruler;
      View solutionsTopRuler = ViewBindings.findChildViewById(rootView, id);
      if (solutionsTopRuler == null) {
        break missingId;
      }

      id = R.id.tv_all;
      AlphaTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_like_count_no1;
      TextView tvLikeCountNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountNo1 == null) {
        break missingId;
      }

      id = R.id.tv_like_count_no2;
      TextView tvLikeCountNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountNo2 == null) {
        break missingId;
      }

      id = R.id.tv_like_count_no3;
      TextView tvLikeCountNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountNo3 == null) {
        break missingId;
      }

      id = R.id.tv_name_no1;
      TextView tvNameNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNo1 == null) {
        break missingId;
      }

      id = R.id.tv_name_no2;
      TextView tvNameNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNo2 == null) {
        break missingId;
      }

      id = R.id.tv_name_no3;
      TextView tvNameNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNo3 == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.v_crown_no1;
      ImageView vCrownNo1 = ViewBindings.findChildViewById(rootView, id);
      if (vCrownNo1 == null) {
        break missingId;
      }

      id = R.id.v_crown_no2;
      ImageView vCrownNo2 = ViewBindings.findChildViewById(rootView, id);
      if (vCrownNo2 == null) {
        break missingId;
      }

      id = R.id.v_crown_no3;
      ImageView vCrownNo3 = ViewBindings.findChildViewById(rootView, id);
      if (vCrownNo3 == null) {
        break missingId;
      }

      id = R.id.v_solutions_top;
      View vSolutionsTop = ViewBindings.findChildViewById(rootView, id);
      if (vSolutionsTop == null) {
        break missingId;
      }

      // All twenty-one references are non-null here; the cast assumes the layout root is a
      // ConstraintLayout, matching the type getRoot returns.
      return new SubviewSolutionsTopBinding((ConstraintLayout) rootView, avatarNo1, avatarNo2,
          avatarNo3, solutionsTopNo1, solutionsTopNo2, solutionsTopNo2Empty, solutionsTopNo3,
          solutionsTopNo3Empty, solutionsTopRuler, tvAll, tvLikeCountNo1, tvLikeCountNo2,
          tvLikeCountNo3, tvNameNo1, tvNameNo2, tvNameNo3, tvNoMore, vCrownNo1, vCrownNo2,
          vCrownNo3, vSolutionsTop);
    }
    // Example: if the first twenty lookups succeed and v_solutions_top is absent, id holds
    // R.id.v_solutions_top and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
