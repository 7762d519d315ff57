/*
 * Binds the views of the isolates-members layout to typed final fields, so callers get them
 * without casts or repeated lookups. Callers either inflate the layout, which hands the new view
 * tree to bind, or call bind on a tree they already have. bind looks up each required child by id
 * and throws if one is absent, so a returned binding always has every field set. getRoot returns
 * the LinearLayout at the top of the tree.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityIsolatesMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final ListView vList;

  private ActivityIsolatesMembersBinding(@NonNull LinearLayout rootView,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar, @NonNull ListView vList) {
    this.rootView = rootView;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
    this.vList = vList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIsolatesMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIsolatesMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params suited to
    // that parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_isolates_members, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIsolatesMembersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.v_list;
      ListView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityIsolatesMembersBinding((LinearLayout) rootView, msvContainer, tbBar, vList);
    }
    // Only the first missing view is reported, by full name, e.g. "com.ellerio.quan:id/tb_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
