/*
 * Binds the views of a ranking summary layout whose LinearLayout root holds three numbered rows
 * and a "me" ranking area with a view-all control. Each row has an avatar, a user name and an
 * invitee count. inflate builds the view tree from the layout resource and hands the root to bind.
 * bind looks up all fifteen child views by id and stores them in final public fields. A binding
 * exists only when every lookup succeeds, and callers then work with the views through these
 * fields and getRoot.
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
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.alpha.AlphaTextView;

/**
 * Every view reference is final and set once by the private constructor, so a binding keeps
 * pointing at the one view tree it was bound to.
 */
public final class SubviewInvitationsRankingListSummaryBinding implements ViewBinding {
  /**
   * Stays private and is reached only through getRoot; bind casts the given view to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar01;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar02;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar03;

  @NonNull
  public final TextView tvInviteesCount01;

  @NonNull
  public final TextView tvInviteesCount02;

  @NonNull
  public final TextView tvInviteesCount03;

  @NonNull
  public final TextView tvMeRankings;

  @NonNull
  public final TextView tvUserName01;

  @NonNull
  public final TextView tvUserName02;

  @NonNull
  public final TextView tvUserName03;

  @NonNull
  public final AlphaTextView vViewAll;

  @NonNull
  public final FrameLayout vgMeRankings;

  @NonNull
  public final LinearLayout vgTop01;

  @NonNull
  public final LinearLayout vgTop02;

  @NonNull
  public final LinearLayout vgTop03;

  /**
   * Private, so the only way to get an instance is through bind, which passes a found view for
   * every argument.
   */
  private SubviewInvitationsRankingListSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar01,
      @NonNull ResizeableSimpleDraweeView sdvAvatar02,
      @NonNull ResizeableSimpleDraweeView sdvAvatar03, @NonNull TextView tvInviteesCount01,
      @NonNull TextView tvInviteesCount02, @NonNull TextView tvInviteesCount03,
      @NonNull TextView tvMeRankings, @NonNull TextView tvUserName01, @NonNull TextView tvUserName02,
      @NonNull TextView tvUserName03, @NonNull AlphaTextView vViewAll,
      @NonNull FrameLayout vgMeRankings, @NonNull LinearLayout vgTop01,
      @NonNull LinearLayout vgTop02, @NonNull LinearLayout vgTop03) {
    this.rootView = rootView;
    this.sdvAvatar01 = sdvAvatar01;
    this.sdvAvatar02 = sdvAvatar02;
    this.sdvAvatar03 = sdvAvatar03;
    this.tvInviteesCount01 = tvInviteesCount01;
    this.tvInviteesCount02 = tvInviteesCount02;
    this.tvInviteesCount03 = tvInviteesCount03;
    this.tvMeRankings = tvMeRankings;
    this.tvUserName01 = tvUserName01;
    this.tvUserName02 = tvUserName02;
    this.tvUserName03 = tvUserName03;
    this.vViewAll = vViewAll;
    this.vgMeRankings = vgMeRankings;
    this.vgTop01 = vgTop01;
    this.vgTop02 = vgTop02;
    this.vgTop03 = vgTop03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere;
   * use the three-argument form to place it in a ViewGroup.
   */
  @NonNull
  public static SubviewInvitationsRankingListSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewInvitationsRankingListSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
    // that parent without adding the view, so bind always receives the layout's own root rather
    // than the parent it would return when attaching.
    View root = inflater.inflate(R.layout.subview_invitations_ranking_list_summary, parent, false);
    // Attaching happens here through addView, so parent has to be given whenever attachToParent is
    // true; when it is false, parent may be null and only affects layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order, avatars first and the vgTop rows last, and
   * returns a binding only if all fifteen are found. Otherwise it throws naming the first id that
   * failed.
   */
  @NonNull
  public static SubviewInvitationsRankingListSummaryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves the labeled block through break. The block itself always ends in a
    // return, so reaching the code after it means some view was missing.
    missingId: {
      // Example: if sdvAvatar_01 and sdvAvatar_02 are found but sdvAvatar_03 is absent, id holds
      // R.id.sdvAvatar_03 at the break and only that id is reported, even if later views are
      // missing too.
      id = R.id.sdvAvatar_01;
      ResizeableSimpleDraweeView sdvAvatar01 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar01 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar_02;
      ResizeableSimpleDraweeView sdvAvatar02 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar02 == null) {
        break missingId;
      }

      id = R.id.sdvAvatar_03;
      ResizeableSimpleDraweeView sdvAvatar03 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar03 == null) {
        break missingId;
      }

      id = R.id.tvInviteesCount_01;
      TextView tvInviteesCount01 = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteesCount01 == null) {
        break missingId;
      }

      id = R.id.tvInviteesCount_02;
      TextView tvInviteesCount02 = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteesCount02 == null) {
        break missingId;
      }

      id = R.id.tvInviteesCount_03;
      TextView tvInviteesCount03 = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteesCount03 == null) {
        break missingId;
      }

      id = R.id.tv_me_rankings;
      TextView tvMeRankings = ViewBindings.findChildViewById(rootView, id);
      if (tvMeRankings == null) {
        break missingId;
      }

      id = R.id.tvUserName_01;
      TextView tvUserName01 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName01 == null) {
        break missingId;
      }

      id = R.id.tvUserName_02;
      TextView tvUserName02 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName02 == null) {
        break missingId;
      }

      id = R.id.tvUserName_03;
      TextView tvUserName03 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName03 == null) {
        break missingId;
      }

      id = R.id.vViewAll;
      AlphaTextView vViewAll = ViewBindings.findChildViewById(rootView, id);
      if (vViewAll == null) {
        break missingId;
      }

      id = R.id.vgMeRankings;
      FrameLayout vgMeRankings = ViewBindings.findChildViewById(rootView, id);
      if (vgMeRankings == null) {
        break missingId;
      }

      id = R.id.vgTop_01;
      LinearLayout vgTop01 = ViewBindings.findChildViewById(rootView, id);
      if (vgTop01 == null) {
        break missingId;
      }

      id = R.id.vgTop_02;
      LinearLayout vgTop02 = ViewBindings.findChildViewById(rootView, id);
      if (vgTop02 == null) {
        break missingId;
      }

      id = R.id.vgTop_03;
      LinearLayout vgTop03 = ViewBindings.findChildViewById(rootView, id);
      if (vgTop03 == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded, so a wrongly typed root
      // shows up as ClassCastException only when all children exist.
      return new SubviewInvitationsRankingListSummaryBinding((LinearLayout) rootView, sdvAvatar01,
          sdvAvatar02, sdvAvatar03, tvInviteesCount01, tvInviteesCount02, tvInviteesCount03,
          tvMeRankings, tvUserName01, tvUserName02, tvUserName03, vViewAll, vgMeRankings, vgTop01,
          vgTop02, vgTop03);
    }
    // getResourceName turns the numeric id into its full resource name, ending for example in
    // id/vgTop_02, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as NullPointerException, with the resource
    // name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
