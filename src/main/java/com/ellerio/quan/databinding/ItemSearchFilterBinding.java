/*
 * Binds the item_search_filter layout to final fields: a ConstraintLayout root with a background
 * View and number and reason text views. bind checks the three ids in order and builds the binding
 * only when all resolve; otherwise it throws, naming the first absent one.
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

public final class ItemSearchFilterBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemSearchFilterBg;

  @NonNull
  public final TextView itemSearchFilterNumber;

  @NonNull
  public final TextView itemSearchFilterReason;

  private ItemSearchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemSearchFilterBg, @NonNull TextView itemSearchFilterNumber,
      @NonNull TextView itemSearchFilterReason) {
    this.rootView = rootView;
    this.itemSearchFilterBg = itemSearchFilterBg;
    this.itemSearchFilterNumber = itemSearchFilterNumber;
    this.itemSearchFilterReason = itemSearchFilterReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only if asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    missingId: {
      // Example: if item_search_filter_bg is absent, the break happens on the very first lookup
      // and neither text view is searched.
      id = R.id.item_search_filter_bg;
      View itemSearchFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchFilterBg == null) {
        break missingId;
      }

      id = R.id.item_search_filter_number;
      TextView itemSearchFilterNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchFilterNumber == null) {
        break missingId;
      }

      id = R.id.item_search_filter_reason;
      TextView itemSearchFilterReason = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchFilterReason == null) {
        break missingId;
      }

      // All three references are non-null at this point, satisfying the constructor's @NonNull
      // parameters; the cast fails if the root is not a ConstraintLayout.
      return new ItemSearchFilterBinding((ConstraintLayout) rootView, itemSearchFilterBg,
          itemSearchFilterNumber, itemSearchFilterReason);
    }
    // Converts the stored id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
