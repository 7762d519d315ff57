/*
 * Binds the activity_weekly_ranking_share layout's root and three required children to typed
 * fields. Both inflate overloads inflate the layout and pass the result to bind. bind either
 * returns a complete instance or throws NullPointerException that names the first id it could not
 * find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;

public final class ActivityWeeklyRankingShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * This is the ConstraintLayout root itself, the same object that getRoot returns, and is not a
   * separately found child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final BottomShareLayoutView layoutShare;

  @NonNull
  public final TextView tvTouchToBack;

  private ActivityWeeklyRankingShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout layoutRoot,
      @NonNull BottomShareLayoutView layoutShare, @NonNull TextView tvTouchToBack) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.layoutShare = layoutShare;
    this.tvTouchToBack = tvTouchToBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyRankingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeeklyRankingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens on the
    // next line, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_weekly_ranking_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyRankingShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.layout_content;
      // The search covers only descendants of rootView, so a root that happens to carry this id
      // does not satisfy it.
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after layout_content
      // has already been found.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_share;
      BottomShareLayoutView layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_touchToBack;
      TextView tvTouchToBack = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchToBack == null) {
        break missingId;
      }

      return new ActivityWeeklyRankingShareBinding((ConstraintLayout) rootView, layoutContent,
          layoutRoot, layoutShare, tvTouchToBack);
    }
    // The lookup order fixes which id is reported: with layout_content and tv_touchToBack both
    // absent, layout_content is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
