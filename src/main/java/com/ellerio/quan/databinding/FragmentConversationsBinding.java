/*
 * Binds the fragment_conversations layout: a LinearLayout root holding a conversation list, a
 * MultiStateView container and a swipe refresh layout. Both inflate overloads end in bind, which
 * can also be given a view inflated elsewhere. bind looks up list_view, msv_container and
 * swipe_refresh_layout in that order and throws a NullPointerException naming the first id not
 * found; views found before it are discarded.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.im.view.conversation.ConversationListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class FragmentConversationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationListView listView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl swipeRefreshLayout;

  private FragmentConversationsBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationListView listView, @NonNull MultiStateView msvContainer,
      @NonNull XmqSwipeRefreshLayoutImpl swipeRefreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.msvContainer = msvContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root detached while letting the parent supply
    // its layout params; attaching is done only by the addView below.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can turn it into a resource name.
    int id;
    missingId: {
      id = R.id.list_view;
      ConversationListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      XmqSwipeRefreshLayoutImpl swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a wrong root
      // type gives a ClassCastException.
      return new FragmentConversationsBinding((LinearLayout) rootView, listView, msvContainer,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
