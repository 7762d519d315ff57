/*
 * Wraps the inflated item_preview_group_header_2 layout, whose root is a LinearLayout, and holds a
 * direct reference to each of its twenty identified child views so callers need no further
 * lookups. Callers get an instance through inflate, which inflates the layout and passes its root
 * to bind, or call bind directly on a view already inflated from that layout. bind looks up every
 * child in a fixed order and either returns a fully populated binding or throws, so a constructed
 * instance never holds a null field. All references are final and set once.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.GroupPromosView;
import com.ellerio.quan.views.JoinNoticeView;
import com.ellerio.quan.views.PaymentNoticeView;
import com.ellerio.quan.views.PowerSimpleDraweeView;
import com.ellerio.quan.views.PreviewGroupDescView;
import com.ellerio.quan.views.PreviewMembersView2;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundTextView;

/**
 * Instances come only from bind, since the constructor is private; each one belongs to a single
 * inflated header view and keeps that view's children reachable for as long as the binding is
 * held.
 */
public final class ItemPreviewGroupHeader2Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout membersLayout;

  /**
   * Declared as plain View, so bind accepts any widget class carrying this id.
   */
  @NonNull
  public final View membersSplit;

  @NonNull
  public final PowerSimpleDraweeView sdvGroupBg;

  @NonNull
  public final ResizeableSimpleDraweeView sdvOwnerAvatar;

  @NonNull
  public final TextView tvEssenceCount;

  @NonNull
  public final TextView tvGroupCategory;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvMembersCount;

  @NonNull
  public final TextView tvOwnerActiveDesc;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvQaCount;

  @NonNull
  public final TextView tvTopicsCount;

  @NonNull
  public final ForegroundTextView vEnterprise;

  @NonNull
  public final PreviewGroupDescView vGroupDesc;

  @NonNull
  public final GroupPromosView vGroupPromos;

  /**
   * vGuests and vPartners share one class but come from different ids, so they are two distinct
   * views.
   */
  @NonNull
  public final PreviewMembersView2 vGuests;

  @NonNull
  public final JoinNoticeView vJoinNotice;

  @NonNull
  public final PreviewMembersView2 vPartners;

  @NonNull
  public final PaymentNoticeView vPaymentNotice;

  /**
   * Does no checking of its own; bind passes it only views already found non-null.
   */
  private ItemPreviewGroupHeader2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout membersLayout, @NonNull View membersSplit,
      @NonNull PowerSimpleDraweeView sdvGroupBg, @NonNull ResizeableSimpleDraweeView sdvOwnerAvatar,
      @NonNull TextView tvEssenceCount, @NonNull TextView tvGroupCategory,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupNumber,
      @NonNull TextView tvMembersCount, @NonNull TextView tvOwnerActiveDesc,
      @NonNull TextView tvOwnerName, @NonNull TextView tvQaCount, @NonNull TextView tvTopicsCount,
      @NonNull ForegroundTextView vEnterprise, @NonNull PreviewGroupDescView vGroupDesc,
      @NonNull GroupPromosView vGroupPromos, @NonNull PreviewMembersView2 vGuests,
      @NonNull JoinNoticeView vJoinNotice, @NonNull PreviewMembersView2 vPartners,
      @NonNull PaymentNoticeView vPaymentNotice) {
    this.rootView = rootView;
    this.membersLayout = membersLayout;
    this.membersSplit = membersSplit;
    this.sdvGroupBg = sdvGroupBg;
    this.sdvOwnerAvatar = sdvOwnerAvatar;
    this.tvEssenceCount = tvEssenceCount;
    this.tvGroupCategory = tvGroupCategory;
    this.tvGroupName = tvGroupName;
    this.tvGroupNumber = tvGroupNumber;
    this.tvMembersCount = tvMembersCount;
    this.tvOwnerActiveDesc = tvOwnerActiveDesc;
    this.tvOwnerName = tvOwnerName;
    this.tvQaCount = tvQaCount;
    this.tvTopicsCount = tvTopicsCount;
    this.vEnterprise = vEnterprise;
    this.vGroupDesc = vGroupDesc;
    this.vGroupPromos = vGroupPromos;
    this.vGuests = vGuests;
    this.vJoinNotice = vJoinNotice;
    this.vPartners = vPartners;
    this.vPaymentNotice = vPaymentNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewGroupHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container; use the
    // three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewGroupHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which bind then
    // casts; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_preview_group_header_2, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before bind, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemPreviewGroupHeader2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so that after any break it still holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.members_layout;
      // findChildViewById searches only beneath rootView, not rootView itself; if a view with this
      // id is of another class, the assignment to the typed local throws ClassCastException.
      LinearLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersLayout == null) {
        // Leaving the block on the first null means later ids are never looked up, so only the
        // first absent view is reported.
        break missingId;
      }

      id = R.id.members_split;
      View membersSplit = ViewBindings.findChildViewById(rootView, id);
      if (membersSplit == null) {
        break missingId;
      }

      id = R.id.sdv_group_bg;
      PowerSimpleDraweeView sdvGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvGroupBg == null) {
        break missingId;
      }

      id = R.id.sdv_owner_avatar;
      ResizeableSimpleDraweeView sdvOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.tv_essence_count;
      TextView tvEssenceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEssenceCount == null) {
        break missingId;
      }

      id = R.id.tv_group_category;
      TextView tvGroupCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCategory == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_number;
      TextView tvGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = R.id.tv_members_count;
      TextView tvMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersCount == null) {
        break missingId;
      }

      id = R.id.tv_owner_active_desc;
      TextView tvOwnerActiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerActiveDesc == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_qa_count;
      TextView tvQaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQaCount == null) {
        break missingId;
      }

      id = R.id.tv_topics_count;
      TextView tvTopicsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicsCount == null) {
        break missingId;
      }

      id = R.id.v_enterprise;
      ForegroundTextView vEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (vEnterprise == null) {
        break missingId;
      }

      id = R.id.v_group_desc;
      PreviewGroupDescView vGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (vGroupDesc == null) {
        break missingId;
      }

      id = R.id.v_group_promos;
      GroupPromosView vGroupPromos = ViewBindings.findChildViewById(rootView, id);
      if (vGroupPromos == null) {
        break missingId;
      }

      id = R.id.v_guests;
      PreviewMembersView2 vGuests = ViewBindings.findChildViewById(rootView, id);
      if (vGuests == null) {
        break missingId;
      }

      id = R.id.v_join_notice;
      JoinNoticeView vJoinNotice = ViewBindings.findChildViewById(rootView, id);
      if (vJoinNotice == null) {
        break missingId;
      }

      id = R.id.v_partners;
      PreviewMembersView2 vPartners = ViewBindings.findChildViewById(rootView, id);
      if (vPartners == null) {
        break missingId;
      }

      id = R.id.v_payment_notice;
      PaymentNoticeView vPaymentNotice = ViewBindings.findChildViewById(rootView, id);
      if (vPaymentNotice == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemPreviewGroupHeader2Binding((LinearLayout) rootView, membersLayout,
          membersSplit, sdvGroupBg, sdvOwnerAvatar, tvEssenceCount, tvGroupCategory, tvGroupName,
          tvGroupNumber, tvMembersCount, tvOwnerActiveDesc, tvOwnerName, tvQaCount, tvTopicsCount,
          vEnterprise, vGroupDesc, vGroupPromos, vGuests, vJoinNotice, vPartners, vPaymentNotice);
    }
    // Example: if every lookup up to v_join_notice succeeds but v_partners is absent, id still
    // equals R.id.v_partners, and the message is "Missing required view with ID: " followed by
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
