/*
 * Binds subview_referenced_topic: a ConstraintLayout root holding a file container, a cover view,
 * nine numbered image views plus a single-image view, two text views, and a nested binding for the
 * video thumbnail subtree. bind looks up fifteen ids in declaration order, stops at the first one
 * absent and throws with its resource name. The video container is not kept as a plain view; once
 * found, it is passed to SubviewVideoInReferencedTopicBinding.bind and only the resulting binding
 * is stored. Both inflate overloads feed the inflated tree into bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class SubviewReferencedTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerFile;

  @NonNull
  public final View cover;

  /**
   * image1 through image9 are nine separate required fields, each under its own id image_1 to
   * image_9, and a layout that lacks any one of them fails bind.
   */
  @NonNull
  public final SimpleDraweeView image1;

  @NonNull
  public final SimpleDraweeView image2;

  @NonNull
  public final SimpleDraweeView image3;

  @NonNull
  public final SimpleDraweeView image4;

  @NonNull
  public final SimpleDraweeView image5;

  @NonNull
  public final SimpleDraweeView image6;

  @NonNull
  public final SimpleDraweeView image7;

  @NonNull
  public final SimpleDraweeView image8;

  @NonNull
  public final SimpleDraweeView image9;

  @NonNull
  public final SimpleDraweeView onlyOneImage;

  @NonNull
  public final TextView tvInvisible;

  @NonNull
  public final TextView tvText;

  /**
   * Stores the binding produced from the view under video_thumbnail_container_ref, so callers
   * reach that subtree's views through this object.
   */
  @NonNull
  public final SubviewVideoInReferencedTopicBinding videoThumbnailContainerRef;

  private SubviewReferencedTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerFile, @NonNull View cover,
      @NonNull SimpleDraweeView image1, @NonNull SimpleDraweeView image2,
      @NonNull SimpleDraweeView image3, @NonNull SimpleDraweeView image4,
      @NonNull SimpleDraweeView image5, @NonNull SimpleDraweeView image6,
      @NonNull SimpleDraweeView image7, @NonNull SimpleDraweeView image8,
      @NonNull SimpleDraweeView image9, @NonNull SimpleDraweeView onlyOneImage,
      @NonNull TextView tvInvisible, @NonNull TextView tvText,
      @NonNull SubviewVideoInReferencedTopicBinding videoThumbnailContainerRef) {
    this.rootView = rootView;
    this.containerFile = containerFile;
    this.cover = cover;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.onlyOneImage = onlyOneImage;
    this.tvInvisible = tvInvisible;
    this.tvText = tvText;
    this.videoThumbnailContainerRef = videoThumbnailContainerRef;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewReferencedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params only; when attachToParent is true the root is added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static SubviewReferencedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_referenced_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewReferencedTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_file;
      LinearLayout containerFile = ViewBindings.findChildViewById(rootView, id);
      if (containerFile == null) {
        break missingId;
      }

      id = R.id.cover;
      // Typed as plain View, so the view under cover may be any class.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.image_1;
      SimpleDraweeView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      SimpleDraweeView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      SimpleDraweeView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      SimpleDraweeView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      SimpleDraweeView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      SimpleDraweeView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image_7;
      SimpleDraweeView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image_8;
      SimpleDraweeView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image_9;
      SimpleDraweeView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.only_one_image;
      SimpleDraweeView onlyOneImage = ViewBindings.findChildViewById(rootView, id);
      if (onlyOneImage == null) {
        break missingId;
      }

      id = R.id.tv_invisible;
      TextView tvInvisible = ViewBindings.findChildViewById(rootView, id);
      if (tvInvisible == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_container_ref;
      // Looked up as a plain View so that a missing container is reported here with this id,
      // before the nested binding is built from it.
      View videoThumbnailContainerRef = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailContainerRef == null) {
        break missingId;
      }
      // Runs after all fifteen lookups succeed; if the nested bind throws, that exception
      // propagates out of this method instead of the missing-id message below.
      SubviewVideoInReferencedTopicBinding binding_videoThumbnailContainerRef = SubviewVideoInReferencedTopicBinding.bind(videoThumbnailContainerRef);

      // The root cast to ConstraintLayout happens last, so any absent id is reported before a root
      // of another type raises ClassCastException.
      return new SubviewReferencedTopicBinding((ConstraintLayout) rootView, containerFile, cover,
          image1, image2, image3, image4, image5, image6, image7, image8, image9, onlyOneImage,
          tvInvisible, tvText, binding_videoThumbnailContainerRef);
    }
    // Example: if image_1 through image_4 exist but image_5 does not, id is R.id.image_5 at the
    // break and no later id, including the video container, is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
