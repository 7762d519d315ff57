/*
 * Binds the subview_recommended_groups_card layout, holding a RecommendedTitleView2 and a
 * vg_groups LinearLayout found under a LinearLayout root. inflate builds the view tree and hands
 * it to bind, which either returns a full binding or throws, naming the first absent id.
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

public final class SubviewRecommendedGroupsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root itself rather than by id, so vRoot and
   * getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout vRoot;

  @NonNull
  public final RecommendedTitleView2 vTitle;

  @NonNull
  public final LinearLayout vgGroups;

  private SubviewRecommendedGroupsCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vRoot, @NonNull RecommendedTitleView2 vTitle,
      @NonNull LinearLayout vgGroups) {
    this.rootView = rootView;
    this.vRoot = vRoot;
    this.vTitle = vTitle;
    this.vgGroups = vgGroups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRecommendedGroupsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, without attaching; with attachToParent true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static SubviewRecommendedGroupsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_recommended_groups_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRecommendedGroupsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both children are present.
      LinearLayout vRoot = (LinearLayout) rootView;

      id = R.id.v_title;
      RecommendedTitleView2 vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vg_groups;
      LinearLayout vgGroups = ViewBindings.findChildViewById(rootView, id);
      if (vgGroups == null) {
        break missingId;
      }

      return new SubviewRecommendedGroupsCardBinding((LinearLayout) rootView, vRoot, vTitle,
          vgGroups);
    }
    // Reached only through a break; for example, a present v_title and an absent vg_groups leave
    // id at R.id.vg_groups for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
