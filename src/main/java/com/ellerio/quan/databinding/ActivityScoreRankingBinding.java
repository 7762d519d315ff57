/*
 * Looks up the views of the activity_score_ranking layout once and keeps them as typed final
 * fields, so callers reach each widget without repeated searches or casts. Control enters through
 * either inflate overload, which inflates the layout and hands its root to bind, or through bind
 * directly on a root inflated elsewhere. bind resolves every required child in a fixed order and
 * constructs the binding only when all of them were found. The first absent view ends the search
 * with a NullPointerException naming its resource. The root must itself be a MultiStateView, and
 * that same object is exposed through both getRoot and stateView.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityScoreRankingBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; bind supplies it by casting the view it was given, so it is
   * the same instance as stateView.
   */
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View headBtn;

  @NonNull
  public final TextView headScoreMonth;

  @NonNull
  public final ImageView headScoreMonthImage;

  @NonNull
  public final Space headScoreSpaceCenter;

  @NonNull
  public final Space headScoreSpaceLeft;

  @NonNull
  public final Space headScoreSpaceRight;

  @NonNull
  public final TextView headScoreWeek;

  @NonNull
  public final ImageView headScoreWeekImage;

  @NonNull
  public final TextView lastBtn;

  @NonNull
  public final ImageView scoreBg;

  @NonNull
  public final ConstraintLayout scoreEmptyView;

  @NonNull
  public final TextView scoreExplain;

  @NonNull
  public final TextView scoreMonthTitle;

  @NonNull
  public final ConstraintLayout scoreRankingLayout;

  @NonNull
  public final ConstraintLayout scoreRankingMonthLayout;

  @NonNull
  public final ConstraintLayout scoreRankingRecyclerTop;

  @NonNull
  public final RecyclerView scoreRecycler;

  @NonNull
  public final TextView scoreShare;

  @NonNull
  public final TextView scoreTypeTitle;

  @NonNull
  public final View scoreWhiteTitleBg;

  /**
   * Refers to the root itself rather than to a descendant: bind fills it with a cast instead of a
   * child lookup, so for instances built by bind it is the same object getRoot returns.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final TextView thisBtn;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ShapeTextView tvScoreViewRules;

  /**
   * Private, so instances come only from bind, directly or through inflate, which checks every
   * view for null before calling this.
   */
  private ActivityScoreRankingBinding(@NonNull MultiStateView rootView,
      @NonNull AppBarLayout appBar, @NonNull View headBtn, @NonNull TextView headScoreMonth,
      @NonNull ImageView headScoreMonthImage, @NonNull Space headScoreSpaceCenter,
      @NonNull Space headScoreSpaceLeft, @NonNull Space headScoreSpaceRight,
      @NonNull TextView headScoreWeek, @NonNull ImageView headScoreWeekImage,
      @NonNull TextView lastBtn, @NonNull ImageView scoreBg,
      @NonNull ConstraintLayout scoreEmptyView, @NonNull TextView scoreExplain,
      @NonNull TextView scoreMonthTitle, @NonNull ConstraintLayout scoreRankingLayout,
      @NonNull ConstraintLayout scoreRankingMonthLayout,
      @NonNull ConstraintLayout scoreRankingRecyclerTop, @NonNull RecyclerView scoreRecycler,
      @NonNull TextView scoreShare, @NonNull TextView scoreTypeTitle, @NonNull View scoreWhiteTitleBg,
      @NonNull MultiStateView stateView, @NonNull TextView thisBtn, @NonNull XmqToolbar toolbar,
      @NonNull TextView tvEmpty, @NonNull ShapeTextView tvScoreViewRules) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headBtn = headBtn;
    this.headScoreMonth = headScoreMonth;
    this.headScoreMonthImage = headScoreMonthImage;
    this.headScoreSpaceCenter = headScoreSpaceCenter;
    this.headScoreSpaceLeft = headScoreSpaceLeft;
    this.headScoreSpaceRight = headScoreSpaceRight;
    this.headScoreWeek = headScoreWeek;
    this.headScoreWeekImage = headScoreWeekImage;
    this.lastBtn = lastBtn;
    this.scoreBg = scoreBg;
    this.scoreEmptyView = scoreEmptyView;
    this.scoreExplain = scoreExplain;
    this.scoreMonthTitle = scoreMonthTitle;
    this.scoreRankingLayout = scoreRankingLayout;
    this.scoreRankingMonthLayout = scoreRankingMonthLayout;
    this.scoreRankingRecyclerTop = scoreRankingRecyclerTop;
    this.scoreRecycler = scoreRecycler;
    this.scoreShare = scoreShare;
    this.scoreTypeTitle = scoreTypeTitle;
    this.scoreWhiteTitleBg = scoreWhiteTitleBg;
    this.stateView = stateView;
    this.thisBtn = thisBtn;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvScoreViewRules = tvScoreViewRules;
  }

  /**
   * Returns the stored root without any lookup, so repeated calls are cheap.
   */
  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  /**
   * Form for an activity's content view: with no parent, the inflated root gets no parent layout
   * params and is attached nowhere.
   */
  @NonNull
  public static ActivityScoreRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than the
   * parent, while the parent is still used to build layout params. When attachToParent is true the
   * root is added afterwards, which needs a non-null parent, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityScoreRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_score_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a MultiStateView and must contain every required
   * id among its descendants.
   */
  @NonNull
  public static ActivityScoreRankingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single error exit: each failed lookup breaks out to the code after
    // it, and full success returns from inside, so reaching the end of the block means a view was
    // missing.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found; for example, if app_bar exists but head_btn does not, id equals R.id.head_btn when
      // control leaves the block.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.head_btn;
      View headBtn = ViewBindings.findChildViewById(rootView, id);
      if (headBtn == null) {
        break missingId;
      }

      id = R.id.head_score_month;
      TextView headScoreMonth = ViewBindings.findChildViewById(rootView, id);
      if (headScoreMonth == null) {
        break missingId;
      }

      id = R.id.head_score_month_image;
      ImageView headScoreMonthImage = ViewBindings.findChildViewById(rootView, id);
      if (headScoreMonthImage == null) {
        break missingId;
      }

      id = R.id.head_score_space_center;
      Space headScoreSpaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (headScoreSpaceCenter == null) {
        break missingId;
      }

      id = R.id.head_score_space_left;
      Space headScoreSpaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (headScoreSpaceLeft == null) {
        break missingId;
      }

      id = R.id.head_score_space_right;
      Space headScoreSpaceRight = ViewBindings.findChildViewById(rootView, id);
      if (headScoreSpaceRight == null) {
        break missingId;
      }

      id = R.id.head_score_week;
      TextView headScoreWeek = ViewBindings.findChildViewById(rootView, id);
      if (headScoreWeek == null) {
        break missingId;
      }

      id = R.id.head_score_week_image;
      ImageView headScoreWeekImage = ViewBindings.findChildViewById(rootView, id);
      if (headScoreWeekImage == null) {
        break missingId;
      }

      id = R.id.last_btn;
      TextView lastBtn = ViewBindings.findChildViewById(rootView, id);
      if (lastBtn == null) {
        break missingId;
      }

      id = R.id.score_bg;
      ImageView scoreBg = ViewBindings.findChildViewById(rootView, id);
      if (scoreBg == null) {
        break missingId;
      }

      id = R.id.score_empty_view;
      ConstraintLayout scoreEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (scoreEmptyView == null) {
        break missingId;
      }

      id = R.id.score_explain;
      TextView scoreExplain = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplain == null) {
        break missingId;
      }

      id = R.id.score_month_title;
      TextView scoreMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreMonthTitle == null) {
        break missingId;
      }

      id = R.id.score_ranking_layout;
      ConstraintLayout scoreRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreRankingLayout == null) {
        break missingId;
      }

      id = R.id.score_ranking_month_layout;
      ConstraintLayout scoreRankingMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreRankingMonthLayout == null) {
        break missingId;
      }

      id = R.id.score_ranking_recycler_top;
      ConstraintLayout scoreRankingRecyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (scoreRankingRecyclerTop == null) {
        break missingId;
      }

      id = R.id.score_recycler;
      RecyclerView scoreRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scoreRecycler == null) {
        break missingId;
      }

      id = R.id.score_share;
      TextView scoreShare = ViewBindings.findChildViewById(rootView, id);
      if (scoreShare == null) {
        break missingId;
      }

      id = R.id.score_type_title;
      TextView scoreTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTypeTitle == null) {
        break missingId;
      }

      id = R.id.score_white_title_bg;
      View scoreWhiteTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (scoreWhiteTitleBg == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException, after the lookups above
      // but before this_btn, toolbar, tv_empty and tv_score_view_rules are searched, and without
      // the missing-view message.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.this_btn;
      TextView thisBtn = ViewBindings.findChildViewById(rootView, id);
      if (thisBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_score_view_rules;
      ShapeTextView tvScoreViewRules = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreViewRules == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here, giving the same
      // object already held in stateView.
      return new ActivityScoreRankingBinding((MultiStateView) rootView, appBar, headBtn,
          headScoreMonth, headScoreMonthImage, headScoreSpaceCenter, headScoreSpaceLeft,
          headScoreSpaceRight, headScoreWeek, headScoreWeekImage, lastBtn, scoreBg, scoreEmptyView,
          scoreExplain, scoreMonthTitle, scoreRankingLayout, scoreRankingMonthLayout,
          scoreRankingRecyclerTop, scoreRecycler, scoreShare, scoreTypeTitle, scoreWhiteTitleBg,
          stateView, thisBtn, toolbar, tvEmpty, tvScoreViewRules);
    }
    // Turns the id left by the failed step into its full resource name, so the message ends in
    // something like id/tv_empty when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
