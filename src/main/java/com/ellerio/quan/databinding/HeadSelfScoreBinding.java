/*
 * Binds the head_self_score layout, a LinearLayout root containing two ConstraintLayouts, a plain
 * View, a SimpleDraweeView, an ImageView, four TextViews and a ShapeTextView, to ten public final
 * fields. inflate builds the tree from the layout, attaches it to the parent only when
 * attachToParent is true, and always returns through bind. bind checks the ten ids one by one in
 * the order the fields are declared; the first that yields null aborts with a NullPointerException
 * carrying its resource name, and only when all ten succeed is the binding made.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class HeadSelfScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout scoreRankingHead;

  @NonNull
  public final ConstraintLayout scoreSelfLayout;

  @NonNull
  public final TextView scoreTypeTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View scoreWhiteTitleBg;

  @NonNull
  public final SimpleDraweeView selfImage;

  @NonNull
  public final ImageView selfIvRanking;

  @NonNull
  public final TextView selfName;

  @NonNull
  public final TextView selfNumber;

  @NonNull
  public final TextView selfRanking;

  @NonNull
  public final ShapeTextView selfYesterdayScore;

  /**
   * Reachable only through bind, which has already null-checked each of the ten views.
   */
  private HeadSelfScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout scoreRankingHead, @NonNull ConstraintLayout scoreSelfLayout,
      @NonNull TextView scoreTypeTitle, @NonNull View scoreWhiteTitleBg,
      @NonNull SimpleDraweeView selfImage, @NonNull ImageView selfIvRanking,
      @NonNull TextView selfName, @NonNull TextView selfNumber, @NonNull TextView selfRanking,
      @NonNull ShapeTextView selfYesterdayScore) {
    this.rootView = rootView;
    this.scoreRankingHead = scoreRankingHead;
    this.scoreSelfLayout = scoreSelfLayout;
    this.scoreTypeTitle = scoreTypeTitle;
    this.scoreWhiteTitleBg = scoreWhiteTitleBg;
    this.selfImage = selfImage;
    this.selfIvRanking = selfIvRanking;
    this.selfName = selfName;
    this.selfNumber = selfNumber;
    this.selfRanking = selfRanking;
    this.selfYesterdayScore = selfYesterdayScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadSelfScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadSelfScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than parent; parent only
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.head_self_score, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadSelfScoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Example: if only self_name is missing, the first six lookups succeed, the seventh breaks out
    // with id holding R.id.self_name, and self_number, self_ranking and self_yesterday_score are
    // never searched.
    missingId: {
      id = R.id.score_ranking_head;
      ConstraintLayout scoreRankingHead = ViewBindings.findChildViewById(rootView, id);
      if (scoreRankingHead == null) {
        break missingId;
      }

      id = R.id.score_self_layout;
      ConstraintLayout scoreSelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreSelfLayout == null) {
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

      id = R.id.self_image;
      SimpleDraweeView selfImage = ViewBindings.findChildViewById(rootView, id);
      if (selfImage == null) {
        break missingId;
      }

      id = R.id.self_iv_ranking;
      ImageView selfIvRanking = ViewBindings.findChildViewById(rootView, id);
      if (selfIvRanking == null) {
        break missingId;
      }

      id = R.id.self_name;
      TextView selfName = ViewBindings.findChildViewById(rootView, id);
      if (selfName == null) {
        break missingId;
      }

      id = R.id.self_number;
      TextView selfNumber = ViewBindings.findChildViewById(rootView, id);
      if (selfNumber == null) {
        break missingId;
      }

      id = R.id.self_ranking;
      TextView selfRanking = ViewBindings.findChildViewById(rootView, id);
      if (selfRanking == null) {
        break missingId;
      }

      id = R.id.self_yesterday_score;
      ShapeTextView selfYesterdayScore = ViewBindings.findChildViewById(rootView, id);
      if (selfYesterdayScore == null) {
        break missingId;
      }

      // The cast runs after all ten lookups, so a non-LinearLayout root yields ClassCastException
      // rather than the missing-view message.
      return new HeadSelfScoreBinding((LinearLayout) rootView, scoreRankingHead, scoreSelfLayout,
          scoreTypeTitle, scoreWhiteTitleBg, selfImage, selfIvRanking, selfName, selfNumber,
          selfRanking, selfYesterdayScore);
    }
    // id here is the one whose lookup returned null; getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
