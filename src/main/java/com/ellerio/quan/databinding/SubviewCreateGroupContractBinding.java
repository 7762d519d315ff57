/*
 * View-binding holder for subview_create_group_contract, whose root is a FrameLayout. Either
 * inflate overload builds the layout detached, adds it to parent only when asked, and hands the
 * inflated root to bind. bind requires eight child views, from btn_next to v_mask, and only then
 * casts the root and constructs the holder, so every field is set and non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewCreateGroupContractBinding implements ViewBinding {
  /**
   * Typed FrameLayout so getRoot returns it without a cast by the caller; the cast is done once in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCreateGroupWarning;

  @NonNull
  public final TextView tvGroupOwnerRules;

  @NonNull
  public final TextView tvReadDetail;

  /**
   * Kept as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View vMask;

  private SubviewCreateGroupContractBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivAgree, @NonNull LinearLayout llContent, @NonNull TextView tvAgree,
      @NonNull TextView tvCreateGroupWarning, @NonNull TextView tvGroupOwnerRules,
      @NonNull TextView tvReadDetail, @NonNull View vMask) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivAgree = ivAgree;
    this.llContent = llContent;
    this.tvAgree = tvAgree;
    this.tvCreateGroupWarning = tvCreateGroupWarning;
    this.tvGroupOwnerRules = tvGroupOwnerRules;
    this.tvReadDetail = tvReadDetail;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCreateGroupContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewCreateGroupContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is always the layout's own top view and not parent.
    View root = inflater.inflate(R.layout.subview_create_group_contract, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn_next through tv_agree resolve but tv_create_group_warning does not, id ends as
   * R.id.tv_create_group_warning and the remaining three lookups are skipped.
   */
  @NonNull
  public static SubviewCreateGroupContractBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_create_group_warning;
      TextView tvCreateGroupWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroupWarning == null) {
        break missingId;
      }

      id = R.id.tv_group_owner_rules;
      TextView tvGroupOwnerRules = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOwnerRules == null) {
        break missingId;
      }

      id = R.id.tv_read_detail;
      TextView tvReadDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvReadDetail == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Cast only after the eight lookups pass. Calling bind on a non-FrameLayout root with all
      // ids present throws ClassCastException here.
      return new SubviewCreateGroupContractBinding((FrameLayout) rootView, btnNext, ivAgree,
          llContent, tvAgree, tvCreateGroupWarning, tvGroupOwnerRules, tvReadDetail, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
