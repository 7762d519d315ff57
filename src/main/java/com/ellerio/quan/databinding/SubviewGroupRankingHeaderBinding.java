/*
 * Binds the ranking-header layout, a LinearLayout root with six required children: an icon, three
 * text views, a plain View and a FrameLayout. inflate builds the tree without attaching it through
 * the inflater, optionally adds it to the parent, then hands the root to bind. bind resolves the
 * six IDs in declaration order and stops at the first one that is absent, so a returned binding
 * always carries non-null views.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewGroupRankingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdatePerHour;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View vNoTime;

  @NonNull
  public final FrameLayout vTime;

  private SubviewGroupRankingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTimeRange, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdatePerHour, @NonNull View vNoTime, @NonNull FrameLayout vTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTimeRange = tvTimeRange;
    this.tvTitle = tvTitle;
    this.tvUpdatePerHour = tvUpdatePerHour;
    this.vNoTime = vNoTime;
    this.vTime = vTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupRankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupRankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_group_ranking_header, parent, false);
    // When attachToParent is true, parent must be non-null for this call. The one-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupRankingHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID first and then looks it up. For example, if tv_update_per_hour is
    // absent, the block exits after three successful lookups with id set to
    // R.id.tv_update_per_hour, and the message names that resource.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_per_hour;
      TextView tvUpdatePerHour = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePerHour == null) {
        break missingId;
      }

      id = R.id.v_no_time;
      View vNoTime = ViewBindings.findChildViewById(rootView, id);
      if (vNoTime == null) {
        break missingId;
      }

      id = R.id.v_time;
      FrameLayout vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all six views are passed in non-null, along with the root
      // cast to LinearLayout.
      return new SubviewGroupRankingHeaderBinding((LinearLayout) rootView, ivIcon, tvTimeRange,
          tvTitle, tvUpdatePerHour, vNoTime, vTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
