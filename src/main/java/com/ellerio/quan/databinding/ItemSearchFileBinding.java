/*
 * Binds the item_search_file layout to final fields for a group name, an image, a file name and a
 * time view. The ConstraintLayout root is exposed both through getRoot and as
 * itemSearchFileLayout. inflate creates the tree and hands it to bind, which returns a complete
 * binding or throws, naming the first absent id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class ItemSearchFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSearchFileGroupName;

  @NonNull
  public final SimpleDraweeView itemSearchFileImage;

  /**
   * Refers to the root view itself, never to a child found by id.
   */
  @NonNull
  public final ConstraintLayout itemSearchFileLayout;

  @NonNull
  public final TextView itemSearchFileName;

  @NonNull
  public final TextView itemSearchFileTime;

  private ItemSearchFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSearchFileGroupName, @NonNull SimpleDraweeView itemSearchFileImage,
      @NonNull ConstraintLayout itemSearchFileLayout, @NonNull TextView itemSearchFileName,
      @NonNull TextView itemSearchFileTime) {
    this.rootView = rootView;
    this.itemSearchFileGroupName = itemSearchFileGroupName;
    this.itemSearchFileImage = itemSearchFileImage;
    this.itemSearchFileLayout = itemSearchFileLayout;
    this.itemSearchFileName = itemSearchFileName;
    this.itemSearchFileTime = itemSearchFileTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the root lacks container
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that it always returns the layout's root,
    // which is the view bind requires.
    View root = inflater.inflate(R.layout.item_search_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.item_search_file_group_name;
      TextView itemSearchFileGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchFileGroupName == null) {
        break missingId;
      }

      id = R.id.item_search_file_image;
      SimpleDraweeView itemSearchFileImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchFileImage == null) {
        break missingId;
      }

      // No lookup for the root: it is cast directly, so this step cannot break out, and id still
      // holds R.id.item_search_file_image from the previous check.
      ConstraintLayout itemSearchFileLayout = (ConstraintLayout) rootView;

      id = R.id.item_search_file_name;
      TextView itemSearchFileName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchFileName == null) {
        break missingId;
      }

      // Example: a layout lacking only item_search_file_time passes the first three steps and
      // throws here with that name in the message.
      id = R.id.item_search_file_time;
      TextView itemSearchFileTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchFileTime == null) {
        break missingId;
      }

      return new ItemSearchFileBinding((ConstraintLayout) rootView, itemSearchFileGroupName,
          itemSearchFileImage, itemSearchFileLayout, itemSearchFileName, itemSearchFileTime);
    }
    // Builds the exception message from the resource name saved in id; this path runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
