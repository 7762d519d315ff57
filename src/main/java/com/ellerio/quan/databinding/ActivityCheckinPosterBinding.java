/*
 * Collects the views of R.layout.activity_checkin_poster into one object, so callers reach each
 * required child through a typed final field instead of repeated lookups. Both inflate overloads
 * end in bind. bind looks up every child id in a fixed order against the inflated root and hands
 * the results to the private constructor. Each field is checked before construction, so a built
 * instance never holds a missing view, and a layout lacking one makes bind throw instead. The
 * object keeps only these references, which never change after construction.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * Holds twenty-one public view references plus the root; the constructor is private, so bind is
 * the only place an instance is created.
 */
public final class ActivityCheckinPosterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind passes this same object again as rlRoot, so the two fields
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomShareLayoutView bslShare;

  @NonNull
  public final ForegroundSimpleDraweeView fsdvAvatar;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ConstraintLayout llContainer;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same view getRoot
   * returns and needs no null check.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final SimpleDraweeView sdvBackground;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckinStats;

  @NonNull
  public final TextView tvCheckinTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vLeftTouchBack;

  @NonNull
  public final View vLogo;

  @NonNull
  public final View vRightTouchBack;

  @NonNull
  public final View vTopTouchBack;

  private ActivityCheckinPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomShareLayoutView bslShare, @NonNull ForegroundSimpleDraweeView fsdvAvatar,
      @NonNull Guideline guideline8, @NonNull ImageView ivCheck, @NonNull ImageView ivQrCode,
      @NonNull ConstraintLayout llContainer, @NonNull ConstraintLayout rlRoot,
      @NonNull SimpleDraweeView sdvBackground, @NonNull ScrollView svContent,
      @NonNull TextView tvCancel, @NonNull TextView tvCheckinStats, @NonNull TextView tvCheckinTitle,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvDesc,
      @NonNull TextView tvGroupName, @NonNull TextView tvUserName, @NonNull View vLeftTouchBack,
      @NonNull View vLogo, @NonNull View vRightTouchBack, @NonNull View vTopTouchBack) {
    this.rootView = rootView;
    this.bslShare = bslShare;
    this.fsdvAvatar = fsdvAvatar;
    this.guideline8 = guideline8;
    this.ivCheck = ivCheck;
    this.ivQrCode = ivQrCode;
    this.llContainer = llContainer;
    this.rlRoot = rlRoot;
    this.sdvBackground = sdvBackground;
    this.svContent = svContent;
    this.tvCancel = tvCancel;
    this.tvCheckinStats = tvCheckinStats;
    this.tvCheckinTitle = tvCheckinTitle;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvGroupName = tvGroupName;
    this.tvUserName = tvUserName;
    this.vLeftTouchBack = vLeftTouchBack;
    this.vLogo = vLogo;
    this.vRightTouchBack = vRightTouchBack;
    this.vTopTouchBack = vTopTouchBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no LayoutParams for the root, so the root's layout_*
   * attributes are not applied; use the three-argument form when the root will sit inside a
   * ViewGroup.
   */
  @NonNull
  public static ActivityCheckinPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckinPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent, and leaves adding the view to the step below.
    View root = inflater.inflate(R.layout.activity_checkin_poster, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException;
    // a null parent is fine when it is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, so if both tv_date and tv_day were
   * absent the exception would name tv_date only. A found view of the wrong class fails with
   * ClassCastException at its assignment, not through the missing-view path.
   */
  @NonNull
  public static ActivityCheckinPosterBinding bind(@NonNull View rootView) {
    // id holds the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error code,
    // with id still holding the id just tried.
    missingId: {
      id = R.id.bsl_share;
      BottomShareLayoutView bslShare = ViewBindings.findChildViewById(rootView, id);
      if (bslShare == null) {
        break missingId;
      }

      id = R.id.fsdv_avatar;
      ForegroundSimpleDraweeView fsdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fsdvAvatar == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // findChildViewById searches below the given view and skips the view itself, so the root is
      // cast here instead of being looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the later lookups run.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.sdv_background;
      SimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_checkin_stats;
      TextView tvCheckinStats = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinStats == null) {
        break missingId;
      }

      id = R.id.tv_checkin_title;
      TextView tvCheckinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_left_touch_back;
      View vLeftTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vLeftTouchBack == null) {
        break missingId;
      }

      id = R.id.v_logo;
      View vLogo = ViewBindings.findChildViewById(rootView, id);
      if (vLogo == null) {
        break missingId;
      }

      id = R.id.v_right_touch_back;
      View vRightTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vRightTouchBack == null) {
        break missingId;
      }

      id = R.id.v_top_touch_back;
      View vTopTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vTopTouchBack == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is passed twice, once as rootView
      // and once as rlRoot.
      return new ActivityCheckinPosterBinding((ConstraintLayout) rootView, bslShare, fsdvAvatar,
          guideline8, ivCheck, ivQrCode, llContainer, rlRoot, sdvBackground, svContent, tvCancel,
          tvCheckinStats, tvCheckinTitle, tvDate, tvDay, tvDesc, tvGroupName, tvUserName,
          vLeftTouchBack, vLogo, vRightTouchBack, vTopTouchBack);
    }
    // Reached only through a break. getResourceName gives the full resource name, for example
    // com.ellerio.quan:id/tv_date, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so code that
    // handles a failed bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
