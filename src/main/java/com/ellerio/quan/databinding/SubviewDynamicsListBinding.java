/*
 * Binds the subview_dynamics_list layout, whose root is an XmqSwipeRefreshLayoutImpl containing a
 * MultiStateView and a ListLoadMoreView. inflate creates the tree, optionally attaches it, and
 * hands the root to bind. bind finds the two child views by id or throws, naming the first one
 * absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ListLoadMoreView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class SubviewDynamicsListBinding implements ViewBinding {
  @NonNull
  private final XmqSwipeRefreshLayoutImpl rootView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final ListLoadMoreView vList;

  /**
   * Refers to the same object as rootView, since bind fills both from the root; this field exposes
   * the root under its own name.
   */
  @NonNull
  public final XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout;

  private SubviewDynamicsListBinding(@NonNull XmqSwipeRefreshLayoutImpl rootView,
      @NonNull MultiStateView msvContainer, @NonNull ListLoadMoreView vList,
      @NonNull XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout) {
    this.rootView = rootView;
    this.msvContainer = msvContainer;
    this.vList = vList;
    this.vSwipeRefreshLayout = vSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public XmqSwipeRefreshLayoutImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDynamicsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewDynamicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.subview_dynamics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDynamicsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.v_list;
      ListLoadMoreView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      // No id lookup here, because the root view is itself this view. The cast throws
      // ClassCastException if the root is of another type.
      XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout = (XmqSwipeRefreshLayoutImpl) rootView;

      return new SubviewDynamicsListBinding((XmqSwipeRefreshLayoutImpl) rootView, msvContainer,
          vList, vSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
