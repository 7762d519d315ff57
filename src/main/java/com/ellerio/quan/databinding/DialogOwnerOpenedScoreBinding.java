/*
 * Maps the four required children of the dialog_owner_opened_score layout to final fields
 * alongside its ConstraintLayout root. The children are a shaped text view, content text, title
 * text and an image. inflate creates the views and delegates to bind, which finds each child by ID
 * in order. bind throws on the first absent child with its resource name, so a returned instance
 * has every field set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class DialogOwnerOpenedScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView dialogOwnerOpenConfig;

  @NonNull
  public final TextView dialogOwnerOpenContent;

  @NonNull
  public final ImageView dialogOwnerOpenIgnore;

  @NonNull
  public final TextView dialogOwnerOpenTitle;

  /**
   * Only bind constructs instances, and only with views it has already found.
   */
  private DialogOwnerOpenedScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView dialogOwnerOpenConfig, @NonNull TextView dialogOwnerOpenContent,
      @NonNull ImageView dialogOwnerOpenIgnore, @NonNull TextView dialogOwnerOpenTitle) {
    this.rootView = rootView;
    this.dialogOwnerOpenConfig = dialogOwnerOpenConfig;
    this.dialogOwnerOpenContent = dialogOwnerOpenContent;
    this.dialogOwnerOpenIgnore = dialogOwnerOpenIgnore;
    this.dialogOwnerOpenTitle = dialogOwnerOpenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOwnerOpenedScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOwnerOpenedScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. addView below
    // attaches the root only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_owner_opened_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOwnerOpenedScoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // The first null lookup ends the block. With dialog_owner_open_ignore missing, the two earlier
    // lookups have succeeded and dialog_owner_open_title is skipped.
    missingId: {
      id = R.id.dialog_owner_open_config;
      ShapeTextView dialogOwnerOpenConfig = ViewBindings.findChildViewById(rootView, id);
      if (dialogOwnerOpenConfig == null) {
        break missingId;
      }

      id = R.id.dialog_owner_open_content;
      TextView dialogOwnerOpenContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogOwnerOpenContent == null) {
        break missingId;
      }

      id = R.id.dialog_owner_open_ignore;
      ImageView dialogOwnerOpenIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dialogOwnerOpenIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_owner_open_title;
      TextView dialogOwnerOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogOwnerOpenTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogOwnerOpenedScoreBinding((ConstraintLayout) rootView, dialogOwnerOpenConfig,
          dialogOwnerOpenContent, dialogOwnerOpenIgnore, dialogOwnerOpenTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
