/*
 * Binds UserDetailsActivity to its layout. The app bar parts, refresh layout, list, header texts,
 * avatar and toolbar are looked up by id and stored on the activity. The remark view and the
 * action view also get debounced click listeners that pass the clicked view to clickRemark and
 * clickChat. Those two views are kept in this binder's fields so unbind can detach their listeners
 * after clearing every field it set on the activity.
 */
package com.ellerio.quan.activities;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleClickableToolbar;
import com.ellerio.quan.views.EasyRecyclerView;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.MultiStateView;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View viewRemark;

  private View viewAction;

  public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRecyclerView'", EasyRecyclerView.class);
    // Found once as a View and then cast, so the stored field and the listener share one instance.
    // The cast throws if the view is not an IconButton.
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'mRemarkView' and method 'clickRemark'");
    target.mRemarkView = Utils.castView(view, R.id.tv_remark, "field 'mRemarkView'", IconButton.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.clickRemark(p_view);
      }
    });
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'mMultiStateView'", MultiStateView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mTopicsCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_topics_count, "field 'mTopicsCountTextView'", TextView.class);
    target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tvMemberNumber, "field 'tvMemberNumber'", TextView.class);
    // The cast to ImageView throws at bind time if the element at this id is of another type.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mIvActionView' and method 'clickChat'");
    target.mIvActionView = Utils.castView(view, R.id.tv_action, "field 'mIvActionView'", ImageView.class);
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.clickChat(p_view);
      }
    });
    // Stored as a plain View with no type check, so any view at this id is accepted.
    target.fvContainerAvatar = Utils.findRequiredView(source, R.id.fvContainerAvatar, "field 'fvContainerAvatar'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mExpandedUserNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_expanded_user_name, "field 'mExpandedUserNameTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", DoubleClickableToolbar.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the binder's field is nulled before the activity's
    // fields are cleared.
    UserDetailsActivity target = this.target;
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRemarkView = null;
    target.mMultiStateView = null;
    target.mTitleTextView = null;
    target.mTopicsCountTextView = null;
    target.tvMemberNumber = null;
    target.mIvActionView = null;
    target.fvContainerAvatar = null;
    target.mAvatar = null;
    target.mExpandedUserNameTextView = null;
    target.mToolbar = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // activity.
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
