/*
 * Binds the item_topic_edit_attachment layout, a LinearLayout root with nine required children.
 * These are an image view, two thumbnail views, a duration label, a video container, a file view
 * and three plain views. inflate builds the layout and delegates to bind, which resolves each
 * child in a fixed order. bind returns a binding only when all nine exist; otherwise it throws
 * naming the first absent id. Callers then read the public fields directly instead of searching
 * the tree themselves.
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
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemTopicEditAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLocalVideoThumbnail;

  @NonNull
  public final ResizeableSimpleDraweeView sdvImage;

  @NonNull
  public final SimpleDraweeView sdvVideoThumbnail;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * Typed only as View, so callers get no widget-specific methods; the same holds for vMiddleSpace
   * and vStartSpace.
   */
  @NonNull
  public final View vEndSpace;

  @NonNull
  public final FileView2 vFile;

  @NonNull
  public final View vMiddleSpace;

  @NonNull
  public final View vStartSpace;

  /**
   * Found by a child lookup like the others, so it must be a descendant of the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  private ItemTopicEditAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLocalVideoThumbnail, @NonNull ResizeableSimpleDraweeView sdvImage,
      @NonNull SimpleDraweeView sdvVideoThumbnail, @NonNull TextView tvVideoDuration,
      @NonNull View vEndSpace, @NonNull FileView2 vFile, @NonNull View vMiddleSpace,
      @NonNull View vStartSpace, @NonNull ConstraintLayout videoContainer) {
    this.rootView = rootView;
    this.ivLocalVideoThumbnail = ivLocalVideoThumbnail;
    this.sdvImage = sdvImage;
    this.sdvVideoThumbnail = sdvVideoThumbnail;
    this.tvVideoDuration = tvVideoDuration;
    this.vEndSpace = vEndSpace;
    this.vFile = vFile;
    this.vMiddleSpace = vMiddleSpace;
    this.vStartSpace = vStartSpace;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicEditAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicEditAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; attaching happens only below, and
    // with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_topic_edit_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicEditAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below, and
    // id is reassigned before every lookup so it names the view being checked. For example, if
    // only v_file is absent, the five lookups before it succeed and the exception reports v_file.
    missingId: {
      id = R.id.iv_local_video_thumbnail;
      ImageView ivLocalVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      ResizeableSimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.sdv_video_thumbnail;
      SimpleDraweeView sdvVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (sdvVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.v_end_space;
      View vEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (vEndSpace == null) {
        break missingId;
      }

      id = R.id.v_file;
      FileView2 vFile = ViewBindings.findChildViewById(rootView, id);
      if (vFile == null) {
        break missingId;
      }

      id = R.id.v_middle_space;
      View vMiddleSpace = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleSpace == null) {
        break missingId;
      }

      id = R.id.v_start_space;
      View vStartSpace = ViewBindings.findChildViewById(rootView, id);
      if (vStartSpace == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemTopicEditAttachmentBinding((LinearLayout) rootView, ivLocalVideoThumbnail,
          sdvImage, sdvVideoThumbnail, tvVideoDuration, vEndSpace, vFile, vMiddleSpace, vStartSpace,
          videoContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
