/*
 * Binds GroupCardView's fields to views in its inflated layout and nulls them again on unbind.
 * Only field bindings exist here and no click listeners are attached, so unbinding just drops the
 * references.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;

public class GroupCardView_ViewBinding implements Unbinder {
  private GroupCardView target;

  /**
   * Each lookup is required, so a missing id, or a view of the wrong class for the typed fields,
   * fails at bind time rather than later at use; mCoverView must be a PowerSimpleDraweeView.
   */
  public GroupCardView_ViewBinding(GroupCardView target, View source) {
    this.target = target;

    target.mTvWaitingRenew = Utils.findRequiredViewAsType(source, R.id.tv_waiting_renew, "field 'mTvWaitingRenew'", TextView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.sdv_background, "field 'mCoverView'", PowerSimpleDraweeView.class);
    target.mColorCoverView = Utils.findRequiredView(source, R.id.ll_name_cover, "field 'mColorCoverView'");
    target.mGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mGroupNameTextView'", TextView.class);
    target.mGroupOwnerTextView = Utils.findRequiredViewAsType(source, R.id.tv_group_owner, "field 'mGroupOwnerTextView'", TextView.class);
    target.mDiamondView = Utils.findRequiredView(source, R.id.iv_diamond, "field 'mDiamondView'");
    target.mRedDotView = Utils.findRequiredView(source, R.id.v_red_dot, "field 'mRedDotView'");
    target.mDividerView = Utils.findRequiredView(source, R.id.v_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    GroupCardView target = this.target;
    // A second unbind throws IllegalStateException because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWaitingRenew = null;
    target.mCoverView = null;
    target.mColorCoverView = null;
    target.mGroupNameTextView = null;
    target.mGroupOwnerTextView = null;
    target.mDiamondView = null;
    target.mRedDotView = null;
    target.mDividerView = null;
  }
}
