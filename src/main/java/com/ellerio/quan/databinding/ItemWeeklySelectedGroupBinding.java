/*
 * Binds the item_weekly_selected_group layout: a ConstraintLayout root containing a title
 * ConstraintLayout, two GroupRankingCardView2 cards, an AlphaTextView and a TextView. inflate
 * builds the tree and passes its root to bind, which finds the five children by id in order and
 * builds the binding only when all are present. vRoot is not a separate child but the root itself,
 * so rootView and vRoot refer to the same object.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.GroupRankingCardView2;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ItemWeeklySelectedGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final GroupRankingCardView2 grcvRanking1;

  @NonNull
  public final GroupRankingCardView2 grcvRanking2;

  @NonNull
  public final AlphaTextView tvMoreQualityGroup;

  @NonNull
  public final TextView tvWeeklySelected;

  @NonNull
  public final ConstraintLayout vRoot;

  private ItemWeeklySelectedGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull GroupRankingCardView2 grcvRanking1,
      @NonNull GroupRankingCardView2 grcvRanking2, @NonNull AlphaTextView tvMoreQualityGroup,
      @NonNull TextView tvWeeklySelected, @NonNull ConstraintLayout vRoot) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.grcvRanking1 = grcvRanking1;
    this.grcvRanking2 = grcvRanking2;
    this.tvMoreQualityGroup = tvMoreQualityGroup;
    this.tvWeeklySelected = tvWeeklySelected;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklySelectedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklySelectedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent serves only for layout params, and the addView below
    // does the attach when asked, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_weekly_selected_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklySelectedGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, leaving id on that step. Example:
    // with cl_title and grcv_ranking_1 found but grcv_ranking_2 missing, tv_more_quality_group and
    // tv_weekly_selected are never searched, and the message names grcv_ranking_2.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.grcv_ranking_1;
      // Both ranking cards must be GroupRankingCardView2 in the layout; the unchecked result cast
      // throws ClassCastException otherwise.
      GroupRankingCardView2 grcvRanking1 = ViewBindings.findChildViewById(rootView, id);
      if (grcvRanking1 == null) {
        break missingId;
      }

      id = R.id.grcv_ranking_2;
      GroupRankingCardView2 grcvRanking2 = ViewBindings.findChildViewById(rootView, id);
      if (grcvRanking2 == null) {
        break missingId;
      }

      id = R.id.tv_more_quality_group;
      AlphaTextView tvMoreQualityGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreQualityGroup == null) {
        break missingId;
      }

      id = R.id.tv_weekly_selected;
      TextView tvWeeklySelected = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklySelected == null) {
        break missingId;
      }

      // vRoot needs no lookup and can never be missing because it is the root under a second name.
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // constructor call is reached.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      return new ItemWeeklySelectedGroupBinding((ConstraintLayout) rootView, clTitle, grcvRanking1,
          grcvRanking2, tvMoreQualityGroup, tvWeeklySelected, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
