/*
 * Binds the views of the activity_checkin_topics layout to typed, final fields so callers can
 * reach them without their own lookups. Control flows from either inflate overload into bind,
 * which finds each required child by its resource id and then hands them all to the private
 * constructor. The root view itself must be a MultiStateView; it backs both getRoot and the
 * msvContainer field, so those two always refer to the same object. If any required child is
 * absent, bind stops at the first one, in its fixed lookup order, and throws a
 * NullPointerException naming that id instead of returning a binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleClickableToolbar;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.MultiStateView;

/**
 * Instances can only come from bind, because the constructor is private. Every field is final and
 * assigned once there, so a binding keeps pointing at the views of the one hierarchy it was built
 * from.
 */
public final class ActivityCheckinTopicsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and holds the same object as msvContainer, because bind passes the cast
   * root view for both.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout avatarsContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout containerRankings;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton ivBack;

  /**
   * Unlike the other fields, this is not found by id. bind casts the root view itself, so changing
   * its state affects the whole layout the binding was built from.
   */
  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final ConstraintLayout notifyContainer;

  @NonNull
  public final IconButton publishCheckinTopicBtn;

  @NonNull
  public final ImageButton recordBtn;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageButton settingsBtn;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final ConstraintLayout toNotifyContainer;

  @NonNull
  public final DoubleClickableToolbar toolbar;

  @NonNull
  public final View topBackground;

  @NonNull
  public final View topBackgroundGradient;

  @NonNull
  public final TextView tvCheckinCount;

  @NonNull
  public final TextView tvCheckinDescription;

  @NonNull
  public final TextView tvCheckinMenCount;

  @NonNull
  public final TextView tvCheckinTitle;

  @NonNull
  public final TextView tvCheckined;

  @NonNull
  public final TextView tvCheckinedDays;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNotCheckin;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvRankings;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvUserCompleteCount;

  @NonNull
  public final TextView tvUserJoinedCount;

  /**
   * Parameters follow the field declaration order and are assigned one for one. Many share a type
   * (most are TextView), so if arguments were passed in the wrong order, views would swap silently
   * instead of failing to compile.
   */
  private ActivityCheckinTopicsBinding(@NonNull MultiStateView rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrow,
      @NonNull LinearLayout avatarsContainer, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout container, @NonNull ConstraintLayout containerRankings,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull ImageButton ivBack, @NonNull MultiStateView msvContainer,
      @NonNull ConstraintLayout notifyContainer, @NonNull IconButton publishCheckinTopicBtn,
      @NonNull ImageButton recordBtn, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageButton settingsBtn, @NonNull ImageButton shareBtn,
      @NonNull ConstraintLayout toNotifyContainer, @NonNull DoubleClickableToolbar toolbar,
      @NonNull View topBackground, @NonNull View topBackgroundGradient,
      @NonNull TextView tvCheckinCount, @NonNull TextView tvCheckinDescription,
      @NonNull TextView tvCheckinMenCount, @NonNull TextView tvCheckinTitle,
      @NonNull TextView tvCheckined, @NonNull TextView tvCheckinedDays, @NonNull TextView tvEmpty,
      @NonNull TextView tvMore, @NonNull TextView tvNotCheckin, @NonNull TextView tvNotify,
      @NonNull TextView tvRankings, @NonNull TextView tvToolbarTitle,
      @NonNull TextView tvUserCompleteCount, @NonNull TextView tvUserJoinedCount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.arrow = arrow;
    this.avatarsContainer = avatarsContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.containerRankings = containerRankings;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.ivBack = ivBack;
    this.msvContainer = msvContainer;
    this.notifyContainer = notifyContainer;
    this.publishCheckinTopicBtn = publishCheckinTopicBtn;
    this.recordBtn = recordBtn;
    this.rootContainer = rootContainer;
    this.settingsBtn = settingsBtn;
    this.shareBtn = shareBtn;
    this.toNotifyContainer = toNotifyContainer;
    this.toolbar = toolbar;
    this.topBackground = topBackground;
    this.topBackgroundGradient = topBackgroundGradient;
    this.tvCheckinCount = tvCheckinCount;
    this.tvCheckinDescription = tvCheckinDescription;
    this.tvCheckinMenCount = tvCheckinMenCount;
    this.tvCheckinTitle = tvCheckinTitle;
    this.tvCheckined = tvCheckined;
    this.tvCheckinedDays = tvCheckinedDays;
    this.tvEmpty = tvEmpty;
    this.tvMore = tvMore;
    this.tvNotCheckin = tvNotCheckin;
    this.tvNotify = tvNotify;
    this.tvRankings = tvRankings;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvUserCompleteCount = tvUserCompleteCount;
    this.tvUserJoinedCount = tvUserJoinedCount;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to MultiStateView, so callers can use its
   * state methods without a cast.
   */
  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckinTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached. With no parent, the inflater also drops any
    // layout parameters declared on the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckinTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. Called that
    // way, the inflater returns the layout's own root rather than the parent, and bind needs that
    // root to cast it and search from it. Passing attachToParent as true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_checkin_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attach, so the new views are already in the parent's hierarchy
    // when bind searches them.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckinTopicsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing when the message is built.
    int id;
    // Labeled block used as an early exit. Success returns from inside it, and any failed lookup
    // breaks out, so control only reaches the code after the block when some view is missing.
    missingId: {
      id = R.id.app_bar_layout;
      // ViewBindings.findChildViewById searches the descendants of rootView. The checks run in a
      // fixed order and stop at the first miss, so if both arrow and tv_more were absent, only
      // arrow would be reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatars_container;
      LinearLayout avatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarsContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_rankings;
      ConstraintLayout containerRankings = ViewBindings.findChildViewById(rootView, id);
      if (containerRankings == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup or null check here: the root view itself is cast. If the layout root is not a
      // MultiStateView, this throws a ClassCastException before any of the remaining ids are
      // checked.
      MultiStateView msvContainer = (MultiStateView) rootView;

      // Same pattern as above for each remaining view: set id first, then look it up, then break
      // on null.
      id = R.id.notify_container;
      ConstraintLayout notifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyContainer == null) {
        break missingId;
      }

      id = R.id.publish_checkin_topic_btn;
      IconButton publishCheckinTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishCheckinTopicBtn == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageButton recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.root_container;
      ConstraintLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      ImageButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.to_notify_container;
      ConstraintLayout toNotifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (toNotifyContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DoubleClickableToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_background;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.top_background_gradient;
      View topBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.tv_checkin_count;
      TextView tvCheckinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinCount == null) {
        break missingId;
      }

      id = R.id.tv_checkin_description;
      TextView tvCheckinDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinDescription == null) {
        break missingId;
      }

      id = R.id.tv_checkin_men_count;
      TextView tvCheckinMenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinMenCount == null) {
        break missingId;
      }

      id = R.id.tv_checkin_title;
      TextView tvCheckinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinTitle == null) {
        break missingId;
      }

      id = R.id.tv_checkined;
      TextView tvCheckined = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckined == null) {
        break missingId;
      }

      id = R.id.tv_checkined_days;
      TextView tvCheckinedDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinedDays == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_not_checkin;
      TextView tvNotCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCheckin == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_rankings;
      TextView tvRankings = ViewBindings.findChildViewById(rootView, id);
      if (tvRankings == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_complete_count;
      TextView tvUserCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCompleteCount == null) {
        break missingId;
      }

      id = R.id.tv_user_joined_count;
      TextView tvUserJoinedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserJoinedCount == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field. The cast at 266 has already succeeded by this
      // point, so this one cannot throw.
      return new ActivityCheckinTopicsBinding((MultiStateView) rootView, appBarLayout, arrow,
          avatarsContainer, collapsingToolbar, container, containerRankings, coordinatorLayout,
          divider, ivBack, msvContainer, notifyContainer, publishCheckinTopicBtn, recordBtn,
          rootContainer, settingsBtn, shareBtn, toNotifyContainer, toolbar, topBackground,
          topBackgroundGradient, tvCheckinCount, tvCheckinDescription, tvCheckinMenCount,
          tvCheckinTitle, tvCheckined, tvCheckinedDays, tvEmpty, tvMore, tvNotCheckin, tvNotify,
          tvRankings, tvToolbarTitle, tvUserCompleteCount, tvUserJoinedCount);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message. For example, a missing toolbar would give a name ending in id/toolbar. If the id is
    // not defined in these resources, Resources.getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException so the caller gets an exception naming the exact view,
    // rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
