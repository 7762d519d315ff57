/*
 * Binds subview_recommended_topics_card: the LinearLayout root, a RecommendedTitleView2 and a
 * vg_topics LinearLayout. It has the same shape as the groups card binding and differs only in the
 * layout inflated and the second id looked up.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.RecommendedTitleView2;

public final class SubviewRecommendedTopicsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root itself in bind, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout vRoot;

  @NonNull
  public final RecommendedTitleView2 vTitle;

  @NonNull
  public final LinearLayout vgTopics;

  private SubviewRecommendedTopicsCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vRoot, @NonNull RecommendedTitleView2 vTitle,
      @NonNull LinearLayout vgTopics) {
    this.rootView = rootView;
    this.vRoot = vRoot;
    this.vTitle = vTitle;
    this.vgTopics = vgTopics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRecommendedTopicsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params, then adds the view to parent when attachToParent
   * is true; a null parent then throws NullPointerException.
   */
  @NonNull
  public static SubviewRecommendedTopicsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_recommended_topics_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRecommendedTopicsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting the root first means a wrong root type throws ClassCastException before either
      // child id is checked.
      LinearLayout vRoot = (LinearLayout) rootView;

      id = R.id.v_title;
      RecommendedTitleView2 vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vg_topics;
      LinearLayout vgTopics = ViewBindings.findChildViewById(rootView, id);
      if (vgTopics == null) {
        break missingId;
      }

      return new SubviewRecommendedTopicsCardBinding((LinearLayout) rootView, vRoot, vTitle,
          vgTopics);
    }
    // id names the lookup that failed: v_title if the title is absent, otherwise vg_topics.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
