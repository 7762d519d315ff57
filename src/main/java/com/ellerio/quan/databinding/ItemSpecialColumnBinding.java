/*
 * Binds item_special_column, a ConstraintLayout row containing a SimpleDraweeView image, an
 * ImageView and two TextViews. bind looks up the four children one after another beneath the root.
 * A miss at any step aborts construction through the labeled block and raises a
 * NullPointerException naming that ID. The root is exposed twice, through getRoot and through the
 * public itemSpecialColumnLayout field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class ItemSpecialColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView itemColumnImage;

  @NonNull
  public final ImageView itemColumnMore;

  @NonNull
  public final TextView itemColumnName;

  @NonNull
  public final TextView itemColumnNumber;

  /**
   * Holds the same object as rootView; bind sets it from the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout itemSpecialColumnLayout;

  private ItemSpecialColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView itemColumnImage, @NonNull ImageView itemColumnMore,
      @NonNull TextView itemColumnName, @NonNull TextView itemColumnNumber,
      @NonNull ConstraintLayout itemSpecialColumnLayout) {
    this.rootView = rootView;
    this.itemColumnImage = itemColumnImage;
    this.itemColumnMore = itemColumnMore;
    this.itemColumnName = itemColumnName;
    this.itemColumnNumber = itemColumnNumber;
    this.itemSpecialColumnLayout = itemSpecialColumnLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialColumnBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.item_column_image;
      SimpleDraweeView itemColumnImage = ViewBindings.findChildViewById(rootView, id);
      if (itemColumnImage == null) {
        break missingId;
      }

      id = R.id.item_column_more;
      ImageView itemColumnMore = ViewBindings.findChildViewById(rootView, id);
      if (itemColumnMore == null) {
        break missingId;
      }

      id = R.id.item_column_name;
      TextView itemColumnName = ViewBindings.findChildViewById(rootView, id);
      if (itemColumnName == null) {
        break missingId;
      }

      // Lookups run in the order image, more, name, number. When several views are absent, the
      // earliest in that order is the one named in the exception.
      id = R.id.item_column_number;
      TextView itemColumnNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemColumnNumber == null) {
        break missingId;
      }

      // This comes from casting rootView itself rather than from a findChildViewById call, so this
      // field and getRoot refer to one instance.
      ConstraintLayout itemSpecialColumnLayout = (ConstraintLayout) rootView;

      // Both ConstraintLayout arguments are the same cast of rootView. A root of any other type
      // throws ClassCastException here.
      return new ItemSpecialColumnBinding((ConstraintLayout) rootView, itemColumnImage, itemColumnMore,
          itemColumnName, itemColumnNumber, itemSpecialColumnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
