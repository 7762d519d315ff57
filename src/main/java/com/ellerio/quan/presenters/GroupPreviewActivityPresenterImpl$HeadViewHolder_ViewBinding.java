/*
 * Copies the header row's child views into a HeadViewHolder's fields, looking each one up by id in
 * the header layout, and clears those fields again on unbind. The constructor fills every field at
 * once, so it must be given the header layout's root. unbind may run only once per instance;
 * afterwards every view field of the holder is null.
 */
package com.ellerio.quan.presenters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;
import com.ellerio.quan.presenters.GroupPreviewActivityPresenterImpl.HeadViewHolder;
import com.ellerio.quan.views.GroupPromosView;
import com.ellerio.quan.views.JoinNoticeView;
import com.ellerio.quan.views.PaymentNoticeView;
import com.ellerio.quan.views.PreviewGroupDescView;
import com.ellerio.quan.views.PreviewMembersView2;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

import butterknife.internal.Utils;

public class GroupPreviewActivityPresenterImpl$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null marks that the bindings are cleared, which is how a
   * second unbind is detected.
   */
  private HeadViewHolder target;

  /**
   * Runs each lookup in order. ButterKnife's Utils throws IllegalStateException naming the field
   * if an id is absent from source, or, for the typed lookups, if the view is of another class.
   * The layout and the field types must therefore stay in step.
   */
  @UiThread
  public GroupPreviewActivityPresenterImpl$HeadViewHolder_ViewBinding(HeadViewHolder target,
      View source) {
    this.target = target;

    target.mGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTextView'", TextView.class);
    target.mGroupNumberTextView = Utils.findRequiredViewAsType(source, R.id.group_number_tv, "field 'mGroupNumberTextView'", TextView.class);
    // Untyped lookup: mEnterpriseView is declared as a plain View, so no class check is made here.
    // The same holds for mMembersSplit.
    target.mEnterpriseView = Utils.findRequiredView(source, R.id.group_ent_verified_view, "field 'mEnterpriseView'");
    target.mGroupCategoryTextView = Utils.findRequiredViewAsType(source, R.id.group_category_tv, "field 'mGroupCategoryTextView'", TextView.class);
    target.mGroupBgView = Utils.findRequiredViewAsType(source, R.id.group_bg_view, "field 'mGroupBgView'", ResizeableSimpleDraweeView.class);
    target.mTopicsCountTextView = Utils.findRequiredViewAsType(source, R.id.topics_count_tv, "field 'mTopicsCountTextView'", TextView.class);
    target.mMembersCountTextView = Utils.findRequiredViewAsType(source, R.id.members_count_tv, "field 'mMembersCountTextView'", TextView.class);
    target.mEssenceCountTextView = Utils.findRequiredViewAsType(source, R.id.essence_count_tv, "field 'mEssenceCountTextView'", TextView.class);
    target.mQaCountTextView = Utils.findRequiredViewAsType(source, R.id.qa_count_tv, "field 'mQaCountTextView'", TextView.class);
    target.mGroupDescView = Utils.findRequiredViewAsType(source, R.id.group_desc_view, "field 'mGroupDescView'", PreviewGroupDescView.class);
    target.mGroupPromosViews = Utils.findRequiredViewAsType(source, R.id.group_promos_view, "field 'mGroupPromosViews'", GroupPromosView.class);
    target.mOwnerAvatarView = Utils.findRequiredViewAsType(source, R.id.owner_avatar_view, "field 'mOwnerAvatarView'", ResizeableSimpleDraweeView.class);
    target.mOwnerNameTextView = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'mOwnerNameTextView'", TextView.class);
    target.mOwnerActiveTextView = Utils.findRequiredViewAsType(source, R.id.owner_active_tv, "field 'mOwnerActiveTextView'", TextView.class);
    target.mPartnersView = Utils.findRequiredViewAsType(source, R.id.partners_view, "field 'mPartnersView'", PreviewMembersView2.class);
    target.mGuestsView = Utils.findRequiredViewAsType(source, R.id.guests_view, "field 'mGuestsView'", PreviewMembersView2.class);
    target.mPaymentNoticeView = Utils.findRequiredViewAsType(source, R.id.payment_notice_view, "field 'mPaymentNoticeView'", PaymentNoticeView.class);
    target.mJoinNoticeView = Utils.findRequiredViewAsType(source, R.id.join_notice_view, "field 'mJoinNoticeView'", JoinNoticeView.class);
    target.mMembersLayout = Utils.findRequiredViewAsType(source, R.id.members_ll, "field 'mMembersLayout'", LinearLayout.class);
    target.mMembersSplit = Utils.findRequiredView(source, R.id.members_split, "field 'mMembersSplit'");
  }

  @Override
  public void unbind() {
    // Reads the field into a local first, so the null check and the clearing below act on one
    // reference.
    HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind throws instead of clearing twice.
    this.target = null;

    // Drops every view reference the holder keeps. Any @BindView field added to HeadViewHolder
    // needs a matching line here and in the constructor.
    target.mGroupNameTextView = null;
    target.mGroupNumberTextView = null;
    target.mEnterpriseView = null;
    target.mGroupCategoryTextView = null;
    target.mGroupBgView = null;
    target.mTopicsCountTextView = null;
    target.mMembersCountTextView = null;
    target.mEssenceCountTextView = null;
    target.mQaCountTextView = null;
    target.mGroupDescView = null;
    target.mGroupPromosViews = null;
    target.mOwnerAvatarView = null;
    target.mOwnerNameTextView = null;
    target.mOwnerActiveTextView = null;
    target.mPartnersView = null;
    target.mGuestsView = null;
    target.mPaymentNoticeView = null;
    target.mJoinNoticeView = null;
    target.mMembersLayout = null;
    target.mMembersSplit = null;
  }
}
