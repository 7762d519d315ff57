/*
 * Inflates or wraps the discover header layout and exposes its seven custom child views as public
 * final fields, so callers reach them without their own ID lookups. Both inflate overloads end in
 * bind, which looks up each child by ID in a fixed order. It either builds the binding or throws
 * on the first ID it cannot find. The constructor is private, so bind is the only way to get an
 * instance, and each field is set once there. The root must be a LinearLayout, since bind casts to
 * it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BannerPanel;
import com.ellerio.quan.views.GroupRankingCardView;
import com.ellerio.quan.views.RecommendedGroupsCardView;
import com.ellerio.quan.views.RecommendedTopicsCardView;
import com.ellerio.quan.views.SkyStickyQuestionView;

public final class SubviewDiscoverHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerPanel vBanner;

  /**
   * Three fields share the GroupRankingCardView type, and only their IDs tell them apart, so
   * swapping two IDs in the layout would swap the cards with no error.
   */
  @NonNull
  public final GroupRankingCardView vRankingFreeLiveness;

  @NonNull
  public final GroupRankingCardView vRankingPayLiveness;

  @NonNull
  public final GroupRankingCardView vRankingWeekly;

  @NonNull
  public final RecommendedGroupsCardView vRecommendedGroups;

  @NonNull
  public final RecommendedTopicsCardView vRecommendedTopics;

  @NonNull
  public final SkyStickyQuestionView vSkyStickQuestion;

  private SubviewDiscoverHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BannerPanel vBanner, @NonNull GroupRankingCardView vRankingFreeLiveness,
      @NonNull GroupRankingCardView vRankingPayLiveness,
      @NonNull GroupRankingCardView vRankingWeekly,
      @NonNull RecommendedGroupsCardView vRecommendedGroups,
      @NonNull RecommendedTopicsCardView vRecommendedTopics,
      @NonNull SkyStickyQuestionView vSkyStickQuestion) {
    this.rootView = rootView;
    this.vBanner = vBanner;
    this.vRankingFreeLiveness = vRankingFreeLiveness;
    this.vRankingPayLiveness = vRankingPayLiveness;
    this.vRankingWeekly = vRankingWeekly;
    this.vRecommendedGroups = vRecommendedGroups;
    this.vRecommendedTopics = vRecommendedTopics;
    this.vSkyStickQuestion = vSkyStickQuestion;
  }

  /**
   * Returns the LinearLayout that bind cast, narrowing the View return type of the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays unattached
   * until the caller adds it.
   */
  @NonNull
  public static SubviewDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the inflated root rather than the
   * parent, and bind sees the same root either way; parent then only supplies layout params.
   * Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static SubviewDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_discover_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDiscoverHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its ID.
    int id;
    missingId: {
      id = R.id.v_banner;
      BannerPanel vBanner = ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      id = R.id.v_ranking_free_liveness;
      GroupRankingCardView vRankingFreeLiveness = ViewBindings.findChildViewById(rootView, id);
      if (vRankingFreeLiveness == null) {
        break missingId;
      }

      id = R.id.v_ranking_pay_liveness;
      GroupRankingCardView vRankingPayLiveness = ViewBindings.findChildViewById(rootView, id);
      if (vRankingPayLiveness == null) {
        break missingId;
      }

      id = R.id.v_ranking_weekly;
      GroupRankingCardView vRankingWeekly = ViewBindings.findChildViewById(rootView, id);
      if (vRankingWeekly == null) {
        break missingId;
      }

      id = R.id.v_recommended_groups;
      RecommendedGroupsCardView vRecommendedGroups = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendedGroups == null) {
        break missingId;
      }

      id = R.id.v_recommended_topics;
      RecommendedTopicsCardView vRecommendedTopics = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendedTopics == null) {
        break missingId;
      }

      id = R.id.v_sky_stick_question;
      SkyStickyQuestionView vSkyStickQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vSkyStickQuestion == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; a root that is not a LinearLayout throws
      // ClassCastException here, after every lookup has passed.
      return new SubviewDiscoverHeaderBinding((LinearLayout) rootView, vBanner,
          vRankingFreeLiveness, vRankingPayLiveness, vRankingWeekly, vRecommendedGroups,
          vRecommendedTopics, vSkyStickQuestion);
    }
    // Gives the full name, e.g. "com.ellerio.quan:id/v_banner", rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with v_ranking_weekly and v_sky_stick_question both absent, id still holds
    // v_ranking_weekly's value here, because the break came before any later assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
