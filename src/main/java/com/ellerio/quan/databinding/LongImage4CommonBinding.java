/*
 * Binds the views of the long_image_4_common layout to typed final fields so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, both of which inflate without attaching and then call bind, or pass an existing root
 * straight to bind. bind looks up each required child id in a fixed order, and the first id not
 * found aborts the whole binding with a NullPointerException naming that resource. A returned
 * binding therefore has every field non-null. The root must be a NestedScrollView, and the video
 * thumbnail child is wrapped in its own nested binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

/**
 * Each view is found once in bind and kept in a final field, so a view later swapped out of the
 * hierarchy is not reflected here; inflate or bind again to get fresh references.
 */
public final class LongImage4CommonBinding implements ViewBinding {
  /**
   * Same object as scroll, because bind casts the one rootView for both; getRoot hands it out.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout consQrCode;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout files;

  @NonNull
  public final Group groupHidePartsIds;

  @NonNull
  public final View hpHidePartsCover;

  @NonNull
  public final LinearLayout hpLlHidePartsDescription;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final Barrier onlyFileOrImgNeedGoneViews;

  @NonNull
  public final Barrier onlyTextNeedGoneViews;

  @NonNull
  public final ImageView qrCodeView;

  /**
   * Not looked up by id: it is the root view itself, so it is always identical to the value
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout svContainer;

  @NonNull
  public final TextView tvCheckinTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLikeCommentCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserTopic;

  @NonNull
  public final SimpleDraweeView userAvatar;

  @NonNull
  public final LinearLayout vCheckinLayout;

  /**
   * Built by calling bind on the child found at video_thumbnail_container, so that subtree's own
   * required views must exist too, or binding fails from inside the nested bind.
   */
  @NonNull
  public final SubviewVideoInLongImageBinding videoThumbnailContainer;

  @NonNull
  public final View view12;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final View view7;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor only stores references and does no lookups.
   */
  private LongImage4CommonBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout consQrCode, @NonNull View divider, @NonNull LinearLayout files,
      @NonNull Group groupHidePartsIds, @NonNull View hpHidePartsCover,
      @NonNull LinearLayout hpLlHidePartsDescription, @NonNull LinearLayout images,
      @NonNull Barrier onlyFileOrImgNeedGoneViews, @NonNull Barrier onlyTextNeedGoneViews,
      @NonNull ImageView qrCodeView, @NonNull NestedScrollView scroll,
      @NonNull FrameLayout svContainer, @NonNull TextView tvCheckinTitle, @NonNull TextView tvContent,
      @NonNull TextView tvGroupName, @NonNull TextView tvLikeCommentCount, @NonNull TextView tvTime,
      @NonNull TextView tvUserTopic, @NonNull SimpleDraweeView userAvatar,
      @NonNull LinearLayout vCheckinLayout,
      @NonNull SubviewVideoInLongImageBinding videoThumbnailContainer, @NonNull View view12,
      @NonNull View view15, @NonNull View view16, @NonNull View view7) {
    this.rootView = rootView;
    this.consQrCode = consQrCode;
    this.divider = divider;
    this.files = files;
    this.groupHidePartsIds = groupHidePartsIds;
    this.hpHidePartsCover = hpHidePartsCover;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.images = images;
    this.onlyFileOrImgNeedGoneViews = onlyFileOrImgNeedGoneViews;
    this.onlyTextNeedGoneViews = onlyTextNeedGoneViews;
    this.qrCodeView = qrCodeView;
    this.scroll = scroll;
    this.svContainer = svContainer;
    this.tvCheckinTitle = tvCheckinTitle;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvLikeCommentCount = tvLikeCommentCount;
    this.tvTime = tvTime;
    this.tvUserTopic = tvUserTopic;
    this.userAvatar = userAvatar;
    this.vCheckinLayout = vCheckinLayout;
    this.videoThumbnailContainer = videoThumbnailContainer;
    this.view12 = view12;
    this.view15 = view15;
    this.view16 = view16;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LongImage4CommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongImage4CommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent only
    // supplies layout params, and attaching is done by hand below, so both paths reach bind the
    // same way.
    View root = inflater.inflate(R.layout.long_image_4_common, parent, false);
    if (attachToParent) {
      // parent is dereferenced only in this branch, so passing attachToParent true with a null
      // parent throws a NullPointerException here.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Looks every required id up under rootView, which must be the root of this layout or a tree
   * holding the same ids.
   */
  @NonNull
  public static LongImage4CommonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed.
    // Because the lookups run in a fixed order, only the first missing view is reported; for
    // example, if both cons_qr_code and divider are absent, the message names cons_qr_code.
    missingId: {
      id = R.id.cons_qr_code;
      ConstraintLayout consQrCode = ViewBindings.findChildViewById(rootView, id);
      if (consQrCode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.files;
      LinearLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.group_hide_parts_ids;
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

      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.only_file_or_img_need_gone_views;
      Barrier onlyFileOrImgNeedGoneViews = ViewBindings.findChildViewById(rootView, id);
      if (onlyFileOrImgNeedGoneViews == null) {
        break missingId;
      }

      id = R.id.only_text_need_gone_views;
      Barrier onlyTextNeedGoneViews = ViewBindings.findChildViewById(rootView, id);
      if (onlyTextNeedGoneViews == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a NestedScrollView throws ClassCastException
      // here rather than the missing-view error, but only after the ten lookups above it have
      // succeeded.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = R.id.sv_container;
      FrameLayout svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_checkin_title;
      TextView tvCheckinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinTitle == null) {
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

      id = R.id.tv_like_comment_count;
      TextView tvLikeCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCommentCount == null) {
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

      id = R.id.user_avatar;
      SimpleDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.v_checkin_layout;
      LinearLayout vCheckinLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCheckinLayout == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_container;
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // Created only after the null check, so the nested bind never receives a null view.
      SubviewVideoInLongImageBinding binding_videoThumbnailContainer = SubviewVideoInLongImageBinding.bind(videoThumbnailContainer);

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, which gives
      // the same object that was passed as scroll.
      return new LongImage4CommonBinding((NestedScrollView) rootView, consQrCode, divider, files,
          groupHidePartsIds, hpHidePartsCover, hpLlHidePartsDescription, images,
          onlyFileOrImgNeedGoneViews, onlyTextNeedGoneViews, qrCodeView, scroll, svContainer,
          tvCheckinTitle, tvContent, tvGroupName, tvLikeCommentCount, tvTime, tvUserTopic,
          userAvatar, vCheckinLayout, binding_videoThumbnailContainer, view12, view15,
          view16, view7);
    }
    // Runs only on the failure path; getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
