/*
 * Binds the ranking list layout, a FrameLayout root wrapping a single required XmqRecyclerView.
 * inflate creates the tree and calls bind, which looks the view up by ID and either returns the
 * binding or throws naming the ID.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqRecyclerView;

public final class SubviewGroupRankingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved by ID from among the root's children, so it is never the root view itself.
   */
  @NonNull
  public final XmqRecyclerView recyclerView;

  private SubviewGroupRankingListBinding(@NonNull FrameLayout rootView,
      @NonNull XmqRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_group_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths meet here, so any layout used with this class must contain the
    // recycler_view ID or binding fails.
    return bind(root);
  }

  @NonNull
  public static SubviewGroupRankingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      XmqRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SubviewGroupRankingListBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so the log shows which ID
    // was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
