/*
 * Binds the views of the subview_video_topic_unsuccess layout to typed public fields, so callers
 * can reach them without their own findViewById calls. Callers get an instance from one of the
 * inflate methods, which inflate the layout and pass its root to bind, or from bind directly with
 * a root they already hold. bind looks up each of eighteen child ids under the root. Only when all
 * are found does it hand them, with the root cast to FrameLayout, to the private constructor. The
 * first id that cannot be found stops the lookups and is reported in a NullPointerException, so a
 * returned binding never holds a null field.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewVideoTopicUnsuccessBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts
   * whatever view it is given to FrameLayout, so a root of another type fails with
   * ClassCastException before this field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView avatarView;

  @NonNull
  public final ImageView crownView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final TextView groupOwnerMark;

  @NonNull
  public final TextView guestMark;

  @NonNull
  public final SimpleDraweeView landVideoCover;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout llVideoFailed;

  @NonNull
  public final SimpleDraweeView proVideoCover;

  @NonNull
  public final TextView readingCountView;

  @NonNull
  public final NoScrollTextView textView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tvVideoCoverInfo;

  @NonNull
  public final TextView userNameView;

  /**
   * Barriers are ConstraintLayout helpers that position themselves from the views they reference;
   * they are looked up like any other child and must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier videoBarrierBottom;

  @NonNull
  public final Barrier videoBarrierEnd;

  @NonNull
  public final TextView videoProcessing;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has returned
   * a non-null view.
   */
  private SubviewVideoTopicUnsuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ForegroundSimpleDraweeView avatarView, @NonNull ImageView crownView,
      @NonNull TextView deleteView, @NonNull TextView groupOwnerMark, @NonNull TextView guestMark,
      @NonNull SimpleDraweeView landVideoCover, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout llVideoFailed,
      @NonNull SimpleDraweeView proVideoCover, @NonNull TextView readingCountView,
      @NonNull NoScrollTextView textView, @NonNull TextView timeView,
      @NonNull TextView tvVideoCoverInfo, @NonNull TextView userNameView,
      @NonNull Barrier videoBarrierBottom, @NonNull Barrier videoBarrierEnd,
      @NonNull TextView videoProcessing) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.crownView = crownView;
    this.deleteView = deleteView;
    this.groupOwnerMark = groupOwnerMark;
    this.guestMark = guestMark;
    this.landVideoCover = landVideoCover;
    this.linearLayout15 = linearLayout15;
    this.linearLayout17 = linearLayout17;
    this.llVideoFailed = llVideoFailed;
    this.proVideoCover = proVideoCover;
    this.readingCountView = readingCountView;
    this.textView = textView;
    this.timeView = timeView;
    this.tvVideoCoverInfo = tvVideoCoverInfo;
    this.userNameView = userNameView;
    this.videoBarrierBottom = videoBarrierBottom;
    this.videoBarrierEnd = videoBarrierEnd;
    this.videoProcessing = videoProcessing;
  }

  /**
   * Satisfies ViewBinding by returning the same FrameLayout that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attaching, so layout attributes on the
   * root are not resolved against any container.
   */
  @NonNull
  public static SubviewVideoTopicUnsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the layout params for the root, and attaching is done as a
   * separate step; parent must be non-null if attachToParent is true, since it is then used to add
   * the view.
   */
  @NonNull
  public static SubviewVideoTopicUnsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than parent; with
    // true it would return parent, and bind would search from, and cast, the wrong view.
    View root = inflater.inflate(R.layout.subview_video_topic_unsuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, avatar_view first and video_processing last. For example, if
   * both crown_view and time_view are absent, only crown_view is reported, because the first null
   * lookup breaks out of the labeled block.
   */
  @NonNull
  public static SubviewVideoTopicUnsuccessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: any break skips the constructor call and falls through
    // to the error path with id still holding the failed lookup.
    missingId: {
      // id is assigned before each lookup, so it names the view being searched for whenever a
      // break happens.
      id = R.id.avatar_view;
      ForegroundSimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.crown_view;
      ImageView crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.delete_view;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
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

      id = R.id.land_video_cover;
      SimpleDraweeView landVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (landVideoCover == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.ll_video_failed;
      LinearLayout llVideoFailed = ViewBindings.findChildViewById(rootView, id);
      if (llVideoFailed == null) {
        break missingId;
      }

      id = R.id.pro_video_cover;
      SimpleDraweeView proVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (proVideoCover == null) {
        break missingId;
      }

      id = R.id.reading_count_view;
      TextView readingCountView = ViewBindings.findChildViewById(rootView, id);
      if (readingCountView == null) {
        break missingId;
      }

      id = R.id.text_view;
      NoScrollTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_video_cover_info;
      TextView tvVideoCoverInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCoverInfo == null) {
        break missingId;
      }

      id = R.id.user_name_view;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.video_barrier_bottom;
      Barrier videoBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoBarrierBottom == null) {
        break missingId;
      }

      id = R.id.video_barrier_end;
      Barrier videoBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (videoBarrierEnd == null) {
        break missingId;
      }

      id = R.id.video_processing;
      TextView videoProcessing = ViewBindings.findChildViewById(rootView, id);
      if (videoProcessing == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views; the cast here is what ties
      // this binding to a FrameLayout root.
      return new SubviewVideoTopicUnsuccessBinding((FrameLayout) rootView, avatarView, crownView,
          deleteView, groupOwnerMark, guestMark, landVideoCover, linearLayout15, linearLayout17,
          llVideoFailed, proVideoCover, readingCountView, textView, timeView, tvVideoCoverInfo,
          userNameView, videoBarrierBottom, videoBarrierEnd, videoProcessing);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore surfaces as a NullPointerException from bind,
    // not as an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
