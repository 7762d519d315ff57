/*
 * Binds the subview_circle_members_layout layout: a LinearLayout root holding a LinearLayout
 * centerView, three TextViews, an ImageView, a RelativeLayout vRing and twelve CircleMemberView
 * slots, all exposed as public fields. inflate builds the tree and hands its root to bind. bind
 * looks up each child by id and either returns the full binding or throws naming the first id not
 * found. The root appears twice: once as the private rootView returned by getRoot, and once as the
 * public vRoot. The member slots come from two id rows of six, flattened into one numbered
 * sequence.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.CircleMemberView;

/**
 * Instances are created only by bind, since the constructor is private. Each of the twenty fields
 * is assigned once and never changed.
 */
public final class SubviewCircleMembersLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final ImageView vCircleBg;

  /**
   * vMember00 to vMember11 number the slots in one run. Ids v_member_0_0 to v_member_0_5 fill 00
   * to 05, and v_member_1_0 to v_member_1_5 fill 06 to 11, so a slot's number is row times 6 plus
   * column.
   */
  @NonNull
  public final CircleMemberView vMember00;

  @NonNull
  public final CircleMemberView vMember01;

  @NonNull
  public final CircleMemberView vMember02;

  @NonNull
  public final CircleMemberView vMember03;

  @NonNull
  public final CircleMemberView vMember04;

  @NonNull
  public final CircleMemberView vMember05;

  @NonNull
  public final CircleMemberView vMember06;

  @NonNull
  public final CircleMemberView vMember07;

  @NonNull
  public final CircleMemberView vMember08;

  @NonNull
  public final CircleMemberView vMember09;

  @NonNull
  public final CircleMemberView vMember10;

  @NonNull
  public final CircleMemberView vMember11;

  @NonNull
  public final RelativeLayout vRing;

  /**
   * This is the same object as rootView. bind takes it from the root rather than by lookup, so it
   * can never be reported as absent.
   */
  @NonNull
  public final LinearLayout vRoot;

  /**
   * The arguments arrive in the order bind finds them. The root is passed twice, as rootView and
   * as vRoot.
   */
  private SubviewCircleMembersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerView, @NonNull TextView tvDescription,
      @NonNull TextView tvExpires, @NonNull TextView tvGroupName, @NonNull ImageView vCircleBg,
      @NonNull CircleMemberView vMember00, @NonNull CircleMemberView vMember01,
      @NonNull CircleMemberView vMember02, @NonNull CircleMemberView vMember03,
      @NonNull CircleMemberView vMember04, @NonNull CircleMemberView vMember05,
      @NonNull CircleMemberView vMember06, @NonNull CircleMemberView vMember07,
      @NonNull CircleMemberView vMember08, @NonNull CircleMemberView vMember09,
      @NonNull CircleMemberView vMember10, @NonNull CircleMemberView vMember11,
      @NonNull RelativeLayout vRing, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.tvDescription = tvDescription;
    this.tvExpires = tvExpires;
    this.tvGroupName = tvGroupName;
    this.vCircleBg = vCircleBg;
    this.vMember00 = vMember00;
    this.vMember01 = vMember01;
    this.vMember02 = vMember02;
    this.vMember03 = vMember03;
    this.vMember04 = vMember04;
    this.vMember05 = vMember05;
    this.vMember06 = vMember06;
    this.vMember07 = vMember07;
    this.vMember08 = vMember08;
    this.vMember09 = vMember09;
    this.vMember10 = vMember10;
    this.vMember11 = vMember11;
    this.vRing = vRing;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCircleMembersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes have no parent to turn into layout
    // params until the view is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewCircleMembersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params, because attaching is done by addView below. Passing
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.subview_circle_members_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewCircleMembersLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Eighteen lookups run here: five fixed children, twelve member slots and then vRing. The
    // first null jumps past the return to the throw, so later ids are not checked at all.
    missingId: {
      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_expires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_circle_bg;
      ImageView vCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (vCircleBg == null) {
        break missingId;
      }

      // Row 0 starts here and runs through v_member_0_5, filling vMember00 to vMember05.
      id = R.id.v_member_0_0;
      CircleMemberView vMember00 = ViewBindings.findChildViewById(rootView, id);
      if (vMember00 == null) {
        break missingId;
      }

      id = R.id.v_member_0_1;
      CircleMemberView vMember01 = ViewBindings.findChildViewById(rootView, id);
      if (vMember01 == null) {
        break missingId;
      }

      id = R.id.v_member_0_2;
      CircleMemberView vMember02 = ViewBindings.findChildViewById(rootView, id);
      if (vMember02 == null) {
        break missingId;
      }

      id = R.id.v_member_0_3;
      CircleMemberView vMember03 = ViewBindings.findChildViewById(rootView, id);
      if (vMember03 == null) {
        break missingId;
      }

      id = R.id.v_member_0_4;
      CircleMemberView vMember04 = ViewBindings.findChildViewById(rootView, id);
      if (vMember04 == null) {
        break missingId;
      }

      id = R.id.v_member_0_5;
      CircleMemberView vMember05 = ViewBindings.findChildViewById(rootView, id);
      if (vMember05 == null) {
        break missingId;
      }

      // Row 1 continues the numbering instead of restarting, so v_member_1_0 becomes vMember06
      // rather than vMember00.
      id = R.id.v_member_1_0;
      CircleMemberView vMember06 = ViewBindings.findChildViewById(rootView, id);
      if (vMember06 == null) {
        break missingId;
      }

      id = R.id.v_member_1_1;
      CircleMemberView vMember07 = ViewBindings.findChildViewById(rootView, id);
      if (vMember07 == null) {
        break missingId;
      }

      id = R.id.v_member_1_2;
      CircleMemberView vMember08 = ViewBindings.findChildViewById(rootView, id);
      if (vMember08 == null) {
        break missingId;
      }

      // Worked example: v_member_1_3 is row 1, column 3, so it lands in slot 1 times 6 plus 3,
      // which is 9, giving vMember09.
      id = R.id.v_member_1_3;
      CircleMemberView vMember09 = ViewBindings.findChildViewById(rootView, id);
      if (vMember09 == null) {
        break missingId;
      }

      id = R.id.v_member_1_4;
      CircleMemberView vMember10 = ViewBindings.findChildViewById(rootView, id);
      if (vMember10 == null) {
        break missingId;
      }

      id = R.id.v_member_1_5;
      CircleMemberView vMember11 = ViewBindings.findChildViewById(rootView, id);
      if (vMember11 == null) {
        break missingId;
      }

      id = R.id.v_ring;
      RelativeLayout vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      // No lookup is made for vRoot. It is the root cast to LinearLayout, the same cast used for
      // the first constructor argument, so a root of any other type throws ClassCastException here
      // before the binding exists.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new SubviewCircleMembersLayoutBinding((LinearLayout) rootView, centerView,
          tvDescription, tvExpires, tvGroupName, vCircleBg, vMember00, vMember01, vMember02,
          vMember03, vMember04, vMember05, vMember06, vMember07, vMember08, vMember09, vMember10,
          vMember11, vRing, vRoot);
    }
    // If, say, tv_expires is absent, id keeps the value set just before that failed lookup. The
    // exception then reads "Missing required view with ID: " followed by its package:id/tv_expires
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
