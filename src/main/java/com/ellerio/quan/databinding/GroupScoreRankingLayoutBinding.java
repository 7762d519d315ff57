/*
 * Binds the group_score_ranking_layout layout: its ShapeConstraintLayout root and three children,
 * two TextViews and a SimpleDraweeView, become public final fields. inflate creates the tree,
 * attaches it only on request and passes the root to bind; bind resolves the three ids in order
 * and throws on the first that is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.ellerio.quan.R;

public final class GroupScoreRankingLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView groupScoreContent;

  /**
   * Typed SimpleDraweeView here, unlike the ImageView bound to the same group_score_image id in
   * GroupScoreLayoutBinding; each binding assumes its own layout's view type.
   */
  @NonNull
  public final SimpleDraweeView groupScoreImage;

  @NonNull
  public final TextView groupScoreTitleStart;

  private GroupScoreRankingLayoutBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView groupScoreContent, @NonNull SimpleDraweeView groupScoreImage,
      @NonNull TextView groupScoreTitleStart) {
    this.rootView = rootView;
    this.groupScoreContent = groupScoreContent;
    this.groupScoreImage = groupScoreImage;
    this.groupScoreTitleStart = groupScoreTitleStart;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupScoreRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupScoreRankingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this method, not LayoutInflater, decides about attaching; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.group_score_ranking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupScoreRankingLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run content, image, title_start; when content is absent, id holds
    // R.id.group_score_content at the break and the other two are not searched.
    missingId: {
      id = R.id.group_score_content;
      TextView groupScoreContent = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreContent == null) {
        break missingId;
      }

      id = R.id.group_score_image;
      SimpleDraweeView groupScoreImage = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreImage == null) {
        break missingId;
      }

      id = R.id.group_score_title_start;
      TextView groupScoreTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (groupScoreTitleStart == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up only when every child exists.
      return new GroupScoreRankingLayoutBinding((ShapeConstraintLayout) rootView, groupScoreContent,
          groupScoreImage, groupScoreTitleStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
