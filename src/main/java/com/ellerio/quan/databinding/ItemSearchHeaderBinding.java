/*
 * Wraps the item_search_header layout in an object with typed references to its views. inflate
 * builds the view tree from that layout and passes the root to bind. bind finds the image and text
 * views by id and stores them with the root, so callers use itemSearchTitleDoubt and
 * itemSearchTitleText directly and place getRoot into a screen or list.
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

public final class ItemSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSearchTitleDoubt;

  @NonNull
  public final TextView itemSearchTitleText;

  private ItemSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSearchTitleDoubt, @NonNull TextView itemSearchTitleText) {
    this.rootView = rootView;
    this.itemSearchTitleDoubt = itemSearchTitleDoubt;
    this.itemSearchTitleText = itemSearchTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can turn the root's layout_ attributes into fitting
    // params. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_search_title_doubt;
      ImageView itemSearchTitleDoubt = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchTitleDoubt == null) {
        break missingId;
      }

      id = R.id.item_search_title_text;
      TextView itemSearchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type ends in a
      // ClassCastException here rather than the missing-view error.
      return new ItemSearchHeaderBinding((ConstraintLayout) rootView, itemSearchTitleDoubt,
          itemSearchTitleText);
    }
    // For example, if item_search_title_text is absent, id still holds R.id.item_search_title_text
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
