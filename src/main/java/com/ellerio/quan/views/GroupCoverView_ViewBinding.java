/*
 * Binds GroupCoverView's fields to its inflated layout and nulls them on unbind. No listeners are
 * attached, so unbinding only drops field references.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public class GroupCoverView_ViewBinding implements Unbinder {
  private GroupCoverView target;

  /**
   * Every lookup is required and the typed ones check their class: a missing id or a mismatched
   * class fails here. The two avatar fields expect SimpleDraweeView and the partner fields expect
   * LinearLayout.
   */
  public GroupCoverView_ViewBinding(GroupCoverView target, View source) {
    this.target = target;

    target.mActionView = Utils.findRequiredViewAsType(source, R.id.tv_action_btn, "field 'mActionView'", TextView.class);
    target.mGroupOwnerView = Utils.findRequiredViewAsType(source, R.id.sdv_group_owner_avatar, "field 'mGroupOwnerView'", SimpleDraweeView.class);
    target.mPartnersAvatars = Utils.findRequiredViewAsType(source, R.id.llPartners, "field 'mPartnersAvatars'", LinearLayout.class);
    target.mPartnersContainer = Utils.findRequiredViewAsType(source, R.id.llPartnersContainer, "field 'mPartnersContainer'", LinearLayout.class);
    target.mCurrentUserView = Utils.findRequiredViewAsType(source, R.id.sdv_current_user_avatar, "field 'mCurrentUserView'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mGradientMaskView = Utils.findRequiredView(source, R.id.v_gradient_mask, "field 'mGradientMaskView'");
  }

  @Override
  public void unbind() {
    GroupCoverView target = this.target;
    // Nulling target on the first call makes a repeated unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionView = null;
    target.mGroupOwnerView = null;
    target.mPartnersAvatars = null;
    target.mPartnersContainer = null;
    target.mCurrentUserView = null;
    target.mTitle = null;
    target.mGradientMaskView = null;
  }
}
