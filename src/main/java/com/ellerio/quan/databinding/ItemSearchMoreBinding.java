/*
 * Wraps the item_search_more layout, a FrameLayout root with one TextView. inflate builds the
 * tree, bind looks up item_search_more_text, and callers set its content through
 * itemSearchMoreText.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ItemSearchMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemSearchMoreText;

  private ItemSearchMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemSearchMoreText) {
    this.rootView = rootView;
    this.itemSearchMoreText = itemSearchMoreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater size the root from the parent.
    // The optional addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_search_more_text;
      TextView itemSearchMoreText = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchMoreText == null) {
        break missingId;
      }

      return new ItemSearchMoreBinding((FrameLayout) rootView, itemSearchMoreText);
    }
    // id can only be R.id.item_search_more_text here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
