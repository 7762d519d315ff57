/*
 * Binds the activity_partner_ranking layout to four typed views: a PartnerRankingListView, a
 * MultiStateView, an XmqToolbar and an XmqSwipeRefreshLayoutImpl. Either inflate path builds the
 * views and calls bind, which finds each child by id in alphabetical order. bind throws a
 * NullPointerException naming the first missing view, and only when all four exist does the
 * private constructor store them with the root.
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
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.PartnerRankingListView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class ActivityPartnerRankingBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class, so a different root element
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PartnerRankingListView listView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  /**
   * Typed as the concrete XmqSwipeRefreshLayoutImpl, so callers can use its methods directly
   * without a cast.
   */
  @NonNull
  public final XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout;

  private ActivityPartnerRankingBinding(@NonNull LinearLayout rootView,
      @NonNull PartnerRankingListView listView, @NonNull MultiStateView msvContainer,
      @NonNull XmqToolbar tbBar,
      @NonNull XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
    this.vSwipeRefreshLayout = vSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_partner_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerRankingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.list_view;
      PartnerRankingListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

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

      id = R.id.v_swipe_refresh_layout;
      XmqSwipeRefreshLayoutImpl vSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityPartnerRankingBinding((LinearLayout) rootView, listView, msvContainer,
          tbBar, vSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
