/*
 * Binds the item_share_column_title layout, whose ConstraintLayout root holds two TextViews that
 * callers reach through public final fields. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each child by ID and builds an instance only when both are
 * present.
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

import com.ellerio.quan.R;

public final class ItemShareColumnTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemShareColumnTitleNumberText;

  @NonNull
  public final TextView itemShareColumnTitleText;

  private ItemShareColumnTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemShareColumnTitleNumberText, @NonNull TextView itemShareColumnTitleText) {
    this.rootView = rootView;
    this.itemShareColumnTitleNumberText = itemShareColumnTitleNumberText;
    this.itemShareColumnTitleText = itemShareColumnTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareColumnTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareColumnTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_column_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareColumnTitleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor. Control then
    // falls through to the throw, with id still set to the view that was missing.
    missingId: {
      id = R.id.item_share_column_title_number_text;
      TextView itemShareColumnTitleNumberText = ViewBindings.findChildViewById(rootView, id);
      if (itemShareColumnTitleNumberText == null) {
        break missingId;
      }

      // This check runs after the number text, so when both children are missing the error names
      // item_share_column_title_number_text, not this one.
      id = R.id.item_share_column_title_text;
      TextView itemShareColumnTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemShareColumnTitleText == null) {
        break missingId;
      }

      return new ItemShareColumnTitleBinding((ConstraintLayout) rootView,
          itemShareColumnTitleNumberText, itemShareColumnTitleText);
    }
    // getResourceName gives the full name in package:type/entry form, here ending in something
    // like id/item_share_column_title_text, so the message shows a readable name instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
