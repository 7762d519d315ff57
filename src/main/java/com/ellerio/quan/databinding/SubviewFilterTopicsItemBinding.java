/*
 * Gives typed access to one item of the topic filter: a ConstraintLayout root with a TextView name
 * and five plain Views, divider1, divider2, dividerEnd, redDot and vIndicator. Inflation builds
 * the tree, and bind resolves each of the six children by id and throws as soon as one is missing,
 * so a returned binding holds all six.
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

public final class SubviewFilterTopicsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field except tvName is typed as plain View, so bind accepts any widget carrying these
   * ids.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final View redDot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vIndicator;

  private SubviewFilterTopicsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull View divider2, @NonNull View dividerEnd,
      @NonNull View redDot, @NonNull TextView tvName, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerEnd = dividerEnd;
    this.redDot = redDot;
    this.tvName = tvName;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewFilterTopicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewFilterTopicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for LayoutParams while attachToRoot stays false, so the view is added only
    // through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_filter_topics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewFilterTopicsItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // id is updated before every lookup and read only after a break, so it names the first missing
    // view; with the six lookups in order from divider1 to v_indicator, a layout lacking both
    // red_dot and tv_name reports red_dot.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires a ConstraintLayout root.
      return new SubviewFilterTopicsItemBinding((ConstraintLayout) rootView, divider1, divider2,
          dividerEnd, redDot, tvName, vIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
