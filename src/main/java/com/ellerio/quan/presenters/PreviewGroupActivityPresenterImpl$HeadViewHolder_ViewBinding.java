/*
 * Fills each view field of a HeadViewHolder with the view of the matching id found inside the
 * row's root view, and clears those fields again on unbind. The constructor does all the lookups
 * at once, so the holder's fields are ready as soon as it returns. unbind must come after
 * construction and only once: it drops the stored holder, so a second call finds null and throws
 * IllegalStateException.
 */
package com.ellerio.quan.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PaymentNoticeView;
import com.ellerio.quan.views.PreviewGroupDescView;
import com.ellerio.quan.views.PreviewMembersView2;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public class PreviewGroupActivityPresenterImpl$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private PreviewGroupActivityPresenterImpl.HeadViewHolder target;

  /**
   * Every lookup is a required one, and the quoted field name is passed along so a failed lookup
   * can name the field. mEnterpriseView is the only plain View lookup, matching its declared type;
   * every other field is cast to its declared view class.
   */
  public PreviewGroupActivityPresenterImpl$HeadViewHolder_ViewBinding(PreviewGroupActivityPresenterImpl.HeadViewHolder target,
      View source) {
    this.target = target;

    target.mGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mGroupNameTextView'", TextView.class);
    target.mGroupNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'mGroupNumberTextView'", TextView.class);
    target.mEnterpriseView = Utils.findRequiredView(source, R.id.v_enterprise, "field 'mEnterpriseView'");
    target.mGroupCategoryTextView = Utils.findRequiredViewAsType(source, R.id.tv_group_category, "field 'mGroupCategoryTextView'", TextView.class);
    target.mGroupBgView = Utils.findRequiredViewAsType(source, R.id.sdv_group_bg, "field 'mGroupBgView'", ResizeableSimpleDraweeView.class);
    target.mTopicsCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_topics_count, "field 'mTopicsCountTextView'", TextView.class);
    target.mMembersCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_members_count, "field 'mMembersCountTextView'", TextView.class);
    target.mEssenceCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_essence_count, "field 'mEssenceCountTextView'", TextView.class);
    target.mQaCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_qa_count, "field 'mQaCountTextView'", TextView.class);
    target.mGroupDescView = Utils.findRequiredViewAsType(source, R.id.v_group_desc, "field 'mGroupDescView'", PreviewGroupDescView.class);
    target.mOwnerAvatarView = Utils.findRequiredViewAsType(source, R.id.sdv_owner_avatar, "field 'mOwnerAvatarView'", ResizeableSimpleDraweeView.class);
    target.mOwnerNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'mOwnerNameTextView'", TextView.class);
    target.mOwnerActiveTextView = Utils.findRequiredViewAsType(source, R.id.tv_owner_active_desc, "field 'mOwnerActiveTextView'", TextView.class);
    target.mPartnersView = Utils.findRequiredViewAsType(source, R.id.v_partners, "field 'mPartnersView'", PreviewMembersView2.class);
    target.mGuestsView = Utils.findRequiredViewAsType(source, R.id.v_guests, "field 'mGuestsView'", PreviewMembersView2.class);
    target.mPaymentNoticeView = Utils.findRequiredViewAsType(source, R.id.v_payment_notice, "field 'mPaymentNoticeView'", PaymentNoticeView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the null check and the clearing act on the same holder, even
    // though the field is nulled before the clearing starts.
    PreviewGroupActivityPresenterImpl.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the sixteen fields set in the constructor, so the holder keeps no reference to
    // those views after unbinding.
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
    target.mOwnerAvatarView = null;
    target.mOwnerNameTextView = null;
    target.mOwnerActiveTextView = null;
    target.mPartnersView = null;
    target.mGuestsView = null;
    target.mPaymentNoticeView = null;
  }
}
