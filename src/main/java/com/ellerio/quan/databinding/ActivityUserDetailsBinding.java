/*
 * Exposes the views of the activity_user_details layout as typed final fields on one object, among
 * them an app bar, a collapsing toolbar, a refresh layout, a recycler view and a header. The
 * inflate overloads create the tree and hand its root to bind. bind finds each required child by
 * ID and passes them to the private constructor, or throws for the first one it cannot find. The
 * root itself is reused as mCoordinatorLayout rather than searched for.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleClickableToolbar;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.UserDetailHeader;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class ActivityUserDetailsBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; bind casts the given view to CoordinatorLayout once the
   * first five lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivActionShare;

  @NonNull
  public final ForegroundSimpleDraweeView ivBack;

  @NonNull
  public final ImageView mActionManage;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbar;

  /**
   * Same object as rootView, because bind assigns the cast root here.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final MultiStateView mMultiStateView;

  @NonNull
  public final XmqRecyclerView mRecyclerView;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout;

  /**
   * 标题栏标题
   */
  @NonNull
  public final TextView mTitleTextView;

  @NonNull
  public final DoubleClickableToolbar mToolbar;

  @NonNull
  public final UserDetailHeader userDetailHeader;

  /**
   * Only bind calls this, after checking that every child exists; the parameter order must match
   * the argument list in bind's return.
   */
  private ActivityUserDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivActionShare, @NonNull ForegroundSimpleDraweeView ivBack,
      @NonNull ImageView mActionManage, @NonNull AppBarLayout mAppBarLayout,
      @NonNull CollapsingToolbarLayout mCollapsingToolbar,
      @NonNull CoordinatorLayout mCoordinatorLayout, @NonNull MultiStateView mMultiStateView,
      @NonNull XmqRecyclerView mRecyclerView,
      @NonNull XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout,
      @NonNull TextView mTitleTextView, @NonNull DoubleClickableToolbar mToolbar,
      @NonNull UserDetailHeader userDetailHeader) {
    this.rootView = rootView;
    this.ivActionShare = ivActionShare;
    this.ivBack = ivBack;
    this.mActionManage = mActionManage;
    this.mAppBarLayout = mAppBarLayout;
    this.mCollapsingToolbar = mCollapsingToolbar;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mMultiStateView = mMultiStateView;
    this.mRecyclerView = mRecyclerView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.mTitleTextView = mTitleTextView;
    this.mToolbar = mToolbar;
    this.userDetailHeader = userDetailHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout parameters from any parent.
   */
  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects. Attaching
    // is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first ID whose lookup returns null, in the order written below, and throws for
   * that one; a binding is returned only after all eleven lookups succeed.
   */
  @NonNull
  public static ActivityUserDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_action_share;
      ImageView ivActionShare = ViewBindings.findChildViewById(rootView, id);
      if (ivActionShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ForegroundSimpleDraweeView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.m_action_manage;
      ImageView mActionManage = ViewBindings.findChildViewById(rootView, id);
      if (mActionManage == null) {
        break missingId;
      }

      // Field names follow the IDs: snake_case IDs such as m_action_manage become camelCase, while
      // camelCase IDs such as mAppBarLayout keep their spelling.
      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mCollapsingToolbar;
      CollapsingToolbarLayout mCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCollapsingToolbar == null) {
        break missingId;
      }

      // Taken from the root instead of by ID, because findChildViewById searches only below the
      // view it is given.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mMultiStateView;
      MultiStateView mMultiStateView = ViewBindings.findChildViewById(rootView, id);
      if (mMultiStateView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      XmqRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      XmqSwipeRefreshLayoutImpl mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTitleTextView;
      TextView mTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTextView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      DoubleClickableToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.user_detail_header;
      UserDetailHeader userDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (userDetailHeader == null) {
        break missingId;
      }

      return new ActivityUserDetailsBinding((CoordinatorLayout) rootView, ivActionShare, ivBack,
          mActionManage, mAppBarLayout, mCollapsingToolbar, mCoordinatorLayout, mMultiStateView,
          mRecyclerView, mSwipeRefreshLayout, mTitleTextView, mToolbar, userDetailHeader);
    }
    // For example, a layout without the header view would be reported with a resource name ending
    // in id/user_detail_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
