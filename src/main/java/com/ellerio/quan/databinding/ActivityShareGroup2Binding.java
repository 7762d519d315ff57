/*
 * Holds typed references to the views of the activity_share_group2 layout, whose root is a
 * FrameLayout. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated tree to bind. Both paths end in bind, which looks up every required child by id
 * in a fixed order and calls the private constructor only after all of them are found. Each field
 * is final and assigned once, so every reference stays on the view found during binding, and
 * getRoot returns the same root that was searched.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.InvitationsRankingListSummaryView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class ActivityShareGroup2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract returns the concrete
   * FrameLayout type. It is the same object as vRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar01;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar02;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar03;

  @NonNull
  public final ConstraintLayout shareGroupExtensionLayout;

  @NonNull
  public final TextView shareGroupExtensionTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final LinearLayout vBottomCardLayout;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final TextView vCoupon;

  @NonNull
  public final ForegroundTextView vCreateInviteLink;

  @NonNull
  public final ForegroundTextView vGenerateGroupQrCode;

  @NonNull
  public final ForegroundLinearLayout vInviteRankingEntry;

  @NonNull
  public final ImageView vInviteRankingIcon;

  @NonNull
  public final FrameLayout vInviteRankingMembers;

  @NonNull
  public final InvitationsRankingListSummaryView vInviteRankingSummary;

  @NonNull
  public final TextView vMiniprogramFreeshare;

  @NonNull
  public final TextView vMiniprogramWeekfree;

  @NonNull
  public final ForegroundTextView vMoments;

  @NonNull
  public final TextView vRenewPoster;

  /**
   * Not found by id search but taken from the root itself in bind, so it always refers to the same
   * FrameLayout that getRoot() returns.
   */
  @NonNull
  public final FrameLayout vRoot;

  @NonNull
  public final ForegroundTextView vWeChatInvite;

  /**
   * Only bind calls this, after checking every argument for null. The argument order must match
   * the parameter order exactly, because many parameters share a type: swapping tvTitle and
   * tvSubTitle would still compile but would bind the wrong views.
   */
  private ActivityShareGroup2Binding(@NonNull FrameLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar01,
      @NonNull ResizeableSimpleDraweeView sdvAvatar02,
      @NonNull ResizeableSimpleDraweeView sdvAvatar03,
      @NonNull ConstraintLayout shareGroupExtensionLayout,
      @NonNull TextView shareGroupExtensionTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vBackground,
      @NonNull LinearLayout vBottomCardLayout, @NonNull TextView vCancel,
      @NonNull LinearLayout vContent, @NonNull TextView vCoupon,
      @NonNull ForegroundTextView vCreateInviteLink,
      @NonNull ForegroundTextView vGenerateGroupQrCode,
      @NonNull ForegroundLinearLayout vInviteRankingEntry, @NonNull ImageView vInviteRankingIcon,
      @NonNull FrameLayout vInviteRankingMembers,
      @NonNull InvitationsRankingListSummaryView vInviteRankingSummary,
      @NonNull TextView vMiniprogramFreeshare, @NonNull TextView vMiniprogramWeekfree,
      @NonNull ForegroundTextView vMoments, @NonNull TextView vRenewPoster,
      @NonNull FrameLayout vRoot, @NonNull ForegroundTextView vWeChatInvite) {
    this.rootView = rootView;
    this.sdvAvatar01 = sdvAvatar01;
    this.sdvAvatar02 = sdvAvatar02;
    this.sdvAvatar03 = sdvAvatar03;
    this.shareGroupExtensionLayout = shareGroupExtensionLayout;
    this.shareGroupExtensionTitle = shareGroupExtensionTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vBottomCardLayout = vBottomCardLayout;
    this.vCancel = vCancel;
    this.vContent = vContent;
    this.vCoupon = vCoupon;
    this.vCreateInviteLink = vCreateInviteLink;
    this.vGenerateGroupQrCode = vGenerateGroupQrCode;
    this.vInviteRankingEntry = vInviteRankingEntry;
    this.vInviteRankingIcon = vInviteRankingIcon;
    this.vInviteRankingMembers = vInviteRankingMembers;
    this.vInviteRankingSummary = vInviteRankingSummary;
    this.vMiniprogramFreeshare = vMiniprogramFreeshare;
    this.vMiniprogramWeekfree = vMiniprogramWeekfree;
    this.vMoments = vMoments;
    this.vRenewPoster = vRenewPoster;
    this.vRoot = vRoot;
    this.vWeChatInvite = vWeChatInvite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and its layout_ attributes are
    // not turned into LayoutParams for a parent. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. Passing parent lets the inflater
    // build LayoutParams suited to it, and addView below does the attaching, so root stays the
    // inflated view rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_share_group2, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so calling with attachToParent true and a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareGroup2Binding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a failed lookup breaks out of the
    // block it still names the view that was missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below; the block
    // can end no other way, because its last statement returns. Lookups run in field order and
    // stop at the first miss, so if vCancel and vCoupon were both absent, only vCancel would be
    // reported.
    missingId: {
      id = R.id.sdvAvatar01;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view that has this id but another class throws ClassCastException instead of
      // counting as missing.
      ResizeableSimpleDraweeView sdvAvatar01 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar01 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar02;
      ResizeableSimpleDraweeView sdvAvatar02 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar02 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar03;
      ResizeableSimpleDraweeView sdvAvatar03 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar03 == null) {
        break missingId;
      }

      id = R.id.shareGroupExtensionLayout;
      ConstraintLayout shareGroupExtensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupExtensionLayout == null) {
        break missingId;
      }

      id = R.id.shareGroupExtensionTitle;
      TextView shareGroupExtensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupExtensionTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vBottomCardLayout;
      LinearLayout vBottomCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (vBottomCardLayout == null) {
        break missingId;
      }

      id = R.id.vCancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vCoupon;
      TextView vCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vCoupon == null) {
        break missingId;
      }

      id = R.id.vCreateInviteLink;
      ForegroundTextView vCreateInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (vCreateInviteLink == null) {
        break missingId;
      }

      id = R.id.vGenerateGroupQrCode;
      ForegroundTextView vGenerateGroupQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vGenerateGroupQrCode == null) {
        break missingId;
      }

      id = R.id.vInviteRankingEntry;
      ForegroundLinearLayout vInviteRankingEntry = ViewBindings.findChildViewById(rootView, id);
      if (vInviteRankingEntry == null) {
        break missingId;
      }

      id = R.id.vInviteRankingIcon;
      ImageView vInviteRankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (vInviteRankingIcon == null) {
        break missingId;
      }

      id = R.id.vInviteRankingMembers;
      FrameLayout vInviteRankingMembers = ViewBindings.findChildViewById(rootView, id);
      if (vInviteRankingMembers == null) {
        break missingId;
      }

      id = R.id.vInviteRankingSummary;
      InvitationsRankingListSummaryView vInviteRankingSummary =
          ViewBindings.findChildViewById(rootView, id);
      if (vInviteRankingSummary == null) {
        break missingId;
      }

      id = R.id.vMiniprogramFreeshare;
      TextView vMiniprogramFreeshare = ViewBindings.findChildViewById(rootView, id);
      if (vMiniprogramFreeshare == null) {
        break missingId;
      }

      id = R.id.vMiniprogramWeekfree;
      TextView vMiniprogramWeekfree = ViewBindings.findChildViewById(rootView, id);
      if (vMiniprogramWeekfree == null) {
        break missingId;
      }

      id = R.id.vMoments;
      ForegroundTextView vMoments = ViewBindings.findChildViewById(rootView, id);
      if (vMoments == null) {
        break missingId;
      }

      id = R.id.vRenewPoster;
      TextView vRenewPoster = ViewBindings.findChildViewById(rootView, id);
      if (vRenewPoster == null) {
        break missingId;
      }

      // vRoot is the root view itself, so it is cast instead of looked up and needs no null check.
      // A root that is not a FrameLayout would throw ClassCastException here.
      FrameLayout vRoot = (FrameLayout) rootView;

      id = R.id.vWeChatInvite;
      ForegroundTextView vWeChatInvite = ViewBindings.findChildViewById(rootView, id);
      if (vWeChatInvite == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view. The root is cast again for the private
      // rootView field, so two fields refer to one object.
      return new ActivityShareGroup2Binding((FrameLayout) rootView, sdvAvatar01, sdvAvatar02,
          sdvAvatar03, shareGroupExtensionLayout, shareGroupExtensionTitle, tvSubTitle, tvTitle,
          vBackground, vBottomCardLayout, vCancel, vContent, vCoupon, vCreateInviteLink,
          vGenerateGroupQrCode, vInviteRankingEntry, vInviteRankingIcon, vInviteRankingMembers,
          vInviteRankingSummary, vMiniprogramFreeshare, vMiniprogramWeekfree, vMoments,
          vRenewPoster, vRoot, vWeChatInvite);
    }
    // Turns the numeric id into its resource name, such as "com.ellerio.quan:id/vCancel", so the
    // failure names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return contract of bind and of
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
