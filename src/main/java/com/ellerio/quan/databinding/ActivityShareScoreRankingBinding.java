/*
 * Gives typed access to the views of the activity_share_score_ranking layout, rooted in a
 * ConstraintLayout. An instance is always created through bind, either directly on an existing
 * view tree or after one of the inflate overloads. bind checks fifteen required children one after
 * another and constructs the binding only if none is missing. Fields are final and set once in the
 * private constructor, so the object describes one inflated tree for its whole life.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;

/**
 * Field names are camel case even where the layout ids use underscores; for example, ivQrCode is
 * filled from R.id.iv_qr_code. Searching the layout for a field name may therefore not find its
 * id.
 */
public final class ActivityShareScoreRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomShareLayoutView bslShare;

  @NonNull
  public final CheckBox cbSavePicture;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ConstraintLayout scoreRankingHead;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final View scoreWhiteTitleBg;

  @NonNull
  public final FrameLayout shareBgLayout;

  @NonNull
  public final View shareScoreBlock;

  @NonNull
  public final ConstraintLayout shareScoreContent;

  @NonNull
  public final ConstraintLayout shareScoreLayout;

  @NonNull
  public final RecyclerView shareScoreRecycler;

  @NonNull
  public final TextView shareScoreTitle;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final LinearLayout vTopTouchBack;

  /**
   * Several parameters share a type: four TextViews, three ConstraintLayout children and two plain
   * Views. The call in bind must list them in this exact order, because a swap would compile and
   * silently bind the wrong views.
   */
  private ActivityShareScoreRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomShareLayoutView bslShare, @NonNull CheckBox cbSavePicture,
      @NonNull ImageView ivQrCode, @NonNull ConstraintLayout scoreRankingHead,
      @NonNull TextView scoreTitle, @NonNull View scoreWhiteTitleBg,
      @NonNull FrameLayout shareBgLayout, @NonNull View shareScoreBlock,
      @NonNull ConstraintLayout shareScoreContent, @NonNull ConstraintLayout shareScoreLayout,
      @NonNull RecyclerView shareScoreRecycler, @NonNull TextView shareScoreTitle,
      @NonNull TextView tvGroupName, @NonNull TextView tvPeriod,
      @NonNull LinearLayout vTopTouchBack) {
    this.rootView = rootView;
    this.bslShare = bslShare;
    this.cbSavePicture = cbSavePicture;
    this.ivQrCode = ivQrCode;
    this.scoreRankingHead = scoreRankingHead;
    this.scoreTitle = scoreTitle;
    this.scoreWhiteTitleBg = scoreWhiteTitleBg;
    this.shareBgLayout = shareBgLayout;
    this.shareScoreBlock = shareScoreBlock;
    this.shareScoreContent = shareScoreContent;
    this.shareScoreLayout = shareScoreLayout;
    this.shareScoreRecycler = shareScoreRecycler;
    this.shareScoreTitle = shareScoreTitle;
    this.tvGroupName = tvGroupName;
    this.tvPeriod = tvPeriod;
    this.vTopTouchBack = vTopTouchBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareScoreRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached, and the caller must add getRoot()
    // to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareScoreRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it while
    // still returning the inflated root that bind needs. addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.activity_share_score_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareScoreRankingBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the return to the error path, with id naming the view that
    // failed. Only the first missing view is ever reported.
    missingId: {
      id = R.id.bslShare;
      BottomShareLayoutView bslShare = ViewBindings.findChildViewById(rootView, id);
      if (bslShare == null) {
        break missingId;
      }

      id = R.id.cbSavePicture;
      // The declared type here fixes the cast applied to findChildViewById's generic result. If
      // the view with this id were another widget class in the layout, this line would throw
      // ClassCastException instead of reporting a missing view.
      CheckBox cbSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePicture == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.score_ranking_head;
      ConstraintLayout scoreRankingHead = ViewBindings.findChildViewById(rootView, id);
      if (scoreRankingHead == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.scoreWhiteTitleBg;
      View scoreWhiteTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (scoreWhiteTitleBg == null) {
        break missingId;
      }

      id = R.id.share_bg_layout;
      FrameLayout shareBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareBgLayout == null) {
        break missingId;
      }

      id = R.id.share_score_block;
      View shareScoreBlock = ViewBindings.findChildViewById(rootView, id);
      if (shareScoreBlock == null) {
        break missingId;
      }

      id = R.id.share_score_content;
      ConstraintLayout shareScoreContent = ViewBindings.findChildViewById(rootView, id);
      if (shareScoreContent == null) {
        break missingId;
      }

      id = R.id.share_score_layout;
      ConstraintLayout shareScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareScoreLayout == null) {
        break missingId;
      }

      id = R.id.share_score_recycler;
      RecyclerView shareScoreRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shareScoreRecycler == null) {
        break missingId;
      }

      id = R.id.share_score_title;
      TextView shareScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareScoreTitle == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.vTopTouchBack;
      LinearLayout vTopTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vTopTouchBack == null) {
        break missingId;
      }

      return new ActivityShareScoreRankingBinding((ConstraintLayout) rootView, bslShare,
          cbSavePicture, ivQrCode, scoreRankingHead, scoreTitle, scoreWhiteTitleBg, shareBgLayout,
          shareScoreBlock, shareScoreContent, shareScoreLayout, shareScoreRecycler, shareScoreTitle,
          tvGroupName, tvPeriod, vTopTouchBack);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view, for example ending in id/tvPeriod when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
