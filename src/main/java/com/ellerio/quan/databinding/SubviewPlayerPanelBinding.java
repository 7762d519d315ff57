/*
 * Wraps the player panel layout: the inflate methods build the view tree from
 * R.layout.subview_player_panel and hand its root to bind. bind looks up fifteen child views by id
 * and stores them in final fields next to the LinearLayout root. Callers either inflate a fresh
 * tree or bind a root that is already inflated. Either way they get an object whose fields are all
 * non-null, or an exception naming the first id that was not found. The binding holds the views
 * only; listeners and contents are left to the caller.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class SubviewPlayerPanelBinding implements ViewBinding {
  /**
   * The panel's root, returned by getRoot. bind casts the bound view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvCountProgress;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final FrameLayout vClose;

  @NonNull
  public final FrameLayout vNext;

  @NonNull
  public final ImageView vPause;

  @NonNull
  public final ImageView vPlay;

  @NonNull
  public final FrameLayout vPlayOrPause;

  @NonNull
  public final FrameLayout vPrevious;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling here.
   */
  private SubviewPlayerPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull SeekBar sbProgress,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvCountProgress,
      @NonNull TextView tvCurrentDuration, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalDuration, @NonNull FrameLayout vClose, @NonNull FrameLayout vNext,
      @NonNull ImageView vPause, @NonNull ImageView vPlay, @NonNull FrameLayout vPlayOrPause,
      @NonNull FrameLayout vPrevious) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.sbProgress = sbProgress;
    this.sdvAvatar = sdvAvatar;
    this.tvCountProgress = tvCountProgress;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTotalDuration = tvTotalDuration;
    this.vClose = vClose;
    this.vNext = vNext;
    this.vPause = vPause;
    this.vPlay = vPlay;
    this.vPlayOrPause = vPlayOrPause;
    this.vPrevious = vPrevious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SubviewPlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds the root's layout params from it. false is
    // always passed, so the inflater never attaches, and the inflated root rather than the parent
    // is what bind receives.
    View root = inflater.inflate(R.layout.subview_player_panel, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, for example one found inside a larger
   * tree. The children must exist under rootView with the exact ids checked below.
   */
  @NonNull
  public static SubviewPlayerPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    // The ids are checked in a fixed order. If tv_sub_title is absent, the six lookups before it
    // succeed, id still holds R.id.tv_sub_title at the break, and the message ends with that id's
    // resource name even if later views are also missing.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count_progress;
      TextView tvCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCountProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_duration;
      TextView tvCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDuration == null) {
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

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.v_close;
      FrameLayout vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_next;
      FrameLayout vNext = ViewBindings.findChildViewById(rootView, id);
      if (vNext == null) {
        break missingId;
      }

      id = R.id.v_pause;
      ImageView vPause = ViewBindings.findChildViewById(rootView, id);
      if (vPause == null) {
        break missingId;
      }

      id = R.id.v_play;
      ImageView vPlay = ViewBindings.findChildViewById(rootView, id);
      if (vPlay == null) {
        break missingId;
      }

      id = R.id.v_play_or_pause;
      FrameLayout vPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (vPlayOrPause == null) {
        break missingId;
      }

      id = R.id.v_previous;
      FrameLayout vPrevious = ViewBindings.findChildViewById(rootView, id);
      if (vPrevious == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new SubviewPlayerPanelBinding((LinearLayout) rootView, ivNext, ivPrevious, sbProgress,
          sdvAvatar, tvCountProgress, tvCurrentDuration, tvSubTitle, tvTitle, tvTotalDuration,
          vClose, vNext, vPause, vPlay, vPlayOrPause, vPrevious);
    }
    // getResourceName turns the id left from the failed lookup into its full name. It runs only on
    // the failure path, so a successful bind never queries Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
