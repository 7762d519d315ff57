/*
 * Binds item_special_column_details, a ConstraintLayout holding three ImageViews and a title
 * TextView, and exposes them as public final fields. The one-argument inflate passes no parent, so
 * the root's layout attributes get no parent to resolve against. The three-argument form lets the
 * caller supply a parent and optionally attach. Both forms end in bind, which resolves every child
 * before building the binding.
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

import com.ellerio.quan.R;

public final class ItemSpecialColumnDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemColumnDetailsDelete;

  @NonNull
  public final ImageView itemColumnDetailsEdit;

  @NonNull
  public final ImageView itemColumnDetailsMark;

  @NonNull
  public final TextView itemColumnDetailsTitle;

  private ItemSpecialColumnDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemColumnDetailsDelete, @NonNull ImageView itemColumnDetailsEdit,
      @NonNull ImageView itemColumnDetailsMark, @NonNull TextView itemColumnDetailsTitle) {
    this.rootView = rootView;
    this.itemColumnDetailsDelete = itemColumnDetailsDelete;
    this.itemColumnDetailsEdit = itemColumnDetailsEdit;
    this.itemColumnDetailsMark = itemColumnDetailsMark;
    this.itemColumnDetailsTitle = itemColumnDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialColumnDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialColumnDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this inflate call even when the caller asks to attach, because
    // attaching is done separately by addView just after.
    View root = inflater.inflate(R.layout.item_special_column_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialColumnDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    // A break from this block means some lookup returned null. The block cannot complete normally,
    // because it ends in a return.
    missingId: {
      id = R.id.item_column_details_delete;
      ImageView itemColumnDetailsDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemColumnDetailsDelete == null) {
        break missingId;
      }

      id = R.id.item_column_details_edit;
      ImageView itemColumnDetailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemColumnDetailsEdit == null) {
        break missingId;
      }

      id = R.id.item_column_details_mark;
      ImageView itemColumnDetailsMark = ViewBindings.findChildViewById(rootView, id);
      if (itemColumnDetailsMark == null) {
        break missingId;
      }

      // This is the last of four lookups, taken in the order delete, edit, mark, title. If only
      // the title is missing, all three ImageViews were found but the method still throws.
      id = R.id.item_column_details_title;
      TextView itemColumnDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemColumnDetailsTitle == null) {
        break missingId;
      }

      return new ItemSpecialColumnDetailsBinding((ConstraintLayout) rootView,
          itemColumnDetailsDelete, itemColumnDetailsEdit, itemColumnDetailsMark,
          itemColumnDetailsTitle);
    }
    // Turns the stored integer ID into its resource name for the message. The NullPointerException
    // propagates to whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
