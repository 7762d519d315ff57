/*
 * Looks up a GroupActivity's app bar, title, toolbar, cover and action views under a root view and
 * stores them in the activity's fields. Clicks on the search, settings and back views go to the
 * activity's onClick through debouncing listeners. This binding keeps the clickable views so that
 * unbind can detach their listeners after it nulls the activity's fields. The constructor must run
 * before unbind, and unbind works only once.
 */
package com.ellerio.quan.activities;

import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleClickableToolbar;
import com.ellerio.quan.views.GroupActionView;
import com.ellerio.quan.views.GroupCoverView;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View searchView;

  private View settingsView;

  private View backView;

  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mGroupNameTextView'", TextView.class);
    // One required lookup serves both the field and the click handler, so the listener goes on the
    // same view that is stored in mSearchImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearchImageView' and method 'onClick'");
    target.mSearchImageView = Utils.castView(view, R.id.iv_search, "field 'mSearchImageView'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'mSettingsImageView' and method 'onClick'");
    target.mSettingsImageView = Utils.castView(view, R.id.iv_settings, "field 'mSettingsImageView'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231634, "field 'mToolbar'", DoubleClickableToolbar.class);
    target.mCoverBackground = Utils.findRequiredViewAsType(source, R.id.iv_cover_background, "field 'mCoverBackground'", ImageView.class);
    target.mGroupActionView = Utils.findRequiredViewAsType(source, R.id.v_action, "field 'mGroupActionView'", GroupActionView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainer'", FrameLayout.class);
    target.mGroupCoverView = Utils.findRequiredViewAsType(source, R.id.rl_group_cover, "field 'mGroupCoverView'", GroupCoverView.class);
    // The back view has no field on the activity; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.mAppBarLayout = null;
    target.mGroupNameTextView = null;
    target.mSearchImageView = null;
    target.mSettingsImageView = null;
    target.mToolbar = null;
    target.mCoverBackground = null;
    target.mGroupActionView = null;
    target.mContainer = null;
    target.mGroupCoverView = null;

    // Listeners are removed so these views no longer hold anonymous listeners that reference the
    // activity.
    searchView.setOnClickListener(null);
    searchView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
