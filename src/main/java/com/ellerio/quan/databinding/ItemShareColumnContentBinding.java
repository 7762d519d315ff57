/*
 * Wraps the item_share_column_content layout, a ConstraintLayout root with one TextView. inflate
 * builds the tree, bind looks up item_share_column_content_text, and callers write to it through
 * itemShareColumnContentText.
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

public final class ItemShareColumnContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemShareColumnContentText;

  private ItemShareColumnContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemShareColumnContentText) {
    this.rootView = rootView;
    this.itemShareColumnContentText = itemShareColumnContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareColumnContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes from the XML
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareColumnContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it by hand after
    // inflating.
    View root = inflater.inflate(R.layout.item_share_column_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareColumnContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_share_column_content_text;
      TextView itemShareColumnContentText = ViewBindings.findChildViewById(rootView, id);
      if (itemShareColumnContentText == null) {
        break missingId;
      }

      // Reached only when the text view was found; the cast needs a ConstraintLayout root.
      return new ItemShareColumnContentBinding((ConstraintLayout) rootView,
          itemShareColumnContentText);
    }
    // The only break sets id to R.id.item_share_column_content_text, so that is the resource named
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
