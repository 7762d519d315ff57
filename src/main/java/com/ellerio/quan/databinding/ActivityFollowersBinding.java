/*
 * Holds typed final references to the views of the followers screen so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind searches for each of the five required children by id and calls the private
 * constructor only after all of them are found, so an instance never holds a partial set. The
 * ConstraintLayout root is kept private and exposed through getRoot.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class ActivityFollowersBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to this type, so a root of any
   * other class fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl swipeRefreshLayout;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView vSearchBar;

  private ActivityFollowersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiStateView msvContainer, @NonNull RecyclerView recyclerView,
      @NonNull XmqSwipeRefreshLayoutImpl swipeRefreshLayout, @NonNull XmqToolbar toolbar,
      @NonNull TextView vSearchBar) {
    this.rootView = rootView;
    this.msvContainer = msvContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.vSearchBar = vSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater would return the parent
    // instead of the inflated root, and bind needs the root itself; the parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_followers, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.msvContainer;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      XmqSwipeRefreshLayoutImpl swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_search_bar;
      TextView vSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (vSearchBar == null) {
        break missingId;
      }

      return new ActivityFollowersBinding((ConstraintLayout) rootView, msvContainer, recyclerView,
          swipeRefreshLayout, toolbar, vSearchBar);
    }
    // id still holds the lookup that failed. For example, if the toolbar is absent, the first
    // three lookups succeed, id is R.id.toolbar, and its resource name ends the message. Only this
    // first gap is reported, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
