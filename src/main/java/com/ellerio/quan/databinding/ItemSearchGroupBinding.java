/*
 * Binds the item_search_group layout to final public fields: a ConstraintLayout root holding an
 * image and four text views. That root is exposed a second time as itemSearchGroupLayout. inflate
 * builds the tree and passes it to bind, which resolves the image and text views in a fixed order
 * and throws on the first one absent. A returned binding therefore always has every field set.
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

public final class ItemSearchGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSearchGroupDoubt;

  @NonNull
  public final SimpleDraweeView itemSearchGroupImage;

  /**
   * Same object as rootView; assigned from the root by cast, never looked up.
   */
  @NonNull
  public final ConstraintLayout itemSearchGroupLayout;

  @NonNull
  public final TextView itemSearchGroupMaster;

  @NonNull
  public final TextView itemSearchGroupName;

  @NonNull
  public final TextView itemSearchGroupNumber;

  private ItemSearchGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSearchGroupDoubt, @NonNull SimpleDraweeView itemSearchGroupImage,
      @NonNull ConstraintLayout itemSearchGroupLayout, @NonNull TextView itemSearchGroupMaster,
      @NonNull TextView itemSearchGroupName, @NonNull TextView itemSearchGroupNumber) {
    this.rootView = rootView;
    this.itemSearchGroupDoubt = itemSearchGroupDoubt;
    this.itemSearchGroupImage = itemSearchGroupImage;
    this.itemSearchGroupLayout = itemSearchGroupLayout;
    this.itemSearchGroupMaster = itemSearchGroupMaster;
    this.itemSearchGroupName = itemSearchGroupName;
    this.itemSearchGroupNumber = itemSearchGroupNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; with true the inflater would
    // hand back parent instead.
    View root = inflater.inflate(R.layout.item_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.item_search_group_doubt;
      TextView itemSearchGroupDoubt = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchGroupDoubt == null) {
        break missingId;
      }

      id = R.id.item_search_group_image;
      SimpleDraweeView itemSearchGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchGroupImage == null) {
        break missingId;
      }

      // Not a lookup, so no break is possible here; a root that is not a ConstraintLayout throws
      // ClassCastException before the master, name and number views are searched.
      ConstraintLayout itemSearchGroupLayout = (ConstraintLayout) rootView;

      id = R.id.item_search_group_master;
      TextView itemSearchGroupMaster = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchGroupMaster == null) {
        break missingId;
      }

      id = R.id.item_search_group_name;
      TextView itemSearchGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchGroupName == null) {
        break missingId;
      }

      // Example: doubt, image, master and name found but number missing leaves id at
      // R.id.item_search_group_number, which the message then names.
      id = R.id.item_search_group_number;
      TextView itemSearchGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchGroupNumber == null) {
        break missingId;
      }

      // Only reached once all five lookups succeed; the root is passed twice, as rootView and as
      // itemSearchGroupLayout.
      return new ItemSearchGroupBinding((ConstraintLayout) rootView, itemSearchGroupDoubt,
          itemSearchGroupImage, itemSearchGroupLayout, itemSearchGroupMaster, itemSearchGroupName,
          itemSearchGroupNumber);
    }
    // Every failed lookup exits bind here; the message is built from the resource name of the id
    // saved last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
