/*
 * Gives typed access to the four child views of the dialog_obsolete_active layout: a title,
 * content text, a shaped text view and an image. inflate builds the layout and forwards its root
 * to bind, which resolves each child by ID. If a child cannot be found, bind throws a
 * NullPointerException carrying the resource name of the first missing one. A bound instance only
 * holds references and does no work of its own.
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

public final class DialogObsoleteActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView dialogObsoleteConfig;

  @NonNull
  public final TextView dialogObsoleteContent;

  @NonNull
  public final ImageView dialogObsoleteIgnore;

  @NonNull
  public final TextView dialogObsoleteTitle;

  /**
   * Reached only from bind once all four views are found, so callers can rely on each field being
   * non-null.
   */
  private DialogObsoleteActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView dialogObsoleteConfig, @NonNull TextView dialogObsoleteContent,
      @NonNull ImageView dialogObsoleteIgnore, @NonNull TextView dialogObsoleteTitle) {
    this.rootView = rootView;
    this.dialogObsoleteConfig = dialogObsoleteConfig;
    this.dialogObsoleteContent = dialogObsoleteContent;
    this.dialogObsoleteIgnore = dialogObsoleteIgnore;
    this.dialogObsoleteTitle = dialogObsoleteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObsoleteActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogObsoleteActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root; attaching, if asked for, happens on
    // the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_obsolete_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObsoleteActiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Lookup order decides which ID is reported: with both dialog_obsolete_content and
    // dialog_obsolete_title missing, the error names dialog_obsolete_content.
    missingId: {
      id = R.id.dialog_obsolete_config;
      ShapeTextView dialogObsoleteConfig = ViewBindings.findChildViewById(rootView, id);
      if (dialogObsoleteConfig == null) {
        break missingId;
      }

      id = R.id.dialog_obsolete_content;
      TextView dialogObsoleteContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogObsoleteContent == null) {
        break missingId;
      }

      id = R.id.dialog_obsolete_ignore;
      ImageView dialogObsoleteIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dialogObsoleteIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_obsolete_title;
      TextView dialogObsoleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogObsoleteTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new DialogObsoleteActiveBinding((ConstraintLayout) rootView, dialogObsoleteConfig,
          dialogObsoleteContent, dialogObsoleteIgnore, dialogObsoleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
