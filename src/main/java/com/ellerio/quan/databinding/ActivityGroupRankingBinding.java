/*
 * Binds the activity_group_ranking layout, whose root is a FrameLayout, to eight required
 * children: a MultiStateView, a swipe-refresh layout, two TextViews, a ForegroundSimpleDraweeView,
 * a GroupRankingListView, a LinearLayout and a FrameLayout. The inflate overloads create the view
 * tree and hand it to bind. bind checks each ID in turn and either returns a fully populated
 * binding or throws naming the first missing ID. A binding that exists therefore has every field
 * set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.GroupRankingListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class ActivityGroupRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ForegroundSimpleDraweeView vBack;

  @NonNull
  public final GroupRankingListView vList;

  /**
   * vRoot is a LinearLayout found by ID under the root. It is a different view from the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout vRoot;

  @NonNull
  public final TextView vShare;

  @NonNull
  public final FrameLayout vTitleBar;

  private ActivityGroupRankingBinding(@NonNull FrameLayout rootView,
      @NonNull MultiStateView msvContainer, @NonNull XmqSwipeRefreshLayoutImpl swipeRefreshLayout,
      @NonNull TextView tvTitle, @NonNull ForegroundSimpleDraweeView vBack,
      @NonNull GroupRankingListView vList, @NonNull LinearLayout vRoot, @NonNull TextView vShare,
      @NonNull FrameLayout vTitleBar) {
    this.rootView = rootView;
    this.msvContainer = msvContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.vList = vList;
    this.vRoot = vRoot;
    this.vShare = vShare;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent for layout params nor attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater. The view is added by hand
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_group_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupRankingBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one id variable. For example, if vList and vShare are both absent, the
    // break happens at vList, which is checked earlier, and vShare is never looked up.
    missingId: {
      id = R.id.msvContainer;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      XmqSwipeRefreshLayoutImpl swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBack;
      ForegroundSimpleDraweeView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.vList;
      GroupRankingListView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.vRoot;
      LinearLayout vRoot = ViewBindings.findChildViewById(rootView, id);
      if (vRoot == null) {
        break missingId;
      }

      id = R.id.vShare;
      TextView vShare = ViewBindings.findChildViewById(rootView, id);
      if (vShare == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      FrameLayout vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the inflated root to be a
      // FrameLayout, otherwise ClassCastException is thrown.
      return new ActivityGroupRankingBinding((FrameLayout) rootView, msvContainer,
          swipeRefreshLayout, tvTitle, vBack, vList, vRoot, vShare, vTitleBar);
    }
    // Reports the resource name of the ID still held in id, not the int value, so the failing view
    // can be identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
