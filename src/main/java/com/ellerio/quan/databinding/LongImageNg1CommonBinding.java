/*
 * Binds the views of the long_image_ng_1_common layout to typed final fields. Callers either
 * inflate the layout through one of the inflate overloads or pass an existing root to bind. bind
 * looks up each required child by ID in a fixed order, wraps the video container in its own
 * SubviewVideoInLongImageBinding, and returns a holder whose fields never change afterwards. If
 * any expected child is absent, construction stops and a NullPointerException names the resource
 * ID that could not be found.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

/**
 * Holds one view tree; a new instance is made per inflated or bound layout, so keeping a reference
 * keeps every listed view alive with it.
 */
public final class LongImageNg1CommonBinding implements ViewBinding {
  /**
   * The same object as the public scroll field, because bind derives both from the root it was
   * given; getRoot exposes it through the ViewBinding contract.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout consQrCode;

  @NonNull
  public final ConstraintLayout constGroupInfo;

  @NonNull
  public final LinearLayout files;

  @NonNull
  public final SimpleDraweeView groupBg;

  @NonNull
  public final Group groupHidePartsIds;

  @NonNull
  public final View hpHidePartsCover;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llLikeComment;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final ImageView qrCodeView2;

  /**
   * Not found by ID: bind casts the root itself to NestedScrollView and stores it here, so scroll
   * and getRoot return the same instance.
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
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupName2;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTopic;

  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final View vQrCode2Bg;

  /**
   * A nested binding rather than a plain View, so callers reach the video container's inner views
   * through this object's own fields.
   */
  @NonNull
  public final SubviewVideoInLongImageBinding videoThumbnailContainer;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null before calling it; the parameter order must match the call in bind one for one.
   */
  private LongImageNg1CommonBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout consQrCode, @NonNull ConstraintLayout constGroupInfo,
      @NonNull LinearLayout files, @NonNull SimpleDraweeView groupBg,
      @NonNull Group groupHidePartsIds, @NonNull View hpHidePartsCover,
      @NonNull LinearLayout hpLlHidePartsDescription, @NonNull ImageView imageView2,
      @NonNull LinearLayout images, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout llLikeComment, @NonNull ImageView qrCodeView,
      @NonNull ImageView qrCodeView2, @NonNull NestedScrollView scroll,
      @NonNull FrameLayout svContainer, @NonNull TextView tvCommentCount,
      @NonNull TextView tvContent, @NonNull TextView tvGroupDescription,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupName2, @NonNull TextView tvLikeCount,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull TextView tvUserTopic,
      @NonNull SimpleDraweeView userAvatar, @NonNull View vQrCode2Bg,
      @NonNull SubviewVideoInLongImageBinding videoThumbnailContainer) {
    this.rootView = rootView;
    this.consQrCode = consQrCode;
    this.constGroupInfo = constGroupInfo;
    this.files = files;
    this.groupBg = groupBg;
    this.groupHidePartsIds = groupHidePartsIds;
    this.hpHidePartsCover = hpHidePartsCover;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.imageView2 = imageView2;
    this.images = images;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.linearLayout10 = linearLayout10;
    this.linearLayout6 = linearLayout6;
    this.llLikeComment = llLikeComment;
    this.qrCodeView = qrCodeView;
    this.qrCodeView2 = qrCodeView2;
    this.scroll = scroll;
    this.svContainer = svContainer;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupName = tvGroupName;
    this.tvGroupName2 = tvGroupName2;
    this.tvLikeCount = tvLikeCount;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvUserTopic = tvUserTopic;
    this.userAvatar = userAvatar;
    this.vQrCode2Bg = vQrCode2Bg;
    this.videoThumbnailContainer = videoThumbnailContainer;
  }

  /**
   * Returns the NestedScrollView passed at construction, which is what callers add to a window or
   * parent when they used the one-argument inflate.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params from the XML are
   * not resolved against any container; the caller must add getRoot to a parent itself.
   */
  @NonNull
  public static LongImageNg1CommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent given, the layout params are generated from that parent even when attachToParent
   * is false, which is why this overload exists alongside the one-argument form.
   */
  @NonNull
  public static LongImageNg1CommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the inflater returns the layout's
    // own root rather than the parent, and bind then receives the NestedScrollView it expects.
    View root = inflater.inflate(R.layout.long_image_ng_1_common, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException before
    // any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the NestedScrollView root of this layout; each child is searched among
   * its descendants, not only direct children.
   */
  @NonNull
  public static LongImageNg1CommonBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when a lookup fails, it still holds the ID that was
    // missing and the error message can name it.
    int id;
    // Every null check breaks out of this labelled block to the single error path below; reaching
    // the return inside means every required view was found.
    missingId: {
      id = R.id.cons_qr_code;
      ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, id);
      if (consQrCode == null) {
        break missingId;
      }

      id = R.id.const_group_info;
      ConstraintLayout constGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (constGroupInfo == null) {
        break missingId;
      }

      id = R.id.files;
      LinearLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.group_bg;
      SimpleDraweeView groupBg = ViewBindings.findChildViewById(rootView, id);
      if (groupBg == null) {
        break missingId;
      }

      id = R.id.group_hide_parts_ids;
      // Group is a ConstraintLayout helper that is itself a View, so it is found by ID like the
      // others even though it draws nothing.
      Group groupHidePartsIds = ViewBindings.findChildViewById(rootView, id);
      if (groupHidePartsIds == null) {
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.ll_like_comment;
      LinearLayout llLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (llLikeComment == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.qr_code_view_2;
      ImageView qrCodeView2 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView2 == null) {
        break missingId;
      }

      // No lookup or null check: the root is cast directly, so passing a root of any other type
      // throws ClassCastException here, after the earlier lookups have already succeeded.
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

      id = R.id.tv_group_description;
      TextView tvGroupDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDescription == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name_2;
      TextView tvGroupName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName2 == null) {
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

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_topic;
      TextView tvUserTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTopic == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.v_qr_code_2_bg;
      View vQrCode2Bg = ViewBindings.findChildViewById(rootView, id);
      if (vQrCode2Bg == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_container;
      // Found first as a plain View so that a missing container is reported through the same
      // named-ID error as every other view.
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // Delegates to the nested binding, which performs its own required-child checks and may
      // throw for IDs inside the included layout.
      SubviewVideoInLongImageBinding binding_videoThumbnailContainer = SubviewVideoInLongImageBinding.bind(videoThumbnailContainer);

      // The root is cast again for the rootView parameter; it is the same object already stored in
      // scroll, so both fields refer to one view.
      return new LongImageNg1CommonBinding((NestedScrollView) rootView, consQrCode, constGroupInfo,
          files, groupBg, groupHidePartsIds, hpHidePartsCover, hpLlHidePartsDescription, imageView2,
          images, ivComment, ivLike, linearLayout10, linearLayout6, llLikeComment, qrCodeView,
          qrCodeView2, scroll, svContainer, tvCommentCount, tvContent, tvGroupDescription,
          tvGroupName, tvGroupName2, tvLikeCount, tvTime, tvUserName, tvUserTopic, userAvatar,
          vQrCode2Bg, binding_videoThumbnailContainer);
    }
    // Resolves the last attempted ID to its full resource name; for example, if tv_time is absent,
    // the checks stop there and the message ends with the package name followed by id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException so that a missing view fails at bind time instead of
    // surfacing later as a null field in caller code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
