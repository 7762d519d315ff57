/*
 * Wraps the item_share_column_more layout by inflating it or taking an already inflated view, then
 * finding its one required TextView under a ConstraintLayout root. Both references are kept as
 * final fields. The two inflate overloads both end in bind, which throws when the child is absent.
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

public final class ItemShareColumnMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemShareColumnMoreText;

  private ItemShareColumnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemShareColumnMoreText) {
    this.rootView = rootView;
    this.itemShareColumnMoreText = itemShareColumnMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareColumnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareColumnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent only supplies layout params and
    // attaching is done below by addView. A true flag with a null parent therefore fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_share_column_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareColumnMoreBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.item_share_column_more_text;
      TextView itemShareColumnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (itemShareColumnMoreText == null) {
        break missingId;
      }

      // This line is reached only after the lookup succeeds. The cast assumes the layout's root is
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemShareColumnMoreBinding((ConstraintLayout) rootView, itemShareColumnMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
