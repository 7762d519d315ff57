/*
 * Holds the three views of the activity_applied_groups layout under a LinearLayout root: a
 * ListView, a MultiStateView and an XmqToolbar. inflate creates the tree and hands it to bind.
 * bind finds each view by id in the order list, state view, toolbar, and throws a
 * NullPointerException naming the first id that is absent. The binding is built only when all
 * three are found.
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

public final class ActivityAppliedGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvGroups;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityAppliedGroupsBinding(@NonNull LinearLayout rootView, @NonNull ListView lvGroups,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.lvGroups = lvGroups;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppliedGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build fitting layout params without attaching; addView runs
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityAppliedGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_applied_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppliedGroupsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If both msvContainer and tbBar are missing, the break
    // happens at msvContainer, so only that name is reported.
    int id;
    missingId: {
      id = R.id.lvGroups;
      ListView lvGroups = ViewBindings.findChildViewById(rootView, id);
      if (lvGroups == null) {
        break missingId;
      }

      id = R.id.msvContainer;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // All three children were found; the root is cast here, so a root that is not a LinearLayout
      // throws ClassCastException.
      return new ActivityAppliedGroupsBinding((LinearLayout) rootView, lvGroups, msvContainer,
          tbBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
