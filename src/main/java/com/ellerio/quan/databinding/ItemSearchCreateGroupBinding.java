/*
 * Binds the item_search_create_group layout, whose root is a ShapeConstraintLayout, to typed
 * fields for its content, image, name and number views. bind searches for those four children by
 * id and throws on the first missing one, naming it. The root itself is also exposed as
 * itemSearchCreateGroupLayout, so that field and getRoot return the same object.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class ItemSearchCreateGroupBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView itemSearchCreateGroupContent;

  @NonNull
  public final SimpleDraweeView itemSearchCreateGroupImage;

  /**
   * Same instance as rootView; it is taken from the root, not found by id, so it can never be the
   * view reported as missing.
   */
  @NonNull
  public final ShapeConstraintLayout itemSearchCreateGroupLayout;

  @NonNull
  public final TextView itemSearchCreateGroupName;

  @NonNull
  public final TextView itemSearchCreateGroupNumber;

  private ItemSearchCreateGroupBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView itemSearchCreateGroupContent,
      @NonNull SimpleDraweeView itemSearchCreateGroupImage,
      @NonNull ShapeConstraintLayout itemSearchCreateGroupLayout,
      @NonNull TextView itemSearchCreateGroupName, @NonNull TextView itemSearchCreateGroupNumber) {
    this.rootView = rootView;
    this.itemSearchCreateGroupContent = itemSearchCreateGroupContent;
    this.itemSearchCreateGroupImage = itemSearchCreateGroupImage;
    this.itemSearchCreateGroupLayout = itemSearchCreateGroupLayout;
    this.itemSearchCreateGroupName = itemSearchCreateGroupName;
    this.itemSearchCreateGroupNumber = itemSearchCreateGroupNumber;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below is the only place the
    // root gets attached.
    View root = inflater.inflate(R.layout.item_search_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCreateGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.item_search_create_group_content;
      ShapeTextView itemSearchCreateGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCreateGroupContent == null) {
        break missingId;
      }

      id = R.id.item_search_create_group_image;
      SimpleDraweeView itemSearchCreateGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCreateGroupImage == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so no null check or id update is
      // needed; a root of another type throws ClassCastException here, before the name and number
      // lookups.
      ShapeConstraintLayout itemSearchCreateGroupLayout = (ShapeConstraintLayout) rootView;

      id = R.id.item_search_create_group_name;
      TextView itemSearchCreateGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCreateGroupName == null) {
        break missingId;
      }

      // Example: if only this view is absent, the three earlier lookups succeed, id becomes
      // R.id.item_search_create_group_number and the message names it.
      id = R.id.item_search_create_group_number;
      TextView itemSearchCreateGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCreateGroupNumber == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views; the constructor then stores every
      // reference unchanged.
      return new ItemSearchCreateGroupBinding((ShapeConstraintLayout) rootView,
          itemSearchCreateGroupContent, itemSearchCreateGroupImage, itemSearchCreateGroupLayout,
          itemSearchCreateGroupName, itemSearchCreateGroupNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
