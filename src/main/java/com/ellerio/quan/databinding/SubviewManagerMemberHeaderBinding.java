/*
 * Inflates one layout resource straight into a caller-supplied parent and gives typed access to
 * twelve views found under that parent. inflate attaches the layout's contents to the parent first
 * and then hands the parent to bind, so the parent itself becomes the binding's root. bind looks
 * up each required view in a fixed order and builds the binding only when all twelve are present.
 * Otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class SubviewManagerMemberHeaderBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; when the binding comes from inflate, this is the caller's
   * parent and not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMoreInfo;

  @NonNull
  public final TextView ibSearch;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final ForegroundLinearLayout llBlackList;

  @NonNull
  public final ForegroundLinearLayout llExamineInvite;

  @NonNull
  public final ForegroundLinearLayout llOverdueList;

  @NonNull
  public final ForegroundLinearLayout llTrialList;

  @NonNull
  public final TextView tvBlacklistMemberCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExamineCount;

  @NonNull
  public final TextView tvOverdueMemberCount;

  @NonNull
  public final TextView tvTrialMemberCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling this.
   */
  private SubviewManagerMemberHeaderBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clMoreInfo, @NonNull TextView ibSearch, @NonNull ImageView ivGoto,
      @NonNull ForegroundLinearLayout llBlackList, @NonNull ForegroundLinearLayout llExamineInvite,
      @NonNull ForegroundLinearLayout llOverdueList, @NonNull ForegroundLinearLayout llTrialList,
      @NonNull TextView tvBlacklistMemberCount, @NonNull TextView tvDescription,
      @NonNull TextView tvExamineCount, @NonNull TextView tvOverdueMemberCount,
      @NonNull TextView tvTrialMemberCount) {
    this.rootView = rootView;
    this.clMoreInfo = clMoreInfo;
    this.ibSearch = ibSearch;
    this.ivGoto = ivGoto;
    this.llBlackList = llBlackList;
    this.llExamineInvite = llExamineInvite;
    this.llOverdueList = llOverdueList;
    this.llTrialList = llTrialList;
    this.tvBlacklistMemberCount = tvBlacklistMemberCount;
    this.tvDescription = tvDescription;
    this.tvExamineCount = tvExamineCount;
    this.tvOverdueMemberCount = tvOverdueMemberCount;
    this.tvTrialMemberCount = tvTrialMemberCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewManagerMemberHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // named message before inflation; this layout can only be inflated into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument form attaches the inflated views to parent.
    // The returned view is ignored since it is parent itself, which is then passed to bind.
    inflater.inflate(R.layout.subview_manager_member_header, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewManagerMemberHeaderBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error below; lookups after the failing one are never tried.
    missingId: {
      id = R.id.cl_more_info;
      ConstraintLayout clMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMoreInfo == null) {
        break missingId;
      }

      id = R.id.ib_search;
      TextView ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.ll_black_list;
      ForegroundLinearLayout llBlackList = ViewBindings.findChildViewById(rootView, id);
      if (llBlackList == null) {
        break missingId;
      }

      id = R.id.ll_examine_invite;
      ForegroundLinearLayout llExamineInvite = ViewBindings.findChildViewById(rootView, id);
      if (llExamineInvite == null) {
        break missingId;
      }

      id = R.id.ll_overdue_list;
      ForegroundLinearLayout llOverdueList = ViewBindings.findChildViewById(rootView, id);
      if (llOverdueList == null) {
        break missingId;
      }

      id = R.id.ll_trial_list;
      ForegroundLinearLayout llTrialList = ViewBindings.findChildViewById(rootView, id);
      if (llTrialList == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_member_count;
      TextView tvBlacklistMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_examine_count;
      TextView tvExamineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExamineCount == null) {
        break missingId;
      }

      id = R.id.tv_overdue_member_count;
      TextView tvOverdueMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_trial_member_count;
      TextView tvTrialMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialMemberCount == null) {
        break missingId;
      }

      return new SubviewManagerMemberHeaderBinding(rootView, clMoreInfo, ibSearch, ivGoto,
          llBlackList, llExamineInvite, llOverdueList, llTrialList, tvBlacklistMemberCount,
          tvDescription, tvExamineCount, tvOverdueMemberCount, tvTrialMemberCount);
    }
    // Example: if every view up to tv_blacklist_member_count is found but tv_description is not,
    // id still equals R.id.tv_description, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
