/*
 * Inflates fragment_my_questions and binds its root FrameLayout plus three child views, found by
 * id in bind and kept in final fields. Both inflate methods route through bind, which throws
 * before construction if any of the three is absent.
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
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class FragmentMyQuestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqRecyclerView recyclerView;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl swipeRefreshLayout;

  private FragmentMyQuestionsBinding(@NonNull FrameLayout rootView,
      @NonNull MultiStateView msvContainer, @NonNull XmqRecyclerView recyclerView,
      @NonNull XmqSwipeRefreshLayoutImpl swipeRefreshLayout) {
    this.rootView = rootView;
    this.msvContainer = msvContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_my_questions, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyQuestionsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run msv_container, recycler_view, swipe_refresh_layout; the first null leaves the
    // block with id still set, so if recycler_view is missing the message names it and
    // swipe_refresh_layout is never looked up.
    missingId: {
      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      XmqRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      XmqSwipeRefreshLayoutImpl swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view message.
      return new FragmentMyQuestionsBinding((FrameLayout) rootView, msvContainer, recyclerView,
          swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
