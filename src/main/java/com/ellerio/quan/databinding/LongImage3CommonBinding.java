/*
 * Binds the views of the long_image_3_common layout to typed final fields so callers can reach
 * them without doing their own lookups. Both inflate overloads build the layout's root view and
 * pass it to bind. bind looks up each required child by id in a fixed order and builds the
 * instance only when every lookup succeeds. Any missing view stops the lookups and raises an
 * exception naming the first missing id. The root must be a NestedScrollView, and it is exposed
 * through both getRoot and the scroll field, while the video thumbnail area is wrapped in its own
 * nested binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class LongImage3CommonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout consQrCode;

  @NonNull
  public final LinearLayout files;

  @NonNull
  public final View hpHidePartsCover;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final ImageView qrCodeView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout svContainer;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserTopic;

  /**
   * Holds a nested binding built from the view with id video_thumbnail_container, so that view's
   * children are reached through this object rather than through a plain View field.
   */
  @NonNull
  public final SubviewVideoInLongImageBinding videoThumbnailContainer;

  @NonNull
  public final View view6;

  private LongImage3CommonBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout consQrCode, @NonNull LinearLayout files,
      @NonNull View hpHidePartsCover, @NonNull LinearLayout hpLlHidePartsDescription,
      @NonNull LinearLayout images, @NonNull ImageView qrCodeView, @NonNull NestedScrollView scroll,
      @NonNull FrameLayout svContainer, @NonNull TextView tvCommentCount,
      @NonNull TextView tvContent, @NonNull TextView tvGroupName, @NonNull TextView tvLikeCount,
      @NonNull TextView tvTime, @NonNull TextView tvUserTopic,
      @NonNull SubviewVideoInLongImageBinding videoThumbnailContainer, @NonNull View view6) {
    this.rootView = rootView;
    this.consQrCode = consQrCode;
    this.files = files;
    this.hpHidePartsCover = hpHidePartsCover;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.images = images;
    this.qrCodeView = qrCodeView;
    this.scroll = scroll;
    this.svContainer = svContainer;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvLikeCount = tvLikeCount;
    this.tvTime = tvTime;
    this.tvUserTopic = tvUserTopic;
    this.videoThumbnailContainer = videoThumbnailContainer;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static LongImage3CommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongImage3CommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so bind receives the layout root rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.long_image_3_common, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongImage3CommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call. Control
    // then falls through to the exception, with id still holding the id that failed.
    missingId: {
      id = R.id.cons_qr_code;
      ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, id);
      if (consQrCode == null) {
        break missingId;
      }

      id = R.id.files;
      LinearLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.hp_hide_parts_cover;
      View hpHidePartsCover = ViewBindings.findChildViewById(rootView, id);
      if (hpHidePartsCover == null) {
        break missingId;
      }

      id = R.id.hp_ll_hide_parts_description;
      LinearLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hpLlHidePartsDescription == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      // The root itself serves as the scroll view. This cast throws ClassCastException if bind is
      // given a root of any other type, and the remaining lookups never run.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.sv_container;
      FrameLayout svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_topic;
      TextView tvUserTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTopic == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_container;
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // Wraps the found container in its nested binding; only the binding is kept, not the View.
      SubviewVideoInLongImageBinding binding_videoThumbnailContainer = SubviewVideoInLongImageBinding.bind(videoThumbnailContainer);

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view, so each constructor argument is
      // non-null; rootView and scroll are passed as the same object.
      return new LongImage3CommonBinding((NestedScrollView) rootView, consQrCode, files,
          hpHidePartsCover, hpLlHidePartsDescription, images, qrCodeView, scroll, svContainer,
          tvCommentCount, tvContent, tvGroupName, tvLikeCount, tvTime, tvUserTopic,
          binding_videoThumbnailContainer, view6);
    }
    // Turns the numeric id of the first missing view into its resource name, so the message names
    // the view, for example package:id/tv_time. If tv_time and view6 were both missing, only
    // tv_time would be reported, because lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
