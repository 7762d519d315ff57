/*
 * Binds the fragment_checkin_ranking_list layout, whose root is a MultiStateView exposed both as
 * the root and as multiStateView, with one XmqRecyclerView child. bind casts the root and then
 * looks up recycler_view, throwing a NullPointerException with that id's resource name when it is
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
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;

public final class FragmentCheckinRankingListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final XmqRecyclerView recyclerView;

  private FragmentCheckinRankingListBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiStateView, @NonNull XmqRecyclerView recyclerView) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout params
    // supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckinRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkin_ranking_list, parent, false);
    // addView is called directly on parent, so attachToParent set to true with a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinRankingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MultiStateView fails with
      // ClassCastException before the missing-id check.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.recycler_view;
      XmqRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCheckinRankingListBinding((MultiStateView) rootView, multiStateView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
