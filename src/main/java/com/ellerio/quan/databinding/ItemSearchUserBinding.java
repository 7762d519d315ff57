/*
 * Wraps the item_search_user layout: a ConstraintLayout root with four views found under it by id,
 * a SimpleDraweeView and three TextViews. inflate builds the tree and passes the root to bind,
 * which resolves the views in order and throws on the first absent one. The root is also exposed
 * as itemSearchUserLayout, so callers can reach it through that field or through getRoot.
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

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSearchUserBtn;

  @NonNull
  public final SimpleDraweeView itemSearchUserHead;

  /**
   * Same object as rootView; bind casts the root rather than looking up a child for this field.
   */
  @NonNull
  public final ConstraintLayout itemSearchUserLayout;

  @NonNull
  public final TextView itemSearchUserName;

  @NonNull
  public final TextView itemSearchUserNumber;

  private ItemSearchUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSearchUserBtn, @NonNull SimpleDraweeView itemSearchUserHead,
      @NonNull ConstraintLayout itemSearchUserLayout, @NonNull TextView itemSearchUserName,
      @NonNull TextView itemSearchUserNumber) {
    this.rootView = rootView;
    this.itemSearchUserBtn = itemSearchUserBtn;
    this.itemSearchUserHead = itemSearchUserHead;
    this.itemSearchUserLayout = itemSearchUserLayout;
    this.itemSearchUserName = itemSearchUserName;
    this.itemSearchUserNumber = itemSearchUserNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_search_user_btn;
      TextView itemSearchUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchUserBtn == null) {
        break missingId;
      }

      id = R.id.item_search_user_head;
      SimpleDraweeView itemSearchUserHead = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchUserHead == null) {
        break missingId;
      }

      // This cast sits after the button and head lookups. A missing item_search_user_btn or
      // item_search_user_head is therefore reported as a missing view before a wrong root type
      // could raise a ClassCastException.
      ConstraintLayout itemSearchUserLayout = (ConstraintLayout) rootView;

      id = R.id.item_search_user_name;
      TextView itemSearchUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchUserName == null) {
        break missingId;
      }

      id = R.id.item_search_user_number;
      TextView itemSearchUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchUserNumber == null) {
        break missingId;
      }

      // The root cast here and at itemSearchUserLayout yield the same instance, passed in two
      // arguments.
      return new ItemSearchUserBinding((ConstraintLayout) rootView, itemSearchUserBtn,
          itemSearchUserHead, itemSearchUserLayout, itemSearchUserName, itemSearchUserNumber);
    }
    // For example, with item_search_user_name absent, id was last set to
    // R.id.item_search_user_name and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
