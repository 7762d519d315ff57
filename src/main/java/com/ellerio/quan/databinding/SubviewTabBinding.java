/*
 * Gives typed access to the subview_tab layout: a RelativeLayout root with two TextViews,
 * tvLabelName and tvUnreadCount, plus two plain Views, vRedDot and vUnderline. inflate creates the
 * layout and passes its root to bind. bind resolves all four by id and either returns a complete
 * binding or throws naming the first id not found.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Typed as plain View, so any view class used for this id in the layout is accepted.
   */
  @NonNull
  public final View vRedDot;

  @NonNull
  public final View vUnderline;

  private SubviewTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLabelName,
      @NonNull TextView tvUnreadCount, @NonNull View vRedDot, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.tvLabelName = tvLabelName;
    this.tvUnreadCount = tvUnreadCount;
    this.vRedDot = vRedDot;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. It is added to parent afterwards
    // only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run tvLabelName, tvUnreadCount, vRedDot, vUnderline. Because id is overwritten before
    // each lookup, a break always reports the lookup that just failed. For example, a layout
    // lacking only vUnderline fails on the fourth check.
    missingId: {
      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.vRedDot;
      View vRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vRedDot == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new SubviewTabBinding((RelativeLayout) rootView, tvLabelName, tvUnreadCount, vRedDot,
          vUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message contains the resource name resolved from the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
