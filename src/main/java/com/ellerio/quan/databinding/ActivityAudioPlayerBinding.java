/*
 * Binds the audio player layout to typed fields. inflate builds the tree from
 * activity_audio_player and hands its root to bind. bind finds each of seventeen child views by id
 * and passes them, with the root cast to ConstraintLayout, to the private constructor. If any
 * child is absent, bind throws instead of returning a partial binding, so every field is non-null
 * once an instance exists. bind can also be called on an already-inflated tree with the same ids.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ActivityAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child is a public final field assigned once in the constructor, so it keeps referring to
   * the view found during bind for the life of this binding.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final SeekBar sbProgressFakeLeft;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvAudioIndex;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class carrying this id is accepted here.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final FrameLayout vClose;

  /**
   * Private, so instances come only from bind after all lookups succeed; the argument order must
   * match the call in bind exactly, since many parameters share a type and a swap would still
   * compile.
   */
  private ActivityAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull FrameLayout flTop, @NonNull FrameLayout frameLayout3,
      @NonNull ImageView ivList, @NonNull ImageView ivNext, @NonNull ImageView ivPause,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPrevious, @NonNull ImageView ivSort,
      @NonNull SeekBar sbProgress, @NonNull SeekBar sbProgressFakeLeft,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvAudioIndex,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vBackground,
      @NonNull FrameLayout vClose) {
    this.rootView = rootView;
    this.card = card;
    this.flTop = flTop;
    this.frameLayout3 = frameLayout3;
    this.ivList = ivList;
    this.ivNext = ivNext;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.ivSort = ivSort;
    this.sbProgress = sbProgress;
    this.sbProgressFakeLeft = sbProgressFakeLeft;
    this.sdvAvatar = sdvAvatar;
    this.tvAudioIndex = tvAudioIndex;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container;
    // the caller is left to place it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; any attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_audio_player, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with the null parent used by the
      // one-argument overload, this call would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the lookup
      // that failed.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // Example: if card and fl_top are found but frameLayout3 is not, the break leaves id equal
      // to R.id.frameLayout3, and the exception below names that entry.
      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sb_progress_fake_left;
      SeekBar sbProgressFakeLeft = ViewBindings.findChildViewById(rootView, id);
      if (sbProgressFakeLeft == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_audio_index;
      TextView tvAudioIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioIndex == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_close;
      FrameLayout vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAudioPlayerBinding((ConstraintLayout) rootView, card, flTop, frameLayout3,
          ivList, ivNext, ivPause, ivPlay, ivPrevious, ivSort, sbProgress, sbProgressFakeLeft,
          sdvAvatar, tvAudioIndex, tvSubTitle, tvTitle, vBackground, vClose);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name such as one ending in id/frameLayout3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced; it signals a layout that
    // lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
