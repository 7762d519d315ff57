/*
 * Wraps the inflated rejected-note item layout and exposes each of its child views as a typed
 * final field. Either inflate overload inflates R.layout.item_rejected_note and hands the root to
 * bind. bind looks up every required child by id and passes them all to the private constructor,
 * and it can also be called on a view inflated elsewhere. If any child is absent, bind throws
 * instead of returning a partly filled binding, so callers can use every field without null
 * checks.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.DynamicImageGroup;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class ItemRejectedNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ConstraintLayout clUnfold;

  @NonNull
  public final ShapeConstraintLayout referencedLayout;

  @NonNull
  public final TextView referencedText;

  @NonNull
  public final DynamicImageGroup rejectedNoteImage;

  @NonNull
  public final AlphaTextView rejectedNoteViewFull;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final NoScrollTextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * always return one object.
   */
  @NonNull
  public final ConstraintLayout vItemRoot;

  private ItemRejectedNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clText, @NonNull ConstraintLayout clUnfold,
      @NonNull ShapeConstraintLayout referencedLayout, @NonNull TextView referencedText,
      @NonNull DynamicImageGroup rejectedNoteImage, @NonNull AlphaTextView rejectedNoteViewFull,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull NoScrollTextView tvText,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull ConstraintLayout vItemRoot) {
    this.rootView = rootView;
    this.clText = clText;
    this.clUnfold = clUnfold;
    this.referencedLayout = referencedLayout;
    this.referencedText = referencedText;
    this.rejectedNoteImage = rejectedNoteImage;
    this.rejectedNoteViewFull = rejectedNoteViewFull;
    this.sdvAvatar = sdvAvatar;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.vItemRoot = vItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRejectedNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root keeps
    // whatever the layout declares until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRejectedNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, and the returned view is the layout root rather than parent, which is what bind
    // needs. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_rejected_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRejectedNoteBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in a fixed order and the first null ends the block. A layout lacking both
    // clText and tvTime therefore reports only clText.
    missingId: {
      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.clUnfold;
      ConstraintLayout clUnfold = ViewBindings.findChildViewById(rootView, id);
      if (clUnfold == null) {
        break missingId;
      }

      id = R.id.referencedLayout;
      ShapeConstraintLayout referencedLayout = ViewBindings.findChildViewById(rootView, id);
      if (referencedLayout == null) {
        break missingId;
      }

      id = R.id.referencedText;
      TextView referencedText = ViewBindings.findChildViewById(rootView, id);
      if (referencedText == null) {
        break missingId;
      }

      id = R.id.rejectedNoteImage;
      DynamicImageGroup rejectedNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (rejectedNoteImage == null) {
        break missingId;
      }

      id = R.id.rejectedNoteViewFull;
      AlphaTextView rejectedNoteViewFull = ViewBindings.findChildViewById(rootView, id);
      if (rejectedNoteViewFull == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tvText;
      NoScrollTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view report, if the layout's root is
      // not a ConstraintLayout.
      ConstraintLayout vItemRoot = (ConstraintLayout) rootView;

      return new ItemRejectedNoteBinding((ConstraintLayout) rootView, clText, clUnfold,
          referencedLayout, referencedText, rejectedNoteImage, rejectedNoteViewFull, sdvAvatar,
          tvText, tvTime, tvUserName, vItemRoot);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form, such as com.ellerio.quan:id/clText, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
