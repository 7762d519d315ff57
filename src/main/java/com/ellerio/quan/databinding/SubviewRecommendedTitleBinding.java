/*
 * Binds subview_recommended_title, keeping a ProgressBar, a name TextView, a ForegroundTextView,
 * and a vReplacement TextView together with a FrameLayout container under its own id. bind checks
 * five ids in a fixed order and fails on the first absent one, while inflate only builds the tree
 * and delegates to bind. Every field is final and set once, so a binding keeps pointing at the
 * views found when it was made.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewRecommendedTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ForegroundTextView vAllRank;

  /**
   * Found by its own id, v_replacement, independently of vReplacementContainer; the code does not
   * check that it sits inside that container.
   */
  @NonNull
  public final TextView vReplacement;

  @NonNull
  public final FrameLayout vReplacementContainer;

  private SubviewRecommendedTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvName,
      @NonNull ForegroundTextView vAllRank, @NonNull TextView vReplacement,
      @NonNull FrameLayout vReplacementContainer) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvName = tvName;
    this.vAllRank = vAllRank;
    this.vReplacement = vReplacement;
    this.vReplacementContainer = vReplacementContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRecommendedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to inflate only for layout params; addView runs when attachToParent is true
   * and requires parent to be non-null.
   */
  @NonNull
  public static SubviewRecommendedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_recommended_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRecommendedTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_all_rank;
      ForegroundTextView vAllRank = ViewBindings.findChildViewById(rootView, id);
      if (vAllRank == null) {
        break missingId;
      }

      // Example: if pb_loading, tv_name and v_all_rank are found but v_replacement is not, id is
      // R.id.v_replacement when the block is left, and v_replacement_container is never looked up.
      id = R.id.v_replacement;
      TextView vReplacement = ViewBindings.findChildViewById(rootView, id);
      if (vReplacement == null) {
        break missingId;
      }

      id = R.id.v_replacement_container;
      FrameLayout vReplacementContainer = ViewBindings.findChildViewById(rootView, id);
      if (vReplacementContainer == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a missing child is reported before a
      // non-LinearLayout root would raise ClassCastException.
      return new SubviewRecommendedTitleBinding((LinearLayout) rootView, pbLoading, tvName, vAllRank,
          vReplacement, vReplacementContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
