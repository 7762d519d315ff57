/*
 * Binds the views of the subview_circle_members_layout_invite_guest layout to typed fields.
 * inflate either creates the layout or adds it to a parent, then hands the root to bind. bind
 * looks up each required child by id in a fixed order inside a labelled block. The first view it
 * cannot find ends the search and is named in a NullPointerException. The private constructor runs
 * only after every lookup has returned a non-null view, so each instance holds all of them.
 */
package com.ellerio.quan.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Exposes twelve CircleMemberView slots, numbered 00 to 11, alongside the centre, ring and text
 * views, as public final fields that are set once at construction.
 */
public final class SubviewCircleMembersLayoutInviteGuestBinding implements ViewBinding {
  /**
   * This is the same object as vRoot, and getRoot returns it.
   */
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
   * This field is not a child lookup: bind fills it with the root itself, cast to LinearLayout, so
   * it equals getRoot().
   */
  @NonNull
  public final LinearLayout vRoot;

  private SubviewCircleMembersLayoutInviteGuestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerView, @NonNull TextView tvDescription,
      @NonNull TextView tvExpires, @NonNull TextView tvGroupName, @NonNull CircleMemberView vMember00,
      @NonNull CircleMemberView vMember01, @NonNull CircleMemberView vMember02,
      @NonNull CircleMemberView vMember03, @NonNull CircleMemberView vMember04,
      @NonNull CircleMemberView vMember05, @NonNull CircleMemberView vMember06,
      @NonNull CircleMemberView vMember07, @NonNull CircleMemberView vMember08,
      @NonNull CircleMemberView vMember09, @NonNull CircleMemberView vMember10,
      @NonNull CircleMemberView vMember11, @NonNull RelativeLayout vRing,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.tvDescription = tvDescription;
    this.tvExpires = tvExpires;
    this.tvGroupName = tvGroupName;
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

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into
   * LayoutParams until the caller adds the view somewhere.
   */
  @NonNull
  public static SubviewCircleMembersLayoutInviteGuestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build LayoutParams of parent's type
   * without adding the view. The view is added afterwards only when attachToParent is true, and
   * that case needs a non-null parent, or addView fails with NullPointerException.
   */
  @NonNull
  public static SubviewCircleMembersLayoutInviteGuestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_circle_members_layout_invite_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id is searched under rootView in the order below, and id is reassigned before
   * every lookup. After a break, id therefore names exactly the view that was missing. For
   * example, if center_view and tvDescription are found but tvExpires is not, the break leaves id
   * at tvExpires, and the message shows the full package:id/tvExpires name.
   */
  @NonNull
  public static SubviewCircleMembersLayoutInviteGuestBinding bind(@NonNull View rootView) {
    @SuppressLint("ResourceType")
    int id;
    missingId: {
      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExpires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_member_00;
      CircleMemberView vMember00 = ViewBindings.findChildViewById(rootView, id);
      if (vMember00 == null) {
        break missingId;
      }

      id = R.id.v_member_01;
      CircleMemberView vMember01 = ViewBindings.findChildViewById(rootView, id);
      if (vMember01 == null) {
        break missingId;
      }

      id = R.id.v_member_02;
      CircleMemberView vMember02 = ViewBindings.findChildViewById(rootView, id);
      if (vMember02 == null) {
        break missingId;
      }

      id = R.id.v_member_03;
      CircleMemberView vMember03 = ViewBindings.findChildViewById(rootView, id);
      if (vMember03 == null) {
        break missingId;
      }

      id = R.id.v_member_04;
      CircleMemberView vMember04 = ViewBindings.findChildViewById(rootView, id);
      if (vMember04 == null) {
        break missingId;
      }

      id = R.id.v_member_05;
      CircleMemberView vMember05 = ViewBindings.findChildViewById(rootView, id);
      if (vMember05 == null) {
        break missingId;
      }

      id = R.id.v_member_06;
      CircleMemberView vMember06 = ViewBindings.findChildViewById(rootView, id);
      if (vMember06 == null) {
        break missingId;
      }

      id = R.id.v_member_07;
      CircleMemberView vMember07 = ViewBindings.findChildViewById(rootView, id);
      if (vMember07 == null) {
        break missingId;
      }

      id = R.id.v_member_08;
      CircleMemberView vMember08 = ViewBindings.findChildViewById(rootView, id);
      if (vMember08 == null) {
        break missingId;
      }

      id = R.id.v_member_09;
      CircleMemberView vMember09 = ViewBindings.findChildViewById(rootView, id);
      if (vMember09 == null) {
        break missingId;
      }

      id = R.id.v_member_10;
      CircleMemberView vMember10 = ViewBindings.findChildViewById(rootView, id);
      if (vMember10 == null) {
        break missingId;
      }

      id = R.id.v_member_11;
      CircleMemberView vMember11 = ViewBindings.findChildViewById(rootView, id);
      if (vMember11 == null) {
        break missingId;
      }

      id = R.id.v_ring;
      RelativeLayout vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException. The cast happens
      // only after all sixteen child lookups have succeeded.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new SubviewCircleMembersLayoutInviteGuestBinding((LinearLayout) rootView, centerView,
          tvDescription, tvExpires, tvGroupName, vMember00, vMember01, vMember02, vMember03,
          vMember04, vMember05, vMember06, vMember07, vMember08, vMember09, vMember10, vMember11,
          vRing, vRoot);
    }
    // This line is reached only through a break. getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
