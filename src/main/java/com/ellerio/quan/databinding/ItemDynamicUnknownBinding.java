/*
 * Binds the item_dynamic_unknown layout: a ConstraintLayout root with a SimpleDraweeView and two
 * TextViews exposed as final fields. inflate creates the tree and hands the root to bind, which
 * resolves the three children in order and either builds the binding or throws with the first ID
 * not found.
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

public final class ItemDynamicUnknownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView itemUnknownAvatar;

  @NonNull
  public final TextView itemUnknownContent;

  @NonNull
  public final TextView itemUnknownTime;

  private ItemDynamicUnknownBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView itemUnknownAvatar, @NonNull TextView itemUnknownContent,
      @NonNull TextView itemUnknownTime) {
    this.rootView = rootView;
    this.itemUnknownAvatar = itemUnknownAvatar;
    this.itemUnknownContent = itemUnknownContent;
    this.itemUnknownTime = itemUnknownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as in the one-argument overload, the root gets no LayoutParams from a
    // parent. A non-null parent still supplies them even though attach is false.
    View root = inflater.inflate(R.layout.item_dynamic_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicUnknownBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, a missing item_unknown_content leaves id at R.id.item_unknown_content, and
    // item_unknown_time is never searched.
    missingId: {
      id = R.id.item_unknown_avatar;
      SimpleDraweeView itemUnknownAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUnknownAvatar == null) {
        break missingId;
      }

      id = R.id.item_unknown_content;
      TextView itemUnknownContent = ViewBindings.findChildViewById(rootView, id);
      if (itemUnknownContent == null) {
        break missingId;
      }

      id = R.id.item_unknown_time;
      TextView itemUnknownTime = ViewBindings.findChildViewById(rootView, id);
      if (itemUnknownTime == null) {
        break missingId;
      }

      return new ItemDynamicUnknownBinding((ConstraintLayout) rootView, itemUnknownAvatar,
          itemUnknownContent, itemUnknownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
