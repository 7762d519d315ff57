/*
 * Binds the item_note_editor_image layout: under a ConstraintLayout root it exposes an ImageView,
 * a SimpleDraweeView and a plain View as final fields. inflate creates the tree and routes its
 * root through bind, which looks up the three IDs in order and builds the binding only when each
 * one is present.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class ItemNoteEditorImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemNoteEditorDelete;

  @NonNull
  public final SimpleDraweeView itemNoteEditorImage;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemNoteEditorPaddingView;

  private ItemNoteEditorImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemNoteEditorDelete, @NonNull SimpleDraweeView itemNoteEditorImage,
      @NonNull View itemNoteEditorPaddingView) {
    this.rootView = rootView;
    this.itemNoteEditorDelete = itemNoteEditorDelete;
    this.itemNoteEditorImage = itemNoteEditorImage;
    this.itemNoteEditorPaddingView = itemNoteEditorPaddingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteEditorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteEditorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the item's own top view. It is added with addView
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_note_editor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteEditorImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_note_editor_delete;
      ImageView itemNoteEditorDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteEditorDelete == null) {
        break missingId;
      }

      id = R.id.item_note_editor_image;
      SimpleDraweeView itemNoteEditorImage = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteEditorImage == null) {
        break missingId;
      }

      // Checked last. If item_note_editor_delete and item_note_editor_image resolve but this one
      // does not, the message names item_note_editor_padding_view.
      id = R.id.item_note_editor_padding_view;
      View itemNoteEditorPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteEditorPaddingView == null) {
        break missingId;
      }

      return new ItemNoteEditorImageBinding((ConstraintLayout) rootView, itemNoteEditorDelete,
          itemNoteEditorImage, itemNoteEditorPaddingView);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
