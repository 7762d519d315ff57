/*
 * Binds the subview_ranking layout into one object holding its two text views and two linear
 * layouts, with the LinearLayout root returned by getRoot. Both inflate overloads end in bind,
 * which looks up each required child by id and either builds the binding or throws, so a caller
 * never gets a partly filled binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOwner;

  @NonNull
  public final LinearLayout vCommentRanking;

  @NonNull
  public final LinearLayout vTopicRanking;

  private SubviewRankingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupOwner, @NonNull LinearLayout vCommentRanking,
      @NonNull LinearLayout vTopicRanking) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwner = tvGroupOwner;
    this.vCommentRanking = vCommentRanking;
    this.vTopicRanking = vTopicRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but is told not to attach, so the root receives layout params
   * suited to that parent. Attaching happens through addView only when attachToParent is true, and
   * then a null parent throws NullPointerException.
   */
  @NonNull
  public static SubviewRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_owner;
      TextView tvGroupOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOwner == null) {
        break missingId;
      }

      id = R.id.v_comment_ranking;
      LinearLayout vCommentRanking = ViewBindings.findChildViewById(rootView, id);
      if (vCommentRanking == null) {
        break missingId;
      }

      id = R.id.v_topic_ranking;
      LinearLayout vTopicRanking = ViewBindings.findChildViewById(rootView, id);
      if (vTopicRanking == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a missing child
      // is reported before a wrong root type would fail here with ClassCastException.
      return new SubviewRankingBinding((LinearLayout) rootView, tvGroupName, tvGroupOwner,
          vCommentRanking, vTopicRanking);
    }
    // Example: if tv_group_name is found but tv_group_owner is not, id still holds
    // R.id.tv_group_owner at the break, and the message ends with its full name of the form
    // package:id/tv_group_owner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
