/*
 * Wraps the item_select_count layout, a ConstraintLayout root with an ImageView and a TextView.
 * inflate builds the tree and bind finds item_select_image, then item_select_text, throwing on the
 * first absent one, so callers receive both views as itemSelectImage and itemSelectText.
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

public final class ItemSelectCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSelectImage;

  @NonNull
  public final TextView itemSelectText;

  private ItemSelectCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSelectImage, @NonNull TextView itemSelectText) {
    this.rootView = rootView;
    this.itemSelectImage = itemSelectImage;
    this.itemSelectText = itemSelectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from it.
    // Attaching is left to the check below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_select_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_select_image;
      ImageView itemSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectImage == null) {
        break missingId;
      }

      id = R.id.item_select_text;
      TextView itemSelectText = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast needs a ConstraintLayout root.
      return new ItemSelectCountBinding((ConstraintLayout) rootView, itemSelectImage,
          itemSelectText);
    }
    // If both views are absent, the break at item_select_image comes first, so only that id is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
