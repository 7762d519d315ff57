/*
 * Binds the activity_user_card layout to typed, final view references so callers reach its views
 * without their own ID lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which finds each
 * required child by ID and passes them all to the private constructor. Because every field is
 * final, a binding stays tied to the one view tree it was built from. Any required child that is
 * absent makes bind throw rather than return a partly filled binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleTextView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class ActivityUserCardBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView avatarView;

  /**
   * Holds the same object as rootView: bind assigns the cast root here instead of looking it up by
   * ID.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The three DoubleTextView fields are typed as the app's own class, so the implicit cast in bind
   * fails if the layout declares these IDs with a different view class.
   */
  @NonNull
  public final DoubleTextView dtvJoinGroupDaysCount;

  @NonNull
  public final DoubleTextView dtvLikedCount;

  @NonNull
  public final DoubleTextView dtvTopicsCount;

  @NonNull
  public final TextView groupOwnerMark;

  @NonNull
  public final TextView guestMark;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final LinearLayout llUserGroupInfo;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFootprint;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvUserDescription;

  @NonNull
  public final TextView tvUserExited;

  @NonNull
  public final TextView tvUserPaidDesc;

  @NonNull
  public final TextView tvZsxqId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View vAnchor;

  @NonNull
  public final View vDivider;

  /**
   * A separate ConstraintLayout found by ID below the root, so it is never the same object as
   * container.
   */
  @NonNull
  public final ConstraintLayout vMain;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; the
   * parameter order must match the argument list in bind's return statement.
   */
  private ActivityUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForegroundSimpleDraweeView avatarView, @NonNull ConstraintLayout container,
      @NonNull DoubleTextView dtvJoinGroupDaysCount, @NonNull DoubleTextView dtvLikedCount,
      @NonNull DoubleTextView dtvTopicsCount, @NonNull TextView groupOwnerMark,
      @NonNull TextView guestMark, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llCard, @NonNull LinearLayout llRole, @NonNull LinearLayout llStats,
      @NonNull LinearLayout llUserGroupInfo, @NonNull TextView tvChat, @NonNull TextView tvDelete,
      @NonNull TextView tvFootprint, @NonNull TextView tvGroupNumber,
      @NonNull TextView tvQuestion, @NonNull TextView tvUserDescription,
      @NonNull TextView tvUserExited, @NonNull TextView tvUserPaidDesc,
      @NonNull TextView tvZsxqId, @NonNull TextView userName, @NonNull View vAnchor,
      @NonNull View vDivider, @NonNull ConstraintLayout vMain) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.container = container;
    this.dtvJoinGroupDaysCount = dtvJoinGroupDaysCount;
    this.dtvLikedCount = dtvLikedCount;
    this.dtvTopicsCount = dtvTopicsCount;
    this.groupOwnerMark = groupOwnerMark;
    this.guestMark = guestMark;
    this.llAction = llAction;
    this.llCard = llCard;
    this.llRole = llRole;
    this.llStats = llStats;
    this.llUserGroupInfo = llUserGroupInfo;
    this.tvChat = tvChat;
    this.tvDelete = tvDelete;
    this.tvFootprint = tvFootprint;
    this.tvGroupNumber = tvGroupNumber;
    this.tvQuestion = tvQuestion;
    this.tvUserDescription = tvUserDescription;
    this.tvUserExited = tvUserExited;
    this.tvUserPaidDesc = tvUserPaidDesc;
    this.tvZsxqId = tvZsxqId;
    this.userName = userName;
    this.vAnchor = vAnchor;
    this.vDivider = vDivider;
    this.vMain = vMain;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent. The parent still supplies layout parameters, and attaching happens
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in the fixed order below, recording each ID in id before its lookup, and
   * returns a binding only if all 24 are found. Otherwise it throws for the first one missing,
   * even when several are absent.
   */
  @NonNull
  public static ActivityUserCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each exit from this labelled block other than the return is a break taken on a null lookup,
    // so code after the block runs only for a missing view.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById searches the root's descendants but not the root itself, and its generic
      // result is cast to the variable's type, so a view with this ID but an unrelated class fails
      // with ClassCastException.
      ForegroundSimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root serves as container directly, because the lookup helper skips the view it starts
      // from and so could never return it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Every block from here repeats the same steps: set id, look up, break on null. Setting id
      // first is what lets the error name the right view.
      id = R.id.dtv_join_group_days_count;
      DoubleTextView dtvJoinGroupDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (dtvJoinGroupDaysCount == null) {
        break missingId;
      }

      id = R.id.dtv_liked_count;
      DoubleTextView dtvLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (dtvLikedCount == null) {
        break missingId;
      }

      id = R.id.dtv_topics_count;
      DoubleTextView dtvTopicsCount = ViewBindings.findChildViewById(rootView, id);
      if (dtvTopicsCount == null) {
        break missingId;
      }

      id = R.id.group_owner_mark;
      TextView groupOwnerMark = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerMark == null) {
        break missingId;
      }

      id = R.id.guest_mark;
      TextView guestMark = ViewBindings.findChildViewById(rootView, id);
      if (guestMark == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_role;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.ll_stats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      id = R.id.ll_user_group_info;
      LinearLayout llUserGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserGroupInfo == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_footprint;
      TextView tvFootprint = ViewBindings.findChildViewById(rootView, id);
      if (tvFootprint == null) {
        break missingId;
      }

      id = R.id.tv_group_number;
      TextView tvGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_user_description;
      TextView tvUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDescription == null) {
        break missingId;
      }

      id = R.id.tv_user_exited;
      TextView tvUserExited = ViewBindings.findChildViewById(rootView, id);
      if (tvUserExited == null) {
        break missingId;
      }

      id = R.id.tv_user_paid_desc;
      TextView tvUserPaidDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPaidDesc == null) {
        break missingId;
      }

      id = R.id.tv_zsxq_id;
      TextView tvZsxqId = ViewBindings.findChildViewById(rootView, id);
      if (tvZsxqId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_main;
      ConstraintLayout vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // Reached only once all lookups returned non-null; the root is cast again here and ends up
      // as both rootView and container.
      return new ActivityUserCardBinding((ConstraintLayout) rootView, avatarView, container,
          dtvJoinGroupDaysCount, dtvLikedCount, dtvTopicsCount, groupOwnerMark, guestMark,
          llAction, llCard, llRole, llStats, llUserGroupInfo, tvChat, tvDelete, tvFootprint,
          tvGroupNumber, tvQuestion, tvUserDescription, tvUserExited, tvUserPaidDesc, tvZsxqId,
          userName, vAnchor, vDivider, vMain);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, so the message
    // names the absent view, e.g. "Missing required view with ID: com.ellerio.quan:id/tv_chat".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a null from reaching the @NonNull fields, and the message carries the
    // resource name instead of a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
