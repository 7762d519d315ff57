/*
 * Binds the views of the activity_weekly_ranking_poster layout to typed final fields, so callers
 * use them without further lookups by id. Either inflate overload inflates the layout and passes
 * the result to bind. bind looks up each required child by id in a fixed order, then either builds
 * the instance or throws on the first child it cannot find. An instance holds only these view
 * references, and getRoot returns the RelativeLayout at the top of the layout.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.WeeklyMemberRankingView;

public final class ActivityWeeklyRankingPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomShareLayoutView bslShare;

  /**
   * This is the root layout itself, cast rather than found by id, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * All three ranking fields share one type and are told apart only by the id each one is bound
   * from in bind.
   */
  @NonNull
  public final WeeklyMemberRankingView rvTopDigests;

  @NonNull
  public final WeeklyMemberRankingView rvTopLikes;

  @NonNull
  public final WeeklyMemberRankingView rvTopTopics;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final RelativeLayout vCard;

  /**
   * These three are plain View references, so bind checks only that they exist and applies no
   * narrower type.
   */
  @NonNull
  public final View vLeftTouchBack;

  @NonNull
  public final View vRightTouchBack;

  @NonNull
  public final View vTopTouchBack;

  private ActivityWeeklyRankingPosterBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomShareLayoutView bslShare, @NonNull RelativeLayout container,
      @NonNull ImageView ivQrCode, @NonNull WeeklyMemberRankingView rvTopDigests,
      @NonNull WeeklyMemberRankingView rvTopLikes, @NonNull WeeklyMemberRankingView rvTopTopics,
      @NonNull ScrollView svContent, @NonNull TextView tvGroupName, @NonNull TextView tvPeriod,
      @NonNull RelativeLayout vCard, @NonNull View vLeftTouchBack, @NonNull View vRightTouchBack,
      @NonNull View vTopTouchBack) {
    this.rootView = rootView;
    this.bslShare = bslShare;
    this.container = container;
    this.ivQrCode = ivQrCode;
    this.rvTopDigests = rvTopDigests;
    this.rvTopLikes = rvTopLikes;
    this.rvTopTopics = rvTopTopics;
    this.svContent = svContent;
    this.tvGroupName = tvGroupName;
    this.tvPeriod = tvPeriod;
    this.vCard = vCard;
    this.vLeftTouchBack = vLeftTouchBack;
    this.vRightTouchBack = vRightTouchBack;
    this.vTopTouchBack = vTopTouchBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyRankingPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeeklyRankingPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater build layout params from the parent
    // without adding the view to it. The view is added below only when the caller asks. A true
    // attachToParent needs a non-null parent, because parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_weekly_ranking_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyRankingPosterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup shares one failure path. Because id always holds the last id tried, a break
    // leaves it naming the view that was not found.
    missingId: {
      id = R.id.bsl_share;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. A root that is not a ViewGroup therefore makes this first lookup fail.
      BottomShareLayoutView bslShare = ViewBindings.findChildViewById(rootView, id);
      if (bslShare == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root of any other type fails here with
      // ClassCastException, not with the missing-view exception below.
      RelativeLayout container = (RelativeLayout) rootView;

      // The order of the checks decides the message. If iv_qrCode and tv_period are both absent,
      // the exception names iv_qrCode because it is checked first.
      id = R.id.iv_qrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.rv_topDigests;
      WeeklyMemberRankingView rvTopDigests = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDigests == null) {
        break missingId;
      }

      id = R.id.rv_topLikes;
      WeeklyMemberRankingView rvTopLikes = ViewBindings.findChildViewById(rootView, id);
      if (rvTopLikes == null) {
        break missingId;
      }

      id = R.id.rv_topTopics;
      WeeklyMemberRankingView rvTopTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTopics == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_groupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.v_card;
      RelativeLayout vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      id = R.id.v_leftTouchBack;
      View vLeftTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vLeftTouchBack == null) {
        break missingId;
      }

      id = R.id.v_rightTouchBack;
      View vRightTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vRightTouchBack == null) {
        break missingId;
      }

      id = R.id.v_topTouchBack;
      View vTopTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vTopTouchBack == null) {
        break missingId;
      }

      // The same root is cast again for the private rootView field, so container and getRoot()
      // refer to one object.
      return new ActivityWeeklyRankingPosterBinding((RelativeLayout) rootView, bslShare, container,
          ivQrCode, rvTopDigests, rvTopLikes, rvTopTopics, svContent, tvGroupName, tvPeriod, vCard,
          vLeftTouchBack, vRightTouchBack, vTopTouchBack);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, which makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
