/*
 * Binds the group_score_layout layout, a ShapeConstraintLayout root with one ImageView and three
 * TextViews, to typed fields. inflate produces the tree and delegates to bind, which finds the
 * four children by id one after another and throws a NullPointerException naming the first missing
 * one, or else wraps them in an immutable binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.ellerio.quan.R;

public final class GroupScoreLayoutBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ShapeConstraintLayout; a root of any other type fails
   * that cast once the four children are found.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView groupScoreImage;

  @NonNull
  public final TextView groupScoreTitleEnd;

  @NonNull
  public final TextView groupScoreTitleScore;

  @NonNull
  public final TextView groupScoreTitleStart;

  private GroupScoreLayoutBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView groupScoreImage, @NonNull TextView groupScoreTitleEnd,
      @NonNull TextView groupScoreTitleScore, @NonNull TextView groupScoreTitleStart) {
    this.rootView = rootView;
    this.groupScoreImage = groupScoreImage;
    this.groupScoreTitleEnd = groupScoreTitleEnd;
    this.groupScoreTitleScore = groupScoreTitleScore;
    this.groupScoreTitleStart = groupScoreTitleStart;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupScoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind is given; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.group_score_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupScoreLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Example: with group_score_title_score absent, the first two lookups succeed, the third
    // breaks out with id holding R.id.group_score_title_score, and group_score_title_start is
    // never looked up.
    missingId: {
      id = R.id.group_score_image;
      ImageView groupScoreImage = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreImage == null) {
        break missingId;
      }

      id = R.id.group_score_title_end;
      TextView groupScoreTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreTitleEnd == null) {
        break missingId;
      }

      id = R.id.group_score_title_score;
      TextView groupScoreTitleScore = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreTitleScore == null) {
        break missingId;
      }

      id = R.id.group_score_title_start;
      TextView groupScoreTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreTitleStart == null) {
        break missingId;
      }

      return new GroupScoreLayoutBinding((ShapeConstraintLayout) rootView, groupScoreImage,
          groupScoreTitleEnd, groupScoreTitleScore, groupScoreTitleStart);
    }
    // Reached only by a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
