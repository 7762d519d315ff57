/*
 * Holds typed references to views of the shape_checkin_long_image layout, plus a nested
 * SubviewVideoInLongImageBinding for the video thumbnail block. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing root to bind; both routes end in
 * bind. bind resolves each child by id in a fixed order and builds the instance through the
 * private constructor. The root must be a ConstraintLayout. The first id not found under it aborts
 * binding with a NullPointerException naming that id, so bind never returns a partly filled
 * binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;

public final class ShapeCheckinLongImageBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the public rlRoot field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomShareLayoutView bslShare;

  @NonNull
  public final CheckBox cbHideParts;

  @NonNull
  public final CheckBox cbSavePicture;

  @NonNull
  public final ConstraintLayout clCheckinLayout;

  @NonNull
  public final ConstraintLayout ctCheckinBosLayout;

  @NonNull
  public final LinearLayout files;

  @NonNull
  public final FrameLayout flShareCheckinMultiMedia;

  /**
   * Typed as a plain View, like vBottomTouchBack and vTopTouchBack, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View hpHidePartsCover;

  @NonNull
  public final ConstraintLayout hpLlHidePartsDescription;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llShapeCheckinImages;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final SimpleDraweeView sdShapeCheckinHead;

  @NonNull
  public final TextView shareCheckinHideTitle;

  @NonNull
  public final TextView shareCheckinLike;

  @NonNull
  public final ScrollView svCheckin;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShapeCheckinContent;

  @NonNull
  public final TextView tvShapeCheckinDay;

  @NonNull
  public final TextView tvShapeCheckinForm;

  @NonNull
  public final TextView tvShapeCheckinName;

  @NonNull
  public final TextView tvShapeCheckinSuffix;

  @NonNull
  public final TextView tvShapeCheckinTitle;

  @NonNull
  public final TextView tvShapeCheckinYear;

  @NonNull
  public final View vBottomTouchBack;

  @NonNull
  public final ConstraintLayout vShapeCheckinWhiteBg;

  @NonNull
  public final View vTopTouchBack;

  /**
   * Holds a nested binding rather than a view. bind first finds the container view by id and then
   * binds it through SubviewVideoInLongImageBinding.bind.
   */
  @NonNull
  public final SubviewVideoInLongImageBinding videoThumbnailContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private ShapeCheckinLongImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomShareLayoutView bslShare, @NonNull CheckBox cbHideParts,
      @NonNull CheckBox cbSavePicture, @NonNull ConstraintLayout clCheckinLayout,
      @NonNull ConstraintLayout ctCheckinBosLayout, @NonNull LinearLayout files,
      @NonNull FrameLayout flShareCheckinMultiMedia, @NonNull View hpHidePartsCover,
      @NonNull ConstraintLayout hpLlHidePartsDescription, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llShapeCheckinImages, @NonNull ConstraintLayout rlRoot,
      @NonNull SimpleDraweeView sdShapeCheckinHead, @NonNull TextView shareCheckinHideTitle,
      @NonNull TextView shareCheckinLike, @NonNull ScrollView svCheckin,
      @NonNull TextView tvCancel, @NonNull TextView tvShapeCheckinContent,
      @NonNull TextView tvShapeCheckinDay, @NonNull TextView tvShapeCheckinForm,
      @NonNull TextView tvShapeCheckinName, @NonNull TextView tvShapeCheckinSuffix,
      @NonNull TextView tvShapeCheckinTitle, @NonNull TextView tvShapeCheckinYear,
      @NonNull View vBottomTouchBack, @NonNull ConstraintLayout vShapeCheckinWhiteBg,
      @NonNull View vTopTouchBack, @NonNull SubviewVideoInLongImageBinding videoThumbnailContainer) {
    this.rootView = rootView;
    this.bslShare = bslShare;
    this.cbHideParts = cbHideParts;
    this.cbSavePicture = cbSavePicture;
    this.clCheckinLayout = clCheckinLayout;
    this.ctCheckinBosLayout = ctCheckinBosLayout;
    this.files = files;
    this.flShareCheckinMultiMedia = flShareCheckinMultiMedia;
    this.hpHidePartsCover = hpHidePartsCover;
    this.hpLlHidePartsDescription = hpLlHidePartsDescription;
    this.ivQrCode = ivQrCode;
    this.llShapeCheckinImages = llShapeCheckinImages;
    this.rlRoot = rlRoot;
    this.sdShapeCheckinHead = sdShapeCheckinHead;
    this.shareCheckinHideTitle = shareCheckinHideTitle;
    this.shareCheckinLike = shareCheckinLike;
    this.svCheckin = svCheckin;
    this.tvCancel = tvCancel;
    this.tvShapeCheckinContent = tvShapeCheckinContent;
    this.tvShapeCheckinDay = tvShapeCheckinDay;
    this.tvShapeCheckinForm = tvShapeCheckinForm;
    this.tvShapeCheckinName = tvShapeCheckinName;
    this.tvShapeCheckinSuffix = tvShapeCheckinSuffix;
    this.tvShapeCheckinTitle = tvShapeCheckinTitle;
    this.tvShapeCheckinYear = tvShapeCheckinYear;
    this.vBottomTouchBack = vBottomTouchBack;
    this.vShapeCheckinWhiteBg = vShapeCheckinWhiteBg;
    this.vTopTouchBack = vTopTouchBack;
    this.videoThumbnailContainer = videoThumbnailContainer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build layout params
   * from and the view is attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ShapeCheckinLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapeCheckinLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately. The parent is still used to
    // build layout params, and the method returns the binding, not the parent. With attachToParent
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.shape_checkin_long_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written below, so when several views are missing, only the first in
   * this order is reported. Each lookup searches the descendants of rootView, and any later view
   * is never searched once an earlier one fails.
   */
  @NonNull
  public static ShapeCheckinLongImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Example: if bsl_share is found but cb_hide_parts is not, id holds R.id.cb_hide_parts at
      // the break. The message then becomes the prefix followed by the resource name ending in
      // id/cb_hide_parts.
      id = R.id.bsl_share;
      BottomShareLayoutView bslShare = ViewBindings.findChildViewById(rootView, id);
      if (bslShare == null) {
        break missingId;
      }

      id = R.id.cb_hide_parts;
      CheckBox cbHideParts = ViewBindings.findChildViewById(rootView, id);
      if (cbHideParts == null) {
        break missingId;
      }

      id = R.id.cb_save_picture;
      CheckBox cbSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePicture == null) {
        break missingId;
      }

      id = R.id.cl_checkin_layout;
      ConstraintLayout clCheckinLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCheckinLayout == null) {
        break missingId;
      }

      id = R.id.ct_checkin_bos_layout;
      ConstraintLayout ctCheckinBosLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctCheckinBosLayout == null) {
        break missingId;
      }

      id = R.id.files;
      LinearLayout files = ViewBindings.findChildViewById(rootView, id);
      if (files == null) {
        break missingId;
      }

      id = R.id.fl_share_checkin_multi_media;
      FrameLayout flShareCheckinMultiMedia = ViewBindings.findChildViewById(rootView, id);
      if (flShareCheckinMultiMedia == null) {
        break missingId;
      }

      id = R.id.hp_hide_parts_cover;
      View hpHidePartsCover = ViewBindings.findChildViewById(rootView, id);
      if (hpHidePartsCover == null) {
        break missingId;
      }

      id = R.id.hp_ll_hide_parts_description;
      ConstraintLayout hpLlHidePartsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hpLlHidePartsDescription == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_shape_checkin_images;
      LinearLayout llShapeCheckinImages = ViewBindings.findChildViewById(rootView, id);
      if (llShapeCheckinImages == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById looks only
      // below the root. This cast runs after the earlier lookups, so with a wrong root type, a
      // view missing earlier is still reported as a missing id. Otherwise this line throws
      // ClassCastException before any later id is checked.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.sd_shape_checkin_head;
      SimpleDraweeView sdShapeCheckinHead = ViewBindings.findChildViewById(rootView, id);
      if (sdShapeCheckinHead == null) {
        break missingId;
      }

      id = R.id.share_checkin_hide_title;
      TextView shareCheckinHideTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareCheckinHideTitle == null) {
        break missingId;
      }

      id = R.id.share_checkin_like;
      TextView shareCheckinLike = ViewBindings.findChildViewById(rootView, id);
      if (shareCheckinLike == null) {
        break missingId;
      }

      id = R.id.sv_checkin;
      ScrollView svCheckin = ViewBindings.findChildViewById(rootView, id);
      if (svCheckin == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_shape_checkin_content;
      TextView tvShapeCheckinContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCheckinContent == null) {
        break missingId;
      }

      id = R.id.tv_shape_checkin_day;
      TextView tvShapeCheckinDay = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCheckinDay == null) {
        break missingId;
      }

      id = R.id.tv_shape_checkin_form;
      TextView tvShapeCheckinForm = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCheckinForm == null) {
        break missingId;
      }

      id = R.id.tv_shape_checkin_name;
      TextView tvShapeCheckinName = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCheckinName == null) {
        break missingId;
      }

      id = R.id.tv_shape_checkin_suffix;
      TextView tvShapeCheckinSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCheckinSuffix == null) {
        break missingId;
      }

      id = R.id.tv_shape_checkin_title;
      TextView tvShapeCheckinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCheckinTitle == null) {
        break missingId;
      }

      id = R.id.tv_shape_checkin_year;
      TextView tvShapeCheckinYear = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCheckinYear == null) {
        break missingId;
      }

      id = R.id.v_bottom_touch_back;
      View vBottomTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vBottomTouchBack == null) {
        break missingId;
      }

      id = R.id.v_shape_checkin_white_bg;
      ConstraintLayout vShapeCheckinWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (vShapeCheckinWhiteBg == null) {
        break missingId;
      }

      id = R.id.v_top_touch_back;
      View vTopTouchBack = ViewBindings.findChildViewById(rootView, id);
      if (vTopTouchBack == null) {
        break missingId;
      }

      // Only the container's presence is checked here; checking the views inside it is left to
      // SubviewVideoInLongImageBinding.bind on the next line.
      id = R.id.video_thumbnail_container;
      View videoThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainer == null) {
        break missingId;
      }
      // Binding the container before constructing this object means the nested binding's views are
      // resolved by the time this binding exists.
      SubviewVideoInLongImageBinding binding_videoThumbnailContainer = SubviewVideoInLongImageBinding.bind(videoThumbnailContainer);

      // Reached only when all lookups succeeded. The cast of rootView repeats the one made for
      // rlRoot, so the rootView and rlRoot fields point to the same view.
      return new ShapeCheckinLongImageBinding((ConstraintLayout) rootView, bslShare, cbHideParts,
          cbSavePicture, clCheckinLayout, ctCheckinBosLayout, files, flShareCheckinMultiMedia,
          hpHidePartsCover, hpLlHidePartsDescription, ivQrCode, llShapeCheckinImages, rlRoot,
          sdShapeCheckinHead, shareCheckinHideTitle, shareCheckinLike, svCheckin, tvCancel,
          tvShapeCheckinContent, tvShapeCheckinDay, tvShapeCheckinForm, tvShapeCheckinName,
          tvShapeCheckinSuffix, tvShapeCheckinTitle, tvShapeCheckinYear, vBottomTouchBack,
          vShapeCheckinWhiteBg, vTopTouchBack, binding_videoThumbnailContainer);
    }
    // Turns the numeric id left by the break back into its resource name, so the message shows
    // which view the layout lacks. Throwing here, rather than returning null, keeps the @NonNull
    // return contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
