/*
 * Binds the item_dynamic_fold_view layout, whose LinearLayout root holds one ShapeTextView reached
 * through the itemDynamicFoldText field. inflate builds the tree and passes its root to bind,
 * which finds that single child and constructs the binding, or throws with its ID when it is
 * absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class ItemDynamicFoldViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView itemDynamicFoldText;

  private ItemDynamicFoldViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView itemDynamicFoldText) {
    this.rootView = rootView;
    this.itemDynamicFoldText = itemDynamicFoldText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicFoldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicFoldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new LinearLayout root; when attachToParent is set,
    // the root is added to parent separately.
    View root = inflater.inflate(R.layout.item_dynamic_fold_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicFoldViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_dynamic_fold_text;
      ShapeTextView itemDynamicFoldText = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicFoldText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ItemDynamicFoldViewBinding((LinearLayout) rootView, itemDynamicFoldText);
    }
    // Only reached after the break, so id still holds R.id.item_dynamic_fold_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
