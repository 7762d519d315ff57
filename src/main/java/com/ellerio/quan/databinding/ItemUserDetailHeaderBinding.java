/*
 * Holds typed references to the views of the item_user_detail_header layout, found once so callers
 * can use the fields directly instead of searching the tree again. Either inflate overload creates
 * the layout and hands its root to bind. Bind looks up every required child by id in a fixed order
 * and passes them all to the private constructor. If any lookup returns null, bind stops at that
 * point and throws a NullPointerException naming the missing id, so a returned binding always has
 * every field set. The root must be a FrameLayout, because bind casts it to one.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once there.
 */
public final class ItemUserDetailHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot with its FrameLayout type instead of plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView avatar;

  /**
   * The three Barrier fields are ConstraintLayout helpers that position other views; they are
   * looked up like any other child, so a layout without them also fails bind.
   */
  @NonNull
  public final Barrier bExpandedUserName;

  @NonNull
  public final Barrier bNumber;

  @NonNull
  public final Barrier bSetRemarks;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flFollowee;

  @NonNull
  public final FrameLayout flFollowers;

  @NonNull
  public final LinearLayout llTopicsCount;

  @NonNull
  public final ImageView mActionChat;

  @NonNull
  public final TextView mExpandedUserNameTextView;

  /**
   * Both remarks fields use the app's IconButton type; a view with either id that is not an
   * IconButton makes bind throw ClassCastException on assignment.
   */
  @NonNull
  public final IconButton mRemarksView;

  @NonNull
  public final IconButton mSetRemarksView;

  @NonNull
  public final TextView mTopicsCountTextView;

  @NonNull
  public final TextView tvEditMyDescription;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvFollowedDescription;

  @NonNull
  public final TextView tvFolloweesCount;

  @NonNull
  public final TextView tvFollowerDescription;

  @NonNull
  public final TextView tvFollowersCount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvMyDescription;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWhoFollowedMeRedpoint;

  /**
   * Only stores the arguments; all null checks happen in bind before this is called.
   */
  private ItemUserDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ForegroundSimpleDraweeView avatar, @NonNull Barrier bExpandedUserName,
      @NonNull Barrier bNumber, @NonNull Barrier bSetRemarks, @NonNull View divider,
      @NonNull FrameLayout flFollowee, @NonNull FrameLayout flFollowers,
      @NonNull LinearLayout llTopicsCount, @NonNull ImageView mActionChat,
      @NonNull TextView mExpandedUserNameTextView, @NonNull IconButton mRemarksView,
      @NonNull IconButton mSetRemarksView, @NonNull TextView mTopicsCountTextView,
      @NonNull TextView tvEditMyDescription, @NonNull TextView tvFollow,
      @NonNull TextView tvFollowed, @NonNull TextView tvFollowedDescription,
      @NonNull TextView tvFolloweesCount, @NonNull TextView tvFollowerDescription,
      @NonNull TextView tvFollowersCount, @NonNull TextView tvLocation,
      @NonNull TextView tvMemberNumber, @NonNull TextView tvMyDescription,
      @NonNull TextView tvUserName, @NonNull TextView tvWhoFollowedMeRedpoint) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bExpandedUserName = bExpandedUserName;
    this.bNumber = bNumber;
    this.bSetRemarks = bSetRemarks;
    this.divider = divider;
    this.flFollowee = flFollowee;
    this.flFollowers = flFollowers;
    this.llTopicsCount = llTopicsCount;
    this.mActionChat = mActionChat;
    this.mExpandedUserNameTextView = mExpandedUserNameTextView;
    this.mRemarksView = mRemarksView;
    this.mSetRemarksView = mSetRemarksView;
    this.mTopicsCountTextView = mTopicsCountTextView;
    this.tvEditMyDescription = tvEditMyDescription;
    this.tvFollow = tvFollow;
    this.tvFollowed = tvFollowed;
    this.tvFollowedDescription = tvFollowedDescription;
    this.tvFolloweesCount = tvFolloweesCount;
    this.tvFollowerDescription = tvFollowerDescription;
    this.tvFollowersCount = tvFollowersCount;
    this.tvLocation = tvLocation;
    this.tvMemberNumber = tvMemberNumber;
    this.tvMyDescription = tvMyDescription;
    this.tvUserName = tvUserName;
    this.tvWhoFollowedMeRedpoint = tvWhoFollowedMeRedpoint;
  }

  /**
   * Returns the root cast in bind, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent, LayoutInflater builds no layout
   * params from the root's layout_ attributes, so those attributes are ignored.
   */
  @NonNull
  public static ItemUserDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params; attaching is done below by
    // addView, so bind gets the layout's root rather than the parent, which inflate would return
    // if it attached itself.
    View root = inflater.inflate(R.layout.item_user_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its tree holds every id below with a
   * matching view type.
   */
  @NonNull
  public static ItemUserDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw, with
    // id still holding the id that failed; lookups after the failed one are never tried. The label
    // and the String named missingId after the block share a name without clashing, because Java
    // keeps labels and variables apart.
    missingId: {
      id = R.id.avatar;
      ForegroundSimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.b_expanded_user_name;
      Barrier bExpandedUserName = ViewBindings.findChildViewById(rootView, id);
      if (bExpandedUserName == null) {
        break missingId;
      }

      id = R.id.b_number;
      Barrier bNumber = ViewBindings.findChildViewById(rootView, id);
      if (bNumber == null) {
        break missingId;
      }

      id = R.id.b_set_remarks;
      Barrier bSetRemarks = ViewBindings.findChildViewById(rootView, id);
      if (bSetRemarks == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_followee;
      FrameLayout flFollowee = ViewBindings.findChildViewById(rootView, id);
      if (flFollowee == null) {
        break missingId;
      }

      id = R.id.fl_followers;
      FrameLayout flFollowers = ViewBindings.findChildViewById(rootView, id);
      if (flFollowers == null) {
        break missingId;
      }

      id = R.id.ll_topics_count;
      LinearLayout llTopicsCount = ViewBindings.findChildViewById(rootView, id);
      if (llTopicsCount == null) {
        break missingId;
      }

      id = R.id.m_action_chat;
      ImageView mActionChat = ViewBindings.findChildViewById(rootView, id);
      if (mActionChat == null) {
        break missingId;
      }

      id = R.id.m_expanded_user_name_text_view;
      TextView mExpandedUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (mExpandedUserNameTextView == null) {
        break missingId;
      }

      id = R.id.m_remarks_view;
      IconButton mRemarksView = ViewBindings.findChildViewById(rootView, id);
      if (mRemarksView == null) {
        break missingId;
      }

      id = R.id.m_set_remarks_view;
      IconButton mSetRemarksView = ViewBindings.findChildViewById(rootView, id);
      if (mSetRemarksView == null) {
        break missingId;
      }

      id = R.id.m_topics_count_text_view;
      TextView mTopicsCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTopicsCountTextView == null) {
        break missingId;
      }

      id = R.id.tv_edit_my_description;
      TextView tvEditMyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMyDescription == null) {
        break missingId;
      }

      // For example, if no view has id tv_follow, the fourteen lookups before it succeed, id is
      // left at R.id.tv_follow, and the exception message ends in id/tv_follow.
      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_followed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_followed_description;
      TextView tvFollowedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowedDescription == null) {
        break missingId;
      }

      id = R.id.tv_followees_count;
      TextView tvFolloweesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFolloweesCount == null) {
        break missingId;
      }

      id = R.id.tv_follower_description;
      TextView tvFollowerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerDescription == null) {
        break missingId;
      }

      id = R.id.tv_followers_count;
      TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCount == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_my_description;
      TextView tvMyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDescription == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The last lookup; only after it succeeds is the binding built.
      id = R.id.tv_who_followed_me_redpoint;
      TextView tvWhoFollowedMeRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoFollowedMeRedpoint == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemUserDetailHeaderBinding((FrameLayout) rootView, avatar, bExpandedUserName,
          bNumber, bSetRemarks, divider, flFollowee, flFollowers, llTopicsCount, mActionChat,
          mExpandedUserNameTextView, mRemarksView, mSetRemarksView, mTopicsCountTextView,
          tvEditMyDescription, tvFollow, tvFollowed, tvFollowedDescription, tvFolloweesCount,
          tvFollowerDescription, tvFollowersCount, tvLocation, tvMemberNumber, tvMyDescription,
          tvUserName, tvWhoFollowedMeRedpoint);
    }
    // getResourceName gives the id in package:type/entry form, e.g. "com.ellerio.quan:id/avatar". It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and both inflate overloads need no
    // throws clause for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
