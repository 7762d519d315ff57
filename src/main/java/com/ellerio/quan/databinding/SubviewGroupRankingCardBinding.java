/*
 * Wraps an inflated ranking-card layout whose root is a LinearLayout and exposes its seven
 * required views as final fields. Both inflate overloads end in bind, which looks up each child by
 * resource ID in a fixed order and either builds the binding or throws, naming the first ID it
 * could not find. Every field is set once in the private constructor, so an instance can only come
 * from bind and never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class SubviewGroupRankingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRankingIcon;

  @NonNull
  public final ResizeableSimpleDraweeView sdvGroupBg01;

  @NonNull
  public final ResizeableSimpleDraweeView sdvGroupBg02;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ForegroundLinearLayout vContent;

  /**
   * Not a child lookup: bind fills this with the same root object that rootView holds, so both
   * fields refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout vRoot;

  @NonNull
  public final LinearLayout vgGroupList;

  private SubviewGroupRankingCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRankingIcon, @NonNull ResizeableSimpleDraweeView sdvGroupBg01,
      @NonNull ResizeableSimpleDraweeView sdvGroupBg02, @NonNull TextView tvTitle,
      @NonNull ForegroundLinearLayout vContent, @NonNull LinearLayout vRoot,
      @NonNull LinearLayout vgGroupList) {
    this.rootView = rootView;
    this.ivRankingIcon = ivRankingIcon;
    this.sdvGroupBg01 = sdvGroupBg01;
    this.sdvGroupBg02 = sdvGroupBg02;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
    this.vRoot = vRoot;
    this.vgGroupList = vgGroupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupRankingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupRankingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, and the call still returns this layout's root. Attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.subview_group_ranking_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupRankingCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so when a lookup fails and breaks out of this block, id
    // still holds the ID that was missing. If several are missing, the first in this order is
    // reported.
    missingId: {
      id = R.id.iv_ranking_icon;
      ImageView ivRankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingIcon == null) {
        break missingId;
      }

      id = R.id.sdv_group_bg_01;
      ResizeableSimpleDraweeView sdvGroupBg01 = ViewBindings.findChildViewById(rootView, id);
      if (sdvGroupBg01 == null) {
        break missingId;
      }

      id = R.id.sdv_group_bg_02;
      ResizeableSimpleDraweeView sdvGroupBg02 = ViewBindings.findChildViewById(rootView, id);
      if (sdvGroupBg02 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_content;
      ForegroundLinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. If the layout's root is not a LinearLayout,
      // this throws ClassCastException, not the NullPointerException below.
      LinearLayout vRoot = (LinearLayout) rootView;

      id = R.id.vg_group_list;
      LinearLayout vgGroupList = ViewBindings.findChildViewById(rootView, id);
      if (vgGroupList == null) {
        break missingId;
      }

      return new SubviewGroupRankingCardBinding((LinearLayout) rootView, ivRankingIcon, sdvGroupBg01,
          sdvGroupBg02, tvTitle, vContent, vRoot, vgGroupList);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
