/*
 * Gives typed access to the views of the subview_referenced_topic_short layout, whose root is a
 * LinearLayout holding three ImageViews and four TextViews. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every child by id and hands them to the private
 * constructor, so an instance exists only when all seven children were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewReferencedTopicShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconFile;

  @NonNull
  public final ImageView ivIconImage;

  @NonNull
  public final ImageView ivIconVideo;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView tvTopicOwner;

  @NonNull
  public final TextView tvTopicText;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup returned
   * non-null.
   */
  private SubviewReferencedTopicShortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconFile, @NonNull ImageView ivIconImage, @NonNull ImageView ivIconVideo,
      @NonNull TextView tvAnswer, @NonNull TextView tvColon, @NonNull TextView tvTopicOwner,
      @NonNull TextView tvTopicText) {
    this.rootView = rootView;
    this.ivIconFile = ivIconFile;
    this.ivIconImage = ivIconImage;
    this.ivIconVideo = ivIconVideo;
    this.tvAnswer = tvAnswer;
    this.tvColon = tvColon;
    this.tvTopicOwner = tvTopicOwner;
    this.tvTopicText = tvTopicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewReferencedTopicShortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params, so layout size attributes on
    // the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewReferencedTopicShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout params, then adds the
    // root itself; bind therefore always gets the new root. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.subview_referenced_topic_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewReferencedTopicShortBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id; lookups run
    // in this fixed order, so only the first missing child is reported.
    missingId: {
      id = R.id.iv_icon_file;
      // The search covers descendants of rootView; assigning the result casts it, so a view of
      // another type under this id throws ClassCastException instead.
      ImageView ivIconFile = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFile == null) {
        break missingId;
      }

      id = R.id.iv_icon_image;
      ImageView ivIconImage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconImage == null) {
        break missingId;
      }

      id = R.id.iv_icon_video;
      ImageView ivIconVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVideo == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_topic_owner;
      TextView tvTopicOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicOwner == null) {
        break missingId;
      }

      id = R.id.tv_topic_text;
      TextView tvTopicText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicText == null) {
        break missingId;
      }

      return new SubviewReferencedTopicShortBinding((LinearLayout) rootView, ivIconFile,
          ivIconImage, ivIconVideo, tvAnswer, tvColon, tvTopicOwner, tvTopicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
