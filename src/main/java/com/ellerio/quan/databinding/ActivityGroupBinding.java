/*
 * Binds the activity_group layout to typed, non-null references to its views, so callers reach
 * each view through a field instead of looking it up by id. Both inflate overloads inflate the
 * layout and hand its root to bind. bind searches the root's descendants for each required id in a
 * fixed order and passes the results to the private constructor. If any id is absent, bind stops
 * at that id and throws a NullPointerException naming it, so a returned binding never has a null
 * field. The root must be a ConstraintLayout; getRoot returns it and groupRootLayout exposes it
 * too.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.DoubleClickableToolbar;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

/**
 * Holds the views of one inflated tree. Every field is final and set once by the constructor, so a
 * binding stays tied to the tree it was built from, and reinflating the layout needs a new
 * binding.
 */
public final class ActivityGroupBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgMask;

  @NonNull
  public final ImageView collapsedScore;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ComposeView composeCoverView;

  @NonNull
  public final ComposeView composeGuestsView;

  @NonNull
  public final ComposeView composeHeaderView;

  @NonNull
  public final FrameLayout containerScoreRank;

  @NonNull
  public final ConstraintLayout containerTabLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView expandedScore;

  @NonNull
  public final FloatingActionButton fbFakeEdit;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout groupRootLayout;

  @NonNull
  public final View guideline11;

  @NonNull
  public final ForegroundSimpleDraweeView ivBack;

  @NonNull
  public final ImageView ivFilterMore;

  @NonNull
  public final ImageButton ivRankings;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final FrameLayout mContainer;

  @NonNull
  public final SimpleDraweeView mCoverBackground;

  @NonNull
  public final TextView mGroupNameTextView;

  @NonNull
  public final ImageButton mSearchImageView;

  @NonNull
  public final ImageButton mSettingsImageView;

  @NonNull
  public final DoubleClickableToolbar mToolbar;

  @NonNull
  public final SimpleDraweeView scoreHead;

  @NonNull
  public final TextView scoreRedNumber;

  @NonNull
  public final SimpleDraweeView sdvBlurBgCover;

  @NonNull
  public final View sdvBlurBgCoverFront;

  @NonNull
  public final SimpleDraweeView sdvBlurBgOnToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPublishTips;

  @NonNull
  public final View vFilterExtendClick;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vMask2;

  @NonNull
  public final View vScoreRedDot;

  @NonNull
  public final View vSearchRedDot;

  /**
   * ViewStub placeholders. Inflating a stub replaces it in its parent with the inflated layout,
   * after which these fields still point at the removed stub rather than at the new content.
   */
  @NonNull
  public final ViewStub vsLockGroupView;

  @NonNull
  public final ViewStub vsTrailEndView;

  /**
   * Private so that only bind creates instances, after it has checked every argument for null. The
   * references are stored as given.
   */
  private ActivityGroupBinding(@NonNull ConstraintLayout rootView, @NonNull View bgMask,
      @NonNull ImageView collapsedScore, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ComposeView composeCoverView, @NonNull ComposeView composeGuestsView,
      @NonNull ComposeView composeHeaderView, @NonNull FrameLayout containerScoreRank,
      @NonNull ConstraintLayout containerTabLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView expandedScore, @NonNull FloatingActionButton fbFakeEdit,
      @NonNull ConstraintLayout groupRootLayout, @NonNull View guideline11,
      @NonNull ForegroundSimpleDraweeView ivBack, @NonNull ImageView ivFilterMore,
      @NonNull ImageButton ivRankings, @NonNull AppBarLayout mAppBarLayout,
      @NonNull FrameLayout mContainer, @NonNull SimpleDraweeView mCoverBackground,
      @NonNull TextView mGroupNameTextView, @NonNull ImageButton mSearchImageView,
      @NonNull ImageButton mSettingsImageView, @NonNull DoubleClickableToolbar mToolbar,
      @NonNull SimpleDraweeView scoreHead, @NonNull TextView scoreRedNumber,
      @NonNull SimpleDraweeView sdvBlurBgCover, @NonNull View sdvBlurBgCoverFront,
      @NonNull SimpleDraweeView sdvBlurBgOnToolbar, @NonNull TabLayout tabLayout,
      @NonNull TextView tvPublishTips, @NonNull View vFilterExtendClick, @NonNull View vMask,
      @NonNull View vMask2, @NonNull View vScoreRedDot, @NonNull View vSearchRedDot,
      @NonNull ViewStub vsLockGroupView, @NonNull ViewStub vsTrailEndView) {
    this.rootView = rootView;
    this.bgMask = bgMask;
    this.collapsedScore = collapsedScore;
    this.collapsingToolbar = collapsingToolbar;
    this.composeCoverView = composeCoverView;
    this.composeGuestsView = composeGuestsView;
    this.composeHeaderView = composeHeaderView;
    this.containerScoreRank = containerScoreRank;
    this.containerTabLayout = containerTabLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.expandedScore = expandedScore;
    this.fbFakeEdit = fbFakeEdit;
    this.groupRootLayout = groupRootLayout;
    this.guideline11 = guideline11;
    this.ivBack = ivBack;
    this.ivFilterMore = ivFilterMore;
    this.ivRankings = ivRankings;
    this.mAppBarLayout = mAppBarLayout;
    this.mContainer = mContainer;
    this.mCoverBackground = mCoverBackground;
    this.mGroupNameTextView = mGroupNameTextView;
    this.mSearchImageView = mSearchImageView;
    this.mSettingsImageView = mSettingsImageView;
    this.mToolbar = mToolbar;
    this.scoreHead = scoreHead;
    this.scoreRedNumber = scoreRedNumber;
    this.sdvBlurBgCover = sdvBlurBgCover;
    this.sdvBlurBgCoverFront = sdvBlurBgCoverFront;
    this.sdvBlurBgOnToolbar = sdvBlurBgOnToolbar;
    this.tabLayout = tabLayout;
    this.tvPublishTips = tvPublishTips;
    this.vFilterExtendClick = vFilterExtendClick;
    this.vMask = vMask;
    this.vMask2 = vMask2;
    this.vScoreRedDot = vScoreRedDot;
    this.vSearchRedDot = vSearchRedDot;
    this.vsLockGroupView = vsLockGroupView;
    this.vsTrailEndView = vsTrailEndView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams from the root's layout attributes;
    // the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflated root comes back rather than the parent. A non-null
    // parent still supplies LayoutParams for the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree is checked at once, so a layout missing any required id fails here rather
    // than at first use of a field.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and which holds every id below,
   * whether it came from inflate or from a layout the caller inflated itself.
   */
  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bg_mask;
      // findChildViewById is generic, so its result is cast to the declared type at each
      // assignment; a view with the right id but another class throws ClassCastException instead
      // of breaking out.
      View bgMask = ViewBindings.findChildViewById(rootView, id);
      if (bgMask == null) {
        break missingId;
      }

      id = R.id.collapsed_score;
      ImageView collapsedScore = ViewBindings.findChildViewById(rootView, id);
      if (collapsedScore == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.composeCoverView;
      ComposeView composeCoverView = ViewBindings.findChildViewById(rootView, id);
      if (composeCoverView == null) {
        break missingId;
      }

      id = R.id.composeGuestsView;
      ComposeView composeGuestsView = ViewBindings.findChildViewById(rootView, id);
      if (composeGuestsView == null) {
        break missingId;
      }

      id = R.id.composeHeaderView;
      ComposeView composeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (composeHeaderView == null) {
        break missingId;
      }

      id = R.id.container_score_rank;
      FrameLayout containerScoreRank = ViewBindings.findChildViewById(rootView, id);
      if (containerScoreRank == null) {
        break missingId;
      }

      id = R.id.container_tab_layout;
      ConstraintLayout containerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerTabLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.expanded_score;
      ImageView expandedScore = ViewBindings.findChildViewById(rootView, id);
      if (expandedScore == null) {
        break missingId;
      }

      id = R.id.fbFakeEdit;
      FloatingActionButton fbFakeEdit = ViewBindings.findChildViewById(rootView, id);
      if (fbFakeEdit == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the eleven lookups above have succeeded.
      ConstraintLayout groupRootLayout = (ConstraintLayout) rootView;

      id = R.id.guideline11;
      View guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ForegroundSimpleDraweeView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFilterMore;
      ImageView ivFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterMore == null) {
        break missingId;
      }

      id = R.id.ivRankings;
      ImageButton ivRankings = ViewBindings.findChildViewById(rootView, id);
      if (ivRankings == null) {
        break missingId;
      }

      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mContainer;
      FrameLayout mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mCoverBackground;
      SimpleDraweeView mCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (mCoverBackground == null) {
        break missingId;
      }

      id = R.id.mGroupNameTextView;
      TextView mGroupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (mGroupNameTextView == null) {
        break missingId;
      }

      id = R.id.mSearchImageView;
      ImageButton mSearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (mSearchImageView == null) {
        break missingId;
      }

      id = R.id.mSettingsImageView;
      ImageButton mSettingsImageView = ViewBindings.findChildViewById(rootView, id);
      if (mSettingsImageView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      DoubleClickableToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.score_head;
      SimpleDraweeView scoreHead = ViewBindings.findChildViewById(rootView, id);
      if (scoreHead == null) {
        break missingId;
      }

      id = R.id.score_red_number;
      TextView scoreRedNumber = ViewBindings.findChildViewById(rootView, id);
      if (scoreRedNumber == null) {
        break missingId;
      }

      id = R.id.sdvBlurBgCover;
      SimpleDraweeView sdvBlurBgCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvBlurBgCover == null) {
        break missingId;
      }

      id = R.id.sdvBlurBgCoverFront;
      View sdvBlurBgCoverFront = ViewBindings.findChildViewById(rootView, id);
      if (sdvBlurBgCoverFront == null) {
        break missingId;
      }

      id = R.id.sdvBlurBgOnToolbar;
      SimpleDraweeView sdvBlurBgOnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sdvBlurBgOnToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvPublishTips;
      TextView tvPublishTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTips == null) {
        break missingId;
      }

      id = R.id.v_filter_extend_click;
      View vFilterExtendClick = ViewBindings.findChildViewById(rootView, id);
      if (vFilterExtendClick == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_mask2;
      View vMask2 = ViewBindings.findChildViewById(rootView, id);
      if (vMask2 == null) {
        break missingId;
      }

      id = R.id.v_score_red_dot;
      View vScoreRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vScoreRedDot == null) {
        break missingId;
      }

      id = R.id.v_search_red_dot;
      View vSearchRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vSearchRedDot == null) {
        break missingId;
      }

      id = R.id.vs_lock_group_view;
      ViewStub vsLockGroupView = ViewBindings.findChildViewById(rootView, id);
      if (vsLockGroupView == null) {
        break missingId;
      }

      id = R.id.vs_trail_end_view;
      ViewStub vsTrailEndView = ViewBindings.findChildViewById(rootView, id);
      if (vsTrailEndView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root cast repeats the one already done for
      // groupRootLayout.
      return new ActivityGroupBinding((ConstraintLayout) rootView, bgMask, collapsedScore,
          collapsingToolbar, composeCoverView, composeGuestsView, composeHeaderView,
          containerScoreRank, containerTabLayout, coordinatorLayout, expandedScore, fbFakeEdit,
          groupRootLayout, guideline11, ivBack, ivFilterMore, ivRankings, mAppBarLayout, mContainer,
          mCoverBackground, mGroupNameTextView, mSearchImageView, mSettingsImageView, mToolbar,
          scoreHead, scoreRedNumber, sdvBlurBgCover, sdvBlurBgCoverFront, sdvBlurBgOnToolbar,
          tabLayout, tvPublishTips, vFilterExtendClick, vMask, vMask2, vScoreRedDot, vSearchRedDot,
          vsLockGroupView, vsTrailEndView);
    }
    // Reached only through a break, so id still holds the id that was just tried and not found.
    // getResourceName turns it into a package:type/entry name; when the first lookup fails, for
    // example, the name ends in id/bg_mask.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning a binding with a null field; a caller that treats
    // this layout as optional must catch the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
